package com.milelix.junbanpt.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.milelix.junbanpt.module.netphone.db.Model;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The app's Application. It keeps the application context for code without one, marks when the
 * app comes to the foreground (aBoolean), records the last crash under "crashInfo", and starts the
 * push service once the user has agreed to the privacy terms ("SDk初始化" stored).
 */
public class MyApplication extends Application {

    private static final String TAG = "MyApplication";

    public static MyApplication myApplication;

    /**
     * True from the moment the app comes to the foreground (cold start or back from the
     * background) until it goes to the background again.
     */
    public static boolean aBoolean;

    private int startedActivities;

    public static Context getContext() {
        return myApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        recordCrashes();
        // the contacts, call-log, profile and unlock tables (4: the schema DBHelper.onUpgrade keeps as current)
        Model.getInstance().init(this, 4);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0) {
                    aBoolean = true;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedActivities == 0) {
                    aBoolean = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // The SDKs start only after the user agreed to the privacy terms on a previous run.
        if (SpUtils.contains(this, "SDk初始化")) {
            initPushService(this);
        }
    }

    /**
     * Stores the stack trace of an uncaught exception under "crashInfo", then lets the previous
     * handler deal with it.
     */
    private void recordCrashes() {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                StringWriter writer = new StringWriter();
                throwable.printStackTrace(new PrintWriter(writer));
                getSharedPreferences(SpUtils.FILE_NAME, MODE_PRIVATE).edit()
                        .putString("crashInfo", writer.toString()).commit();
            } catch (Throwable ignored) {
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    /**
     * Initialises the push SDK and registers this device with it.
     */
    public static void initPushService(Context context) {
        PushServiceFactory.init(context);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i(TAG, "push registered: " + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e(TAG, "push register failed: " + errorCode + " " + errorMessage);
            }
        });
    }
}
