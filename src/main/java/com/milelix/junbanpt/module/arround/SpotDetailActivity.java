/*
 * Shows one nearby place that arrives as a sticky EventBus ShopEvent: its name, photo album, tags,
 * rating, cost, address with straight-line distance, and a call entry. onEvent fills the bean,
 * shareId and list fields and binds every view from them. The click handler, the share dialog and
 * the navigation request all read those same fields afterwards, so they rely on a "shop" event
 * having been delivered first. Sharing sends a link built from shareId through the share helpers
 * or through the chat forward screen, and navigation hands the place's coordinates to
 * AroundDriveActivity once location permissions are settled.
 */
package com.milelix.junbanpt.module.arround;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.ShareShopMessageContent;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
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
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.arround.adapter.ShopTypeAdapter;
import com.milelix.junbanpt.module.arround.adapter.SpotImageAdapter;
import com.milelix.junbanpt.module.arround.bean.ArroundPlaceBean;
import com.milelix.junbanpt.module.arround.bean.ShopEvent;
import com.milelix.junbanpt.module.newmain.activity.AroundDriveActivity;
import com.milelix.junbanpt.module.delicacy.util.CallPhonePopView;
import com.milelix.junbanpt.module.login.fragment.NetPhoneFragment;
import com.milelix.junbanpt.module.mine.utils.RequestPermission;
import com.milelix.junbanpt.module.netphone.activity.ContactDetailsActivity;
import com.milelix.junbanpt.module.netphone.utils.WxShareUtils;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound by ButterKnife from R.layout.activity_spot_detail, which getLayoutId supplies to
 * the base class.
 */
public class SpotDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_pic)
    TextView tvPic;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rv_grid)
    RecyclerView rvGrid;
    @BindView(R.id.coordinator_layout)
    RelativeLayout coordinatorLayout;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_picnum)
    TextView tvPicnum;
    @BindView(R.id.ll_arround)
    LinearLayout llArround;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.ll_round)
    LinearLayout llRound;

    /**
     * Address text shown before the distance: empty when the place has no address, otherwise the
     * address followed by " |".
     */
    private String address = "";
    /**
     * Raw phone string from the bean; the literal "[]" means no phone, and several numbers are
     * separated by ";".
     */
    private String tel="";
    /**
     * Created only in onEvent when the place has tags, and it is backed by the beans list below.
     */
    ShopTypeAdapter shopTypeAdapter;
    /**
     * False while the tag list is collapsed to its first two entries, true while all tags are
     * shown.
     */
    boolean isUp;
    /**
     * Backing list of the tag adapter. The iv_up handler clears and refills this same instance and
     * then calls notifyDataSetChanged, so it must never be replaced by a new list.
     */
    List<String> beans = new ArrayList<>();

    /**
     * Holds an empty DataBean until a "shop" event replaces it with the place being shown.
     */
    ArroundPlaceBean.DataBean bean = new ArroundPlaceBean.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_spot_detail;
    }

    @Override
    public void initView() {
        // Starts the arrow at -180 degrees to match the collapsed state (isUp false); the iv_up
        // handler rotates it between 0 and -180.
        ivUp.animate().rotation(-180);
    }

    @Override
    public void initLoad() {

    }

    /**
     * Because the subscription is sticky, the last posted ShopEvent is delivered even if it was
     * posted before this screen subscribed. onDestroy clears sticky events again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)    //主线程
    public void onEvent(ShopEvent messageEvent) {
        Log.e("messageEvent", "messageEvent==========" + messageEvent.getType());
        // Any other event type is ignored, including the "image" event this screen posts for
        // ImageActivity.
        if ("shop".equals(messageEvent.getType())) {
            bean = messageEvent.getPhotosBeans();
            // The share link's rimId uses the AMap id when there is one and falls back to the
            // place's own id when the AMap id is an empty string.
            if (bean.getAmapId().equals("")){
                shareId = bean.getId();
            }else {
                shareId = bean.getAmapId();
            }
            // Kept in a field because the share dialog and the image handler later read the first
            // photo's URL from it.
            list = messageEvent.getPhotosBeans().getPhotos();
            tvName.setText(bean.getName());
            // Shows the album size, for example "相册：5张" for five photos.
            tvPicnum.setText("相册：" + list.size() + "张");
            if (list.size() != 0) {
                // The first photo becomes the cover image, centre-cropped with corners rounded by
                // 10.
                GlideApp.with(this).load(list.get(0).getUrl())
                        .placeholder(R.mipmap.icon_main_emptey)
                        .transforms(new CenterCrop(), new RoundedCorners(10))
                        .into(iv);
                // Every photo goes into a three-column grid.
                rvGrid.setLayoutManager(new GridLayoutManager(SpotDetailActivity.this, 3));
                final SpotImageAdapter spotImageAdapter = new SpotImageAdapter(R.layout.gv_item_evaluate, list);
                rvGrid.setAdapter(spotImageAdapter);
                // A tapped photo re-posts the same bean as a sticky "image" event and opens
                // ImageActivity at the tapped index.
                spotImageAdapter.setOnItemClickListener((adapter, view, position) -> {
                    EventBus.getDefault().postSticky(new ShopEvent("image", "", messageEvent.getPhotosBeans()));
                    startActivity(new Intent(SpotDetailActivity.this, ImageActivity.class).putExtra("position",position));
                });

            } else {
                // With no photos the album row is hidden and the cover shows the placeholder icon.
                llPic.setVisibility(View.GONE);
                Glide.with(this)
                        .load(R.mipmap.icon_main_emptey)
                        .into(iv);
            }
            float distance;
            // The location string is "longitude,latitude", so index 1 becomes the latitude and
            // index 0 the longitude of the LatLng.
            String location[] = bean.getLocation().split(",");
            final LatLng mLatLng = new LatLng(Double.parseDouble(location[1]), Double.parseDouble(location[0]));
            // The current position is read from the stored "lat" and "lng" strings; unsaved ones
            // count as 0. The result is a straight-line distance in metres.
            distance = AMapUtils.calculateLineDistance(
                    new LatLng(Double.parseDouble((String) SpUtils.get(SpotDetailActivity.this, "lat", "0")), Double.parseDouble((String) SpUtils.get(SpotDetailActivity.this, "lng", "0"))), mLatLng);
            String distanceS;
            // Under 1000 m the distance is shown as whole metres, otherwise as whole kilometres
            // truncated toward zero. For example, 856.7 gives "856m" and 2345.9 gives 2345.9 /
            // 1000 = 2.3459, which becomes "2km".
            if (distance < 1000) {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                distanceS = (int) distance + "m";
            } else {
                distanceS = (int) (distance / 1000) + "km";
            }

            // The server marks a missing field with the literal string "[]", and every field check
            // below uses that same sentinel.
            if ("[]".equals(bean.getAddress())) {
                address = "";
            } else {
                address = bean.getAddress() + " |";
            }
            // Example result: "Some Road | 距离当前856m", or " 距离当前2km" when there is no address.
            tvAddress.setText(address + " 距离当前" + distanceS);
            tel = bean.getTel();
            // The call row is shown only when a phone number exists.
            if ("[]".equals(tel)) {
                llCall.setVisibility(View.GONE);
            }else {
                llCall.setVisibility(View.VISIBLE);
            }
            // Tag chips flow left to right and wrap onto new rows as they run out of width.
            FlexboxLayoutManager manager = new FlexboxLayoutManager(SpotDetailActivity.this);
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setFlexWrap(FlexWrap.WRAP);
            manager.setJustifyContent(JustifyContent.FLEX_START);
            rv.setLayoutManager(manager);
            // With no tags, both the tag list and its expand arrow are hidden, so the iv_up
            // handler is never reached without an adapter.
            if ("[]".equals(bean.getTag())) {
                rv.setVisibility(View.GONE);
                ivUp.setVisibility(View.GONE);
            } else {
                // Only the first two tags go into beans, and the arrow appears only when there are
                // at least two. For example, "a,b,c" gives [a, b] with the arrow visible, while
                // "a" gives [a] with the arrow hidden.
                String[] types = bean.getTag().split(",");

                for (int i = 0; i < types.length; i++) {
                    if (i < 2) {
                        if (types.length < 2) {
                            ivUp.setVisibility(View.GONE);
                        }else {
                            ivUp.setVisibility(View.VISIBLE);
                        }
                        beans.add(types[i]);
                    }else break;

                }
                shopTypeAdapter = new ShopTypeAdapter(R.layout.rv_item_place_type, beans);
                rv.setAdapter(shopTypeAdapter);
            }
            // Without a rating the stars are hidden and the text shows only the cost, such as
            // "50元/人". If the cost is also "[]", the text is hidden as well.
            if ("[]".equals(bean.getRating())) {
                ratingBar.setVisibility(View.GONE);
                if ("[]".equals(bean.getCost())) {
                    tvGrade.setVisibility(View.GONE);
                } else {
                    tvGrade.setText(bean.getCost() + "元/人");
                }
            } else {
                // The rating string is parsed as a float for the stars. For example, "4.5" shows
                // 4.5 stars and the text "4.5分  50元/人", or just "4.5分  " when there is no cost.
                float rating = Float.parseFloat(bean.getRating());
                ratingBar.setRating(rating);
                ratingBar.setVisibility(View.VISIBLE);
                if ("[]".equals(bean.getCost())) {
                    tvGrade.setText(bean.getRating() + "分  ");
                } else {
                    tvGrade.setText(bean.getRating() + "分  " + bean.getCost() + "元/人");
                }
            }
        }
    }

    /**
     * Single click handler for the bound views, dispatched by view id.
     */
    @OnClick({R.id.ivMore,R.id.iv_go, R.id.iv_back, R.id.ll_back,R.id.ll_arround,R.id.iv_up,R.id.ll_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ivMore:
                // The "more" menu needs a stored "isLogin" value of "true"; otherwise the login
                // flow is started instead of the share dialog.
                if (!SpUtils.get(SpotDetailActivity.this, "isLogin", "").equals("true")) {
                    NetPhoneFragment.login(SpotDetailActivity.this);
                } else {
                    setMore();
                }
                break;
            case R.id.iv_go:
                // Driving navigation starts only after the location permission flow in
                // permissionRequest.
                permissionRequest();
                break;
            case R.id.ll_arround:
                // A "finish" MsgEvent is posted to subscribers before the main nearby screen
                // opens, and then this screen closes itself.
                EventBus.getDefault().post(new MsgEvent("finish", ""));
                startActivity(new Intent(SpotDetailActivity.this, ArroundMainActivity.class));
                finish();
                break;
            case R.id.ll_call:
                // Each ";"-separated number becomes one entry in the call popup. For example,
                // "123;456" gives two entries.
                String[] splitTel=tel.split(";");
                List<String> tels = new ArrayList<>();
                for (int i = 0; i < splitTel.length; i++) {
                    tels.add(splitTel[i]);
                }
                new CallPhonePopView(SpotDetailActivity.this, R.layout.activity_spot_detail,tels).show();
                break;
            case R.id.iv_up:
                // The list is rebuilt from the bean's full tag string on each tap, so it always
                // matches the current place.
                beans.clear();
                String[] types = bean.getTag().split(",");
                // Going from expanded to collapsed keeps only the first two tags and turns the
                // arrow back to -180 degrees.
                if (isUp) {
                    for (int i = 0; i < types.length; i++) {
                        if (i < 2) {
                            beans.add(types[i]);
                        }else break;
                    }
                    shopTypeAdapter.notifyDataSetChanged();
                    isUp = false;
                    ivUp.animate().rotation(-180);
                } else {
                    // Going from collapsed to expanded shows every tag and turns the arrow to 0
                    // degrees.
                    for (int i = 0; i < types.length; i++) {
                        beans.add(types[i]);
                    }
                    shopTypeAdapter.notifyDataSetChanged();
                    isUp = true;
                    ivUp.animate().rotation(0);
                }


                break;
        }

    }

    /**
     * The share dialog currently open. Its button listeners dismiss it through this field.
     */
    TDialog tDialogs;
    /**
     * Photos of the current place, set in onEvent. Each share path takes the first photo's URL
     * from here, or uses an empty string or the launcher icon when the list is empty.
     */
    List<ArroundPlaceBean.DataBean.PhotosBean> list;


    /**
     * Opens a bottom sheet with three share targets and a cancel button. Outside taps are
     * disabled, so the cancel button and each share action are what close it.
     */
    private void setMore() {
        //弹出列表对话框
        tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.arround_dialog_share)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((Activity)  SpotDetailActivity.this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialogs.dismiss();

                            }
                        });
                        viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ContactDetailsActivity.shareNum(context);
                                Message message = new Message();
                                message.what = 1;
                                // With no photos the launcher icon is shared at once. Otherwise
                                // message 1 asks mHandler to fetch the first photo before sharing.
                                if (list == null ||list.size() ==0) {
                                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                    shareWeiXin();
                                } else {
                                    mHandler.sendMessage(message);
                                }
                            }
                        });

                        viewHolder.getView(R.id.tvShareJun).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {//分享地点即时通讯
                                // The forward message is built from the current bean. It carries
                                // the phone as mobile, the address as subtitle, the bean as JSON,
                                // the name as title, and the first photo URL or "" when there are
                                // no photos.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ContactDetailsActivity.shareNum(context);
                                        ShareShopMessageContent shareShopMessageContent = new ShareShopMessageContent();
                                        Log.e("SpotDetailActivity", "tel is" + bean.getTel());
                                        shareShopMessageContent.setMobile(bean.getTel());
                                        shareShopMessageContent.setSubTitle(bean.getAddress());
                                        shareShopMessageContent.setDataJson(GsonUtils.toJson(bean));
                                        shareShopMessageContent.setTitle(bean.getName());
                                        if(list.size()!=0) {
                                            shareShopMessageContent.setUrl(list.get(0).getUrl());
                                        }else {
                                            shareShopMessageContent.setUrl("");
                                        }
                                        // Safe mode is always "1" for place shares sent from this
                                        // screen.
                                        shareShopMessageContent.setSafeMode("1");
                                        cn.wildfirechat.message.Message message = new cn.wildfirechat.message.Message();
                                        message.setContent(shareShopMessageContent);
                                        Intent intent = new Intent(SpotDetailActivity.this, ForwardActivity.class);
                                        intent.putExtra("message", message);
                                        intent.putExtra("name", "分享");
                                        // The "type" extra this activity was started with is
                                        // passed on unchanged to the forward screen.
                                        intent.putExtra("type", getIntent().getStringExtra("type"));
                                        startActivity(intent);
                                    }
                                });

                                // The dialog is dismissed right after the forward screen is queued
                                // to open, without waiting for it.
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // QQ sharing first needs write storage permission. If the QQ
                                // client is missing, a toast is shown instead and nothing is
                                // requested.
                                if (WxShareUtils.isQQClientAvailable(context)) {
                                    SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(WRITE_EXTERNAL_STORAGE), new CheckRequestPermissionsListener() {
                                        @Override
                                        public void onAllPermissionOk(Permission[] allPermissions) {
                                            // On Android 11 and later, missing all-files access
                                            // sends the user to that request, and nothing is
                                            // shared on this path.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&!Environment.isExternalStorageManager()){
                                                RequestPermission.request(SpotDetailActivity.this);
                                            }else {
                                                // permissionBefore is given two paths. apply()
                                                // requests read and write storage and then shares,
                                                // while ok() shares directly. Both build the same
                                                // share.
                                                CommonUtil.permissionBefore(SpotDetailActivity.this, "3", new CommonUtil.PermissionApply() {
                                                    @Override
                                                    public void apply() {
                                                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE), new CheckRequestPermissionsListener() {
                                                            @Override
                                                            public void onAllPermissionOk(Permission[] allPermissions) {
                                                                // This is the permission-granted path. The helper's
                                                                // dialog is closed before the share starts.
                                                                CommonUtil.dissmissDialog();
                                                                ContactDetailsActivity.shareNum(context);
                                                                // The share text is the address, with "\n电话：" and
                                                                // the phone appended when a phone exists. The image
                                                                // is the first photo URL or "", and the link is the
                                                                // periphery page with shareId.
                                                                if ("[]".equals(bean.getTel())) {
                                                                    if (list.size() > 0) {
                                                                        WxShareUtils.qqShareArround(SpotDetailActivity.this, bean.getName(),
                                                                                bean.getAddress(), BaseUtil.INTELLIGENCECENTERTT + "periphery.html?rimId=" + shareId, list.get(0).getUrl());
                                                                    } else {
                                                                        WxShareUtils.qqShareArround(SpotDetailActivity.this, bean.getName(),
                                                                                bean.getAddress(), BaseUtil.INTELLIGENCECENTERTT + "periphery.html?rimId=" + shareId, "");
                                                                    }
                                                                } else {
                                                                    if (list.size() != 0) {
                                                                        WxShareUtils.qqShareArround(SpotDetailActivity.this, bean.getName(),
                                                                                bean.getAddress() + "\n电话：" + bean.getTel(), BaseUtil.INTELLIGENCECENTERTT + "periphery.html?rimId=" + shareId, list.get(0).getUrl());
                                                                    } else {
                                                                        WxShareUtils.qqShareArround(SpotDetailActivity.this, bean.getName(),
                                                                                bean.getAddress() + "\n电话：" + bean.getTel(), BaseUtil.INTELLIGENCECENTERTT + "periphery.html?rimId=" + shareId, "");
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                                                CommonUtil.refusePermission(SpotDetailActivity.this, refusedPermissions, "3");
                                                            }
                                                        });


                                                    }

                                                    @Override
                                                    public void ok() {
                                                        ContactDetailsActivity.shareNum(context);
                                                        if ("[]".equals(bean.getTel())) {
                                                            if (list.size() > 0) {
                                                                WxShareUtils.qqShareArround(SpotDetailActivity.this, bean.getName(),
                                                                        bean.getAddress(), BaseUtil.INTELLIGENCECENTERTT + "periphery.html?rimId=" + shareId, list.get(0).getUrl());
                                                            } else {
                                                                WxShareUtils.qqShareArround(SpotDetailActivity.this, bean.getName(),
                                                                        bean.getAddress(), BaseUtil.INTELLIGENCECENTERTT + "periphery.html?rimId=" + shareId, "");
                                                            }
                                                        } else {
                                                            if (list.size() != 0) {
                                                                WxShareUtils.qqShareArround(SpotDetailActivity.this, bean.getName(),
                                                                        bean.getAddress() + "\n电话：" + bean.getTel(), BaseUtil.INTELLIGENCECENTERTT + "periphery.html?rimId=" + shareId, list.get(0).getUrl());
                                                            } else {
                                                                WxShareUtils.qqShareArround(SpotDetailActivity.this, bean.getName(),
                                                                        bean.getAddress() + "\n电话：" + bean.getTel(), BaseUtil.INTELLIGENCECENTERTT + "periphery.html?rimId=" + shareId, "");
                                                            }
                                                        }
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onPermissionDenied(Permission[] refusedPermissions) {
                                        }
                                    });

                                } else {
                                    ToastUtils.showShort(context, "您还没有安装QQ");
                                }

                                // The dialog closes as soon as the QQ flow starts, while the
                                // permission callbacks may still complete later.
                                tDialogs.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialogs.show();
    }


    /**
     * Id placed after "rimId=" in every share link. It is set in onEvent from the AMap id or the
     * place id.
     */
    private String shareId;
    //微信分享前加载分享图
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is sent only by the share button and only when at least one photo exists,
            // so list.get(0) has an element here.
            if (msg.what == 1) {
                // Glide's get() blocks until the image is ready, so the load runs on a new thread
                // instead of the handler's thread.
                new Thread() {
                    public void run() {
                        try {
                            // The first photo is loaded at a target size of 100 by 100 for the
                            // share thumbnail.
                            Bitmap resource = Glide.with(SpotDetailActivity.this)
                                    .asBitmap()
                                    .load(list.get(0).getUrl())
                                    .submit(100, 100)
                                    .get();
                            // The bitmap shared is a full-size copy of the loaded image.
                            bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight());
                            if (bitmap != null) {
                                shareWeiXin();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any load failure falls back to the launcher icon on the UI thread,
                            // so the share still goes out.
                            runOnUiThread(() -> {
                                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                shareWeiXin();
                            });
                        }
                    }
                }.start();
            }
        }
    };
    /**
     * Thumbnail for the share helper. It is set either from the first photo or from the launcher
     * icon just before shareWeiXin runs.
     */
    private Bitmap bitmap = null;
    /**
     * Opens an HTTP connection to the URL and decodes the response body into a bitmap. If an
     * IOException occurs the method returns null, and the result is null whenever decodeStream
     * cannot decode the stream.
     */
    public Bitmap returnBitMap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();

            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Sends the periphery link with shareId, the place name, a description and the prepared
     * bitmap. The description is the address, with "\n电话：" and the phone added when the phone is
     * not "[]".
     */
    private void shareWeiXin() {
        if ("[]".equals(bean.getTel())) {
            WxShareUtils.shareArround(context, "YOUR_WECHAT_APP_ID",
                    BaseUtil.INTELLIGENCECENTERTT + "periphery.html?rimId=" + shareId,bean.getName(),
                    bean.getAddress(), bitmap);
        } else {
            WxShareUtils.shareArround(context, "YOUR_WECHAT_APP_ID",
                    BaseUtil.INTELLIGENCECENTERTT + "periphery.html?rimId=" + shareId,bean.getName(),
                    bean.getAddress() + "\n电话：" + bean.getTel(), bitmap);
        }

        // Closing the dialog here covers both routes into this method: the direct call for the
        // no-photo case and the call after the thumbnail loads.
        tDialogs.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every sticky event on the default bus, not just ShopEvent, so a later screen
        // does not receive this place's leftover events.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Starts driving navigation to this place, passing through the location permission helper with
     * code "5".
     */
    private void permissionRequest() {
        // apply() requests coarse and fine location and navigates once both are granted. ok()
        // navigates straight away. Both paths put the same extras on the intent.
        CommonUtil.permissionBefore(context, "5", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(
                        Permissions.build(
                                ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION
                        ), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                // 此地址是终点
                                Intent intent = new Intent(SpotDetailActivity.this, AroundDriveActivity.class);
                                // The location string is "longitude,latitude", so endLat comes
                                // from index 1 and endLng from index 0.
                                String location[] = bean.getLocation().split(",");
                                intent.putExtra("endLat", Double.parseDouble(location[1]));
                                intent.putExtra("endLng", Double.parseDouble(location[0]));
                                // The start address is the stored "poiName", or "" when none has
                                // been saved.
                                intent.putExtra("sAddress", (String) SpUtils.get(SpotDetailActivity.this, "poiName", ""));
                                // The end address is the "address" extra this activity was started
                                // with, not the bean's address.
                                intent.putExtra("eAddress", getIntent().getStringExtra("address"));
                                intent.putExtra("name", bean.getName());
                                intent.putExtra("navType", "1");
                                startActivity(intent);
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(context, refusedPermissions,"5");
                            }
                        });
            }

            @Override
            public void ok() {
                // 此地址是终点
                Intent intent = new Intent(SpotDetailActivity.this, AroundDriveActivity.class);
                String location[] = bean.getLocation().split(",");
                intent.putExtra("endLat", Double.parseDouble(location[1]));
                intent.putExtra("endLng", Double.parseDouble(location[0]));
                intent.putExtra("sAddress", (String) SpUtils.get(SpotDetailActivity.this, "poiName", ""));
                intent.putExtra("eAddress", getIntent().getStringExtra("address"));
                intent.putExtra("name", bean.getName());
                intent.putExtra("navType", "1");
                startActivity(intent);
            }
        });

    }
}
