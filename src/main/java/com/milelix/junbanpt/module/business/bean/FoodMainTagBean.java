package com.milelix.junbanpt.module.business.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * An ingredient or label of a dish: name, weight (e.g. "200g") and, for health labels, the
 * label colour as six hex digits. A dish keeps its ingredients as JSON (mainIngredient,
 * ingredient): one such object or an array of them.
 */
public class FoodMainTagBean implements Parcelable {

    private String name;
    private String weight;
    private String colorType;

    public FoodMainTagBean(String name, String weight) {
        this.name = name;
        this.weight = weight;
    }

    public String getName() {
        return name;
    }

    public String getWeight() {
        return weight;
    }

    public String getColorType() {
        return colorType;
    }

    /**
     * The ingredients of the JSON (an object or an array of them); empty when there is none or
     * the text is no such JSON.
     */
    public static List<FoodMainTagBean> parseJson(String json) {
        List<FoodMainTagBean> result = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        try {
            JsonElement element = JsonParser.parseString(json);
            JsonArray array;
            if (element.isJsonArray()) {
                array = element.getAsJsonArray();
            } else {
                array = new JsonArray();
                array.add(element);
            }
            Gson gson = new Gson();
            for (JsonElement e : array) {
                if (e.isJsonObject()) {
                    FoodMainTagBean bean = gson.fromJson(e, FoodMainTagBean.class);
                    if (bean != null && !TextUtils.isEmpty(bean.name)) {
                        result.add(bean);
                    }
                }
            }
        } catch (RuntimeException e) {
            result.clear();
        }
        return result;
    }

    /**
     * The ingredients of the JSON as one line, each name followed by its weight, separated by
     * "、" (e.g. "牛肉200g、土豆100g"); "" when there is none.
     */
    public static String getString(String json) {
        StringBuilder builder = new StringBuilder();
        for (FoodMainTagBean bean : parseJson(json)) {
            if (builder.length() > 0) {
                builder.append("、");
            }
            builder.append(bean.name);
            if (!TextUtils.isEmpty(bean.weight)) {
                builder.append(bean.weight);
            }
        }
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.weight);
        dest.writeString(this.colorType);
    }

    protected FoodMainTagBean(Parcel in) {
        this.name = in.readString();
        this.weight = in.readString();
        this.colorType = in.readString();
    }

    public static final Parcelable.Creator<FoodMainTagBean> CREATOR = new Parcelable.Creator<FoodMainTagBean>() {
        @Override
        public FoodMainTagBean createFromParcel(Parcel source) {
            return new FoodMainTagBean(source);
        }

        @Override
        public FoodMainTagBean[] newArray(int size) {
            return new FoodMainTagBean[size];
        }
    };
}
