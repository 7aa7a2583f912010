/*
 * Shows a cart grouped by store: each row has the store name, a store check mark derived from its
 * items, and a nested BusiCarFoodAdapter list of on-sale items followed by sold-out ones. Tapping
 * an item opens its food detail page. Selection is stored on the item beans, and every toggle
 * calls notifyDataSetChanged so each row rebuilds its nested list and recomputes its check.
 * Deletions go to the server, and the list reloads only through the BusiCarRefresh event posted on
 * success.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.activity.FoodDetailActivity;
import com.milelix.junbanpt.module.business.bean.BusiCarListBean;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.view.SlideRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BusiCarAdapter1 extends BaseAdapter<BusiCarListBean, BusiCarAdapter1.BusiCarHolder1> {
    /**
     * Copied into each nested adapter on bind, so it takes effect only after a rebind.
     */
    public boolean showCheck;

    /**
     * Receives (store row, item index) for a single item toggle and (store row, -1) for a
     * whole-store toggle.
     */
    private BusiCarFoodAdapter.OnCheckChangeListener checkChangeListener;

    private List<BusiCarListBean> outTimeDatas;
    /**
     * Passed to every nested adapter; when true, the not-on-sale overlay is hidden on all rows.
     */
    private boolean outTime = false;

    public void setCheckChangeListener(BusiCarFoodAdapter.OnCheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    public BusiCarAdapter1(Context context, OnItemClickListener onItemClickListener) {
        super(context, onItemClickListener);
    }


    public BusiCarAdapter1(Context context, OnItemClickListener onItemClickListener, boolean outTime) {
        super(context, onItemClickListener);
        this.outTime = outTime;
    }

    @Override
    public BusiCarHolder1 createVH(View itemView) {
        return new BusiCarHolder1(itemView);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_busicar;
    }

    /**
     * Unselects every item in both lists of every store, then rebinds so each store check is
     * recomputed. A store with no items still computes as selected.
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
     * Posts both id lists as JSON. Only result code 1 has an effect: it posts BusiCarRefresh so
     * the screen reloads; the local list is not changed, and failures are ignored.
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

    public class BusiCarHolder1 extends BaseViewHolder<BusiCarListBean> {

        SlideRecyclerView recyclerView = getView(R.id.recycler);
        BusiCarFoodAdapter adapter;
        ImageView check = getView(R.id.check);
        TextView nameText = getView(R.id.name);

        public BusiCarHolder1(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, BusiCarListBean data) {
            super.setData(position, data);

            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

            adapter = new BusiCarFoodAdapter(context,
                    (view, position1) -> {
                        // position1 indexes the nested list, and the item's skuId picks the detail
                        // page.
                        FoodDetailActivity.start(context,adapter.getItem(position1).getSkuId(),false,false,-1,false,0);
                    },
                    null, outTime);
            recyclerView.setAdapter(adapter);

            nameText.setText(data.getCompanyName());

            // On-sale items come first and are marked put, then sold-out items are marked not put.
            // Nested indexes refer to this list.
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

            // Set after construction because the nested adapter was created with a null listener.
            adapter.setCheckChangeListener(new BusiCarFoodAdapter.OnCheckChangeListener() {
                @Override
                public void onCheckChange(int pos) {
                    // Flips the item, then rebinds all stores so the store check reflects it.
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
                    // When only one item is left, the store's cart id is sent too. For example, 1
                    // item gives cartIds [data.getId()], while 2 or more items leave cartIds
                    // empty.
                    if (carContentList.size() == 1) {
                        cartId.add(data.getId());
                    }
                    skuCartId.add(carContentList.get(pos).getId());
                    delete(skuCartId, cartId);
                }

                // Never called by BusiCarFoodAdapter.
                @Override
                public void onCheckChange(int position, int pos) {

                }
            });

            adapter.showCheck = showCheck;
            adapter.setDatas(carContentList);

            check.setVisibility(showCheck ? View.VISIBLE : View.GONE);

            // True only if every item is selected, and true for an empty store; the result is also
            // stored on data.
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

            // Every item takes the opposite of the check's current state: a partly selected store
            // becomes fully selected, and a fully selected one is cleared.
            check.setOnClickListener(v -> {
                for (ShopCarContentBean bean : carContentList) {
                    bean.setSelected(!check.isSelected());
                }
                notifyDataSetChanged();
                // -1 means the whole store was toggled.
                if (checkChangeListener != null) {
                    checkChangeListener.onCheckChange(position, -1);
                }
            });
        }
    }
}
