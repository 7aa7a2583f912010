// Stand-in for the Wildfire IM client (cn.wildfirechat): one member of a stored group.
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupMember implements Parcelable {

    public enum GroupMemberType {
        Normal(0),
        Manager(1),
        Owner(2),
        /** muted */
        Silent(3),
        Removed(4),
        /** may speak while the group is muted */
        Allowed(5);

        private final int value;

        GroupMemberType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        public static GroupMemberType type(int value) {
            for (GroupMemberType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return Normal;
        }
    }

    public String groupId;
    public String memberId;
    public String alias;
    public String extra;
    public GroupMemberType type = GroupMemberType.Normal;
    public long updateDt;
    public long createDt;

    public GroupMember() {
    }

    public GroupMember(GroupMember other) {
        this.groupId = other.groupId;
        this.memberId = other.memberId;
        this.alias = other.alias;
        this.extra = other.extra;
        this.type = other.type;
        this.updateDt = other.updateDt;
        this.createDt = other.createDt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(memberId);
        dest.writeString(alias);
        dest.writeString(extra);
        dest.writeInt(type == null ? -1 : type.value());
        dest.writeLong(updateDt);
        dest.writeLong(createDt);
    }

    protected GroupMember(Parcel in) {
        groupId = in.readString();
        memberId = in.readString();
        alias = in.readString();
        extra = in.readString();
        int typeValue = in.readInt();
        type = typeValue < 0 ? null : GroupMemberType.type(typeValue);
        updateDt = in.readLong();
        createDt = in.readLong();
    }

    public static final Creator<GroupMember> CREATOR = new Creator<GroupMember>() {
        @Override
        public GroupMember createFromParcel(Parcel in) {
            return new GroupMember(in);
        }

        @Override
        public GroupMember[] newArray(int size) {
            return new GroupMember[size];
        }
    };
}
