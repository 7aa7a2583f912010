// Stand-in for the Wildfire IM client (cn.wildfirechat): result of an operation that yields a string (e.g. the id of a created group).
package cn.wildfirechat.remote;

public interface GeneralCallback2 {
    void onSuccess(String result);

    void onFail(int errorCode);
}
