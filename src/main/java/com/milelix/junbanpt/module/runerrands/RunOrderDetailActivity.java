/*
 * Shows one errand-delivery order, loaded by the "id" intent extra, as text rows, a fee breakdown
 * and map markers chosen by the order's user status and master status. initLoad is the central
 * path: onResume and every MQTT message call it, it stores the payload in dataDTO and the pickup
 * and receive coordinates in fields, clears the map, then per status draws markers and a straight
 * line, counts nearby riders, or fetches the rider position, whose ride route arrives in
 * onRideRouteSearched as a rider marker. The click handlers read dataDTO, so they depend on a load
 * having succeeded first. Payment, cancellation, progress and reorder actions open dialogs or
 * start other activities.
 */
package com.milelix.junbanpt.module.runerrands;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.luck.picture.lib.tools.DoubleUtils;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.TestActivity;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.bean.SuccessBean;
import com.milelix.junbanpt.module.arround.navi.NaviBaseActivity;
import com.milelix.junbanpt.module.business.view.PayDialog;
import com.milelix.junbanpt.module.login.fragment.MineFragment1;
import com.milelix.junbanpt.module.runerrands.adapter.OrderScheduleAdapter;
import com.milelix.junbanpt.module.runerrands.bean.CountNearRidersBean;
import com.milelix.junbanpt.module.runerrands.bean.DeliveryCalculateBean;
import com.milelix.junbanpt.module.runerrands.bean.RiderLocation;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.CountDownUtil;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.MqttUtil;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RunOrderDetailActivity extends NaviBaseActivity implements RouteSearch.OnRouteSearchListener {
    @BindView(R.id.tv_take_phone)
    TextView tv_take_phone;
    @BindView(R.id.tv_take_address)
    TextView tv_take_address;
    @BindView(R.id.tv_receive_phone)
    TextView tv_receive_phone;
    @BindView(R.id.tv_receive_address)
    TextView tv_receive_address;

    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.ll_cancle)
    LinearLayout ll_cancle;

    @BindView(R.id.ll_pay_time)
    LinearLayout ll_pay_time;

    @BindView(R.id.ll_actual_pay)
    LinearLayout ll_actual_pay;

    @BindView(R.id.pay_type)
    LinearLayout pay_type;

    @BindView(R.id.tv_cancle_time)
    TextView tv_cancle_time;

    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_time_donw)
    TextView tv_time_donw;
    @BindView(R.id.tv_taketime)
    TextView tv_taketime;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_actual_pay)
    TextView tv_actual_pay;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;

    @BindView(R.id.tv_time_fee)
    TextView tv_time_fee;

    @BindView(R.id.tv_distance_fee)
    TextView tv_distance_fee;

    @BindView(R.id.tv_weight_fee)
    TextView tv_weight_fee;

    @BindView(R.id.tv_weight_fee_add)
    TextView tv_weight_fee_add;

    @BindView(R.id.tv_dispatch)
    TextView tv_dispatch;

    @BindView(R.id.tv_fee)
    TextView tv_fee;

    @BindView(R.id.tv_distance_name)
    TextView tv_distance_name;
    @BindView(R.id.fee)
    LinearLayout fee;

    @BindView(R.id.map_bottom_sheet_ll)
    LinearLayout mapBottomSheetLl;
    /**
     * Taken from mapView in onCreate; every marker, polyline and camera call in this class goes
     * through it.
     */
    AMap mAMap;

    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Starts false and is flipped by each tv_money click; true while the fee breakdown is visible.
     */
    boolean isfee;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.tv_des)
    TextView tv_des;

    @BindView(R.id.tv_cancle)
    TextView tv_cancle;

    @BindView(R.id.tv_pay)
    TextView tv_pay;

    @BindView(R.id.tv_contact)
    TextView tv_contact;

    @BindView(R.id.tv_more)
    TextView tv_more;

    @BindView(R.id.tv_complain)
    TextView tv_complain;

    @BindView(R.id.tv_refund)
    TextView tv_refund;

    @BindView(R.id.tv_again)
    TextView tv_again;

    @BindView(R.id.ll_weight)
    LinearLayout ll_weight;

    @BindView(R.id.ll_dispatch)
    LinearLayout ll_dispatch;

    @BindView(R.id.ll_time)
    LinearLayout ll_time;

    @BindView(R.id.ll_weight_fee_add)
    LinearLayout ll_weight_fee_add;

    @BindView(R.id.ll_distance)
    LinearLayout ll_distance;

    @BindView(R.id.tv_copy)
    TextView tv_copy;

    /**
     * Its data callback ignores the message body and simply triggers a full reload through
     * initLoad.
     */
    MqttUtil mqttUtil;


    /**
     * Shared builder, overwritten by getMarker, getRide and the WAIT_PICKED branch; only the most
     * recent one is kept.
     */
    MarkerOptions markerOption;
    /**
     * Builder for the marker at receiveLatLng with icon_take, rebuilt by getTakeMarker and the
     * WAIT_DELIVERED branch.
     */
    MarkerOptions takeMarkerOption;
    MapView mapView;
    /**
     * getLine appends the pickup point and then the receive point to this list and draws the whole
     * list as one polyline.
     */
    ArrayList<LatLng> latLngList = new ArrayList<>();
    BottomSheetBehavior bottomSheetBehavior;
    /**
     * Counts in "mm:ss" format; its LiveData is observed in initView and written into tv_time.
     */
    public CountDownUtil countDownUtil;
    /**
     * District code of the type "1" address from the last load, sent as cityCode by getRide; empty
     * until initLoad succeeds.
     */
    private String code = "";
    /**
     * takeLatLng comes from address entries whose type is not "1", receiveLatLng from the type "1"
     * entry, and rideLatLng from the rider position response.
     */
    private LatLng takeLatLng, receiveLatLng, rideLatLng;
    /**
     * Estimated delivery time and distance strings from the last load, placed into the
     * receive-point marker label.
     */
    private String yujiTime = "", distances = "";

    /**
     * A new dialog is built on each cancelOrder call; the field lets the reason listener dismiss
     * it.
     */
    RunOrderCancleDialog orderCancelDialog;

    /**
     * Created lazily by the first onPay call and reused afterwards; while it is null onResume does
     * no payment lookup.
     */
    public PayDialog payDialog;
    /**
     * Its listener is this activity, so ride route results come back through onRideRouteSearched.
     */
    RouteSearch mRouteSearch;
    private TDialog tDialog;

    /**
     * Set to the same rider coordinates as rideLatLng in getRiderLocation.
     */
    private LatLng finalLatLng;
    /**
     * Set in getRiderLocation: start is the rider's position, end is the pickup or receive point
     * the rider is heading to.
     */
    protected NaviLatLng mStartLatLng, mEndLatLng;
    /**
     * Payload of the last successful detail load; null before that, and every click handler that
     * reads it assumes it is set.
     */
    DeliveryCalculateBean.DataDTO dataDTO;
    /**
     * First line of the rider marker label; cleared on each load and set only in the two DELIVERY
     * sub-branches.
     */
    private String tipStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and ButterKnife binding must exist before the map view is looked up and used.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run_order_detail);
        ButterKnife.bind(this);
        mapView = findViewById(R.id.map_view);
        // The MapView needs its lifecycle calls forwarded, starting here, before getMap returns a
        // usable map.
        mapView.onCreate(savedInstanceState);
        mAMap = mapView.getMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);

        // Route search is created before initView because an early rider-position response can
        // already issue a ride query.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);

        // setBottom and initView run once; the actual data load happens in onResume, which follows
        // onCreate, so countDownUtil exists by the time initLoad uses it.
        setBottom();
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Reloads on every resume, so returning from payment, refund or another screen shows the
        // current status.
        initLoad();
        // Only after a pay click has created the dialog; then the dialog's order number is passed
        // on to TestActivity.getPayType.
        if (payDialog != null) {
            TestActivity.getPayType(payDialog.getOrderNo(), this, payDialog);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity's own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Attaches a state callback to the bottom sheet; screen height and status bar height are
     * measured only for logging, and the one layout change happens on full expansion.
     */
    private void setBottom() {
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);

        int ty = outSize.y;
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // Looks up the system status bar dimension by name; if no such resource exists the height
        // stays -1 and is only logged.
        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = -1;
        if (statusBarHeightId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
        }
        final int finalStatusBarHeight = statusBarHeight;
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                Log.e("BottomSheet", "newState is" + newState);
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        // 正被拖拽
                        Log.e("BottomSheet", "state is" + "过渡状态此时用户正在向上或者向下拖动bottom sheet");
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        // 折叠
                        Log.e("BottomSheet", "state is " + "默认的折叠状态");
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED: {
                        // 完全展开的
                        Log.e("BottomSheet", "state is " + "处于完全展开的状态" + "ty is" + ty + "back isstatusBarHeight is" + finalStatusBarHeight);
                        // The cast requires mapBottomSheetLl to sit in a LinearLayout, otherwise
                        // it throws ClassCastException.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mapBottomSheetLl.getLayoutParams();
                        // setMargins takes raw pixels; the top margin is only ever set here, and
                        // the other states leave it unchanged.
                        params.setMargins(0, 305, 0, 0);
                        mapBottomSheetLl.setLayoutParams(params);
                        break;
                    }
                    case BottomSheetBehavior.STATE_HIDDEN:
                        // 下滑动完全隐藏
                        Log.e("BottomSheet", "state is " + "下滑动完全隐藏 bottom sheet");
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        // 视图从脱离手指自由滑动到最终停下的这一小段时间
                        Log.e("BottomSheet", "state is " + "视图从脱离手指自由滑动到最终停下的这一小段时间t");
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                // 过程中的监听事件
                Log.d("BottomSheetDemo", "slideOffset:" + slideOffset);
                Log.d("BottomSheetDemo", "slideOffset top is" + bottomSheet.getTop());
            }
        });
    }

    public void initView() {
        countDownUtil = new CountDownUtil("mm:ss");
        // Observing with this activity as lifecycle owner stops updates to tv_time once the
        // activity is destroyed.
        countDownUtil.secondLivedata.observe(this, s -> tv_time.setText(s));

        mqttUtil = new MqttUtil(this);
        // Any incoming MQTT message causes a full refetch, so status changes pushed by the server
        // redraw the whole screen.
        mqttUtil.setMqttdata(new MqttUtil.MQTTDATA() {
            @Override
            public void getData(String data) {
                initLoad();
            }
        });


    }

    public void initLoad() {
        // The URL is the detail endpoint concatenated with the "id" extra; a missing extra would
        // be appended as the text "null".
        RetrofitManager.sendGetRequest(CommonService.deliveryDetail + getIntent().getStringExtra("id"), DeliveryCalculateBean.class, new RetrofitManager.AbstractResultHandler<DeliveryCalculateBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(DeliveryCalculateBean dataBean) {
                // Only code 1 is handled; any other code, and both empty failure hooks, leave the
                // previous screen state as it is.
                if (dataBean.getCode() == 1) {
                    dataDTO = dataBean.getData();
                    yujiTime = dataBean.getData().getEstimatedDeliveryTime();
                    distances = dataBean.getData().getDistance();
                    // Type "1" entries fill the receive side and every other type fills the pickup
                    // side; with several entries on one side the last wins. Double.parseDouble
                    // throws on a null or non-numeric coordinate.
                    for (DeliveryCalculateBean.DataDTO.DeliveryOrderAddressListOutputDTOList dto : dataBean.getData().getDeliveryOrderAddressListOutputDTOList()) {
                        if ("1".equals(dto.getType())) {
                            code = dto.getDistrictCode();
                            receiveLatLng = new LatLng(Double.parseDouble(dto.getLatitude()), Double.parseDouble(dto.getLongitude()));
                            tv_receive_address.setText(dto.getAddressName() + dto.getHouseNo());
                            tv_receive_phone.setText(dto.getConsigneeName() + "    " + dto.getConsigneePhone());
                        } else {
                            takeLatLng = new LatLng(Double.parseDouble(dto.getLatitude()), Double.parseDouble(dto.getLongitude()));
                            tv_take_address.setText(dto.getAddressName() + dto.getHouseNo());
                            tv_take_phone.setText(dto.getConsigneeName() + "    " + dto.getConsigneePhone());
                        }
                    }
                    // Cleared so a rider label from an earlier DELIVERY state does not carry over
                    // into a new status.
                    tipStr = "";
                    tv_msg.setText(dataDTO.getStuffType() + "、" + dataDTO.getStuffWeight() + "kg");
                    tv_distance.setText(dataDTO.getDistance() + "km");
                    tv_money.setText("￥" + dataDTO.getTotalAmount());
                    // Visibility is reset to defaults first so each status branch below only
                    // switches on what it needs; without this an MQTT reload would leave buttons
                    // from the previous status on screen.
                    ll_cancle.setVisibility(View.VISIBLE);
                    ll_pay_time.setVisibility(View.VISIBLE);
                    ll_actual_pay.setVisibility(View.VISIBLE);
                    pay_type.setVisibility(View.VISIBLE);

                    tv_cancle.setVisibility(View.GONE);
                    tv_more.setVisibility(View.GONE);
                    tv_contact.setVisibility(View.GONE);
                    tv_complain.setVisibility(View.GONE);
                    tv_pay.setVisibility(View.GONE);
                    tv_des.setTextColor(getResources().getColor(R.color.color_9));
                    tv_des.setVisibility(View.VISIBLE);
                    tv_again.setVisibility(View.GONE);
                    // Removes all markers and polylines before the branch for the current status
                    // redraws them.
                    mAMap.clear();

                    if ("WAIT_PAYMENT".equals(dataBean.getData().getUserOrderStatus())) {
                        tv_status.setText("待支付，剩余");
                        tv_des.setText("超时未支付，订单将会自动取消");
                        // The cancel button appears only when the deduction settings flag is 1;
                        // the settings object must be present or this throws NullPointerException.
                        if (dataBean.getData().getDeductionSettingsOutputDTO().getFlag() == 1) {
                            tv_cancle.setVisibility(View.VISIBLE);
                        }
                        tv_pay.setVisibility(View.VISIBLE);

                        // Integer.parseInt throws NumberFormatException on a null or non-numeric
                        // remaining time, which would stop the rest of this update.
                        countDownUtil.init(Integer.parseInt(dataBean.getData().getTimeRemaining()));
                        countDownUtil.start();

                        // While unpaid, the cancel time, pay time, actual payment and pay type
                        // rows are hidden.
                        ll_cancle.setVisibility(View.GONE);
                        ll_pay_time.setVisibility(View.GONE);
                        ll_actual_pay.setVisibility(View.GONE);
                        pay_type.setVisibility(View.GONE);

                        // getRide reads code and receiveLatLng, so it has to run after the address
                        // loop above has filled them.
                        getRide();

                        // Marker label at the receive point with estimated time and distance
                        // highlighted; getLine then joins pickup and receive with a straight line,
                        // not a planned route.
                        getTakeMarker("预计<font color ='#FF5A47'>" + yujiTime + "</font>送达\n" + "<font color ='#FF5A47'>" + distances + "</font>公里");
                        getLine();

                    } else if ("PENDING".equals(dataBean.getData().getUserOrderStatus())) {
                        // Same map drawing as WAIT_PAYMENT but without a countdown, and only the
                        // cancel-time row is hidden, so the payment rows stay visible.
                        tv_status.setText(Html.fromHtml("订单提交成功,<font color='#FF5A47'>等待骑手接单</font>"));
                        tv_des.setText("15分钟无骑手接单，系统将自动取消订单");
                        if (dataBean.getData().getDeductionSettingsOutputDTO().getFlag() == 1) {
                            tv_cancle.setVisibility(View.VISIBLE);
                        }
                        ll_cancle.setVisibility(View.GONE);

                        getRide();
                        getTakeMarker("预计<font color ='#FF5A47'>" + yujiTime + "</font>送达\n" + "<font color ='#FF5A47'>" + distances + "</font>公里");
                        getLine();
                    } else if ("DELIVERY".equals(dataBean.getData().getUserOrderStatus())) {

                        ll_cancle.setVisibility(View.GONE);
                        // Only WAIT_PICKED and WAIT_DELIVERED master statuses draw anything; any
                        // other master status shows just the defaults and the fee rows.
                        if ("WAIT_PICKED".equals(dataBean.getData().getMasterOrderStatus())) {
                            tv_status.setText("骑手正在赶往取货地点");
                            tv_des.setVisibility(View.GONE);

                            if (dataBean.getData().getDeductionSettingsOutputDTO().getFlag() == 1) {
                                tv_cancle.setVisibility(View.VISIBLE);
                            }
                            tv_contact.setVisibility(View.VISIBLE);
                            tv_complain.setVisibility(View.VISIBLE);
                            // An INIT additional-weight status shows the pay button and the extra
                            // fee; tv_pay then charges getAdditionalWeightFee because the user
                            // status is not WAIT_PAYMENT.
                            if (!TextUtils.isEmpty(dataBean.getData().getAdditionalWeightStatus())) {
                                if (dataBean.getData().getAdditionalWeightStatus().equals("INIT")) {
                                    tv_pay.setVisibility(View.VISIBLE);
                                    tv_des.setVisibility(View.VISIBLE);
                                    String html = "重量加价：<font color ='#FF5A47'>" + "¥" + dataBean.getData().getAdditionalWeightFee() + "</font>";
                                    tv_des.setText(Html.fromHtml(html));
                                }
                            }
                            tipStr = "骑手已接单，赶往取货地点";
                            // Pickup marker, camera centred at zoom 13; once the rider position
                            // arrives, getRiderLocation animates to a bounds around rider and
                            // pickup.
                            markerOption = new MarkerOptions();
                            markerOption.position(takeLatLng);
                            markerOption.icon(BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory.decodeResource(
                                            getResources(),
                                            R.mipmap.icon_receive)));
                            mAMap.addMarker(markerOption);
                            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(takeLatLng, 13));
                            getRiderLocation(dataDTO.getRiderEmployeeId(), takeLatLng);
                        } else if ("WAIT_DELIVERED".equals(dataBean.getData().getMasterOrderStatus())) {
                            tv_status.setText("骑手已取货，正在赶往送货地点");
                            tv_des.setVisibility(View.GONE);

                            if (dataBean.getData().getDeductionSettingsOutputDTO().getFlag() == 1) {
                                tv_cancle.setVisibility(View.VISIBLE);
                            }

                            tv_contact.setVisibility(View.VISIBLE);
                            tv_complain.setVisibility(View.VISIBLE);
                            // In this state the rider's target is the receive point, so the
                            // marker, camera and rider lookup all use receiveLatLng.
                            takeMarkerOption = new MarkerOptions();
                            takeMarkerOption.position(receiveLatLng);
                            takeMarkerOption.icon(BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory.decodeResource(
                                            getResources(),
                                            R.mipmap.icon_take)));
                            mAMap.addMarker(takeMarkerOption);
                            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(receiveLatLng, 13));
                            tipStr = "骑手已取货，赶往送货地点";
                            getRiderLocation(dataDTO.getRiderEmployeeId(), receiveLatLng);
                        }
                    } else if ("SETTLED".equals(dataBean.getData().getUserOrderStatus())) {

                        tv_status.setText("订单已完成");
                        tv_des.setVisibility(View.GONE);
                        tv_contact.setVisibility(View.VISIBLE);
                        tv_complain.setVisibility(View.VISIBLE);
                        tv_more.setVisibility(View.VISIBLE);
                        ll_cancle.setVisibility(View.GONE);

                        // Draws the plain pickup marker and a receive marker labelled with the
                        // completion time; the camera ends on the receive point.
                        getMarker();
                        getTakeMarker(dataDTO.getCompleteTime() + "订单完成");

                    } else if ("CANCELED".equals(dataBean.getData().getUserOrderStatus())) {
                        // Two cancel types get fixed texts; any other type shows the stored reason
                        // followed by its remark.
                        if ("TIME_OUT_CANCEL".equals(dataDTO.getCancelType())) {
                            tv_des.setText("取消原因：超时未支付，系统已自动取消订单");
                        } else if ("NO_RECEIVING_CANCEL".equals(dataDTO.getCancelType())) {
                            tv_des.setText("取消原因：暂无骑手接单，系统已自动取消订单");
                        } else {
                            tv_des.setText("取消原因：" + dataDTO.getCancelReason() + dataDTO.getCancelReasonRemark());
                        }
                        tv_status.setText("订单已取消");
                        tv_again.setVisibility(View.VISIBLE);
                        // The refund button is the only button set both ways here, because the
                        // default reset above does not touch it.
                        if (dataBean.getData().getRefundflag()) {
                            tv_refund.setVisibility(View.VISIBLE);
                        } else {
                            tv_refund.setVisibility(View.GONE);
                        }
                        // Cancelled orders show the cancel-time row but hide the three payment
                        // rows.
                        ll_cancle.setVisibility(View.VISIBLE);
                        ll_pay_time.setVisibility(View.GONE);
                        ll_actual_pay.setVisibility(View.GONE);
                        pay_type.setVisibility(View.GONE);
                        getMarker();
                        getTakeMarker(dataDTO.getCancelTime() + "订单取消");
                    }

                    // The rows below are filled for every status, including statuses matched by
                    // none of the branches above.
                    tv_cancle_time.setText(dataDTO.getCancelTime());
                    tv_id.setText(dataDTO.getOrderNo());
                    // Drops the last three characters, e.g. "12:34:56" becomes "12:34"; a
                    // non-empty value shorter than three characters would throw
                    // StringIndexOutOfBoundsException.
                    tv_time_donw.setText(dataDTO.getOrderTime() != null && !dataDTO.getOrderTime().isEmpty() ? dataDTO.getOrderTime().substring(0, dataDTO.getOrderTime().length() - 3) : "");
                    // pickupType must be non-null or equals throws; "1" shows the immediate-order
                    // label, any other value the expected door time trimmed the same way.
                    if (dataDTO.getPickupType().equals("1")) {
                        tv_taketime.setText("即时单");
                    } else {
                        tv_taketime.setText(dataDTO.getExpectedDoorTime() != null && !dataDTO.getExpectedDoorTime().isEmpty() ? dataDTO.getExpectedDoorTime().substring(0, dataDTO.getExpectedDoorTime().length() - 3) : "");
                    }
                    tv_pay_type.setText(dataDTO.getPayType());
                    tv_actual_pay.setText("￥" + dataDTO.getActualPayment());
                    tv_pay_time.setText(dataDTO.getPayTime() != null && !dataDTO.getPayTime().isEmpty() ? dataDTO.getPayTime().substring(0, dataDTO.getPayTime().length() - 3) : "");
                    tv_fee.setText("￥" + dataDTO.getBaseFee());

                    tv_distance_fee.setText("￥" + dataDTO.getDistanceFee());
                    tv_distance_name.setText("距离加价 (" + dataDTO.getDistance() + "km)");

                    tv_weight_fee.setText("￥" + dataDTO.getWeightFee());
                    tv_weight_fee_add.setText("+￥" + dataDTO.getAdditionalWeightFee());

                    tv_time_fee.setText("￥" + dataDTO.getTimeFee());
                    tv_dispatch.setText("￥" + dataDTO.getDispatcherFee());

                    // The weight row is hidden for an empty value or exactly "0"; a value such as
                    // "0.00" still shows it.
                    if (TextUtils.isEmpty(dataDTO.getWeightFee()) || dataDTO.getWeightFee().equals("0")) {
                        ll_weight.setVisibility(View.GONE);
                    } else {
                        ll_weight.setVisibility(View.VISIBLE);
                    }
                    // These three rows use only an emptiness check, so a fee of "0" still shows
                    // its row.
                    if (!TextUtils.isEmpty(dataDTO.getAdditionalWeightFee())) {
                        ll_weight_fee_add.setVisibility(View.VISIBLE);
                    } else {
                        ll_weight_fee_add.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(dataDTO.getTimeFee())) {
                        ll_time.setVisibility(View.VISIBLE);
                    } else {
                        ll_time.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(dataDTO.getDispatcherFee())) {
                        ll_dispatch.setVisibility(View.VISIBLE);
                    } else {
                        ll_dispatch.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    /**
     * Fetches the rider's position, frames rider and target on the map, and starts an asynchronous
     * ride route query whose result is drawn in onRideRouteSearched.
     */
    private void getRiderLocation(String riderEmployeeId, LatLng latLng) {
        RetrofitManager.sendGetRequest(CommonService.getRiderPosition + riderEmployeeId, RiderLocation.class, new RetrofitManager.AbstractResultHandler<RiderLocation>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(RiderLocation dataBean) {
                if (dataBean.getCode() == 1) {
                    // The same latitude and longitude strings are parsed again for each field;
                    // non-numeric values throw NumberFormatException.
                    rideLatLng = new LatLng(Double.parseDouble(dataBean.getData().getLatitude()), Double.parseDouble(dataBean.getData().getLongitude()));
                    finalLatLng = new LatLng(Double.parseDouble(dataBean.getData().getLatitude()), Double.parseDouble(dataBean.getData().getLongitude()));

                    mEndLatLng = new NaviLatLng(latLng.latitude, latLng.longitude);
                    mStartLatLng = new NaviLatLng(Double.parseDouble(dataBean.getData().getLatitude()), Double.parseDouble(dataBean.getData().getLongitude()));

                    new LatLngBounds(rideLatLng, finalLatLng);
                    // createBounds orders the corners; the camera animates over 1000 ms with 100
                    // px padding around rider and target.
                    mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(createBounds(Double.parseDouble(dataBean.getData().getLatitude()), Double.parseDouble(dataBean.getData().getLongitude()), latLng.latitude, latLng.longitude), 100), 1000, null);
                    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                            new LatLonPoint(Double.parseDouble(dataBean.getData().getLatitude()), Double.parseDouble(dataBean.getData().getLongitude())), new LatLonPoint(latLng.latitude, latLng.longitude));
                    RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(fromAndTo, 0);
                    // The query result is delivered asynchronously to onRideRouteSearched, which
                    // uses rideLatLng and tipStr set before this call.
                    mRouteSearch.calculateRideRouteAsyn(query);//异步路径规划骑行模式查询
                }
            }
        });
    }

    /**
     * 生成一个地理范围
     */
    public static LatLngBounds createBounds(Double lat1, Double lng1, Double lat2, Double lng2) {
        // Swaps so lat1 and lng1 hold the larger values; e.g. (30, 120, 31, 121) becomes lat1 31,
        // lat2 30, lng1 121, lng2 120, giving southwest (30, 120) and northeast (31, 121). A null
        // argument throws on unboxing.
        Double deltaLat;
        if (!(lat1 >= lat2)) {
            deltaLat = lat1;
            lat1 = lat2;
            lat2 = deltaLat;
        }
        Double deltaLng;
        if (!(lng1 >= lng2)) {
            deltaLng = lng1;
            lng1 = lng2;
            lng2 = deltaLng;
        }
        LatLng latLng1 = new LatLng(lat1, lng1);
        LatLng latLng2 = new LatLng(lat2, lng2);


        // The smaller corner goes first as southwest and the larger as northeast, matching the
        // LatLngBounds constructor order.
        return new LatLngBounds(latLng2, latLng1);
    }

    //添加到达点
    private void getMarker() {
        // Plain pickup marker with no label, used for finished and cancelled orders.
        markerOption = new MarkerOptions();
        markerOption.position(takeLatLng);
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(
                        getResources(),
                        R.mipmap.icon_receive)));
        mAMap.addMarker(markerOption);
    }

    //请求附近的骑手
    private void getRide() {
        // Counts riders around the receive point in the receive district; the count is then shown
        // on a marker at the pickup point.
        RetrofitManager.sendGetRequest(CommonService.countNearRiders + "?cityCode=" + code + "&latitude=" + receiveLatLng.latitude + "&longitude=" + receiveLatLng.longitude, CountNearRidersBean.class, new RetrofitManager.AbstractResultHandler<CountNearRidersBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(CountNearRidersBean dataBean) {
                if (dataBean.getCode() == 1) {
                    // The data value is turned into text by concatenation, so a null count would
                    // show as "null".
                    String ride = dataBean.getData() + "";
                    mAMap.getUiSettings().setZoomControlsEnabled(false);
                    markerOption = new MarkerOptions();
                    markerOption.position(takeLatLng);

                    View infos = LayoutInflater.from(RunOrderDetailActivity.this).inflate(R.layout.view_map_infowindow, null);
                    TextView textView = infos.findViewById(R.id.tv_name);
                    ImageView imageView = infos.findViewById(R.id.iv);
                    textView.setText(Html.fromHtml("附近有<font color ='#FF5A47'>" + ride + "</font>个骑手"));
                    imageView.setImageResource(R.mipmap.icon_receive);
                    Bitmap bitmap = convertViewToBitmap(infos);
                    markerOption.icon(BitmapDescriptorFactory
                            .fromBitmap(bitmap));
                    mAMap.addMarker(markerOption);
                    // Runs after the response, so it replaces the immediate zoom-13 move done by
                    // getTakeMarker with a view covering both points.
                    mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(createBounds(takeLatLng.latitude, takeLatLng.longitude, receiveLatLng.latitude, receiveLatLng.longitude), 100), 1000, null);

                }
            }
        });

    }

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        Log.e("多路径算路success", "ints.length is==" + ids.length);

    }

    /**
     * Receive-point marker whose icon is the inflated info layout with the given HTML text, drawn
     * into a bitmap; the camera jumps to the point at zoom 13 without animation.
     */
    private void getTakeMarker(String data) {
        takeMarkerOption = new MarkerOptions();
        takeMarkerOption.position(receiveLatLng);
        View infos = LayoutInflater.from(RunOrderDetailActivity.this).inflate(R.layout.view_map_infowindow, null);
        TextView textView = infos.findViewById(R.id.tv_name);
        ImageView imageView = infos.findViewById(R.id.iv);
        textView.setText(Html.fromHtml(data));
        imageView.setImageResource(R.mipmap.icon_take);
        Bitmap bitmap = convertViewToBitmap(infos);
        takeMarkerOption.icon(BitmapDescriptorFactory
                .fromBitmap(bitmap));
        mAMap.addMarker(takeMarkerOption);
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(receiveLatLng, 13));
    }

    //创建一个Bitmap
    private static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED specs let the detached view take its content size; it must be measured and
        // laid out before its drawing cache can be built.
        int widthmeasurespec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightmeasurespec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthmeasurespec, heightmeasurespec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // Returns the view's drawing cache rather than a newly drawn bitmap.
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    private void getLine() {
        // Both points must already be set by initLoad; the polyline is a straight red line of
        // width 10, not a routed path.
        latLngList.add(takeLatLng);
        latLngList.add(receiveLatLng);

        PolylineOptions polylineOptions = new PolylineOptions()
                .addAll(latLngList).width(10).setDottedLine(false).color(Color.RED);
        mAMap.addPolyline(polylineOptions);
    }

    public void onPay(String id) {
        // Only the first call builds the dialog, so the callbacks keep the id passed on that first
        // call.
        if (payDialog == null) {
            payDialog = new PayDialog(this, new PayDialog.PayResult() {
                @Override
                public void onSuccess() {
                    //支付成功后 关闭支付和订单详情
                    EventBus.getDefault().postSticky(new MsgEvent("RunFinish", ""));
                    startActivity(new Intent(RunOrderDetailActivity.this, RunPaySuccessActivity.class).putExtra("id", id));
                    RunOrderDetailActivity.this.finish();
                }


                @Override
                public void onFail() {
                    //支付失败后 关闭支付和订单详情
                    EventBus.getDefault().postSticky(new MsgEvent("RunFinish", ""));
                    startActivity(new Intent(RunOrderDetailActivity.this, RunPayFailActivity.class).putExtra("id", id));
                    RunOrderDetailActivity.this.finish();
                }

                @Override
                public void onCancle() {

                }

            });
        }
    }


    //取消订单
    public void cancelOrder() {
        // Requires dataDTO to be loaded; the dialog reports a reason and a remark, which are
        // posted together with the order id.
        orderCancelDialog = new RunOrderCancleDialog(this, "other", new RunOrderCancleDialog.CancelReasonListener() {
            @Override
            public void onCancelReason(String reason, String other) {
                orderCancelDialog.dismiss();
                Map<String, Object> params = new HashMap<>();
                params.put("cancelReason", reason);
                params.put("cancelReasonRemark", other);
                params.put("orderId", dataDTO.getId());
                // The handler gets the application context rather than this activity, while the
                // toasts below still use the activity.
                RetrofitManager.sendPostRequestJson(CommonService.cancelOrderDelivery, params, SuccessBean.class, new RetrofitManager.AbstractResultHandler<SuccessBean>(MyApplication.getContext()) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onResult(SuccessBean dataBean) {

                        // Success needs both code 1 and a true data flag; only then is the sticky
                        // cancel event posted and the screen closed, otherwise the server message
                        // is shown.
                        if (1 == dataBean.getCode()) {
                            if (dataBean.getData()) {
                                ToastUtils.show(RunOrderDetailActivity.this, "操作成功");
                                EventBus.getDefault().postSticky(new MessageEvent("订单取消成功", ""));
                                RunOrderDetailActivity.this.finish();
                            } else {
                                ToastUtils.show(RunOrderDetailActivity.this, dataBean.getMsg());
                            }
                        } else {
                            ToastUtils.show(RunOrderDetailActivity.this, dataBean.getMsg());
                        }
                    }
                });
            }
        });

        // Shows the deduction price and the amount that would be returned before the user
        // confirms.
        orderCancelDialog.setPrice(dataDTO.getDeductionSettingsOutputDTO().getUserPrice());
        orderCancelDialog.setReturnPrice(dataDTO.getActualPayment());
        orderCancelDialog.show();
    }

    @OnClick({R.id.tv_copy, R.id.tv_refund, R.id.tv_again, R.id.tv_status, R.id.back, R.id.tv_pay, R.id.tv_contact, R.id.tv_money, R.id.tv_complain, R.id.tv_time, R.id.tv_cancle, R.id.tv_more})
    public void onClick(View view) {
        Intent intent;
        // Every case except back reads dataDTO, so these buttons assume a completed load.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_money:
                // Toggles the fee breakdown; isfee always matches whether the fee layout is shown.
                if (isfee) {
                    isfee = false;
                    fee.setVisibility(View.GONE);
                } else {
                    isfee = true;
                    fee.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_contact:
                // Opens a chat with the rider using the IM id and phone from the loaded order.
                StartConversationUtils.aiSendMessage(RunOrderDetailActivity.this, dataDTO.getRiderImUserId(), "", dataDTO.getRiderPhone());
                break;

            case R.id.tv_complain:
                MineFragment1.showMsgDialogs(this, "商家电话", "13000000000", "示例客服");
                break;
            case R.id.tv_status:
            // Tapping the status text or the countdown both open the progress list dialog.
            case R.id.tv_time:
                setSelect_thing();
                break;
            case R.id.tv_refund:
                startActivity(new Intent(RunOrderDetailActivity.this, RunPayBackActivity.class).putExtra("id", dataDTO.getId()));
                break;
            case R.id.tv_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Without a clipboard service the copy is skipped silently, with no toast.
                if (clipboard == null) return;
                ClipData clip = ClipData.newPlainText("orderId", dataDTO.getOrderNo());
                clipboard.setPrimaryClip(clip);
                ToastUtils.show(RunOrderDetailActivity.this, "复制成功");
                break;
            case R.id.tv_more:
            // Reorder: collects both addresses of this order and opens the order-confirm screen
            // prefilled with them; a side with no entry sends empty strings and 0 coordinates.
            case R.id.tv_again:
                String codeAgain = "", retakePhone = "", retakeId = "", retakeAddress = "", receive = "", recIeveId = "", recievePhone = "";
                LatLng recLatLng = null, takLatLng = null;
                // Here type "1" fills the receive-side extras and every other type fills the take
                // side. codeAgain ends up as the city code of the last entry.
                for (DeliveryCalculateBean.DataDTO.DeliveryOrderAddressListOutputDTOList dto : dataDTO.getDeliveryOrderAddressListOutputDTOList()) {
                    codeAgain = dto.getCityCode();
                    if ("1".equals(dto.getType())) {
                        recIeveId = dto.getId();
                        recLatLng = new LatLng(Double.parseDouble(dto.getLatitude()), Double.parseDouble(dto.getLongitude()));
                        receive = dto.getAddressName() + dto.getHouseNo();
                        recievePhone = dto.getConsigneeName() + "    " + dto.getConsigneePhone();
                    } else {
                        retakeId = dto.getId();
                        takLatLng = new LatLng(Double.parseDouble(dto.getLatitude()), Double.parseDouble(dto.getLongitude()));
                        retakePhone = dto.getConsigneeName() + "    " + dto.getConsigneePhone();
                        retakeAddress = dto.getAddressName() + dto.getHouseNo();
                    }
                }
                intent = new Intent(this, RunMarksureActivity.class).putExtra("takeId", retakeId).putExtra("takePhone", retakePhone).putExtra("takeAddress", retakeAddress).putExtra("takeLng", takLatLng != null ? takLatLng.longitude : 0).putExtra("takeLat", takLatLng != null ? takLatLng.latitude : 0)
                        .putExtra("receiveId", recIeveId).
                        putExtra("receiveAddress", receive).putExtra("receiveLat", recLatLng != null ? recLatLng.latitude : 0).putExtra("receiveLng", recLatLng != null ? recLatLng.longitude : 0).putExtra("code", codeAgain).putExtra("receiveType", "1").putExtra("receivePhone", recievePhone);
                startActivity(intent);
                break;
            case R.id.tv_pay:
                onPay(dataDTO.getId());
                // An unpaid order pays its total amount; otherwise the pay button can only be
                // showing for the additional weight fee, so that amount is charged. parseDouble
                // throws on a null or non-numeric amount.
                if (dataDTO.getUserOrderStatus().equals("WAIT_PAYMENT")) {
                    payDialog.show(dataDTO.getPayId(), Double.parseDouble(dataDTO.getTotalAmount()));
                } else {
                    payDialog.show(dataDTO.getPayId(), Double.parseDouble(dataDTO.getAdditionalWeightFee()));
                }

                break;
            case R.id.tv_cancle:
                // Ignores a second tap that arrives too soon after the first, so only one cancel
                // dialog opens.
                if (DoubleUtils.isFastDoubleClick()) {
                    // 防止重复点击
                    return;
                } else {
                    cancelOrder();
                }
                break;
        }
    }

    /**
     * Builds a new bottom, full-width dialog on each tap listing the order's progress records;
     * with outside taps disabled only iv_close dismisses it.
     */
    private void setSelect_thing() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.layout_order_run_schedule)
                .setGravity(Gravity.BOTTOM)
                .setScreenWidthAspect(this, 1f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {
                        RecyclerView recyclerView = bindViewHolder.getView(R.id.rv);
                        recyclerView.setLayoutManager(new LinearLayoutManager(RunOrderDetailActivity.this));
                        // The adapter gets the record list from the last loaded payload, so the
                        // list reflects the most recent initLoad.
                        recyclerView.setAdapter(new OrderScheduleAdapter(R.layout.rv_item_run_schedule, dataDTO.getRecordOutputDTOS()));
                        bindViewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                    }
                }).create();
        tDialog.show();
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        //解析result获取骑行路径信息
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            Log.e("多路径算路success", "success" + result.toString());
            // Only the first path is used; a null result, empty path list or null first path adds
            // no marker.
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                RidePath ridePath = result.getPaths().get(0);
                if (ridePath == null) {
                    return;
                }
                // Distance is used as metres and duration as seconds, both cut to whole numbers.
                int dis = (int) ridePath.getDistance();
                int dur = (int) ridePath.getDuration();
                Log.e("多路径算路success", "success--dis=" + dis + "--dur=" + dur);
                MarkerOptions ends = new MarkerOptions();
                ends.position(rideLatLng);
                View infos = LayoutInflater.from(RunOrderDetailActivity.this).inflate(R.layout.view_map_infowindow_rider, null);
                TextView textView = infos.findViewById(R.id.tv_name);
                TextView textViews = infos.findViewById(R.id.tv_detail);
                ImageView imageView = infos.findViewById(R.id.iv);
                // Whole minutes plus one, so any duration rounds up; e.g. 125 s gives 125/60 = 2,
                // then 3 minutes, and 0 s still shows 1 minute.
                int min = dur / 60 + 1;
                String disStr = "";
                // Over 1000 m shows km with one decimal, rounded half up: 2345 gives 2.345, shown
                // as "2.3km". Exactly 1000 stays "1000m". Dividing by 1000 always ends in a finite
                // decimal, so the BigDecimal divide cannot throw.
                if (dis > 1000) {
                    disStr = new BigDecimal(dis + "").divide(new BigDecimal("1000")).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "km";
                } else {
                    disStr = dis + "m";
                }
                String data = "距离送货地<font color ='#FF5A47'>" + disStr + "</font>,预计<font color ='#FF5A47'>" + min + "分钟</font>到达";
                // tipStr was set by the DELIVERY branch that started this query; the second line
                // holds the distance and minute estimate.
                textView.setText(tipStr);
                textViews.setText(Html.fromHtml(data));

                ends.icon(BitmapDescriptorFactory
                        .fromBitmap(convertViewToBitmap(infos)));
                // The rider marker is added on top of the existing ones; it is only removed by the
                // map clear in the next initLoad.
                mAMap.addMarker(ends);
            }

        } else {
            Log.e("多路径算路success", "fail");
        }
    }
}
