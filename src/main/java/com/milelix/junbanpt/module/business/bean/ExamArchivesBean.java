/*
 * Mirrors a payload of a status code, a message and one report. DataDTO carries the report's
 * header strings and a list of sections. Each section (TabelBean) has a title, a checked flag and
 * a list of rows (TableDTO) with project, result and unit. Every String getter turns null into "",
 * while the list getters and getCode return what is stored, so those can be null.
 */
package com.milelix.junbanpt.module.business.bean;

import java.util.List;

public class ExamArchivesBean {

    /**
     * Boxed Integer: it is null when never set, and unboxing it into an int then throws a
     * NullPointerException.
     */
    private Integer code;
    private DataDTO data;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    public static class DataDTO {

        private String apartment;
        private String date;
        private String name;
        private String reportType;
        private String summary;
        private List<TabelBean> table;

        public String getApartment() {
            return apartment == null ? "" : apartment;
        }

        public void setApartment(String apartment) {
            this.apartment = apartment;
        }

        public String getDate() {
            return date == null ? "" : date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getReportType() {
            return reportType == null ? "" : reportType;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
        }

        public String getSummary() {
            return summary == null ? "" : summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        /**
         * Returns the stored list as it is, possibly null; unlike the strings it is not replaced
         * by an empty value.
         */
        public List<TabelBean> getTable() {
            return table;
        }

        public void setTable(List<TabelBean> table) {
            this.table = table;
        }


        public static class TabelBean {

            /**
             * The accessors are isCheck and setCheck, so JavaBean-style tools see a property named
             * check, while the field itself is isCheck.
             */
            private boolean isCheck;
            private String title;
            private List<TableDTO> table;

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<TableDTO> getTable() {
                return table;
            }

            public void setTable(List<TableDTO> table) {
                this.table = table;
            }

            /**
             * One row of a section: project name, result and unit, each read back as "" when null.
             */
            public static class TableDTO {

                private String project;
                private String result;
                private String unit;

                public String getProject() {
                    return project == null ? "" : project;
                }

                public void setProject(String project) {
                    this.project = project;
                }

                public String getResult() {
                    return result == null ? "" : result;
                }

                public void setResult(String result) {
                    this.result = result;
                }

                public String getUnit() {
                    return unit == null ? "" : unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }
            }
        }
    }
}
