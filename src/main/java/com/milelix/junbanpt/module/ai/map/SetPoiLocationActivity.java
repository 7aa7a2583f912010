/*
 * Lets the user pick a place on an AMap map and hands it back to the calling activity as result
 * code 201, with "address", "lat" and sometimes "adcode" extras. On start, a one-shot location fix
 * centres the map, drops a marker and fills the list through PoiSearchTask with places near that
 * point. Each finished camera move repeats that nearby search at the new centre. Typed text
 * (debounced by taskHandler), the keyboard search action and voice dictation all go through
 * pullEdit to AMap input tips, whose results replace the list in onGetInputtips. State such as lp,
 * city, cityCode and the measured heights is filled in by callbacks, so it stays null, empty or
 * zero until they have run.
 */
package com.milelix.junbanpt.module.ai.map;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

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
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.adapter.PoiAdapter;
import com.milelix.junbanpt.module.ai.bean.LocationBean;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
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
 * Registers itself as the map's camera listener, to re-search when panning ends, and as the
 * input-tips listener, to receive pullEdit results.
 */
public class SetPoiLocationActivity extends FragmentActivity implements AMap.OnCameraChangeListener, Inputtips.InputtipsListener {
    private static final String TAG = "SetPoiLocationActivity";
    MapView mapView;//高德地图
    private AMap aMap;
    private Unbinder mBind;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_nolocation)
    TextView tvNolocation;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.addressDesc)
    TextView addressDesc;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.btn_ensure)
    Button btnEnsure;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.lv_data)
    ListView lvData;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl)
    RelativeLayout rl;

    @BindView(R.id.iv_data_close)
    ImageView ivDataClose;

    @BindView(R.id.iv_voice)
    ImageView ivVoice;

    @BindView(R.id.ivlocation)
    ImageView ivlocation;

    @BindView(R.id.ll_poi)
    LinearLayout llPoi;

    private Marker locationMarker;

    protected ImmersionBar mImmersionBar;

    /**
     * Last located point; null until the first location callback, and the empty-text keyboard
     * search does nothing while it is null.
     */
    private LatLonPoint lp;

    private LocationBean locationBean;

    private LocationUtil locationUtil;

    private PoiAdapter poiAdapter;
    private boolean statusBarColor = true;
    /**
     * Set true by the keyboard search action and never reset here; once true, onGetInputtips stops
     * re-requesting focus on the search box.
     */
    private boolean isSearch = false;
    /**
     * Pixel heights measured in onWindowFocusChanged; they are 0 until the window first gains
     * focus, and the list-panel resizing is computed from them.
     */
    private int heightSearch = 0;
    private int heightData = 0;
    private int heightTitle = 0;
    private int heightParent = 0;

    /**
     * Filled by the location callback; until then input-tip queries are sent with an empty city
     * and results return an empty adcode.
     */
    private String city = "";
    private String cityCode = "";

    private IatUtil iatUtil;
    private VoicePopWindow voicePopWindow;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_set_poi_location);
        // Binding must precede initView, which uses the bound views straight away.
        mBind = ButterKnife.bind(this);

        mapView = (MapView) findViewById(R.id.mapView);
        // The MapView must get onCreate before initView calls getMap.
        mapView.onCreate(bundle);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initView();
        setIat();
    }

    public void initView() {
        Display display = this.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        heightParent = display.getHeight();
        Log.d(TAG, "width = " + width + ",height = " + heightParent);

        // The "take" extra only changes the title and hint texts.
        if (getIntent().hasExtra("take")) {
            tvName.setText("通勤提醒");
            tvNolocation.setText("请选择位置");
        } else {
            tvName.setText("选择地址");
            tvNolocation.setText("请选择地址");
        }
        tvNolocation.setTextColor(ContextCompat.getColor(this, R.color.color_7F8CE1));
        tvMoreTitle.setText("确定");
        et.setHint("搜索");
        // The confirm title is hidden, so results are normally returned by tapping a list row.
        tvMoreTitle.setVisibility(View.GONE);

        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏地图上的添加，减号
        aMap.setOnCameraChangeListener(this);
        poiAdapter = new PoiAdapter(this);
        lvData.setAdapter(poiAdapter);
        //初始化定位
        setLocation();
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    isSearch = true;
                    HideSoftKeyboard.hideSoftKeyboard(SetPoiLocationActivity.this, et);//隐藏键盘
                    Log.e("et", "et===============" + et.getText().toString());
                    // An empty query with a known location repeats the nearby search around lp for
                    // the located city; non-empty text asks for input tips instead.
                    if (TextUtils.isEmpty(et.getText().toString())) {
                        if (lp != null) {
                            PoiSearchTask.getInstance(SetPoiLocationActivity.this).setAdapter(poiAdapter).onSearch(et.getText().toString(), city, lp.getLatitude(), lp.getLongitude());
                        }
                    } else {
                        pullEdit(et.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every row's check flag before marking the tapped one, so at most one row
                // shows as checked.
                for (LocationBean locationBean : poiAdapter.getData()) {
                    locationBean.setCheck(false);
                }
                LocationBean bean = (LocationBean) poiAdapter.getItem(position);
                //修改状态并刷新
                bean.setCheck(true);
                poiAdapter.notifyDataSetChanged();

                locationBean = (LocationBean) poiAdapter.getItem(position);
                Log.e("bean", "bean===" + bean.getAdcode());
                Intent mIntent = new Intent();
                // The "navi" caller gets "lat" as "lat,lon" and no adcode; other callers get
                // "lon,lat" plus the adcode of the located city, not of the row. For example, a
                // row at lat 31.2, lon 121.4 gives "31.2,121.4" for navi and "121.4,31.2"
                // otherwise.
                if (getIntent().hasExtra("navi")) {
                    mIntent.putExtra("address", bean.getTitle());
                    mIntent.putExtra("lat", bean.getLat() + "," + bean.getLon());
                } else {
                    mIntent.putExtra("adcode", cityCode);
                    mIntent.putExtra("address", bean.getTitle());
                    mIntent.putExtra("lat", bean.getLon() + "," + bean.getLat());
                }
                setResult(201, mIntent);
                finish();
            }
        });
        //文本内容监听
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: every keystroke cancels the pending search and schedules a new one 500
                // ms later, so typing "abc" quickly sends a single request. Clearing the text
                // cancels the pending search without scheduling another.
                taskHandler.removeMessages(1);
                if (s.length() <= 0) {
                    return;
                }
                taskHandler.sendEmptyMessageDelayed(1, 500);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //获得焦点监听
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //获得焦点
                    Log.e(TAG, "获得焦点");
                } else {
                    //失去焦点
                    Log.e(TAG, "失去焦点");
                }
            }
        });
        ivDataClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) llPoi.getLayoutParams();
                // Collapses the list panel to its first measured height minus the search bar. For
                // example, 600 − 150 gives 450 px. It then swaps the close icon back for the
                // locate button.
                linearParams.height = heightData - heightSearch;
                llPoi.setLayoutParams(linearParams);
                ivDataClose.setVisibility(View.INVISIBLE);
                ivlocation.setVisibility(View.VISIBLE);
            }
        });

    }

    private void setLocation() {
        locationUtil = new LocationUtil();
        // Requests a single fix; tapping the locate button calls this again to get a fresh one.
        locationUtil.isOnceLocation(true);
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String addr, double lat, double lon, AMapLocation aMapLocation) {
                lp = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                city = aMapLocation.getCity();
                cityCode = aMapLocation.getAdCode();
                Log.e(TAG, "===" + cityCode);
                // Removes the previous marker first, so repeated fixes never leave more than one
                // marker on the map.
                if (locationMarker != null) {
                    locationMarker.remove();
                }
                locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_tomap)))
                        .position(new LatLng(lp.getLatitude(), lp.getLongitude())));
                // Zoom 14 is the same level used by startJumpAnimation.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lp.getLatitude(), lp.getLongitude()), 14f));
                if (getIntent().hasExtra("navi")) {
                    // Searches around the fix, with the current text as keyword and no city
                    // restriction.
                    PoiSearchTask.getInstance(SetPoiLocationActivity.this).setAdapter(poiAdapter).onSearch(et.getText().toString(), "", lp.getLatitude(), lp.getLongitude());
                } else {
                    PoiSearchTask.getInstance(SetPoiLocationActivity.this).setAdapter(poiAdapter).onSearch(et.getText().toString(), "", lp.getLatitude(), lp.getLongitude());
                }
            }
        });
        locationUtil.startLocate(this);
    }

    private void pullEdit(String text) {

        //创建InputtipsQuery对象
        InputtipsQuery inputquery = new InputtipsQuery(text, city);
        // Results may come from outside the located city; with city still empty before a fix, the
        // query carries no city at all.
        inputquery.setCityLimit(false);//不限制在当前城市
        Inputtips inputTips = new Inputtips(this, inputquery);
        //设置输入提示查询的监听
        inputTips.setInputtipsListener(this);
        //Inputtips通过异步的方式，获取输入提示
        inputTips.requestInputtipsAsyn();
        //保证输入时焦点不变
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // The clear-then-request sequence re-asserts focus on the search box so typing can
        // continue while tips load.
        et.clearFocus();
        et.requestFocus();
    }

    @OnClick({R.id.iv_back, R.id.btn_ensure, R.id.tv, R.id.tv_more_title, R.id.iv_voice, R.id.ivlocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv:
                locationMarker.remove();
                tv.setVisibility(View.GONE);
                break;
            case R.id.tv_more_title://确定
                Intent intent = new Intent();
                intent.putExtra("address", locationBean.getTitle());
                intent.putExtra("adcode", locationBean.getAdcode());
                intent.putExtra("lat", locationBean.getLat() + "," + locationBean.getLon());
                setResult(201, intent);
                finish();
                break;
            case R.id.iv_voice://语音搜索
                // The code in apply runs after the microphone permission request when a prompt is
                // needed; the code in ok starts dictation directly. Both clear earlier fragments
                // so the last session's words do not prefix the new text.
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        HideSoftKeyboard.hideSoftKeyboard(SetPoiLocationActivity.this, et);//隐藏键盘

                                        voicePopWindow = new VoicePopWindow(SetPoiLocationActivity.this, R.layout.activity_search_history);
                                        voicePopWindow.setTiTile("要去的地方");
                                        mIatResults.clear();
                                        iatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(SetPoiLocationActivity.this, refusedPermissions, "1");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(SetPoiLocationActivity.this, et);//隐藏键盘

                        voicePopWindow = new VoicePopWindow(SetPoiLocationActivity.this, R.layout.activity_search_history);
                        voicePopWindow.setTiTile("要去的地方");
                        mIatResults.clear();
                        iatUtil.starIat();
                    }
                });

                break;
            case R.id.ivlocation:
                setLocation();
                break;
        }
    }

    private void setIat() {
        //初始化语音听写
        iatUtil = new IatUtil();
        // Dictation results come back through the callback as fragments, which printResult
        // assembles.
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult query, boolean isLast) {
                printResult(query, isLast);
            }

            @Override
            public void onBegin() {
                Log.e(TAG, "onBegin=====");

            }

            @Override
            public void onError() {
                // On a recognition error the voice popup is closed without filling the search box.
                voicePopWindow.dismiss();
            }
        });
    }

    //听写数据
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If the result is not valid JSON, sn stays null and the fragment is stored under the
            // null key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);
        final StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e(TAG, "sn=====" + mIatResults.get(key));
        }
        // Only the final fragment ends the session. A result that is only "." or "。" just closes
        // the popup.
        if (isLast) {
            //解析结束
            if (!resultBuffer.toString().trim().equals(".") && !resultBuffer.toString().trim().equals("。")) {
                Log.e("VoicePop", "come here home");
                HideSoftKeyboard.hideSoftKeyboard(SetPoiLocationActivity.this, et);//隐藏键盘
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    Log.e("VoicePop", " come here");
                    if (isLast) {
                        Log.e("VoicePop", " come here1");
                        voicePopWindow.setContent(resultBuffer.toString().trim());
                        // After showing the recognised text for one second, it fills the box and
                        // runs the tips query. Setting the text also fires the TextWatcher, which
                        // schedules another query 500 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                et.setText(resultBuffer.toString());
                                voicePopWindow.dismiss();
                                pullEdit(resultBuffer.toString());
                            }
                        }, 1000);
                    }
                }
                if (isLast) {
                    Log.e("VoicePop", " come here2");
                    // Closes the popup after one second even when the recognised text was blank.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (voicePopWindow != null) {
                                voicePopWindow.dismiss();
                            }
                        }
                    }, 1000);

                }
            } else {
                voicePopWindow.dismiss();
            }

        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The marker is only moved if one already exists, so panning before the first location fix
        // adds none.
        if (locationMarker != null) {
            locationMarker.remove();
            locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_tomap)))
                    .position(cameraPosition.target));
        }
        // Each finished pan or zoom reloads nearby places around the new map centre, using the
        // current search text as keyword.
        PoiSearchTask.getInstance(this).setAdapter(poiAdapter).onSearch(et.getText().toString(), "", cameraPosition.target.latitude, cameraPosition.target.longitude);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this).fullScreen(false);
        mImmersionBar.statusBarDarkFont(statusBarColor);
        mImmersionBar.navigationBarDarkIcon(true);
        mImmersionBar.init();

    }

    @Override
    protected void onDestroy() {
        // Releases the map view, the ButterKnife bindings and, if one was set up, the
        // immersion-bar state.
        super.onDestroy();
        mapView.onDestroy();
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }
        if (mImmersionBar != null) {
            ImmersionBar.destroy(this, null);
        }
    }

    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds dp to px: at density 3.0, 125 dp gives 125 × 3 + 0.5 = 375.5, which truncates to
        // 375.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕中心marker 跳动
     */
    public void startJumpAnimation(final LatLng latLng) {
        // Re-creates the marker at latLng, then animates it toward a point 125 dp higher on
        // screen.
        if (locationMarker != null) {
            locationMarker.remove();
            locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_tomap)))
                    .position(latLng));
            //根据屏幕距离计算需要移动的目标点，使用TranslateAnimation移动到该点
            Point point = aMap.getProjection().toScreenLocation(latLng);
            point.y -= dip2px(this, 125);
            LatLng target1 = aMap.getProjection().fromScreenLocation(point);
            Animation animation = new TranslateAnimation(target1);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        // The curve goes 0 → 0.5 → 0: at input 0 it gives 0, at 0.5 it gives 0.5,
                        // and at 1 it gives 0.5 − √(0.5 × 0.5) = 0. The marker therefore rises
                        // halfway toward target1 and falls back to latLng. At input 0.75 it gives
                        // 0.5 − √0.1875 ≈ 0.07.
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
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
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f));

        } else {
            Log.e(TAG, "screenMarker is null");
        }
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        //解析result获取提示列表
        Log.e(TAG, "rCode=========" + rCode);

        // Failed requests are ignored and leave the list unchanged.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {//判断是否成功
            ArrayList<LocationBean> datas = new ArrayList<>();
            if (tipList != null) {
                int size = tipList.size();
                Log.e(TAG, "size=========" + size);
                // With no tips, the list is cleared and a toast asks for another input.
                if (size == 0) {
                    ToastUtils.show(this, "无效地址请重新输入");
                    poiAdapter.setData(datas);
                    poiAdapter.notifyDataSetChanged();
                } else {
                    ivlocation.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llPoi.getLayoutParams();
                    // Expands the list panel to the screen height minus the title bar, the search
                    // bar counted twice, and 260 px. For example, 2000 − 150 − 200 − 150 − 260
                    // gives 1240.
                    params.height = heightParent - heightSearch - heightTitle - heightSearch - 260;
                    llPoi.setLayoutParams(params);
                    ivDataClose.setVisibility(View.VISIBLE);
                    for (int i = 0; i < size; i++) {
                        Tip tip = tipList.get(i);
                        if (tip != null) {
                            // Tips without coordinates are skipped, so the list can be empty even
                            // though the panel has been expanded.
                            if (tip.getPoint() == null) {
                                continue;
                            }
                            datas.add(new LocationBean(tip.getPoint().getLongitude(), tip.getPoint().getLatitude(), tip.getName(), tip.getAddress(), tip.getAdcode()));
                            Log.e(TAG, "getName======" + tipList.get(i).getName());
                        }
                    }
                    poiAdapter.setData(datas);
                    lvData.requestFocusFromTouch();
                    // Scrolls back to the first row so each new result set starts at the top.
                    lvData.smoothScrollToPositionFromTop(0, 0);
                    poiAdapter.notifyDataSetChanged();
                    Log.e(TAG, "datas======" + poiAdapter);
                    if (!isSearch) {
                        //保证输入时焦点不变
                        et.setFocusable(true);
                        et.setFocusableInTouchMode(true);
                        et.requestFocus();
                        et.clearFocus();
                        et.requestFocus();
                    }


                }

            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measured here, because before the window has focus the layouts may not have been
        // measured yet; this runs again on each focus change.
        heightSearch = searchLl.getMeasuredHeight();
        Log.e(TAG, "LinearLayout height search is" + heightSearch);
        heightData = llPoi.getMeasuredHeight();
        Log.e(TAG, "LinearLayout height adapter is" + heightData);
        heightTitle = rl.getMeasuredHeight();
        Log.e(TAG, "RelativeLayout height is" + heightTitle);
    }

    /**
     * Created with the activity on the main thread, so pullEdit runs on that thread. Message 1,
     * posted by the TextWatcher, is the only message it receives.
     */
    private Handler taskHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            Log.e(TAG, "实现你的搜索");
            pullEdit(et.getText().toString());
            return false;
        }

    });

}
