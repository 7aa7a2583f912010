/*
 * Shows a business home screen: a header with search, a category grid, two feature tiles and a row
 * of tabs, above a paged two-column list of stores near the user. A position comes from one-shot
 * device location, or from an IP lookup if that fails, or from an address the user picks. Each
 * source saves latitude, longitude, city and adCode in SpUtils, sets latLng, resets to page 1 and
 * calls requestData. requestData posts the current tab's type, position and page, and appends
 * results to the list shared with the adapter. A list generation counter drops responses that a
 * newer page-1 request has replaced.
 */
package com.milelix.junbanpt.module.business.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragmentNow;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.base.PublishConstant;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.arround.LableMainActivity;
import com.milelix.junbanpt.module.business.activity.BusiSelectAddrActivity;
import com.milelix.junbanpt.module.business.activity.BusinessDetailActivity;
import com.milelix.junbanpt.module.business.activity.FoodHomeActivity;
import com.milelix.junbanpt.module.business.activity.FoodSearchActivity;
import com.milelix.junbanpt.module.business.activity.HealthDataActivity;
import com.milelix.junbanpt.module.business.activity.HealthMainActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.HairdressDetailActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.HairdressMainActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.MarkerMainActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.MarketMenuActivity;
import com.milelix.junbanpt.module.business.adapter.BusiHomeAdapter;
import com.milelix.junbanpt.module.business.adapter.BusiHomeMiddleMenuAdapter;
import com.milelix.junbanpt.module.business.adapter.BusiHomeTabbarAdapter;
import com.milelix.junbanpt.module.business.adapter.BusiHomeTopMenuAdapter;
import com.milelix.junbanpt.module.business.bean.BusiHomeMiddleMenuBean;
import com.milelix.junbanpt.module.business.bean.BusiHomeStoreListBean;
import com.milelix.junbanpt.module.business.bean.BusiHomeStoreResultBean;
import com.milelix.junbanpt.module.business.bean.BusiHomeTabbarBean;
import com.milelix.junbanpt.module.business.bean.BusiHomeTopMenuBean;
import com.milelix.junbanpt.module.business.bean.HealthDetailBean;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.netphone.bean.MessageTypeListBean;
import com.milelix.junbanpt.module.netphone.bean.MessageTypeListResultBean;
import com.milelix.junbanpt.module.retirement.RetirementActivity;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BusiHomeFragment extends BaseFragmentNow {

    /**
     * Backing list of stores, passed to BusiHomeAdapter when it is built. requestData clears it
     * for page 1, appends to it for later pages, then notifies the adapter, so item clicks index
     * into this same list.
     */
    private List<BusiHomeStoreListBean> message = new ArrayList<>();

    private BusiHomeAdapter homeListAdapter;

    private RecyclerView topMenuRecycler;
    private LinearLayout ll_search;
    private RecyclerView middleMenuRecycler;
    private RecyclerView tabRecycler;

    private BusiHomeTabbarAdapter tabbarAdapter;

    /**
     * Header data lists; each bean carries its own click listener, and the adapters only report a
     * position that is looked up back in these lists.
     */
    private List<BusiHomeTopMenuBean> topMenuDatas;
    private List<BusiHomeMiddleMenuBean> middleMenuDatas;
    private List<BusiHomeTabbarBean> tabbarDatas;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.smart)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.addrContent)
    TextView addrContent;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.ring)
    ImageView ring;

    @BindView(R.id.messageCount)
    TextView messageCount;

    /**
     * One-based page of the store list. Load-more raises it; a tab change or a new position sets
     * it back to 1. A failed later-page request winds it back.
     */
    private int pageIndex = 1;
    /**
     * Bumped on every page-1 request. A response whose captured value no longer matches was sent
     * for an older list and is ignored.
     */
    private int listGeneration = 0;
    //1精选 2附近 3美食 4超市
    private String type = "1";
    /**
     * Header view handed to init and kept so initHeadView can find the search box and the three
     * header recyclers in it.
     */
    private View headView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_busihome;
    }

    /**
     * Wires the title bar, builds the header, then the store list and its refresh footer, and asks
     * for the unread message count. No store request is sent here; that waits for loadData to get
     * a position.
     */
    @Override
    public void init(View headView) {
        this.headView = headView;
        // Shows the last saved city until a fresh location replaces it; empty on first run.
        tv_title.setText(SpUtils.getString(getActivity(), "city", ""));
        rlBack.setOnClickListener(view -> {
            getActivity().finish();
        });
        ring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a "changeSelect2" event for whoever listens on the default bus, then
                // closes the hosting activity.
                EventBus.getDefault().post(new MsgEvent("changeSelect2", ""));
                getActivity().finish();
            }
        });

        // Header recyclers must exist before the tab listener can call requestData.
        initHeadView();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        StaggeredGridLayoutManager stagLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(stagLayoutManager);
        // A tap reads the store at the tapped position from message and fetches its details before
        // choosing a screen, since the list item alone does not say which detail screen fits.
        homeListAdapter = new BusiHomeAdapter(message, getActivity(), new BusiHomeAdapter.OrderEditListener() {
            @Override
            public void onItem(int position) {
                final BusiHomeStoreListBean item = message.get(position);
                // The saved user coordinates go along with the store id; they are empty strings if
                // no position has been saved yet.
                RetrofitManager.sendGetRequest(CommonService.getBusiDetailInfo + "?companyId=" + message.get(position).store_id +
                                "&userLatitude=" + SpUtils.getString(getContext(), "latitude", "") +
                                "&userLongitude=" + SpUtils.getString(getContext(), "longitude", "")
                        , new TypeToken<BaseRequestResult<StoreDetailBean>>() {
                        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(getContext()) {
                            @Override
                            public void onBeforeResult() {

                            }

                            @Override
                            public void onAfterFailure() {

                            }

                            @Override
                            public void onResult(BaseRequestResult<StoreDetailBean> result) {
                                // Nothing opens unless code is 1. bizType 12 and 14 open the
                                // market menu, and 13, 15, 16 and 17 open the service detail
                                // screen, each with its own label. These are the same codes the
                                // top menu passes to its list screens.
                                if (1 == result.code) {
                                    if (result.data.getBizType().equals("12")) {
                                        //超市
                                        MarketMenuActivity.start(getContext(), item.store_id, item.getStore_name(), "超市/便利店", result.data.getBizType());
                                    } else if (result.data.getBizType().equals("13")) {
                                        //美容美发
                                        HairdressDetailActivity.start(getContext(), item.store_id, result.data.getBizType(), "美容美发");
                                    } else if (result.data.getBizType().equals("14")) {
                                        //日杂百货
                                        MarketMenuActivity.start(getContext(), item.store_id, item.getStore_name(), "日杂百货", result.data.getBizType());
                                    } else if (result.data.getBizType().equals("16")) {
                                        //养生按摩
                                        HairdressDetailActivity.start(getContext(), item.store_id, result.data.getBizType(), "养生按摩");
                                    } else if (result.data.getBizType().equals("15")) {
                                        //洗浴汗蒸
                                        HairdressDetailActivity.start(getContext(), item.store_id, result.data.getBizType(), "洗浴汗蒸");
                                    } else if (result.data.getBizType().equals("17")) {
                                        //休闲娱乐
                                        HairdressDetailActivity.start(getContext(), item.store_id, result.data.getBizType(), "休闲娱乐");
                                    } else {
                                        // Any other bizType, including one with no matching
                                        // branch, gets the general business detail screen.
                                        BusinessDetailActivity.start(getContext(), item.store_id);
                                    }

                                }
                            }
                        }
                );

            }
        });
        recyclerView.setAdapter(homeListAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getActivity()));
        refreshLayout.setRefreshFooter(new MyFooterView(getActivity()));

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raises the page before the request, so requestData captures the new page;
                // onAfterFailure lowers it again if that page fails.
                pageIndex++;
                requestData();
                if (refreshLayout != null) {
                    // The footer is released at once rather than when the response arrives, so the
                    // spinner does not wait on the network.
                    refreshLayout.finishLoadMore();
                }
            }
        });
        addrContent.setOnClickListener(view -> {
            // Opens the address picker from this fragment so its result comes back to
            // onActivityResult below.
            BusiSelectAddrActivity.start(this);
        });


        getMessageCount();
    }

    /**
     * Fetches the message type list and shows its total count on the bell badge. A missing data
     * object, or an activity that is finishing, leaves the badge unchanged.
     */
    public void getMessageCount() {
        RetrofitManager.sendGetRequest(Constant.QUERYMESSAGETYPELIST, MessageTypeListResultBean.class, new RetrofitManager.AbstractResultHandler<MessageTypeListResultBean>(getActivity()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(MessageTypeListResultBean result) {
                MessageTypeListBean bean = result.getData();
                FragmentActivity activity = getActivity();
                Objects.requireNonNull(activity);
                if (!activity.isFinishing() && bean != null) {
                    int count = bean.getCount();
                    // Zero or a negative count hides the badge. Larger counts show as text capped
                    // at "99+": 5 shows "5", 150 shows "99+".
                    if (count < 1) {
                        messageCount.setVisibility(View.GONE);
                    } else {
                        messageCount.setVisibility(View.VISIBLE);
                        messageCount.setText(String.valueOf(count > 99 ? "99+" : count));
                    }
                }
            }
        });
    }

    /**
     * Finds the header views, makes the search box open food search, then fills the top grid,
     * middle tiles and tabs, in that order.
     */
    private void initHeadView() {
        topMenuRecycler = headView.findViewById(R.id.topRecycler);
        ll_search = headView.findViewById(R.id.ll_search);
        middleMenuRecycler = headView.findViewById(R.id.middleRecycler);
        tabRecycler = headView.findViewById(R.id.tabbarRecycler);
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens only after a position has been saved, since it needs adCode and the
                // stored coordinates.
                if (!TextUtils.isEmpty(SpUtils.getString(getActivity(), "adCode", "") )) {
                    // Passes two codes cut from adCode: the first two digits plus "0000" and the
                    // first four plus "00". For example "123456" gives "120000" and "123400".
                    FoodSearchActivity.start(getContext(), Double.parseDouble(SpUtils.getString(getActivity(), "latitude", "")),
                            Double.parseDouble(SpUtils.getString(getActivity(), "longitude", "")), SpUtils.getString(getActivity(), "adCode", "").substring(0, 2) + "0000", SpUtils.getString(getActivity(), "adCode", "").substring(0, 4) + "00", "美食",false);
                }
            }
        });
        initTopMenu();
        initMiddleMenu();
        initTabMenu();
    }

    /**
     * Four-column grid. Each tap forwards to the click listener stored in the bean at that
     * position.
     */
    private void initTopMenu() {
        topMenuRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false));
        BusiHomeTopMenuAdapter topMenuAdapter = new BusiHomeTopMenuAdapter(getContext(), (view, position) -> {
            topMenuDatas.get(position).getClickListener().onClick(view);
        });
        topMenuRecycler.setAdapter(topMenuAdapter);
        // The bean list is built before setDatas so the adapter never gets a null list.
        initTopMenuDatas();
        topMenuAdapter.setDatas(topMenuDatas);
    }

    /**
     * 顶部图标初始化
     */
    private void initTopMenuDatas() {
        // Seven entries, each guarded by isDoubleClick so a fast second tap does nothing. The
        // first always opens food home.
        topMenuDatas = new ArrayList<BusiHomeTopMenuBean>() {
            {
                add(new BusiHomeTopMenuBean(R.drawable.icon_busihome_food, "美食", view -> {
                    if (!BaseFragmentNow.isDoubleClick()) {
                        FoodHomeActivity.start(getContext());
                    }
                }));
                add(new BusiHomeTopMenuBean(R.drawable.icon_busihome_market, "超市/便利店", view -> {
                    if (!BaseFragmentNow.isDoubleClick()) {
                        // With PublishConstant.typeC set, a category opens its own list screen
                        // with a bizType code. Otherwise it opens LableMainActivity with the
                        // category label as name and tname and the saved city as cityName. The
                        // other category entries below follow the same pattern.
                        if (PublishConstant.typeC) {
                            MarkerMainActivity.start(getActivity(), "超市/便利店", "12");
                        } else {
                            Intent intent = new Intent(getActivity(), LableMainActivity.class);
                            intent.putExtra("name", "超市/便利店");
                            intent.putExtra("tname", "超市/便利店");
                            intent.putExtra("cityName", SpUtils.getString(getActivity(), "city", ""));
                            startActivity(intent);
                        }
                    }
                }));
                add(new BusiHomeTopMenuBean(R.drawable.icon_busihome_hotel, "日杂百货", view -> {
                    if (!BaseFragmentNow.isDoubleClick()) {
                        if (PublishConstant.typeC) {
                            MarkerMainActivity.start(getActivity(), "日杂百货", "14");
                        } else {
                            Intent intent = new Intent(getActivity(), LableMainActivity.class);
                            intent.putExtra("name", "日杂百货");
                            intent.putExtra("tname", "日杂百货");
                            intent.putExtra("cityName", SpUtils.getString(getActivity(), "city", ""));
                            startActivity(intent);
                        }
                    }
                }));
                add(new BusiHomeTopMenuBean(R.drawable.icon_busihome_health, "养生按摩", view -> {
                    if (!BaseFragmentNow.isDoubleClick()) {
                        if (PublishConstant.typeC) {
                            HairdressMainActivity.start(getActivity(), "16", "养生按摩");
                        } else {
                            Intent intent = new Intent(getActivity(), LableMainActivity.class);
                            intent.putExtra("name", "养生按摩");
                            intent.putExtra("tname", "养生按摩");
                            intent.putExtra("cityName", SpUtils.getString(getActivity(), "city", ""));
                            startActivity(intent);
                        }
                    }
                }));
                add(new BusiHomeTopMenuBean(R.drawable.icon_busihome_wash, "洗浴汗蒸", view -> {
                    if (!BaseFragmentNow.isDoubleClick()) {
                        if (PublishConstant.typeC) {
                            HairdressMainActivity.start(getActivity(), "15", "洗浴汗蒸");
                        } else {
                            Intent intent = new Intent(getActivity(), LableMainActivity.class);
                            intent.putExtra("name", "洗浴汗蒸");
                            intent.putExtra("tname", "洗浴汗蒸");
                            intent.putExtra("cityName", SpUtils.getString(getActivity(), "city", ""));
                            startActivity(intent);
                        }
                    }
                }));
                add(new BusiHomeTopMenuBean(R.drawable.icon_busihome_play, "休闲娱乐", view -> {
                    if (!BaseFragmentNow.isDoubleClick()) {
                        if (PublishConstant.typeC) {
                            HairdressMainActivity.start(getActivity(), "17", "休闲娱乐");
                        } else {
                            Intent intent = new Intent(getActivity(), LableMainActivity.class);
                            intent.putExtra("name", "休闲娱乐");
                            intent.putExtra("tname", "休闲娱乐");
                            intent.putExtra("cityName", SpUtils.getString(getActivity(), "city", ""));
                            startActivity(intent);
                        }
                    }
                }));
                add(new BusiHomeTopMenuBean(R.drawable.icon_busihome_beauty, "美容美发", view -> {
                    if (!BaseFragmentNow.isDoubleClick()) {
                        if (PublishConstant.typeC) {
                            HairdressMainActivity.start(getActivity(), "13", "美容美发");
                        } else {
                            Intent intent = new Intent(getActivity(), LableMainActivity.class);
                            intent.putExtra("name", "美容美发");
                            intent.putExtra("tname", "美容美发");
                            intent.putExtra("cityName", SpUtils.getString(getActivity(), "city", ""));
                            startActivity(intent);
                        }
                    }
                }));

            }
        };
    }

    /**
     * 中间菜单
     */
    private void initMiddleMenu() {
        middleMenuRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));
        BusiHomeMiddleMenuAdapter middleMenuAdapter = new BusiHomeMiddleMenuAdapter(getContext(), (view, position) -> {
            middleMenuDatas.get(position).getClickListener().onClick(view);
        });
        middleMenuRecycler.setAdapter(middleMenuAdapter);
        initMiddleMenuDatas();
        middleMenuAdapter.setDatas(middleMenuDatas);
    }

    /**
     * Two tiles. Healthy eating checks the health record first through getHealth; the other opens
     * the retirement screen directly.
     */
    private void initMiddleMenuDatas() {
        middleMenuDatas = new ArrayList<BusiHomeMiddleMenuBean>() {
            {
                add(new BusiHomeMiddleMenuBean(R.drawable.icon_busihome_healtheat, "健康膳食", "科学食疗", view -> {
                    if (!BaseFragmentNow.isDoubleClick()) {
                        getHealth();
                    }
                }));
                add(new BusiHomeMiddleMenuBean(R.drawable.icon_busihome_oldbi, "养老币", "兑换惊喜", view -> {
                    if (!BaseFragmentNow.isDoubleClick()) {
                        startActivity(new Intent(getContext(), RetirementActivity.class));
                    }
                }));
            }
        };
    }

    /**
     * tabbar菜单初始化
     */
    private void initTabMenu() {
        // Horizontal tab row. Selecting a tab highlights it, maps its label to the request type,
        // and reloads from page 1.
        tabRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tabbarAdapter = new BusiHomeTabbarAdapter(getContext(), (view, selectPosition) -> {
            BusiHomeTabbarBean tabbarBean = tabbarDatas.get(selectPosition);
            // The adapter's selected index is set directly and the whole row redrawn, so only the
            // tapped tab shows as selected.
            tabbarAdapter.selectPosition = selectPosition;
            tabbarAdapter.notifyDataSetChanged();
            // Labels map to types 1, 2 and 4; every other label, including the food tab, falls
            // through to type 3.
            if (tabbarDatas.get(selectPosition).getLabel().equals("精选")) {
                type = "1";
            } else if (tabbarDatas.get(selectPosition).getLabel().equals("附近")) {
                type = "2";
            } else if (tabbarDatas.get(selectPosition).getLabel().equals("超市")) {
                type = "4";
            } else {
                type = "3";
            }
            // Page 1 also bumps the list generation in requestData, so late responses for the
            // previous tab are dropped.
            pageIndex = 1;
            requestData();
        });
        initTabMenuDatas();
        tabRecycler.setAdapter(tabbarAdapter);
        tabbarAdapter.setDatas(tabbarDatas);
    }

    /**
     * All four tabs carry the same first field; only the label decides the request type.
     */
    private void initTabMenuDatas() {
        tabbarDatas = new ArrayList<BusiHomeTabbarBean>() {
            {
                add(new BusiHomeTabbarBean("1", "精选"));
                add(new BusiHomeTabbarBean("1", "附近"));
                add(new BusiHomeTabbarBean("1", "美食"));
                add(new BusiHomeTabbarBean("1", "超市"));
            }
        };
    }

    /**
     * Shows the last saved address, then starts a one-shot location. Success and failure both end
     * in requestData with page 1, through different paths.
     */
    @Override
    public void loadData() {
        addrContent.setText(SpUtils.getString(getActivity(), "foodAddress", ""));
        locationUtil = new LocationUtil();
        //是否只定位一次
        locationUtil.isOnceLocation(true);
        //定位的回调方法
        locationUtil.setLocationCallBack((address, latitude, longitude, location) -> {
            // Saves the fix to SpUtils first, so item taps, search and later launches see the same
            // position as this list.
            LogUtils.e("====retrofit_location", address + "====" + latitude + "," + longitude + "====" + new Gson().toJson(location));
            SpUtils.put(getActivity(), "latitude", "" + latitude);
            SpUtils.put(getActivity(), "longitude", "" + longitude);
            SpUtils.put(getActivity(), "adCode", location.getAdCode());
            SpUtils.put(getActivity(), "city", location.getCity());
            SpUtils.put(getActivity(), "foodAddress", location.getPoiName());
            addrContent.setText(location.getPoiName());
            // Drops the last character of the city name for the title; a three-character name
            // shows as its first two.
            tv_title.setText(location.getCity().substring(0, location.getCity().length() - 1));
            LogUtils.e("====getCity1", location.getCity().substring(0, location.getCity().length() - 1));
            // The list cannot load until latLng is set; requestData returns early while it is
            // null.
            latLng = new LatLng(latitude, longitude);
            pageIndex = 1;
            requestData();
        });
        locationUtil.setLocationFailCallBack(new LocationUtil.ILocationFailCallBack() {
            @Override
            public void failcallBack(int errorCode) {
                // With no device fix, the position is guessed from the public IP address instead.
                getCityName();
            }
        });
        //这一步便是开始定位了
        locationUtil.startLocate(getContext());
    }

    /**
     * Two chained calls. The first gets this device's public IP as plain text; the second asks the
     * map provider's IP endpoint for that IP's city and location. The result is saved and the list
     * reloads like a device fix.
     */
    private void getCityName() {
        OkGo.<String>get("http://ifconfig.me/ip").tag(this).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                Log.e("success========", "success========" + response.body());
                // The tag is the inner callback object, not the fragment, so cancelling by the
                // fragment's tag would not reach this request.
                OkGo.<String>post("https://restapi.amap.com/v5/ip?key=YOUR_AMAP_KEY&ip=" + response.body() + "&type=4").tag(this).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("====success", "success========" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String cityname = jsonObject.getString("city");
                            String location = jsonObject.getString("location");
                            // The location string is split on a comma: the second part is saved as
                            // latitude and the first as longitude. For example "116.4,39.9" gives
                            // latitude 39.9 and longitude 116.4.
                            SpUtils.put(getActivity(), "latitude", "" + location.split(",")[1]);
                            SpUtils.put(getActivity(), "longitude", "" + location.split(",")[0]);
                            // adCode is set to a fixed value here instead of one from the lookup,
                            // so search builds its region codes from that value.
                            SpUtils.put(getActivity(), "adCode", "220000");
                            SpUtils.put(getActivity(), "city", cityname);
                            tv_title.setText(cityname.substring(0, cityname.length() - 1));
                            LogUtils.e("====getCity2", cityname.substring(0, cityname.length() - 1));
                            // Same split as above. A JSON field that is absent ends in the catch
                            // and leaves latLng unchanged.
                            latLng = new LatLng(Double.parseDouble(location.split(",")[1]), Double.parseDouble(location.split(",")[0]));
                            pageIndex = 1;
                            requestData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
            }
        });

    }

    //健康膳食
    private void getHealth() {
        // Asks for the user's health record. With code 1, an existing record opens the data screen
        // and no record opens the main health screen; any other code opens nothing.
        RetrofitManager.sendGetRequest(CommonService.detailHealthRecord, HealthDetailBean.class, new RetrofitManager.AbstractResultHandler<HealthDetailBean>(getActivity()) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(HealthDetailBean result) {
                if (1 == result.getCode()) {
                    if (result.getData() != null) {
                        startActivity(new Intent(getActivity(), HealthDataActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), HealthMainActivity.class));
                    }
                }
            }
        });
    }

    /**
     * Last known position for list requests; null until a location, IP lookup or picked address
     * sets it.
     */
    private LatLng latLng;
    private LocationUtil locationUtil;

    /**
     * Builds the store-list request for the current tab, position and page. A response replaces
     * the list on page 1 and appends to it on later pages.
     */
    public void requestData() {
        // no position known yet, nothing to request
        if (latLng == null) {
            return;
        }
        // Page and generation are copied into finals so the callback judges its response by the
        // state when it was sent, not by later changes.
        final int requestPage = pageIndex;
        if (requestPage == 1) {
            // Only a page-1 request starts a new list; a later-page request shares the generation
            // of the list it extends.
            listGeneration++;
        }
        final int requestGeneration = listGeneration;
        // Ten stores per page. userID comes from saved prefs and is empty if none is stored.
        Map map = new HashMap();
        map.put("userID", SpUtils.get(getContext(), "userId", ""));
        map.put("new_user", true);
        map.put("lo", latLng.longitude);
        map.put("la", latLng.latitude);
        map.put("page", pageIndex);
        map.put("PageSize", 10);
        String requestName = "";

        // Each tab type selects a different endpoint; the shared parameters and response type stay
        // the same.
        if (type.equals("1")) {
            requestName = CommonService.getBusiHome;
        } else if (type.equals("2")) {
            requestName = CommonService.recNearby;
        } else if (type.equals("3")) {
            requestName = CommonService.recFood;
        } else if (type.equals("4")) {
            requestName = CommonService.recMarket;
        }

        RetrofitManager.sendPostRequestJson(requestName, map, new TypeToken<BaseRequestResult<BusiHomeStoreResultBean>>() {
                }.getType()

                , new RetrofitManager.AbstractResultHandler<BaseRequestResult<BusiHomeStoreResultBean>>(getContext()) {

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult<BusiHomeStoreResultBean> result) {
                        // Example: page 2 of the first tab is sent with generation 3, then the
                        // user switches tabs, which sends page 1 with generation 4. The late
                        // page-2 reply sees 3 != 4 and is ignored.
                        if (result.code == 1) {
                            // The page is taken from when the request was sent. A response is
                            // dropped once a newer page-1 request has been sent since.
                            if (requestGeneration != listGeneration) {
                                return;
                            }
                            // Clearing only on a live page-1 reply keeps the old list visible
                            // until the new one arrives.
                            if (requestPage == 1) {
                                message.clear();
                            }
                            // Stores are appended in server order; nothing here removes duplicates
                            // across pages.
                            message.addAll(result.data.stores);
                            homeListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        LogUtils.i("retrofit_result", "失败");
                        // Rolls back only a later page that is still current. If load-more for
                        // page 3 fails, pageIndex goes back to 2 so the next load retries page 3.
                        // If a tab change has reset the page to 1 meanwhile, it is left alone.
                        if (requestPage > 1 && pageIndex == requestPage) pageIndex--;
                    }
                }

        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the address picker's reply: the checked request code plus result code 1. Picked
        // coordinates, code and city replace the saved ones, and the list reloads from page 1.
        if (requestCode == 0x7e7 && resultCode == 1) {
            String address = data.getStringExtra("name");
            SpUtils.put(getActivity(), "latitude", data.getStringExtra("latitude"));
            SpUtils.put(getActivity(), "longitude", data.getStringExtra("longitude"));
            SpUtils.put(getActivity(), "adCode", data.getStringExtra("code"));
            SpUtils.put(getActivity(), "city", data.getStringExtra("city"));
            // The address and title labels are updated only while the views are still bound.
            if (addrContent != null) {
                addrContent.setText(address);
                tv_title.setText(SpUtils.getString(getActivity(), "city", ""));
                LogUtils.e("====getCity3", SpUtils.getString(getActivity(), "city", ""));
            }
            // Coordinates come back as strings and are parsed here; the picked point becomes the
            // new position for requestData.
            latLng = new LatLng(Double.valueOf(data.getStringExtra("latitude")), Double.valueOf(data.getStringExtra("longitude")));
            pageIndex = 1;
            requestData();
        }

    }


}
