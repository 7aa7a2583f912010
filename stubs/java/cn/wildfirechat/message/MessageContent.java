// Stand-in for the Wildfire IM client (cn.wildfirechat): base of every message kind. Each kind names its
// wire type with @ContentTag and turns itself into a MessagePayload (encode) and back (decode).
// The app's "safe mode" (burn after reading) and read time travel in extra, a JSON object with the keys
// "safe_mode" and "read_time", which the app's code also reads directly.
package cn.wildfirechat.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

public abstract class MessageContent {
    static final String KEY_SAFE_MODE = "safe_mode";
    static final String KEY_READ_TIME = "read_time";

    /** 0: nobody, 1: the users in mentionedTargets, 2: everybody */
    public int mentionedType;
    public List<String> mentionedTargets = new ArrayList<>();
    /** JSON text; see the class comment */
    public String extra;
    public String pushContent;
    /** "1" normal, "2" burn after reading */
    public String safeMode;
    /** when the receiver first saw the message, 0 while unseen */
    public long msgReadedTime;

    public int getMessageContentType() {
        ContentTag tag = getClass().getAnnotation(ContentTag.class);
        return tag == null ? ContentType.ContentType_Unknown : tag.type();
    }

    public PersistFlag getPersistFlag() {
        ContentTag tag = getClass().getAnnotation(ContentTag.class);
        return tag == null ? PersistFlag.Persist : tag.flag();
    }

    /**
     * The fields every kind shares; kinds override, call this first and add their own.
     */
    public MessagePayload encode() {
        MessagePayload payload = new MessagePayload();
        payload.type = getMessageContentType();
        payload.extra = extra;
        payload.pushContent = pushContent;
        payload.mentionedType = mentionedType;
        payload.mentionedTargets = mentionedTargets == null ? null : new ArrayList<>(mentionedTargets);
        return payload;
    }

    /**
     * Reads the shared fields; kinds override, call this first and read their own. A payload without extra
     * keeps the safe mode and read time already set on this content.
     */
    public void decode(MessagePayload payload) {
        if (payload == null) {
            return;
        }
        if (payload.extra != null) {
            extra = payload.extra;
            try {
                JSONObject json = new JSONObject(payload.extra);
                if (json.has(KEY_SAFE_MODE)) {
                    safeMode = json.optString(KEY_SAFE_MODE);
                }
                if (json.has(KEY_READ_TIME)) {
                    msgReadedTime = json.optLong(KEY_READ_TIME);
                }
            } catch (JSONException e) {
                // extra is not ours to read
            }
        }
        if (payload.pushContent != null) {
            pushContent = payload.pushContent;
        }
        mentionedType = payload.mentionedType;
        mentionedTargets = payload.mentionedTargets == null ? new ArrayList<>() : new ArrayList<>(payload.mentionedTargets);
    }

    /**
     * One line of text standing for this content (conversation list, notifications, composite previews).
     */
    public abstract String digest(Message message);

    public String getSafeMode() {
        return safeMode;
    }

    public void setSafeMode(String safeMode) {
        this.safeMode = safeMode;
        putExtra(KEY_SAFE_MODE, safeMode);
    }

    public long getReadTime() {
        return msgReadedTime;
    }

    public void setReadTime(long readTime) {
        this.msgReadedTime = readTime;
        putExtra(KEY_READ_TIME, readTime);
    }

    /** Sets one key of the extra JSON, keeping the others; an extra that is not JSON is replaced. */
    protected void putExtra(String key, Object value) {
        JSONObject json;
        try {
            json = extra == null || extra.isEmpty() ? new JSONObject() : new JSONObject(extra);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            return;
        }
        extra = json.toString();
    }
}
