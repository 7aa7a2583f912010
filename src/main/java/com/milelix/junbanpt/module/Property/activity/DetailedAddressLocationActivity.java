/*
 * Lets the user pick an address on a map or from a list of places, and returns it to the caller. A
 * one-time location fix sets the city and the start point, centres the map with a marker and fills
 * the list with nearby places. Each time the camera stops moving, the marker bounces and the list
 * reloads around the new centre. A search-key press or a finished voice result sends a
 * city-limited input-tip query whose answers replace the list. Voice input shows a popup with the
 * text recognised so far, and closing that popup stops listening. Tapping a list item returns the
 * place as "address" and "lat" with result code 201 and closes the screen.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.gyf.immersionbar.ImmersionBar;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.map.PoiSearchTask;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.adapter.PoiAdapter;
import com.milelix.junbanpt.module.ai.bean.LocationBean;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the camera listener set in initView and the input-tip listener of every query it
 * builds, so both kinds of answer arrive in this class.
 */
public class DetailedAddressLocationActivity extends AppCompatActivity implements AMap.OnCameraChangeListener, Inputtips.InputtipsListener {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.addressDesc)
    TextView addressDesc;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_nolocation)
    TextView tvNolocation;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.iv_voice)
    ImageView iv_voice;
    @BindView(R.id.ll_poi)
    LinearLayout llPoi;
    private AMap aMap;
    MapView mapView;
    /**
     * Set only by the location callback and null before it, which is why the list-tap handler
     * checks it.
     */
    private LatLonPoint lp;
    /**
     * Null until the first location fix; until then startJumpAnimation only logs.
     */
    private Marker locationMarker;      //屏幕中心的marker，其位置在地图ojt变化过程中动态改变
    /**
     * Filled from the location fix; every input-tip query and place search is limited to it.
     */
    private String city = "";
    private PoiAdapter poiAdapter;
    /**
     * Set by a list tap; the right_btn handler builds its result from it.
     */
    private LocationBean locationBean;
    private Unbinder mBind;
    private LocationUtil locationUtil;
    private IatUtil mIatUtil;
    /**
     * Recogniser fragments keyed by their sn value; the LinkedHashMap keeps arrival order, so
     * joining the values rebuilds the sentence, and a repeated sn replaces its earlier text rather
     * than adding it twice.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Latest joined recognition text, written by printResult and shown by popupHandler.
     */
    private String res = "";
    PopupWindow mPopWindow;
    TextView tv_content;
    protected ImmersionBar mImmersionBar;
    private boolean statusBarColor = true;

    /**
     * Message 1 copies res into the popup and schedules message 2 for 1200 ms later; message 2
     * dismisses the popup, which in turn stops listening.
     */
    Handler popupHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tv_content.setText(res);
                    popupHandler.sendEmptyMessageDelayed(2, 1200);
                    break;
                case 2:
                    mPopWindow.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailed_address_location);
        mBind = ButterKnife.bind(this);
        mapView = findViewById(R.id.mapView);
        // The map view gets the saved state before initView calls getMap on it.
        mapView.onCreate(savedInstanceState);
        if (isImmersionBarEnabled()) {
            initImmersionBar();//初始化沉浸式
        }
        initView();
    }

    public void initView() {
        title.setText("详细地址");
        rightBtn.setText("确定");
        rightBtn.setVisibility(View.GONE);
        //初始化AMap对象
        aMap = mapView.getMap();
        aMap.setOnCameraChangeListener(this);
        poiAdapter = new PoiAdapter(this);
        lvData.setAdapter(poiAdapter);
        //定位
        locationUtil = new LocationUtil();
        // Requests a single fix, so the callback below is meant to add one marker and run one
        // first search.
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(this);
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String provider, double latitude, double longitude, AMapLocation amapLocation) {
                // Takes coordinates from amapLocation rather than from the latitude and longitude
                // parameters.
                lp = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                city = amapLocation.getCity();
                Log.e("amapLocation", "===" + lp.getLatitude());
                locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory
                                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_tomap)))
                        .position(new LatLng(lp.getLatitude(), lp.getLongitude())));
                // Centres on the fix at zoom level 14.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lp.getLatitude(), lp.getLongitude()), 14));
                // Hands the current search text, the city and the fix to PoiSearchTask, which
                // fills poiAdapter shown by the list.
                PoiSearchTask.getInstance(DetailedAddressLocationActivity.this).setAdapter(poiAdapter).onSearch(et.getText().toString(), city, lp.getLatitude(), lp.getLongitude());
            }
        });

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed; returning false leaves every other editor
                // action to its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    HideSoftKeyboard.hideSoftKeyboard(DetailedAddressLocationActivity.this, et);
                    InputtipsQuery inputquery = new InputtipsQuery(et.getText().toString(), city);
                    // Restricts the tips to the city found by the location fix.
                    inputquery.setCityLimit(true);
                    Inputtips inputTips = new Inputtips(DetailedAddressLocationActivity.this, inputquery);
                    inputTips.setInputtipsListener(DetailedAddressLocationActivity.this);
                    inputTips.requestInputtipsAsyn();
                    return true;
                }
                return false;
            }
        });
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every check mark first, so only the tapped item stays checked.
                for (LocationBean bean : poiAdapter.getData()) {
                    bean.setCheck(false);
                }
                LocationBean item = (LocationBean) poiAdapter.getItem(position);
                item.setCheck(true);
                poiAdapter.notifyDataSetChanged();
                locationBean = (LocationBean) poiAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("address", item.getTitle());
                // Latitude and longitude go back as one comma-joined string, e.g. 39.9 and 116.4
                // become "39.9,116.4".
                intent.putExtra("lat", item.getLat() + "," + item.getLon());
                // Uses the same result code 201 as the right_btn path.
                setResult(201, intent);
                // lp is null if no fix has arrived yet; the refresh search is then skipped.
                if (lp != null) {
                    PoiSearchTask.getInstance(DetailedAddressLocationActivity.this).setAdapter(poiAdapter).onSearch(et.getText().toString(), city, lp.getLatitude(), lp.getLongitude());
                }
                finish();

            }
        });

        mIatUtil = new IatUtil();
        mIatUtil.initIat(this);
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult result, boolean isLast) {
                printResult(result, isLast);
            }

            @Override
            public void onError() {
                // Dismissing also stops listening through the popup's dismiss listener. The popup
                // exists only once onBegin has run, so an error before that has none to close.
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }

            @Override
            public void onBegin() {
                // Drops fragments from the previous session, so a new result does not start with
                // old text.
                mIatResults.clear();
                showPopupWindow();
            }
        });

    }

    public void initLoad() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence serVice, int start, int before, int count) {
                // Trims the text, so leading or trailing spaces do not change the query.
                String newText = serVice.toString().trim();
                InputtipsQuery inputquery = new InputtipsQuery(newText, city);
                inputquery.setCityLimit(true);//城市限定
                Inputtips inputTips = new Inputtips(DetailedAddressLocationActivity.this, inputquery);
                inputTips.setInputtipsListener(DetailedAddressLocationActivity.this);
                inputTips.requestInputtipsAsyn();

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the trimmed text is non-empty.
                if (et.getText().toString().trim().equals("")) {
                    ivSearchClose.setVisibility(View.GONE);
                } else {
                    ivSearchClose.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @OnClick({R.id.iv_voice, R.id.right_btn, R.id.tv, R.id.rlBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_voice:
                //语音识别
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(android.Manifest.permission.RECORD_AUDIO),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] grantedArray) {
                                        CommonUtil.dissmissDialog();
                                        HideSoftKeyboard.hideSoftKeyboard(DetailedAddressLocationActivity.this, et);
                                        mIatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedAry) {
                                        // On refusal recognition is not started; CommonUtil
                                        // handles the refused permissions.
                                        CommonUtil.refusePermission(DetailedAddressLocationActivity.this, refusedAry, "1");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(DetailedAddressLocationActivity.this, et);
                        mIatUtil.starIat();
                    }
                });
                break;
            case R.id.right_btn:
                Intent intent = new Intent();
                // Unlike the list tap, which returns getTitle, this path returns the item's
                // getContent as the address.
                intent.putExtra("address", locationBean.getContent());
                intent.putExtra("lat", locationBean.getLat() + "," + locationBean.getLon());
                setResult(201, intent);
                finish();
                break;
            case R.id.tv:
                // The field still holds the removed marker, so the next camera stop replaces it in
                // startJumpAnimation instead of logging.
                if (locationMarker != null) {
                    locationMarker.remove();
                }
                tv.setVisibility(View.GONE);
                break;
            case R.id.rlBack:
                finish();
                break;
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Every camera stop bounces the marker and reloads the list around the new centre.
        startJumpAnimation(position.target);
        PoiSearchTask.getInstance(this).setAdapter(poiAdapter).onSearch(et.getText().toString(), city, position.target.latitude, position.target.longitude);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view follows the activity's resume and pause, as the map library requires.
        mapView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    protected void initImmersionBar() {
        // statusBarColor is true, so the status bar gets dark text.
        mImmersionBar = ImmersionBar.with(this).fullScreen(false);
        mImmersionBar.statusBarDarkFont(this.statusBarColor);
        mImmersionBar.navigationBarDarkIcon(true);
        mImmersionBar.init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        if (mBind != null) {
            // Clears the views ButterKnife bound in onCreate and drops the unbinder, so it is not
            // unbound twice.
            mBind.unbind();
            this.mBind = null;
        }
        if (mImmersionBar != null) {
            ImmersionBar.destroy(this, null);
        }
        // Stops any listening still running before the recogniser is destroyed.
        if (null != mIatUtil.mIat) {
            // 退出时释放连接
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 125 dp at density 2.75
        // gives 343.75 + 0.5 = 344.25, so 344.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Replaces the marker at lng and bounces it toward a point 125 dp higher on screen over 600
     * ms. It then re-centres the camera on lng at the current zoom.
     */
    public void startJumpAnimation(LatLng lng) {
        if (locationMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            locationMarker.remove();
            locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(BitmapFactory
                                    .decodeResource(getResources(), R.mipmap.ic_tomap)))
                    .position(lng));
            final LatLng latLng = lng;
            Point point = aMap.getProjection().toScreenLocation(latLng);
            // Screen y grows downward, so subtracting moves the point up; converting it back gives
            // the map point the animation aims at.
            point.y -= dip2px(this, 125);
            LatLng target = aMap.getProjection()
                    .fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        // Rises from 0 at input 0 to 0.5 at input 0.5, e.g. input 0.25 gives 0.5 -
                        // 2 × 0.0625 = 0.375.
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        // Falls back from 0.5 to 0 at input 1, e.g. input 0.75 gives 0.5 - √(0.25
                        // × 0.75) ≈ 0.067; so the marker climbs about halfway toward the target
                        // and returns to where it started.
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            locationMarker.setAnimation(animation);
            //开始动画
            locationMarker.startAnimation();
            // changeLatLng keeps the current zoom and only re-centres the map.
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        } else {
            Log.e("amap", "screenMarker is null");
        }
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Any other code leaves the list as it was.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            List<LocationBean> listData = new ArrayList<>();
            if (tipList != null) {
                int size = tipList.size();
                for (int i = 0; i < size; i++) {
                    // 部分提示（如关键词提示）没有坐标
                    if (tipList.get(i) != null && tipList.get(i).getPoint() != null) {
                        LocationBean locationBean = new LocationBean(tipList.get(i).getPoint().getLongitude(), tipList.get(i).getPoint().getLatitude(), tipList.get(i).getName(), tipList.get(i).getAddress(), tipList.get(i).getAdcode());
                        listData.add(locationBean);
                    }
                }
                // Replaces the list rather than adding to it; tips without a point are dropped, so
                // the list can become empty.
                poiAdapter.setData(listData);
                poiAdapter.notifyDataSetChanged();
            }
        }

    }

    private void printResult(RecognizerResult results, boolean isLast) {
        // The displayed text and the sn key are both taken from the same result string.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        // Joins all fragments in arrival order into the full text heard so far.
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        res = resultBuffer.toString();
        // Updates the popup text for partial and final results alike.
        popupHandler.sendEmptyMessageDelayed(1, 0);
        if (!TextUtils.isEmpty(resultBuffer.toString())) {
            if (isLast) {
                // A lone full stop, ASCII or Chinese, is treated as no speech, so nothing is
                // inserted.
                if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                    int cursor = et.getSelectionStart();
                    Editable voiceText = et.getEditableText();
                    // Inserts at the cursor only when it lies inside the text; a cursor at the end
                    // or a cursor of -1 appends instead.
                    if (cursor >= 0 && cursor < voiceText.length()) {
                        voiceText.insert(cursor, resultBuffer.toString());
                    } else {
                        voiceText.append(resultBuffer.toString());
                    }

                    if (et.getText().toString().equals("")) {
                        ToastUtils.show(this, "要去的地方");
                    } else {
                        // Builds the same city-limited tip query as the search key does, using the
                        // whole field text.
                        InputtipsQuery inputquery = new InputtipsQuery(et.getText().toString(), city);
                        inputquery.setCityLimit(true);
                        Inputtips inputTips = new Inputtips(DetailedAddressLocationActivity.this, inputquery);
                        inputTips.setInputtipsListener(DetailedAddressLocationActivity.this);
                        inputTips.requestInputtipsAsyn();
                    }
                }
            }
        }
    }

    /**
     * popup window
     */
    private void showPopupWindow() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.pop_search_voice, null);
        // The last argument makes the popup focusable.
        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout ll_close = contentView.findViewById(R.id.ll_close);
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // 设置可以获得焦点
        mPopWindow.setFocusable(true);
        // 设置弹窗外可点击
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setContentView(contentView);
        // tv_content is the view popupHandler writes res into, so it is replaced with each new
        // popup.
        tv_content = contentView.findViewById(R.id.tv_content);
        ImageView iv_audio = contentView.findViewById(R.id.iv_audio);
        iv_audio.setImageResource(R.drawable.audio_recode);
        AnimationDrawable drawable = (AnimationDrawable) iv_audio.getDrawable();//获取动画资源
        drawable.start();//开始

        //showAtLocation(View parent, int gravity, int x, int y)：相对于父控件的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM等），可以设置偏移或无偏移
        //showAsDropDown(View anchor, int xoff, int yoff)：相对于某个控件的位置（正左下方），可以设置偏移或无偏移
        mPopWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Every way the popup closes runs this listener: the close row, an outside touch, handler
        // message 2 and onError.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != mIatUtil.mIat) {
                    mIatUtil.mIat.stopListening();
                }
            }
        });
    }
}
