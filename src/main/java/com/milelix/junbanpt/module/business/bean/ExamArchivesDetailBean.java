package com.milelix.junbanpt.module.business.bean;

/**
 * One exam archive (detailExam): the file's url, the result text and the detail, a JSON string
 * in the shape of ExamArchivesBean.
 */
public class ExamArchivesDetailBean {

    private Integer code;
    private String msg;
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String examUrl;
        private String examDetail;
        private String examResult;

        public String getExamUrl() {
            return examUrl;
        }

        public String getExamDetail() {
            return examDetail;
        }

        public String getExamResult() {
            return examResult;
        }
    }
}
