package com.milelix.junbanpt.module.ai.bean;

/**
 * Reply of the active commute: the one route in use (null when none is set).
 */
public class GetTakeBean {
    private int code;
    private String msg;
    private CommuteListBean.DataBean data;

    public int getCode() {
        return code;
    }

    public CommuteListBean.DataBean getData() {
        return data;
    }
}
