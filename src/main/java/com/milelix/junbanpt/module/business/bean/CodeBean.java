/*
 * Holds a payload of a numeric code, a message and a list of code entries, each with its order,
 * state, expiry and a checked flag.
 */
package com.milelix.junbanpt.module.business.bean;

import java.util.List;

public class CodeBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public class DataBean {
        public String codeNo;
        public String id;
        public String orderId;
        public String orderNo;
        public String state;
        public String expirationDate;
        public boolean isCheck;
    }
}
