package com.milelix.junbanpt.module.mine.bean;

/**
 * Reply of checkTranLan: whether the pair of languages can be translated.
 */
public class TranLanCheckBean {

    private int code;
    private boolean data;

    public int getCode() {
        return code;
    }

    public boolean isData() {
        return data;
    }
}
