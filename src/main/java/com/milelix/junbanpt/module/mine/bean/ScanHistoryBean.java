/*
 * Holds one scan-history row: a numeric key plus three text fields, which are an MD5 key, the
 * content and the data source. ScanHistoryBeanDao builds it through the four-argument constructor
 * when it reads rows, and through the setters when it refreshes an existing instance.
 */
package com.milelix.junbanpt.module.mine.bean;

public class ScanHistoryBean {

    /**
     * Boxed so it can be null. A null key lets the DAO leave the id unbound on insert and then
     * store the generated row id.
     */
    private Long _id;
    //md5加密
    private String md5Key;
    //内容
    private String historyContext;
    //当前数据源
    private String dataSource;

    public ScanHistoryBean(Long _id, String md5Key, String historyContext,
                           String dataSource) {
        this._id = _id;
        this.md5Key = md5Key;
        this.historyContext = historyContext;
        this.dataSource = dataSource;
    }

    public ScanHistoryBean() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getMd5Key() {
        return this.md5Key;
    }

    public void setMd5Key(String md5Key) {
        this.md5Key = md5Key;
    }

    public String getHistoryContext() {
        return this.historyContext;
    }

    public void setHistoryContext(String historyContext) {
        this.historyContext = historyContext;
    }

    public String getDataSource() {
        return this.dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

}
