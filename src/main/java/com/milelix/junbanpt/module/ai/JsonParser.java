package com.milelix.junbanpt.module.ai;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the text out of a speech recognizer's JSON result.
 */
public class JsonParser {

    /**
     * A dictation result is {"sn":..,"ls":..,"ws":[{"cw":[{"w":"word"},..]},..]}: one entry per
     * word position, each with its candidate words, best first. The first candidate of every
     * position, joined, is the recognized text. Text that is not such JSON gives "".
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONObject joResult = new JSONObject(json);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
