/*
 * Lets the user pick an address and hands it back to the caller with setResult(1, intent),
 * carrying the extras name, latitude, longitude, city and code. The picks come from five places:
 * the current location fix, the user's saved addresses, nearby points of interest, input tips
 * typed into the search view, and the re-locate button. A one-shot location callback fills the
 * shared fields city, code, lat and longt, and then starts a nearby POI search around that fix.
 * Saved addresses are fetched again on every onResume. A cityName event geocodes the new city, and
 * the geocode result runs the nearby search again.
 */
package com.milelix.junbanpt.module.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.Property.activity.MyAddressAddActivity;
import com.milelix.junbanpt.module.Property.bean.MyAddressBean;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.arround.adapter.NewNearPoiNameAdapter;
import com.milelix.junbanpt.module.arround.dao.LocationBean;
import com.milelix.junbanpt.module.business.adapter.MyAddrAdapter;
import com.milelix.junbanpt.module.business.adapter.MyAddrAdapter2;
import com.milelix.junbanpt.module.business.view.CommonSearchView;
import com.milelix.junbanpt.module.city.SelectCityActivity;
import com.milelix.junbanpt.module.runerrands.adapter.RunNearAdapter;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both map-search listener interfaces so that geocode and POI search results are
 * delivered to onGeocodeSearched and onPoiSearched on this same instance.
 */
public class BusiSelectAddrActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.addrContent)
    TextView addrContent;

    /**
     * Opens the screen for a result with request code 2023; a pick arrives in the caller's
     * onActivityResult with result code 1.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity,BusiSelectAddrActivity.class);
        activity.startActivityForResult(intent,2023);

    }
    /**
     * Fragment variant: the result is delivered to the fragment's onActivityResult rather than to
     * its host activity's.
     */
    public static void start(Fragment fragment){
        Intent intent = new Intent(fragment.getContext(),BusiSelectAddrActivity.class);
        fragment.startActivityForResult(intent,2023);

    }

    /**
     * locationUtil is created inside setLoacation here, and initLoad dereferences it, so initLoad
     * must run after this method.
     */
    @Override
    public void initView() {
        title.setText("选择地址");
        right_btn.setText("新增地址");
        setLoacation();

        // Saved-address pick; position indexes the list currently shown in the adapter, which may
        // be the first five entries only, and latitude and longitude are passed on as the saved
        // record stores them.
        myAdapter=new MyAddrAdapter2(context, (view, position) -> {
            MyAddressBean.Data list=myAdapter.getList().get(position);
            Intent intent = new Intent();
            intent.putExtra("name", myAdapter.getList().get(position).getAddress());
            intent.putExtra("latitude", myAdapter.getList().get(position).getLatitude());
            intent.putExtra("longitude", myAdapter.getList().get(position).getLongitude());
            intent.putExtra("city", myAdapter.getList().get(position).getCity());
            intent.putExtra("code", myAdapter.getList().get(position).getCityCode());
            setResult(1, intent);
            finish();
        });

        // Nearby-POI pick; the city extra comes from the current city field, not from the POI
        // itself.
        aroundAdapter=new MyAddrAdapter(context, (view, position) -> {
            PoiItem poiItem=aroundAdapter.getList().get(position);
            Intent intent = new Intent();
            // Concatenating with an empty string turns each coordinate into a string such as
            // "30.5", so receivers read strings here just as they do on the other pick paths.
            intent.putExtra("latitude", poiItem.getLatLonPoint().getLatitude()+"");
            intent.putExtra("longitude", poiItem.getLatLonPoint().getLongitude()+"");
            intent.putExtra("name", poiItem.getTitle());
            intent.putExtra("city", city);
            intent.putExtra("code", poiItem.getCityCode());
            setResult(1, intent);
            finish();
        });

        myaddrRecycler.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        aroundRecycler.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        myaddrRecycler.setAdapter(myAdapter);
        aroundRecycler.setAdapter(aroundAdapter);

        // The geocoder is used only to turn a city name from a cityName event into coordinates.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

        // Each search emission with text asks for input tips limited to the current city; empty
        // text hides the tip list and shows the main scroll view again.
        addrSearchView.searchContentLiveData.observe(this, searchContent -> {

            if (!TextUtils.isEmpty(searchContent.content)){
                InputtipsQuery inputquery = new InputtipsQuery(searchContent.content, city);
                inputquery.setCityLimit(true);//限制在当前城市
                Inputtips inputTips = new Inputtips(context, inputquery);
                inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                    @Override
                    public void onGetInputtips(List<Tip> list, int i) {
                        LogUtils.logInfo("定位",new Gson().toJson(list));
                        List<LocationBean> bean = new ArrayList<>();
                        int size = list == null ? 0 : list.size();
                        if (list != null && !list.isEmpty()){
                            for (int j = 0;j<size;j++){
                                LocationBean addrBean = new LocationBean();
                                addrBean.setAddress(list.get(j).getAddress());
                                addrBean.setCityCode(list.get(j).getAdcode());
                                addrBean.setCity(city);
                                addrBean.setName(list.get(j).getName());
                                // Tips without a point are dropped, so bean can be shorter than
                                // list and click positions index bean. For example, three tips
                                // with one lacking a point give two rows; if every tip lacks a
                                // point, an empty list is shown and no toast appears.
                                if (list.get(j).getPoint()!=null){
                                    addrBean.setLatLng(list.get(j).getPoint().getLatitude());
                                    addrBean.setLontLng(list.get(j).getPoint().getLongitude());
                                    bean.add(addrBean);
                                }

                            }
                            rvSearch.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);
                            rvSearch.setLayoutManager(new LinearLayoutManager(context));
                            // A new adapter is built for every tip response and replaces the
                            // previous one on rvSearch.
                            RunNearAdapter runNearAdapter = new RunNearAdapter(R.layout.rv_item_near_location3, bean,searchContent.content);
                            rvSearch.setAdapter(runNearAdapter);
                            runNearAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                    // Returns the tapped tip, with its adcode as the code extra
                                    // and the current city field as the city.
                                    Intent intent = new Intent();
                                    intent.putExtra("name", bean.get(position).getName());
                                    intent.putExtra("latitude", bean.get(position).getLatLng()+"");
                                    intent.putExtra("longitude", bean.get(position).getLontLng()+"");
                                    intent.putExtra("city", city);
                                    intent.putExtra("code", bean.get(position).getCityCode());
                                    setResult(1, intent);
                                    finish();
                                }
                            });

                        } else {
                            // Reached when the tip list is null or empty.
                            ToastUtils.show(context,"暂无数据");
                            rvSearch.setVisibility(View.GONE);
                            scrollview.setVisibility(View.VISIBLE);
                        }

                    }
                });

                // The request runs asynchronously; its results arrive in onGetInputtips above.
                inputTips.requestInputtipsAsyn();
            }else {
                rvSearch.setVisibility(View.GONE);
                scrollview.setVisibility(View.VISIBLE);
            }

        });

    }

    /**
     * The location fields hold the last fix; city is also overwritten by a cityName event, while
     * code, lat and longt change only on a fix.
     */
    private LocationUtil locationUtil;
    private double longt;
    private double lat;
    private String city;
    private String code;

    /**
     * Set to "reLocation" by the re-locate button and never reset, so from then on every location
     * callback finishes the screen.
     */
    String type = "";
    /**
     * Requests a single location fix. The callback updates the city label and the stored fields,
     * shows the POI name of the fix, and starts a nearby search around it.
     */
    private void setLoacation() {
        locationUtil= new LocationUtil();
        locationUtil.isOnceLocation(true);
        locationUtil.setLocationCallBack((result, Lat, Longt, location) -> {
            LogUtils.logInfo("定位",new Gson().toJson(location));
            tvCity.setText(location.getCity());
            city = location.getCity();
            code=location.getAdCode();
            lat = Lat;
            longt = Longt;
            addrContent.setText(location.getPoiName());
            getPoiList(new com.amap.api.maps.model.LatLng(location.getLatitude(),location.getLongitude()));
            // Only after a re-locate tap does a fix return straight away, carrying its own
            // coordinates, POI name and adcode.
            if (type.equals("reLocation")){
                Intent intent = new Intent();
                intent.putExtra("latitude", location.getLatitude()+"");
                intent.putExtra("longitude", location.getLongitude()+"");
                intent.putExtra("name", location.getPoiName());
                intent.putExtra("city", city);
                intent.putExtra("code", location.getAdCode());
                setResult(1, intent);
                finish();
            }
        });

    }

    /**
     * Last page of nearby POIs; the rvSearch click listener set in onPoiSearched indexes into it.
     */
    private List<PoiItem> poiItems;

    //获取周边POI
    private void getPoiList(LatLng latLng) {
        //第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示所在城市或者城市区号
        PoiSearch.Query query = new PoiSearch.Query("", "", city);
        // The keyword and type are empty and only one search is sent, so at most 20 POIs are
        // requested, limited by the city field and by a circular bound of radius 100000 around the
        // given point.
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        //构造 PoiSearch 对象，并设置监听
        PoiSearch poiSearch = new PoiSearch(this, query);
        Log.e("latitude","latitude===="+latLng.latitude);
        //以给定位置为中心，设置查询范围
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude),100000));
        // Results are delivered to onPoiSearched on this activity.
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void initLoad() {
        locationUtil.startLocate(context);
    }

    /**
     * myAdapter shows saved addresses (possibly only the first five); aroundAdapter shows the last
     * nearby POI page.
     */
    MyAddrAdapter2 myAdapter;
    MyAddrAdapter aroundAdapter;
    @BindView(R.id.myaddrRecycler)
    RecyclerView myaddrRecycler;
    @BindView(R.id.aroundRecycler)
    RecyclerView aroundRecycler;
    @BindView(R.id.moreAddrText)
    TextView moreAddrText;
    @BindView(R.id.moreaddrIcon)
    ImageView moreaddrIcon;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;
    @BindView(R.id.city)
    TextView tvCity;
    @BindView(R.id.addrSearchView)
    CommonSearchView addrSearchView;
    @BindView(R.id.scrollview)
    ScrollView scrollview;

    /**
     * Fetches all saved addresses and keeps only those with a latitude. Because it runs from
     * onResume, it also reloads after returning from the add-address screen.
     */
    private void getMyAddr(){

        RetrofitManager.sendGetRequest(Constant.QUERYALLADDRESS, MyAddressBean.class, new RetrofitManager.AbstractResultHandler<MyAddressBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(MyAddressBean myAddressBean) {
                // Any code other than 1 leaves the current list and the toggle untouched.
                if (myAddressBean.getCode()==1){
                    // Cleared before refilling so that repeated resumes do not add the same
                    // entries twice.
                    myAddresses.clear();
                    for (MyAddressBean.Data data:myAddressBean.getData()
                    ) {

                        // Entries without a latitude are skipped. For example, seven returned with
                        // two lacking a latitude leaves five, which is not more than five, so the
                        // toggle stays hidden and all five are shown.
                        if (!TextUtils.isEmpty(data.getLatitude())) {
                            myAddresses.add(data);
                        }
                    }
                    // More than 5 usable addresses shows the expand toggle and starts collapsed.
                    if (myAddresses != null && myAddresses.size() > 5) {
                        moreAddrText.setVisibility(View.VISIBLE);
                        moreaddrIcon.setVisibility(View.VISIBLE);
                        showLessData();
                    } else {
                        moreAddrText.setVisibility(View.GONE);
                        moreaddrIcon.setVisibility(View.GONE);
                        // Five or fewer usable addresses are shown in full.
                        myAdapter.setDatas(myAddresses);
                    }
                }
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    /**
     * Copies up to the first five entries into a new list, so myAddresses keeps the full set; for
     * example, eight addresses show indices 0 to 4.
     */
    private void showLessData() {
        List<MyAddressBean.Data> listData=new ArrayList<>();
        for (int i=0; i<myAddresses.size();i++){
            if (i<5){
                listData.add(myAddresses.get(i));
            }
        }
        myAdapter.setDatas(listData);
    }

    /**
     * Full list of saved addresses that have a latitude; the adapter receives either this list or
     * a five-item copy of it.
     */
    List<MyAddressBean.Data> myAddresses=new ArrayList<>();
    @Override
    protected void onResume() {
        super.onResume();
        getMyAddr();
    }

    private GeocodeSearch geocoderSearch;

    /**
     * Whether the full saved-address list is currently expanded; the expand toggle flips it.
     */
    private boolean showingMore=false;
    @OnClick({R.id.moreAddrText,R.id.moreaddrIcon,R.id.right_btn,R.id.rlBack,R.id.city,R.id.addrContent,R.id.reLocation})
    public void onClick(View v){

        switch (v.getId()){
            // Returns the current fix. Before the first fix, lat and longt are still 0.0, so the
            // extras read "0.0" and code is null.
            case R.id.addrContent:
                Intent intent = new Intent();
                intent.putExtra("latitude", lat+"");
                intent.putExtra("longitude", longt+"");
                intent.putExtra("name", addrContent.getText().toString());
                intent.putExtra("city", city);
                intent.putExtra("code", code);
                setResult(1, intent);
                finish();
                break;
            // Opened without a result; a city change reaches this screen only through the cityName
            // event handled in onMessageEvent.
            case R.id.city:
                startActivity(new Intent(context,SelectCityActivity.class));
                break;
            case R.id.moreAddrText:
            case R.id.moreaddrIcon:
                //全部地址
                if (showingMore){
                    showingMore=false;
                    showLessData();
                    moreaddrIcon.animate().rotation(0.0f);
                    moreAddrText.setText("展开更多地址");
                }else {
                    showingMore=true;
                    myAdapter.setDatas(myAddresses);
                    moreaddrIcon.animate().rotation(-180.0f);
                    moreAddrText.setText("收起更多地址");
                }

                break;
            case R.id.right_btn:
                // After an address is added, the reload happens in onResume when this screen
                // returns to the foreground.
                startActivity(new Intent(context,MyAddressAddActivity.class).putExtra("goBack","no").putExtra("type","no"));
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.reLocation:
                // The flag must be set before locating so that the next callback returns the new
                // fix and finishes.
                type="reLocation";
                locationUtil.startLocate(context);
                break;
                default:
                    break;

        }
    }


    /**
     * Runs on the main thread. A cityName event updates the label and the city field at once, and
     * the coordinates come later through onGeocodeSearched; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent result) {

        Log.e("arround","event==="+result.getType());
        switch (result.getType()){
            case "cityName":
                GeocodeQuery query = new GeocodeQuery(result.getContect(), "30000");
                geocoderSearch.getFromLocationNameAsyn(query);
                tvCity.setText(result.getContect());
                // city is set before the geocode answer arrives, so the POI search started from
                // onGeocodeSearched, and later input tips, are already limited to the new city.
                city = result.getContect();
                break;
            default:break;

        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

        // Other codes are ignored with no message.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                Log.e("rCode", "result======"+geocodeResult.getGeocodeAddressList().size());

                GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                if (geocodeAddress != null) {
                    getPoiList(new com.amap.api.maps.model.LatLng(geocodeAddress.getLatLonPoint().getLatitude(),geocodeAddress.getLatLonPoint().getLongitude()));
                }

            } else {
                // Shown only when the search succeeded but found no address.
                ToastUtils.show(context,"未搜索到地址");
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_busiselectaddr;
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        if (resultCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索POI的结果
                List<PoiItem> pois = poiResult.getPois();
                poiItems = pois;
                aroundAdapter.setDatas((ArrayList<PoiItem>)pois);
                NewNearPoiNameAdapter  runNearAdapter = new NewNearPoiNameAdapter(R.layout.rv_item_near_location, poiItems);
                rvSearch.setAdapter(runNearAdapter);
                runNearAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        Intent intent = new Intent();
                        intent.putExtra("latitude", ""+poiItems.get(position).getLatLonPoint().getLatitude());
                        intent.putExtra("longitude", ""+poiItems.get(position).getLatLonPoint().getLongitude());
                        intent.putExtra("name", poiItems.get(position).getTitle());
                        // Unlike the nearby-list pick, this path returns the city name of the POI
                        // itself.
                        intent.putExtra("city", poiItems.get(position).getCityName());
                        intent.putExtra("code", poiItems.get(position).getCityCode());
                        setResult(1, intent);
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
