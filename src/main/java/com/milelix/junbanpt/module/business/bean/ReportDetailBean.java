/*
 * Wraps a response as an Integer code, a message and one HealthReportListBean.DataDTO record.
 * getMsg turns null into "", while getCode and getData return the stored value, which may be null.
 */
package com.milelix.junbanpt.module.business.bean;

public class ReportDetailBean {

    private Integer code;
    private HealthReportListBean.DataDTO data;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public HealthReportListBean.DataDTO getData() {
        return data;
    }

    public void setData(HealthReportListBean.DataDTO data) {
        this.data = data;
    }

}
