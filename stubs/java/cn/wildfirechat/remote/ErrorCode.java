// Stand-in for the Wildfire IM client (cn.wildfirechat): the error codes ChatManager hands to onFail.
package cn.wildfirechat.remote;

public final class ErrorCode {
    /** an argument is missing or invalid */
    public static final int INVALID_PARAMETER = 1;
    /** the user, group, message or request is not stored */
    public static final int NOT_EXIST = 2;
    /** the current user is not a member of the group */
    public static final int NOT_IN_GROUP = 3;
    /** the current user's role does not allow this */
    public static final int NOT_RIGHT = 4;
    /** the current user is muted in the group, or the whole group is */
    public static final int MUTED = 5;
    /** nobody is connected */
    public static final int NOT_CONNECTED = 6;
    /** the operation is already in effect (e.g. already friends) */
    public static final int ALREADY_DONE = 7;

    private ErrorCode() {
    }
}
