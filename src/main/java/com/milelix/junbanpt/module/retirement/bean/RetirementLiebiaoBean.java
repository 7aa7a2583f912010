package com.milelix.junbanpt.module.retirement.bean;

import java.util.List;

/**
 * Reply of the pension records of one account, a page whose records are the coin movements:
 * type GET (earned on an order, from a company), USE, RECEIVE (given by another account), GIVEAWAY
 * (given to another account) or RETURN. The String getters give "" for a missing value.
 */
public class RetirementLiebiaoBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String amount;
            private String companyName;
            private String createTime;
            private String giveawayPensionNo;
            private String orderNo;
            private String receivePensionNo;
            private String remark;
            private String type;

            public String getAmount() {
                return amount == null ? "" : amount;
            }

            public String getCompanyName() {
                return companyName == null ? "" : companyName;
            }

            public String getCreateTime() {
                return createTime == null ? "" : createTime;
            }

            public String getGiveawayPensionNo() {
                return giveawayPensionNo == null ? "" : giveawayPensionNo;
            }

            public String getOrderNo() {
                return orderNo == null ? "" : orderNo;
            }

            public String getReceivePensionNo() {
                return receivePensionNo == null ? "" : receivePensionNo;
            }

            public String getRemark() {
                return remark == null ? "" : remark;
            }

            public String getType() {
                return type == null ? "" : type;
            }
        }
    }
}
