package com.milelix.junbanpt.module.business.bean;

import java.util.List;

/**
 * The user's health reports (listExamReport, also read for the archive count): type ("1"
 * inspection, "2" examination), creation time, the file's url and the detail, a JSON string in
 * the shape of HealthReportBean.
 */
public class HealthReportListBean {

    private Integer code;
    private String msg;
    private List<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String id;
        private String reportType;
        private String reportUrl;
        private String reportDetail;
        private String createTime;

        public String getReportType() {
            return reportType;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public String getReportDetail() {
            return reportDetail;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
