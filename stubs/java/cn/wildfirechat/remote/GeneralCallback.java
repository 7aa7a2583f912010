// Stand-in for the Wildfire IM client (cn.wildfirechat): result of an operation without a value.
package cn.wildfirechat.remote;

public interface GeneralCallback {
    void onSuccess();

    void onFail(int errorCode);
}
