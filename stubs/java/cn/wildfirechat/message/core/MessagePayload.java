// Stand-in for the Wildfire IM client (cn.wildfirechat): the encoded (wire) form of a message content,
// with its JSON and Parcel forms (used by composite messages and by Message's Parcelable).
package cn.wildfirechat.message.core;

import android.os.Parcel;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.wildfirechat.message.MessageContentMediaType;

public class MessagePayload {
    public int type;
    public String searchableContent;
    public String pushContent;
    public String pushData;
    public String content;
    public byte[] binaryContent;
    public String extra;
    public int mentionedType;
    public List<String> mentionedTargets;

    public MessageContentMediaType mediaType;
    public String remoteMediaUrl;
    public String localMediaPath;

    public MessagePayload() {
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.putOpt("searchableContent", searchableContent);
        json.putOpt("pushContent", pushContent);
        json.putOpt("pushData", pushData);
        json.putOpt("content", content);
        if (binaryContent != null) {
            json.put("binaryContent", Base64.encodeToString(binaryContent, Base64.NO_WRAP));
        }
        json.putOpt("extra", extra);
        json.put("mentionedType", mentionedType);
        if (mentionedTargets != null) {
            json.put("mentionedTargets", new JSONArray(mentionedTargets));
        }
        if (mediaType != null) {
            json.put("mediaType", mediaType.getValue());
        }
        json.putOpt("remoteMediaUrl", remoteMediaUrl);
        json.putOpt("localMediaPath", localMediaPath);
        return json;
    }

    public static MessagePayload fromJson(JSONObject json) {
        MessagePayload payload = new MessagePayload();
        payload.type = json.optInt("type");
        payload.searchableContent = optString(json, "searchableContent");
        payload.pushContent = optString(json, "pushContent");
        payload.pushData = optString(json, "pushData");
        payload.content = optString(json, "content");
        String binary = optString(json, "binaryContent");
        if (binary != null) {
            payload.binaryContent = Base64.decode(binary, Base64.NO_WRAP);
        }
        payload.extra = optString(json, "extra");
        payload.mentionedType = json.optInt("mentionedType");
        JSONArray targets = json.optJSONArray("mentionedTargets");
        if (targets != null) {
            payload.mentionedTargets = new ArrayList<>();
            for (int i = 0; i < targets.length(); i++) {
                payload.mentionedTargets.add(targets.optString(i));
            }
        }
        if (json.has("mediaType")) {
            payload.mediaType = MessageContentMediaType.mediaType(json.optInt("mediaType"));
        }
        payload.remoteMediaUrl = optString(json, "remoteMediaUrl");
        payload.localMediaPath = optString(json, "localMediaPath");
        return payload;
    }

    private static String optString(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    public void writeToParcel(Parcel dest) {
        dest.writeInt(type);
        dest.writeString(searchableContent);
        dest.writeString(pushContent);
        dest.writeString(pushData);
        dest.writeString(content);
        dest.writeByteArray(binaryContent);
        dest.writeString(extra);
        dest.writeInt(mentionedType);
        dest.writeStringList(mentionedTargets);
        dest.writeInt(mediaType == null ? -1 : mediaType.getValue());
        dest.writeString(remoteMediaUrl);
        dest.writeString(localMediaPath);
    }

    public static MessagePayload readFromParcel(Parcel in) {
        MessagePayload payload = new MessagePayload();
        payload.type = in.readInt();
        payload.searchableContent = in.readString();
        payload.pushContent = in.readString();
        payload.pushData = in.readString();
        payload.content = in.readString();
        payload.binaryContent = in.createByteArray();
        payload.extra = in.readString();
        payload.mentionedType = in.readInt();
        payload.mentionedTargets = in.createStringArrayList();
        int media = in.readInt();
        payload.mediaType = media < 0 ? null : MessageContentMediaType.mediaType(media);
        payload.remoteMediaUrl = in.readString();
        payload.localMediaPath = in.readString();
        return payload;
    }
}
