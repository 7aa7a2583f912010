// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud.InitListener): engine start-up result
// (0 = ready, anything else = error code).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
