/*
 * Plain public fields for a response: msg, int code and a data list of DataBean rows; with no
 * getters, readers must handle null strings and a null list themselves.
 */
package com.milelix.junbanpt.module.business.bean;

import java.util.List;

public class OrderLifeBean {

    public String msg;
    public int code;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String orderId;
        public int orderVersion;
        public String createDate;
        public String title;
        public String contentJson;
        public String orderState;
        public String appName;
        public String orderStateText;
    }
}
