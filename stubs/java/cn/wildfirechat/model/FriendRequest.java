// Stand-in for the Wildfire IM client (cn.wildfirechat): a friend request sent or received by the current user.
package cn.wildfirechat.model;

public class FriendRequest {
    public static final int DIRECTION_SENT = 0;
    public static final int DIRECTION_RECEIVED = 1;

    public static final int STATUS_WAITING = 0;
    public static final int STATUS_ACCEPTED = 1;
    public static final int STATUS_REFUSED = 2;

    public int direction;
    public String target;
    public String reason;
    public int status;
    /** 0 unread, 1 read (for received requests) */
    public int readStatus;
    public long timestamp;

    public FriendRequest() {
    }

    public FriendRequest(FriendRequest other) {
        this.direction = other.direction;
        this.target = other.target;
        this.reason = other.reason;
        this.status = other.status;
        this.readStatus = other.readStatus;
        this.timestamp = other.timestamp;
    }
}
