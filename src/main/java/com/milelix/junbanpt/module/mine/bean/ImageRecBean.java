package com.milelix.junbanpt.module.mine.bean;

import java.util.List;

/**
 * Reply of the text recognition endpoint: the recognised lines, in order.
 */
public class ImageRecBean {

    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
