// Stand-in for the Wildfire IM client (cn.wildfirechat): the values OnConnectionStatusChangeListener reports.
package cn.wildfirechat.client;

public final class ConnectionStatus {
    public static final int ConnectionStatusLogout = -2;
    public static final int ConnectionStatusUnconnected = -1;
    public static final int ConnectionStatusConnecting = 0;
    public static final int ConnectionStatusConnected = 1;
    public static final int ConnectionStatusReceiving = 2;

    private ConnectionStatus() {
    }
}
