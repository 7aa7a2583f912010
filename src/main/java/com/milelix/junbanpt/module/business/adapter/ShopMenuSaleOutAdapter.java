/*
 * Binds sold-out food items into rows of item_shopmenu_content_out, where a delete icon takes the
 * place of a cart stepper. Tapping the icon reports the row position through the adapter's own
 * nested EditShopCarListener. Price and spec display follow the same rules as
 * ShopMenuContentAdapter2: spec prices are added to the base price, and in cart mode spec text
 * replaces the tag flows. Here, though, the health tags stay visible whenever the spec text is not
 * shown. setShopCarDatas can rebuild items from cart entries the same way as the other menu
 * adapters.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.milelix.junbanpt.utils.Utils;
import com.milelix.junbanpt.view.FoodTagFlowLayout;
import com.milelix.junbanpt.view.RadiuImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 适 配 UI：售罄菜单列表内容适配器
 * 适配数据：StoreFoodListBean
 */
public class ShopMenuSaleOutAdapter extends BaseAdapter<StoreFoodListBean, ShopMenuSaleOutAdapter.ShopMenuContentHolder> {

    public int showTitlePosition = 0;
    private List<ShopCarContentBean> shopCarDatas;
    /**
     * This is the nested interface declared below, not the ShopCarAddView one. It is read when a
     * delete icon is tapped, so it must be set by then, and replacing it also affects rows that
     * are already bound.
     */
    private EditShopCarListener editShopCarListener;
    private boolean clickable = true;
    private boolean forCar;

    public ShopMenuSaleOutAdapter(Context context, OnItemClickListener listener, EditShopCarListener editShopCarListener) {
        this(context, listener, editShopCarListener, false);
    }

    public ShopMenuSaleOutAdapter(Context context, OnItemClickListener listener, EditShopCarListener editShopCarListener, boolean forCar) {
        super(context, listener);
        this.forCar = forCar;
        this.editShopCarListener = editShopCarListener;
    }

    public void setEditShopCarListener(EditShopCarListener editShopCarListener) {
        this.editShopCarListener = editShopCarListener;
    }

    @Override
    public ShopMenuContentHolder createVH(View view) {
        return new ShopMenuContentHolder(view);
    }

    /**
     * Each cart entry's sku JSON becomes an item with its count from getSkuCount and its spec list
     * parsed from the skuSpec JSON. setDatas then replaces the list.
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
        return R.layout.item_shopmenu_content_out;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        notifyDataSetChanged();
    }

    /**
     * Receives the position the tapped row had when it was last bound.
     */
    public interface EditShopCarListener {
        void onDelete(int position);
    }

    /**
     * The holder has no stepper; the only interaction it wires up is the delete icon.
     */
    public class ShopMenuContentHolder extends BaseViewHolder<StoreFoodListBean> {

        FoodTagFlowLayout tagFlow = getView(R.id.tagFlow);
        FoodTagFlowLayout healthFlow = getView(R.id.healthFlow);

        TextView nameText = getView(R.id.name);
        TextView priceText = getView(R.id.price);
        Group banedGroup = getView(R.id.banedGroup);
        TextView norms = getView(R.id.norms);

        RadiuImageView pic = getView(R.id.pic);
        public ImageView iv_del = getView(R.id.iv_del);
        ConstraintLayout bg = getView(R.id.bg);

        public ShopMenuContentHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, StoreFoodListBean itemData) {
            ImageUtils.loadRectImage(context, ImageUtils.getImageByJson(itemData.getSkuMainImage()).getPreimage(), pic);
            nameText.setText(itemData.getSkuName());
            // The price is the sum of every spec price plus the base price, formatted by
            // Utils.formate; for example, 8.0 with one spec of 2.0 shows the formatted 10.0. With
            // no specs, the raw base price is shown through String.valueOf.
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
            // In cart mode, a non-empty spec string hides both flows as INVISIBLE, which keeps
            // their space, and shows the text in norms.
            if (!TextUtils.isEmpty(spec) && forCar) {
                tagFlow.setVisibility(View.INVISIBLE);
                healthFlow.setVisibility(View.INVISIBLE);
                norms.setVisibility(View.VISIBLE);
                norms.setText(spec);
            } else {
                List<FoodMainTagBean> flowData = itemData.getMatDescList();
                // getMatDescList must not return null, because isEmpty is called on it directly.
                if (!flowData.isEmpty()) {
                    tagFlow.setVisibility(View.VISIBLE);
                    norms.setVisibility(View.GONE);
                    tagFlow.setAdapter(new FoodListFoodTagAdapter(context, flowData));
                } else {
                    tagFlow.setVisibility(View.GONE);
                    norms.setVisibility(View.GONE);
                }
                // Unlike ShopMenuContentAdapter2, this branch leaves the health flow visible.
                healthFlow.setVisibility(View.VISIBLE);
                healthFlow.setAdapter(new FoodListHealthTagAdapter(context, itemData.getLabelList()));
            }
            // A new click listener is attached on every bind and captures this bind's position.
            // The adapter's listener field is looked up only when the tap happens.
            iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editShopCarListener.onDelete(position);
                }
            });

        }
    }
}
