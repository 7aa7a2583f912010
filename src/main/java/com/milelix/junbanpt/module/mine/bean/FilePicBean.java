package com.milelix.junbanpt.module.mine.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * One uploaded image or video as the shop and goods records hold it in their JSON text fields:
 * type ("image" or "video"), the file's url and preimage, the picture shown for it (the image
 * itself, or a video's cover).
 */
public class FilePicBean {

    private String type;
    private String url;
    private String preimage;

    /**
     * Reads a JSON array of files. Null, empty or unreadable text gives an empty list, so the
     * result can go straight into an adapter.
     */
    public static List<FilePicBean> parseJson(String json) {
        List<FilePicBean> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            List<FilePicBean> parsed = new Gson().fromJson(json, new TypeToken<List<FilePicBean>>() {
            }.getType());
            if (parsed != null) {
                for (FilePicBean bean : parsed) {
                    if (bean != null) {
                        list.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getPreimage() {
        return preimage;
    }
}
