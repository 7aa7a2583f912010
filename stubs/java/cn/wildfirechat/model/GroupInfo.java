// Stand-in for the Wildfire IM client (cn.wildfirechat): a group as stored by ChatManager. memberCount and
// isManagerGroup (the group has managers besides its owner) are computed from the stored members.
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupInfo implements Parcelable {

    public enum GroupType {
        Normal(0),
        Free(1),
        Restricted(2);

        private final int value;

        GroupType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public static GroupType type(int value) {
            for (GroupType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return Normal;
        }
    }

    public String target;
    public String name;
    public String portrait;
    public String owner;
    public GroupType type = GroupType.Restricted;
    public int memberCount;
    public String extra;
    public long updateDt;
    /** 0 everyone may speak, 1 only owner and managers */
    public int mute;
    /** 0 anyone may invite, 1 only owner and managers, 2 only the owner */
    public int joinType;
    /** 0 members may chat privately, 1 they may not */
    public int privateChat;
    /** 0 searchable, 1 not */
    public int searchable;
    public boolean isManagerGroup;

    public GroupInfo() {
    }

    public GroupInfo(GroupInfo other) {
        this.target = other.target;
        this.name = other.name;
        this.portrait = other.portrait;
        this.owner = other.owner;
        this.type = other.type;
        this.memberCount = other.memberCount;
        this.extra = other.extra;
        this.updateDt = other.updateDt;
        this.mute = other.mute;
        this.joinType = other.joinType;
        this.privateChat = other.privateChat;
        this.searchable = other.searchable;
        this.isManagerGroup = other.isManagerGroup;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GroupInfo)) {
            return false;
        }
        GroupInfo that = (GroupInfo) o;
        return target == null ? that.target == null : target.equals(that.target);
    }

    @Override
    public int hashCode() {
        return target == null ? 0 : target.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(target);
        dest.writeString(name);
        dest.writeString(portrait);
        dest.writeString(owner);
        dest.writeInt(type == null ? -1 : type.value());
        dest.writeInt(memberCount);
        dest.writeString(extra);
        dest.writeLong(updateDt);
        dest.writeInt(mute);
        dest.writeInt(joinType);
        dest.writeInt(privateChat);
        dest.writeInt(searchable);
        dest.writeByte((byte) (isManagerGroup ? 1 : 0));
    }

    protected GroupInfo(Parcel in) {
        target = in.readString();
        name = in.readString();
        portrait = in.readString();
        owner = in.readString();
        int typeValue = in.readInt();
        type = typeValue < 0 ? null : GroupType.type(typeValue);
        memberCount = in.readInt();
        extra = in.readString();
        updateDt = in.readLong();
        mute = in.readInt();
        joinType = in.readInt();
        privateChat = in.readInt();
        searchable = in.readInt();
        isManagerGroup = in.readByte() != 0;
    }

    public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel in) {
            return new GroupInfo(in);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };
}
