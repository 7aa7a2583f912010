/*
 * Loads the user's cart grouped by store and splits it into two lists. The main list holds stores
 * whose businessStatus is not 1 and whose distributionScopeFlag is 1, showing their on-shelf
 * items. A collapsible second list holds every other store, plus any main-group store that has
 * sold-out items, showing only sold-out items. loadData2 fetches the cart and deep-copies it, so
 * each list can null a different item list on its own store objects, then hands both results to
 * two BusiCarAdapter instances. In edit mode, per-item checks, the select-all icon and the delete
 * button all read and write the selected flags on those beans, and a successful delete reloads
 * both lists; an EventBus subscription also reloads the cart when a refresh message arrives.
 */
package com.milelix.junbanpt.module.business.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragmentNow;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.utils.LocationUtil;
import com.milelix.junbanpt.module.business.activity.BusinessDetailActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.HairdressDetailActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.MarketMenuActivity;
import com.milelix.junbanpt.module.business.adapter.BusiCarAdapter;
import com.milelix.junbanpt.module.business.adapter.BusiCarFoodAdapter;
import com.milelix.junbanpt.module.business.bean.BusiCarListBean;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.business.view.ParentRecyclerView;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusiCarTabTakeoutFragment extends BaseFragmentNow {
    @BindView(R.id.selectAll)
    ImageView selectAll;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.selectAllGroup)
    Group selectAllGroup;
    @BindView(R.id.recycler)
    ParentRecyclerView recycler;
    @BindView(R.id.outTimeRecycler)
    RecyclerView outTimeRecycler;
    @BindView(R.id.moreGroup)
    Group more;
    @BindView(R.id.outTimeTitle)
    TextView outTimeTitle;
    @BindView(R.id.nestScroll)
    NestedScrollView nestScroll;
    public BusiCarAdapter adapter;
    private View footView;
    private LocationUtil locationUtil;
    private double lat, longt;
    /**
     * True while the second list is shown and the arrow sits at -180 degrees; both toggle
     * listeners and loadData2 keep these three in step.
     */
    private boolean isExpand = true;//展开折叠
    /**
     * Raw cart beans from the last successful response; the filter loop changes them in place,
     * nulling the sold-out list of stores that go to the main list.
     */
    List<BusiCarListBean> datas1 = new ArrayList<>();//数据
    /**
     * Serialized deep copy of the same response, so nulling on-shelf lists on these beans leaves
     * the beans in datas1 untouched.
     */
    List<BusiCarListBean> outTimeDatas1 = new ArrayList<>();//数据
    /**
     * Stores shown in the second list; delete, select-all and updateSelectAll walk this list
     * directly rather than asking outTimeAdapter for its list.
     */
    List<BusiCarListBean> outTimeDatas = new ArrayList<>();//数据
    private BusiCarAdapter outTimeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.item_busicarfragment2;
    }

    @Override
    public void init(View view) {
        //点击展开折叠
        outTimeTitle.setOnClickListener(v->{
            // Collapsing hides the second list and turns the arrow back to 0; expanding reverses
            // both.
            if (isExpand){
                isExpand = false;
                outTimeRecycler.setVisibility(View.GONE);
                arrow.animate().rotation(0);
            }else {
                isExpand = true;
                outTimeRecycler.setVisibility(View.VISIBLE);
                arrow.animate().rotation(-180);
                // Posted so the scroll to the bottom runs after the visibility change has taken
                // effect, bringing the newly shown list into view.
                nestScroll.post(new Runnable() {
                    @Override
                    public void run() {
// 滚动到底部
                        nestScroll.fullScroll(View.FOCUS_DOWN);
                    }
                });

            }
        });
        // Same toggle as the title, but expanding here does not scroll to the bottom.
        arrow.setOnClickListener(v->{
            if (isExpand){
                isExpand = false;
                outTimeRecycler.setVisibility(View.GONE);
                arrow.animate().rotation(0);
            }else {
                isExpand = true;
                outTimeRecycler.setVisibility(View.VISIBLE);
                arrow.animate().rotation(-180);
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Tapping a store fetches its detail using the stored user latitude and longitude, and the
        // bizType in the reply picks which screen to open.
        adapter = new BusiCarAdapter(getContext(),(v, position) -> {
            BusiCarListBean car = adapter.getList().get(position);
            RetrofitManager.sendGetRequest(CommonService.getBusiDetailInfo+"?companyId="+car.getCompanyId()+"&userLatitude="+SpUtils.getString(getContext(), "latitude", "")+"&userLongitude="+SpUtils.getString(getContext(), "longitude", ""), new TypeToken<BaseRequestResult<StoreDetailBean>>() {
                    }.getType(),
                    new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(getContext()) {

                        @Override
                        public void onResult(BaseRequestResult<StoreDetailBean> result) {
                            if (result.code == 1){

                                // Each of six bizType codes opens either the market menu or the
                                // hairdress detail screen with a fixed category label; any other
                                // value opens the generic business detail screen, and a reply code
                                // other than 1 opens nothing.
                                if (result.data.getBizType().equals("12")){
                                    MarketMenuActivity.start(getContext(), car.getCompanyId(), car.getCompanyName(), "超市/便利店", result.data.getBizType());
                                }else if (result.data.getBizType().equals("14")){
                                    MarketMenuActivity.start(getContext(), car.getCompanyId(), car.getCompanyName(), "日杂百货", result.data.getBizType());
                                }else if (result.data.getBizType().equals("13")){
                                    HairdressDetailActivity.start(getContext(), car.getCompanyId(), result.data.getBizType(),"美容美发");
                                }else if (result.data.getBizType().equals("16")) {
                                    HairdressDetailActivity.start(getContext(), car.getCompanyId(), result.data.getBizType(), "养生按摩");
                                } else if (result.data.getBizType().equals("15")) {
                                    HairdressDetailActivity.start(getContext(), car.getCompanyId(), result.data.getBizType(), "洗浴汗蒸");
                                } else if (result.data.getBizType().equals("17")) {
                                    HairdressDetailActivity.start(getContext(), car.getCompanyId(), result.data.getBizType(), "休闲娱乐");
                                }else {
                                    BusinessDetailActivity.start(getContext(), car.getCompanyId());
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
        }, true);
        adapter.setType("1");
        // The one-argument form flips the tapped store's own select flag; the two-argument form
        // only recomputes the select-all icon.
        adapter.setCheckChangeListener(new BusiCarFoodAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChange(int position) {
                adapter.getList().get(position).setSelect(!adapter.getList().get(position).isSelect());
            }

            @Override
            public void onCheckChange(int position, int position2) {
                // 单个商品选中状态改变
                updateSelectAll();
            }
            @Override
            public void onDelChange(int position) {

            }
        });
        recycler.setAdapter(adapter);
        initFootView();
        // Collects ids of checked on-shelf items from the main list and checked sold-out items
        // from the second list, plus ids of every store whose own flag is set.
        delete.setOnClickListener(v -> {
            List<String> foodUUIDS = new ArrayList<>();
            List<String> foodStoreUUIDS = new ArrayList<>();
            for (BusiCarListBean b : adapter.getList()) {
                for(ShopCarContentBean o: b.getSkuCartPutawayList()) {
                    if (o.isSelected()) {
                        foodUUIDS.add(o.getId());
                    }
                }
                if (b.isSelect()) {
                    foodStoreUUIDS.add(b.getId());
                }
            }
            for (BusiCarListBean b : outTimeDatas) {
                if (b.getSkuCartSoldoutList() != null) for (ShopCarContentBean o: b.getSkuCartSoldoutList()) {
                    if (o.isSelected()) {
                        foodUUIDS.add(o.getId());
                    }
                }
                if (b.isSelect()) {
                    foodStoreUUIDS.add(b.getId());
                }
            }
            // The request goes out only when at least one item is checked; checked stores with no
            // checked items just get the prompt toast.
            if (foodUUIDS.size() > 0) {
                delete(foodUUIDS, foodStoreUUIDS);
            } else {
                ToastUtils.show(getActivity(), "请选择");
            }
        });
        // Applies the new select-all state to every item and store in both lists, then redraws
        // both lists.
        selectAll.setOnClickListener(v -> {
            // The icon's selected state is flipped first and then copied onto every item and store
            // bean.
            selectAll.setSelected(!selectAll.isSelected());
            for (BusiCarListBean data : adapter.getList()) {
                for (ShopCarContentBean o:data.getSkuCartPutawayList()) {
                    o.setSelected(selectAll.isSelected());
                }
                data.setSelect(selectAll.isSelected());
            }
            for (BusiCarListBean b : outTimeDatas) {
                if (b.getSkuCartSoldoutList() != null) for (ShopCarContentBean o: b.getSkuCartSoldoutList()) {
                    o.setSelected(selectAll.isSelected());
                }
                b.setSelect(selectAll.isSelected());
            }
            adapter.notifyDataSetChanged();
            outTimeAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Sends both id lists as one JSON body, store ids under cartIds and item ids under skuCartIds.
     * On code 1 it reloads the cart and, if select-all was on, posts a MessageEvent on the default
     * bus; any other code shows the server's message, and the failure callbacks do nothing.
     */
    public void delete(List<String> foodUUIDS, List<String> foodStoreUUIDS) {
        Map<String, Object> map = new HashMap<>();
        map.put("cartIds", foodStoreUUIDS);
        map.put("skuCartIds", foodUUIDS);
        RetrofitManager.sendPostRequestJson(CommonService.deleteFood, map, BaseRequestResult.class,
                new RetrofitManager.AbstractResultHandler<BaseRequestResult>(MyApplication.getContext()) {

                    @Override
                    public void onResult(BaseRequestResult result) {
                        if (result.code == 1) {
                            loadData2();
                            ToastUtils.show(getActivity(), "操作成功");
                            if (selectAll.isSelected())
                            EventBus.getDefault().post(new MessageEvent("美食购物车全选后点击删除按钮更新购物车状态", ""));
                        } else {
                            ToastUtils.show(getActivity(), result.msg);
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

    private void initFootView() {
        // Tapping a store in the second list always opens the generic business detail screen,
        // without the bizType lookup the main list does.
        outTimeAdapter = new BusiCarAdapter(getContext(), (v, position) -> {
            BusinessDetailActivity.start(getContext(), outTimeDatas.get(position).getCompanyId());
        },true);

        outTimeAdapter.setCheckChangeListener(new BusiCarFoodAdapter.OnCheckChangeListener() {
            @Override
            public void onCheckChange(int position) {
                // Toggles the store flag on outTimeDatas, the list handed to this adapter in
                // loadData2.
                outTimeDatas.get(position).setSelect(!outTimeDatas.get(position).isSelect());

            }
            @Override
            public void onCheckChange(int position, int position2) {
                updateSelectAll();
            }
            @Override
            public void onDelChange(int position) {

            }
        });
        outTimeRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        outTimeRecycler.setAdapter(outTimeAdapter);

    }

    /**
     * Select-all ends up on only when every on-shelf item in the main list and every sold-out item
     * in the second list is checked. Store flags are ignored, and with no items at all it stays
     * on. For example, three checked items and one unchecked item leave it off; the break leaves
     * only the inner loop, but the flag never returns to true.
     */
    private void updateSelectAll() {
        boolean selectAll = true;
        for (BusiCarListBean data : adapter.getList()) {
            for (ShopCarContentBean o:data.getSkuCartPutawayList()) {
                if (!o.isSelected()){
                    selectAll = false;
                    break;
                }
            }
        }
        for (BusiCarListBean b : outTimeDatas) {
            if (b.getSkuCartSoldoutList() != null) for (ShopCarContentBean o: b.getSkuCartSoldoutList()) {
                if (!o.isSelected()){
                    selectAll = false;
                    break;
                }
            }
        }
        this.selectAll.setSelected(selectAll);
    }
    // 展示和隐藏选择框
    public void showCheck(boolean inEditMode) {
        // Does nothing before init has built the adapters; outTimeAdapter is created in the same
        // init call, so it is set whenever adapter is.
        if (adapter != null) {
            adapter.showCheck = inEditMode;
            adapter.notifyDataSetChanged();
            outTimeAdapter.showCheck = inEditMode;
            outTimeAdapter.notifyDataSetChanged();
            if (inEditMode) {
                selectAllGroup.setVisibility(View.VISIBLE);
            } else {
                // Leaving edit mode clears the select-all icon and calls reset on the main adapter
                // only.
                selectAllGroup.setVisibility(View.GONE);
                selectAll.setSelected(false);
                adapter.reset();
            }
        }
    }

    @Override
    public void loadData() {
        loadData2();
    }

    public void loadData2() {
        // Requests the cart with skuStatus=1, the stored userId and userLocation as latitude and
        // longitude joined by a comma; stored values 31.2 and 121.5 give userLocation=31.2,121.5.
        RetrofitManager.sendGetRequest(CommonService.getCarDatasByStore+"?skuStatus=1&userId="+SpUtils.get(MyApplication.getContext(), "userId", "")+"&userLocation="+SpUtils.get(getActivity(), "latitude", "")+","+SpUtils.get(getActivity(), "longitude", ""), new TypeToken<BaseRequestResult<List<BusiCarListBean>>>() {
                }.getType(),
                new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<BusiCarListBean>>>(getContext()) {

                    @Override
                    public void onResult(BaseRequestResult<List<BusiCarListBean>> result) {
                        // A reply code other than 1, or null data, returns early and leaves both
                        // lists as they were.
                        if (1 != result.code || result.data == null) return;
                        datas1.clear();
                        datas1.addAll(result.data);
                        outTimeDatas.clear();
                        // The copy is taken before the loops below null any item lists, because
                        // the first loop changes the datas1 beans in place; serialization errors
                        // are rethrown unchecked.
                        try {
                            outTimeDatas1.clear();
                            outTimeDatas1.addAll(deepCopy(result.data));
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        } catch (ClassNotFoundException e) {
                            throw new RuntimeException(e);
                        }
                        List<BusiCarListBean> datas2 = new ArrayList<>();
                        for (BusiCarListBean business : datas1) {
                            // A store stays out of the main list when businessStatus is 1 or
                            // distributionScopeFlag is not 1. Otherwise it joins only with at
                            // least one on-shelf item, and its sold-out list is nulled so only
                            // on-shelf items show.
                            if (business.getBusinessStatus() == 1 || business.getDistributionScopeFlag() != 1) {
                            }else {
                                if (business.getSkuCartPutawayList() != null && business.getSkuCartPutawayList().size() > 0) {
                                    business.setSkuCartSoldoutList(null);
                                    datas2.add(business);
                                }
                            }
                        }
                        // Every store excluded above goes to the second list, and an included
                        // store goes too when it has sold-out items; on-shelf lists are nulled on
                        // these copies. Example: status 0, flag 1, two on-shelf items and one
                        // sold-out item gives two rows in the main list and one in the second.
                        for (BusiCarListBean business : outTimeDatas1) {
                            if (business.getBusinessStatus() == 1 || business.getDistributionScopeFlag() != 1 ) {
                                business.setSkuCartPutawayList(null);
                                outTimeDatas.add(business);
                            }else {
                                if (business.getSkuCartSoldoutList() != null && business.getSkuCartSoldoutList().size() > 0) {
                                    business.setSkuCartPutawayList(null);
                                    outTimeDatas.add(business);
                                }
                            }
                        }
                        adapter.setDatas(datas2);
                        outTimeAdapter.setDatas(outTimeDatas);
                        // An empty second list hides both the list and the more group.
                        if (outTimeDatas == null || outTimeDatas.isEmpty()) {
                            outTimeRecycler.setVisibility(View.GONE);
                            more.setVisibility(View.GONE);
                        } else {
                            outTimeRecycler.setVisibility(View.VISIBLE);
                            more.setVisibility(View.VISIBLE);
                        }
                        // Each reload resets the toggle to expanded, even when the second list is
                        // hidden.
                        isExpand = true;
                        arrow.animate().rotation(-180);

                    }
                    @Override
                    public void onBeforeResult() {
                    }
                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    // 深度拷贝对象
    public static <T> List<T> deepCopy(List<T> list) throws IOException, ClassNotFoundException {
        // 将对象写到流里
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        // Round-trips the list through Java serialization, so every element and all it references
        // must be Serializable or writeObject throws NotSerializableException; the result shares
        // no objects with the input.
        ObjectOutputStream oo = new ObjectOutputStream(bo);
        oo.writeObject(list);

        // 从流里读出来
        ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
        ObjectInputStream oi = new ObjectInputStream(bi);
        // Unchecked cast: the element type is not verified when reading back.
        return (List<T>) oi.readObject();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime until onDestroy, so refresh events reload
        // the cart even while it is hidden or paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册事件接收器
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        String msg = event.getType();
        // Only the BusiCarRefresh type is handled, on the main thread; any other type is ignored.
        switch (msg) {
            case "BusiCarRefresh":
                loadData2();
                break;

        }
    }
}
