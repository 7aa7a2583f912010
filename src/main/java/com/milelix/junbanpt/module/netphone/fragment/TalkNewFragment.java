/*
 * Builds the main services screen: a vertical RecyclerView of five titled sections, each holding
 * icon-and-label shortcuts that open other screens. init gives the list a vertical layout manager.
 * loadData builds every section as a MainListItemBean that wraps MainListClickBean entries (icon,
 * label, click listener) and hands the whole list to TalkFragmentAdapter. Most listeners follow
 * the same chain: drop repeated taps through BaseFragment.isDoubleClick, check the stored
 * "isLogin" flag, ask for runtime permissions through SoulPermission, then start an activity. Two
 * entries make a network call first (getLive and load) whose reply picks the target screen, and
 * many place categories share goToSubItemActivity. A Handler field shows compression progress on
 * the loading dialog.
 */
package com.milelix.junbanpt.module.netphone.fragment;

import android.Manifest;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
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
import com.milelix.junbanpt.module.login.fragment.MineFragment;
import com.milelix.junbanpt.module.mine.activity.HelpActivity;
import com.milelix.junbanpt.module.mine.activity.ZxingActivity;
import com.milelix.junbanpt.module.netphone.adapter.TalkFragmentAdapter;
import com.milelix.junbanpt.module.netphone.bean.MainListClickBean;
import com.milelix.junbanpt.module.netphone.bean.MainListItemBean;
import com.milelix.junbanpt.module.newmain.activity.LiveListActivity;
import com.milelix.junbanpt.module.newmain.activity.SmallVideoActivity;
import com.milelix.junbanpt.module.news.activity.NewsMainActivity;
import com.milelix.junbanpt.utils.CheckLocationPermissionUtil;
import com.milelix.junbanpt.utils.Collection;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.DeviceUtil;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.NetworkUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose only data is the fixed menu built in loadData; it keeps no server-driven list,
 * and the two network calls in it only decide where to navigate.
 */
public class TalkNewFragment extends BaseFragment {
    /**
     * ButterKnife fills this from the layout returned by getLayoutId, so that layout needs a view
     * with id recycler; ButterKnife cannot inject into private fields, which is why this one has
     * package access.
     */
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Replaced as a whole in loadData by the built menu, and that new list is the one given to the
     * adapter; the empty list here only holds the field until then.
     */
    private List<MainListItemBean> listDatas = new ArrayList<>();//列表数据
    private TalkFragmentAdapter adapter;

    private TDialog tDialog;
    private LocationManager lm;

    /**
     * The layout named here is the one that must contain the recycler view bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_talk_new;
    }

    @Override
    protected void init(View v) {
        // A RecyclerView lays out nothing without a layout manager; a vertical LinearLayoutManager
        // stacks the sections top to bottom in the order they are added in loadData.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void loadData() {
        // Double-brace initialisation: each list is an anonymous ArrayList subclass whose instance
        // initialiser calls add, so the order of the add calls is the display order of sections
        // and entries. Each anonymous listener keeps a reference to this fragment, and
        // getActivity() is read at click time, not while the list is built.
        listDatas = new ArrayList<MainListItemBean>() {
            {
                //topItem工具
                add(new MainListItemBean("工具箱", new ArrayList<MainListClickBean>() {
                    {
                        // Translator entry: the only shortcut that also checks for a network
                        // connection, after login and before asking for storage and camera
                        // permissions.
                        add(new MainListClickBean(R.mipmap.yw_fanyi, "君翻译", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This empty branch is the debounce: when isDoubleClick reports a
                                // repeated tap, the click is dropped and nothing else runs. The
                                // same pattern guards most entries below.
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    // The login flag is read with a default of empty text, and
                                    // only a stored value equal to the String "true" counts as
                                    // logged in; a missing key gives "" and sends the user to
                                    // MineFragment.loginNoPop.
                                    Object signin = SpUtils.get(getActivity(), "isLogin", "");
                                    if (signin.equals("true")) {
                                        if (NetworkUtil.isNetDisconnected(getActivity())) {
                                            ToastUtils.show(getActivity(), "网络连接失败");
                                        } else {
                                            // The request asks for read storage, write storage and
                                            // camera together, and the listener receives either
                                            // the all-granted or the refused callback.
                                            SoulPermission.getInstance().checkAndRequestPermissions(
                                                    Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                            Manifest.permission.CAMERA),
                                                    new CheckRequestPermissionsListener() {
                                                        @Override
                                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                                            Intent intent = new Intent(getActivity(), TranslateMainActivity.class);
                                                            getActivity().startActivity(intent);
                                                        }

                                                        // A refusal opens TranslateMainActivity as well, so
                                                        // the translator is reached whether or not the three
                                                        // permissions are granted; the request only prompts
                                                        // the user.
                                                        @Override
                                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                                            Intent intent = new Intent(getActivity(), TranslateMainActivity.class);
                                                            getActivity().startActivity(intent);
                                                        }
                                                    });
                                        }
                                    } else {
                                        MineFragment.loginNoPop(getActivity());
                                    }
                                }
                            }
                        }));
                        // Scanner entry: unlike the translator, ZxingActivity opens only when all
                        // three permissions are granted, and any refusal ends with a toast asking
                        // for the camera permission.
                        add(new MainListClickBean(R.mipmap.yw_saoma, "君扫码", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    Object signin = SpUtils.get(getActivity(), "isLogin", "");
                                    if (signin.equals("true")) {
                                        SoulPermission.getInstance().checkAndRequestPermissions(
                                                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                        Manifest.permission.CAMERA),
                                                new CheckRequestPermissionsListener() {
                                                    @Override
                                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                                        Intent intent = new Intent(getActivity(), ZxingActivity.class);
                                                        getActivity().startActivity(intent);
                                                    }

                                                    @Override
                                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                                        ToastUtils.show(getActivity(), "请开启拍照权限");
                                                    }
                                                });
                                    } else {
                                        MineFragment.loginNoPop(getActivity());
                                    }
                                }
                            }
                        }));
                        // Live centre has no login check; getLive asks the server whether anyone
                        // is live and navigates only if so.
                        add(new MainListClickBean(R.mipmap.yw_zhibo, "直播中心", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    getLive();
                                }
                            }
                        }));
                        // Invite entry: the "sum_invite_friends" event is recorded before the
                        // login check, so the tap is counted even for a logged-out user who is
                        // then sent to login.
                        add(new MainListClickBean(R.mipmap.yw_yaoqing, "邀请好友", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    Collection.getCollection(getActivity(), "sum_invite_friends");
                                    Object signin = SpUtils.get(getActivity(), "isLogin", "");
                                    if (signin.equals("true")) {
                                        InviteUtils.yaoQing(getActivity());
                                    } else {
                                        MineFragment.loginNoPop(getActivity());
                                    }
                                }
                            }
                        }));
                        // News entry needs no login; the "sum_news" event is recorded right before
                        // the screen opens.
                        add(new MainListClickBean(R.mipmap.yw_xinwen, "热点新闻", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    Collection.getCollection(getActivity(), "sum_news");
                                    startActivity(new Intent(getActivity(), NewsMainActivity.class));
                                }
                            }
                        }));
                        // Small video opens directly, with no login check and no recorded event.
                        add(new MainListClickBean(R.mipmap.yw_xiaoshipin, "小视频", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    startActivity(new Intent(getActivity(), SmallVideoActivity.class));
                                }
                            }
                        }));
                        // Help and feedback is login-gated; logged-in users get HelpActivity,
                        // built from getContext() rather than getActivity().
                        add(new MainListClickBean(R.mipmap.yw_bangzhu, "帮助&反馈", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    Object signin = SpUtils.get(getActivity(), "isLogin", "");
                                    if (signin.equals("true")) {
                                        Intent intent = new Intent(getContext(), HelpActivity.class);
                                        startActivity(intent);
                                    } else {
                                        MineFragment.loginNoPop(getActivity());
                                    }
                                }
                            }
                        }));
                    }
                }));
                //物业 社区
                add(new MainListItemBean("生活服务", new ArrayList<MainListClickBean>() {
                    {
                        // The first five life-service entries pass a hash route string straight to
                        // TestActivity.start, with no double-click guard and no login check, so
                        // every tap starts the screen again.
                        add(new MainListClickBean(R.mipmap.yw_wuye, "我的物业", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TestActivity.start(getContext(), "#/pages/property/propertyHome");
                            }
                        }));
                        add(new MainListClickBean(R.mipmap.yw_shequ, "社区服务", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TestActivity.start(getContext(), "#/pages/community-module/app-community");
                            }
                        }));
                        add(new MainListClickBean(R.mipmap.yw_tuangou, "团购服务", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TestActivity.start(getContext(), "#/pages/purchase-module/index");
                            }
                        }));
                        add(new MainListClickBean(R.mipmap.yw_shangmen, "上门服务", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TestActivity.start(getContext(), "#/pages/door-service-module/index");
                            }
                        }));
                        add(new MainListClickBean(R.mipmap.yw_yanglao, "养老服务", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TestActivity.start(getContext(), "#/pages/elderly-module/home");
                            }
                        }));
                        // Legal and real-estate entries use the shared place search in
                        // goToSubItemActivity with the keywords 律师 and 小区 instead of a route.
                        add(new MainListClickBean(R.mipmap.yw_falv, "法律服务", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    goToSubItemActivity("律师");
                                }
                            }
                        }));
                        add(new MainListClickBean(R.mipmap.yw_fangchan, "房产服务", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    goToSubItemActivity("小区");
                                }
                            }
                        }));
                    }
                }));

                //商贸服务
                add(new MainListItemBean("商贸服务", new ArrayList<MainListClickBean>() {
                    {
                        // Food is the one commerce entry that skips goToSubItemActivity: it is
                        // login-gated and opens ArroundTwoMainActivity with a fixed id, plus the
                        // same stored city that goToSubItemActivity sends.
                        add(new MainListClickBean(R.mipmap.yw_meishi, "美食", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    Object signin = SpUtils.get(getActivity(), "isLogin", "");
                                    if (signin.equals("true")) {
                                        // The "" + prefix turns the Object read from SpUtils into
                                        // a String extra; with no stored "arroundCity" the default
                                        // "" gives an empty city name.
                                        startActivity(new Intent(getActivity(), ArroundTwoMainActivity.class).putExtra("name", "美食")
                                                .putExtra("id", "1326761311670468610")//美食的 classId
                                                .putExtra("cityName", "" + SpUtils.get(getActivity(), "arroundCity", "")));
                                    } else {
                                        MineFragment.loginNoPop(getActivity());
                                    }
                                }
                            }
                        }));
                        // The remaining commerce entries all pass their category keyword to
                        // goToSubItemActivity and need no login.
                        add(new MainListClickBean(R.mipmap.yw_xiyu1, "洗浴", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    goToSubItemActivity("洗浴");
                                }
                            }
                        }));
                        add(new MainListClickBean(R.mipmap.yw_jiuba, "酒吧", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    goToSubItemActivity("酒吧");
                                }
                            }
                        }));
                        add(new MainListClickBean(R.mipmap.yw_dianying, "电影院", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    goToSubItemActivity("电影院");
                                }
                            }
                        }));
                        // The keyword sent to goToSubItemActivity is "美容/spa" in lower case,
                        // different from the label the user sees, so a change to either one leaves
                        // the other as it is.
                        add(new MainListClickBean(R.mipmap.yw_meirong, "美容/SPA", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    goToSubItemActivity("美容/spa");
                                }
                            }
                        }));
                        add(new MainListClickBean(R.mipmap.yw_chaoshi, "超市", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    goToSubItemActivity("超市");
                                }
                            }
                        }));
                        add(new MainListClickBean(R.mipmap.yw_gouwu, "购物中心", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    goToSubItemActivity("购物中心");
                                }
                            }
                        }));
                        add(new MainListClickBean(R.mipmap.yw_jiudian, "酒店", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    goToSubItemActivity("酒店");
                                }
                            }
                        }));
                    }
                }));

                //出行服务
                add(new MainListItemBean("出行服务", new ArrayList<MainListClickBean>() {
                    {
                        // Nearby entry: records "sum_periphery", checks login, then asks for
                        // coarse and fine location before ArroundMainActivity opens.
                        add(new MainListClickBean(R.mipmap.yw_zhoubian, "周边", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    Collection.getCollection(getActivity(), "sum_periphery");
                                    Object signin = SpUtils.get(getActivity(), "isLogin", "");
                                    if (signin.equals("true")) {
                                        SoulPermission.getInstance().checkAndRequestPermissions(
                                                Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION,
                                                        Manifest.permission.ACCESS_FINE_LOCATION),
                                                new CheckRequestPermissionsListener() {
                                                    @Override
                                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                                        startActivity(new Intent(getActivity(), ArroundMainActivity.class));
                                                    }

                                                    @Override
                                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                                        // Walks the refused permissions and stops at the
                                                        // first one not granted: it shows one toast and
                                                        // opens the app settings page once, whatever the
                                                        // number of refused items. The log line only prints
                                                        // whether a rationale should be shown.
                                                        for (Permission p : refusedPermissions) {
                                                            Log.e("permission==", "permission=====" + p.shouldRationale());
                                                            if (!p.isGranted()) {
                                                                ToastUtils.showShort(getActivity(), "请开启定位权限");
                                                                SoulPermission.getInstance().goApplicationSettings();
                                                                break;
                                                            }
                                                        }
                                                    }
                                                });
                                    } else {
                                        MineFragment.loginNoPop(getActivity());
                                    }
                                }
                            }
                        }));

                        // Commute reminder has no login check; it records "sum_commute" and asks
                        // for storage and location permissions together, four in all.
                        add(new MainListClickBean(R.mipmap.yw_tongqin, "通勤提醒", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {

                                } else {
                                    Collection.getCollection(getActivity(), "sum_commute");
                                    SoulPermission.getInstance().checkAndRequestPermissions(
                                            Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE,//文件存储
                                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                                    Manifest.permission.ACCESS_FINE_LOCATION),
                                            new CheckRequestPermissionsListener() {
                                                @Override
                                                public void onAllPermissionOk(Permission[] allPermissions) {
                                                    // Stores DeviceUtil.getTimeFor() under
                                                    // "getFirstTimeOther" before calling load, so the
                                                    // value is saved on every granted tap, even if the
                                                    // network call then fails.
                                                    SpUtils.put(getActivity(), "getFirstTimeOther", DeviceUtil.getTimeFor());
                                                    load();
                                                }

                                                @Override
                                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                                    // Same first-refusal handling as the nearby entry:
                                                    // one toast and one jump to app settings, then
                                                    // break.
                                                    for (Permission p : refusedPermissions) {
                                                        if (!p.isGranted()) {
                                                            ToastUtils.showShort(getActivity(), "请开启定位权限");
                                                            SoulPermission.getInstance().goApplicationSettings();
                                                            break;
                                                        }
                                                    }
                                                }
                                            });
                                }
                            }
                        }));

                        // Map navigation hands the permission check to
                        // CheckLocationPermissionUtil, passing this fragment and request code 0.
                        add(new MainListClickBean(R.mipmap.yw_daohang, "地图导航", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else if (CheckLocationPermissionUtil.checkLocationPermission(getActivity(), TalkNewFragment.this, 0)) {
                                    startActivity(new Intent(getActivity(), AroundDriveFirstActivity.class).putExtra("type", "type"));
                                }
                            }
                        }));
                    }
                }));

                //医疗服务
                add(new MainListItemBean("医疗服务", new ArrayList<MainListClickBean>() {
                    {
                        // Every medical entry passes its category keyword to goToSubItemActivity,
                        // with no login check.
                        add(new MainListClickBean(R.mipmap.yw_yiyuan, "医院", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    goToSubItemActivity("医院");
                                }
                            }
                        }));
                        add(new MainListClickBean(R.mipmap.yw_yaodian, "药店", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    goToSubItemActivity("药店");
                                }
                            }
                        }));
                        add(new MainListClickBean(R.mipmap.yw_zhongyin, "中医馆", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    goToSubItemActivity("中医馆");
                                }
                            }
                        }));
                        add(new MainListClickBean(R.mipmap.yw_tuina, "推拿", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    goToSubItemActivity("推拿");
                                }
                            }
                        }));
                        add(new MainListClickBean(R.mipmap.yw_liliao, "理疗", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (BaseFragment.isDoubleClick()) {
                                } else {
                                    goToSubItemActivity("理疗");
                                }
                            }
                        }));
                    }
                }));
            }
        };
        // The adapter gets the fully built list; since the menu is fixed, the list is not changed
        // after this call.
        adapter = new TalkFragmentAdapter(getContext(), listDatas);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Asks the server for the first page of live sessions and uses the reply only as a yes or no:
     * if any record is present the live list opens, otherwise a toast says no one is live yet. The
     * returned records are not passed on to LiveListActivity.
     */
    private void getLive() {
        // The query asks for page 1 with size 3; for example, a reply with two records still gives
        // size() = 2 > 0 and opens the list, because only emptiness is checked.
        RetrofitManager.sendGetRequest(CommonService.liveList + "?current=1&size=3", LiveBeans.class, new RetrofitManager.AbstractResultHandler<LiveBeans>(getActivity()) {
            @Override
            public void onResult(LiveBeans result) {
                // The reply must carry data and records, because this chain reads both with no
                // null checks.
                if (result.getData().getRecords().size() > 0) {
                    startActivity(new Intent(getActivity(), LiveListActivity.class));
                } else {
                    ToastUtils.showShort(getActivity(), "当前时间还没有人开启直播");
                }
            }

            // Both overrides are left empty, so a failed request shows nothing from this handler
            // and the user stays on this screen.
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Fetches the commute rule set and sends the user to the no-setting screen or the main commute
     * screen, depending on whether the server returned any data.
     */
    private void load() {
        RetrofitManager.sendGetRequest(CommonService.getCommute, GetTakeBean.class, new RetrofitManager.AbstractResultHandler<GetTakeBean>(getActivity()) {
            @Override
            public void onResult(GetTakeBean result) {
                // Only code 1 leads anywhere; any other code finishes silently, with no screen
                // change and no toast.
                if (result.getCode() == 1) {
                    // Null data means no commute rule has been set, so TakeWorkNoSettingActivity
                    // opens; any non-null data opens TakeWorkeActivity.
                    if (result.getData() == null) {
                        startActivity(new Intent(getActivity(), TakeWorkNoSettingActivity.class));
                    } else {
                        //已设置规则
                        startActivity(new Intent(getActivity(), TakeWorkeActivity.class));
                    }
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                // A request failure shows a short "操作失败" toast, unlike getLive, which shows
                // nothing.
                ToastUtils.showShort(getActivity(), "操作失败");
            }
        });
    }

    /**
     * 周边跳转
     */
    public void goToSubItemActivity(String subName) {
        // Opens LableMainActivity with "name" fixed to "周边", "tname" set to the given category and
        // "cityName" set to the stored city. For example, the hospital entry sends name="周边",
        // tname="医院", and cityName is whatever is stored under "arroundCity", or "" if nothing is.
        startActivity(new Intent(getActivity(), LableMainActivity.class).putExtra("name", "周边").putExtra("tname", subName).putExtra("cityName", "" + SpUtils.get(getActivity(), "arroundCity", "")));
    }

    private void showVideo() {
    }

    /**
     * Updates the shared loading dialog from messages: what == 1 carries a progress value to show,
     * and any other what closes the dialog.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The cast unboxes msg.obj, so a sender must post a Float; for example 42.5f gives
                // the text "视频压缩中...42.5%". Any other object type throws ClassCastException here.
                float speed = (float) msg.obj;
                mLoadingDialog.setMsg("视频压缩中..." + speed + "%");
            } else {
                // Any message whose what is not 1 calls dissDialog, so a sender can use any other
                // code to close the dialog.
                dissDialog();
            }
        }
    };

    /**
     * Declares a single callback with no arguments, onRequestLocationSuccess, for an implementer
     * to receive.
     */
    public interface OnRequestLocationSuccessListener {
        void onRequestLocationSuccess();
    }

}
