package com.milelix.junbanpt.im.third.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.milelix.junbanpt.utils.MyApplication;

/**
 * Screen units and main-thread posting for the chat screens.
 */
public class UIUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return MyApplication.getContext();
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    /**
     * dip to pixels on this device's screen.
     */
    public static int dip2Px(int dip) {
        return dip2Px(getContext(), dip);
    }

    public static int dip2Px(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /**
     * Runs task on the main thread: at once when already on it, otherwise posted.
     */
    public static void postTaskSafely(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN_HANDLER.post(task);
        }
    }

    /**
     * Runs task on the main thread after delay milliseconds.
     */
    public static void postTaskDelay(Runnable task, int delay) {
        MAIN_HANDLER.postDelayed(task, delay);
    }
}
