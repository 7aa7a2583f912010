// Stand-in for the Wildfire IM client (cn.wildfirechat): delivery / read state of a stored message.
package cn.wildfirechat.message.core;

public enum MessageStatus {
    Sending(0),
    Sent(1),
    Send_Failure(2),
    Mentioned(3),
    AllMentioned(4),
    Unread(5),
    Readed(6),
    Played(7);

    private final int value;

    MessageStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static MessageStatus status(int value) {
        for (MessageStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return Sent;
    }

    /**
     * A received message that has not been read yet.
     */
    public boolean isUnread() {
        return this == Unread || this == Mentioned || this == AllMentioned;
    }
}
