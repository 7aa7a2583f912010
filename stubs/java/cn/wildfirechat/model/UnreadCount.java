// Stand-in for the Wildfire IM client (cn.wildfirechat): unread received messages of one or more conversations.
// unreadSafe counts the unread messages in safe mode "2" (burn after reading); unread counts the others.
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UnreadCount implements Parcelable {
    public int unread;
    public int unreadMention;
    public int unreadMentionAll;
    public int unreadSafe;

    public UnreadCount() {
    }

    public void add(UnreadCount other) {
        unread += other.unread;
        unreadMention += other.unreadMention;
        unreadMentionAll += other.unreadMentionAll;
        unreadSafe += other.unreadSafe;
    }

    @Override
    public String toString() {
        return "UnreadCount{unread=" + unread + ", unreadMention=" + unreadMention
                + ", unreadMentionAll=" + unreadMentionAll + ", unreadSafe=" + unreadSafe + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(unread);
        dest.writeInt(unreadMention);
        dest.writeInt(unreadMentionAll);
        dest.writeInt(unreadSafe);
    }

    protected UnreadCount(Parcel in) {
        unread = in.readInt();
        unreadMention = in.readInt();
        unreadMentionAll = in.readInt();
        unreadSafe = in.readInt();
    }

    public static final Creator<UnreadCount> CREATOR = new Creator<UnreadCount>() {
        @Override
        public UnreadCount createFromParcel(Parcel in) {
            return new UnreadCount(in);
        }

        @Override
        public UnreadCount[] newArray(int size) {
            return new UnreadCount[size];
        }
    };
}
