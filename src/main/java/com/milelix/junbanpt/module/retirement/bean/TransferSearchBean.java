package com.milelix.junbanpt.module.retirement.bean;

import java.util.List;

/**
 * Reply of the pension account search: a page whose records are accounts, with the fields of a
 * recent transfer partner.
 */
public class TransferSearchBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TransferzuijinBean.DataBean> records;

        public List<TransferzuijinBean.DataBean> getRecords() {
            return records;
        }
    }
}
