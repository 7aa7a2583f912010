package com.milelix.junbanpt.module.mine.bean;

import com.google.gson.JsonElement;

/**
 * Reply of the upload endpoint for the web pages. data is kept as the JSON the server sent, since
 * it is handed on to the page unchanged.
 */
public class FileUploadBeanForWeb {

    private int code;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public JsonElement getData() {
        return data;
    }
}
