// Stand-in for the Wildfire IM client (cn.wildfirechat): progress and result of sending one message.
package cn.wildfirechat.remote;

public interface SendMessageCallback {
    /** the message is stored under messageId */
    void onPrepare(long messageId, long savedTime);

    void onSuccess(long messageUid, long timestamp);

    void onFail(int errorCode);

    default void onProgress(long uploaded, long total) {
    }

    default void onMediaUpload(String remoteUrl) {
    }
}
