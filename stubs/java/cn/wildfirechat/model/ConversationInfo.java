// Stand-in for the Wildfire IM client (cn.wildfirechat): a row of the conversation list, as computed by
// ChatManager from the stored messages and settings. isCheck is the app's selection mark for its lists.
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.wildfirechat.message.Message;

public class ConversationInfo implements Parcelable {
    public Conversation conversation;
    public Message lastMessage;
    public long timestamp;
    public String draft;
    public UnreadCount unreadCount = new UnreadCount();
    public boolean isTop;
    public boolean isSilent;
    public boolean isCheck;

    public ConversationInfo() {
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConversationInfo)) {
            return false;
        }
        ConversationInfo that = (ConversationInfo) o;
        return conversation == null ? that.conversation == null : conversation.equals(that.conversation);
    }

    @Override
    public int hashCode() {
        return conversation == null ? 0 : conversation.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(conversation, flags);
        dest.writeParcelable(lastMessage, flags);
        dest.writeLong(timestamp);
        dest.writeString(draft);
        dest.writeParcelable(unreadCount, flags);
        dest.writeByte((byte) (isTop ? 1 : 0));
        dest.writeByte((byte) (isSilent ? 1 : 0));
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    protected ConversationInfo(Parcel in) {
        conversation = in.readParcelable(Conversation.class.getClassLoader());
        lastMessage = in.readParcelable(Message.class.getClassLoader());
        timestamp = in.readLong();
        draft = in.readString();
        unreadCount = in.readParcelable(UnreadCount.class.getClassLoader());
        isTop = in.readByte() != 0;
        isSilent = in.readByte() != 0;
        isCheck = in.readByte() != 0;
    }

    public static final Creator<ConversationInfo> CREATOR = new Creator<ConversationInfo>() {
        @Override
        public ConversationInfo createFromParcel(Parcel in) {
            return new ConversationInfo(in);
        }

        @Override
        public ConversationInfo[] newArray(int size) {
            return new ConversationInfo[size];
        }
    };
}
