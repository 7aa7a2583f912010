// Stand-in for Alibaba Cloud mobile push (com.alibaba.sdk.android.push.noonesdk.PushServiceFactory).
// There is no push service here: every call of the service reports failure ("no push service")
// to its callback, on the main thread.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

/**
 * One shared service fails every call: onFailed gets a fixed code and message, posted to the main
 * thread, and null callbacks are skipped; unlike the real SDK, init does nothing.
 */
public class PushServiceFactory {
    private static final String ERROR_CODE = "NO_PUSH_SERVICE";
    private static final String ERROR_MESSAGE = "no push service";
    private static final CloudPushService SERVICE = new NoPushService();

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static class NoPushService implements CloudPushService {
        private void fail(final CommonCallback callback) {
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onFailed(ERROR_CODE, ERROR_MESSAGE));
            }
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            fail(callback);
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            fail(callback);
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            fail(callback);
        }

        @Override
        public void addAlias(String alias, CommonCallback callback) {
            fail(callback);
        }

        @Override
        public void removeAlias(String alias, CommonCallback callback) {
            fail(callback);
        }

        @Override
        public void listAliases(CommonCallback callback) {
            fail(callback);
        }
    }
}
