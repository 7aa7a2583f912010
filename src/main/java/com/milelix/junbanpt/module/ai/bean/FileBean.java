package com.milelix.junbanpt.module.ai.bean;

/**
 * Reply that hands out a key: collecting a translation (text, picture or file) gives the
 * collection's id, later sent back to remove it; starting a file translation gives the job's key.
 */
public class FileBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
