// Stand-in for the Shanyan (chuanglan) one-key carrier login SDK. There is no carrier login service
// here: init and openLoginAuth report failure, nobody is signed in, and the app keeps its other
// login screens.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    private static final String TAG = "OneKeyLoginManager";
    /** Failure code for both init and the auth page (success would be 1022 and 1000). */
    private static final int CODE_UNAVAILABLE = 1023;
    private static final String UNAVAILABLE = "one-key login unavailable: no carrier login service";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private boolean debug;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setInitDebug(boolean debug) {
        this.debug = debug;
    }

    public void init(Context context, String appId, final InitListener listener) {
        if (debug) {
            Log.d(TAG, "init " + appId + ": " + UNAVAILABLE);
        }
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.getInitStatus(CODE_UNAVAILABLE, UNAVAILABLE));
        }
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    /**
     * The auth page cannot open, so only the open listener hears back (with a failure); the login
     * listener is never called.
     */
    public void openLoginAuth(boolean finishOnSuccess, final OpenLoginAuthListener openListener,
                              OneKeyLoginListener loginListener) {
        if (openListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> openListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, UNAVAILABLE));
        }
    }
}
