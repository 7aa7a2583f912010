// Stand-in for the Wildfire IM client (cn.wildfirechat): one message of a conversation. Parcelable, so the app
// can pass it in Intents; the content travels as its encoded MessagePayload.
package cn.wildfirechat.message;

import android.os.Parcel;
import android.os.Parcelable;

import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

public class Message implements Parcelable {
    /** local id, given when the message is stored; 0 before */
    public long messageId;
    public Conversation conversation;
    public String sender;
    /** when set, only these members of a group see the message */
    public String[] toUsers;
    public MessageContent content;
    public MessageDirection direction = MessageDirection.Send;
    public MessageStatus status = MessageStatus.Sending;
    /** id across devices, given when the message is sent or received */
    public long messageUid;
    public long serverTime;
    public String localExtra;

    public Message() {
    }

    public Message(Message other) {
        this.messageId = other.messageId;
        this.conversation = other.conversation;
        this.sender = other.sender;
        this.toUsers = other.toUsers;
        this.content = other.content;
        this.direction = other.direction;
        this.status = other.status;
        this.messageUid = other.messageUid;
        this.serverTime = other.serverTime;
        this.localExtra = other.localExtra;
    }

    public String digest() {
        return content == null ? "" : content.digest(this);
    }

    public long getMessageId() {
        return messageId;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public MessageDirection getDirection() {
        return direction;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public long getMessageUid() {
        return messageUid;
    }

    public long getServerTime() {
        return serverTime;
    }

    @Override
    public String toString() {
        return "Message{messageId=" + messageId + ", conversation=" + conversation + ", sender=" + sender
                + ", content=" + (content == null ? null : content.getClass().getSimpleName())
                + ", direction=" + direction + ", status=" + status + ", serverTime=" + serverTime + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(messageId);
        dest.writeParcelable(conversation, flags);
        dest.writeString(sender);
        dest.writeStringArray(toUsers);
        dest.writeInt(content == null ? 0 : 1);
        if (content != null) {
            content.encode().writeToParcel(dest);
            // kept apart from the payload: the app sets these on contents directly
            dest.writeString(content.safeMode);
            dest.writeLong(content.msgReadedTime);
        }
        dest.writeInt(direction == null ? -1 : direction.value());
        dest.writeInt(status == null ? -1 : status.value());
        dest.writeLong(messageUid);
        dest.writeLong(serverTime);
        dest.writeString(localExtra);
    }

    protected Message(Parcel in) {
        messageId = in.readLong();
        conversation = in.readParcelable(Conversation.class.getClassLoader());
        sender = in.readString();
        toUsers = in.createStringArray();
        if (in.readInt() != 0) {
            MessagePayload payload = MessagePayload.readFromParcel(in);
            content = ChatManager.Instance().messageContentFromPayload(payload, sender);
            content.safeMode = in.readString();
            content.msgReadedTime = in.readLong();
        }
        int directionValue = in.readInt();
        direction = directionValue < 0 ? null : MessageDirection.direction(directionValue);
        int statusValue = in.readInt();
        status = statusValue < 0 ? null : MessageStatus.status(statusValue);
        messageUid = in.readLong();
        serverTime = in.readLong();
        localExtra = in.readString();
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
