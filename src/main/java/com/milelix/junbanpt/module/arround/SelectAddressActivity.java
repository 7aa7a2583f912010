/*
 * The activity runs its map screen through four AMap callbacks. A one-shot location fix, a tap on
 * the map or a geocoded city each sets latLng, clears the map and calls searchNearby, whose POI
 * reply fills poiItems and the map markers. Typing in the search box asks for input tips, which
 * fill tips instead. Three lists share the screen, and the text watcher and focus listener decide
 * which one is visible. Every pick, from whichever list or from the own position, ends in choose,
 * which may persist it, sets the result and finishes. The map view gets the activity's lifecycle
 * calls so it lives and dies with it.
 */
package com.milelix.junbanpt.module.arround;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.arround.adapter.ArroundHistoryAdapter;
import com.milelix.junbanpt.module.arround.adapter.NewNearPoiNameAdapter;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.dao.LocationBean;
import com.milelix.junbanpt.module.arround.util.SelectMapDialog;
import com.milelix.junbanpt.module.city.SelectCityActivity;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the place a nearby list is centred on: the current position, a place near it on the map
 * (or near a tapped point, or in another city), a searched place or one searched before. The
 * choice goes back with "name" and "lat" ("longitude,latitude"). Without a "type" extra it also
 * becomes the browsed area (the arround* keys); with "type" (a secondary list, "other") only the
 * caller uses it. A "name" extra is the caller's current place, shown until located.
 */
public class SelectAddressActivity extends AppCompatActivity implements PoiSearch.OnPoiSearchListener,
        Inputtips.InputtipsListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapClickListener {

    /**
     * Request code for the city picker; onActivityResult acts only on replies that carry it.
     */
    private static final int REQUEST_CITY = 1001;

    private MapView mapView;
    private AMap aMap;
    private TextView tvCity;
    private TextView tvLocationAddress;
    private TextView tvBlue;
    private EditText et;
    private ImageView ivSearchClose;
    private LinearLayout llHistory;
    private LinearLayout llNear;
    private LinearLayout search;
    private RecyclerView rv;
    private RecyclerView rvNear;
    private RecyclerView rvSearch;
    private SelectMapDialog selectMapDialog;
    private GeocodeSearch geocodeSearch;
    private LocationUtil locationUtil;
    private DbController dbController;
    /**
     * City that limits tips and nearby searches. It starts as the stored arroundCity, is filled
     * from the first fix only when still empty, and is replaced by a city picked in the city list.
     */
    private String city = "";
    /** The current position, null until located. */
    private LocationBean myLocation;
    /** Centre of the nearby search. */
    private LatLng latLng;
    /**
     * Places from the last successful POI search, shared with poiAdapter, which reads it by
     * position.
     */
    private final List<PoiItem> poiItems = new ArrayList<>();
    /**
     * Input tips that have a point, shared with tipAdapter; cleared on every tips reply, including
     * failed ones.
     */
    private final List<LocationBean> tips = new ArrayList<>();
    /**
     * Saved places, reloaded from the database each time the history panel is about to show.
     */
    private final List<LocationBean> histories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address2);
        mapView = findViewById(R.id.mapView);
        // The MapView must get onCreate with the saved state before getMap is used; the lifecycle
        // methods below forward the rest of its calls the same way.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // A tap on the map moves the search centre there.
        aMap.setOnMapClickListener(this);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        dbController = DbController.getInstance(this);

        ((TextView) findViewById(R.id.tv_name)).setText("选择地址");
        findViewById(R.id.tv_location).setVisibility(View.GONE);
        findViewById(R.id.iv_search).setVisibility(View.GONE);
        tvCity = findViewById(R.id.tv_city);
        tvLocationAddress = findViewById(R.id.tv_location_address);
        tvBlue = findViewById(R.id.tv_blue);
        et = findViewById(R.id.et);
        ivSearchClose = findViewById(R.id.iv_search_close);
        llHistory = findViewById(R.id.ll_history);
        llNear = findViewById(R.id.ll_near);
        search = findViewById(R.id.search);
        rv = findViewById(R.id.rv);
        rvNear = findViewById(R.id.rv_near);
        rvSearch = findViewById(R.id.rv_search);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rvNear.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        // The selected-city banner stays hidden until a city comes back from the city picker.
        tvBlue.setVisibility(View.GONE);

        // Concatenating with an empty string turns the stored value into a String.
        city = "" + SpUtils.get(this, "arroundCity", "");
        tvCity.setText(city);
        // The caller's place stays on screen only until the location callback writes the fix's
        // place name over it.
        if (getIntent().hasExtra("name")) {
            tvLocationAddress.setText(getIntent().getStringExtra("name"));
        }
        et.setHint("请输入您要定位的地址");

        ArroundHistoryAdapter historyAdapter = new ArroundHistoryAdapter(R.layout.rv_item_near_location, histories);
        rv.setAdapter(historyAdapter);
        // Picking a history entry does not write it again, so only picked tips add to the history.
        historyAdapter.setOnItemClickListener((adapter, view, position) -> choose(histories.get(position)));
        ArroundHistoryAdapter tipAdapter = new ArroundHistoryAdapter(R.layout.rv_item_near_location, tips);
        rvNear.setAdapter(tipAdapter);
        tipAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Searched places are kept as the history of this picker.
            dbController.insertLocation(tips.get(position));
            choose(tips.get(position));
        });
        NewNearPoiNameAdapter poiAdapter = new NewNearPoiNameAdapter(R.layout.rv_item_near_location, poiItems);
        rvSearch.setAdapter(poiAdapter);
        // A POI carries no city, so choose falls back to the picker's city when it stores
        // arroundCity.
        poiAdapter.setOnItemClickListener((adapter, view, position) -> {
            PoiItem item = poiItems.get(position);
            LocationBean bean = new LocationBean();
            bean.setName(item.getTitle());
            bean.setAddress(item.getSnippet());
            bean.setLatLng(item.getLatLonPoint().getLatitude());
            bean.setLontLng(item.getLatLonPoint().getLongitude());
            choose(bean);
        });

        // History shows only while the box has focus and is empty; typing hides it again through
        // afterTextChanged.
        et.setOnFocusChangeListener((v, hasFocus) -> showHistory(hasFocus && et.getText().length() == 0));
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String name = s.toString().trim();
                // Blank text sends no query; the old tips stay in the list, but afterTextChanged
                // hides their panel.
                if (!TextUtils.isEmpty(name)) {
                    InputtipsQuery query = new InputtipsQuery(name, city);
                    // Tips outside city are not returned.
                    query.setCityLimit(true);
                    Inputtips inputtips = new Inputtips(SelectAddressActivity.this, query);
                    inputtips.setInputtipsListener(SelectAddressActivity.this);
                    inputtips.requestInputtipsAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text swaps the nearby list for the tips list and shows the clear
                // button; clearing the text reverses both.
                boolean empty = s.toString().trim().isEmpty();
                ivSearchClose.setVisibility(empty ? View.GONE : View.VISIBLE);
                llNear.setVisibility(empty ? View.GONE : View.VISIBLE);
                search.setVisibility(empty ? View.VISIBLE : View.GONE);
                showHistory(empty && et.hasFocus());
            }
        });

        // The dialog switches the map between its normal and satellite layers.
        selectMapDialog = new SelectMapDialog(this, findViewById(R.id.iv_layer), "normal");
        selectMapDialog.setOnSelectClickListener(new SelectMapDialog.OnSelectClickListener() {
            @Override
            public void onMapChange() {
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);
            }

            @Override
            public void onGooleChange() {
                aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
            }
        });

        View.OnClickListener clicks = this::onViewClicked;
        for (int id : new int[]{R.id.iv_back, R.id.tv_city, R.id.tv_location_address, R.id.tv_relocation,
                R.id.iv_go, R.id.iv_search_close, R.id.iv_layer}) {
            findViewById(id).setOnClickListener(clicks);
        }
        // The first fix only centres the map and loads the places around it; nothing goes back
        // until the user picks.
        locate(false);
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                HideSoftKeyboard.hideSoftKeyboard(this, et);
                finish();
                break;
            case R.id.tv_city:
                startActivityForResult(new Intent(this, SelectCityActivity.class).putExtra("other", "other"), REQUEST_CITY);
                break;
            case R.id.tv_location_address:
                // Before the first fix there is no position to return, so a fix is requested and
                // returned as soon as it arrives.
                if (myLocation != null) {
                    choose(myLocation);
                } else {
                    locate(true);
                }
                break;
            case R.id.tv_relocation:
                // Unlike iv_go, this sends the fresh position straight back to the caller.
                locate(true);
                break;
            case R.id.iv_go:
                locate(false);
                break;
            case R.id.iv_search_close:
                // Setting empty text runs the watcher, which hides the tips and shows the nearby
                // list again.
                et.setText("");
                break;
            case R.id.iv_layer:
                selectMapDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Reloads histories only when it is about to show them, and shows the panel only if at least
     * one entry exists. For example, focusing an empty box with no saved places leaves the panel
     * hidden.
     */
    private void showHistory(boolean show) {
        if (show) {
            histories.clear();
            histories.addAll(dbController.searchLocationAll());
            rv.getAdapter().notifyDataSetChanged();
        }
        llHistory.setVisibility(show && !histories.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Locates once; choose=true returns the position as the choice, otherwise the map centres on
     * it and lists the places around.
     */
    private void locate(boolean choose) {
        // Stops any previous locator first, so only the newest request is left running.
        if (locationUtil != null) {
            locationUtil.onDestroyLocation();
        }
        locationUtil = new LocationUtil();
        locationUtil.isOnceLocation(true);
        locationUtil.startLocate(this);
        locationUtil.setLocationCallBack(new LocationUtil.ILocationCallBack() {
            @Override
            public void callBack(String address, double latitude, double longitude, AMapLocation aMapLocation) {
                myLocation = new LocationBean();
                myLocation.setName(aMapLocation.getPoiName());
                myLocation.setAddress(aMapLocation.getAddress());
                myLocation.setCity(aMapLocation.getCity());
                myLocation.setLatLng(latitude);
                myLocation.setLontLng(longitude);
                tvLocationAddress.setText(aMapLocation.getPoiName());
                // A city that was already stored or picked is kept; the fix fills the city only
                // when none is set.
                if (TextUtils.isEmpty(city)) {
                    city = aMapLocation.getCity();
                    tvCity.setText(city);
                }
                // With choose set, the map is left untouched and the fix goes straight back.
                if (choose) {
                    choose(myLocation);
                    return;
                }
                latLng = new LatLng(latitude, longitude);
                // Clearing removes the old place markers. The own-position marker is added after
                // the clear so it survives, and the POI markers follow in onPoiSearched.
                aMap.clear();
                // Anchor 0.5, 0.5 puts the icon's centre on the position.
                aMap.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_arround_minelocation)));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                searchNearby();
            }
        });
    }

    /**
     * Places within 1 km of latLng, 20 at most.
     */
    private void searchNearby() {
        // No keyword or type is given, so any kind of place in city counts. latLng must be set
        // before this runs, as each caller does.
        PoiSearch.Query query = new PoiSearch.Query("", "", city);
        query.setPageSize(20);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 1000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Returns the place to the caller.
     */
    private void choose(LocationBean place) {
        HideSoftKeyboard.hideSoftKeyboard(this, et);
        // With type set, the caller wants the place only for itself, so the browsed area kept in
        // preferences stays as it is.
        if (!getIntent().hasExtra("type")) {
            SpUtils.put(this, "arroundPoiName", place.getName());
            SpUtils.put(this, "arroundlat", place.getLatLng());
            SpUtils.put(this, "arroundlng", place.getLontLng());
            // A place without a city, such as a tip or a POI, takes the picker's current city.
            SpUtils.put(this, "arroundCity", TextUtils.isEmpty(place.getCity()) ? city : place.getCity());
        }
        Intent intent = new Intent();
        intent.putExtra("name", place.getName());
        // Longitude comes first: a place at latitude 39.9 and longitude 116.4 gives "116.4,39.9".
        intent.putExtra("lat", place.getLontLng() + "," + place.getLatLng());
        // Result code 201 marks a pick; leaving through iv_back sets no result.
        setResult(201, intent);
        finish();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // On a failed or empty reply, the previous list and markers stay as they were.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || poiResult == null || poiResult.getPois() == null) {
            return;
        }
        poiItems.clear();
        poiItems.addAll(poiResult.getPois());
        // One marker per place is added onto the map that the caller has just cleared.
        for (PoiItem item : poiItems) {
            aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()))
                    .title(item.getTitle()).snippet(item.getSnippet())
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_arround_hot_point)));
        }
        rvSearch.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }

    /**
     * Tips without a point (bus lines, bare keywords) are left out, so every row can be chosen.
     */
    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // The list is cleared before the success check, so a failed reply leaves it empty.
        tips.clear();
        if (rCode == AMapException.CODE_AMAP_SUCCESS && list != null) {
            for (Tip tip : list) {
                if (tip.getPoint() != null) {
                    LocationBean bean = new LocationBean();
                    bean.setName(tip.getName());
                    bean.setAddress(tip.getAddress());
                    bean.setDistrict(tip.getDistrict());
                    // The tip's adcode is kept in cityCode.
                    bean.setCityCode(tip.getAdcode());
                    bean.setLatLng(tip.getPoint().getLatitude());
                    bean.setLontLng(tip.getPoint().getLongitude());
                    tips.add(bean);
                }
            }
        }
        rvNear.getAdapter().notifyDataSetChanged();
    }

    /**
     * The centre of a city picked in the city list.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Only the first geocode match is used as the city centre.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                && !geocodeResult.getGeocodeAddressList().isEmpty()) {
            LatLonPoint point = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint();
            latLng = new LatLng(point.getLatitude(), point.getLongitude());
            // Clearing removes the own-position marker too. The camera animates to zoom 15, one
            // level wider than after a fix.
            aMap.clear();
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            searchNearby();
        } else {
            ToastUtils.show(this, "未搜索到地址");
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
    }

    @Override
    public void onMapClick(LatLng point) {
        // The own-position marker and earlier place markers are removed; no marker goes on the
        // tapped point, only on the places around it.
        aMap.clear();
        latLng = point;
        searchNearby();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no city, changes nothing.
        if (requestCode == REQUEST_CITY && data != null && !TextUtils.isEmpty(data.getStringExtra("city"))) {
            city = data.getStringExtra("city");
            tvCity.setText(city);
            tvBlue.setText("已选城市“" + city + "”");
            tvBlue.setVisibility(View.VISIBLE);
            // The city name serves as both the address and the city limit of the geocode query;
            // its reply arrives in onGeocodeSearched.
            geocodeSearch.getFromLocationNameAsyn(new GeocodeQuery(city, city));
        }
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running locator before the map view is destroyed.
        if (locationUtil != null) {
            locationUtil.onDestroyLocation();
        }
        mapView.onDestroy();
    }
}
