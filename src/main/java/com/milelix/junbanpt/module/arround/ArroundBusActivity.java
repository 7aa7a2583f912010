/*
 * Shows a paged list of nearby places for the keyword in the "tname" extra. The list is loaded
 * from the listAround endpoint around a "longitude,latitude" string kept in lat. initView takes
 * that string from the saved "arroundlng"/"arroundlat" preferences, or, when no place name is
 * saved, from a location fix in setLocation. A location fix, a returned activity result and
 * pull-to-refresh each load page 1 through getListData, while load-more advances pageIndex. Page 1
 * replaces beans and picks SubwayAdapter or BusAdapter by the search text, and later pages append
 * to the same list. A voice button runs speech recognition and opens LableMainActivity with the
 * recognized text.
 */
package com.milelix.junbanpt.module.arround;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.arround.adapter.BusAdapter;
import com.milelix.junbanpt.module.arround.adapter.SubwayAdapter;
import com.milelix.junbanpt.module.arround.bean.ArroundPlaceBean;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ArroundBusActivity extends BaseActivity {
    private String id = "";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.et)
    EditText et;
    /**
     * Sent as the location query parameter. It stays empty until initView, setLocation or
     * onActivityResult fills it, and until then requests go out with an empty location.
     */
    private String lat = "";
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Created only when page 1 returns rows while the search text is "地铁站"; busAdapter covers
     * every other text, and only one of the two is attached at a time.
     */
    SubwayAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list shared with whichever adapter is attached. Page 1 replaces this reference with
     * the response list, and later pages add into it, so notifyDataSetChanged shows the new rows.
     */
    private List<ArroundPlaceBean.DataBean> beans = new ArrayList<>();
    /**
     * Next page to request. It is reset to 1 on refresh or on a new location, and advanced by
     * load-more.
     */
    private int pageIndex = 1;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    private BusAdapter busAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        tvLocation.setVisibility(View.GONE);

        id = getIntent().getStringExtra("id");
        tvName.setText(getIntent().getStringExtra("name"));
        // The box shows the keyword from the launching intent, but requests read the intent extra,
        // not the box.
        et.setText(getIntent().getStringExtra("tname"));
        ivSearchClose.setVisibility(View.GONE);

        // Without a saved place name, a location fix is requested; its callback fills lat and
        // loads page 1 itself.
        if (TextUtils.isEmpty((String) SpUtils.get(this, "arroundPoiName", ""))) {
            setLocation();
        }

        ivMore.setVisibility(View.VISIBLE);
        ivMore.setBackgroundResource(R.mipmap.icon_arround_maporother);

        // Not focusable, so a tap reaches onViewClicked and opens SearchHistoryActivity instead of
        // the keyboard.
        et.setFocusable(false);

        rvList.setLayoutManager(new LinearLayoutManager(this));

        // Prepares the recognizer now so the voice button can start it at once.
        setIat();

        tvLocation.setVisibility(View.GONE);

        // The saved-place branch builds lat from the stored coordinates and loads page 1; for
        // example "125.3" and "43.8" give "125.3,43.8". Otherwise "长春" is shown while the fix is
        // pending.
        if (TextUtils.isEmpty((String) SpUtils.get(this, "arroundPoiName", ""))) {
            tvLocation.setText("长春");
        } else {
            tvLocation.setText((String) SpUtils.get(this, "arroundPoiName", ""));
            lat = ((String) SpUtils.get(this, "arroundlng", "")) + "," + ((String) SpUtils.get(this, "arroundlat", ""));

            pageIndex = 1;
            getListData(pageIndex);
        }

        refreshLayout.setRefreshHeader(new MyHeaderView(this));
        refreshLayout.setRefreshFooter(new MyFooterView(this));

        // 取消滑无限加载更多
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1, which replaces the list. The spinner is
                // closed as soon as the request is sent, not when it returns.
                pageIndex = 1;
                getListData(pageIndex);
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                }
            }
        });

        //加载更多控件监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageIndex moves on before the response arrives, and back if the request fails.
                pageIndex++;
                getListData(pageIndex);
                // As with refresh, the footer closes without waiting for the response.
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                }
            }
        });
    }

    private void setPermission() {
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        setLocation();
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                    }
                });
    }

    private LocationUtil locationUtil;

    /**
     * On success (error code 0) this saves the place name, city and coordinates under "poiName",
     * "city", "lat" and "lng", which are not the "arround*" keys read in initView. It sets lat to
     * longitude then latitude, e.g. "125.3,43.8", and loads page 1. A non-zero error code changes
     * nothing.
     */
    private void setLocation() {
        locationUtil = new LocationUtil();
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(this);

        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String result, double lat, double lng, AMapLocation aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    SpUtils.put(ArroundBusActivity.this, "poiName", aMapLocation.getPoiName());
                    SpUtils.put(ArroundBusActivity.this, "city", aMapLocation.getCity());
                    SpUtils.put(ArroundBusActivity.this, "lat", aMapLocation.getLatitude());
                    SpUtils.put(ArroundBusActivity.this, "lng", aMapLocation.getLongitude());

                    ArroundBusActivity.this.lat = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                    tvLocation.setText(aMapLocation.getPoiName());

                    getListData(1);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_arround_bus;
    }

    @Override
    public void initLoad() {
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Requests one page of places for the intent keyword around lat, with insider=1 and page=N in
     * the query. The page argument is captured, so each response is judged by the page it asked
     * for, not by the current pageIndex. Only code 1 is handled; any other code leaves the list
     * and pageIndex unchanged.
     */
    private void getListData(int page) {
        RetrofitManager.sendGetNoTokenRequest(CommonService.listAround + "?insider=1" + "&keywords=" + getIntent().getStringExtra("tname")
                + "&location=" + lat + "&page=" + page, ArroundPlaceBean.class, new RetrofitManager.AbstractResultHandler<ArroundPlaceBean>(this) {
            @Override
            public void onResult(ArroundPlaceBean bean) {
                if (1 == bean.getCode()) {
                    if (page == 1) {
                        beans.clear();
                        // clear() empties the list the previous adapter holds, then the response
                        // list becomes the shared list.
                        beans = bean.getData();

                        // An empty first page swaps the list for the tvResult message, and a first
                        // page with rows brings the list back.
                        if (beans.size() != 0) {
                            tvResult.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);

                            // The adapter type follows the box text at response time; for example
                            // "地铁站" gives SubwayAdapter.
                            if ("地铁站".equals(et.getText().toString())) {
                                adapter = new SubwayAdapter(ArroundBusActivity.this, beans);
                                rvList.setAdapter(adapter);
                            } else {
                                busAdapter = new BusAdapter(ArroundBusActivity.this, beans);
                                rvList.setAdapter(busAdapter);
                            }
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Appends to the list the attached adapter already holds, then notifies
                        // the adapter chosen by the same text check on page 1.
                        beans.addAll(bean.getData());
                        if ("地铁站".equals(et.getText().toString())) {
                            adapter.notifyDataSetChanged();
                        } else {
                            busAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }

            @Override
            public void onAfterFailure() {
                // Rolls back only a load-more step that is still current. If page 3 fails while
                // pageIndex is 3, pageIndex returns to 2, so the next load-more asks for page 3
                // again. A refresh in between sets pageIndex to 1, and then nothing is rolled
                // back.
                if (page > 1 && pageIndex == page) pageIndex--;
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 brings a location string in "lat" and a place name in "name", and the
        // new location restarts at page 1. A result without data changes nothing.
        if (requestCode == 1001) {
            if (data != null) {
                lat = data.getStringExtra("lat");
                tvLocation.setText(data.getStringExtra("name"));

                pageIndex = 1;
                getListData(pageIndex);
            }
        }
    }

    private IatUtil iatUtil;

    /**
     * Routes recognizer results to printResult. An error only closes the voice popup, which the
     * voice button creates before recognition starts.
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);

        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onBegin() {
                Log.e("onBegin", "onBegin=====");
            }

            @Override
            public void onError() {
                voicePopWindow.dismiss();
            }
        });
    }

    private VoicePopWindow voicePopWindow;

    private void printResult(RecognizerResult results, boolean isLast) {
        // Each partial result is parsed to text and keyed by its "sn" value. If the JSON cannot be
        // read, sn stays null and the text is stored under a null key.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Entries are kept in insertion order, so a repeated sn overwrites its earlier text in
        // place. The full text is rebuilt on every call; for example sn 1 "bus" then sn 2 " stop"
        // gives "bus stop".
        mIatResults.put(sn, text);

        final StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }

        // Acts only on the final result, and only if the text is not empty, "." or "。"; such
        // text just closes the popup.
        if (isLast) {
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。") && !TextUtils.isEmpty(resultBuffer.toString())) {
                // The popup shows the trimmed text, while the intent below carries it untrimmed.
                voicePopWindow.setContent(resultBuffer.toString().trim());

                // After 1000 ms the recognized text opens LableMainActivity as a new keyword
                // search with the name "周边", then the popup closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(ArroundBusActivity.this, LableMainActivity.class);
                        intent.putExtra("tname", resultBuffer.toString());
                        intent.putExtra("name", "周边");
                        startActivity(intent);

                        voicePopWindow.dismiss();
                    }
                }, 1000);
            } else {
                voicePopWindow.dismiss();
            }
        }
    }

    /**
     * Partial recognition texts for the current session. The map is cleared before each start so
     * earlier text does not join the next result.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    /**
     * Handles the five click targets wired in ArroundBusActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.et, R.id.iv_voice, R.id.iv_search_close, R.id.ivMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ivMore:
                // Opens MapLocationActivity for the current keyword, with the city fixed to "长春市".
                startActivity(new Intent(this, MapLocationActivity.class)
                        .putExtra("name", getIntent().getStringExtra("tname"))
                        .putExtra("cityName", "长春市"));
                break;
            case R.id.iv_voice:
                // Both paths start recognition the same way: apply() after a RECORD_AUDIO request
                // succeeds, and ok() directly. Each creates a fresh popup, clears old results and
                // then starts listening. The popup must exist before this, because printResult and
                // onError use it.
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.RECORD_AUDIO),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();

                                        voicePopWindow = new VoicePopWindow(ArroundBusActivity.this, R.layout.activity_arround_bus);

                                        mIatResults.clear();
                                        iatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // A refusal starts nothing; the refused permissions are
                                        // passed to CommonUtil.
                                        CommonUtil.refusePermission(ArroundBusActivity.this, refusedPermissions, "1");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        voicePopWindow = new VoicePopWindow(ArroundBusActivity.this, R.layout.activity_arround_bus);

                        mIatResults.clear();
                        iatUtil.starIat();
                    }
                });
                break;
            case R.id.iv_search_close:
                // Clears only the box; the list and the keyword used for requests stay as they
                // are.
                et.setText("");
                break;
            case R.id.et:
                Intent intent = new Intent(this, SearchHistoryActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Closes this screen when a MsgEvent of type "finish" arrives, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oneEvent(MsgEvent msgEvent) {
        if ("finish".equals(msgEvent.getType())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the recognizer engine created in setIat, if it exists.
        if (iatUtil.mIat != null) {
            iatUtil.mIat.stopListening();
            iatUtil.mIat.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        Log.e("DriveNaviActivity", "backPressed");
        Intent intent = new Intent();
        // Back always ends with result code 11 and an empty intent.
        setResult(11, intent);
        finish();
    }
}
