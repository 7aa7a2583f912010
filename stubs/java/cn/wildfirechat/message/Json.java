// Stand-in for the Wildfire IM client (cn.wildfirechat): JSON helpers for the message kinds that keep their
// fields as a JSON object in the payload's binaryContent.
package cn.wildfirechat.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

final class Json {
    private Json() {
    }

    static byte[] toBytes(JSONObject json) {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** an empty object for missing or unreadable bytes */
    static JSONObject parse(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return new JSONObject();
        }
        return parse(new String(bytes, StandardCharsets.UTF_8));
    }

    static JSONObject parse(String text) {
        if (text == null || text.isEmpty()) {
            return new JSONObject();
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    static void put(JSONObject json, String key, Object value) {
        try {
            json.putOpt(key, value);
        } catch (JSONException e) {
            // only non-finite doubles are refused; such a field is left out
        }
    }

    /** null when absent */
    static String str(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }
}
