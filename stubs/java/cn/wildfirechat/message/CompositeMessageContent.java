// Stand-in for the Wildfire IM client (cn.wildfirechat): a bundle of forwarded messages (chat record). content
// carries the title; binaryContent a JSON object {"ms": [message...], "fromUser", "toUser", "converstionType"}
// where each message keeps its ids, conversation, sender, time and encoded payload.
package cn.wildfirechat.message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.ContentType;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

@ContentTag(type = ContentType.ContentType_Composite, flag = PersistFlag.Persist_And_Count)
public class CompositeMessageContent extends MessageContent {
    /** lines of the preview compositeDigest gives */
    private static final int DIGEST_LINES = 4;

    private String title;
    private List<Message> messages = new ArrayList<>();
    private String fromUser;
    private String toUer;
    /** the app's kind of record (0 single chat, 1 group chat, 2 from the collection) */
    private int converstionType;

    public CompositeMessageContent() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages == null ? new ArrayList<>() : messages;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getToUer() {
        return toUer;
    }

    public void setToUer(String toUer) {
        this.toUer = toUer;
    }

    public int getConverstionType() {
        return converstionType;
    }

    public void setConverstionType(int converstionType) {
        this.converstionType = converstionType;
    }

    /**
     * A preview of the record: one "name: digest" line for each of the first four messages.
     */
    public String compositeDigest() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < messages.size() && i < DIGEST_LINES; i++) {
            Message message = messages.get(i);
            if (i > 0) {
                builder.append('\n');
            }
            builder.append(ChatManager.Instance().getUserDisplayName(message.sender)).append(": ").append(message.digest());
        }
        return builder.toString();
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.content = title;
        payload.searchableContent = title;
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            for (Message message : messages) {
                JSONObject m = new JSONObject();
                m.put("uid", message.messageUid);
                if (message.conversation != null) {
                    m.put("type", message.conversation.type == null ? 0 : message.conversation.type.getValue());
                    m.putOpt("target", message.conversation.target);
                    m.put("line", message.conversation.line);
                }
                m.putOpt("from", message.sender);
                if (message.toUsers != null) {
                    m.put("tos", new JSONArray(java.util.Arrays.asList(message.toUsers)));
                }
                m.put("direction", message.direction == null ? 0 : message.direction.value());
                m.put("status", message.status == null ? MessageStatus.Sent.value() : message.status.value());
                m.put("serverTime", message.serverTime);
                if (message.content != null) {
                    JSONObject p = message.content.encode().toJson();
                    p.putOpt("safeMode", message.content.safeMode);
                    p.put("readTime", message.content.msgReadedTime);
                    m.put("payload", p);
                }
                array.put(m);
            }
            json.put("ms", array);
            json.putOpt("fromUser", fromUser);
            json.putOpt("toUser", toUer);
            json.put("converstionType", converstionType);
        } catch (JSONException e) {
            // the values put are plain strings and numbers
        }
        payload.binaryContent = Json.toBytes(json);
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        decode(payload, ChatManager.Instance());
    }

    /**
     * Rebuilds the messages, making each content through chatManager's registry of message kinds.
     */
    public void decode(MessagePayload payload, ChatManager chatManager) {
        super.decode(payload);
        title = payload.content;
        JSONObject json = Json.parse(payload.binaryContent);
        fromUser = Json.str(json, "fromUser");
        toUer = Json.str(json, "toUser");
        converstionType = json.optInt("converstionType");
        messages = new ArrayList<>();
        JSONArray array = json.optJSONArray("ms");
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject m = array.optJSONObject(i);
            if (m == null) {
                continue;
            }
            Message message = new Message();
            message.messageUid = m.optLong("uid");
            message.conversation = new Conversation(Conversation.ConversationType.type(m.optInt("type")), Json.str(m, "target"), m.optInt("line"));
            message.sender = Json.str(m, "from");
            JSONArray tos = m.optJSONArray("tos");
            if (tos != null) {
                message.toUsers = new String[tos.length()];
                for (int j = 0; j < tos.length(); j++) {
                    message.toUsers[j] = tos.optString(j);
                }
            }
            message.direction = MessageDirection.direction(m.optInt("direction"));
            message.status = MessageStatus.status(m.optInt("status", MessageStatus.Sent.value()));
            message.serverTime = m.optLong("serverTime");
            JSONObject p = m.optJSONObject("payload");
            if (p != null) {
                message.content = chatManager.messageContentFromPayload(MessagePayload.fromJson(p), message.sender);
                if (p.has("safeMode")) {
                    message.content.safeMode = Json.str(p, "safeMode");
                }
                if (p.has("readTime")) {
                    message.content.msgReadedTime = p.optLong("readTime");
                }
            }
            messages.add(message);
        }
    }

    @Override
    public String digest(Message message) {
        return "[聊天记录]" + (title == null ? "" : title);
    }
}
