package com.milelix.junbanpt.module.login.bean;

/**
 * Result whose data is a yes/no answer (e.g. "is this flag on").
 */
public class ExampleBoolean {

    private int code;
    private String msg;
    private boolean data;

    public int getCode() {
        return code;
    }

    public boolean isData() {
        return data;
    }
}
