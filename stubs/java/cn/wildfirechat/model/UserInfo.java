// Stand-in for the Wildfire IM client (cn.wildfirechat): a user as the IM client knows it. groupAlias and
// friendAlias are filled in by ChatManager when the user is read in a group / as a friend.
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
    public String uid;
    public String name;
    public String displayName;
    public String groupAlias;
    public String friendAlias;
    public String portrait;
    public int gender;
    public String mobile;
    public String email;
    public String address;
    public String company;
    public String social;
    public String extra;
    public long updateDt;

    public UserInfo() {
    }

    public UserInfo(String uid) {
        this.uid = uid;
    }

    public UserInfo(UserInfo other) {
        this.uid = other.uid;
        this.name = other.name;
        this.displayName = other.displayName;
        this.groupAlias = other.groupAlias;
        this.friendAlias = other.friendAlias;
        this.portrait = other.portrait;
        this.gender = other.gender;
        this.mobile = other.mobile;
        this.email = other.email;
        this.address = other.address;
        this.company = other.company;
        this.social = other.social;
        this.extra = other.extra;
        this.updateDt = other.updateDt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserInfo)) {
            return false;
        }
        UserInfo that = (UserInfo) o;
        return uid == null ? that.uid == null : uid.equals(that.uid);
    }

    @Override
    public int hashCode() {
        return uid == null ? 0 : uid.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeString(groupAlias);
        dest.writeString(friendAlias);
        dest.writeString(portrait);
        dest.writeInt(gender);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(address);
        dest.writeString(company);
        dest.writeString(social);
        dest.writeString(extra);
        dest.writeLong(updateDt);
    }

    protected UserInfo(Parcel in) {
        uid = in.readString();
        name = in.readString();
        displayName = in.readString();
        groupAlias = in.readString();
        friendAlias = in.readString();
        portrait = in.readString();
        gender = in.readInt();
        mobile = in.readString();
        email = in.readString();
        address = in.readString();
        company = in.readString();
        social = in.readString();
        extra = in.readString();
        updateDt = in.readLong();
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
