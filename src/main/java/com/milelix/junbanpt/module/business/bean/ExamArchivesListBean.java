/*
 * This Gson-filled answer lists the user's exam archives: code and msg of the call, and in data
 * one entry per archive with its id, name, date, organisation and type. All of these are text
 * except code. The classes have no setters, so the values come from parsing.
 */
package com.milelix.junbanpt.module.business.bean;

import java.util.List;

/**
 * The user's exam archives (listExamArchives): one entry per archive.
 */
public class ExamArchivesListBean {

    /**
     * Declared as Integer, so it is null when the answer carries no code.
     */
    private Integer code;
    private String msg;
    private List<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * Each archive's fields are read through getters only; msg above has no getter at all.
     */
    public static class DataDTO {
        private String id;
        private String examName;
        private String examDate;
        private String examOrg;
        private String examType;

        public String getId() {
            return id;
        }

        public String getExamName() {
            return examName;
        }

        public String getExamDate() {
            return examDate;
        }

        public String getExamOrg() {
            return examOrg;
        }

        public String getExamType() {
            return examType;
        }
    }
}
