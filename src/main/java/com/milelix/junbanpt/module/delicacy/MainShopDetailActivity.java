/*
 * Shows one shop's detail page: its name, logo, address, label chips, discount text and a list of
 * its discounts, with actions to claim a discount, call the shop, chat with it, open route
 * planning or open the menu or discount page. The shop record arrives as a sticky FoodEvent and is
 * held in bean, which initView, initLoad and every click handler read. getListData loads the
 * discount list and keeps the first record's id and status, which the claim button later uses
 * through getCoupon. The call and chat buttons first look up the shop's phone number on the
 * server, then branch into setPhone, showNoContanct or inContact.
 */
package com.milelix.junbanpt.module.delicacy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.model.Conversation;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.milelix.junbanpt.im.bean.ContactFlagBean;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.module.newmain.activity.AroundDriveActivity;
import com.milelix.junbanpt.module.delicacy.adapter.FoodHuodongItemAdapter;
import com.milelix.junbanpt.module.arround.adapter.ShopTypeAdapter;
import com.milelix.junbanpt.module.delicacy.bean.CouponBean;
import com.milelix.junbanpt.module.delicacy.bean.FoodEvent;
import com.milelix.junbanpt.module.delicacy.bean.MaiCouponBean;
import com.milelix.junbanpt.module.delicacy.bean.MainFoodBean;
import com.milelix.junbanpt.module.login.fragment.MineFragment1;
import com.milelix.junbanpt.module.netphone.bean.QueryNumberTypeBean;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.Collection;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainShopDetailActivity extends BaseActivity {
    @BindView(R.id.ll_call)
    LinearLayout llCall;
    @BindView(R.id.ll_member)
    LinearLayout llMember;
    @BindView(R.id.ll_arround)
    LinearLayout llArround;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.tv_order)
    LinearLayout tvOrder;
    @BindView(R.id.ll_branch)
    LinearLayout llBranch;
    @BindView(R.id.iv_online)
    ImageView ivOnline;
    @BindView(R.id.tv_for_here)
    LinearLayout tvForHere;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ivMore)
    TextView ivMore;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.tv_branch_store)
    TextView tvBranchStore;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tvShuoming)
    TextView tvShuoming;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rl_discout)
    RelativeLayout rlDiscout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_invite_time)
    TextView tvInviteTime;
    @BindView(R.id.coordinator_layout)
    RelativeLayout coordinatorLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.tv_counp_go)
    ImageView tvCounpGo;
    @BindView(R.id.rl)
    RelativeLayout rl;

    /**
     * Bottom dialog built by showNoContanct; its own click listeners dismiss it through this
     * field.
     */
    private TDialog tDialog;
    TDialog tDialog2;
    /**
     * Id of the first discount from the latest list load; getCoupon posts it. It stays "" until a
     * load returns at least one record.
     */
    private String disId = "";
    /**
     * Status of that first discount. The claim button only calls getCoupon when this equals "1",
     * so while it is "" a tap does nothing.
     */
    private String status = "";
    /**
     * Shop record set by onEvent from a sticky FoodEvent of type "food"; every screen method
     * dereferences it, so that event must arrive before the view is filled.
     */
    public MainFoodBean.DataBean.RecordsBean bean;
    /**
     * Server user id for the shop's phone number, set in setPhone and then passed to inContact as
     * the chat target.
     */
    private String userId = "";


    /**
     * Backing list for the rv2 adapter; getListData clears and refills it on each successful load.
     */
    private List<MaiCouponBean.Data.Records> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Starts the discount request first; its result fills rv2 later on the main thread,
        // independent of the text set below.
        getListData();
        // The distance branch only runs when the caller passed coordinates and a stored location
        // exists; both are parsed as doubles, so non-numeric strings would throw here.
        if (getIntent().getStringExtra("getLatitude") != null) {
            //距离
            if (SpUtils.contains(this, "lat")) {
                LatLng Latlng = new LatLng(Double.parseDouble(getIntent().getStringExtra("getLatitude")), Double.parseDouble(getIntent().getStringExtra("getLongitude")));
                LatLng endLatlng = new LatLng(Double.parseDouble((String) SpUtils.get(this, "lat", "")), Double.parseDouble((String) SpUtils.get(this, "lng", "")));
                // Straight-line distance between the saved location and the shop, from AMapUtils.
                float distance = AMapUtils.calculateLineDistance(endLatlng, Latlng);
                DecimalFormat df = new DecimalFormat("0.00");
                // Every branch sets the same address text with "> " appended, so the shown address
                // does not depend on the distance.
                if (distance < 1000) {
                    tvAddress.setText(bean.getAddress() + "> ");
                } else {
                    tvAddress.setText(bean.getAddress() + "> ");
                }
            } else {
                tvAddress.setText(bean.getAddress() + "> ");
            }
        } else {
            tvAddress.setText(bean.getAddress() + "> ");
        }
        tvName.setText(bean.getName());
        // Logo is center-cropped, with the shou3 image shown while it loads.
        Glide.with(this).load(bean.getLogoSourceUrl()).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.shou3)).into(iv);
    }

    @Override
    public void initLoad() {
        // Reports the "sum_business" key through Collection.getCollection when the page loads.
        Collection.getCollection(context, "sum_business");

        // 1:店内菜单
        if (bean.getCategory().equals("1")) {
            tvMenu.setText("店内菜单");
        } else {
            tvMenu.setText("查看商家优惠");
        }
        tvShuoming.setText(bean.getDiscountDetails());

        // Label chips appear only when the caller passed a "label" extra; without it rv1 has no
        // adapter.
        if (null != getIntent().getStringExtra("label")) {
            // Flexbox with ROW and WRAP lays the chips left to right and wraps to new lines as
            // they fill the width.
            FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
            manager.setFlexDirection(FlexDirection.ROW);
            manager.setFlexWrap(FlexWrap.WRAP);
            // 主轴上对齐方式
//        默认左对齐
            manager.setJustifyContent(JustifyContent.FLEX_START);
            rv1.setLayoutManager(manager);

            // Labels are split on the ideographic comma "、", so "A、B、C" gives three chips: A, B
            // and C.
            String[] scopes = getIntent().getStringExtra("label").split("、");
            List<String> list = new ArrayList<>();
            for (String s : scopes) {
                list.add(s);
            }
            rv1.setAdapter(new ShopTypeAdapter(R.layout.rv_item_place_type, list));
        }

    }


    /**
     * Fetches page 1 of the shop's discounts, up to 30 records in descending order, for the shop
     * id in the "id" extra.
     */
    private void getListData() {
        RetrofitManager.sendGetRequest(CommonService.getDiscountList +
                "?order=desc&size=30&shopId=" + getIntent().getStringExtra("id") + "&current=1", MaiCouponBean.class, new RetrofitManager.AbstractResultHandler<MaiCouponBean>(this) {
            @Override
            public void onResult(MaiCouponBean mainFoodBean) {
                // Code 1 is success; any other code leaves the list, adapter, disId and status as
                // they were.
                if (1 == mainFoodBean.getCode()) {
                    list.clear();
                    list.addAll(mainFoodBean.getData().getRecords());
                    // A new layout manager and adapter are set on each success, so a reload after
                    // a claim rebuilds rv2 from the refreshed list.
                    rv2.setLayoutManager(new LinearLayoutManager(MainShopDetailActivity.this.context, LinearLayoutManager.VERTICAL, false));
                    rv2.setAdapter(new FoodHuodongItemAdapter(R.layout.rv_item_huodong, list));
                    // Only the first record drives the claim button; an empty result keeps the
                    // previous disId and status.
                    if (mainFoodBean.getData().getRecords().size() > 0) {
                        disId = mainFoodBean.getData().getRecords().get(0).getId();
                        status = mainFoodBean.getData().getRecords().get(0).getStatus();
                    }
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_shop_detail;
    }

    /**
     * Single handler for all bound clicks, branching on the view id.
     */
    @OnClick({R.id.iv_back, R.id.ll_call, R.id.ll_arround, R.id.ivMore, R.id.tv_address, R.id.tv_counp_go, R.id.tv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivMore:
                startActivity(new Intent(MainShopDetailActivity.this, MainCardActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_counp_go:
                // Claims only when the first discount's status is "1"; other statuses ignore the
                // tap.
                if (status.equals("1")) {
                    getCoupon();
                }
                break;
            case R.id.ll_call:
                // Reports "sum_dial_phone", then asks the server whether the shop's phone belongs
                // to a registered user.
                Collection.getCollection(context, "sum_dial_phone");

                RetrofitManager.sendGetRequest(Constant.GETUSERINFOBYPHONENUMBER + bean.getPhone(), QueryNumberTypeBean.class, new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(context) {
                    @Override
                    public void onResult(QueryNumberTypeBean bean) {
                        // Code 1 means a user exists, and setPhone("call") shows that user's call
                        // dialog; otherwise showNoContanct offers the plain phone call.
                        if (bean.getCode() == 1) {
                            setPhone("call");
                        } else {
                            // Inside this handler the parameter bean hides the field, so the shop
                            // record is reached through MainShopDetailActivity.this.bean.
                            showNoContanct(MainShopDetailActivity.this.bean.getPhone());
                        }
                    }
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
                break;
            case R.id.ll_arround:
                // Chat needs a registered user as the target; without one a toast reports that the
                // number has no user.
                Collection.getCollection(context, "sum_online_communication");
                RetrofitManager.sendGetRequest(Constant.GETUSERINFOBYPHONENUMBER + bean.getPhone(), QueryNumberTypeBean.class, new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(context) {
                    @Override
                    public void onResult(QueryNumberTypeBean bean) {
                        if (bean.getCode() == 1) {
                            setPhone("online");
                        } else {
                            ToastUtils.show(MainShopDetailActivity.this.context, "该手机号号码没有对应的用户信息");
                        }
                    }
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
                break;
            case R.id.tv_address:
                // Opens route planning from the saved place name to the shop, passing the shop's
                // coordinates parsed as doubles.
                Intent intent = new Intent(this, AroundDriveActivity.class);
                intent.putExtra("storelat", Double.parseDouble(bean.getLatitude()));
                intent.putExtra("storelng", Double.parseDouble(bean.getLongitude()));
                intent.putExtra("sAddress", (String) SpUtils.get(this, "poiName", ""));
                intent.putExtra("eAddress", bean.getAddress());
                intent.putExtra("name",bean.getName());
                startActivity(intent);

                break;
            case R.id.tv_menu:
                // Category "1" opens the full menu with the shop id and name; the break inside the
                // if keeps it from also opening the discount page.
                if (bean.getCategory().equals("1")) {
                    Collection.getCollection(context, "sum_menu");
                    startActivity(new Intent(this, MainMenuAllActivity.class)
                            .putExtra("id", getIntent().getStringExtra("id")).putExtra("name", bean.getName()));
                    break;
                }
                Collection.getCollection(context, "sum_discount");
                // Other categories open the discount page with the fixed type "店内优惠" and the
                // discount details passed under "name".
                startActivity(new Intent(this, MainDiscountShowActivity.class)
                        .putExtra("type", "店内优惠").putExtra("name", bean.getDiscountDetails()));
                break;
        }
    }

    /**
     * Bottom dialog for a number with no registered user: the message row is hidden and the text
     * says free calls are unavailable.
     */
    private void showNoContanct(String phone) {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_call2)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((Activity) this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView name = viewHolder.getView(R.id.tvName);
                        TextView tvNickName = viewHolder.getView(R.id.tvNickName);

                        RelativeLayout rlPhone = viewHolder.getView(R.id.rlPhone);
                        RelativeLayout rlMessage = viewHolder.getView(R.id.rlMessage);
                        rlMessage.setVisibility(View.GONE);
                        // The call row is shown only for numbers starting with "1"; others get the
                        // same label but no tappable call row.
                        if (phone.startsWith("1")) {
                            name.setText("呼叫  " + phone);
                            rlPhone.setVisibility(View.VISIBLE);
                        } else {
                            rlPhone.setVisibility(View.GONE);
                            name.setText("呼叫  " + phone);
                        }

                        tvNickName.setText("该用户还不是君办用户，不可拨打免费电话");

                        // Cancel only closes the dialog; setCancelOutside(false) keeps outside
                        // taps from closing it.
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });

                        viewHolder.getView(R.id.rlPhone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Permission flow keyed by "7": apply requests CALL_PHONE and
                                // dials once it is granted, and ok dials straight away.
                                CommonUtil.permissionBefore(MainShopDetailActivity.this.context, "7", new CommonUtil.PermissionApply() {
                                    @Override
                                    public void apply() {
                                        // When CALL_PHONE is granted, dissmissDialog runs before
                                        // the dialer opens; when it is refused, refusePermission
                                        // receives the refused permissions and the same key "7".
                                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.CALL_PHONE),

                                                new CheckRequestPermissionsListener() {
                                                    @Override
                                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                                        CommonUtil.dissmissDialog();
                                                        callPhoneXiTong();
                                                    }

                                                    @Override
                                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                                        CommonUtil.refusePermission(MainShopDetailActivity.this.context, refusedPermissions, "7");
                                                    }
                                                });
                                    }

                                    @Override
                                    public void ok() {
                                        callPhoneXiTong();
                                    }
                                });

                                // Runs right after permissionBefore returns, so the dialog closes
                                // whether or not any callback has run yet.
                                tDialog.dismiss();
                            }
                        });

                    }
                }).create();
        tDialog.show();
    }

    /**
     * Static, so it uses only its arguments. It asks the server for the relation between the
     * current IM user (imUserId from SpUtils) and targetIm, then opens a chat.
     */
    private static void inContact(FragmentActivity context, String targetIm, String armyBandNo, String targetPhoneId) {
        String url = CommonService.queryRelationByTargetUserId + targetIm + "&ownImUserId=" + (String) SpUtils.get(context, "imUserId", "");

        RetrofitManager.AbstractResultHandler<ContactFlagBean> abstractResultHandler = new RetrofitManager.AbstractResultHandler<ContactFlagBean>(context) {
            @Override
            public void onResult(ContactFlagBean userPhoneBean) {
                if (1 == userPhoneBean.getCode()) {
                    Log.d("userPhoneBean", "userPhoneBean=======================");
                    int type = userPhoneBean.getData().getRelationType();
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, targetIm, 0);
                    StartConversationUtils.sendMessage(armyBandNo, "", targetPhoneId, "", type + "", conversation, context);
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }
        };
        RetrofitManager.sendGetRequest(url, ContactFlagBean.class, abstractResultHandler);
    }

    /**
     * Repeats the phone lookup to get the user's id and nickname; tag picks the result, "call" for
     * the call dialog and "online" for inContact.
     */
    private void setPhone(String tag) {

        RetrofitManager.sendGetRequest(Constant.GETUSERINFOBYPHONENUMBER + bean.getPhone(), QueryNumberTypeBean.class, new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(context) {
            @Override
            public void onResult(QueryNumberTypeBean bean) {
                if (bean.getCode() == 1) {
                    // userId is stored before either branch runs, so inContact gets the id from
                    // this response.
                    userId = bean.getData().getId();
                    if (tag.equals("call")) {
                        MineFragment1.showMsgDialogs(MainShopDetailActivity.this, "商家电话", MainShopDetailActivity.this.bean.getPhone(), bean.getData().getNickName());
                    } else if (tag.equals("online")) {
                        inContact(MainShopDetailActivity.this, userId, MainShopDetailActivity.this.bean.getJunbanNum(), MainShopDetailActivity.this.bean.getPhone());
                    }

                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }
        });


    }

    /**
     * ACTION_DIAL opens the dialer with the shop's number filled in and does not place the call.
     */
    private void callPhoneXiTong() {

        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + bean.getPhone());

        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Posts disId as a form field to claim the first discount; on success the server's data value
     * picks the message.
     */
    private void getCoupon() {
        Map<String, Object> map = new HashMap<>();
        map.put("disId", disId);

        RetrofitManager.sendPostRequestFrom(CommonService.receiveDis, map, CouponBean.class, new RetrofitManager.AbstractResultHandler<CouponBean>(this) {
            @Override
            public void onResult(CouponBean com) {
                if (com.getCode() == 1) {

                    // Data "0" means claimed and reloads the list so status and disId reflect the
                    // new state. "1" to "6" each map to a specific reason, and any other value
                    // shows the generic failure text.
                    if (com.getData().toString().equals("0")) {
                        getListData();
                        ToastUtils.show(MainShopDetailActivity.this, "领取成功");
                    } else if (com.getData().toString().equals("1")) {
                        ToastUtils.show(MainShopDetailActivity.this, "没有查到券");
                    } else if (com.getData().toString().equals("2")) {
                        ToastUtils.show(MainShopDetailActivity.this, "券已抢完");
                    } else if (com.getData().toString().equals("3")) {
                        ToastUtils.show(MainShopDetailActivity.this, "已领取");
                    } else if (com.getData().toString().equals("4")) {
                        ToastUtils.show(MainShopDetailActivity.this, "今日抢券数量已达上限");
                    } else if (com.getData().toString().equals("5")) {
                        ToastUtils.show(MainShopDetailActivity.this, "未到抢券时间");
                    } else if (com.getData().toString().equals("6")) {
                        ToastUtils.show(MainShopDetailActivity.this, "您已被限制抢券，3天后可正常使用");
                    } else {
                        ToastUtils.show(MainShopDetailActivity.this, "领取失败");
                    }
                } else if (com.getCode() == 6) {
                    ToastUtils.show(MainShopDetailActivity.this, com.getMsg());
                } else {
                    ToastUtils.show(MainShopDetailActivity.this, "领取失败");
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event on the default bus, not only FoodEvent, so the next opening of
        // this page needs a freshly posted event to set bean.
        EventBus.getDefault().removeAllStickyEvents();

    }

    /**
     * Sticky and on the main thread, so a FoodEvent posted before this activity subscribes is
     * still delivered, and fields and views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(FoodEvent messageEvent) {
        Log.e("messageEvent", "messageEvent==========" + messageEvent.getType());
        // Type "food" supplies the shop record. The refresh type below only reloads the discount
        // list, for example after a claim done elsewhere.
        if ("food".equals(messageEvent.getType())) {
            bean = messageEvent.getRecordsBean();
        }
        if ("MainShopDetailActivity抢券刷新".equals(messageEvent.getType())) {
            getListData();
        }
    }


}
