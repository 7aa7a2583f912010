/*
 * Shows an errand order confirmation screen. It puts the pickup and delivery points on an AMap map
 * and asks the navigation SDK for a riding route, which supplies the distance and travel time. The
 * user then picks a pickup time, an item type and weight, and an optional extra dispatcher fee.
 * Each choice ends in calculatePrice, which posts the whole form state to the price endpoint and
 * shows the total, but only once a route has filled distances. Submitting runs save, which creates
 * the order; getDetail then fetches its pay id and amount, and onPay opens the payment dialog,
 * whose outcome decides the next screen. String fields such as the ids, times, fee and weight
 * carry the form state between dialogs, network callbacks and the request builders.
 */
package com.milelix.junbanpt.module.runerrands;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.TestActivity;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.bean.DiseaseListBean;
import com.milelix.junbanpt.module.business.view.PayDialog;
import com.milelix.junbanpt.module.mine.activity.HelpDetailsActivity;
import com.milelix.junbanpt.module.runerrands.adapter.PriceAdapter;
import com.milelix.junbanpt.module.runerrands.adapter.ThingAdapter;
import com.milelix.junbanpt.module.runerrands.bean.CountNearRidersBean;
import com.milelix.junbanpt.module.runerrands.bean.DeliveryCalculateBean;
import com.milelix.junbanpt.module.runerrands.bean.PriceBean;
import com.milelix.junbanpt.module.runerrands.bean.SelectTimeBean;
import com.milelix.junbanpt.module.runerrands.bean.SpecialTimeBean;
import com.milelix.junbanpt.module.runerrands.bean.SucessBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.DisplayUtil;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.view.LoadingDialog;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements AMapNaviListener only to receive the riding route result in onCalculateRouteSuccess.
 * It implements AMap.InfoWindowAdapter so that both markers get a custom info window view.
 */
public class RunMarksureActivity extends AppCompatActivity implements AMapNaviListener, AMap.InfoWindowAdapter {

    @BindView(R.id.help)
    TextView help;
    private AMap mAmap;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.select_thing)
    TextView select_thing;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_receive_address)
    TextView tv_receive_address;
    @BindView(R.id.tv_receive_phone)
    TextView tv_receive_phone;
    @BindView(R.id.tv_take_address)
    TextView tv_take_address;
    @BindView(R.id.tv_take_phone)
    TextView tv_take_phone;
    @BindView(R.id.tv_take_price)
    TextView tv_take_price;
    @BindView(R.id.iv_check)
    ImageView iv_check;
    private TDialog tDialog;
    private TransformersTip transformersTip;
    Calendar calendar;
    /**
     * Minutes added to the current time for the immediate-pickup delivery estimate.
     * onCalculateRouteSuccess sets it to the route's travel minutes plus 30, and save reads it.
     */
    private int minuteDay;
    private OptionsPickerView pvOptions;
    /**
     * The four lists below are rebuilt together by initTime. options1Items holds the day labels,
     * options2Items the hour labels per day, and options3Items the minute labels per day and hour.
     * The picker indexes them by the same positions.
     */
    private List<SelectTimeBean> beans = new ArrayList<>();
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    protected NaviLatLng mStartLatLng;
    protected NaviLatLng mEndLatLng;
    protected AMapNavi mAMapNavi;
    private MapView mapView;
    private LoadingDialog mLoadingDialog;
    MarkerOptions markerOption;
    MarkerOptions takeMarkerOption;
    private TextView tv_add_price;
    private LatLng receiveLatLng;
    private LatLng takeLatLng;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.bottom_sheet)
    LinearLayout bottomSheet;
    ArrayList<LatLng> latLngList = new ArrayList<>();
    /**
     * takeId and the take* views and coordinates describe the route's end point, which save sends
     * as deliveryAddressId. receiveId and the receive* fields describe the route's start point,
     * which save sends as pickUpAddressId.
     */
    private String takeId = "";
    private String receiveId = "";
    /**
     * Comes from the launching intent and is sent unchanged as "receive". The value "1" keeps the
     * intent's receive/take extras on their own sides; any other value, including null, swaps them
     * in initView.
     */
    private String receiveType = "";
    /**
     * Stays empty until the rider-count request succeeds. It is then reused by both the marker
     * label and getInfoWindow.
     */
    private String riderCount = "";
    /**
     * Area code from the intent, later replaced by the one returned from the address picker.
     * calculatePrice and save derive the province and city codes from it when it is longer than
     * four characters.
     */
    private String code = "";
    /**
     * "1" means immediate pickup and "2" means a scheduled slot. It is sent as pickupType and is
     * set in onCreate and in the time picker callback.
     */
    private String timeType = "";
    private String targetId = "";
    private String targetPhone = "";
    private String targetAddr = "";
    /**
     * Estimated arrival clock time in HH:mm, shown on the delivery marker and its info window.
     * onCalculateRouteSuccess sets it.
     */
    private String yujiTime = "";
    /**
     * Route length in kilometres as a decimal string. It stays empty until the first route result,
     * and calculatePrice returns early while it is empty.
     */
    private String distances = "";
    /**
     * Extra fee chosen in the dispatcher-fee dialog. It starts as "", which both price requests
     * and save send as is.
     */
    private String dispatchPrice = "";
    /**
     * Holds the current time as yyyy-MM-dd HH:mm whenever immediate pickup is chosen, and is
     * cleared for scheduled slots. The request builders rewrite it right before use.
     */
    private String rightAway = "";
    private boolean isCheck;
    private LatLng targetLatlng;
    /**
     * Updated by DisplayUtil's navigation bar listener. customLayout in the time picker reads both
     * values to size a bottom spacer.
     */
    public boolean isShowNav = false;
    public int navHeight = 0;
    Marker locationMarker;
    List<DiseaseListBean.DataDTO> bean = new ArrayList<>();
    /**
     * Last successful price breakdown from calculatePrice. setPopup reads it for the fee details,
     * and it stays null until a price has come back.
     */
    DeliveryCalculateBean.DataDTO deliveryCalculateBean = null;
    private String payId = "";
    double orderprice = 0.00;
    public PayDialog payDialog;
    private String thingName = "";
    private String thingType = "";
    private String weight = "";
    BottomSheetBehavior bottomSheetBehavior;

    /**
     * price holds the fee ids and priceName holds the matching labels by index. setDispatchPrice
     * builds its options from the first five pairs.
     */
    String[] price = {"0", "5", "10", "15", "20", "25"};
    String[] priceName = {"不加了", "￥5", "￥10", "￥15", "￥20", "￥25"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView so the @BindView fields find their
        // views. Everything below reads those fields.
        setContentView(R.layout.activity_run_marksure);
        ButterKnife.bind(this);
        calendar = Calendar.getInstance();
        mapView = findViewById(R.id.mapView);
        // MapView needs onCreate before getMap returns a usable map. The other lifecycle calls are
        // forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mapView.onCreate(savedInstanceState);
        mAmap = mapView.getMap();
        mAmap.setInfoWindowAdapter(this);
        DisplayUtil.onNavigationBarChanged(this, new DisplayUtil.OnNavigationStateListener() {
            @Override
            public void onNavigationState(boolean isShow, int height) {
                isShowNav = isShow;
                navHeight = height;
            }
        });
        // initView must run first, because it sets the coordinates that initMap, the route request
        // and getRide read. initLoad fills the time lists, and getData loads the item types
        // asynchronously.
        initView();
        initLoad();
        getData();
        // Defaults the form to immediate pickup. The calculatePrice call below returns without a
        // request while distances is still empty; the first real price then comes from
        // onCalculateRouteSuccess.
        Calendar calendar1 = Calendar.getInstance();
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        rightAway = dataFormat.format(calendar1.getTime());
        tv_time.setText("立即取件");
        timeType = "1";
        calculatePrice();
        help.setText(Html.fromHtml("已阅读并同意<font color ='#FF5A47'>《君办跑腿服务用户协议》</font>"));
    }

    public void initView() {
        takeId = getIntent().getStringExtra("takeId");
        receiveType = getIntent().getStringExtra("receiveType");
        receiveId = getIntent().getStringExtra("receiveId");
        code = getIntent().getStringExtra("code");
        // With receiveType "1" each extra goes to the field of the same name. Otherwise the
        // receive* extras fill the take side and the take* extras fill the receive side,
        // coordinates included. Missing coordinate extras default to 0.0.
        if ("1".equals(receiveType)) {
            tv_receive_address.setText(getIntent().getStringExtra("receiveAddress"));
            tv_receive_phone.setText(getIntent().getStringExtra("receivePhone"));
            tv_take_address.setText(getIntent().getStringExtra("takeAddress"));
            tv_take_phone.setText(getIntent().getStringExtra("takePhone"));
            receiveLatLng = new LatLng(getIntent().getDoubleExtra("receiveLat", 0.00), getIntent().getDoubleExtra("receiveLng", 0.00));
            takeLatLng = new LatLng(getIntent().getDoubleExtra("takeLat", 0.00), getIntent().getDoubleExtra("takeLng", 0.00));
        } else {
            tv_take_address.setText(getIntent().getStringExtra("receiveAddress"));
            tv_take_phone.setText(getIntent().getStringExtra("receivePhone"));
            tv_receive_address.setText(getIntent().getStringExtra("takeAddress"));
            tv_receive_phone.setText(getIntent().getStringExtra("takePhone"));
            takeLatLng = new LatLng(getIntent().getDoubleExtra("receiveLat", 0.00), getIntent().getDoubleExtra("receiveLng", 0.00));
            receiveLatLng = new LatLng(getIntent().getDoubleExtra("takeLat", 0.00), getIntent().getDoubleExtra("takeLng", 0.00));
        }
        // Runs only after both LatLng fields are set, since getLine, getNavi and getRide all
        // dereference them.
        initMap();
        getRide();
    }

    private void setBottom() {
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        int ty = outSize.y;
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        int statusBarHeight = -1;
//获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);

        }
        final int finalStatusBarHeight = statusBarHeight;
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.e("BottomSheet", "newState is" + newState);
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        Log.e("BottomSheet", "state is 下滑动完全隐藏 bottom sheet");
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        Log.e("BottomSheet", "state is 默认的折叠状态");
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        Log.e("BottomSheet", "state is过渡状态此时用户正在向上或者向下拖动bottom sheet");
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        Log.e("BottomSheet", "state is 视图从脱离手指自由滑动到最终停下的这一小段时间t");
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        Log.e("BottomSheet", "state is 处于完全展开的状态ty is" + ty + "back isstatusBarHeight is" + finalStatusBarHeight);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomSheet.getLayoutParams();
                        params.setMargins(0, 305, 0, 0);
                        bottomSheet.setLayoutParams(params);
                        break;
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.d("BottomSheetDemo", "slideOffset:" + slideOffset);
                Log.d("BottomSheetDemo", "slideOffset top is" + bottomSheet.getTop());
            }
        });
    }

    private void getRide() {
        // Asks the server for the rider count around the route's start point, with the area code
        // and coordinates as query parameters.
        RetrofitManager.sendGetRequest(CommonService.countNearRiders + "?cityCode=" + code + "&latitude=" + receiveLatLng.latitude + "&longitude=" + receiveLatLng.longitude, CountNearRidersBean.class, new RetrofitManager.AbstractResultHandler<CountNearRidersBean>(this) {
            @Override
            public void onResult(CountNearRidersBean bean) {
                // The marker is added even when the response code is not 1. In that case
                // riderCount keeps its previous value, which is empty the first time.
                if (bean.getCode() == 1) {
                    riderCount = bean.getData() + "";
                }
                mAmap.getUiSettings().setZoomControlsEnabled(false);
                markerOption = new MarkerOptions();
                markerOption.position(receiveLatLng);
                // The marker icon is a rendered layout rather than a drawable. The inflated label
                // view is turned into a bitmap by convertViewToBitmap before it goes to
                // BitmapDescriptorFactory.
                View view = LayoutInflater.from(RunMarksureActivity.this).inflate(R.layout.view_map_infowindow, null);
                TextView tv_name = view.findViewById(R.id.tv_name);
                ImageView iv = view.findViewById(R.id.iv);
                tv_name.setText(Html.fromHtml("附近有<font color ='#FF5A47'>" + riderCount + "</font>个骑手"));
                iv.setImageResource(R.mipmap.icon_receive);
                Bitmap bitmap = convertViewToBitmap(view);
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                mAmap.addMarker(markerOption);
                // Fits both points on screen with 100 px padding over a one-second animation. This
                // runs when the network reply arrives, so it may come after the moveCamera in
                // getTakeMarker and override it.
                mAmap.animateCamera(CameraUpdateFactory.newLatLngBounds(createBounds(receiveLatLng.latitude, receiveLatLng.longitude, takeLatLng.latitude, takeLatLng.longitude), 100), 1000, null);
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    private void initMap() {
        getLine();
        // The listener is registered before calculateRideRoute in getNavi, so the route result
        // reaches onCalculateRouteSuccess on this activity.
        mAMapNavi = AMapNavi.getInstance(this);
        mAMapNavi.addAMapNaviListener(this);
        getNavi();
    }

    private void getNavi() {
        mStartLatLng = new NaviLatLng(receiveLatLng.latitude, receiveLatLng.longitude);
        mEndLatLng = new NaviLatLng(takeLatLng.latitude, takeLatLng.longitude);
        // Requests a riding route from the receive point to the take point. The result arrives
        // asynchronously through the AMapNaviListener callbacks, and only the AMapCalcRouteResult
        // overload of onCalculateRouteSuccess acts on it.
        mAMapNavi.calculateRideRoute(mStartLatLng, mEndLatLng);
    }

    /**
     * Orders the two corners so that LatLngBounds gets a true southwest and northeast. For
     * example, points (30.5, 120.1) and (30.2, 120.4) give southwest (30.2, 120.1) and northeast
     * (30.5, 120.4).
     */
    public static LatLngBounds createBounds(Double lat1, Double lon1, Double lat2, Double lon2) {
        Double temp;
        if (lat1 < lat2) {
            temp = lat2;
            lat2 = lat1;
            lat1 = temp;
        }
        if (lon1 < lon2) {
            temp = lon2;
            lon2 = lon1;
            lon1 = temp;
        }
        LatLng northeast = new LatLng(lat1, lon1);
        LatLng southwest = new LatLng(lat2, lon2);
        return new LatLngBounds(southwest, northeast);
    }

    private void getLine() {
        // Draws a straight red line between the two points, not the calculated route geometry. The
        // list is cleared first so that repeated calls do not chain old points into the line.
        latLngList.clear();
        latLngList.add(takeLatLng);
        latLngList.add(receiveLatLng);
        mAmap.addPolyline(new PolylineOptions().addAll(latLngList).width(10).setDottedLine(false).color(Color.RED));
    }

    public void initLoad() {
        initTime();
    }

    private void initTime() {
        // All four lists are cleared before being rebuilt. initTime runs each time the picker
        // opens, so "today" always starts from the current hour and old entries never pile up.
        options1Items.clear();
        beans.clear();
        options2Items.clear();
        options3Items.clear();
        //设置立即送的范围
        Calendar calendar = Calendar.getInstance();
        int h = calendar.get(Calendar.HOUR_OF_DAY);
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        SelectTimeBean todayBean = new SelectTimeBean();
        String aa = dateToWeek(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        todayBean.setDay("今天(" + aa + ")");
        List<SelectTimeBean.HourBean> tbeans1 = new ArrayList<>();
        // Today runs from the current hour h to 23. Hour h becomes the single immediate-pickup
        // entry with a blank minute, and hour h+1 drops the ten-minute marks already passed in the
        // current hour. For example, at 14:23 the list is immediate, then 15 with 20/30/40/50,
        // then 16 to 23 with every mark. At hour 23 only the immediate entry remains.
        for (int i = h; i < 24; i++) {
            SelectTimeBean.HourBean hourBean = new SelectTimeBean.HourBean();
            if (i == h) {
                hourBean.setHours("立即取件");
                List<String> m = new ArrayList<>();
                m.add(" ");
                hourBean.setMinute(m);
                tbeans1.add(hourBean);
            } else {
                hourBean.setHours(i + "");
                if (i == h + 1) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("mm");
                    int minute = Integer.parseInt(dateFormat.format(new Date()));
                    List<String> m = new ArrayList<>();
                    // Each band keeps the marks from the start of the current ten-minute block
                    // onward. A current minute of 47 falls in the 40 to 49 band and leaves 40 and
                    // 50.
                    if (minute >= 0 && minute < 10) {
                        m.add("00");
                        m.add("10");
                        m.add("20");
                        m.add("30");
                        m.add("40");
                        m.add("50");
                        hourBean.setMinute(m);
                        tbeans1.add(hourBean);
                    } else if (minute >= 10 && minute < 20) {
                        m.add("10");
                        m.add("20");
                        m.add("30");
                        m.add("40");
                        m.add("50");
                        hourBean.setMinute(m);
                        tbeans1.add(hourBean);
                    } else if (minute >= 20 && minute < 30) {
                        m.add("20");
                        m.add("30");
                        m.add("40");
                        m.add("50");
                        hourBean.setMinute(m);
                        tbeans1.add(hourBean);
                    } else if (minute >= 30 && minute < 40) {
                        m.add("30");
                        m.add("40");
                        m.add("50");
                        hourBean.setMinute(m);
                        tbeans1.add(hourBean);
                    } else if (minute >= 40 && minute < 50) {
                        m.add("40");
                        m.add("50");
                        hourBean.setMinute(m);
                        tbeans1.add(hourBean);
                    } else {
                        m.add("50");
                        hourBean.setMinute(m);
                        tbeans1.add(hourBean);
                    }
                } else {
                    List<String> m = new ArrayList<>();
                    m.add("00");
                    m.add("10");
                    m.add("20");
                    m.add("30");
                    m.add("40");
                    m.add("50");
                    hourBean.setMinute(m);
                    tbeans1.add(hourBean);
                }
            }
            // The same list object is set again on every pass, so the final list holds every hour
            // added.
            todayBean.setHour(tbeans1);
        }
        SelectTimeBean tomorrowBean = new SelectTimeBean();
        options1Items.add("今天(" + dateToWeek(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) + ")");
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DAY_OF_MONTH, 1);
        options1Items.add("明天(" + dateToWeek(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime())) + ")");
        tomorrowBean.setDay("明天(" + dateToWeek(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime())) + ")");
        List<SelectTimeBean.HourBean> tbeans2 = new ArrayList<>();
        // Tomorrow offers all 24 hours with every ten-minute mark. Hours below 10 are zero padded
        // to "00" through "09", unlike today's labels, which use the plain number.
        for (int i = 0; i < 24; i++) {
            SelectTimeBean.HourBean hourBean = new SelectTimeBean.HourBean();
            if (i < 10) {
                hourBean.setHours("0" + i);
            } else {
                hourBean.setHours(i + "");
            }
            List<String> m = new ArrayList<>();
            m.add("00");
            m.add("10");
            m.add("20");
            m.add("30");
            m.add("40");
            m.add("50");
            hourBean.setMinute(m);
            tbeans2.add(hourBean);
            tomorrowBean.setHour(tbeans2);
        }
        beans.add(todayBean);
        beans.add(tomorrowBean);
        // Flattens each SelectTimeBean into the nested string lists the picker expects. For day i,
        // hour j, options2Items.get(i).get(j) is the hour label and options3Items.get(i).get(j) is
        // its minute list.
        for (int i = 0; i < beans.size(); i++) {
            ArrayList<String> hourBeans = new ArrayList<>();
            ArrayList<ArrayList<String>> minuteBeans = new ArrayList<>();
            for (int j = 0; j < beans.get(i).getHour().size(); j++) {
                hourBeans.add(beans.get(i).getHour().get(j).getHours());
                ArrayList<String> minutes = new ArrayList<>();
                minutes.addAll(beans.get(i).getHour().get(j).getMinute());
                minuteBeans.add(minutes);
            }
            options2Items.add(hourBeans);
            options3Items.add(minuteBeans);
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    @OnClick({R.id.tv_submit, R.id.ll_receive_info, R.id.iv_change, R.id.tv_time, R.id.select_thing, R.id.tv_remark, R.id.ll_take_info, R.id.ll_take_save, R.id.back, R.id.tv_detail, R.id.help, R.id.iv_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.help:
                startActivity(new Intent(this, RunAgreeActivity.class).putExtra("title", "君办跑腿服务用户协议"));
                break;
            case R.id.iv_change:
                // Swaps the two endpoints, using the target* fields as temporary storage for the
                // old receive side: id, address, phone and coordinates. Only the map overlays are
                // rebuilt; getNavi is not called, so distances and yujiTime keep their current
                // values.
                targetLatlng = new LatLng(receiveLatLng.latitude, receiveLatLng.longitude);
                targetId = receiveId;
                targetAddr = tv_receive_address.getText().toString();
                targetPhone = tv_receive_phone.getText().toString();

                receiveId = takeId;
                tv_receive_address.setText(tv_take_address.getText().toString());
                tv_receive_phone.setText(tv_take_phone.getText().toString());
                receiveLatLng = new LatLng(takeLatLng.latitude, takeLatLng.longitude);

                takeId = targetId;
                tv_take_address.setText(targetAddr);
                tv_take_phone.setText(targetPhone);
                takeLatLng = new LatLng(targetLatlng.latitude, targetLatlng.longitude);
                // clear removes every marker and line, so all three overlays are added again.
                // getRide adds its marker later, when its request returns.
                mAmap.clear();
                getRide();
                getTakeMarker();
                getLine();
                break;
            case R.id.iv_check:
                // Toggles agreement acceptance. The submit handler refuses to save until isCheck
                // is true.
                if (isCheck) {
                    iv_check.setImageResource(R.drawable.icon_car_unselect);
                    isCheck = false;
                } else {
                    iv_check.setImageResource(R.mipmap.run_check);
                    isCheck = true;
                }
                break;
            case R.id.ll_receive_info:
                Intent receiveIntent = new Intent(this, RunSelectAddressActivity.class);
                // The current id is passed only when one exists, so the address screen can start
                // from that entry. Request codes 1001 and 1002 tell onActivityResult which side to
                // update.
                if (!TextUtils.isEmpty(receiveId)) {
                    receiveIntent.putExtra("id", receiveId);
                }
                startActivityForResult(receiveIntent, 1001);
                break;
            case R.id.ll_take_info:
                Intent takeIntent = new Intent(this, RunSelectAddressActivity.class);
                if (!TextUtils.isEmpty(takeId)) {
                    takeIntent.putExtra("id", takeId);
                }
                startActivityForResult(takeIntent, 1002);
                break;
            case R.id.ll_take_save:
                setDispatchPrice();
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_remark:
                // The remark screen shares request code 1001 with the receive-address picker.
                // onActivityResult tells them apart by resultCode 202, which only the address path
                // handles.
                startActivityForResult(new Intent(this, AddRunRemarkActivity.class).putExtra("remark", tv_remark.getText().toString()), 1001);
                break;
            case R.id.select_thing:
                setSelect_thing();
                break;
            case R.id.tv_detail:
                setPopup(line, this);
                break;
            case R.id.tv_time:
                // The lists are rebuilt and a new picker is created on every open, so the wheel
                // reflects the current time.
                initTime();
                //时间选择器
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // Each label lookup checks its list before indexing, so an empty level
                        // yields "" instead of throwing.
                        String t1 = options1Items.size() > 0 ? options1Items.get(options1) : "";
                        String t2 = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2) : "";
                        String t3 = options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0 ? options3Items.get(options1).get(options2).get(options3) : "";
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // Any confirmed selection counts as scheduled unless today's immediate
                        // entry was picked.
                        timeType = "2";
                        if (t1.contains("今天")) {
                            if (t2.equals("立即取件")) {
                                rightAway = dataFormat.format(calendar.getTime());
                                tv_time.setText("立即取件");
                                timeType = "1";
                            } else {
                                rightAway = "";
                                // The displayed text becomes the date, then the hour label and
                                // minute joined with a colon. For example, tomorrow with "09" and
                                // "30" becomes tomorrow's date followed by 09:30. save and the
                                // price requests later append ":00" to this text as the door time.
                                tv_time.setText(dateFormat.format(calendar.getTime()) + " " + t2 + ":" + t3);
                            }
                        } else {
                            calendar.add(Calendar.DAY_OF_MONTH, 1);
                            rightAway = "";
                            tv_time.setText(dateFormat.format(calendar.getTime()) + " " + t2 + ":" + t3);
                        }
                        calculatePrice();
                    }
                }).setLayoutRes(R.layout.dialog_run_select_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // When a navigation bar is showing, a spacer at the bottom of the picker
                        // layout gets the navigation bar height captured in onCreate; otherwise
                        // the spacer is removed.
                        final LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll_height);
                        if (isShowNav) {
                            ll.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
                            layoutParams.height = navHeight;
                        } else {
                            ll.setVisibility(View.GONE);
                        }
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_confirm);
                        TextView cancle = (TextView) v.findViewById(R.id.tv_cancel);
                        ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // returnData reports the current wheel positions to
                                // onOptionsSelect above, and dismiss then closes the picker.
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvOptions.dismiss();
                            }
                        });
                        cancle.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });

                    }
                }).setDividerColor(ContextCompat.getColor(this, R.color.color_F3F5FA))
                        .setTextColorCenter(ContextCompat.getColor(this, R.color.color_3))
                        .setContentTextSize(20)
                        .isCenterLabel(true)
                        .setLabels("", "", "")
                        .build();
                pvOptions.setPicker(options1Items, options2Items, options3Items);
                pvOptions.show();
                break;
            case R.id.tv_submit:
                // The checks run in a fixed order: item type, then pickup time, then agreement.
                // Only the first failing check shows its message.
                if (TextUtils.isEmpty(thingType)) {
                    ToastUtils.show(this, "请选择物品类型、重量");
                } else if (TextUtils.isEmpty(tv_time.getText().toString())) {
                    ToastUtils.show(this, "请选择上门时间");
                } else if (!isCheck) {
                    ToastUtils.show(this, "请阅读并勾选协议");
                } else {
                    save();
                }
                break;

        }
    }

    public void setPopup(View v, FragmentActivity context) {
        // Builds the fee breakdown tip anchored to the line view, filled from the last price
        // result. If no price has come back yet, the fee fields keep their layout defaults.
        transformersTip = new TransformersTip(v, R.layout.dialog_fee_run) {

            @Override
            protected void initView(View v) {
                TextView tv_basic_fee = v.findViewById(R.id.tv_basic_fee);
                TextView tv_distance = v.findViewById(R.id.tv_distance);
                TextView tv_distance_fee = v.findViewById(R.id.tv_distance_fee);
                TextView tv_weight = v.findViewById(R.id.tv_weight);
                TextView tv_weight_fee = v.findViewById(R.id.tv_weight_fee);
                TextView tv_time = v.findViewById(R.id.tv_time);
                TextView tv_time_fee = v.findViewById(R.id.tv_time_fee);
                TextView tv_rule = v.findViewById(R.id.tv_rule);
                LinearLayout ll_time = v.findViewById(R.id.ll_time);
                LinearLayout ll_weight = v.findViewById(R.id.ll_weight);
                LinearLayout ll_distance = v.findViewById(R.id.ll_distance);
                LinearLayout ll_change = v.findViewById(R.id.ll_change);
                TextView tv_change_fee = v.findViewById(R.id.tv_change_fee);
                ImageView iv_close = v.findViewById(R.id.iv_close);
                if (deliveryCalculateBean != null) {
                    tv_basic_fee.setText("￥" + deliveryCalculateBean.getBaseFee());
                    tv_distance.setText(deliveryCalculateBean.getDistance() + "km");
                    tv_distance_fee.setText("￥" + deliveryCalculateBean.getDistanceFee());
                    // The special time period is a JSON string inside the price result. It is
                    // parsed only when present, to show its start and end.
                    if (!TextUtils.isEmpty(deliveryCalculateBean.getSpecialTime())) {
                        SpecialTimeBean bean = GsonUtils.fromJson(deliveryCalculateBean.getSpecialTime(), SpecialTimeBean.class);
                        tv_time.setText(bean.getStartTime() + "-" + bean.getEndTime());
                    }

                    tv_time_fee.setText("￥" + deliveryCalculateBean.getTimeFee());
                    tv_weight.setText(deliveryCalculateBean.getStuffWeight() + "kg");
                    tv_weight_fee.setText("￥" + deliveryCalculateBean.getWeightFee());
                    // The time and weight rows are shown only when the server returned that fee.
                    // The distance row is always left as the layout has it.
                    if (!TextUtils.isEmpty(deliveryCalculateBean.getTimeFee())) {
                        ll_time.setVisibility(View.VISIBLE);
                    } else {
                        ll_time.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(deliveryCalculateBean.getWeightFee())) {
                        ll_weight.setVisibility(View.VISIBLE);
                    } else {
                        ll_weight.setVisibility(View.GONE);
                    }

                }

                // The extra-fee row is hidden both when no fee was chosen and when the zero option
                // was chosen.
                if (!TextUtils.isEmpty(dispatchPrice) && !dispatchPrice.equals("0")) {
                    ll_change.setVisibility(View.VISIBLE);
                    tv_change_fee.setText("￥" + dispatchPrice);
                } else {
                    ll_change.setVisibility(View.GONE);
                }
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        transformersTip.dismissTip();

                    }
                });
                tv_rule.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the fee rules page with the stored access token appended as a
                        // query parameter. The token falls back to an empty string when none is
                        // saved.
                        startActivity(new Intent(context, HelpDetailsActivity.class).putExtra("title", "费用规则").putExtra("url", BaseUtil.ErandFeeURL + "?token=" + SpUtils.get(MyApplication.getContext(), "access_token", "")));
                        transformersTip.dismissTip();
                    }
                });
            }
        }.setArrowHeightDp(0);
        transformersTip.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        transformersTip.setBgColor(Color.WHITE);
        transformersTip.setShadowColor(ContextCompat.getColor(this, R.color.color_F3F5FA));
        transformersTip.setTipGravity(264);
        transformersTip.setBackgroundDimEnabled(true);
        transformersTip.setDismissOnTouchOutside(true);
        transformersTip.show();
    }

    private void getData() {
        // Loads the item-type dictionary into bean, which setSelect_thing and ThingAdapter read.
        // The list is replaced only on a success code, so a failure leaves it as it was, empty the
        // first time.
        RetrofitManager.sendGetRequest(CommonService.getDictDataListByDictType + "biz_delivery_item_type", DiseaseListBean.class, new RetrofitManager.AbstractResultHandler<DiseaseListBean>(this) {
            @Override
            public void onResult(DiseaseListBean value) {
                if (1 == value.getCode()) {
                    bean.clear();
                    bean.addAll(value.getData());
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
     * Builds the order body from the form state. Most keys match calculatePrice, plus the two
     * address ids, "receive" and estimatedDeliveryTime.
     */
    private void save() {
        Map<String, Object> map = new HashMap<>();
        map.put("deliveryAddressId", takeId);
        map.put("dispatcherFee", dispatchPrice);
        map.put("receive", receiveType);
        map.put("pickUpAddressId", receiveId);
        map.put("distance", distances);
        if (!TextUtils.isEmpty(tv_time.getText().toString())) {
            // For immediate pickup the door time is now, and delivery is now plus minuteDay, the
            // route minutes plus 30. For example, a 25-minute route at 14:00 gives 14:00:00 and
            // 14:55:00. If no route has come back yet, minuteDay is 0 and both times are equal.
            if (tv_time.getText().toString().equals("立即取件")) {
                Calendar calendar1 = Calendar.getInstance();
                SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                rightAway = dataFormat.format(calendar1.getTime());
                map.put("expectedDoorTime", rightAway + ":00");
                calendar1.add(Calendar.MINUTE, minuteDay);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                map.put("estimatedDeliveryTime", format.format(calendar1.getTime()));
            } else {
                // For a scheduled slot the delivery estimate is always the door time plus 30
                // minutes, whatever the route length. A slot of 15:40 gives 15:40:00 and 16:10:00.
                // Text that does not parse as yyyy-MM-dd HH:mm:ss after ":00" is appended ends in
                // an unchecked exception.
                map.put("expectedDoorTime", tv_time.getText().toString() + ":00");
                Calendar calendar1 = Calendar.getInstance();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    calendar1.setTime(format.parse(tv_time.getText().toString() + ":00"));
                    calendar1.add(Calendar.MINUTE, 30);
                    map.put("estimatedDeliveryTime", format.format(calendar1.getTime()));
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
            }
        } else {
            map.put("expectedDoorTime", "");
        }
        map.put("pickupType", timeType);
        map.put("stuffRemark", tv_remark.getText().toString());
        map.put("stuffType", thingName);
        map.put("stuffWeight", weight);
        // Derives the administrative levels from the area code by zero-filling its prefixes. For
        // example, "123456" gives province "120000" and city "123400". Codes of four characters or
        // fewer send none of the three keys.
        if (code.length() > 4) {
            map.put("provinceCode", code.substring(0, 2) + "0000");
            map.put("cityCode", code.substring(0, 4) + "00");
            map.put("areaCode", code);
        }
        showDialog();
        RetrofitManager.sendPostRequestJson(CommonService.deliveryCreate, map, SucessBean.class, new RetrofitManager.AbstractResultHandler<SucessBean>(this) {
            @Override
            public void onResult(SucessBean value) {
                dissDialog();
                if (1 == value.getCode()) {
                    // A success code starts the chain to payment: the returned data is used as the
                    // order id for getDetail. Other codes only show the server message, and the
                    // form stays editable.
                    getDetail(value.getData());
                } else {
                    ToastUtils.show(RunMarksureActivity.this, value.getMsg());
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    private void getDetail(String id) {
        showDialog();
        // Fetches the created order to get the pay id and total. totalAmount must parse as a
        // double, or parseDouble throws before onPay is reached.
        RetrofitManager.sendGetRequest(CommonService.deliveryDetail + id, DeliveryCalculateBean.class, new RetrofitManager.AbstractResultHandler<DeliveryCalculateBean>(RunMarksureActivity.this) {
            @Override
            public void onResult(DeliveryCalculateBean bean) {
                dissDialog();
                if (bean.getCode() == 1) {
                    payId = bean.getData().getPayId();
                    orderprice = Double.parseDouble(bean.getData().getTotalAmount());
                    onPay(id);
                }
            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    public void onPay(String id) {
        // The dialog and its callbacks are created once. Later calls reuse it, so its callbacks
        // keep the id from the first call while payId and orderprice are passed fresh on each
        // show.
        if (payDialog == null) {
            payDialog = new PayDialog(this, new PayDialog.PayResult() {
                @Override
                public void onCancle() {
                    startActivity(new Intent(RunMarksureActivity.this, RunOrderDetailActivity.class).putExtra("id", id));
                    finish();
                }

                @Override
                public void onSuccess() {
                    // The sticky "RunFinish" event is posted before this screen finishes, so
                    // subscribers that register later still receive it. Cancelling leads to the
                    // order details without posting it.
                    EventBus.getDefault().postSticky(new MsgEvent("RunFinish", ""));
                    startActivity(new Intent(RunMarksureActivity.this, RunPaySuccessActivity.class).putExtra("id", id));
                    finish();
                }

                @Override
                public void onFail() {
                    EventBus.getDefault().postSticky(new MsgEvent("RunFinish", ""));
                    startActivity(new Intent(RunMarksureActivity.this, RunPayFailActivity.class).putExtra("id", id));
                    finish();
                }
            });
        }
        payDialog.show(payId, orderprice);
    }

    private void calculatePrice() {
        // Until a route result has set distances, no price is requested and tv_total keeps its
        // earlier text.
        if (distances == null || distances.isEmpty()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("dispatcherFee", dispatchPrice);
        map.put("distance", distances);
        if (!TextUtils.isEmpty(tv_time.getText().toString())) {
            // Immediate pickup is priced at the current minute each time, while a scheduled slot
            // uses the picker text. Either way ":00" is appended to match the seconds field.
            if (tv_time.getText().toString().equals("立即取件")) {
                Calendar calendar1 = Calendar.getInstance();
                SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                rightAway = dataFormat.format(calendar1.getTime());
                map.put("expectedDoorTime", rightAway + ":00");
            } else {
                map.put("expectedDoorTime", tv_time.getText().toString() + ":00");
            }
        } else {
            map.put("expectedDoorTime", "");
        }
        map.put("pickupType", timeType);
        map.put("stuffRemark", tv_remark.getText().toString());
        map.put("stuffType", thingName);
        map.put("stuffWeight", weight);
        if (code.length() > 4) {
            map.put("provinceCode", code.substring(0, 2) + "0000");
            map.put("cityCode", code.substring(0, 4) + "00");
            map.put("areaCode", code);
        }
        RetrofitManager.sendPostRequestJson(CommonService.deliveryCalculatePrice, map, DeliveryCalculateBean.class, new RetrofitManager.AbstractResultHandler<DeliveryCalculateBean>(this) {
            @Override
            public void onResult(DeliveryCalculateBean bean) {
                // Only a success code updates the cached breakdown and the total. Failures leave
                // the previous price on screen.
                if (1 == bean.getCode()) {
                    deliveryCalculateBean = bean.getData();
                    tv_total.setText("￥" + bean.getData().getTotalAmount());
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
     * Sends the same request body as calculatePrice, but it only writes the weight surcharge into
     * tv_add_price. It does not touch tv_total or deliveryCalculateBean. tv_add_price is assigned
     * when the item dialog binds, so this method is called only from inside that dialog.
     */
    private void calculatePriceAddOther() {
        if (distances == null || distances.isEmpty()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("dispatcherFee", dispatchPrice);
        map.put("distance", distances);
        if (!TextUtils.isEmpty(tv_time.getText().toString())) {
            if (tv_time.getText().toString().equals("立即取件")) {
                Calendar calendar1 = Calendar.getInstance();
                SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                rightAway = dataFormat.format(calendar1.getTime());
                map.put("expectedDoorTime", rightAway + ":00");
            } else {
                map.put("expectedDoorTime", tv_time.getText().toString() + ":00");
            }
        } else {
            map.put("expectedDoorTime", "");
        }
        map.put("pickupType", timeType);
        map.put("stuffRemark", tv_remark.getText().toString());
        map.put("stuffType", thingName);
        map.put("stuffWeight", weight);
        if (code.length() > 4) {
            map.put("provinceCode", code.substring(0, 2) + "0000");
            map.put("cityCode", code.substring(0, 4) + "00");
            map.put("areaCode", code);
        }
        RetrofitManager.sendPostRequestJson(CommonService.deliveryCalculatePrice, map, DeliveryCalculateBean.class, new RetrofitManager.AbstractResultHandler<DeliveryCalculateBean>(this) {
            @Override
            public void onResult(DeliveryCalculateBean bean) {
                if (1 == bean.getCode()) {
                    // An empty weight fee is shown as 0.
                    if (bean.getData().getWeightFee().isEmpty()){
                        tv_add_price.setText("重量附加费0元");
                    }else {
                        tv_add_price.setText("重量附加费" + bean.getData().getWeightFee() + "元");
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

    private void setSelect_thing() {
        // Syncs each item's check flag with the saved thingType before the dialog opens, so
        // reopening it shows the earlier choice.
        for (DiseaseListBean.DataDTO bean1 : bean) {
            if (bean1.getDictValue().equals(thingType)) {
                bean1.setCheck(true);
            } else {
                bean1.setCheck(false);
            }
        }
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_select_run)
                .setGravity(Gravity.BOTTOM)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        SeekBar mSeekBar = (SeekBar) viewHolder.getView(R.id.seekBar);
                        RecyclerView recyclerView = viewHolder.getView(R.id.rv);
                        TextView tv_weight = viewHolder.getView(R.id.tv_weight);
                        TextView tv_submit = viewHolder.getView(R.id.tv_submit);
                        // Stores the surcharge label in a field so that calculatePriceAddOther,
                        // which runs from the adapter and seek bar callbacks, can update it.
                        tv_add_price = viewHolder.getView(R.id.tv_add_price);
                        GridLayoutManager manager = new GridLayoutManager(RunMarksureActivity.this, 4);
                        recyclerView.setLayoutManager(manager);
                        ThingAdapter thingAdapter = new ThingAdapter(R.layout.rv_iten_run_thing, bean);
                        recyclerView.setAdapter(thingAdapter);
                        // Restores an earlier weight on the seek bar and fetches its surcharge.
                        // Integer.parseInt is safe here because weight is only ever set from seek
                        // bar progress values.
                        if (!TextUtils.isEmpty(weight)) {
                            tv_weight.setText(weight + "kg(公斤)");
                            mSeekBar.setProgress(Integer.parseInt(weight));
                            calculatePriceAddOther();
                        }
                        tv_add_price.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(RunMarksureActivity.this, HelpDetailsActivity.class).putExtra("title", "费用规则").putExtra("url", BaseUtil.ErandFeeURL + "?token=" + SpUtils.get(MyApplication.getContext(), "access_token", "")));
                            }
                        });

                        thingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                // Tapping the checked item only clears its flag, and thingName and
                                // thingType keep the last selection. Choosing another item clears
                                // every flag first, so at most one item stays checked, and then
                                // recalculates the surcharge.
                                if (bean.get(position).isCheck()) {
                                    bean.get(position).setCheck(false);
                                } else {
                                    for (DiseaseListBean.DataDTO bean1 : bean) {
                                        bean1.setCheck(false);
                                    }
                                    bean.get(position).setCheck(true);
                                    thingName = bean.get(position).getDictLabel();
                                    thingType = bean.get(position).getDictValue();

                                    calculatePriceAddOther();
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                Log.e("progress", "progress==" + progress);
                                // Weight follows the seek bar on every change, but the surcharge
                                // request waits for onStopTrackingTouch. This means only one
                                // request is sent per drag.
                                tv_weight.setText(progress + "kg(公斤)");
                                weight = progress + "";

                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                calculatePriceAddOther();

                            }
                        });

                        viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both a weight and an item name are required. On confirm the main
                                // label shows them joined by "、", and the total is recalculated
                                // with the new stuffType and stuffWeight.
                                if (!TextUtils.isEmpty(weight) && !TextUtils.isEmpty(thingName)) {
                                    select_thing.setText(thingName + "、" + weight + "kg");
                                    calculatePrice();
                                    tDialog.dismiss();
                                } else {
                                    ToastUtils.show(RunMarksureActivity.this, "请选择物品信息");
                                }
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    private void setPrice() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_run_price)
                .setGravity(Gravity.BOTTOM)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText et_price = (EditText) viewHolder.getView(R.id.et_price);
                        TextView tv_sel = viewHolder.getView(R.id.tv_sel);
                        TextView help = viewHolder.getView(R.id.help);
                        ImageView iv_check = viewHolder.getView(R.id.iv_check);
                        help.setText(Html.fromHtml("已阅读并同意<font color='#FF5A47'>《保价协议》</font>"));
                        tv_sel.setText(Html.fromHtml("若发生货损或丢失，将<font color='#FF5A47'>以物品实际价值为准</font>进行赔付"));
                        viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    private void setDispatchPrice() {
        List<PriceBean> list = new ArrayList<>();
        // Pairs price ids with their labels by index to make the selectable options.
        for (int i = 0; i < 5; i++) {
            PriceBean priceBean = new PriceBean();
            priceBean.setId(price[i]);
            priceBean.setName(priceName[i]);
            list.add(priceBean);
        }
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_run__dispatch_fee)
                .setGravity(Gravity.BOTTOM)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText et_price = (EditText) viewHolder.getView(R.id.et_price);

                        RecyclerView recyclerView = viewHolder.getView(R.id.rv);
                        GridLayoutManager manager = new GridLayoutManager(RunMarksureActivity.this, 3);
                        recyclerView.setLayoutManager(manager);
                        PriceAdapter priceAdapter = new PriceAdapter(R.layout.rv_item_run_dispatch_price, list);
                        recyclerView.setAdapter(priceAdapter);
                        priceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                // Works like the item list: a second tap unchecks without clearing
                                // dispatchPrice, and a new tap clears every flag and takes that
                                // option's id as the fee.
                                if (list.get(position).isCheck()) {
                                    list.get(position).setCheck(false);
                                } else {
                                    for (PriceBean bean1 : list) {
                                        bean1.setCheck(false);
                                    }
                                    list.get(position).setCheck(true);
                                    dispatchPrice = list.get(position).getId();
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                        et_price.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                                // Typed text overrides the grid choice. Clearing the field falls
                                // back to the checked option's id, or to "0" when none is checked.
                                if (!TextUtils.isEmpty(et_price.getText().toString())) {
                                    dispatchPrice = et_price.getText().toString();
                                } else {
                                    dispatchPrice = "0";
                                    for (PriceBean bean1 : list) {
                                        if (bean1.isCheck()) {
                                            dispatchPrice = bean1.getId();
                                        }
                                    }
                                }
                            }
                        });
                        viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The fee is applied and the total recalculated only when
                                // dispatchPrice is non-empty. Otherwise the dialog just closes.
                                if (!TextUtils.isEmpty(dispatchPrice)) {
                                    tv_take_price.setText("已加￥" + dispatchPrice);
                                    calculatePrice();
                                }
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        int allLength = mAMapNavi.getNaviPath().getAllLength();
        int allTime = mAMapNavi.getNaviPath().getAllTime();
        // Integer division truncates the travel time to whole minutes. For example, 1519 s gives
        // 25, so the estimate is now plus 55 minutes and minuteDay ends at 55.
        minuteDay = allTime / 60;
        // estimate from the current time, not from a previous route's estimate
        calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, minuteDay + 30);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Dividing by 1000 always gives an exact decimal, so BigDecimal.divide cannot throw here.
        // Rounding half up to one place turns 12345 m into 12.3 and 12350 m into 12.4.
        BigDecimal decimal = new BigDecimal(allLength + "");
        BigDecimal decimals = decimal.divide(new BigDecimal("1000"));
        yujiTime = format.format(calendar.getTime());
        minuteDay = minuteDay + 30;
        distances = decimals.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
        // The delivery marker needs yujiTime and distances, so it is added only after both are set
        // here. calculatePrice then runs with a distance for the first time.
        getTakeMarker();
        tv_distance.setText(distances + "km");
        calculatePrice();
    }

    private void getTakeMarker() {
        takeMarkerOption = new MarkerOptions();
        takeMarkerOption.position(takeLatLng);
        View view = LayoutInflater.from(RunMarksureActivity.this).inflate(R.layout.view_map_infowindow, null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        ImageView iv = view.findViewById(R.id.iv);
        // The label shows the estimated arrival time and the distance, both highlighted.
        tv_name.setText(Html.fromHtml("预计<font color ='#FF5A47'>" + yujiTime + "</font>送达\n<font color ='#FF5A47'>" + distances + "</font>公里"));
        iv.setImageResource(R.mipmap.icon_take);
        Bitmap bitmap = convertViewToBitmap(view);
        takeMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        mAmap.addMarker(takeMarkerOption);
        // Centres on the start point at zoom 13. getRide's later bounds animation can replace this
        // view when its reply arrives after this call.
        mAmap.moveCamera(CameraUpdateFactory.newLatLngZoom(receiveLatLng, 13));
    }

    private static Bitmap convertViewToBitmap(View view) {
        // The view is never attached to a window, so it must be measured with UNSPECIFIED specs
        // and laid out at its natural size before its drawing cache holds any pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * The rest of the AMapNaviListener callbacks exist only to satisfy the interface. This screen
     * calculates a route without starting navigation, so they do nothing.
     */
    @Override
    public void hideCross() {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int i) {
    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Chooses the text by the tapped marker's position. The marker at receiveLatLng shows the
        // rider count, and any other marker shows the arrival estimate. This relies on LatLng
        // equality with the stored start point.
        View view = LayoutInflater.from(RunMarksureActivity.this).inflate(R.layout.view_map_infowindow, null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        if (receiveLatLng.equals(marker.getPosition())) {
            tv_name.setText(Html.fromHtml("附近有<font color ='#FF5A47'>" + riderCount + "</font>个骑手"));
        } else {
            tv_name.setText(Html.fromHtml("预计<font color ='#FF5A47'>" + yujiTime + "</font>送达\n<font color ='#FF5A47'>" + distances + "</font>公里"));
        }
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null because getInfoWindow supplies the whole window.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 202 marks an address pick. The returned area code replaces code, request
        // 1001 updates the receive side, and any other request code updates the take side. Any
        // other result code with data is read as a remark.
        if (resultCode == 202) {
            if (data != null) {
                code = data.getStringExtra("code");
                if (requestCode == 1001) {
                    receiveId = data.getStringExtra("id");
                    receiveLatLng = new LatLng(data.getDoubleExtra("lat", 0.00), data.getDoubleExtra("lng", 0.00));
                    tv_receive_address.setText(data.getStringExtra("detail"));
                    tv_receive_phone.setText(data.getStringExtra("name"));
                } else {
                    takeId = data.getStringExtra("id");
                    takeLatLng = new LatLng(data.getDoubleExtra("lat", 0.00), data.getDoubleExtra("lng", 0.00));
                    tv_take_address.setText(data.getStringExtra("detail"));
                    tv_take_phone.setText(data.getStringExtra("name"));
                }
                // After an address change every overlay is redrawn and the route is recalculated.
                // The new route then triggers onCalculateRouteSuccess, which refreshes the
                // distance, the delivery marker and the price.
                mAmap.clear();
                getRide();
                getLine();
                getNavi();
            }
        } else {
            if (data != null) {
                tv_remark.setText(data.getStringExtra("remark"));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Once a payment dialog exists, returning to this screen passes its order number to
        // TestActivity.getPayTypeFlash.
        if (payDialog != null) {
            TestActivity.getPayTypeFlash(payDialog.getOrderNo(), this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Dropping the dialog reference and all sticky events from the default EventBus happens at
        // teardown. The navigation instance obtained in initMap is then stopped and destroyed.
        payDialog = null;
        EventBus.getDefault().removeAllStickyEvents();
        mAMapNavi.stopNavi();
        mAMapNavi.destroy();
    }

    public String dateToWeek(String datetime) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        Date datet = null;
        try {
            datet = f.parse(datetime);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        cal.setTime(datet);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes
        // weekDays directly.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    public void showDialog() {
        // Reuses a single loading dialog, created on first use.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.showDialog(this, "");
        }
        mLoadingDialog.show();
    }

    public void showMsgDialog(String msg) {
        // The message applies only when this call creates the dialog. If one already exists, it is
        // shown with the message it was created with.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.showDialog(this, msg);
        }
        mLoadingDialog.show();
    }

    public boolean isShow() {
        if (mLoadingDialog.isShowing()) {
            return true;
        }
        return false;
    }

    public void dissDialog() {
        // Dismisses the loading dialog only while the activity is still alive, so network
        // callbacks that arrive after finish or destroy do nothing here.
        if (mLoadingDialog != null && mLoadingDialog.isShowing() && isValidActivity()) {
            mLoadingDialog.dismiss();
        }
    }

    private boolean isValidActivity() {
        return !isDestroyed() && !isFinishing();
    }
}
