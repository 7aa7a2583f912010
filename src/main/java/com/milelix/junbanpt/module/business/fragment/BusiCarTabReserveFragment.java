/*
 * Shows the user's cart grouped by store in a vertical list, lets them tick single items or whole
 * stores, delete what is ticked, and open a store's page. init wires the adapter, whose item click
 * fetches store details and picks a screen by the returned business type, along with delete and
 * select-all buttons that walk every store and its SKU entries. The list held by the adapter is
 * the shared state: select-all writes selection flags into it, delete reads them, and
 * updateSelectAll derives the header icon from them. loadData fetches the cart and replaces the
 * adapter's data; it runs after a delete and whenever a MsgEvent of type BusiCarRefresh arrives,
 * which depends on the EventBus registration made in onCreate and dropped in onDestroy.
 */
package com.milelix.junbanpt.module.business.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragmentNow;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.activity.BusinessDetailActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.HairdressDetailActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.MarketMenuActivity;
import com.milelix.junbanpt.module.business.adapter.BusiCarAdapter;
import com.milelix.junbanpt.module.business.adapter.BusiCarFoodAdapter;
import com.milelix.junbanpt.module.business.bean.BusiCarListBean;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusiCarTabReserveFragment extends BaseFragmentNow {
    /**
     * Read by every listener below and by showCheck, none of which checks for null, so it must be
     * assigned in init before any of them runs.
     */
    public BusiCarAdapter adapter;
    private double lat;
    private double longt;

    @BindView(R.id.selectAll)
    ImageView selectAll;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.selectAllGroup)
    Group selectAllGroup;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    protected int getLayoutId() {
        return R.layout.item_busicarfragment;
    }

    @Override
    public void init(View v) {
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The store entry is taken from the adapter's list at click time and reused when the
        // store-detail response arrives.
        adapter = new BusiCarAdapter(getContext(), (view, position) -> {
            // The position indexes the adapter's current list, and the captured entry is what the
            // response handler later uses for id and name.
            BusiCarListBean car = adapter.getList().get(position);
            // Location comes from SpUtils with an empty default, so with nothing saved the query
            // carries empty userLatitude and userLongitude values.
            RetrofitManager.sendGetRequest(CommonService.getBusiDetailInfo + "?companyId=" + car.getCompanyId()
                            + "&userLatitude=" + SpUtils.getString(getContext(), "latitude", "")
                            + "&userLongitude=" + SpUtils.getString(getContext(), "longitude", ""),
                    new TypeToken<BaseRequestResult<StoreDetailBean>>() {
                    }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(getContext()) {
                        @Override
                        public void onBeforeResult() {
                        }

                        @Override
                        public void onResult(BaseRequestResult<StoreDetailBean> result) {
                            // Only code 1 navigates; any other code or a failure leaves the user
                            // on this screen with no message.
                            if (1 == result.code) {
                                // Codes 12 and 14 open MarketMenuActivity with a category title,
                                // codes 13, 15, 16 and 17 open HairdressDetailActivity, and any
                                // other code opens BusinessDetailActivity with only the company
                                // id.
                                if (result.data.getBizType().equals("12")) {
                                    MarketMenuActivity.start(getContext(), car.getCompanyId(),
                                            car.getCompanyName(), "超市/便利店", result.data.getBizType());
                                } else if (result.data.getBizType().equals("14")) {
                                    MarketMenuActivity.start(getContext(), car.getCompanyId(),
                                            car.getCompanyName(), "日杂百货", result.data.getBizType());
                                } else if (result.data.getBizType().equals("13")) {
                                    HairdressDetailActivity.start(getContext(), car.getCompanyId(), result.data.getBizType(), "美容美发");
                                } else if (result.data.getBizType().equals("16")) {
                                    HairdressDetailActivity.start(getContext(), car.getCompanyId(), result.data.getBizType(), "养生按摩");
                                } else if (result.data.getBizType().equals("15")) {   //洗浴汗蒸
                                    HairdressDetailActivity.start(getContext(), car.getCompanyId(), result.data.getBizType(), "洗浴汗蒸");
                                } else if (result.data.getBizType().equals("17")) {   //休闲娱乐
                                    HairdressDetailActivity.start(getContext(), car.getCompanyId(), result.data.getBizType(), "休闲娱乐");
                                } else {
                                    BusinessDetailActivity.start(getContext(), car.getCompanyId());
                                }
                            }

                        }

                        @Override
                        public void onAfterFailure() {
                        }
                    });
        });
        adapter.setType("2");
        adapter.setCheckChangeListener(new BusiCarFoodAdapter.OnCheckChangeListener() {
            @Override
            public void onDelChange(int position) {
            }

            @Override
            public void onCheckChange(int position) {
                // Flips only the store-level flag; the store's SKU flags and the select-all icon
                // are left as they were.
                adapter.getList().get(position).setSelect(!adapter.getList().get(position).isSelect());
            }

            @Override
            public void onCheckChange(int position, int childPosition) {
                // A change on a single SKU recomputes the select-all icon from every SKU in the
                // list.
                updateSelectAll();
            }
        });
        recycler.setAdapter(adapter);
        delete.setOnClickListener(v1 -> {
            // Both lists are gathered in one pass over the whole cart. Example: store A has one
            // ticked SKU and store B has none but its store flag is set, giving cartSkuIds=[A's
            // SKU] and cartShopIds=[B].
            List<String> cartSkuIds = new ArrayList<>();
            List<String> cartShopIds = new ArrayList<>();
            for (BusiCarListBean car : adapter.getList()) {
                for (ShopCarContentBean skuCartPutaway : car.getSkuCartPutawayList()) {
                    if (skuCartPutaway.isSelected()) cartSkuIds.add(skuCartPutaway.getId());
                }
                if (car.isSelect()) cartShopIds.add(car.getId());
            }
            // The request is sent only when at least one SKU is ticked; ticked stores alone just
            // show the prompt.
            if (cartSkuIds.size() > 0) {
                delete(cartSkuIds, cartShopIds);
            } else {
                ToastUtils.show(getActivity(), "请选择");
            }
        });
        selectAll.setOnClickListener(v1 -> {
            // The icon is flipped first, so its new state is what gets copied into every SKU and
            // store before the whole list is redrawn.
            selectAll.setSelected(!selectAll.isSelected());
            for (BusiCarListBean car : adapter.getList()) {
                for (ShopCarContentBean skuCartPutaway : car.getSkuCartPutawayList()) {
                    skuCartPutaway.setSelected(selectAll.isSelected());
                }
                car.setSelect(selectAll.isSelected());
            }
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Posts both id lists as JSON arrays under cartIds and skuCartIds in a single request.
     */
    public void delete(List<String> cartSkuIds, List<String> cartShopIds) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("cartIds", cartShopIds);
        hashMap.put("skuCartIds", cartSkuIds);
        RetrofitManager.sendPostRequestJson(CommonService.deleteFood, hashMap, BaseRequestResult.class,
                new RetrofitManager.AbstractResultHandler<BaseRequestResult>(MyApplication.getContext()) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(BaseRequestResult BaseRequestResult) {
                        // Reloads on every server reply whatever its code, so the list always
                        // shows what the server now holds.
                        loadData();
                        // The event goes out only if the select-all icon is still on when the
                        // reply arrives.
                        if (selectAll.isSelected())
                            EventBus.getDefault().post(new MessageEvent("美食购物车全选后点击删除按钮更新购物车状态", ""));
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    /**
     * True only when every SKU in every store is ticked; an empty cart, or stores without SKUs,
     * also gives true. Store-level flags play no part.
     */
    private void updateSelectAll() {
        boolean isAllSelect = true;
        for (BusiCarListBean car : adapter.getList()) {
            for (ShopCarContentBean skuCartPutaway : car.getSkuCartPutawayList()) {
                if (!skuCartPutaway.isSelected()) {
                    isAllSelect = false;
                    // The break leaves only the inner loop; the outer loop goes on, but the flag
                    // can no longer become true.
                    break;
                }
            }
        }
        selectAll.setSelected(isAllSelect);
    }

    public void showCheck(boolean b) {
        adapter.showCheck = b;
        adapter.notifyDataSetChanged();
        // Showing reveals the select-all header; hiding also calls adapter.reset and clears the
        // icon, so the next editing session starts with the icon off.
        if (b) {
            selectAllGroup.setVisibility(View.VISIBLE);
        } else {
            selectAllGroup.setVisibility(View.GONE);
            adapter.reset();
            selectAll.setSelected(false);
        }
    }

    @Override
    public void onResume() {
        // No reload happens here; the list is refreshed only through loadData and the refresh
        // event.
        super.onResume();
    }

    @Override
    public void loadData() {
        getData();
    }

    private void getData() {
        // userLocation is sent as "latitude,longitude"; with nothing saved it becomes a bare
        // comma.
        RetrofitManager.sendGetRequest(CommonService.getCarDatasByStore + "?skuStatus=0&userId="
                        + SpUtils.get(MyApplication.getContext(), "userId", "")
                        + "&userLocation=" + SpUtils.get(getActivity(), "latitude", "") + ","
                        + SpUtils.get(getActivity(), "longitude", ""),
                new TypeToken<BaseRequestResult<List<BusiCarListBean>>>() {
                }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<List<BusiCarListBean>>>(getContext()) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(BaseRequestResult<List<BusiCarListBean>> result) {
                        // A non-1 code or null data returns early and keeps the list already
                        // shown.
                        if (1 != result.code || result.data == null) return;
                        // The adapter gets a fresh ArrayList holding the same entries rather than
                        // the list from the parsed response.
                        List<BusiCarListBean> datas = new ArrayList<>();
                        datas.addAll(result.data);
                        adapter.setDatas(datas);
                        LogUtils.e("adapter", "adapter===" + adapter.getItemCount());
                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so refresh events are received across the
        // whole fragment lifetime, not only while it is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode runs the handler on the UI thread, where the adapter may be updated; event types
     * other than BusiCarRefresh are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent event) {
        switch (event.getType()) {
            case "BusiCarRefresh":
                loadData();
                break;
        }
    }
}
