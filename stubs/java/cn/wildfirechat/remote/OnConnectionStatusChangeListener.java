// Stand-in for the Wildfire IM client (cn.wildfirechat): connection status changes (values of client.ConnectionStatus).
package cn.wildfirechat.remote;

public interface OnConnectionStatusChangeListener {
    void onConnectionStatusChange(int status);
}
