package com.milelix.junbanpt.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;

/**
 * Image helpers for the JSON image fields the servers send (one image object, or an array of
 * them) and for round avatars.
 */
public class ImageLoaderManager {

    /**
     * The image a JSON field describes: the object itself, or the first element of an array.
     * Null when the text is empty, holds no image or is not JSON.
     */
    public static FilePicBean getImageBeanFromJson(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonArray()) {
                if (element.getAsJsonArray().size() == 0) {
                    return null;
                }
                element = element.getAsJsonArray().get(0);
            }
            if (!element.isJsonObject()) {
                return null;
            }
            return new Gson().fromJson(element, FilePicBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
