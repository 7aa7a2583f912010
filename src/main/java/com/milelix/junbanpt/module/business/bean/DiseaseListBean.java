package com.milelix.junbanpt.module.business.bean;

import java.util.List;

/**
 * The dictionary entries of one dict type (getDictDataListByDictType), e.g. the disease types:
 * label and value of each; check is the selection state the screens keep on them.
 */
public class DiseaseListBean {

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
        private String dictLabel;
        private String dictValue;
        private boolean check;

        public String getDictLabel() {
            return dictLabel;
        }

        public String getDictValue() {
            return dictValue;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
