// Stand-in for the Wildfire IM client (cn.wildfirechat): JSON helpers for the notification kinds.
package cn.wildfirechat.message.notification;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class NotificationJson {
    private NotificationJson() {
    }

    static JSONObject parse(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return new JSONObject();
        }
        try {
            return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    static String str(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    static List<String> list(JSONObject json, String key) {
        List<String> list = new ArrayList<>();
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
