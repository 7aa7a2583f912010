/*
 * Shows a cart grouped by store: each row holds the store name, a store check mark and a nested
 * BusiCarFoodAdapter list of that store's items, with on-sale items before sold-out ones.
 * Selection is stored on the item beans. The store check is derived from those beans on every
 * bind, and each toggle calls notifyDataSetChanged so every row rebuilds from them. Deletions are
 * sent to the server, and the list changes only through the BusiCarRefresh event posted on
 * success. The type field decides what tapping an item opens: the store's page, picked by its
 * business type, or the reservation time page.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.activity.BusiReserveSelectTimeActivity;
import com.milelix.junbanpt.module.business.activity.ShopMenuActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.HairdressDetailActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.MarketMenuActivity;
import com.milelix.junbanpt.module.business.bean.BusiCarListBean;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.view.SlideRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BusiCarAdapter extends BaseAdapter<BusiCarListBean, BusiCarAdapter.BusiCarHolder> {

    /**
     * Copied into each nested adapter during bind, so a change shows only after the list is
     * rebound, for example with notifyDataSetChanged.
     */
    public boolean showCheck;

    /**
     * Outer listener that receives selection changes as (store row, item index), or as (store row,
     * -1) when a whole store was toggled.
     */
    private BusiCarFoodAdapter.OnCheckChangeListener checkChangeListener;

    private List<BusiCarListBean> outTimeDatas;
    /**
     * Passed to every nested adapter; when true, the not-on-sale overlay is hidden on all item
     * rows.
     */
    private boolean outTime = false;
    /**
     * With "1", an item tap loads the store detail and opens the matching store page; any other
     * value opens the reservation time page. It is compared with equals, so it must not be null.
     */
    private String type = "1";

    public void setCheckChangeListener(BusiCarFoodAdapter.OnCheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    public BusiCarAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }


    public BusiCarAdapter(Context context, OnItemClickListener onItemClickListener, boolean outTime) {
        super(context, onItemClickListener);
        this.outTime = outTime;
    }

    @Override
    public BusiCarHolder createVH(View itemView) {
        return new BusiCarHolder(itemView);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_busicar;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Clears the selection in both item lists of every store, then rebinds. Each store check then
     * reads unselected, except a store with no items, whose check is computed as selected.
     */
    public void reset() {
        for (BusiCarListBean bean : getList()) {
            if (bean.getSkuCartPutawayList() != null && bean.getSkuCartPutawayList().size() > 0) {
                for (ShopCarContentBean shopCarContentBean : bean.getSkuCartPutawayList()) {
                    shopCarContentBean.setSelected(false);
                }
            }
            if (bean.getSkuCartSoldoutList() != null && bean.getSkuCartSoldoutList().size() > 0) {
                for (ShopCarContentBean shopCarContentBean : bean.getSkuCartSoldoutList()) {
                    shopCarContentBean.setSelected(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Both id lists go in one JSON body. Only result code 1 has an effect: it posts BusiCarRefresh
     * so the screen reloads the cart. The local list is not touched here, and failures do nothing.
     */
    public void delete(List<String> skuCartIds, List<String> cartIds) {
        Map<String, Object> options = new HashMap<>();
        options.put("cartIds", cartIds);
        options.put("skuCartIds", skuCartIds);

        RetrofitManager.sendPostRequestJson(CommonService.deleteFood, options, BaseRequestResult.class,
                new RetrofitManager.AbstractResultHandler<BaseRequestResult>(MyApplication.getContext()) {
                    @Override
                    public void onResult(BaseRequestResult result) {
                        if (result.code == 1) {
                            EventBus.getDefault().post(new MsgEvent("BusiCarRefresh", ""));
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

    public class BusiCarHolder extends BaseViewHolder<BusiCarListBean> {

        SlideRecyclerView recyclerView = getView(R.id.recycler);
        BusiCarFoodAdapter adapter;
        ImageView check = getView(R.id.check);
        TextView nameText = getView(R.id.name);

        public BusiCarHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, BusiCarListBean data) {
            super.setData(position, data);

            // The layout manager and nested adapter are rebuilt on every bind, so a recycled row
            // keeps no items or listeners from its earlier store.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

            adapter = new BusiCarFoodAdapter(context,
                    (view, position1) -> {
                            // position1 is the tapped item's index in the nested list, and the
                            // company id is read from that item.
                            if (type.equals("1")) {
                                // Open the store page that matches the store's business type
                                RetrofitManager.sendGetRequest(CommonService.getBusiDetailInfo +"?companyId="+adapter.getList().get(position1).getCompanyId()+"&userLatitude="+SpUtils.getString(context, "latitude", "")+"&userLongitude="+SpUtils.getString(context, "longitude", ""),
                                        new TypeToken<BaseRequestResult<StoreDetailBean>>() {
                                        }.getType(), new RetrofitManager.AbstractResultHandler<BaseRequestResult<StoreDetailBean>>(context) {
                                            @Override
                                            public void onResult(BaseRequestResult<StoreDetailBean> result) {
                                                // Only code 1 navigates; other codes and failures
                                                // leave the user on the cart. The location query
                                                // values come from SpUtils, and each defaults to an
                                                // empty string.
                                                if (1 == result.code) {
                                                    // bizType picks the page. 12 and 14 open the market
                                                    // menu, and 13, 15, 16 and 17 open the service
                                                    // detail page, each with a fixed category label. Any
                                                    // other value, for example 11, falls through to the
                                                    // standard shop menu with false and 3.
                                                    if (result.data.getBizType().equals("12")) {
                                                        MarketMenuActivity.start(context, adapter.getList().get(position1).getCompanyId(), adapter.getList().get(position1).getCompanyName(), "超市/便利店",result.data.getBizType());
                                                    } else if (result.data.getBizType().equals("14")) {
                                                        MarketMenuActivity.start(context, adapter.getList().get(position1).getCompanyId(), adapter.getList().get(position1).getCompanyName(), "日杂百货",result.data.getBizType());
                                                    }else if (result.data.getBizType().equals("13")){
                                                        HairdressDetailActivity.start(context, adapter.getList().get(position1).getCompanyId(),result.data.getBizType(),"美容美发");
                                                    }else if (result.data.getBizType().equals("16")){
                                                        HairdressDetailActivity.start(context, adapter.getList().get(position1).getCompanyId(),result.data.getBizType(),"养生按摩");
                                                    }else if (result.data.getBizType().equals("15")){
                                                        HairdressDetailActivity.start(context, adapter.getList().get(position1).getCompanyId(),result.data.getBizType(),"洗浴汗蒸");
                                                    }else if (result.data.getBizType().equals("17")){
                                                        HairdressDetailActivity.start(context, adapter.getList().get(position1).getCompanyId(),result.data.getBizType(),"休闲娱乐");
                                                    }else {
                                                        ShopMenuActivity.start(context, adapter.getList().get(position1).getCompanyId(), adapter.getList().get(position1).getCompanyName(), false, 3);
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
                            }else {
                                // With any other type no request is made, and the reservation time
                                // page opens directly for the item's company.
                                BusiReserveSelectTimeActivity.start(context, adapter.getList().get(position1).getCompanyId(), false);
                            }
                    },
                    null, outTime);
            recyclerView.setAdapter(adapter);

            nameText.setText(data.getCompanyName());

            // Flattens the store into one list: on-sale items marked put first, then sold-out
            // items marked not put. Every index the nested adapter reports points into this list.
            List<ShopCarContentBean> carContentList = new ArrayList<>();
            if (data.getSkuCartPutawayList() != null && data.getSkuCartPutawayList().size() > 0) {
                for (ShopCarContentBean bean : data.getSkuCartPutawayList()) {
                    bean.setPut(true);
                    carContentList.add(bean);
                }
            }

            if (data.getSkuCartSoldoutList() != null && data.getSkuCartSoldoutList().size() > 0) {
                for (ShopCarContentBean bean : data.getSkuCartSoldoutList()) {
                    bean.setPut(false);
                    carContentList.add(bean);
                }
            }

            // The nested adapter was built with a null listener, so this must be set before
            // setDatas binds its rows.
            adapter.setCheckChangeListener(new BusiCarFoodAdapter.OnCheckChangeListener() {
                @Override
                public void onCheckChange(int pos) {
                    // The bean is flipped, and then every store row is rebound so this store's
                    // check is recomputed. The outer listener gets this store's position and the
                    // item index.
                    ShopCarContentBean bean = carContentList.get(pos);
                    bean.setSelected(!bean.isSelected());
                    notifyDataSetChanged();
                    if (checkChangeListener != null) {
                        checkChangeListener.onCheckChange(position, pos);
                    }
                }

                @Override
                public void onDelChange(int pos) {
                    List<String> skuCartId = new ArrayList<>();
                    List<String> cartId = new ArrayList<>();
                    // Deleting a store's last item also sends the store's cart id, so the whole
                    // store entry goes. With 1 item, cartIds holds data.getId() and skuCartIds
                    // holds the item id; with 3 items, cartIds stays empty.
                    if (carContentList.size() == 1) {
                        cartId.add(data.getId());
                    }
                    skuCartId.add(carContentList.get(pos).getId());
                    delete(skuCartId, cartId);
                }

                // BusiCarFoodAdapter never calls this two-argument form; it is only used on the
                // outer listener.
                @Override
                public void onCheckChange(int position, int pos) {

                }
            });

            adapter.showCheck = showCheck;
            adapter.setDatas(carContentList);

            check.setVisibility(showCheck ? View.VISIBLE : View.GONE);

            // The store counts as selected only if every item is, and the loop stops at the first
            // unselected item. A store with no items stays true. The result is also written to
            // data so the owner can read it.
            boolean selected = true;

            for (ShopCarContentBean bean : carContentList) {
                if (!bean.isSelected()) {
                    selected = false;
                    break;
                }
            }

            check.setSelected(selected);
            data.setSelect(selected);
            LogUtils.e("selected", "selected==" + selected);

            // Sets every item to the opposite of the check's current state. With 2 of 3 items
            // selected the check is off, so a tap selects all 3; with all selected, a tap clears
            // all. The rebind then recomputes the check.
            check.setOnClickListener(v -> {
                for (ShopCarContentBean bean : carContentList) {
                    bean.setSelected(!check.isSelected());
                }
                notifyDataSetChanged();
                // -1 marks a change to the whole store rather than to one item.
                if (checkChangeListener != null) {
                    checkChangeListener.onCheckChange(position, -1);
                }
            });
        }
    }
}
