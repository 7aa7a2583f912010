/*
 * A fragment of service shortcuts whose single click handler routes each tapped view id to another
 * screen, a web route or a server check. Before acting, most shortcuts check the "isLogin" string
 * in SpUtils, ask for runtime permissions through SoulPermission, or pass through
 * requestPermissionTravel. That method checks whether the GPS provider is on and fine location is
 * granted, then runs a callback that usually calls goToSubItemActivity with a category label. The
 * live-stream and commute shortcuts first call the server via RetrofitManager and choose the next
 * screen from the reply. The tDialog and lm fields are written only by requestPermissionTravel.
 */
package com.milelix.junbanpt.module.netphone.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.base.TestActivity;
import com.milelix.junbanpt.module.ai.TakeWorkNoSettingActivity;
import com.milelix.junbanpt.module.ai.TakeWorkeActivity;
import com.milelix.junbanpt.module.ai.bean.GetTakeBean;
import com.milelix.junbanpt.module.ai.bean.LiveBeans;
import com.milelix.junbanpt.module.ai.translate.TranslateMainActivity;
import com.milelix.junbanpt.module.ai.utils.InviteUtils;
import com.milelix.junbanpt.module.arround.ArroundMainActivity;
import com.milelix.junbanpt.module.arround.ArroundTwoMainActivity;
import com.milelix.junbanpt.module.arround.LableMainActivity;
import com.milelix.junbanpt.module.arround.navi.AroundDriveFirstActivity;
import com.milelix.junbanpt.module.delicacy.MainCouponActivity;
import com.milelix.junbanpt.module.login.fragment.MineFragment;
import com.milelix.junbanpt.module.mine.activity.HelpActivity;
import com.milelix.junbanpt.module.mine.activity.ZxingActivity;
import com.milelix.junbanpt.module.newmain.activity.LiveListActivity;
import com.milelix.junbanpt.module.newmain.activity.SmallVideoActivity;
import com.milelix.junbanpt.module.news.activity.NewsMainActivity;
import com.milelix.junbanpt.utils.Collection;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.DeviceUtil;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.NetworkUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.Objects;

public class TalkFragment extends BaseFragment {

    @BindView(R.id.yw_saoma)
    TextView ywSaoma;
    @BindView(R.id.yw_qiangjuan)
    TextView ywQiangjuan;
    @BindView(R.id.yw_xiyu)
    TextView ywXiyu;
    @BindView(R.id.yw_wenzhen)
    TextView ywWenzhen;
    @BindView(R.id.yw_meishi)
    TextView ywMeishi;
    @BindView(R.id.yw_jiudian)
    TextView ywJiudian;
    @BindView(R.id.yw_chaoshi)
    TextView ywChaoshi;
    @BindView(R.id.yw_meirong)
    TextView ywMeirong;
    @BindView(R.id.yw_yiliao)
    TextView ywYiliao;
    @BindView(R.id.yw_lifa)
    TextView ywLifa;
    @BindView(R.id.yw_guahao)
    TextView ywGuahao;
    @BindView(R.id.yw_weixiu)
    TextView ywWeixiu;
    @BindView(R.id.yw_daohang)
    TextView ywDaohang;
    @BindView(R.id.yw_fangchan)
    TextView ywFangchan;
    @BindView(R.id.yw_bangzhu)
    TextView ywBangzhu;
    @BindView(R.id.yw_falv)
    TextView ywFalv;
    @BindView(R.id.yw_fanyi)
    TextView ywFanyi;
    @BindView(R.id.yw_tongqin)
    TextView ywTongqin;
    @BindView(R.id.yw_zhibo)
    TextView ywZhibo;
    @BindView(R.id.yw_xiaoshipin)
    TextView ywXiaoshipin;
    @BindView(R.id.yw_xinwen)
    TextView ywXinwen;
    @BindView(R.id.yw_zhoubian)
    TextView ywZhoubian;
    @BindView(R.id.yw_tuina)
    TextView yw_tuina;
    @BindView(R.id.yw_liliao)
    TextView yw_liliao;
    @BindView(R.id.tv_zhongyi)
    TextView tv_zhongyi;
    @BindView(R.id.yw_yaoqing)
    TextView ywYaoqing;
    @BindView(R.id.yw_yanglao)
    TextView ywYanglao;
    @BindView(R.id.yw_shangmen)
    TextView ywShangmen;
    @BindView(R.id.yw_shequ)
    TextView ywShequ;
    @BindView(R.id.yw_wuye)
    TextView ywWuye;

    // 判断是否手动打开了定位权限
    private LocationManager lm;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_talk;
    }

    /**
     * No setup is done here; all work starts from a click.
     */
    @Override
    protected void init(View rootView) {

    }

    @Override
    protected void loadData() {

    }

    /**
     * All 30 ids in this list have a matching case in the switch below. A new shortcut needs both
     * an id here and a case, or its taps never reach the handler.
     */
    @OnClick({R.id.tv_zhongyi, R.id.yw_shangmen, R.id.yw_shequ, R.id.yw_yanglao, R.id.yw_yaoqing, R.id.yw_wuye, R.id.yw_bangzhu, R.id.yw_falv, R.id.yw_fangchan, R.id.yw_daohang, R.id.yw_weixiu, R.id.yw_guahao, R.id.yw_lifa, R.id.yw_yiliao, R.id.yw_meirong, R.id.yw_chaoshi, R.id.yw_jiudian, R.id.yw_meishi, R.id.yw_wenzhen, R.id.yw_xiyu, R.id.yw_qiangjuan, R.id.yw_saoma,
            R.id.yw_tuina, R.id.yw_liliao, R.id.yw_tongqin, R.id.yw_fanyi, R.id.yw_zhibo, R.id.yw_xiaoshipin, R.id.yw_xinwen, R.id.yw_zhoubian})
    public void onClick(View view) {
        // Most cases act only when isDoubleClick() returns false; the last four web-route cases
        // skip that check. A return inside a case ends the whole handler, which behaves like break
        // because nothing follows the switch.
        switch (view.getId()) {
            case R.id.yw_bangzhu:
                if (!isDoubleClick()) {
                    // The login flag is stored as the String "true". The default "" means a
                    // missing flag counts as logged out, so loginNoPop is shown instead.
                    String isLogin = (String) SpUtils.get(getActivity(), "isLogin", "");
                    if (isLogin.equals("true")) {
                        Intent intentHelp = new Intent(getContext(), HelpActivity.class);
                        startActivity(intentHelp);
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;

            case R.id.yw_falv:
                if (!isDoubleClick()) {
                    // The lambda runs only if requestPermissionTravel finds GPS on and fine
                    // location granted. It passes this label to goToSubItemActivity as "tname".
                    requestPermissionTravel(() -> goToSubItemActivity("律师"));
                }
                break;

            case R.id.yw_fanyi:
                if (!isDoubleClick()) {
                    // Login is checked before the network, so a logged-out user sees the login
                    // prompt even while offline.
                    if (!((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        MineFragment.loginNoPop(getActivity());
                        return;
                    }
                    if (NetworkUtil.isNetDisconnected(getActivity())) {
                        ToastUtils.show(getActivity(), "网络连接失败");
                        return;
                    }
                    // Both callbacks open TranslateMainActivity, so refusing storage or camera
                    // leads to the same screen as granting them.
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    Intent scanIntent = new Intent(getActivity(), TranslateMainActivity.class);
                                    getActivity().startActivity(scanIntent);
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    Intent scanIntent = new Intent(getActivity(), TranslateMainActivity.class);
                                    getActivity().startActivity(scanIntent);
                                }
                            });
                }
                break;

            case R.id.yw_tongqin:
                if (!isDoubleClick()) {
                    // The counter key is sent on every accepted tap, before any permission result,
                    // and this case has no login check.
                    Collection.getCollection(getActivity(), "sum_commute");
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    // After a full grant, the current value of
                                    // DeviceUtil.getTimeFor() is saved under "getFirstTimeOther"
                                    // before load() asks the server for commute data.
                                    SpUtils.put(getActivity(), "getFirstTimeOther", DeviceUtil.getTimeFor());
                                    load();
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    // The loop breaks at the first permission that is still not
                                    // granted. However many were refused, the user sees one toast
                                    // and one trip to the app settings.
                                    for (Permission permission : refusedPermissions) {
                                        if (!permission.isGranted()) {
                                            ToastUtils.showShort(getActivity(), "请开启定位权限");
                                            SoulPermission.getInstance().goApplicationSettings();
                                            break;
                                        }
                                    }
                                }
                            });

                }
                break;

            case R.id.yw_saoma:
                if (!isDoubleClick()) {
                    if (!((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        MineFragment.loginNoPop(getActivity());
                        return;
                    }
                    // Unlike the location cases, a refusal here shows only a toast and does not
                    // open the settings.
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    Intent scanIntent = new Intent(getActivity(), ZxingActivity.class);
                                    getActivity().startActivity(scanIntent);
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    ToastUtils.show(getActivity(), "请开启拍照权限");
                                }
                            });
                }
                break;

            case R.id.yw_qiangjuan:
                if (!isDoubleClick()) {
                    if (!((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        MineFragment.loginNoPop(getActivity());
                    } else {
                        // The coupon screen gets the fixed "type" extra "001".
                        Intent intentNews = new Intent(getActivity(), MainCouponActivity.class).putExtra("type", "001");
                        startActivity(intentNews);
                    }
                    // This counter call sits after the login branch, so it runs whether or not the
                    // user is logged in.
                    Collection.getCollection(getActivity(), "sum_grab_roll");
                }
                break;

            case R.id.yw_xiyu:
                if (!isDoubleClick()) {
                    // Each of these location shortcuts differs only in the label string handed to
                    // goToSubItemActivity.
                    requestPermissionTravel(() -> goToSubItemActivity("超市"));
                }
                break;

            case R.id.yw_wenzhen:
                if (!isDoubleClick()) {
                    requestPermissionTravel(() -> goToSubItemActivity("药店"));
                }

                break;
            case R.id.yw_meishi:
                if (!isDoubleClick()) {
                    if (!((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        MineFragment.loginNoPop(getActivity());
                        return;
                    }
                    // This shortcut needs login before the location check. It opens
                    // ArroundTwoMainActivity with a fixed name and id string, and a cityName built
                    // from the "arroundCity" preference. Concatenating with "" turns whatever
                    // SpUtils returns into a String without a cast.
                    requestPermissionTravel(() -> startActivity(new Intent(getActivity(), ArroundTwoMainActivity.class).putExtra("name", "美食").putExtra("id", "1326761311670468610")
                            .putExtra("cityName", "" + SpUtils.get(getActivity(), "arroundCity", ""))));
                }
                break;
            case R.id.yw_jiudian:
                if (!isDoubleClick()) {
                    requestPermissionTravel(() -> goToSubItemActivity("洗浴"));
                }
                break;
            case R.id.yw_chaoshi:
                if (!isDoubleClick()) {
                    requestPermissionTravel(() -> goToSubItemActivity("酒吧"));
                }
                break;
            case R.id.yw_meirong:
                if (!isDoubleClick()) {
                    requestPermissionTravel(() -> goToSubItemActivity("美容/spa"));
                }
                break;
            case R.id.yw_yiliao:
                if (!isDoubleClick()) {
                    requestPermissionTravel(() -> goToSubItemActivity("酒店"));
                }
                break;
            case R.id.yw_lifa:
                if (!isDoubleClick()) {
                    requestPermissionTravel(() -> goToSubItemActivity("电影院"));
                }
                break;
            case R.id.yw_guahao:
                if (!isDoubleClick()) {
                    requestPermissionTravel(() -> goToSubItemActivity("医院"));
                }
                break;
            case R.id.yw_weixiu:
                if (!isDoubleClick()) {
                    requestPermissionTravel(() -> goToSubItemActivity("购物中心"));
                }
                break;
            case R.id.yw_daohang:
                if (!isDoubleClick()) {
                    // Navigation skips the label screen and opens AroundDriveFirstActivity
                    // directly, with the extra "type" set to the literal "type".
                    requestPermissionTravel(() -> startActivity(new Intent(getActivity(), AroundDriveFirstActivity.class).putExtra("type", "type")));
                }
                break;
            case R.id.yw_fangchan:
                if (!isDoubleClick()) {
                    requestPermissionTravel(() -> goToSubItemActivity("小区"));
                }
                break;
            case R.id.yw_zhoubian:
                if (!isDoubleClick()) {
                    // The counter call comes before the login check, so taps from logged-out users
                    // are counted too.
                    Collection.getCollection(getActivity(), "sum_periphery");
                    if (!((String) SpUtils.get(getActivity(), "isLogin", "")).equals("true")) {
                        MineFragment.loginNoPop(getActivity());
                        return;
                    }
                    // This case asks for both location permissions itself, rather than using
                    // requestPermissionTravel, so the GPS provider state is not checked here.
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                            ),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    startActivity(new Intent(getActivity(), ArroundMainActivity.class));
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    // 有未授予的权限时进入设置界面 并提示用户
                                    for (Permission permission : refusedPermissions) {
                                        // Logs shouldRationale for each refused entry, up to and
                                        // including the first one that is not granted.
                                        Log.e("permission==", "permission=====" + permission.shouldRationale());
                                        if (!permission.isGranted()) {
                                            ToastUtils.showShort(getActivity(), "请开启定位权限");
                                            SoulPermission.getInstance().goApplicationSettings();
                                            break;
                                        }
                                    }
                                }
                            });

                }
                break;
            case R.id.yw_xinwen:
                if (!isDoubleClick()) {
                    // News opens with no login or permission check; only the counter call comes
                    // before it.
                    Collection.getCollection(getActivity(), "sum_news");
                    Intent intentNews = new Intent(getActivity(), NewsMainActivity.class);
                    startActivity(intentNews);
                }

                break;
            case R.id.yw_xiaoshipin:
                if (!isDoubleClick()) {
                    startActivity(new Intent(getActivity(), SmallVideoActivity.class));
                }
                break;
            case R.id.yw_zhibo:
                if (!isDoubleClick()) {
                    // Whether the live list opens is decided asynchronously by getLive, not here.
                    getLive();
                }
                break;
            case R.id.yw_tuina:
                if (!isDoubleClick()) {
                    requestPermissionTravel(() -> goToSubItemActivity("推拿"));
                }
                break;
            case R.id.yw_liliao:
                if (!isDoubleClick()) {
                    requestPermissionTravel(() -> goToSubItemActivity("理疗"));
                }
                break;
            case R.id.tv_zhongyi:
                if (!isDoubleClick()) {
                    requestPermissionTravel(() -> goToSubItemActivity("中医馆"));
                }
                break;
            case R.id.yw_yaoqing:
                if (!isDoubleClick()) {
                    // As with the other counters, the key is sent before the login check.
                    Collection.getCollection(getActivity(), "sum_invite_friends");
                    String isLogin = (String) SpUtils.get(getActivity(), "isLogin", "");
                    if (isLogin.equals("true")) {
                        InviteUtils.yaoQing(getActivity());
                    } else {
                        MineFragment.loginNoPop(getActivity());
                    }
                }
                break;
            case R.id.yw_yanglao:
                // Each web shortcut passes a hash route string to TestActivity.start, with no
                // double-click, login or permission check.
                TestActivity.start(getContext(), "#/pages/elderly-module/home");
                break;
            case R.id.yw_shangmen:
                TestActivity.start(getContext(), "#/pages/door-service-module/index");
                break;
            case R.id.yw_wuye:
                TestActivity.start(getContext(), "#/pages/property/propertyHome");
                break;
            case R.id.yw_shequ:
                TestActivity.start(getContext(), "#/pages/community-module/app-community");

                break;
        }
    }

    /**
     * Asks the live list endpoint for page 1 with 3 records, only to learn whether any stream
     * exists. The list screen itself is opened without this data.
     */
    private void getLive() {
        RetrofitManager.sendGetRequest(CommonService.liveList + "?current=" + 1 + "&size=3", LiveBeans.class, new RetrofitManager.AbstractResultHandler<LiveBeans>(getActivity()) {
            @Override
            public void onResult(LiveBeans bean) {
                // Any non-empty page opens the list. For example, one record gives size 1 > 0 and
                // LiveListActivity starts, while zero records show the "no one is live" toast.
                if (bean.getData().getRecords().size() > 0) {
                    startActivity(new Intent(getActivity(), LiveListActivity.class));
                } else {
                    ToastUtils.showShort(getActivity(), "当前时间还没有人开启直播");
                }
            }

            // Both hooks are empty, so a failed request leaves the user with no message from this
            // handler.
            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }


    /**
     * Runs the listener only when the GPS provider is enabled and ACCESS_FINE_LOCATION is already
     * granted. It never requests the permission itself. With GPS off it shows a dialog and the
     * listener is not run on this call, so the user has to tap the shortcut again after returning
     * from the settings.
     */
    public void requestPermissionTravel(OnRequestLocationSuccessListener listener) {

        // The LocationManager is fetched again on each call and cached in lm. getActivity() must
        // be non-null here, so this is meant for use while the fragment is attached.
        lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean openGPS = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

        //openGPS = false 未打开定位服务
        //checkSelfPermission == 0 已授予定位权限
        if (!openGPS) {
            // A new dialog is built on each call and stored in tDialog, because the Cancel
            // listener dismisses it through that field.
            tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.phone_dialog_more)
                    .setGravity(Gravity.CENTER)
                    .setDimAmount(0.6f)
                    .setScreenWidthAspect(Objects.requireNonNull(getActivity()), 0.8f)
                    .setCancelOutside(false)
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(BindViewHolder viewHolder) {
                            viewHolder.setText(R.id.tvMsg, "请打开定位权限");
                            viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel only closes the dialog; the pending listener is
                                    // dropped.
                                    tDialog.dismiss();
                                }
                            });
                            // OK opens the system location settings without dismissing the dialog,
                            // and setCancelOutside(false) keeps outside touches from closing it.
                            // The user therefore returns to the same dialog.
                            viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    // Request code 1316 is what onActivityResult would receive for
                                    // this settings screen.
                                    startActivityForResult(intent, 1316);
                                }
                            });
                        }
                    })
                    .create();
            tDialog.show();
        } else {

            // ddddd holds the result of ContextCompat.checkSelfPermission, compared with
            // PERMISSION_GRANTED. Any other value ends the method silently.
            int ddddd = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (ddddd == PackageManager.PERMISSION_GRANTED) {
                listener.onRequestLocationSuccess();
            }
        }
    }

    /**
     * Holds the most recent GPS prompt built by requestPermissionTravel, so its button listeners
     * can reach it.
     */
    private TDialog tDialog;

    /**
     * Fetches the user's commute setup once all permissions are granted, and picks either the
     * setup screen or the main commute screen from the reply.
     */
    private void load() {
        RetrofitManager.sendGetRequest(CommonService.getCommute, GetTakeBean.class, new RetrofitManager.AbstractResultHandler<GetTakeBean>(getActivity()) {
            @Override
            public void onResult(GetTakeBean bean) {
                // A code other than 1 ends the handler with no screen and no message; only
                // transport failures reach onAfterFailure.
                if (bean.getCode() != 1) {
                    return;
                }
                // A null data field means no commute has been set up, so the setup screen opens.
                // For example, a reply with code 1 and data null goes to
                // TakeWorkNoSettingActivity, while code 1 with any data goes to TakeWorkeActivity.
                if (bean.getData() == null) {
                    startActivity(new Intent(getActivity(), TakeWorkNoSettingActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), TakeWorkeActivity.class));

                }
            }

            @Override
            public void onAfterFailure() {
                // Shows a short "operation failed" toast when the request itself fails.
                ToastUtils.showShort(getActivity(), "操作失败");
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }


    /**
     * Callback run synchronously inside requestPermissionTravel once both the GPS and permission
     * checks pass. Callers pass lambdas that start the target screen.
     */
    public interface OnRequestLocationSuccessListener {
        void onRequestLocationSuccess();
    }


    /**
     * Opens LableMainActivity with the fixed "name" extra "周边" and the caller's category as
     * "tname". "cityName" is read from the "arroundCity" preference on each call, so it reflects
     * the value stored at the moment of the tap.
     */
    public void goToSubItemActivity(String tname) {
        startActivity(new Intent(getActivity(), LableMainActivity.class)
                .putExtra("name", "周边")
                .putExtra("tname", tname)
                .putExtra("cityName", "" + SpUtils.get(getActivity(), "arroundCity", "")));
    }


}
