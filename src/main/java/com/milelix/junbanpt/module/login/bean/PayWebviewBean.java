package com.milelix.junbanpt.module.login.bean;

/**
 * An order as read back after a payment; status "PAY_COMPLETED" means it was paid.
 */
public class PayWebviewBean {

    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String id;
        private String orderNo;
        private String status;

        public String getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getStatus() {
            return status;
        }
    }
}
