/*
 * Launch screen that sends users who lack the "首次进入APP" flag to PrivacyActivity and, for everyone
 * else, routes them to login or to MainNowActivity. On the second path it first clears some
 * notifications and, if the launch intent carries a data URI, records and opens that file. It also
 * fetches the IM auto-delete minutes into SpUtils. The activity is registered on EventBus from
 * onCreate to onDestroy and finishes itself on the "登录成功结束当前页" and "没有登录" messages or on a
 * remote-login PhoneMessageEvent. getIsPass posts the first of those messages, so calling it also
 * closes an open splash.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.bean.ImMinuteBean;
import com.milelix.junbanpt.im.conversation.file.FileWebViewActivity;
import com.milelix.junbanpt.module.ai.UrlFileUtils;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.dao.FileDao;
import com.milelix.junbanpt.module.login.fragment.MineFragment;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.PhoneMessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The push SDK's popup callback onSysNoticeOpened is left empty here.
 */
public class SplashActivity extends AndroidPopupActivity {

    //导航栏是否变色
    private boolean statusBarColor = true;
    /**
     * Stays null unless initView ran; onDestroy uses that to decide whether to destroy the bar.
     */
    protected ImmersionBar mImmersionBar;

    /**
     * Only created inside openFile, when the launch intent actually carries data.
     */
    private DbController mDbController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registered before any branch can call finish(); onDestroy unregisters on every path.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_splash);
        // Reset to "yes" on every launch; SplashXiaomiNewsHandler may later overwrite it from the
        // server.
        SpUtils.put(this, "xiaomiNews", "yes");
        // Without the flag the user goes through PrivacyActivity, and this screen finishes without
        // fetching settings or routing.
        if (!SpUtils.contains(this, "首次进入APP")) {
            startActivity(new Intent(this, PrivacyActivity.class));
            finish();
        } else {
            initView();

            // initView only posts its routing Runnable, so this request is issued before that
            // routing runs.
            getIMnite();
        }

    }

    /**
     * Writes a default of 5 first, so the key holds a value even when the request fails or returns
     * a code other than 1.
     */
    private void getIMnite() {

        //设置自动消息删除时间5分钟
        SpUtils.put(MyApplication.getContext(), "imMinite", 5);

        RetrofitManager.sendGetRequest(CommonService.IMSetting, ImMinuteBean.class, new RetrofitManager.AbstractResultHandler<ImMinuteBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ImMinuteBean bean) {
                // Only a code of 1 replaces the default; the nested data is read without a null
                // check.
                if (1 == bean.getCode()) {
                    SpUtils.put(MyApplication.getContext(), "imMinite", bean.getData().getImAutoDeleteMinutes());
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }


    //打开推荐文件
    private void openFile() {

        // On an ordinary launch the data string is empty and nothing happens.
        if (!TextUtils.isEmpty(getIntent().getDataString())) {

            mDbController = DbController.getInstance(this);

            String file;
            Uri uri = getIntent().getData();

            // URIs whose text contains "provider" go through the content-URI helper; every other
            // URI goes through getFPUriToPath.
            if (getIntent().getDataString().contains("provider")) {

                file = UrlFileUtils.getFilePathFromContentUri(uri, this);

                Log.e("SplashActivity.this", "SplashActivity.this========" + UrlFileUtils.getFilePathFromContentUri(uri, this));

            } else {

                file = UrlFileUtils.getFPUriToPath(this, uri);

            }

            // Deleting before inserting keeps the same trimmed path from being recorded twice.
            if (!TextUtils.isEmpty(file.trim())) {

                mDbController.deleteFile(file.trim());
                mDbController.insertFile(new FileDao(null, file.trim()));
            }
            // The viewer opens even when the path is blank, and it receives the untrimmed path.
            startActivity(new Intent(this, FileWebViewActivity.class)
                    .putExtra("file", file));
        }
    }


    public void initView() {

        initImmersionBar();

        // The empty argument makes notification() cancel both the "high_custom_1" channel entries
        // and the "您有1条新消息" entries.
        if (SpUtils.get(this, "isLogin", "").equals("true")) {
            notification(this, "");
        }

        // A zero delay still defers the Runnable until after onCreate returns, so routing happens
        // after getIMnite has started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {//如果第一次进入APP  提示协议隐私
                // The first branch seeds the flag and sets "isPhoneVideo" and "isIm" to "1" before
                // showing the privacy screen.
                if (!SpUtils.contains(SplashActivity.this, "首次进入APP")) {
                    //如果第一次进入APP   存入标记
                    SpUtils.put(SplashActivity.this, "首次进入APP", "首次进入APP");
                    SpUtils.put(SplashActivity.this, "isPhoneVideo", "1");
                    SpUtils.put(SplashActivity.this, "isIm", "1");
                    startActivity(new Intent(SplashActivity.this, PrivacyActivity.class));
                    finish();
                } else {
                    // Logged-out users go through the login flow, and logged-in users go through
                    // getIsPass; openFile runs after either one, so a shared file opens on top.
                    if (!SpUtils.get(SplashActivity.this, "isLogin", "").equals("true"))
                    MineFragment.loginNoPop(SplashActivity.this);
                    else
                        SplashActivity.getIsPass(SplashActivity.this);
                    // a file shared from another app is kept among the received files and shown
                    openFile();
                }
            }
        }, 0);

    }

    /**
     * Hides AI, shows 优选 and opens MainNowActivity, then posts the message that makes any
     * registered SplashActivity finish.
     */
    public static void getIsPass(Context context) {

        SpUtils.put(context, "isShowAi", "no");
        SpUtils.put(context, "isShowYouxuan", "yes");
        context.startActivity(new Intent(context, MainNowActivity.class));
        EventBus.getDefault().post(new MessageEvent("登录成功结束当前页", ""));

    }

    /**
     * 删除或者取消全部的通知
     *
     * @param context context
     * @param str     str
     */
    @SuppressLint("NewApi")
    public static void notification(Context context, String str) {

        // "cancel" clears everything; "wait" only removes "high_custom_1" channel entries; any
        // other string also removes entries whose title is exactly "您有1条新消息".
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (str.equals("cancel")) {
            manager.cancelAll();
            return;
        }
        // The NewApi suppression above silences lint for this call.
        StatusBarNotification[] notifications = manager.getActiveNotifications();
        if (notifications.length == 0) {
            return;
        }

        for (StatusBarNotification statusBarNotification : notifications) {
            // The SDK check comes first because getChannelId only exists from Android O.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && statusBarNotification.getNotification().getChannelId().equals("high_custom_1")) {
                manager.cancel(statusBarNotification.getId());
            }
            if (!str.equals("wait")) {
                // Titles are matched by exact text, so a count other than 1 is left untouched.
                Bundle args = statusBarNotification.getNotification().extras;
                String title = args.getString(Notification.EXTRA_TITLE);
                CharSequence msg = args.getCharSequence(Notification.EXTRA_TEXT);
                if (args != null) {
                    if (("您有1条新消息").equals(title)) {
                        manager.cancel(statusBarNotification.getId());
                    }
                }
            }
        }

    }

    @Override
    protected void onSysNoticeOpened(String s, String s1, Map<String, String> map) {

    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this).fullScreen(false);
        mImmersionBar.statusBarDarkFont(statusBarColor);
        mImmersionBar.navigationBarDarkIcon(true);
        mImmersionBar.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // On the first-launch path initView never runs, so there is no bar to destroy.
        if (mImmersionBar != null)
            ImmersionBar.destroy(this, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType().equals("登录成功结束当前页"))
            finish();

        if (event.getType().equals("没有登录"))
            finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneMessageEvent event) {

        // A login on another device marks this one logged out and hides 优选 before closing.
        if (event.getAction().equals("您已在其他设备登录")) {
            SpUtils.put(this, "isLogin", "false");
            SpUtils.put(this, "isShowYouxuan", "no");

            finish();
        }
    }

}
