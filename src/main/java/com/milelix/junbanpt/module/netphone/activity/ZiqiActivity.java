/*
 * Builds one permission guide screen from two intent extras. initLoad reads type and
 * typeChangshang, then fills the title, the instructions and the video from them. A tap on the
 * setting button starts the system page that settingsIntent picks for type. initLoad uses the
 * views bound in initView, so initView has to run first. The video is released when the screen
 * pauses, and back goes to the player before it closes the screen.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.utils.CommonService;

/**
 * Guide for one permission the free calls need, opened from NetPhonePermisActivity with "type"
 * (the permission: "通知", "hengfu" banner notifications, "锁屏显示", "悬浮窗", "自启动",
 * "后台耗电管理", "tanchuan" pop-up from background) and "typeChangshang" (the phone maker:
 * "isHuawei", "isVivo", "isXiaomi", "isOppo"). It says what to switch on, plays the maker's guide
 * video and opens the matching system settings page.
 */
public class ZiqiActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlBack;
    private TextView title;
    private TextView tvContent;
    private TextView tvSetting;
    private JzvdStd jzVideo;
    /**
     * Defaults to "" so the switches on type and typeChangshang never meet null, which a String
     * switch would throw on.
     */
    private String type = "";
    private String typeChangshang = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_ziqi;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        tvContent = findViewById(R.id.tvContent);
        tvSetting = findViewById(R.id.tvSetting);
        jzVideo = findViewById(R.id.jzVideo);
        rlBack.setOnClickListener(this);
        tvSetting.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        // A missing extra keeps the "" default. type then names nothing known, so the title is
        // empty and the settings button opens the app details page.
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        if (getIntent().getStringExtra("typeChangshang") != null) {
            typeChangshang = getIntent().getStringExtra("typeChangshang");
        }
        title.setText(permissionName());
        tvContent.setText("为保证能及时接听来电，请在系统设置中为君办开启“" + permissionName() + "”。\n"
                + "点击下方“去设置”，在打开的页面中找到君办并打开对应开关，可参照视频操作。");
        String video = guideVideo();
        // An unknown or missing maker key leaves no guide video, so the player is hidden rather
        // than set up with nothing.
        if (video == null) {
            jzVideo.setVisibility(View.GONE);
        } else {
            jzVideo.setUp(video, permissionName());
        }
    }

    /**
     * Two codes become readable labels; any other type, such as "悬浮窗", is already the label and is
     * shown as is.
     */
    private String permissionName() {
        switch (type) {
            case "hengfu":
                return "横幅通知";
            case "tanchuan":
                return "后台弹出界面";
            default:
                return type;
        }
    }

    private String guideVideo() {
        switch (typeChangshang) {
            case "isHuawei":
                return CommonService.HUAWEIVIDEO;
            case "isVivo":
                return CommonService.VIVOVIDEO;
            case "isOppo":
                return CommonService.OPPOVIDEO;
            case "isXiaomi":
                return CommonService.XIAOMIVIDEO;
            default:
                return null;
        }
    }

    /**
     * The settings page for the permission; the app's details page where the system has no
     * dedicated one (auto-start and background pop-ups are maker-specific).
     */
    private Intent settingsIntent() {
        Uri packageUri = Uri.parse("package:" + getPackageName());
        switch (type) {
            case "通知":
            case "hengfu":
            case "锁屏显示":
                // The per-app notification page exists from API 26; on older systems the break
                // falls through to the app details page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                }
                break;
            case "悬浮窗":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Overlay permission is granted per app, so the page is opened for this
                    // package.
                    return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
                }
                break;
            case "后台耗电管理":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // This page lists all apps and takes no package.
                    return new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                }
                break;
            default:
                break;
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvSetting:
                try {
                    // A settings page that some systems lack throws here, and the app details page
                    // is opened instead.
                    startActivity(settingsIntent());
                } catch (Exception e) {
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + getPackageName())));
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // True means the player used the press itself, so the screen stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
