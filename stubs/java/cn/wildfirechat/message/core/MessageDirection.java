// Stand-in for the Wildfire IM client (cn.wildfirechat): whether a message was sent from this device or received.
package cn.wildfirechat.message.core;

public enum MessageDirection {
    Send(0),
    Receive(1);

    private final int value;

    MessageDirection(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static MessageDirection direction(int value) {
        return value == 1 ? Receive : Send;
    }
}
