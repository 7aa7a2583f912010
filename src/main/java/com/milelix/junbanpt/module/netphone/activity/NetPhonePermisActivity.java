/*
 * Shows a per-maker permission guide with four rows: it sets the row titles, marks the first three
 * rows "已开启" (on) or "待开启" (to enable), and sends taps either to ZiqiActivity or to the
 * battery-optimization request. initView wires the views and, on M and above, turns
 * OpenPermissions.checkPhoneFirm into the type string that every later step branches on. getPer
 * runs on each resume, so the statuses are read again after the user comes back from a settings
 * screen. onClick decides whether to act by reading back the status text that getPer wrote, so the
 * two methods must agree on the exact "已开启" string.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.permissions.OpenPermissions;
import com.milelix.junbanpt.utils.permissions.utils.PermissionUtil;

/**
 * 权限管理
 */
public class NetPhonePermisActivity extends BaseActivity implements View.OnClickListener {
    private TextView title, rightBtn;
    private ImageView rightBtnImage;
    private RelativeLayout rlBack;
    private ImageView ivImage;
    /**
     * The five tappable rows. rlTanye, together with the divider v1, is made visible only in the
     * isHuawei branch of getPer and is never hidden in code, so for other makers its visibility
     * comes from the layout.
     */
    private RelativeLayout rlTanye, rlNotice, rlXuanfu, rlDianliang, rlZiqidong;
    private View v1;
    /**
     * tv11, tv22 and tv33 hold the status of rows one to three, and tv1 to tv4 hold the four row
     * titles; row four has no status view.
     */
    private TextView tv11, tv22, tv33, tv1, tv2, tv3, tv4;
    /**
     * Stays "" below M and for any firm not matched below. In that case the rows take the plain
     * Android checks and guides of the "isOppo" branches.
     */
    private String type = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_phone_permis;
    }

    @Override
    public void initView() {
        ivImage = (ImageView) findViewById(R.id.ivImage);
        rlTanye = (RelativeLayout) findViewById(R.id.rlTanye);
        v1 = findViewById(R.id.v1);
        tv11 = (TextView) findViewById(R.id.tv11);
        tv22 = (TextView) findViewById(R.id.tv22);
        tv33 = (TextView) findViewById(R.id.tv33);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);

        title = (TextView) findViewById(R.id.title);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        rightBtnImage = (ImageView) findViewById(R.id.right_btn_image);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlNotice = (RelativeLayout) findViewById(R.id.rlNotice);
        rlXuanfu = (RelativeLayout) findViewById(R.id.rlXuanfu);
        rlDianliang = (RelativeLayout) findViewById(R.id.rlDianliang);
        rlZiqidong = (RelativeLayout) findViewById(R.id.rlZiqidong);
        // The back row and the five permission rows all share this activity's onClick, which tells
        // them apart by view id.
        rlBack.setOnClickListener(this);
        rlTanye.setOnClickListener(this);
        rlNotice.setOnClickListener(this);
        rlXuanfu.setOnClickListener(this);
        rlDianliang.setOnClickListener(this);
        rlZiqidong.setOnClickListener(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // checkPhoneFirm is called again for each comparison. "honor" and "TDTech" fold into
            // isHuawei, so they get the same titles, checks and guide keys. An "isMeizu" result
            // matches an empty branch and leaves type as "".
            if (OpenPermissions.checkPhoneFirm().equals("isHuawei") ||
                    OpenPermissions.checkPhoneFirm().equals("honor")
                    || OpenPermissions.checkPhoneFirm().equals("TDTech")
            ) {
                type = "isHuawei";
            } else if (OpenPermissions.checkPhoneFirm().equals("isXiaomi")) {
                type = "isXiaomi";
            } else if (OpenPermissions.checkPhoneFirm().equals("isOppo")) {
                type = "isOppo";
            } else if (OpenPermissions.checkPhoneFirm().equals("isVivo")) {
                type = "isVivo";
            } else if (OpenPermissions.checkPhoneFirm().equals("isMeizu")) {
            }
        }
    }

    @Override
    public void initLoad() {
        title.setText("权限管理");

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than once at creation means a permission granted in system
        // settings shows as "已开启" when the user returns.
        getPer();
    }

    /**
     * Picks the row titles by type, then only on O and above computes the three statuses: "待开启" in
     * side5e69f7 or "已开启" in color_9. Below O only the titles change, and the status views keep
     * whatever text they already have.
     */
    private void getPer() {
        if (type.equals("isHuawei")) {
            v1.setVisibility(View.VISIBLE);
            rlTanye.setVisibility(View.VISIBLE);
            tv1.setText("横幅通知");
            tv2.setText("悬浮窗");
            tv3.setText("电量优化");
            tv4.setText("自启动、后台活动");
            // getSystemService can return null, which is why the channel lookup is guarded; a null
            // manager leaves the channel null and row one reads as on.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (notificationManager != null) {
                    // getNotificationChannel returns null when no channel with this id exists, and
                    // that case also counts as on.
                    notificationChannel = notificationManager.getNotificationChannel("high_system");
                }
                // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT. Only that exact level
                // marks banners as to-enable; for example, importance 4 (HIGH) or a missing
                // channel gives "已开启".
                if (notificationChannel != null && notificationChannel.getImportance() == 3) {
                    tv11.setText("待开启");
                    tv11.setTextColor(getResources().getColor(R.color.side5e69f7));
                } else {
                    tv11.setText("已开启");
                    tv11.setTextColor(getResources().getColor(R.color.color_9));
                }
                if (!PermissionUtil.hasPermission(context)) { // 未开启悬浮窗权限
                    tv22.setText("待开启");
                    tv22.setTextColor(getResources().getColor(R.color.side5e69f7));
                } else {
                    tv22.setText("已开启");
                    tv22.setTextColor(getResources().getColor(R.color.color_9));
                }
                // The battery-optimization row uses this same live check in every branch, and
                // onClick repeats it before making a request.
                if (!OpenPermissions.isIgnoringBatteryOptimizations(context)) {
                    tv33.setText("待开启");
                    tv33.setTextColor(getResources().getColor(R.color.side5e69f7));
                } else {
                    tv33.setText("已开启");
                    tv33.setTextColor(getResources().getColor(R.color.color_9));
                }
            }
        } else if (type.equals("isVivo")) {
            tv1.setText("通知");
            tv2.setText("自启动、悬浮框...");
            tv3.setText("允许应用始终在后台运行");
            tv4.setText("后台耗电管理");
            // On Vivo, the app-wide notification switch feeds row two, not row one; row one is
            // judged from the channel alone.
            boolean isNotificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (notificationManager != null) {
                    notificationChannel = notificationManager.getNotificationChannel("high_system");
                }
                // Unlike the isHuawei branch, only importance 0 (IMPORTANCE_NONE, a blocked
                // channel) counts as to-enable here; every other level or a missing channel shows
                // as on.
                if (notificationChannel != null && notificationChannel.getImportance() == 0) {
                    tv11.setText("待开启");
                    tv11.setTextColor(getResources().getColor(R.color.side5e69f7));
                } else {
                    tv11.setText("已开启");
                    tv11.setTextColor(getResources().getColor(R.color.color_9));
                }
                // Row two is on only when all three checks are true. The && stops at the first
                // false, so the later OpenPermissions calls are then skipped.
                if (isNotificationEnabled && OpenPermissions.vivoLockStatus(context) && OpenPermissions.xiaomiXuanfu(context)) {
                    tv22.setText("已开启");
                    tv22.setTextColor(getResources().getColor(R.color.color_9));
                } else {
                    tv22.setText("待开启");
                    tv22.setTextColor(getResources().getColor(R.color.side5e69f7));
                }
                if (!OpenPermissions.isIgnoringBatteryOptimizations(context)) {
                    tv33.setText("待开启");
                    tv33.setTextColor(getResources().getColor(R.color.side5e69f7));
                } else {
                    tv33.setText("已开启");
                    tv33.setTextColor(getResources().getColor(R.color.color_9));
                }
            }
        } else if (type.equals("isXiaomi")) {
            tv1.setText("锁屏显示、悬浮窗...");
            tv2.setText("自启动");
            tv3.setText("允许应用始终在后台运行");
            tv4.setText("后台耗电管理");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Xiaomi's first row combines three OpenPermissions checks and needs all of them
                // true to read as on.
                if (OpenPermissions.xiaomiBackgroundStart(context) && OpenPermissions.xiaomiXuanfu(context) && OpenPermissions.xiaomiSuoping(context)) {
                    tv11.setText("已开启");
                    tv11.setTextColor(getResources().getColor(R.color.color_9));
                } else {
                    tv11.setText("待开启");
                    tv11.setTextColor(getResources().getColor(R.color.side5e69f7));
                }
                if (!OpenPermissions.xiaomiZiQiDong(context)) {
                    tv22.setText("待开启");
                    tv22.setTextColor(getResources().getColor(R.color.side5e69f7));
                } else {
                    tv22.setText("已开启");
                    tv22.setTextColor(getResources().getColor(R.color.color_9));
                }
                if (!OpenPermissions.isIgnoringBatteryOptimizations(context)) {
                    tv33.setText("待开启");
                    tv33.setTextColor(getResources().getColor(R.color.side5e69f7));
                } else {
                    tv33.setText("已开启");
                    tv33.setTextColor(getResources().getColor(R.color.color_9));
                }
            }
        } else {
            // Used for isOppo, the empty type below M, isMeizu and any unmatched firm.
            tv1.setText("通知");
            tv2.setText("悬浮窗");
            tv3.setText("允许应用始终在后台运行");
            tv4.setText("后台耗电管理");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // areNotificationsEnabled reflects the app-level notification switch, not any
                // single channel.
                boolean isNotificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
                if (!isNotificationEnabled) {
                    tv11.setText("待开启");
                    tv11.setTextColor(getResources().getColor(R.color.side5e69f7));
                } else {
                    tv11.setText("已开启");
                    tv11.setTextColor(getResources().getColor(R.color.color_9));
                }

                // Row two reuses the same OpenPermissions.xiaomiXuanfu check that the Vivo branch
                // uses, here on its own.
                if (!OpenPermissions.xiaomiXuanfu(context)) {
                    tv22.setText("待开启");
                    tv22.setTextColor(getResources().getColor(R.color.side5e69f7));
                } else {
                    tv22.setText("已开启");
                    tv22.setTextColor(getResources().getColor(R.color.color_9));
                }
                if (!OpenPermissions.isIgnoringBatteryOptimizations(context)) {
                    tv33.setText("待开启");
                    tv33.setTextColor(getResources().getColor(R.color.side5e69f7));
                } else {
                    tv33.setText("已开启");
                    tv33.setTextColor(getResources().getColor(R.color.color_9));
                }
            }
        }
    }

    /**
     * Rows go to ZiqiActivity with "type" as the guide key and "typeChangshang" as the firm key.
     * A row acts unless getPer last wrote "已开启" there (below O it writes no status).
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlNotice:
                if (!tv11.getText().toString().equals("已开启")) {
                    // Huawei opens the "hengfu" guide and Xiaomi opens "锁屏显示"; Vivo and all other
                    // types share the "通知" key and differ only in typeChangshang.
                    if (type.equals("isHuawei")) {
                        Intent mIntent = new Intent(context, ZiqiActivity.class);
                        mIntent.putExtra("type", "hengfu");
                        mIntent.putExtra("typeChangshang", type);
                        startActivity(mIntent);

                    } else if (type.equals("isVivo")) {
                        Intent mIntent = new Intent(context, ZiqiActivity.class);
                        mIntent.putExtra("type", "通知");
                        mIntent.putExtra("typeChangshang", type);
                        startActivity(mIntent);
                    } else if (type.equals("isXiaomi")) {
                        Intent mIntent = new Intent(context, ZiqiActivity.class);
                        mIntent.putExtra("type", "锁屏显示");
                        mIntent.putExtra("typeChangshang", type);
                        startActivity(mIntent);
                    } else {
                        // Covers isOppo and the empty type; ZiqiActivity receives "" as
                        // typeChangshang in the empty case.
                        Intent mIntent = new Intent(context, ZiqiActivity.class);
                        mIntent.putExtra("type", "通知");
                        mIntent.putExtra("typeChangshang", type);
                        startActivity(mIntent);
                    }
                } else {
                    ToastUtils.show(context, "权限已开启");
                }

                break;
            case R.id.rlXuanfu:
                // Vivo and Xiaomi both send the "自启动" key even though their row-two titles differ;
                // Huawei and the default branch send "悬浮窗".
                if (!tv22.getText().toString().equals("已开启")) {
                    if (type.equals("isHuawei")) {
                        Intent mIntent = new Intent(context, ZiqiActivity.class);
                        mIntent.putExtra("type", "悬浮窗");
                        mIntent.putExtra("typeChangshang", type);
                        startActivity(mIntent);

                    } else if (type.equals("isVivo")) {
                        Intent mIntent = new Intent(context, ZiqiActivity.class);
                        mIntent.putExtra("type", "自启动");
                        mIntent.putExtra("typeChangshang", type);
                        startActivity(mIntent);
                    } else if (type.equals("isXiaomi")) {
                        Intent mIntent = new Intent(context, ZiqiActivity.class);
                        mIntent.putExtra("type", "自启动");
                        mIntent.putExtra("typeChangshang", type);
                        startActivity(mIntent);
                    } else {
                        Intent mIntent = new Intent(context, ZiqiActivity.class);
                        mIntent.putExtra("type", "悬浮窗");
                        mIntent.putExtra("typeChangshang", type);
                        startActivity(mIntent);
                    }
                } else {
                    ToastUtils.show(context, "权限已开启");
                }
                break;
            case R.id.rlDianliang:
                if (!tv33.getText().toString().equals("已开启")) {
                    // The live check runs again instead of trusting the label. If optimization is
                    // already ignored while the label still says otherwise (as can happen below
                    // O), the tap does nothing and shows no toast.
                    if (!OpenPermissions.isIgnoringBatteryOptimizations(context)) {
                        OpenPermissions.requestIgnoreBatteryOptimizations(context);
                    }

                } else {
                    ToastUtils.show(context, "权限已开启");
                }
                break;
            case R.id.rlZiqidong:
                // Row four has no status, so every tap opens the guide. All four branches send the
                // same "后台耗电管理" key and differ only in typeChangshang.
                if (type.equals("isHuawei")) {
                    Intent mIntent = new Intent(context, ZiqiActivity.class);
                    mIntent.putExtra("type", "后台耗电管理");
                    mIntent.putExtra("typeChangshang", type);
                    startActivity(mIntent);

                } else if (type.equals("isVivo")) {
                    Intent mIntent = new Intent(context, ZiqiActivity.class);
                    mIntent.putExtra("type", "后台耗电管理");
                    mIntent.putExtra("typeChangshang", type);
                    startActivity(mIntent);
                } else if (type.equals("isXiaomi")) {
                    Intent mIntent = new Intent(context, ZiqiActivity.class);
                    mIntent.putExtra("type", "后台耗电管理");
                    mIntent.putExtra("typeChangshang", type);
                    startActivity(mIntent);
                } else {
                    Intent mIntent = new Intent(context, ZiqiActivity.class);
                    mIntent.putExtra("type", "后台耗电管理");
                    mIntent.putExtra("typeChangshang", type);
                    startActivity(mIntent);
                }
                break;
            case R.id.rlTanye:
                // Although rlTanye is made visible only for isHuawei, a tap on it is handled for
                // any type and always opens the "tanchuan" guide.
                Intent mIntent;
                mIntent = new Intent(context, ZiqiActivity.class);
                mIntent.putExtra("type", "tanchuan");
                mIntent.putExtra("typeChangshang", type);
                startActivity(mIntent);

                break;
        }
    }


}
