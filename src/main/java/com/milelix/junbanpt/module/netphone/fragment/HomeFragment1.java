/*
 * Builds a home screen whose shortcut tiles, ad banner and news-tab strip all live in one header
 * view, which is handed to a refreshable vertical list. `loadData` fills that header. It shows
 * cached tabs and banner JSON from `SpUtils` first, then asks the network for fresh tabs, banner
 * ads and unread message counts. Each tile click goes through the single `onClick` switch. Most
 * tiles follow the same chain: a login or double-click guard, then the
 * `CommonUtil.permissionBefore` prompt, then a SoulPermission runtime request, then a
 * cached-location check, and finally an activity or a `TestActivity` web route. Location results,
 * banner data and news tabs are kept in fields and in `SpUtils` keys that several branches read,
 * and the request callbacks touch views, adapters and badges created in `init`, so `init` has to
 * run first. `onResume` recolours the permission prompt from per-vendor checks.
 */
package com.milelix.junbanpt.module.netphone.fragment;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;
import cn.wildfirechat.model.Conversation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragmentNow;
import com.milelix.junbanpt.base.TestActivity;
import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.ai.JumpWebActivity;
import com.milelix.junbanpt.module.ai.TakeWorkNoSettingActivity;
import com.milelix.junbanpt.module.ai.TakeWorkeActivity;
import com.milelix.junbanpt.module.ai.bean.AdMainBean;
import com.milelix.junbanpt.module.ai.bean.GetTakeBean;
import com.milelix.junbanpt.module.ai.translate.TranslateMainActivity;
import com.milelix.junbanpt.module.ai.utils.CallPhonePopwindow;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.arround.ArroundBusActivity;
import com.milelix.junbanpt.module.arround.ArroundMainActivity;
import com.milelix.junbanpt.module.arround.LableMainActivity;
import com.milelix.junbanpt.module.arround.navi.AroundDriveFirstActivity;
import com.milelix.junbanpt.module.business.activity.BusinessMainActivity;
import com.milelix.junbanpt.module.business.activity.HealthDataActivity;
import com.milelix.junbanpt.module.business.activity.HealthMainActivity;
import com.milelix.junbanpt.module.business.bean.HealthDetailBean;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.login.fragment.MineFragment;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.activity.ContanctSearchActivity;
import com.milelix.junbanpt.module.netphone.activity.NetPhonePermisActivity;
import com.milelix.junbanpt.module.netphone.adapter.DiaRecordAdapter;
import com.milelix.junbanpt.module.netphone.adapter.HomeNewsTitleAdapter;
import com.milelix.junbanpt.module.netphone.bean.DiaRecordBean;
import com.milelix.junbanpt.module.netphone.bean.MessageTypeListResultBean;
import com.milelix.junbanpt.module.netphone.utils.PushJumpUtil;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.module.news.activity.NewsMainActivity;
import com.milelix.junbanpt.module.news.adapter.MyRecycleViewAdapter;
import com.milelix.junbanpt.module.news.bean.AueryNewsListByTypeBean;
import com.milelix.junbanpt.module.news.bean.QueryNewsTypeListBean;
import com.milelix.junbanpt.module.news.utils.XLinearLayoutManager;
import com.milelix.junbanpt.module.runerrands.RunningMainActivity;
import com.milelix.junbanpt.utils.CheckLocationPermissionUtil;
import com.milelix.junbanpt.utils.Collection;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.DeviceUtil;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.utils.permissions.OpenPermissions;
import com.milelix.junbanpt.utils.permissions.utils.PermissionUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * One `View.OnClickListener` (the fragment itself) serves every tile, and `onClick` tells them
 * apart by view id. Most view fields below point into the inflated header rather than the
 * fragment's own layout.
 */
public class HomeFragment1 extends BaseFragmentNow implements View.OnClickListener {
  private SmartRefreshLayout refreshLayout;
  private TextView tvClick;
  private TextView tvMore;
  private TextView tvQuanShow;
  private TextView tvQuanJieshao;
  private RecyclerView rv;
  private Banner banner;
  private LinearLayout llEtSearch;
  private RecyclerView rvTitle;
  private TextView tvJiankang;
  private TextView tvMeishi;
  private TextView ivChuxing;
  private TextView ivDitie;
  private TextView ivGongjiao;

  /**
   * The news list and the scroll listener share this manager, so the listener can read the first
   * visible row of the same list it watches.
   */
  private LinearLayoutManager linearLayoutManager;
  private TextView ivClick3;
  private TextView ivClick5;
  private TextView ivClick6;
  private TextView ivClick7;
  private TextView ivClick8;
  private TextView ivClick9;
  private TextView ivClick11;
  private TextView ivClick12;
  private TextView ivClick13;
  private TextView ivClick16;
  private ImageView ivClick23;
  private TextView ivClick25;
  private TextView ivClick26;
  private TextView ivClick27;
  private TextView ivClick28;
  private ImageView ivClick21;
  private ImageView ivClick22;
  private ImageView ivClick24;
  private ImageView ivClick29;
  private RelativeLayout rl_more;
  private RelativeLayout rl_5;

  /**
   * `adapter` is the vertical list's adapter over `typeList` and also receives the header view.
   * `adapter2` drives the horizontal tab strip over `list`.
   */
  private MyRecycleViewAdapter adapter;
  private HomeNewsTitleAdapter adapter2;
  /**
   * This is recomputed on every scroll event. It decides whether the back-to-top button `ivScro`
   * is visible.
   */
  private int firstVisiblePosition;
  private TextView ivScro;
  /**
   * There is one badge view per tile: the first for `ivClick5`, the second for `ivClick6`. They
   * are created in `init` and reused by every `getMessageCount` response, so each refresh updates
   * the same badge instead of stacking new ones.
   */
  private QBadgeView qBadgeView1;
  private QBadgeView qBadgeView2;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_home1;
  }

  TDialog tDialog, tDialog1;

  @Override
  public void init(View view) {
    // The header is inflated with no parent and only exists inside the list adapter. Tiles, banner
    // and tab strip are therefore looked up in `head`. Only the search bar, list, refresh layout
    // and back-to-top button come from the fragment's root view.
    View head = LayoutInflater.from(getContext()).inflate(R.layout.head_homefragment, null);
    qBadgeView1 = new QBadgeView(getContext());
    qBadgeView2 = new QBadgeView(getContext());
    tvMore = head.findViewById(R.id.tvMore);
    llEtSearch = view.findViewById(R.id.llEtSearch);
    rv = view.findViewById(R.id.rv);
    refreshLayout = view.findViewById(R.id.refreshLayout);
    banner = head.findViewById(R.id.banner);
    rvTitle = (RecyclerView) head.findViewById(R.id.rvTitle);
    tvClick = head.findViewById(R.id.tvClick);
    tvQuanShow = head.findViewById(R.id.tvQuanShow);
    tvQuanJieshao = head.findViewById(R.id.tvQuanJieshao);
    ivClick3 = head.findViewById(R.id.ivClick3);
    ivClick5 = head.findViewById(R.id.ivClick5);
    ivClick6 = head.findViewById(R.id.ivClick6);
    ivClick7 = head.findViewById(R.id.ivClick7);
    ivClick8 = head.findViewById(R.id.ivClick8);
    rl_5 = head.findViewById(R.id.rl_5);
    ivClick9 = head.findViewById(R.id.ivClick9);
    ivClick11 = head.findViewById(R.id.ivClick11);
    ivClick12 = head.findViewById(R.id.ivClick12);
    ivClick13 = head.findViewById(R.id.ivClick13);
    ivClick16 = head.findViewById(R.id.ivClick16);
    ivClick21 = head.findViewById(R.id.ivClick21);
    ivClick22 = head.findViewById(R.id.ivClick22);
    ivClick23 = head.findViewById(R.id.ivClick23);
    ivClick24 = head.findViewById(R.id.ivClick24);
    ivClick25 = head.findViewById(R.id.ivClick25);
    ivClick26 = head.findViewById(R.id.ivClick26);
    ivClick27 = head.findViewById(R.id.ivClick27);
    ivClick28 = head.findViewById(R.id.ivClick28);
    ivClick29 = head.findViewById(R.id.ivClick29);
    // Every tile registers this fragment as its listener. The real behaviour sits in the matching
    // case of `onClick`.
    ivClick21.setOnClickListener(this);
    ivClick22.setOnClickListener(this);
    ivClick23.setOnClickListener(this);
    ivClick24.setOnClickListener(this);
    ivClick25.setOnClickListener(this);
    ivClick26.setOnClickListener(this);
    ivClick27.setOnClickListener(this);
    ivClick28.setOnClickListener(this);
    ivClick29.setOnClickListener(this);
    tvJiankang = head.findViewById(R.id.tvJiankang);
    tvMeishi = head.findViewById(R.id.tvMeishi);
    ivChuxing = head.findViewById(R.id.ivChuxing);
    ivDitie = head.findViewById(R.id.ivDitie);
    ivGongjiao = head.findViewById(R.id.ivGongjiao);
    rl_more = head.findViewById(R.id.rl_more);
    ivScro = view.findViewById(R.id.ivScro);
    ivScro.setOnClickListener(this);
    tvJiankang.setOnClickListener(this);
    tvMeishi.setOnClickListener(this);
    // These tiles are hidden but keep their listeners, so making one visible again brings back its
    // `onClick` branch without further wiring.
    ivChuxing.setVisibility(View.GONE);
    ivDitie.setVisibility(View.GONE);
    ivGongjiao.setVisibility(View.GONE);
    ivClick16.setVisibility(View.GONE);

    ivChuxing.setOnClickListener(this);
    ivDitie.setOnClickListener(this);
    tvClick.setOnClickListener(this);
    ivGongjiao.setOnClickListener(this);
    ivClick13.setOnClickListener(this);
    ivClick16.setOnClickListener(this);
    ivClick3.setOnClickListener(this);
    ivClick5.setOnClickListener(this);
    ivClick6.setOnClickListener(this);
    ivClick7.setOnClickListener(this);
    ivClick8.setOnClickListener(this);
    ivClick9.setOnClickListener(this);
    ivClick11.setOnClickListener(this);
    ivClick12.setOnClickListener(this);
    llEtSearch.setOnClickListener(this);
    tvMore.setOnClickListener(this);
    ivClick13.setVisibility(View.GONE);
    rl_5.setVisibility(View.GONE);
    tvMeishi.setVisibility(View.GONE);
    ivClick8.setVisibility(View.GONE);
    ivClick3.setVisibility(View.GONE);

    // The custom header and footer views give the pull-down and pull-up gestures their own
    // indicators.
    refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
    refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
    // Pull-to-refresh empties `typeList` and notifies the adapter before resetting `pageIndex` to
    // 1, so old rows are gone before the first page is asked for again with the current tab
    // position. `finishRefresh` is called straight after `getData` returns, not from a request
    // callback.
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        typeList.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        getData(pageIndex, titlePos, "xiala");
        if (refreshLayout != null) {
          refreshLayout.finishRefresh();
        }
      }
    });
    // Load-more raises `pageIndex` before passing it on. For example, from page 1 it asks for page
    // 2 of the tab at `titlePos`, tagged "shangla". The footer is closed immediately after that
    // call.
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex += 1;
        getData(pageIndex, titlePos, "shangla");
        if (refreshLayout != null) {
          refreshLayout.finishLoadMore();
        }
      }
    });

    // The news list uses the vertical `XLinearLayoutManager`. The tab strip inside the header gets
    // a plain horizontal manager.
    linearLayoutManager = new XLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    rv.setLayoutManager(linearLayoutManager);
    adapter = new MyRecycleViewAdapter(getContext(), typeList, head);
    rvTitle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    // `adapter2` keeps a reference to the same `list` object that `getDataTitle` clears and
    // refills. Updates therefore only need `notifyDataSetChanged`, and assigning a new list to the
    // field would detach the adapter from it.
    adapter2 = new HomeNewsTitleAdapter(R.layout.homenewstitle_layout, list);
    // The tab strip is attached only when the stored news flag is not "no". A missing key reads as
    // "", so it counts as enabled. When disabled, `adapter2` still exists but no view displays it.
    if (!SpUtils.getString(getContext(), "xiaomiNews", "").equals("no")) {
      rl_more.setVisibility(View.VISIBLE);
      tvMore.setVisibility(View.VISIBLE);
      rvTitle.setAdapter(adapter2);
      // Tapping a tab clears every `choose` flag and then sets the tapped one, so exactly one tab
      // stays selected. For example, tapping position 2 of 4 clears 0 to 3 and sets 2. It then
      // stores `titlePos` = 2 and `pageIndex` = 1 and requests with "xiala". Unlike
      // pull-to-refresh, `typeList` is not cleared here.
      adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          titlePos = position;
          pageIndex = 1;
          for (QueryNewsTypeListBean.Data data1 : list) {
            data1.setChoose(false);
          }
          list.get(position).setChoose(true);
          adapter2.notifyDataSetChanged();
          getData(pageIndex, titlePos, "xiala");
        }
      });
    } else {
      rl_more.setVisibility(View.GONE);
      tvMore.setVisibility(View.GONE);
    }
    rl_more.setVisibility(View.GONE);

    // The scroll listener does two jobs: it toggles the back-to-top button and pauses video while
    // the list moves.
    rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // `findFirstCompletelyVisibleItemPosition` returns -1 when no row fits fully on screen,
        // for example with one tall row, so the code falls back to the first partly visible row.
        // Positions 0 and 1 hide the button and 2 or more show it. A fully visible index of -1
        // with a partly visible index of 3 shows it.
        firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstVisiblePosition < 0) {
          firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        }
        if (firstVisiblePosition > 1) {
          ivScro.setVisibility(View.VISIBLE);
        } else {
          ivScro.setVisibility(View.GONE);
        }
      }

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Playback is paused by `JzvdStd.goOnPlayOnPause` in both the dragging and settling
        // states. Only the idle state leaves the player alone.
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
          if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            JzvdStd.goOnPlayOnPause();
          }
        } else {
          JzvdStd.goOnPlayOnPause();
        }
      }
    });
    rv.setAdapter(adapter);
    // The observer is tied to this fragment's lifecycle. The emitted boolean is ignored, and every
    // emission simply refetches the unread counts for the two badges.
    PushJumpUtil.getInstance().refreshMessageLiveData.observe(this, aBoolean -> getMessageCount());
  }

  @Override
  public void loadData() {
    if (!SpUtils.getString(getContext(), "xiaomiNews", "").equals("no")) {
      getDataTitle();
    }
    getAdMain();
    getMessageCount();
  }

  private void getDataTitle() {
    // A cached tab-list JSON under "newsTitleList" is parsed with Gson and replaces `typeList` at
    // once, before any network reply. The list therefore shows the saved rows while the request
    // runs.
    if (SpUtils.contains(getContext(), "newsTitleList")) {
      LogUtils.e("=======", SpUtils.get(getContext(), "newsTitleList", "") + "");
      AueryNewsListByTypeBean bean = new Gson().fromJson(SpUtils.get(getContext(), "newsTitleList", "") + "", AueryNewsListByTypeBean.class);
      typeList.clear();
      typeList.addAll(bean.getData().getRecords());
      adapter.notifyDataSetChanged();
    }

    // Only code 1 is treated as success. `list` is replaced in place, and when it is not empty the
    // first tab is marked chosen and `getData` is called with position 0 and the current
    // `pageIndex`. Any other code, or a failure, leaves the tabs as they were.
    RetrofitManager.sendGetRequest(Constant.QUERYNEWSTYPELIST, QueryNewsTypeListBean.class, new RetrofitManager.AbstractResultHandler<QueryNewsTypeListBean>(getContext()) {
      @Override
      public void onResult(QueryNewsTypeListBean exampleResult) {
        if (exampleResult.getCode() == 1) {
          list.clear();
          list.addAll(exampleResult.getData());
          if (list.size() != 0) {
            getData(pageIndex, 0, "xiala");
            list.get(0).setChoose(true);
          }
          adapter2.notifyDataSetChanged();
        }
      }

      @Override
      public void onAfterFailure() {

      }

      @Override
      public void onBeforeResult() {

      }
    });
  }


  /**
   * `typeList` backs the news list and `list` backs the tab strip. `titlePos` indexes `list` for
   * the chosen tab, and `pageIndex` starts at 1. `listPath` holds banner image URLs and `jumpPath`
   * the click targets at the same index, so slide i opens `jumpPath.get(i)`.
   */
  private List<AueryNewsListByTypeBean.Data.Records> typeList = new ArrayList<>();
  List<QueryNewsTypeListBean.Data> list = new ArrayList<>();
  int titlePos = 0;
  private int pageIndex = 1;
  private ArrayList<String> listPath = new ArrayList<>();
  private ArrayList<String> jumpPath = new ArrayList<>();

  private void getData(int pageIndex, int position, String type) {
  }


  /**
   * This returns true only when both the coarse and the fine location permissions are currently
   * granted. It is a check only and never asks the user.
   */
  public boolean getIsOpen() {
    return SoulPermission.getInstance().checkSinglePermission(Manifest.permission.ACCESS_COARSE_LOCATION).isGranted()
        && SoulPermission.getInstance().checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION).isGranted();
  }

  private void getAdMain() {
    // When a banner JSON is cached under "bannerList", its image URLs are rebuilt into `listPath`
    // and the banner starts before the network replies. `jumpPath` is not filled from the cache,
    // so until the network result arrives it holds whatever it held before (empty on first load).
    if (SpUtils.contains(getContext(), "bannerList")) {
      LogUtils.e("=======", SpUtils.get(getContext(), "bannerList", "") + "");
      AdMainBean bean = new Gson().fromJson(SpUtils.get(getContext(), "bannerList", "") + "", AdMainBean.class);
      listPath.clear();
      for (int i = 0; i < bean.getData().size(); i++) {
        listPath.add(bean.getData().get(i).getUrl());
      }
      if (listPath.size() > 0) {
        // The banner runs without a page indicator, switches slides every 3000 ms and auto-plays.
        // `MyLoader` draws each URL with rounded corners.
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setImageLoader(new MyLoader());
        banner.setImages(listPath);
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.start();
      } else {
        banner.setBackgroundResource(R.mipmap.banner_bg);
      }
    }
    banner.setBackgroundResource(R.mipmap.banner_bg);
    // The callback returns early once the activity is gone or finishing, so it never touches a
    // dead banner. Both URL lists are cleared before the code check, which means a non-1 reply
    // leaves them empty. The reply is cached only when it carries at least one ad, so an empty
    // success keeps the previous cache.
    RetrofitManager.sendGetRequest(CommonService.advertisementMain, AdMainBean.class, new RetrofitManager.AbstractResultHandler<AdMainBean>(getActivity()) {
      @Override
      public void onResult(AdMainBean bean) {
        if (getActivity() != null && !getActivity().isFinishing()) {
          listPath.clear();
          jumpPath.clear();
          if (1 == bean.getCode()) {
            if (bean.getData().size() != 0) {
              String msg = new Gson().toJson(bean);
              if (msg != null && !msg.equals("")) {
                SpUtils.put(getContext(), "bannerList", msg);
              }
            }

            // URLs and jump targets are appended together from the same entry, which keeps index i
            // of the banner aligned with index i of `jumpPath`.
            for (int i = 0; i < bean.getData().size(); i++) {
              listPath.add(bean.getData().get(i).getUrl());
              jumpPath.add(bean.getData().get(i).getJumpUrl());
            }
            if (listPath.size() > 0) {
              banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
              banner.setImageLoader(new MyLoader());
              banner.setImages(listPath);
              banner.setDelayTime(3000);
              banner.isAutoPlay(true);
              banner.start();
            } else {
              banner.setBackgroundResource(R.mipmap.banner_bg);
            }
          } else {
            banner.setBackgroundResource(R.mipmap.banner_bg);
          }
        }
      }

      @Override
      public void onAfterFailure() {

      }

      @Override
      public void onBeforeResult() {

      }
    });
    // A tap needs "isLogin" to be "true"; otherwise the login prompt opens. A logged-in tap opens
    // `JumpWebActivity` only when `jumpPath` is not empty and the target is non-empty and longer
    // than 10 characters. A 10-character target is ignored and an 11-character one is opened.
    banner.setOnBannerListener(new OnBannerListener() {
      @Override
      public void OnBannerClick(int position) {
        if (!SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
          MineFragment.loginNoPop(getActivity());
        } else {
          if (jumpPath.size() != 0 && !jumpPath.get(position).equals("") && jumpPath.get(position).length() > 10) {
            Intent intent = new Intent(getActivity(), JumpWebActivity.class);
            intent.putExtra("url", jumpPath.get(position));
            startActivity(intent);
          }
        }

      }
    });
  }


  public boolean getIsOpen1() {
    return SoulPermission.getInstance().checkSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).isGranted() && SoulPermission.getInstance().checkSinglePermission(Manifest.permission.READ_EXTERNAL_STORAGE).isGranted();
  }

  @Override
  public void onClick(View v) {
    // The cases wrapped in `isDoubleClick()` act only when it returns false. `ivClick25` to
    // `ivClick27` rely on the same check inside `clickShangmen1`, the travel tiles on the one
    // inside `setPermission`, and `tvClick` has no such check.
    switch (v.getId()) {
      case R.id.ivClick13:
        //翻译
        if (!isDoubleClick()) {
          if (!SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
            MineFragment.loginNoPop(getActivity());
          } else if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
            RequestPermission.request(getActivity());
          } else {
            // `permissionBefore` receives two callbacks. `apply()` requests storage and camera at
            // runtime and, when all are granted, dismisses CommonUtil's dialog before launching.
            // `ok()` launches directly with no request. A denial goes to `refusePermission` with
            // the same code "4".
            CommonUtil.permissionBefore(getActivity(), "4", new CommonUtil.PermissionApply() {
              @Override
              public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(
                    Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                    new CheckRequestPermissionsListener() {
                      @Override
                      public void onAllPermissionOk(Permission[] allPermissions) {
                        CommonUtil.dissmissDialog();
                        Intent intent = new Intent(getActivity(), TranslateMainActivity.class);
                        getActivity().startActivity(intent);
                      }

                      @Override
                      public void onPermissionDenied(Permission[] refusedPermissions) {
                        CommonUtil.refusePermission(getActivity(), refusedPermissions, "4");
                      }
                    });
              }

              @Override
              public void ok() {
                Intent intent = new Intent(getActivity(), TranslateMainActivity.class);
                getActivity().startActivity(intent);
              }
            });
          }
        }
        break;
      case R.id.ivScro:
        if (!isDoubleClick()) {
          rv.scrollToPosition(0);
        }
        break;
      // Tiles `ivClick21` to `ivClick24` open the door-service page with different `searchType`
      // values. The order is not sequential: 21 gives 71, 22 gives 72, 23 gives 74 and 24 gives
      // 73.
      case R.id.ivClick21:
        if (!isDoubleClick()) {
          clickShangmen("#/pages/door-service/index?searchType=" + "71");
        }
        break;
      case R.id.ivClick22:
        if (!isDoubleClick()) {
          clickShangmen("#/pages/door-service/index?searchType=" + "72");
        }
        break;
      case R.id.ivClick23:
        if (!isDoubleClick()) {
          clickShangmen("#/pages/door-service/index?searchType=" + "74");
        }
        break;
      case R.id.ivClick24:
        if (!isDoubleClick()) {
          clickShangmen("#/pages/door-service/index?searchType=" + "73");
        }
        break;
      // These three tiles go through `clickShangmen1`, which does its own double-click check. The
      // tiles above check here and then call `clickShangmen`, which has none. Apart from that the
      // two helpers behave the same.
      case R.id.ivClick25:
        clickShangmen1("#/pages/property/home/index?jump=2");
        break;
      case R.id.ivClick26:
        clickShangmen1("#/pages/property/home/index?jump=3");
        break;
      case R.id.ivClick27:
        clickShangmen1("#/pages/property/home/index?jump=4");
        break;
      case R.id.ivClick28:
        if (!isDoubleClick()) {
          showRecordDialog();
        }
        break;
      case R.id.ivClick11:
        //小区
        if (!isDoubleClick()) {
          // After permission, an empty cached "lng" starts `setLocation`. That call only starts a
          // locate request whose results arrive in a callback, so `goToSubItemActivity` runs
          // straight away and reads "arroundCity" before any new fix is stored.
          CommonUtil.permissionBefore(getActivity(), "5", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
              SoulPermission.getInstance().checkAndRequestPermissions(
                  Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                  new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                      CommonUtil.dissmissDialog();
                      if (SpUtils.get(getContext(), "lng", "").equals("")) {
                        setLocation();
                      }
                      goToSubItemActivity("小区");
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                      CommonUtil.refusePermission(getActivity(), refusedPermissions, "5");
                    }
                  });
            }

            @Override
            public void ok() {
              if (SpUtils.get(getContext(), "lng", "").equals("")) {
                setLocation();
              }
              goToSubItemActivity("小区");
            }
          });
        }
        break;
      // The two tile ids share this one branch. The location gate matches the other tiles, and the
      // destination is the web route passed to `TestActivity.start`.
      case R.id.ivClick5:
      case R.id.ivClick29:
        //物业
        if (!isDoubleClick()) {
          CommonUtil.permissionBefore(getActivity(), "5", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
              SoulPermission.getInstance().checkAndRequestPermissions(
                  Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                  new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                      CommonUtil.dissmissDialog();
                      if (SpUtils.get(getContext(), "lng", "").equals("")) {
                        setLocation();
                      }
                      TestActivity.start(getContext(), "#/pages/property/propertyHome");
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                      CommonUtil.refusePermission(getActivity(), refusedPermissions, "5");
                    }
                  });
            }

            @Override
            public void ok() {
              if (SpUtils.get(getContext(), "lng", "").equals("")) {
                setLocation();
              }
              TestActivity.start(getContext(), "#/pages/property/propertyHome");
            }
          });
        }
        break;
      // This branch reads "latitude" rather than "lng". With a cached value the run screen opens
      // at once. Otherwise `setRunLocation` opens it only after a successful fix, so with no
      // coarse permission or a failed fix nothing opens.
      case R.id.ivClick8:
        //跑腿
        if (!isDoubleClick()) {
          CommonUtil.permissionBefore(getActivity(), "5", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
              SoulPermission.getInstance().checkAndRequestPermissions(
                  Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                  new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                      CommonUtil.dissmissDialog();
                      if (SpUtils.getString(getContext(), "latitude", "") != null && !SpUtils.getString(getContext(), "latitude", "").isEmpty()) {
                        startActivity(new Intent(getActivity(), RunningMainActivity.class));
                      } else {
                        setRunLocation();
                      }
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                      CommonUtil.refusePermission(getActivity(), refusedPermissions, "5");
                    }
                  });
            }

            @Override
            public void ok() {
              if (SpUtils.getString(getContext(), "latitude", "") != null && !SpUtils.getString(getContext(), "latitude", "").isEmpty()) {
                startActivity(new Intent(getActivity(), RunningMainActivity.class));
              } else {
                setRunLocation();
              }
            }
          });
        }
        break;

      // This is the same location gate followed by `BusinessMainActivity`. `setPermission` has a
      // matching title branch, but this tile does not go through it.
      case R.id.tvMeishi:
        //美食
        if (!isDoubleClick()) {
          CommonUtil.permissionBefore(getActivity(), "5", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
              SoulPermission.getInstance().checkAndRequestPermissions(
                  Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                  new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                      CommonUtil.dissmissDialog();
                      if (SpUtils.get(getContext(), "lng", "").equals("")) {
                        setLocation();
                      }
                      startActivity(new Intent(getContext(), BusinessMainActivity.class));
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                      CommonUtil.refusePermission(getActivity(), refusedPermissions, "5");
                    }
                  });
            }

            @Override
            public void ok() {
              if (SpUtils.get(getContext(), "lng", "").equals("")) {
                setLocation();
              }
              startActivity(new Intent(getContext(), BusinessMainActivity.class));
            }
          });
        }
        break;

      // The gate matches the property tile, and here it ends at the door-service route with no
      // `searchType`.
      case R.id.ivClick9:
        //上门
        if (!isDoubleClick()) {
          CommonUtil.permissionBefore(getActivity(), "5", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
              SoulPermission.getInstance().checkAndRequestPermissions(
                  Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                  new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                      CommonUtil.dissmissDialog();
                      if (SpUtils.get(getContext(), "lng", "").equals("")) {
                        setLocation();
                      }
                      TestActivity.start(getContext(), "#/pages/door-service/index");
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                      CommonUtil.refusePermission(getActivity(), refusedPermissions, "5");
                    }
                  });
            }

            @Override
            public void ok() {
              if (SpUtils.get(getContext(), "lng", "").equals("")) {
                setLocation();
              }
              TestActivity.start(getContext(), "#/pages/door-service/index");
            }
          });
        }
        break;
      // Only the double-click check guards this route; there is no login or permission step.
      case R.id.ivClick7:
        //养老
        if (!isDoubleClick()) {
          TestActivity.start(getContext(), "#/pages/elderly-module/home");

        }
        break;
      // This opens the permission-guide screen on every tap, with no double-click check.
      // `onResume` recolours this same view.
      case R.id.tvClick:
        startActivity(new Intent(getContext(), NetPhonePermisActivity.class));
        break;
      case R.id.tvMore:
        if (!isDoubleClick()) {
          startActivity(new Intent(getActivity(), NewsMainActivity.class));
        }
        break;
      // `Collection.getCollection` records "sum_periphery" before the permission flow starts, so
      // it is recorded even when the user then refuses location.
      case R.id.ivClick3:
        //周边
        if (!isDoubleClick()) {
          if (!SpUtils.get(getContext(), "isLogin", "").equals("true")) {
            MineFragment.loginNoPop(getContext());
          } else {
            Collection.getCollection(getContext(), "sum_periphery");
            CommonUtil.permissionBefore(getActivity(), "5", new CommonUtil.PermissionApply() {
              @Override
              public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(
                    Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                    new CheckRequestPermissionsListener() {
                      @Override
                      public void onAllPermissionOk(Permission[] allPermissions) {
                        CommonUtil.dissmissDialog();
                        startActivity(new Intent(getContext(), ArroundMainActivity.class));
                      }

                      @Override
                      public void onPermissionDenied(Permission[] refusedPermissions) {
                        CommonUtil.refusePermission(getActivity(), refusedPermissions, "5");
                      }
                    });
              }

              @Override
              public void ok() {
                startActivity(new Intent(getContext(), ArroundMainActivity.class));
              }
            });
          }
        }
        break;
      case R.id.ivClick6:
        //社区
        if (!isDoubleClick()) {
          CommonUtil.permissionBefore(getActivity(), "5", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
              SoulPermission.getInstance().checkAndRequestPermissions(
                  Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                  new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                      CommonUtil.dissmissDialog();
                      if (SpUtils.get(getContext(), "lng", "").equals("")) {
                        setLocation();
                      }
                      TestActivity.start(getContext(), "#/pages/community-module/v2/registeredCommunity");
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                      CommonUtil.refusePermission(getActivity(), refusedPermissions, "5");
                    }
                  });
            }

            @Override
            public void ok() {
              if (SpUtils.get(getContext(), "lng", "").equals("")) {
                setLocation();
              }
              TestActivity.start(getContext(), "#/pages/community-module/v2/registeredCommunity");
            }
          });
        }
        break;
      // The result of `getZhicaiData` decides between a dialog and a web page.
      case R.id.ivClick12:
        //职彩
        if (!isDoubleClick()) {
          getZhicaiData();
        }
        break;
      // This uses code "9" and asks for storage and location together. After success or `ok()`, a
      // time string from `DeviceUtil` is stored under "getFirstTimeOther" before `load()` runs.
      // "sum_commute" is recorded after the if/else, so the all-files request path records it too.
      case R.id.ivClick16:
        if (!isDoubleClick()) {
          if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
            RequestPermission.request(getActivity());
          } else {
            CommonUtil.permissionBefore(getActivity(), "9", new CommonUtil.PermissionApply() {
              @Override
              public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(
                    Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                    new CheckRequestPermissionsListener() {
                      @Override
                      public void onAllPermissionOk(Permission[] allPermissions) {
                        CommonUtil.dissmissDialog();
                        SpUtils.put(getActivity(), "getFirstTimeOther", DeviceUtil.getTimeFor());
                        load();
                      }
                      @Override
                      public void onPermissionDenied(Permission[] refusedPermissions) {
                        CommonUtil.refusePermission(getActivity(), refusedPermissions, "9");
                      }
                    });
              }
              @Override
              public void ok() {
                SpUtils.put(getActivity(), "getFirstTimeOther", DeviceUtil.getTimeFor());
                load();
              }
            });
          }
          Collection.getCollection(getActivity(), "sum_commute");
        }
        break;

      case R.id.tvJiankang:
        //健康
        if (!isDoubleClick()) {
          getHealth();
        }
        break;
      // The three travel tiles share `setPermission` and are told apart only by the title string
      // it compares.
      case R.id.ivChuxing:
        setPermission("出行");
        break;
      case R.id.ivDitie:
        setPermission("地铁");
        break;
      case R.id.ivGongjiao:
        setPermission("公交");
        break;
      case R.id.llEtSearch:
        if (!isDoubleClick()) {
          startActivity(new Intent(getContext(), ContanctSearchActivity.class).putExtra("type", "wenzi"));
        }
        break;

      default:
        break;
    }
  }

  /**
   * Runs the double-click check, then the location gate with code "5", then opens `url1` in
   * `TestActivity`. A missing "lng" starts `setLocation` without waiting for its result.
   */
  private void clickShangmen1(String url1) {
    if (!isDoubleClick()) {
      CommonUtil.permissionBefore(getActivity(), "5", new CommonUtil.PermissionApply() {
        @Override
        public void apply() {
          SoulPermission.getInstance().checkAndRequestPermissions(
              Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
              new CheckRequestPermissionsListener() {
                @Override
                public void onAllPermissionOk(Permission[] allPermissions) {
                  CommonUtil.dissmissDialog();
                  if (SpUtils.get(getContext(), "lng", "").equals("")) {
                    setLocation();
                  }
                  TestActivity.start(getContext(), url1);
                }

                @Override
                public void onPermissionDenied(Permission[] refusedPermissions) {
                  CommonUtil.refusePermission(getActivity(), refusedPermissions, "5");
                }
              });
        }

        @Override
        public void ok() {
          if (SpUtils.get(getContext(), "lng", "").equals("")) {
            setLocation();
          }
          TestActivity.start(getContext(), url1);
        }
      });
    }
  }

  /**
   * This is identical to `clickShangmen1` minus the double-click check, which its callers in
   * `onClick` perform themselves.
   */
  private void clickShangmen(String url) {
    CommonUtil.permissionBefore(getActivity(), "5", new CommonUtil.PermissionApply() {
      @Override
      public void apply() {
        SoulPermission.getInstance().checkAndRequestPermissions(
            Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            new CheckRequestPermissionsListener() {
              @Override
              public void onAllPermissionOk(Permission[] allPermissions) {
                CommonUtil.dissmissDialog();
                if (SpUtils.get(getContext(), "lng", "").equals("")) {
                  setLocation();
                }
                TestActivity.start(getContext(), url);
              }

              @Override
              public void onPermissionDenied(Permission[] refusedPermissions) {
                CommonUtil.refusePermission(getActivity(), refusedPermissions, "5");
              }
            });
      }

      @Override
      public void ok() {
        if (SpUtils.get(getContext(), "lng", "").equals("")) {
          setLocation();
        }
        TestActivity.start(getContext(), url);
      }
    });
  }

  /**
   * The title string picks the destination inside both callbacks. A title matching none of the
   * four branches launches nothing, though a location request may already have started. The "美食"
   * branch is reached only if a caller passes that title.
   */
  private void setPermission(String title) {
    if (!isDoubleClick()) {
      CommonUtil.permissionBefore(getActivity(), "5", new CommonUtil.PermissionApply() {
        @Override
        public void apply() {
          SoulPermission.getInstance().checkAndRequestPermissions(
              Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
              new CheckRequestPermissionsListener() {
                @Override
                public void onAllPermissionOk(Permission[] allPermissions) {
                  CommonUtil.dissmissDialog();
                  if (SpUtils.get(getContext(), "lng", "").equals("")) {
                    setLocation();
                  }

                  if (title.equals("美食")) {
                    startActivity(new Intent(getContext(), BusinessMainActivity.class));
                  } else if (title.equals("出行")) {
                    // For "出行" the drive screen opens only when
                    // `CheckLocationPermissionUtil.checkLocationPermission` returns true. It
                    // receives this fragment and request code 0.
                    if (CheckLocationPermissionUtil.checkLocationPermission(getActivity(), HomeFragment1.this, 0))
                      startActivity(new Intent(getActivity(), AroundDriveFirstActivity.class).putExtra("type", "type"));
                  } else if (title.equals("地铁")) {
                    // Both transit branches send the same extras: the title as "name" and "tname",
                    // an empty "id", and "cityName" from the "city" key that `setLocation` writes.
                    // On a first run the city can still be empty, since the fix arrives later.
                    Intent intent = new Intent(getActivity(), ArroundBusActivity.class);
                    intent.putExtra("name", "地铁");
                    intent.putExtra("id", "");
                    intent.putExtra("tname", "地铁");
                    intent.putExtra("cityName", SpUtils.getString(getActivity(), "city", ""));
                    startActivity(intent);
                  } else if (title.equals("公交")) {
                    Intent intent = new Intent(getActivity(), ArroundBusActivity.class);
                    intent.putExtra("name", "公交");
                    intent.putExtra("id", "");
                    intent.putExtra("tname", "公交");
                    intent.putExtra("cityName", SpUtils.getString(getActivity(), "city", ""));
                    startActivity(intent);
                  }
                }

                @Override
                public void onPermissionDenied(Permission[] refusedPermissions) {
                  CommonUtil.refusePermission(getActivity(), refusedPermissions, "5");
                }
              });
        }

        @Override
        public void ok() {
          if (SpUtils.get(getContext(), "lng", "").equals("")) {
            setLocation();
          }
          if (title.equals("美食")) {
            startActivity(new Intent(getContext(), BusinessMainActivity.class));
          } else if (title.equals("出行")) {
            if (CheckLocationPermissionUtil.checkLocationPermission(getActivity(), HomeFragment1.this, 0))
              startActivity(new Intent(getActivity(), AroundDriveFirstActivity.class).putExtra("type", "type"));
          } else if (title.equals("地铁")) {
            Intent intent = new Intent(getActivity(), ArroundBusActivity.class);
            intent.putExtra("name", "地铁");
            intent.putExtra("id", "");
            intent.putExtra("tname", "地铁");
            intent.putExtra("cityName", SpUtils.getString(getActivity(), "city", ""));
            startActivity(intent);
          } else if (title.equals("公交")) {
            Intent intent = new Intent(getActivity(), ArroundBusActivity.class);
            intent.putExtra("name", "公交");
            intent.putExtra("id", "");
            intent.putExtra("tname", "公交");
            intent.putExtra("cityName", SpUtils.getString(getActivity(), "city", ""));
            startActivity(intent);
          }
        }
      });
    }
  }

  /**
   * This does nothing unless coarse location is granted. It asks `LocationUtil` for a single fix
   * and writes the result into `SpUtils`. The same coordinates go under both "lat"/"lng" and
   * "latitude"/"longitude" because different branches test different keys: most tiles check "lng",
   * the run tile checks "latitude".
   */
  private void setLocation() {
    if (SoulPermission.getInstance().checkSinglePermission(Manifest.permission.ACCESS_COARSE_LOCATION).isGranted()) {
      LocationUtil locationUtil = new LocationUtil();
      locationUtil.isOnceLocation(true);
      locationUtil.startLocate(getContext());
      locationUtil.setLocationCallBack((errorCode, errorInfo, locationType, location) -> {
        // Success is judged by `location.getErrorCode() == 0`, not by the lambda's `errorCode`
        // argument. Any other value writes nothing.
        if (location.getErrorCode() == 0) {
          SpUtils.put(getContext(), "poiName", location.getPoiName());
          SpUtils.put(getContext(), "city", location.getCity());
          SpUtils.put(getContext(), "lat", location.getLatitude());
          SpUtils.put(getContext(), "lng", location.getLongitude());
          SpUtils.put(getContext(), "getProvince", location.getProvince());
          SpUtils.put(getContext(), "getDistrict", location.getDistrict());
          SpUtils.put(getContext(), "getCityCode", location.getCityCode());
          SpUtils.put(getContext(), "getAdCode", location.getAdCode());
          SpUtils.put(getContext(), "adCode", location.getAdCode());

          SpUtils.put(getContext(), "latitude", location.getLatitude());
          SpUtils.put(getContext(), "longitude", location.getLongitude());

          // The "arround" keys are seeded only while "arroundPoiName" is empty. Once set, later
          // fixes leave those four keys alone, so a place already saved there is kept.
          if (TextUtils.isEmpty(SpUtils.get(getContext(), "arroundPoiName", "") + "")) {
            SpUtils.put(getContext(), "arroundPoiName", location.getPoiName());
            SpUtils.put(getContext(), "arroundCity", location.getCity());
            SpUtils.put(getContext(), "arroundlat", location.getLatitude());
            SpUtils.put(getContext(), "arroundlng", location.getLongitude());
          }
        }
      });
    }
  }


  /**
   * This repeats `setLocation` and adds one step: after a successful fix it launches the run
   * screen. The keys are written first, so that screen finds coordinates when it starts.
   */
  private void setRunLocation() {
    if (SoulPermission.getInstance().checkSinglePermission(Manifest.permission.ACCESS_COARSE_LOCATION).isGranted()) {
      LocationUtil locationUtil = new LocationUtil();
      locationUtil.isOnceLocation(true);
      locationUtil.startLocate(getContext());
      locationUtil.setLocationCallBack((errorCode, errorInfo, locationType, location) -> {
        if (location.getErrorCode() == 0) {
          SpUtils.put(getContext(), "poiName", location.getPoiName());
          SpUtils.put(getContext(), "city", location.getCity());
          SpUtils.put(getContext(), "lat", location.getLatitude());
          SpUtils.put(getContext(), "lng", location.getLongitude());
          SpUtils.put(getContext(), "getProvince", location.getProvince());
          SpUtils.put(getContext(), "getDistrict", location.getDistrict());
          SpUtils.put(getContext(), "getCityCode", location.getCityCode());
          SpUtils.put(getContext(), "getAdCode", location.getAdCode());
          SpUtils.put(getContext(), "adCode", location.getAdCode());

          SpUtils.put(getContext(), "latitude", location.getLatitude());
          SpUtils.put(getContext(), "longitude", location.getLongitude());

          if (TextUtils.isEmpty(SpUtils.get(getContext(), "arroundPoiName", "") + "")) {
            SpUtils.put(getContext(), "arroundPoiName", location.getPoiName());
            SpUtils.put(getContext(), "arroundCity", location.getCity());
            SpUtils.put(getContext(), "arroundlat", location.getLatitude());
            SpUtils.put(getContext(), "arroundlng", location.getLongitude());
          }
          // The launch sits inside the success test, so a failed fix opens nothing.
          startActivity(new Intent(getActivity(), RunningMainActivity.class));
        }
      });
    }
  }


  /**
   * The dialog is kept in a field so the button listeners created inside `bindView` can dismiss
   * the same instance.
   */
  private TDialog tDialog3 = null;

  /**
   * The dialog is centred at 80% of screen width with 0.6 dim, and an outside tap does not close
   * it. One button dials a fixed number through `CallPhonePopwindow` and then dismisses; the other
   * only dismisses.
   */
  private void showDiaZhicai() {
    tDialog3 = new TListDialog.Builder(getActivity().getSupportFragmentManager())
        .setLayoutRes(R.layout.table_zhicai_dialog)
        .setGravity(Gravity.CENTER)
        .setDimAmount(0.6f)
        .setScreenWidthAspect(getActivity(), 0.80f)
        .setCancelOutside(false)
        .setOnBindViewListener(new OnBindViewListener() {
          @Override
          public void bindView(BindViewHolder viewHolder) {


            viewHolder.getView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                CallPhonePopwindow.callPhoneXiTong(getActivity(), "13800000000");
                tDialog3.dismiss();
              }
            });
            viewHolder.getView(R.id.makesure).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                tDialog3.dismiss();
              }
            });

          }
        })
        .create();
    tDialog3.show();
  }

  /**
   * This posts an empty JSON map. Code 0 shows the dialog and any other code opens the purchase
   * web route, unlike the other requests here, which treat 1 as success. A failed request does
   * nothing.
   */
  private void getZhicaiData() {
    HashMap<String, Object> map = new HashMap<>();
    RetrofitManager.sendPostRequestJson(Constant.GETCOMPANYADDRESS, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
      @Override
      public void onResult(ExampleResult exampleResult) {
        if (exampleResult.getCode() == 0) {
          showDiaZhicai();
        } else {
          TestActivity.start(getContext(), "#/pages/purchase-module/index");
        }

      }

      @Override
      public void onAfterFailure() {

      }

      @Override
      public void onBeforeResult() {

      }
    });
  }

  private TDialog tDialog12;

  /**
   * The dialog sits at the bottom at full width and closes on an outside tap. Every show builds a
   * new adapter over the shared `dataBeanList` and hands all the views to `getDataService`.
   */
  private void showRecordDialog() {
    tDialog12 = new TListDialog.Builder(getActivity().getSupportFragmentManager())
        .setLayoutRes(R.layout.dialog_show_record)
        .setGravity(Gravity.BOTTOM)
        .setDimAmount(0.6f)
        .setScreenWidthAspect(getActivity(), 1.0f)
        .setCancelOutside(true)
        .setOnBindViewListener(new OnBindViewListener() {
          @Override
          public void bindView(BindViewHolder viewHolder) {
            TextView tvNum = viewHolder.getView(R.id.tvNum);
            RelativeLayout rlClick = viewHolder.getView(R.id.rlClick);
            TextView tvNone = viewHolder.getView(R.id.tvNone);
            RecyclerView rv_record = viewHolder.getView(R.id.rv_record);
            TextView tvClose = viewHolder.getView(R.id.tvClose);
            LinearLayout llIsShow = viewHolder.getView(R.id.llIsShow);

            ImageView ivHeaderIcon = viewHolder.getView(R.id.ivHeaderIcon);
            TextView tvName = viewHolder.getView(R.id.tvName);
            TextView tvClick = viewHolder.getView(R.id.tvClick);
            tvClose.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                tDialog12.dismiss();
              }
            });


            // The helper list scrolls horizontally, and `DiaRecordAdapter` shares `dataBeanList`
            // with the item click listener set in `getDataService`.
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
            linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);

            rv_record.setLayoutManager(linearLayoutManager1);
            DiaRecordAdapter adapter = new DiaRecordAdapter(R.layout.item_service_record, dataBeanList);
            rv_record.setAdapter(adapter);
            getDataService(tvNum, tvNone, rv_record, adapter, rlClick, llIsShow, ivHeaderIcon, tvName, tvClick);

          }
        })
        .create();
    tDialog12.show();
  }

  /**
   * `dataBeanList` is cleared and refilled only when two or more keepers come back. With zero or
   * one keeper it keeps its earlier contents, but the list view is hidden.
   */
  private List<DiaRecordBean.DataDTO.HouseKeeperTelDTO> dataBeanList = new ArrayList<>();

  /**
   * On code 1 the service number is shown and made dialable. The layout then follows the keeper
   * count: 0 shows `tvNone`, 1 shows the single card `llIsShow`, and 2 or more show the list. With
   * 3 keepers, tapping a child view in item 1 starts a chat with `dataBeanList.get(1)`. Code
   * 239002 runs the property location flow, and any other code toasts the message.
   */
  private void getDataService(TextView tvNum, TextView tvNone, RecyclerView rv_record, DiaRecordAdapter adapter, RelativeLayout rlClick, LinearLayout llIsShow, ImageView ivHeaderIcon, TextView tvName, TextView tvClick) {


    RetrofitManager.sendGetRequest(Constant.GETSERVICETELANDHOUSEKEEPERTEL, DiaRecordBean.class,
        new RetrofitManager.AbstractResultHandler<DiaRecordBean>(getContext()) {
          @Override
          public void onResult(DiaRecordBean exampleResult) {
            if (exampleResult.getCode() == 1) {
              tvNum.setText(exampleResult.getData().getServiceTel().getServiceTel());
              // The dial listener is set before the count check, so the service number can be
              // called even when no keeper is returned. The multi-keeper branch sets the same
              // listener again.
              rlClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  CallPhonePopwindow.callPhoneXiTong(getContext(), exampleResult.getData().getServiceTel().getServiceTel());
                }
              });
              if (exampleResult.getData().getHouseKeeperTel().size() > 0) {
                if (exampleResult.getData().getHouseKeeperTel().size() == 1) {
                  rv_record.setVisibility(View.GONE);
                  llIsShow.setVisibility(View.VISIBLE);
                  tvName.setText(exampleResult.getData().getHouseKeeperTel().get(0).getEmpName());
                  // The avatar field holds JSON that `ImageUtils.getImageByJson` parses. Its
                  // preview image is loaded rounded into the card.
                  ImageUtils.loadImageRound(getContext(), ImageUtils.getImageByJson(exampleResult.getData().getHouseKeeperTel().get(0).getAvatar()).getPreimage(), ivHeaderIcon);
                  tvClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      toTalk(exampleResult.getData().getHouseKeeperTel().get(0).getImUserId());
                    }
                  });
                } else {
                  rv_record.setVisibility(View.VISIBLE);
                  llIsShow.setVisibility(View.GONE);
                  tvNone.setVisibility(View.GONE);
                  // The list is cleared and refilled in place, then notified, because the adapter
                  // holds the same list object.
                  dataBeanList.clear();
                  dataBeanList.addAll(exampleResult.getData().getHouseKeeperTel());
                  adapter.notifyDataSetChanged();
                  adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                      toTalk(dataBeanList.get(position).getImUserId());
                    }
                  });
                  rlClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      CallPhonePopwindow.callPhoneXiTong(getContext(), exampleResult.getData().getServiceTel().getServiceTel());
                    }
                  });
                }
              } else {
                rv_record.setVisibility(View.GONE);
                tvNone.setVisibility(View.VISIBLE);
                llIsShow.setVisibility(View.GONE);
              }
            } else if (exampleResult.getCode() == 239002) {
              CommonUtil.permissionBefore(getActivity(), "5", new CommonUtil.PermissionApply() {
                @Override
                public void apply() {
                  SoulPermission.getInstance().checkAndRequestPermissions(
                      Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                      new CheckRequestPermissionsListener() {
                        @Override
                        public void onAllPermissionOk(Permission[] allPermissions) {
                          CommonUtil.dissmissDialog();
                          if (SpUtils.get(getContext(), "lng", "").equals("")) {
                            setLocation();
                          }
                          TestActivity.start(getContext(), "#/pages/property/propertyHome");
                        }

                        @Override
                        public void onPermissionDenied(Permission[] refusedPermissions) {
                          CommonUtil.refusePermission(getActivity(), refusedPermissions, "5");
                        }
                      });
                }

                @Override
                public void ok() {
                  if (SpUtils.get(getContext(), "lng", "").equals("")) {
                    setLocation();
                  }
                  TestActivity.start(getContext(), "#/pages/property/propertyHome");
                }
              });
            } else {
              ToastUtils.show(getContext(), exampleResult.getMsg());
            }
          }

          @Override
          public void onAfterFailure() {
          }

          @Override
          public void onBeforeResult() {
          }
        });
  }

  /**
   * The id is appended directly to the contact endpoint. Only code 1 opens a chat: a single-type
   * conversation with that id, started through `StartConversationUtils` with the returned number
   * in two arguments and type "5". Other codes and failures do nothing.
   */
  private void toTalk(String imUserId) {
    RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact + imUserId, UserPhoneBean.class,
        new RetrofitManager.AbstractResultHandler<UserPhoneBean>(getContext()) {
          @Override
          public void onResult(UserPhoneBean exampleResult) {
            if (1 == exampleResult.getCode()) {
              Conversation conversation = new Conversation(Conversation.ConversationType.Single, imUserId, 0);
              StartConversationUtils.sendMessage(exampleResult.getData().getJunbanNumber(), "", exampleResult.getData().getJunbanNumber(), "", "5", conversation, getActivity());
            }
          }

          @Override
          public void onAfterFailure() {

          }

          @Override
          public void onBeforeResult() {

          }
        });
  }

  /**
   * Banner paths are always the strings put into `listPath`, so the cast holds. Each image gets
   * 8-pixel rounded corners through Glide.
   */
  private class MyLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
      RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(8));
      Glide.with(context).load((String) path).apply(requestOptions).into(imageView);
    }
  }

  /**
   * The "name" extra is fixed and `tname` comes from the caller. The city is whatever
   * "arroundCity" holds at launch, stringified with `+ ""`.
   */
  public void goToSubItemActivity(String tname) {
    startActivity(new Intent(getActivity(), LableMainActivity.class).putExtra("name", "周边").putExtra("tname", tname).putExtra("cityName", SpUtils.get(getActivity(), "arroundCity", "") + ""));
  }

  /**
   * On code 1, a non-null record opens the data screen and a null record opens the setup screen.
   * Any other code toasts the server message.
   */
  private void getHealth() {
    RetrofitManager.sendGetRequest(CommonService.detailHealthRecord, HealthDetailBean.class, new RetrofitManager.AbstractResultHandler<HealthDetailBean>(getActivity()) {
      @Override
      public void onResult(HealthDetailBean bean) {
        if (1 == bean.getCode()) {
          if (bean.getData() != null) {
            startActivity(new Intent(getActivity(), HealthDataActivity.class));
          } else {
            startActivity(new Intent(getActivity(), HealthMainActivity.class));
          }
        } else {
          ToastUtils.show(getActivity(), bean.getMsg());
        }
      }

      @Override
      public void onAfterFailure() {
      }

      @Override
      public void onBeforeResult() {
      }
    });
  }


  /**
   * On code 1, null data opens the no-setting screen and any data opens the commute screen. Other
   * codes do nothing, and only a failure shows the "操作失败" toast.
   */
  private void load() {
    RetrofitManager.sendGetRequest(CommonService.getCommute, GetTakeBean.class, new RetrofitManager.AbstractResultHandler<GetTakeBean>(getActivity()) {
      @Override
      public void onResult(GetTakeBean bean) {
        if (bean.getCode() == 1) {
          if (bean.getData() == null) {
            startActivity(new Intent(getActivity(), TakeWorkNoSettingActivity.class));
          } else {
            startActivity(new Intent(getActivity(), TakeWorkeActivity.class));
          }
        }
      }

      @Override
      public void onAfterFailure() {
        ToastUtils.showShort(getActivity(), "操作失败");
      }

      @Override
      public void onBeforeResult() {
      }
    });
  }

  /**
   * The callback returns early when the fragment is detached, since `getResources` needs it. It
   * scans every message type and only two fixed ids affect a badge. An unread count below 1 hides
   * the badge without animation; otherwise the number is shown on a red background, so 5 shows "5"
   * and 0 hides it. A missing or empty list leaves both badges unchanged.
   */
  public void getMessageCount() {//获取用户各个渠道消息未读数量
    RetrofitManager.sendGetRequest(Constant.QUERYMESSAGETYPELIST, MessageTypeListResultBean.class, new RetrofitManager.AbstractResultHandler<MessageTypeListResultBean>(getContext()) {
      @Override
      public void onResult(MessageTypeListResultBean exampleResult) {
        if (getActivity() == null) return;
        if (exampleResult.getData() != null && exampleResult.getData().getMessageTypeListOutputDTOS() != null && exampleResult.getData().getMessageTypeListOutputDTOS().size() != 0)
          for (int i = 0; i < exampleResult.getData().getMessageTypeListOutputDTOS().size(); i++) {
            //1556805863526576130 物业的
            if (exampleResult.getData().getMessageTypeListOutputDTOS().get(i).getId().equals("1556805863526576130")) {
              if (exampleResult.getData().getMessageTypeListOutputDTOS().get(i).getUnreadNum() < 1) {
                // `bindTarget` is called on every update with the same tile. Each badge view
                // therefore stays on its one tile instead of being created again.
                qBadgeView1.bindTarget(ivClick5).hide(false);
              } else
                qBadgeView1.bindTarget(ivClick5).setBadgeNumber(exampleResult.getData().getMessageTypeListOutputDTOS().get(i).getUnreadNum()).setBadgeBackgroundColor(getResources().getColor(R.color.red));
              //1556805987711528961 小区的
            } else if (exampleResult.getData().getMessageTypeListOutputDTOS().get(i).getId().equals("1556805987711528961")) {
              if (exampleResult.getData().getMessageTypeListOutputDTOS().get(i).getUnreadNum() < 1) {
                qBadgeView2.bindTarget(ivClick6).hide(false);
              } else
                qBadgeView2.bindTarget(ivClick6).setBadgeNumber(exampleResult.getData().getMessageTypeListOutputDTOS().get(i).getUnreadNum()).setBadgeBackgroundColor(getResources().getColor(R.color.red));

            }
          }
      }

      @Override
      public void onAfterFailure() {

      }

      @Override
      public void onBeforeResult() {

      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // Nothing runs below API 23, and each vendor branch also needs API 26, where
    // `NotificationChannel` exists. There are two outcomes: the f92828 background with the warning
    // text and a visible `tvQuanShow`, or the ff9e00 background with the check text and
    // `tvQuanShow` hidden.
    if (Build.VERSION.SDK_INT >= 23) {
      NotificationManager manager = null;
      // The two matching vendor strings share this branch. The warning appears only when a
      // "high_system" channel exists at default importance and both `PermissionUtil.hasPermission`
      // and the battery check fail. Without that channel, or with any one check passing, the
      // neutral state is shown.
      if (OpenPermissions.checkPhoneFirm().equals("isHuawei") || OpenPermissions.checkPhoneFirm().equals("honor")) {//华为

        manager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          NotificationChannel channel = null;
          if (manager != null) {
            channel = manager.getNotificationChannel("high_system");
          }
          if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_DEFAULT && !PermissionUtil.hasPermission(getContext()) && !OpenPermissions.isIgnoringBatteryOptimizations(getContext())) {
            tvClick.setBackground(getResources().getDrawable(R.drawable.bg_color_f92828_20));
            tvQuanJieshao.setText("还有权限暂未开启");
            tvQuanShow.setVisibility(View.VISIBLE);
          } else {
            tvClick.setBackground(getResources().getDrawable(R.drawable.bg_color_ff9e00_20));
            tvQuanJieshao.setText("查看是否已经开启全部权限");
            tvQuanShow.setVisibility(View.GONE);
          }
        }
      } else if (OpenPermissions.checkPhoneFirm().equals("isXiaomi")) {
        //小米是否开启后台弹出界面、悬浮窗、锁屏显示或自启动或省电策略
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          // The neutral state needs the first two `OpenPermissions` checks to pass and at least
          // one of the last three. For example, the first two passing with only the battery check
          // passing still counts as enabled.
          if (OpenPermissions.xiaomiBackgroundStart(getContext()) && OpenPermissions.xiaomiXuanfu(getContext()) && (OpenPermissions.xiaomiSuoping(getContext()) || OpenPermissions.xiaomiZiQiDong(getContext()) || OpenPermissions.isIgnoringBatteryOptimizations(getContext()))) {
            tvClick.setBackground(getResources().getDrawable(R.drawable.bg_color_ff9e00_20));
            tvQuanJieshao.setText("查看是否已经开启全部权限");
            tvQuanShow.setVisibility(View.GONE);
          } else {
            tvClick.setBackground(getResources().getDrawable(R.drawable.bg_color_f92828_20));
            tvQuanJieshao.setText("还有权限暂未开启");
            tvQuanShow.setVisibility(View.VISIBLE);
          }

        }
      } else if (OpenPermissions.checkPhoneFirm().equals("isOppo")) {
        //通知管理、悬浮窗、电池权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          // A single passing check, whether notifications enabled, the `OpenPermissions` window
          // check or battery exemption, is enough for the neutral state. The warning shows only
          // when all three fail.
          if (NotificationManagerCompat.from(getContext()).areNotificationsEnabled() || OpenPermissions.xiaomiXuanfu(getContext()) || OpenPermissions.isIgnoringBatteryOptimizations(getContext())) {
            tvClick.setBackground(getResources().getDrawable(R.drawable.bg_color_ff9e00_20));
            tvQuanJieshao.setText("查看是否已经开启全部权限");
            tvQuanShow.setVisibility(View.GONE);
          } else {
            tvClick.setBackground(getResources().getDrawable(R.drawable.bg_color_f92828_20));
            tvQuanJieshao.setText("还有权限暂未开启");
            tvQuanShow.setVisibility(View.VISIBLE);
          }
        }
      } else if (OpenPermissions.checkPhoneFirm().equals("isVivo")) {

        // `enabled` is read before the API check. The warning shows when any one of these holds:
        // the channel is at `IMPORTANCE_NONE` and notifications are off, or the lock-status check
        // fails, or both the window check and battery exemption fail.
        boolean enabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        //通知管理、锁屏状态、悬浮窗、电池优化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          NotificationChannel channel = null;
          if (notificationManager != null) {
            channel = notificationManager.getNotificationChannel("high_system");
          }
          if ((channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE && !enabled) || !OpenPermissions.vivoLockStatus(getContext()) || (!OpenPermissions.xiaomiXuanfu(getContext()) && !OpenPermissions.isIgnoringBatteryOptimizations(getContext()))) {
            tvClick.setBackground(getResources().getDrawable(R.drawable.bg_color_f92828_20));
            tvQuanJieshao.setText("还有权限暂未开启");
            tvQuanShow.setVisibility(View.VISIBLE);
          } else {
            tvClick.setBackground(getResources().getDrawable(R.drawable.bg_color_ff9e00_20));
            tvQuanJieshao.setText("查看是否已经开启全部权限");
            tvQuanShow.setVisibility(View.GONE);
          }
        }
      } else if (OpenPermissions.checkPhoneFirm().equals("isMeizu")) {
      }
    }
  }

}
