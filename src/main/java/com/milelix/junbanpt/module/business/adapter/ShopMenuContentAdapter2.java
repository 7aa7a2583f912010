/*
 * Binds food items into the same menu-row layout as ShopMenuContentAdapter, without search
 * highlighting but with logic driven by each item's spec list. The spec stocks are summed into a
 * low-stock label, and the spec prices are added to the base price. In cart mode, a spec text line
 * replaces the tag flows. setShopCarDatas builds items from cart entries, and the spec list it
 * parses is what these calculations read. All holders read forCar, clickable and
 * editShopCarListener when they bind; only setClickable refreshes the list.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.bean.FoodMainTagBean;
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.module.business.view.ShopCarAddView;
import com.milelix.junbanpt.utils.Utils;
import com.milelix.junbanpt.view.FoodTagFlowLayout;
import com.milelix.junbanpt.view.RadiuImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 适 配 UI：菜单列表内容适配器
 * 适配数据：StoreFoodListBean
 */
public class ShopMenuContentAdapter2 extends BaseAdapter<StoreFoodListBean, ShopMenuContentAdapter2.ShopMenuContentHolder> {

    public int showTitlePosition = 0;
    private List<ShopCarContentBean> shopCarDatas;
    private ShopCarAddView.EditShopCarListener editShopCarListener;
    private boolean clickable = true;
    private boolean forCar;

    public ShopMenuContentAdapter2(Context context, OnItemClickListener listener, ShopCarAddView.EditShopCarListener editShopCarListener) {
        this(context, listener, editShopCarListener, false);
    }

    /**
     * forCar chooses, per row, between showing spec text and showing tag flows; it is also passed
     * to each stepper.
     */
    public ShopMenuContentAdapter2(Context context, OnItemClickListener listener, ShopCarAddView.EditShopCarListener editShopCarListener, boolean forCar) {
        super(context, listener);
        this.forCar = forCar;
        this.editShopCarListener = editShopCarListener;
    }

    public void setEditShopCarListener(ShopCarAddView.EditShopCarListener editShopCarListener) {
        this.editShopCarListener = editShopCarListener;
    }

    @Override
    public ShopMenuContentHolder createVH(View view) {
        return new ShopMenuContentHolder(view);
    }

    /**
     * Each entry's skuSpec JSON becomes the spec list that setData later sums for stock and price,
     * and its sku JSON supplies the base fields. The count comes from getSkuCount.
     */
    public void setShopCarDatas(List<ShopCarContentBean> shopCarDatas) {
        this.shopCarDatas = shopCarDatas;
        List<StoreFoodListBean> shopCarContentBeans = new ArrayList<>();
        for (ShopCarContentBean shopCarContentBean : shopCarDatas) {
            StoreFoodListBean storeFoodListBean = new Gson().fromJson(shopCarContentBean.getSku(), StoreFoodListBean.class);
            storeFoodListBean.setCount(shopCarContentBean.getSkuCount());
            List<StoreFoodListBean.SkuSpecList> skuSpecList = new Gson().fromJson(shopCarContentBean.getSkuSpec(), new TypeToken<List<StoreFoodListBean.SkuSpecList>>() {
            }.getType());
            storeFoodListBean.setSkuSpecList(skuSpecList);
            shopCarContentBeans.add(storeFoodListBean);
        }
        setDatas(shopCarContentBeans);

    }

    @Override
    public int getItemLayout() {
        return R.layout.item_shopmenu_content;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        notifyDataSetChanged();
    }

    /**
     * Every path through setData sets the visibility of kucun, tagFlow, healthFlow and norms, so a
     * recycled row never keeps the previous item's visibility.
     */
    public class ShopMenuContentHolder extends BaseViewHolder<StoreFoodListBean> {

        FoodTagFlowLayout tagFlow = getView(R.id.tagFlow);
        TextView kucun = getView(R.id.kucun);
        FoodTagFlowLayout healthFlow = getView(R.id.healthFlow);
        public ShopCarAddView shopCarView = getView(R.id.shopCar);

        TextView nameText = getView(R.id.name);
        TextView priceText = getView(R.id.price);
        Group banedGroup = getView(R.id.banedGroup);
        TextView norms = getView(R.id.norms);

        RadiuImageView pic = getView(R.id.pic);
        ConstraintLayout bg = getView(R.id.bg);

        public ShopMenuContentHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, StoreFoodListBean itemData) {
            ImageUtils.loadRectImage(context, ImageUtils.getImageByJson(itemData.getSkuMainImage()).getPreimage(), pic);
            nameText.setText(itemData.getSkuName());
            if (itemData.getSkuSpecList() != null && itemData.getSkuSpecList().size() != 0) {
                // show a low-stock hint when the total stock is between 1 and 5
                int stock = 0;
                for (int i = 0; i < itemData.getSkuSpecList().size(); i++) {
                    stock = stock + itemData.getSkuSpecList().get(i).getStock();
                }
                // Zero is excluded, so a total of 0 hides the label just as a total above 5 does;
                // for example, spec stocks of 2 and 3 sum to 5, which shows the label with 5.
                if (stock <= 5 && stock > 0) {
                    kucun.setVisibility(View.VISIBLE);
                    kucun.setText("仅剩" + stock + "件");
                } else {
                    kucun.setVisibility(View.GONE);
                }
            } else {
                kucun.setVisibility(View.GONE);
            }
            // The shown price is the sum of all spec prices plus the base price, passed through
            // Utils.formate; for example, a base of 10.0 with specs of 2.0 and 1.5 gives 13.5
            // before formatting. Without specs, the base price goes through String.valueOf
            // instead, so the two branches can render numbers differently.
            if (itemData.getSkuSpecList() != null && itemData.getSkuSpecList().size() > 0) {
                double price = 0.0;
                for (StoreFoodListBean.SkuSpecList skuSpec : itemData.getSkuSpecList()) {
                    price += skuSpec.getPrice();
                }
                price += itemData.getSkuPrice();
                priceText.setText(Utils.formate(price));
            } else {
                priceText.setText(String.valueOf(itemData.getSkuPrice()));
            }
            if (itemData.getWillChoose() == 0) {
                bg.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFF2E7));
            } else {
                bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
            String spec = itemData.getSpecString();
            // Both conditions are needed: cart mode plus a non-empty spec string. The tag flows
            // become INVISIBLE rather than GONE, so they keep their layout space while norms shows
            // the spec text.
            if (!TextUtils.isEmpty(spec) && forCar) {
                tagFlow.setVisibility(View.INVISIBLE);
                healthFlow.setVisibility(View.INVISIBLE);
                norms.setVisibility(View.VISIBLE);
                norms.setText(spec);
            } else {
                List<FoodMainTagBean> flowData = itemData.getMatDescList();
                // getMatDescList must return a non-null list here, because isEmpty is called on it
                // directly.
                if (!flowData.isEmpty()) {
                    tagFlow.setVisibility(View.VISIBLE);
                    norms.setVisibility(View.GONE);
                    tagFlow.setAdapter(new FoodListFoodTagAdapter(context, flowData));
                } else {
                    tagFlow.setVisibility(View.GONE);
                    norms.setVisibility(View.GONE);
                }
                // The health flow is hidden in this branch even though it still receives a fresh
                // adapter over the label list.
                healthFlow.setVisibility(View.GONE);
                healthFlow.setAdapter(new FoodListHealthTagAdapter(context, itemData.getLabelList()));
            }
            // The stepper is reconfigured on every bind, so the position reported through the
            // listener is this row's bind position.
            shopCarView.forCar(forCar);
            shopCarView.setListPosition(position);
            shopCarView.setData(itemData, itemData.getCount());
            shopCarView.setListener(editShopCarListener);
            shopCarView.setClickable(clickable);

        }
    }
}
