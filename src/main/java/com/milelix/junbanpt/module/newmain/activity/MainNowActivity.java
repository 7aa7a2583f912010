/*
 * Hosts the app's main screen: a bottom radio group swaps three tab fragments by tag, and the
 * activity ties login state, IM chat, push jumps, location, weather and version checks to its
 * lifecycle. Nearly every path first reads the "isLogin" preference and acts only when it holds
 * the string "true". onResume, when logged in, sends message 1 to postHandler, which runs the
 * startup batch (unlock checks, version check, location, push alias), while a sticky login event
 * starts a background task that fetches the IM token, after which initChat connects and schedules
 * a reconnect. Push extras from launch and new intents pass through initPush, which resolves the
 * target on the server and is blocked for 500 ms after each call. The static rgTab, popAiWindow
 * and nowdate let the static aiUtils and outside callers share tab and popup state.
 */
package com.milelix.junbanpt.module.newmain.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.wildfirechat.UserSource;
import cn.wildfirechat.model.ModifyMyInfoEntry;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;
import cn.wildfirechat.remote.SearchUserCallback;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.base.ChatManagerHolder;
import com.milelix.junbanpt.im.bean.ImMinuteBean;
import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.module.ai.bean.ImTokenBean;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.ai.utils.PopAiWindow;
import com.milelix.junbanpt.module.arround.ArroundMainActivity;
import com.milelix.junbanpt.module.arround.navi.AroundDriveFirstActivity;
import com.milelix.junbanpt.module.business.view.MakesureDialog;
import com.milelix.junbanpt.module.login.GenderActivity;
import com.milelix.junbanpt.module.login.OtherLoginActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.login.bean.GetSettingUserInfo;
import com.milelix.junbanpt.module.login.bean.GetUserInfo;
import com.milelix.junbanpt.module.login.fragment.MineFragment;
import com.milelix.junbanpt.module.login.fragment.MineFragment2;
import com.milelix.junbanpt.module.mine.activity.AboutUsActivity;
import com.milelix.junbanpt.module.mine.activity.GestureLoginActivity;
import com.milelix.junbanpt.module.mine.bean.LatestBean;
import com.milelix.junbanpt.module.mine.utils.LogOut;
import com.milelix.junbanpt.module.mine.utils.VersionUpdat;
import com.milelix.junbanpt.module.netphone.PhoneCallBack;
import com.milelix.junbanpt.module.netphone.activity.SplashActivity;
import com.milelix.junbanpt.module.netphone.adapter.CallListAdapter;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.MessageDetailResultBean;
import com.milelix.junbanpt.module.netphone.bean.MessageTypeListBean;
import com.milelix.junbanpt.module.netphone.bean.MessageTypeListResultBean;
import com.milelix.junbanpt.module.netphone.bean.aliBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.fragment.CallFragment;
import com.milelix.junbanpt.module.netphone.fragment.HomeNewFragment;
import com.milelix.junbanpt.module.netphone.fragment.MessageTypeListFragment;
import com.milelix.junbanpt.module.netphone.utils.PushJumpUtil;
import com.milelix.junbanpt.module.netphone.utils.Utility;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.module.newmain.util.GlobalThreadPools;
import com.milelix.junbanpt.utils.CheckLocationPermissionUtil;
import com.milelix.junbanpt.utils.Collection;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.LoginEvent;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.PhoneMessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.utils.permissions.OpenPermissions;
import com.milelix.phone.core.service.PhoneClientService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

public class MainNowActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * The fragment shown by the last tab change; the next change hides it in its transaction and
     * then replaces it. It becomes null after the default branch, so the following change hides
     * nothing.
     */
    private Fragment fragments;
    /**
     * Today's date as "yyyy/MM/dd", set in initView and read by the static aiUtils and by
     * onWindowFocusChanged. It is compared with the "todayDate" preference so the weather tip
     * appears once per day. It stays empty until initView runs.
     */
    private static String nowdate="";

    private RadioButton radioButton;
    /**
     * Local version name from AboutUsActivity; getLatest splits it on dots and compares it part by
     * part with the server version. If reading it fails it stays "".
     */
    private String version = "";
    /**
     * Server version string from the last getLatest reply. showTishi appends "3" to it to form the
     * value kept under "versionTypeCode", which marks a once-only reminder as already shown.
     */
    private String versionNet = "";
    /**
     * Checked and cleared in onWindowFocusChanged before that method shows the weather popup.
     */
    private boolean isOpenWeathy = false;
    /**
     * Public and static so other code can check a tab through it; the instance sets it in
     * initView.
     */
    public static RadioGroup rgTab;
    /**
     * Static so the static aiUtils and the instance event handlers share the current popup;
     * onEvent(PhoneMessageEvent) dismisses it when it is showing.
     */
    static PopAiWindow popAiWindow;
    /**
     * Initialised from CallFragment.getTime when the class loads, and refreshed by postHandler
     * message 1 when MyApplication.aBoolean is set.
     */
    public static String time = CallFragment.getTime();
    private TextView messageCount;
    private Button btnLogin;
    private ImageView ivShow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_now;
    }

    /**
     * Binds the views, writes "isAlive" true (onDestroy writes false) and resets the push badge
     * count to zero. When the "isShowAi" preference is missing it reads as "no", so the AI entry
     * and tv_2 stay hidden unless something has stored another value.
     */
    @Override
    public void initView() {
        nowdate = getNowDate();//获取当前日期
        SpUtils.put(context, "isAlive", true);
        PushJumpUtil.getInstance().updateBadgeCount(0, context);
        tvAi = findViewById(R.id.tvAi);
        tv_2 = findViewById(R.id.tv_2);
        radioButton = findViewById(R.id.main_rb);
        llJieshao = findViewById(R.id.llJieshao);
        rgTab = findViewById(R.id.rg_tab);
        btnLogin = findViewById(R.id.btnLogin);
        ivShow = findViewById(R.id.ivShow);
        messageCount = findViewById(R.id.messageCount);
        tvAi.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        ivShow.setOnClickListener(this);
        qBadgeView = new QBadgeView(context);
        if ("no".equals(SpUtils.getString(context, "isShowAi", "no"))) {//隐藏ai功能
            tvAi.setVisibility(View.GONE);
            tv_2.setVisibility(View.GONE);
        } else {
            tvAi.setVisibility(View.VISIBLE);
            tv_2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs when the running activity receives a new intent. initPush handles any push extras
     * first, then "jumpTag" picks a screen; the default of -1 matches no case, so nothing opens.
     * Each case posts its work on mHandler with a 500 ms delay.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i("openpush", "fromnewintent");
        initPush(intent);
        int i = intent.getIntExtra("jumpTag", -1);
        switch (i) {
            case 0://美食
                // Any "isLogin" value other than "true", including the "" default, opens the login
                // prompt instead of the target screen. The same gate is repeated in cases 1 to 3.
                mHandler.postDelayed(() -> {
                    if (!((String) SpUtils.get(context, "isLogin", "")).equals("true")) {
                        MineFragment.loginNoPop(context);
                    } else {
                        startActivity(new Intent(this, DeliciousFoodActivity.class));
                    }
                }, 500);
                break;
            case 1://就医
                mHandler.postDelayed(() -> {
                    if (!((String) SpUtils.get(context, "isLogin", "")).equals("true")) {
                        MineFragment.loginNoPop(context);
                    } else {
                        startActivity(new Intent(this, MedicalCareActivity.class));
                    }
                }, 500);
                break;
            case 2://周边
                mHandler.postDelayed(() -> {
                    // When isDoubleClick() returns true the whole branch is skipped, so a quick
                    // repeat does nothing.
                    if (!isDoubleClick()) {
                        if (!((String) SpUtils.get(context, "isLogin", "")).equals("true")) {
                            MineFragment.loginNoPop(context);
                        } else {
                            // CommonUtil decides which callback to call for permission group "5":
                            // apply() asks for coarse and fine location together and opens the
                            // drive screen only once both are granted, while ok() opens it without
                            // asking.
                            CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                                @Override
                                public void apply() {
                                    SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            CommonUtil.dissmissDialog();
                                            startActivity(new Intent(context, AroundDriveFirstActivity.class).putExtra("type", "type"));
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                            // A denial is passed to CommonUtil.refusePermission
                                            // with the same group "5".
                                            CommonUtil.refusePermission(context, refusedPermissions, "5");
                                        }
                                    });

                                }

                                @Override
                                public void ok() {
                                    startActivity(new Intent(context, AroundDriveFirstActivity.class).putExtra("type", "type"));
                                }
                            });
                        }
                    }
                }, 500);
                break;
            case 3:
                mHandler.postDelayed(() -> {
                    if (!((String) SpUtils.get(context, "isLogin", "")).equals("true")) {
                        MineFragment.loginNoPop(context);
                    } else {
                        //权限申请业务
                        Collection.getCollection(this, "sum_periphery");
                        CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
                            @Override
                            public void apply() {
                                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        startActivity(new Intent(MainNowActivity.this, ArroundMainActivity.class));
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(context, refusedPermissions, "5");
                                    }
                                });

                            }

                            @Override
                            public void ok() {
                                startActivity(new Intent(MainNowActivity.this, ArroundMainActivity.class));
                            }
                        });

                    }
                }, 500);

                break;
            case 4://我的
                // This case has no login check and opens MineActivity directly after the delay.
                mHandler.postDelayed(() -> {
                    startActivity(new Intent(context, MineActivity.class));
                }, 500);

                break;
        }
    }


    /**
     * The listener is set before main_rb is checked, so checking it calls onCheckedChanged and
     * adds the home fragment. Reversing these two steps would leave the content area empty at
     * start.
     */
    @Override
    public void initLoad() {

        initPush(getIntent());
        rgTab.setOnCheckedChangeListener(this);
        ((RadioButton) rgTab.findViewById(R.id.main_rb)).setChecked(true);
        // A radio button that is already checked does not fire onCheckedChanged again, so this
        // click listener posts "切换回首页" and swaps the ivShow and radioButton visibility when the
        // home tab is pressed again.
        rgTab.findViewById(R.id.main_rb).setOnClickListener(view -> {
            EventBus.getDefault().post(new MessageEvent("切换回首页", ""));
            ivShow.setVisibility(View.VISIBLE);
            radioButton.setVisibility(View.INVISIBLE);
        });

        // Installs the IM user source at start for a logged-in user. initChat installs it again
        // after each connect.
        setImSouce();
        // A "type" extra means the launch came for a chat; the conversation type and sender id
        // extras are passed on to open that conversation.
        if (getIntent().hasExtra("type")) {
            StartConversationUtils.openActivity(getIntent().getStringExtra("conversationtype"),
                    getIntent().getStringExtra("fromUserId"), this);
        }
        getSex();//获取性别
        // If the version name cannot be read, the exception is printed and version stays "".
        try {
            version = AboutUsActivity.getVersionName(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtils.w("====crashInfo", "" + SpUtils.get(context, "crashInfo", ""));

        // Loads the unread count now, and again every time refreshMessageLiveData emits; the
        // observer is tied to this activity's lifecycle.
        getMessageCount();
        PushJumpUtil.getInstance().refreshMessageLiveData.observe(this, t -> getMessageCount());
    }


    /**
     * Builds one transaction per tab change. The tags "first", "third" and "fourth" find a
     * fragment created earlier so it is shown again rather than created anew. After the switch the
     * fragment held in fragments is hidden and the new one takes its place.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment fragment = null;
        final FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Any tab change pauses video playback in the player.
        JzvdStd.goOnPlayOnPause();
        switch (checkedId) {
            case R.id.main_rb:
                // On the home tab ivShow is visible and radioButton hidden; the other two tabs
                // reverse this.
                ivShow.setVisibility(View.VISIBLE);
                radioButton.setVisibility(View.INVISIBLE);
                fragment = fm.findFragmentByTag("first");
                if (fragment == null) {
                    fragment = new HomeNewFragment();
                    ft.add(R.id.content_frag, fragment, "first")
                            .commitAllowingStateLoss();
                } else {
                    if (fragment.isAdded()) {
                        ft.show(fragment).commitAllowingStateLoss();
                    } else {
                        ft.add(R.id.content_frag, fragment, "first")
                                .commitAllowingStateLoss();
                    }
                }
                break;
            case R.id.message_rb:
                ivShow.setVisibility(View.INVISIBLE);
                radioButton.setVisibility(View.VISIBLE);
                fragment = fm.findFragmentByTag("third");
                if (fragment == null) {
                    fragment = new MessageTypeListFragment();
                    // The message tab adds a new fragment only when the tag lookup fails; either
                    // way it is then shown and committed.
                    ft.add(R.id.content_frag, fragment, "third");
                }
                ft.show(fragment).commitAllowingStateLoss();
                break;
            case R.id.mine_rb:
                ivShow.setVisibility(View.INVISIBLE);
                radioButton.setVisibility(View.VISIBLE);
                fragment = fm.findFragmentByTag("fourth");
                if (fragment == null) {
                    fragment = new MineFragment2();
                    ft.add(R.id.content_frag, fragment, "fourth")
                            .commitAllowingStateLoss();
                } else {
                    if (fragment.isAdded()) {
                        ft.show(fragment).commitAllowingStateLoss();
                    } else {
                        ft.add(R.id.content_frag, fragment, "fourth")
                                .commitAllowingStateLoss();
                    }
                }
                break;

            default:
                break;
        }

        // Hides the previous tab; this is skipped on the first change, when fragments is still
        // null.
        if (fragments != null) {
            ft.hide(fragments);
        }

        fragments = fragment;
    }

    /**
     * On return from another screen the badge is refreshed, a visible MessageTypeListFragment
     * reloads its list, and every HomeNewFragment refreshes its own count, visible or not.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getMessageCount();
        // This local list hides the field of the same name inside this method.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof MessageTypeListFragment) {
                if (fragment.isVisible()) {
                    MessageTypeListFragment messageTypeListFragment = (MessageTypeListFragment) fragment;
                    messageTypeListFragment.initLoad();
                }
            }
            if (fragment instanceof HomeNewFragment) {
                ((HomeNewFragment) fragment).getMessageCount();
            }
        }
    }

    /**
     * Asks the server for the message type list and uses its count for the tab badge. A count
     * below 1 hides the badge, a count over 99 shows "99+" (150 shows "99+", 7 shows "7"), and
     * null data leaves the badge as it is.
     */
    public void getMessageCount() {
        RetrofitManager.sendGetRequest(Constant.QUERYMESSAGETYPELIST, MessageTypeListResultBean.class, new RetrofitManager.AbstractResultHandler<MessageTypeListResultBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(MessageTypeListResultBean responseBean) {
                MessageTypeListBean messageTypeListBean = responseBean.getData();
                findViewById(R.id.message_rb);
                if (messageTypeListBean != null) {

                    int count = messageTypeListBean.getCount();
                    if (count < 1) {
                        messageCount.setVisibility(View.GONE);
                    } else {
                        messageCount.setVisibility(View.VISIBLE);
                        messageCount.setText(count > 99 ? "99+" : String.valueOf(count));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        // Handles the three views whose listener was set in initView.
        switch (view.getId()) {
            case R.id.tvAi:
                // When OpenPermissions.checkPhoneFirm returns "isOppo", the branch stores
                // "isOppoClick" and may show a notice dialog whose confirm stores "true". The
                // other branch records "sum_ai" and opens the AI popup through aiUtils, which
                // checks login itself.
                if (OpenPermissions.checkPhoneFirm().equals("isOppo")) {//Oppo手机
                    SpUtils.put(context, "isOppoClick", "false");
                    if (SpUtils.getString(context, "isOppoClick", "").equals("false")) {
                        MakesureDialog.create(context, "禁止利用此功能从事违法、违规的相关活动。", isMakesure -> {
                            if (isMakesure) {
                                SpUtils.put(context, "isOppoClick", "true");
                            }
                        }, "", true).show();
                    } else {
                        Collection.getCollection(this, "sum_ai");
                        aiUtils(this);
                    }
                } else {//其余
                    Collection.getCollection(this, "sum_ai");
                    aiUtils(this);
                }
                break;
            case R.id.btnLogin:
                MineFragment.loginNoPop(context);
                break;
            // Does the same as a press on the home tab: checks main_rb, which runs
            // onCheckedChanged, and posts "切换回首页".
            case R.id.ivShow:
                ((RadioButton) rgTab.findViewById(R.id.main_rb)).setChecked(true);
                EventBus.getDefault().post(new MessageEvent("切换回首页", ""));
                break;
        }
    }

    /**
     * IM
     */

    private void initChat() {
        // Runs only for a logged-in user, after getImToken has stored a new token. When both the
        // IM id and the token are present it connects, copies both into the "config" preferences
        // and starts the call client under the same id. Whether or not it connected, it then
        // installs the user source, disconnects, and queues message 2, which reconnects from the
        // stored values 3000 ms later.
        if (((String) SpUtils.get(this, "isLogin", "")).equals("true")) {
            String junBanNumber = (String) SpUtils.get(this, "imUserId", "");
            String imToken = (String) SpUtils.get(this, "imToken", "");
            LogUtils.e("userId", "junBanNumber==" + junBanNumber);
            // Logs only whether the token is empty, never its value.
            LogUtils.e("imToken", "imToken==" + (TextUtils.isEmpty(imToken) ? "empty" : "set"));
            if (!TextUtils.isEmpty(imToken) && !TextUtils.isEmpty(junBanNumber)) {
                LogUtils.e("userId", "junBanNumber2==" + junBanNumber);
                LogUtils.e("imToken", "imToken2==set");
                boolean connect = ChatManagerHolder.gChatManager.connect(junBanNumber, imToken);
                LogUtils.e("isContent", "isContent==" + connect);
                getSharedPreferences("config", Context.MODE_PRIVATE)
                        .edit()
                        .putString("id", junBanNumber)
                        .putString("token", (String) SpUtils.get(this, "imToken", ""))
                        .apply();
                // the call core that chats call through, under the same IM id (LogOut de-inits it)
                PhoneClientService.getInstance().init(this, BaseUtil.BASE_URL, junBanNumber, new PhoneCallBack());
            }
            // Order matters here: the user source is installed before the disconnect, and the
            // delayed message 2 is what leaves the client connected again with the new
            // credentials.
            setImSouce();
            ChatManager.Instance().disconnect(true, false);
            postHandler.sendEmptyMessageDelayed(2, 3000);
        }
    }


    /**
     * Does nothing unless logged in. The user source is installed from the chat manager's work
     * handler. getUser answers from the local contact table when the user is found, and otherwise
     * starts a server lookup that saves the contact for later calls.
     */
    private void setImSouce() {
        if (((String) SpUtils.get(this, "isLogin", "")).equals("true")) {
            ChatManager.Instance().getWorkHandler().post(() -> ChatManagerHolder.gChatManager.setUserSource(new UserSource() {
                @Override
                public UserInfo getUser(String s) {
                    UserInfo userInfo = new UserInfo();
                    ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(s);
                    if (contactBean == null) {
                        // getPhone is asynchronous. The fields read below still hold an earlier
                        // lookup, or empty strings before any; the uid is the one asked for (the
                        // earlier lookup's id left a member who is no contact without an id, so
                        // the group member pickers looked up "" and never listed them). The fetched
                        // contact is saved to the database, so later calls for this user take the
                        // database branch.
                        getPhone(s);
                        userInfo.uid = s;
                        userInfo.name = name;
                        userInfo.displayName = name;
                        userInfo.portrait = image;
                        userInfo.mobile = phones;
                        userInfo.email = number;
                    } else {
                        // For a stored contact, the uid, names and portrait come from the contact
                        // row. The email field carries the JunbanNum value, and mobile is set only
                        // when the phone list has at least one entry, using the first.
                        userInfo.uid = contactBean.getUserId();
                        userInfo.name = contactBean.getNickName();
                        userInfo.displayName = contactBean.getNickName();
                        userInfo.portrait = contactBean.getAvatarPath();
                        if (contactBean.getPhone() != null && contactBean.getPhone().size() > 0) {
                            userInfo.mobile = contactBean.getPhone().get(0);
                        }
                        userInfo.email = contactBean.getJunbanNum();
                    }

                    return userInfo;
                }

                @Override
                public void modifyMyInfo(List<ModifyMyInfoEntry> list, GeneralCallback generalCallback) {

                }

                @Override
                public void searchUser(String s, SearchUserCallback searchUserCallback) {

                }
            }));
        }
    }

    /**
     * Fields written by the last successful getPhone reply; getUser copies them for users not yet
     * in the contact table.
     */
    private String phones = "";
    private String image = "";
    private String number = "";
    private String id = "";
    private String name = "";


    /**
     * Appends the user id straight to the contact check path and sends a GET. Only a reply with
     * code 1 updates the fields above and saves a ContactBean whose phone list holds that single
     * number; any other code changes nothing.
     */
    private void getPhone(String userids) {

        RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact + userids, UserPhoneBean.class, new RetrofitManager.AbstractResultHandler<UserPhoneBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(UserPhoneBean responseBean) {
                if (1 == responseBean.getCode()) {
                    phones = responseBean.getData().getPhone();
                    image = responseBean.getData().getAvatarUrl();
                    number = responseBean.getData().getJunbanNumber();
                    id = responseBean.getData().getId();
                    name = responseBean.getData().getNickname();

                    // This local name has the same value as the field just set, and hides it for
                    // the rest of the block.
                    String name = responseBean.getData().getNickname();
                    String sex = responseBean.getData().getSex() + "";
                    List<String> phone = new ArrayList<>();
                    phone.add(phones);
                    ContactBean bean = new ContactBean();
                    bean.setName(name);
                    bean.setPhone(phone);
                    bean.setAvatarPath(image);
                    bean.setJunbanNum(number);
                    bean.setSex(sex);
                    // The saved row takes the id from the reply, so getContactByUserId finds it
                    // later under the same user id.
                    bean.setUserId(id);
                    bean.setNickName(name);
                    Model.getInstance().getDbManager().getContactTableListDao().saveImContact(bean);
                }
            }
        });


    }


    /**
     * The no-argument Handler is created with the activity on the main thread, so every case runs
     * on the UI thread. Message 1 is sent by onResume, message 2 by initChat after 3000 ms, and
     * message 3 shows an error dialog.
     */
    private Handler postHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // The "app_start" statistic and the static time refresh happen only while
                    // MyApplication.aBoolean is set; the rest of the batch runs on every resume of
                    // a logged-in user.
                    if (MyApplication.aBoolean) {
                        time = CallFragment.getTime();
                        Collection.getCollection(context, "app_start");
                    }
                    // getShoushi comes first in the batch, so the unlock checks start before the
                    // version dialog, location fix and push alias work.
                    getShoushi();
                    getUserInfo();
                    getLatest();
                    EventBus.getDefault().post(new MessageEvent("音视频角标更新", "xiaomi"));
                    OpenPermissions.setCsService(context);
                    SplashActivity.notification(context, "cancel");
                    JzvdStd.goOnPlayOnResume();
                    setLocation();
                    setAliTag();
                    break;
                case 2:
                    // Reconnects with the stored IM id and token and copies them into the "config"
                    // preferences again. Unlike initChat it does not start the call client, so it
                    // depends on initChat having done that.
                    String junBanNumber = (String) SpUtils.get(MainNowActivity.this, "imUserId", "");
                    String imToken = (String) SpUtils.get(MainNowActivity.this, "imToken", "");
                    LogUtils.e("userId", "junBanNumber==" + junBanNumber);
                    LogUtils.e("imToken", "imToken==" + (TextUtils.isEmpty(imToken) ? "empty" : "set"));
                    if (!TextUtils.isEmpty(imToken) && !TextUtils.isEmpty(junBanNumber)) {
                        LogUtils.e("userId", "junBanNumber2==" + junBanNumber);
                        LogUtils.e("imToken", "imToken2==set");
                        boolean connect = ChatManagerHolder.gChatManager.connect(junBanNumber, imToken);
                        LogUtils.e("isContent", "isContent==" + connect);
                        getSharedPreferences("config", Context.MODE_PRIVATE)
                                .edit()
                                .putString("id", junBanNumber)
                                .putString("token", (String) SpUtils.get(MainNowActivity.this, "imToken", ""))
                                .apply();
                    }

                    break;
                case 3:
                    // SpUtils.contains tests only for the key, so a stored empty token still
                    // counts as present and no dialog appears.
                    if (!SpUtils.contains(context, "imToken")) {
                        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                                .setLayoutRes(R.layout.phone_dialog_more)
                                .setGravity(Gravity.CENTER)
                                .setDimAmount(0.6f)
                                .setScreenWidthAspect(MainNowActivity.this, 0.8f)
                                .setCancelOutside(false)
                                .setOnBindViewListener(new OnBindViewListener() {
                                    @Override
                                    public void bindView(BindViewHolder viewHolder) {
                                        viewHolder.setText(R.id.tvMsg, "用户信息错误，请退出重试");
                                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                tDialog.dismiss();
                                            }
                                        });
                                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // OK logs out, exits and restarts the app, in that
                                                // order; Cancel only closes the dialog.
                                                tDialog.dismiss();
                                                LogOut.logOut(context);
                                                exitAPP(context);
                                                restartApp(context);
                                            }
                                        });
                                    }
                                })
                                .create();
                        tDialog.show();
                    }

                    break;
            }

        }
    };

    /**
     * Refreshes the push alias at most once per period. With no "addAliasTime" stored it only
     * stores the current time. Otherwise, when the gap is large enough, it lists the aliases,
     * removes what was returned, fetches the notice alias from the server, adds it, and only then
     * saves the alias and a new time. A failure at any step leaves the old time, so the chain runs
     * again on the next resume.
     */
    private void setAliTag() {
        if (SpUtils.contains(context, "addAliasTime")) {
            String gType = "addAliasTime";
            String time_last = SpUtils.getString(context, gType, "");
            long size = CallListAdapter.getTimeCompareSize(CallFragment.getTime(), time_last);

            // The limit 60*60*24*10*1000 is 864,000,000, which still fits in an int (maximum
            // 2,147,483,647). It equals ten days if getTimeCompareSize returns milliseconds.
            if (size > 60 * 60 * 24 * 10 * 1000) {

                CloudPushService pushService = PushServiceFactory.getCloudPushService();

                pushService.listAliases(new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        // The string the list callback returned is passed to removeAlias
                        // unchanged.
                        pushService.removeAlias(s, new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {
                                RetrofitManager.sendGetRequest(Constant.GETCLIENTCONFIGINFO, aliBean.class, new RetrofitManager.AbstractResultHandler<aliBean>(context) {
                                    @Override
                                    public void onBeforeResult() {

                                    }

                                    @Override
                                    public void onAfterFailure() {

                                    }

                                    @Override
                                    public void onResult(aliBean dataBean) {

                                        // Only code 1 leads to adding an alias; any other reply
                                        // ends the chain without storing a new time.
                                        if (dataBean.getCode() == 1) {
                                            pushService.addAlias(dataBean.getData().getNoticeAlias(), new CommonCallback() {
                                                @Override
                                                public void onSuccess(String s) {
                                                    SpUtils.put(context, "addAlias", dataBean.getData().getNoticeAlias());
                                                    SpUtils.put(context, "addAliasTime", CallFragment.getTime());
                                                }

                                                @Override
                                                public void onFailed(String s, String s1) {

                                                }
                                            });
                                        }

                                    }
                                });

                            }

                            @Override
                            public void onFailed(String s, String s1) {

                            }
                        });
                    }

                    @Override
                    public void onFailed(String s, String s1) {

                    }
                });

            }
        } else {
            SpUtils.put(context, "addAliasTime", CallFragment.getTime());
        }
    }

    /**
     * Every resume of a logged-in user sends message 1 with no delay, so the startup batch runs on
     * the main looper after onResume returns, not inside it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (((String) SpUtils.get(context, "isLogin", "")).equals("true")) {
            postHandler.sendEmptyMessageDelayed(1, 0);
        }
    }

    private void getUserInfo() {
        RetrofitManager.sendGetRequest(Constant.SETTINGGETUSERINFO, GetSettingUserInfo.class, new RetrofitManager.AbstractResultHandler<GetSettingUserInfo>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(GetSettingUserInfo responseBean) {


            }


        });

    }

    /**
     * 最新版本
     */
    private void getLatest() {
        // Asks the server for the latest Android release. The first character of its version is
        // dropped with substring(1) and the rest is split on dots; only a three-part result is
        // compared with the local version, major, then minor, then patch. For example, server
        // "V3.2.0" against local "3.1.9" has equal majors and 2 > 1, so "version" becomes "true"
        // and showTishi runs. Equal versions store nothing, and a part that is not a number makes
        // Integer.parseInt throw.
        RetrofitManager.sendGetRequest(Constant.LATEST + "?platform=ANDROID", LatestBean.class, new RetrofitManager.AbstractResultHandler<LatestBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(LatestBean responseBean) {

                if (responseBean.getCode() == 1) {
                    // A success code with no data stops here, leaving "version" and versionNet
                    // unchanged.
                    if (responseBean.getData() == null) {
                        return;
                    }

                    versionNet = responseBean.getData().getVersion();
                    String[] strings = responseBean.getData().getVersion().substring(1, responseBean.getData().getVersion().length()).split("\\.");
                    if (strings.length == 3) {
                        String[] strings2 = version.split("\\.");
                        if (Integer.parseInt(strings[0]) < Integer.parseInt(strings2[0])) {
                            // A lower server part stores "false" and stops the comparison; only a
                            // higher part shows a dialog.
                            SpUtils.put(context, "version", "false");
                        } else if (Integer.parseInt(strings[0]) > Integer.parseInt(strings2[0])) {
                            SpUtils.put(context, "version", "true");
                            showTishi(responseBean.getData().getInfo(), responseBean.getData().getVersionTypeCode(), responseBean.getData().getUrl());
                        } else {
                            if (Integer.parseInt(strings[1]) < Integer.parseInt(strings2[1])) {
                                SpUtils.put(context, "version", "false");
                            } else if (Integer.parseInt(strings[1]) > Integer.parseInt(strings2[1])) {
                                SpUtils.put(context, "version", "true");
                                showTishi(responseBean.getData().getInfo(), responseBean.getData().getVersionTypeCode(), responseBean.getData().getUrl());
                            } else {
                                if (Integer.parseInt(strings[2]) < Integer.parseInt(strings2[2])) {
                                    SpUtils.put(context, "version", "false");
                                } else if (Integer.parseInt(strings[2]) > Integer.parseInt(strings2[2])) {
                                    SpUtils.put(context, "version", "true");
                                    showTishi(responseBean.getData().getInfo(), responseBean.getData().getVersionTypeCode(), responseBean.getData().getUrl());
                                }

                            }

                        }
                    }

                }

            }


        });
    }


    /**
     * 版本提醒
     */
    private void showTishi(String info, String versionTypeCode, String url) {
        // The server's type code chooses the dialog: "4" shows nothing, "1" forces the update, "2"
        // can be dismissed, and "3" is shown once per server version. Any other code shows
        // nothing. All of them reuse the tDialogs field.
        if (versionTypeCode.equals("4")) {

        } else if (versionTypeCode.equals("1")) {
            //强制提醒
            tDialogs = new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.version_dialog)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(MainNowActivity.this, 0.8f)
                    .setCancelableOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            viewHolder.setText(R.id.tvMsg, info);
                            ((TextView) viewHolder.getView(R.id.tvMsg)).setMovementMethod(ScrollingMovementMethod.getInstance());
                            // In the forced dialog Cancel is hidden and OK starts the update
                            // without closing the dialog, so it stays on screen.
                            viewHolder.getView(R.id.btnCancel).setVisibility(View.GONE);
                            viewHolder.getView(R.id.btnOk).setBackground(getResources().getDrawable(R.drawable.shape_bottom_15dp_7880e6));
                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VersionUpdat.initVersionUpdat(context, url);

                                }
                            });
                        }
                    })
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                            // Returning true consumes every key, including back, so the forced
                            // dialog cannot be closed from the keyboard either.
                            return true;
                        }
                    })
                    .create();
            // Checks the dialog just created before calling show.
            if (!tDialogs.isVisible()) {
                tDialogs.show();
            }
        } else if (versionTypeCode.equals("2")) {
            //不强制提醒
            tDialogs = new TDialog.Builder(getSupportFragmentManager())
                    .setLayoutRes(R.layout.version_dialog)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(MainNowActivity.this, 0.8f)
                    .setCancelableOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            viewHolder.setText(R.id.tvMsg, info);
                            ((TextView) viewHolder.getView(R.id.tvMsg)).setMovementMethod(ScrollingMovementMethod.getInstance());
                            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tDialogs.dismiss();
                                }
                            });
                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VersionUpdat.initVersionUpdat(context, url);
                                    tDialogs.dismiss();
                                }
                            });
                        }
                    })
                    .create();
            if (!tDialogs.isVisible()) {
                tDialogs.show();
            }
        } else if (versionTypeCode.equals("3")) {
            // For server version "V3.2.0" the stored marker is "V3.2.03"; once it matches, this
            // release's reminder is skipped.
            if (SpUtils.get(context, "versionTypeCode", "").equals(versionNet + "3")) {
                return;
            } else {
                //所有用户只提醒一次
                tDialogs = new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.version_dialog)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(MainNowActivity.this, 0.8f)
                        .setCancelableOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.setText(R.id.tvMsg, info);
                                ((TextView) viewHolder.getView(R.id.tvMsg)).setMovementMethod(ScrollingMovementMethod.getInstance());
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialogs.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        VersionUpdat.initVersionUpdat(context, url);
                                        tDialogs.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                if (!tDialogs.isVisible()) {
                    tDialogs.show();
                }
            }
            // The marker is written after the dialog is shown, so each reminder of type "3"
            // appears once per server version.
            SpUtils.put(context, "versionTypeCode", versionNet + "3");
        }
    }

    @Override
    protected void onDestroy() {
        // "isAlive" is cleared before super.onDestroy, so it reads false while teardown runs.
        SpUtils.put(context, "isAlive", false);
        LogUtils.i("MyMessageReceiver", "isalive=false");
        super.onDestroy();
        // Releases all video players and stops the AI popup's music and voice. A logged-in user
        // also gets the "app_end" statistic and another setCsService call.
        Jzvd.releaseAllVideos();
        PopAiWindow.stopMusic(null, "2");
        PopAiWindow.stopVoice();
        if (((String) SpUtils.get(context, "isLogin", "")).equals("true")) {
            Collection.getCollection(context, "app_end");
            OpenPermissions.setCsService(context);
        }

    }

    /**
     * Pausing pauses video and stops the popup's music and voice; a logged-in user also gets the
     * badge update event sent with "xiaomi".
     */
    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
        PopAiWindow.stopMusic(null, "2");
        PopAiWindow.stopVoice();
        if (((String) SpUtils.get(context, "isLogin", "")).equals("true")) {
            EventBus.getDefault().post(new MessageEvent("音视频角标更新", "xiaomi"));
        }

    }

    /**
     * Delivered on the main thread. "changeSelect2" checks the message tab and then falls into
     * "music_close"; the other types pass the event fields to the static PopAiWindow methods.
     * Types not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        switch (event.getType()) {
            case "changeSelect2":
                ((RadioButton) rgTab.findViewById(R.id.message_rb)).setChecked(true);
                // 切换到消息页后继续执行，同时关闭音乐
            case "music_close":
                PopAiWindow.stopMusic(null, "1");
                break;
            case "music_speak":
                PopAiWindow.setAdapter(event.getContect());
                break;
            case "music_play":
                PopAiWindow.startMusic(event.getContect(), event.getName());
                break;
            case "ai_phone":
                PopAiWindow.getPhone(event.getContect(), event.getName(), event.getPhone());
                break;
            case "stop":
                PopAiWindow.stopVoice();
                break;
        }

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneMessageEvent event) {
        // The event action text picks the handling. The first two close a showing AI popup before
        // handing off to Utility; an expired login only calls LogOut.
        switch (event.getAction()) {
            case "您已在其他设备登录":
                if (popAiWindow != null && popAiWindow.isShow()) {
                    popAiWindow.dissmissDialog();
                }
                Utility.logOutOther(MainNowActivity.this);
                break;
            case "该账号已被封停":
                if (popAiWindow != null && popAiWindow.isShow()) {
                    popAiWindow.dissmissDialog();
                }
                Utility.stopAccount(MainNowActivity.this);
                break;
            case "登录过期":
                LogOut.logOut(context);
                break;
        }
    }

    /**
     * Posts the location already stored in preferences, not a new fix. A missing key is sent as an
     * empty string, and the reply is ignored.
     */
    private void sendLocation() {
        Map<String, Object> params = new HashMap<>();
        params.put("city", SpUtils.get(context, "city", ""));//城市
        params.put("latitude", SpUtils.get(context, "lat", ""));//纬度
        params.put("longitude", SpUtils.get(context, "lng", ""));//经度
        params.put("province", SpUtils.get(context, "getProvince", ""));//省份
        params.put("region", SpUtils.get(context, "getDistrict", ""));//区域

        RetrofitManager.sendPostRequestJson(Constant.LOCATIONSAVE, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(ExampleResult responseBean) {
            }
        });
    }


    /**
     * Created again on each setLocation call that has the coarse location permission.
     */
    private LocationUtil locationUtil;
    /**
     * City of the latest fix or IP lookup; getWeather and getTodayWeather use it as the weather
     * area.
     */
    private String city = "";
    private LinearLayout llJieshao;
    /**
     * Runs the delayed jumps posted by onNewIntent.
     */
    private Handler mHandler = new Handler();
    private QBadgeView qBadgeView;
    private TextView tvAi;
    /**
     * Holds the user information error dialog built by postHandler message 3.
     */
    TDialog tDialog;
    /**
     * Shared by the version dialogs and the fingerprint dialog; whichever was built last is held
     * here.
     */
    TDialog tDialogs;
    /**
     * Once true, getShoushi skips its unlock prompts; fingerprint success and the "校验过解锁设置手势指纹了"
     * event set it, and loadTask1 clears it.
     */
    private boolean showTishi1 = false;
    private TextView tv_2;

    /**
     * Only coarse location permission is checked. With it, a single fix is taken and handled in
     * the callback; without it, or when the fix fails with a code that allows it, the city is
     * taken from the IP lookup in getCityName.
     */
    private void setLocation() {

        boolean granted = SoulPermission.getInstance().checkSinglePermission(Manifest.permission.ACCESS_COARSE_LOCATION).isGranted();
        if (granted) {
            locationUtil = new LocationUtil();
            locationUtil.isOnceLocation(true);

            locationUtil.startLocate(this);
            locationUtil.setLocationCallBack((errorCode, errorInfo, locationType, aMapLocation) -> {
                LogUtils.e("aMapLocation", "aMapLocation============" + aMapLocation.getErrorCode());
                if (aMapLocation.getErrorCode() == 0) {
                    city = aMapLocation.getCity();

                    // A previous fix exists, so the straight-line distance to it is measured and
                    // the new one is uploaded only beyond 500 m; a 300 m move is not uploaded. The
                    // stored lat and lng are overwritten below on every success, so the next check
                    // measures from this fix, whether or not it was uploaded.
                    if (!((String) SpUtils.get(this, "lng", "")).equals("")) {
                        LatLng mapStart = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        double mapStartlatitude = Double.parseDouble((String) SpUtils.get(this, "lat", ""));// 获取纬度
                        double mapStartlongitude = Double.parseDouble((String) SpUtils.get(this, "lng", ""));// 获取经度
                        LatLng bId = new LatLng(mapStartlatitude, mapStartlongitude);
                        float distance = AMapUtils.calculateLineDistance(bId, mapStart);
                        if (distance > 500) {
                            postLocation(aMapLocation.getCity(), aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getProvince(), aMapLocation.getDistrict());
                        }
                    } else {
                        // With no stored longitude this is the first fix, so it is uploaded at
                        // once.
                        postLocation(aMapLocation.getCity(), aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getProvince(), aMapLocation.getDistrict());
                    }
                    SpUtils.put(this, "poiName", aMapLocation.getPoiName());
                    SpUtils.put(this, "city", aMapLocation.getCity());
                    SpUtils.put(this, "lat", aMapLocation.getLatitude());
                    SpUtils.put(this, "lng", aMapLocation.getLongitude());
                    SpUtils.put(this, "getProvince", aMapLocation.getProvince());
                    SpUtils.put(this, "getDistrict", aMapLocation.getDistrict());
                    SpUtils.put(this, "getCityCode", aMapLocation.getCityCode());
                    SpUtils.put(this, "getAdCode", aMapLocation.getAdCode());
                    // The "arround" keys are filled only while "arroundPoiName" is empty, so once
                    // set they keep the first position.
                    if (TextUtils.isEmpty(SpUtils.get(this, "arroundPoiName", "") + "")) {
                        SpUtils.put(this, "arroundPoiName", aMapLocation.getPoiName());
                        SpUtils.put(this, "arroundCity", aMapLocation.getCity());
                        SpUtils.put(this, "arroundlat", aMapLocation.getLatitude());
                        SpUtils.put(this, "arroundlng", aMapLocation.getLongitude());
                    }

                    // getWeather reads the city field set above. The live weather search for the
                    // same city runs alongside it and posts the temperature as "获取到天气信息了" on
                    // success.
                    getWeather();
                    WeatherSearchQuery mquery = new WeatherSearchQuery(aMapLocation.getCity(), WeatherSearchQuery.WEATHER_TYPE_LIVE);
                    WeatherSearch mweathersearch = new WeatherSearch(this);
                    mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
                        @Override
                        public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
                            if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                                if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                                    LocalWeatherLive weatherlive = localWeatherLiveResult.getLiveResult();
                                    EventBus.getDefault().post(new MessageEvent("获取到天气信息了", weatherlive.getTemperature()));
                                }
                            }
                        }

                        @Override
                        public void onWeatherForecastSearched(LocalWeatherForecastResult weatherForecastResult, int rCode) {

                        }
                    });
                    mweathersearch.setQuery(mquery);
                    mweathersearch.searchWeatherAsyn();//异步搜索
                    // Sticky posts reach subscribers that register later as well. Only the "1"
                    // variant hides llJieshao in onEvent(MessageEvent).
                    EventBus.getDefault().postSticky(new MessageEvent("获取到位置信息了", ""));
                    EventBus.getDefault().postSticky(new MessageEvent("获取到位置信息了1", ""));
                } else {
                    //方案二 百度ip接口
                    if (aMapLocation.getErrorCode() != 4) {
                        getCityName();
                    }
                }
            });
            // Called when locating fails; a nonzero code falls back to the IP lookup.
            locationUtil.setLocationFailCallBack(errorCode -> {
                if (errorCode != 0) {
                    getCityName();
                }

            });
        } else {
            //方案二 百度ip接口
            getCityName();
        }

    }

    /**
     * Fetches weather when no "date" is stored, when the stored date is not today, or when the
     * city differs from "wearthercity". The same day and the same city send no request. Every call
     * here passes type "1".
     */
    private void getWeather() {
        String time = getNowDate();
        if (TextUtils.isEmpty((String) SpUtils.get(context, "date", ""))) {
            getTodayWeather("今天天气" + city, "1");
        } else {
            if (!time.equals(SpUtils.get(context, "date", ""))) {
                getTodayWeather("今天天气" + city, "1");
            } else {
                if (!city.equals(SpUtils.get(context, "wearthercity", ""))) {
                    getTodayWeather("今天天气" + city, "1");
                }
            }
        }
    }

    /**
     * A new SimpleDateFormat per call. The "yyyy/MM/dd" form is compared as text with the stored
     * "date" and "todayDate".
     */
    private String getNowDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    /**
     * 天气
     */
    private void getTodayWeather(String string, String type) {

        // Sends the area, the stored coordinates and the query text as JSON.
        Map<String, Object> params = new HashMap<>();
        params.put("area", city);
        params.put("lng", SpUtils.getString(context, "lng", ""));
        params.put("lat", SpUtils.getString(context, "lat", ""));
        params.put("content", string);
        HttpHeaders headers = new HttpHeaders();
        //请求头是  Authorization ,登录成功得到的 token
        if (((String) SpUtils.get(MyApplication.getContext(), "isLogin", "")).equals("true")) {
            headers.put("Authorization", SpUtils.get(MyApplication.getContext(), "access_token", "") + "");
        } else {
            headers.put("Authorization", "ZGN5X2FkbWluX2NsaWVudDoxMjM0NTY=");
        }
        headers.put("Device-Id", SpUtils.get(MyApplication.getContext(), "deviceId", "") + "");
        headers.put("platform", "ANDROID");
        headers.put("App-Name", "junban");
        // The version header is a constant string and is not read from the installed package.
        headers.put("version", "V3.1.4");
        String json = new Gson().toJson(params);

        OkGo.<String>post(CommonService.getTodayWeather)
                .tag(this)
                .upJson(json)
                .headers(headers)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            LogUtils.e("getWeather13", jsonObject.toString());
                            if (1 == jsonObject.getInt("code")) {
                                // Only a type other than "other" stores the weather fields.
                                if (!type.equals("other")) {
                                    SpUtils.put(context, "img", jsonObject.getJSONObject("data").getString("img"));
                                    SpUtils.put(context, "wearthercity", city);
                                    SpUtils.put(context, "tempRange", jsonObject.getJSONObject("data").getString("tempRange"));
                                    SpUtils.put(context, "wind", jsonObject.getJSONObject("data").getString("wind"));
                                    SpUtils.put(context, "humidity", jsonObject.getJSONObject("data").getString("humidity"));
                                    SpUtils.put(context, "weather", jsonObject.getJSONObject("data").getString("weather"));
                                    SpUtils.put(context, "temp", jsonObject.getJSONObject("data").getString("temp"));
                                    // "date" is written last. If any getString throws, the
                                    // JSONException is caught and the date keeps its old value, so
                                    // the next getWeather asks again.
                                    SpUtils.put(context, "date", getNowDate());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request shows a network toast; nothing is stored.
                        super.onError(response);
                        ToastUtils.show(context, "发送请求失败，请检查网络连接");

                    }
                });
    }

    /**
     * Asks an IP location endpoint for the city at content.address_detail.city and stores it in
     * the field and in the "city" preference, then runs getWeather. It posts only the sticky event
     * without "1", so llJieshao stays visible. A JSON error is printed, and a request error does
     * nothing.
     */
    private void getCityName() {
        OkGo.<String>post("https://api.map.baidu.com/location/ip?ak=YOUR_BAIDU_AK")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String city = jsonObject.getJSONObject("content").getJSONObject("address_detail").getString("city");
                            MainNowActivity.this.city = city;
                            SpUtils.put(MainNowActivity.this, "city", city);
                            getWeather();
                            EventBus.getDefault().postSticky(new MessageEvent("获取到位置信息了", ""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });

    }


    /**
     * 上传位置信息
     */
    private void postLocation(String city, double latitude, double longitude, String province, String region) {
        // Uploads the fresh fix passed in by setLocation; the reply is ignored.
        Map<String, Object> params = new HashMap<>();
        params.put("city", city);//城市
        params.put("latitude", latitude);//纬度
        params.put("longitude", longitude);//经度
        params.put("province", province);//省份
        params.put("region", region);//区域

        RetrofitManager.sendPostRequestJson(Constant.LOCATIONSAVE, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(ExampleResult responseBean) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back posts "隐藏权限提醒" and opens the home screen in a new task, so this activity stays
        // alive in the background instead of finishing; returning true marks the key as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new MessageEvent("隐藏权限提醒", ""));
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }


    @Override
    public void onBackPressed() {
        // The video player may consume back first; only when it does not does the normal back
        // handling run.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Each check below is a separate if, so one event runs only the branch whose type it
        // matches.
        if (event.getType().equals("校验过解锁设置手势指纹了")) {
            showTishi1 = true;
        }
        if (event.getType().equals("获取到位置信息了1")) {
            llJieshao.setVisibility(View.GONE);
        }
        if (event.getType().equals("web跳转1")) {
            ((RadioButton) rgTab.findViewById(R.id.main_rb)).setChecked(true);
            EventBus.getDefault().post(new MessageEvent("web跳转", ""));
        }
        if (event.getType().equals("监听APP锁屏")) {
            Collection.getCollection(context, "app_end");
        }

        if (event.getType().equals("更换手机号成功")) {
            startActivity(new Intent(context, OtherLoginActivity.class));
        }
        // "555" shows the forced update dialog with the event content as its text and a fixed
        // download address.
        if (event.getType().equals("555")) {
            showTishi(event.getContect(), "1", "https://downloads.example/app/release.apk");
        }


    }


    /**
     * 登录成功获取
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // Sticky, so a login event posted before this activity registered still arrives. On
        // "登录成功结束当前页" it fetches the IM auto-delete minutes, calls setCsService and starts
        // loadTask1 in the background.
        if (event.getType().equals("登录成功结束当前页")) {
            getIMnite();
            OpenPermissions.setCsService(context);
            loadTask1();
        }

    }


    /**
     * Runs on a GlobalThreadPools thread: it clears showTishi1, requests the IM token (whose reply
     * leads to initChat), uploads the stored location and posts "更新个人信息".
     */
    private void loadTask1() {
        //创建任务对象
        Runnable task = new Runnable() {
            @Override
            public void run() {
                showTishi1 = false;
                getImToken();
                sendLocation();
                EventBus.getDefault().post(new MessageEvent("更新个人信息", ""));
            }
        };
        GlobalThreadPools.getInstance().execute(task);
    }


    /**
     * If the server reports no JunBanNumber for the user, GenderActivity opens; any other reply
     * does nothing.
     */
    public void getSex() {
        RetrofitManager.sendGetRequest(Constant.GETUSERINFO, GetUserInfo.class, new RetrofitManager.AbstractResultHandler<GetUserInfo>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onResult(GetUserInfo responseBean) {
                if (responseBean.getCode() == 1) {
                    if (TextUtils.isEmpty(responseBean.getData().getJunBanNumber())) {
                        startActivity(new Intent(context, GenderActivity.class));
                    }
                }
            }
        });
    }

    /**
     * 权限申请
     */
    public void requestPermission() {
        // The drive screen opens only when the check returns true; request code 1315 goes to
        // CheckLocationPermissionUtil.
        boolean isOK = CheckLocationPermissionUtil.checkLocationPermission(this, null, 1315);
        if (isOK) {
            startActivity(new Intent(this, AroundDriveFirstActivity.class).putExtra("type", "type"));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 887 calls setPermission; other results are passed to super and nothing
        // more.
        if (requestCode == 887) {
            setPermission();
        }
    }

    private void setPermission() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs only when focus is gained and isOpenWeathy is set. The flag is cleared first, so
        // later focus changes do not show the popup again. A user who is not logged in gets the
        // login prompt; otherwise the weather tip popup opens 300 px above the screen height and
        // today's date is stored.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (isOpenWeathy) {//在当前窗口聚焦的时候弹窗
                isOpenWeathy = false;

                if (!((String) SpUtils.get(this, "isLogin", "")).equals("true")) {
                    MineFragment.loginNoPop(this);
                } else {
                    Display defaultDisplay = getWindowManager().getDefaultDisplay();
                    //屏幕尺寸
                    Point size = new Point();
                    defaultDisplay.getSize(size);
                    int x = size.x;
                    int y = size.y;

                    popAiWindow = new PopAiWindow();
                    popAiWindow.popShow(this, y - 300, "tip", "今日天气");
                    SpUtils.put(this, "todayDate", nowdate);
                }


            }
        }
    }

    /**
     * Static so other activities can open the AI popup through it. The popup sits at the screen
     * height minus 300 (2340 gives 2040). If "todayDate" already equals nowdate the normal popup
     * opens; otherwise the weather tip opens and today is stored, so the tip appears once per day.
     * nowdate is empty until initView has run.
     */
    public static void aiUtils(FragmentActivity fragmentActivity) {
        if (!((String) SpUtils.get(fragmentActivity, "isLogin", "")).equals("true")) {
            MineFragment.loginNoPop(fragmentActivity);
        } else {
            Display defaultDisplay = fragmentActivity.getWindowManager().getDefaultDisplay();
            //屏幕尺寸
            Point size = new Point();
            defaultDisplay.getSize(size);
            int x = size.x;
            int y = size.y;
            popAiWindow = new PopAiWindow();
            if (nowdate.equals(SpUtils.get(fragmentActivity, "todayDate", ""))) {
                popAiWindow.popShow(fragmentActivity, y - 300, "normal", "");
            } else {
                popAiWindow.popShow(fragmentActivity, y - 300, "tip", "今日天气");
                SpUtils.put(fragmentActivity, "todayDate", nowdate);
            }
        }
    }


    /**
     * Reads per-user flags from the unlocking table for the stored "userId"; "1" means set. When
     * getJunxun is "1" and showTishi1 is false, GestureLoginActivity opens if getShoushiKaiguan is
     * "1", and on API 23 and later the fingerprint check starts if getFingerUn is "1"; both can
     * start on the same resume.
     */
    private void getShoushi() {

        boolean isJunxun = Model.getInstance().getDbManager().getUnlockingTableDao().getJunxun(SpUtils.get(context, "userId", "") + "").equals("1");
        if (isJunxun && !showTishi1) {
            boolean kaiguan = Model.getInstance().getDbManager().getUnlockingTableDao().getShoushiKaiguan(SpUtils.get(context, "userId", "") + "").equals("1");
            if (kaiguan) {
                startActivity(new Intent(context, GestureLoginActivity.class).putExtra("type", "jiaoyan"));
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The manager is fetched here before setOpenFinger runs; setOpenFinger reads this
                // field.
                manager = getSystemService(FingerprintManager.class);
                boolean isOpenFinger = Model.getInstance().getDbManager().getUnlockingTableDao().getFingerUn(SpUtils.get(context, "userId", "") + "").equals("1");
                if (isOpenFinger) {
                    setOpenFinger();
                }

            }


        }

    }

    /**
     * Set in getShoushi. The signal cancels the current fingerprint scan and is cleared by every
     * path that ends it.
     */
    private FingerprintManager manager;
    CancellationSignal mCancellationSignal;

    /**
     * Returns with a toast when the manager is missing, has no hardware or has no enrolled
     * fingerprint. Otherwise it shows the fingerprint dialog, captures it in a local, and starts a
     * scan whose callbacks close that dialog.
     */
    private void setOpenFinger() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (manager == null) {
            ToastUtils.show(context, "尚未录入指纹，请在手机设置中设置指纹");
            return;
        }

        if (!manager.isHardwareDetected()) {
            ToastUtils.show(context, "没有指纹识别功能");
            return;
        }

        if (!manager.hasEnrolledFingerprints()) {
            ToastUtils.show(context, "尚未录入指纹，请在手机设置中设置指纹");
            return;
        }
        showTishi1();
        final TDialog fingerDialog = tDialogs;
        FingerprintManager.AuthenticationCallback mSelfCancelled = new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                // Only error 7 shows its message as a toast; every error closes the dialog and
                // cancels the scan.
                if (errMsgId == 7) {
                    ToastUtils.show(context, errString.toString());
                }

                // tDialogs is also used for the version dialogs. These callbacks dismiss only the
                // fingerprint dialog created above.
                fingerDialog.dismiss();
                if (mCancellationSignal != null) {
                    mCancellationSignal.cancel();
                    mCancellationSignal = null;
                }

            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                // Success sets showTishi1, so later resumes skip the unlock prompts until
                // loadTask1 clears it.
                showTishi1 = true;
                fingerDialog.dismiss();
                ToastUtils.show(context, "验证成功");


            }

            @Override
            public void onAuthenticationFailed() {
                ToastUtils.show(context, "匹配失败,请重试");

            }
        };
        // A new signal for each scan. It is authenticated with no crypto object, flag 0 and no
        // handler, so the platform delivers the callbacks on the main looper.
        mCancellationSignal = new CancellationSignal();
        manager.authenticate(null, mCancellationSignal, 0, mSelfCancelled, null);// 第三个参数flag直接传0
    }


    /**
     * Builds the fingerprint dialog into tDialogs. Cancel and the dismiss listener both cancel the
     * current scan, so the scan stops whenever the dialog closes.
     */
    private void showTishi1() {
        tDialogs = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.finger_dialog)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(MainNowActivity.this, 0.8f)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mCancellationSignal != null) {
                                    mCancellationSignal.cancel();
                                    mCancellationSignal = null;
                                }
                                tDialogs.dismiss();
                            }
                        });
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mCancellationSignal != null) {
                            mCancellationSignal.cancel();
                            mCancellationSignal = null;
                        }
                    }
                })

                .create();
        tDialogs.show();
    }

    /**
     * While pushAllowJump is true, the detail URL gets messageConfigId if present, else
     * messageInfoId, else no query. The server reply is then sent to PushJumpUtil. A launch
     * without push extras still sends the bare request.
     */
    private void initPush(Intent intent) {
        if (pushAllowJump) {
            String messageConfigId = intent.getStringExtra("messageConfigId");
            String messageInfoId = intent.getStringExtra("messageInfoId");
            String url = Constant.QUERYMESSAGEJUMPDETAIL;
            if (!TextUtils.isEmpty(messageConfigId)) {
                url += ("?messageConfigId=" + messageConfigId);
            } else if (!TextUtils.isEmpty(messageInfoId)) {
                url += ("?messageInfoId=" + messageInfoId);
            }
            RetrofitManager.sendGetRequest(url, MessageDetailResultBean.class, new RetrofitManager.AbstractResultHandler<MessageDetailResultBean>(context) {
                @Override
                public void onBeforeResult() {

                }

                @Override
                public void onAfterFailure() {
                }

                @Override
                public void onResult(MessageDetailResultBean responseBean) {
                    LogUtils.e("openPush", "from main now activity");
                    PushJumpUtil.getInstance().jumpByTag(context, responseBean.getData());
                }
            });

            // Blocks further calls for 500 ms, so a second intent arriving just after one is being
            // handled, for example from initLoad and then onNewIntent, does not jump twice.
            pushAllowJump = false;
            new Thread(() -> {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                pushAllowJump = true;
            }).start();
        }
    }

    private void getIMnite() {
        // Stores 3 first so a value exists if the request fails; a code 1 reply replaces it with
        // the server's minutes.
        SpUtils.put(MyApplication.getContext(), "imMinite", 3);
        RetrofitManager.sendGetRequest(CommonService.IMSetting, ImMinuteBean.class, new RetrofitManager.AbstractResultHandler<ImMinuteBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(ImMinuteBean responseBean) {
                if (1 == responseBean.getCode()) {
                    SpUtils.put(MyApplication.getContext(), "imMinite", responseBean.getData().getImAutoDeleteMinutes());
                }
            }
        });
    }

    /**
     * Gate for initPush; a short-lived thread sets it back to true 500 ms after each use.
     */
    private boolean pushAllowJump = true;

    /**
     * Sends the chat client id as a query parameter. A code 1 reply stores the token and runs
     * initChat; any other code leaves the old token and does not connect.
     */
    private void getImToken() {
        LogUtils.e("=======getClientId", ChatManager.Instance().getClientId());
        RetrofitManager.sendGetRequest(CommonService.IMTOKEN + "?clientId=" + ChatManager.Instance().getClientId(), ImTokenBean.class, new RetrofitManager.AbstractResultHandler<ImTokenBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(ImTokenBean responseBean) {
                if (1 == responseBean.getCode()) {
                    SpUtils.put(MainNowActivity.this, "imToken", responseBean.getData().getToken());
                    initChat();
                }
            }
        });
    }
}
