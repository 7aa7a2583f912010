/*
 * Lets the user choose a start and a destination on a map, then opens the route planning screen
 * with them. When the current position is located it stands in as the start and centres the map.
 * Typing in either field sends a place query limited to the city; the matches, together with the
 * stored history, feed pick(), which fills the field that last gained focus. Once both ends are
 * known, planRoute() stores the destination in the history and starts the planner with the chosen
 * mode. Voice dictation writes into the destination field and is searched like typed text, and
 * each lifecycle step is forwarded to the map view.
 */
package com.milelix.junbanpt.module.arround.navi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.iflytek.cloud.RecognizerResult;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.dao.NaviHistrotyBean;
import com.milelix.junbanpt.module.arround.navi.adapter.NaviHistoryAdapter;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.newmain.activity.AroundDriveActivity;
import com.milelix.junbanpt.module.newmain.view.WrapRecycleView;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.ButterKnife;

/**
 * First screen of 出行 (travel): the map around the current position, a start (by default the
 * current position) and an end field, the travel mode and the places navigated to before. Typing
 * in a field lists matching places of the city ("cityName" extra, else the located city); once
 * both ends are known, the route planning screen opens with them and the chosen mode.
 */
public class AroundDriveFirstActivity extends AppCompatActivity implements Inputtips.InputtipsListener {

    /**
     * Shown in the start field while the current position is the start; the tip watcher ignores a
     * field holding exactly this text, and the located point carries it as its name.
     */
    private static final String MY_LOCATION = "我的位置";

    ImageView ivBack;
    EditText etStart;
    ImageView iv;
    View view;
    EditText etEnd;
    ImageView ivChange;
    RelativeLayout rl;
    ImageView ivCar;
    TextView tvDrive;
    LinearLayout llCar;
    ImageView ivBus;
    TextView tvBus;
    LinearLayout llBus;
    ImageView ivWalk;
    TextView tvWalk;
    LinearLayout llWalk;
    LinearLayout ll;
    MapView mRouteMapView;
    RecyclerView rv;
    TextView tvNavi;
    LinearLayout llNavi;
    LinearLayout llEmpty;
    ImageView tvBusNavi;
    ImageView ivRide;
    TextView tvRide;
    LinearLayout llRide;
    TextView tvLocation;
    TextView tvMap;
    RecyclerView rvHistory;
    TextView tvResult;
    RelativeLayout bottomSheetHistory;
    CoordinatorLayout coordinator;
    RelativeLayout rlTitle;
    ImageView voiceIv;
    ImageView imageView;
    TextView clearHistoryTv;
    TextView currentTag;
    RelativeLayout bottomSheetTravel;
    View top_view;
    WrapRecycleView rvList;

    private AMap aMap;
    private Marker locationMarker;
    private DbController dbController;
    private LocationUtil locationUtil;
    private IatUtil iatUtil;
    private VoicePopWindow voicePopWindow;
    /**
     * Keyed by each dictation part's "sn" value; the linked map keeps parts in arrival order so
     * they join in that order, and a repeated sn replaces its earlier text in place.
     */
    private final HashMap<String, String> mIatResults = new LinkedHashMap<>();
    private BottomSheetBehavior behaviorHistory;
    private BottomSheetBehavior behaviorTravel;
    private NaviHistoryAdapter historyAdapter;
    private NaviHistoryAdapter tipAdapter;
    private final List<NaviHistrotyBean> histories = new ArrayList<>();
    private final List<NaviHistrotyBean> tips = new ArrayList<>();
    private String city = "";
    /** The current position; start is null while it stands for the start. */
    private NaviHistrotyBean myLocation;
    private NaviHistrotyBean start;
    private NaviHistrotyBean end;
    /** Which field the next pick fills. */
    private boolean isEnd = true;
    /** Set while a field is filled by a pick, so its watcher asks for no tips. */
    private boolean filling;
    /** 1 drive, 2 bus, 3 walk, 4 ride, as the route planning screen reads "navType". */
    private String navType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_around_drive_first);
        ButterKnife.bind(this);
        mRouteMapView.onCreate(savedInstanceState);
        aMap = mRouteMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        dbController = DbController.getInstance(this);
        // The "cityName" extra wins; when it is absent or empty the saved "city" preference is
        // used, and if that is empty too the first location fix fills it in. Tip queries are
        // limited to this city.
        city = getIntent().hasExtra("cityName") ? getIntent().getStringExtra("cityName") : "";
        if (TextUtils.isEmpty(city)) {
            city = "" + SpUtils.get(this, "city", "");
        }
        behaviorHistory = BottomSheetBehavior.from(bottomSheetHistory);
        behaviorTravel = BottomSheetBehavior.from(bottomSheetTravel);
        // The tip sheet starts hidden and opens only when an answer to a tip query arrives.
        behaviorTravel.setState(BottomSheetBehavior.STATE_HIDDEN);

        // isEnd already starts true, so the first pick fills the destination even though this
        // focus request comes before the focus listeners are attached.
        etStart.setText(MY_LOCATION);
        etEnd.requestFocus();
        // Losing focus leaves isEnd unchanged, so it follows whichever field gained focus last.
        etStart.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                isEnd = false;
            }
        });
        etEnd.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                isEnd = true;
            }
        });
        // Each field has its own watcher, but both feed the same tip list and sheet, so whichever
        // answer arrives last replaces the list.
        etStart.addTextChangedListener(new TipWatcher());
        etEnd.addTextChangedListener(new TipWatcher());

        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new NaviHistoryAdapter(R.layout.rv_item_navi_history, histories, "");
        rvHistory.setAdapter(historyAdapter);
        // Click positions index the list this adapter was built on, so that list must only be
        // changed in place (clear and addAll), never replaced by a new object.
        historyAdapter.setOnItemClickListener((adapter, v, position) -> pick(histories.get(position)));

        rvList.setLayoutManager(new LinearLayoutManager(this));
        tipAdapter = new NaviHistoryAdapter(R.layout.rv_item_navi_history, tips, "");
        rvList.setAdapter(tipAdapter);
        tipAdapter.setOnItemClickListener((adapter, v, position) -> pick(tips.get(position)));

        // Colours the drive label up front so the default navType "1" is visible before any click.
        setMode("1");
        // loadHistory needs historyAdapter built above; locate and setIat start asynchronous work
        // whose callbacks later fill myLocation and the end field.
        loadHistory();
        locate();
        setIat();
    }

    /** Asks for the places of the city matching what is typed in a field. */
    private class TipWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Skips text written by pick or the swap (filling), blank text and the exact location
            // label; for example "  park " is sent as "park", while "   " sends nothing.
            if (filling || TextUtils.isEmpty(s.toString().trim()) || MY_LOCATION.equals(s.toString())) {
                return;
            }
            // Each keystroke sends a new asynchronous query and none is cancelled; every answer
            // arrives in onGetInputtips and rebuilds the tip list.
            InputtipsQuery query = new InputtipsQuery(s.toString().trim(), city);
            query.setCityLimit(true);
            Inputtips inputtips = new Inputtips(AroundDriveFirstActivity.this, query);
            inputtips.setInputtipsListener(AroundDriveFirstActivity.this);
            inputtips.requestInputtipsAsyn();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private void locate() {
        locationUtil = new LocationUtil();
        // Asks for a single fix; the marker branch below still copes with a repeat callback by
        // moving the existing marker instead of adding a second.
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(this);
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String address, double latitude, double longitude, AMapLocation aMapLocation) {
                // Rebuilt on each fix; while start is null, startPoint() returns this, so the
                // route begins at the current position.
                myLocation = new NaviHistrotyBean(null, MY_LOCATION, aMapLocation.getAddress(), latitude, longitude);
                tvLocation.setText(aMapLocation.getPoiName());
                // The located city is used only when neither the extra nor the preference gave
                // one.
                if (TextUtils.isEmpty(city)) {
                    city = aMapLocation.getCity();
                }
                LatLng latLng = new LatLng(latitude, longitude);
                if (locationMarker == null) {
                    locationMarker = aMap.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_arround_minelocation)));
                } else {
                    locationMarker.setPosition(latLng);
                }
                // Centres the map on the fix at zoom 16, without animation.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            }
        });
    }

    /**
     * Reloads every stored entry into the same list object the adapter holds; with no rows the
     * empty hint shows and the clear button hides, otherwise the reverse.
     */
    private void loadHistory() {
        histories.clear();
        histories.addAll(dbController.searchNaviHistroty());
        historyAdapter.notifyDataSetChanged();
        tvResult.setVisibility(histories.isEmpty() ? View.VISIBLE : View.GONE);
        clearHistoryTv.setVisibility(histories.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // Cleared even when the query failed, so an error shows the empty view rather than stale
        // tips.
        tips.clear();
        // Tips without a point (bus lines, bare keywords)
        // cannot be routed to, so they are left out.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && list != null) {
            for (Tip tip : list) {
                if (tip.getPoint() != null) {
                    tips.add(new NaviHistrotyBean(null, tip.getName(), tip.getAddress(),
                            tip.getPoint().getLatitude(), tip.getPoint().getLongitude()));
                }
            }
        }
        tipAdapter.notifyDataSetChanged();
        llEmpty.setVisibility(tips.isEmpty() ? View.VISIBLE : View.GONE);
        // Expanded on every answer, an empty one included, so the empty view becomes visible.
        behaviorTravel.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * A place picked from the history or the tips fills the field being edited.
     */
    private void pick(NaviHistrotyBean place) {
        // Compares against the opposite end: startPoint() when filling the destination, end when
        // filling the start. Only names are compared, so a place sharing the other end's name is
        // refused even when its coordinates differ.
        NaviHistrotyBean other = isEnd ? startPoint() : end;
        if (other != null && place.getName().equals(other.getName())) {
            ToastUtils.showShort(this, "起点与终点不能相同");
            return;
        }
        // setText runs the watcher synchronously, so raising filling just around it is enough to
        // stop a tip query for the picked name.
        filling = true;
        if (isEnd) {
            end = place;
            etEnd.setText(place.getName());
        } else {
            start = place;
            etStart.setText(place.getName());
        }
        filling = false;
        behaviorTravel.setState(BottomSheetBehavior.STATE_HIDDEN);
        // With both ends known the route opens at once; otherwise focus moves to the other field,
        // whose focus listener flips isEnd so the next pick fills that field.
        if (end != null && startPoint() != null) {
            planRoute();
        } else {
            (isEnd ? etStart : etEnd).requestFocus();
        }
    }

    private NaviHistrotyBean startPoint() {
        // The picked start wins; otherwise the located position, which is null until the first
        // fix.
        return start != null ? start : myLocation;
    }

    /**
     * Keeps the destination in the history and opens the route planning screen.
     */
    private void planRoute() {
        // Both checks below matter only for the button paths, because pick() calls this only after
        // end and startPoint() are both non-null.
        NaviHistrotyBean from = startPoint();
        if (end == null) {
            ToastUtils.showShort(this, "请输入终点");
            return;
        }
        if (from == null) {
            ToastUtils.showShort(this, "正在定位，请稍后");
            return;
        }
        // Stores a new bean with a null id built from end's values rather than end itself, then
        // reloads the list so the entry shows at once.
        dbController.insertNaviHistory(new NaviHistrotyBean(null, end.getName(), end.getAddress(),
                end.getLatLng(), end.getLontLng()));
        loadHistory();
        // lat and lng carry the start and endLat and endLng the destination; sAddress carries the
        // start's name (the location label for the current position), while eAddress carries the
        // destination's address, with null sent as an empty string.
        Intent intent = new Intent(this, AroundDriveActivity.class);
        intent.putExtra("lat", from.getLatLng());
        intent.putExtra("lng", from.getLontLng());
        intent.putExtra("endLat", end.getLatLng());
        intent.putExtra("endLng", end.getLontLng());
        intent.putExtra("sAddress", from.getName());
        intent.putExtra("eAddress", end.getAddress() == null ? "" : end.getAddress());
        intent.putExtra("name", end.getName());
        intent.putExtra("navType", navType);
        startActivity(intent);
    }

    /**
     * Stores the mode and colours exactly the matching label blue; any other type leaves all four
     * labels grey.
     */
    private void setMode(String type) {
        navType = type;
        int selected = Color.parseColor("#3697FF");
        int normal = Color.parseColor("#666666");
        tvDrive.setTextColor("1".equals(type) ? selected : normal);
        tvBus.setTextColor("2".equals(type) ? selected : normal);
        tvWalk.setTextColor("3".equals(type) ? selected : normal);
        tvRide.setTextColor("4".equals(type) ? selected : normal);
    }

    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                // dictation() returns null until the last part arrives, so earlier parts only
                // buffer.
                String text = dictation(results, isLast);
                if (text == null || voicePopWindow == null) {
                    return;
                }
                // A result that is empty or only a full stop, ASCII or Chinese, closes the popup
                // without touching the field.
                if (!TextUtils.isEmpty(text) && !".".equals(text) && !"。".equals(text)) {
                    voicePopWindow.setContent(text);
                    // The recognised text stays in the popup for a moment before it is searched.
                    new Handler().postDelayed(() -> {
                        // Focusing the end field first makes isEnd true, and because filling is
                        // false the setText below runs the tip query, so the spoken place is
                        // searched like typed text.
                        etEnd.requestFocus();
                        etEnd.setText(text);
                        etEnd.setSelection(text.length());
                        voicePopWindow.dismiss();
                    }, 1000);
                } else {
                    voicePopWindow.dismiss();
                }
            }

            @Override
            public void onBegin() {
            }

            @Override
            public void onError() {
                if (voicePopWindow != null) {
                    voicePopWindow.dismiss();
                }
            }
        });
        voiceIv.setOnClickListener(v -> {
            // A new popup is made on each tap; the recogniser callbacks act on whichever popup is
            // current.
            voicePopWindow = new VoicePopWindow(this, R.layout.activity_around_drive_first);
            voicePopWindow.setTiTile("请说出您要去的地方");
            iatUtil.starIat();
        });
    }

    /**
     * Joins the parts of one dictation in order (each carries its "sn"); null until the last part.
     */
    private String dictation(RecognizerResult results, boolean isLast) {
        String sn = null;
        try {
            // If the JSON cannot be read, sn stays null and the part is stored under the null key,
            // which the linked map accepts.
            sn = new JSONObject(results.getResultString()).optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, JsonParser.parseIatResult(results.getResultString()));
        if (!isLast) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (String part : mIatResults.values()) {
            text.append(part);
        }
        // Emptied after the last part so the next dictation starts fresh.
        mIatResults.clear();
        return text.toString().trim();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_change:
                // Swaps the ends, using the current position as the start when none was picked.
                // For example, with start null and end A, start becomes A and end becomes the
                // location point, shown under the location label.
                NaviHistrotyBean from = startPoint();
                // Raised so neither setText below sends a tip query.
                filling = true;
                start = end;
                end = from;
                etStart.setText(start == null ? "" : start.getName());
                etEnd.setText(end == null ? "" : end.getName());
                filling = false;
                break;
            case R.id.ll_car:
                setMode("1");
                break;
            case R.id.ll_bus:
                setMode("2");
                break;
            case R.id.ll_walk:
                setMode("3");
                break;
            case R.id.ll_ride:
                setMode("4");
                break;
            case R.id.tv_navi:
                planRoute();
                break;
            case R.id.tv_bus_navi:
                // Switches to bus mode first so navType "2" goes into the intent.
                setMode("2");
                planRoute();
                break;
            case R.id.tv_location:
                // Ignored until the first fix has set myLocation.
                if (myLocation != null) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(myLocation.getLatLng(), myLocation.getLontLng()), 16));
                }
                break;
            case R.id.tv_map:
                // Satellite switches to normal; any other type switches to satellite.
                aMap.setMapType(aMap.getMapType() == AMap.MAP_TYPE_SATELLITE ? AMap.MAP_TYPE_NORMAL : AMap.MAP_TYPE_SATELLITE);
                break;
            case R.id.clear_history_tv:
                dbController.deleteAllHistory();
                // Reloaded after the delete so the empty hint shows and the clear button hides.
                loadHistory();
                break;
            case R.id.top_view:
                // Any state other than expanded, collapsed or mid-drag included, expands the
                // history sheet.
                behaviorHistory.setState(behaviorHistory.getState() == BottomSheetBehavior.STATE_EXPANDED
                        ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs each activity lifecycle step forwarded to it, here and in the
        // overrides below.
        mRouteMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRouteMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mRouteMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location client before the map view is destroyed.
        if (locationUtil != null) {
            locationUtil.onDestroyLocation();
        }
        mRouteMapView.onDestroy();
    }
}
