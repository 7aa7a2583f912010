/*
 * Holds a status code, a message and a DataDTO report with personal details, report metadata and a
 * list of AssayDTO result rows. Every String getter in DataDTO and AssayDTO turns a null field
 * into an empty string, so display code can use those values without null checks. The outer
 * getters and getAssay return the stored values as they are, null included.
 */
package com.milelix.junbanpt.module.business.bean;

import java.util.List;

public class HealthReportBean {

    /**
     * Boxed Integer with no default, so getCode() returns null if it was never set.
     */
    private Integer code;
    /**
     * Unlike the strings inside it, getData() substitutes no default, so it can return null.
     */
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

        /**
         * Every string field starts null, and the getters hide that: getAge() returns "" both
         * before setAge is called and after setAge(null).
         */
        private String age;
        private String date;
        private String department;
        private String description;
        private String diagnose;
        private String hospital;
        private String name;
        private String sex;
        private String type;
        /**
         * Not masked like the strings: getAssay() returns null when unset, so loop over it only
         * after a null check.
         */
        private List<AssayDTO> assay;

        public String getAge() {
            // Null becomes "" here, so a caller cannot tell a missing value from an empty one,
            // while the field itself still holds null.
            return age == null ? "" : age;
        }

        /**
         * Stores null unchanged; the empty-string substitution happens only when the value is
         * read.
         */
        public void setAge(String age) {
            this.age = age;
        }

        public String getDate() {
            return date == null ? "" : date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDepartment() {
            return department == null ? "" : department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getDescription() {
            return description == null ? "" : description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDiagnose() {
            return diagnose == null ? "" : diagnose;
        }

        public void setDiagnose(String diagnose) {
            this.diagnose = diagnose;
        }

        public String getHospital() {
            return hospital == null ? "" : hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex == null ? "" : sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns the stored list itself, or null, with no empty-list fallback.
         */
        public List<AssayDTO> getAssay() {
            return assay;
        }

        /**
         * Keeps the given list reference rather than a copy.
         */
        public void setAssay(List<AssayDTO> assay) {
            this.assay = assay;
        }

        /**
         * One row of the assay list; each getter here applies the same null-to-empty-string rule
         * as DataDTO.
         */
        public static class AssayDTO {

            private String clinicalSignificance;
            private String englishAbbreviation;
            private String influenceFactor;
            private String project;
            /**
             * range and referenceRange are separate fields, and nothing here compares result
             * against either one.
             */
            private String range;
            private String referenceRange;
            private String result;

            public String getClinicalSignificance() {
                return clinicalSignificance == null ? "" : clinicalSignificance;
            }

            public void setClinicalSignificance(String clinicalSignificance) {
                this.clinicalSignificance = clinicalSignificance;
            }

            public String getEnglishAbbreviation() {
                return englishAbbreviation == null ? "" : englishAbbreviation;
            }

            public void setEnglishAbbreviation(String englishAbbreviation) {
                this.englishAbbreviation = englishAbbreviation;
            }

            public String getInfluenceFactor() {
                return influenceFactor == null ? "" : influenceFactor;
            }

            public void setInfluenceFactor(String influenceFactor) {
                this.influenceFactor = influenceFactor;
            }

            public String getProject() {
                return project == null ? "" : project;
            }

            public void setProject(String project) {
                this.project = project;
            }

            public String getRange() {
                return range == null ? "" : range;
            }

            public void setRange(String range) {
                this.range = range;
            }

            public String getReferenceRange() {
                return referenceRange == null ? "" : referenceRange;
            }

            public void setReferenceRange(String referenceRange) {
                this.referenceRange = referenceRange;
            }

            public String getResult() {
                // Returns text, not a number, so judging a result against its range means parsing
                // it first.
                return result == null ? "" : result;
            }

            public void setResult(String result) {
                this.result = result;
            }
        }
    }
}
