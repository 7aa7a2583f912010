/*
 * Binds food items into menu rows, each showing an image, a name, a price, tag flows and a
 * ShopCarAddView stepper. Items arrive through the base adapter's setDatas, or through
 * setShopCarDatas, which rebuilds them from cart entries by parsing their JSON fields. Every
 * holder reads searchText, forCar, clickable and editShopCarListener from the adapter when it
 * binds, so a change reaches rows only when they are rebound. setClickable forces that rebind;
 * setSearchText and setEditShopCarListener do not.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.text.Html;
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
import com.milelix.junbanpt.view.FoodTagFlowLayout;
import com.milelix.junbanpt.view.RadiuImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 适 配 UI：菜单列表内容适配器
 * 适配数据：StoreFoodListBean
 */
public class ShopMenuContentAdapter extends BaseAdapter<StoreFoodListBean, ShopMenuContentAdapter.ShopMenuContentHolder> {

    public int showTitlePosition = 0;
    private List<ShopCarContentBean> shopCarDatas;
    private ShopCarAddView.EditShopCarListener editShopCarListener;
    private boolean clickable = true;
    private boolean forCar;
    private String searchText = "";

    /**
     * No refresh is triggered here, so only rows bound afterwards pick up the new text; an empty
     * string turns highlighting off.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public ShopMenuContentAdapter(Context context, OnItemClickListener listener, ShopCarAddView.EditShopCarListener editShopCarListener) {
        this(context, listener, editShopCarListener, false);
    }

    /**
     * forCar is fixed at construction and handed to every row's stepper; the three-argument
     * constructor passes false.
     */
    public ShopMenuContentAdapter(Context context, OnItemClickListener listener, ShopCarAddView.EditShopCarListener editShopCarListener, boolean forCar) {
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
     * Each cart entry becomes one item: its sku JSON is parsed into a StoreFoodListBean, the count
     * is copied from getSkuCount, and its skuSpec JSON is parsed into the spec list. The whole
     * list is then replaced through setDatas, so two entries for the same sku give two rows.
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

    /**
     * The full rebind makes every visible stepper pick up the new flag.
     */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        notifyDataSetChanged();
    }

    /**
     * Child views are looked up once, in field initializers, and setData only updates them;
     * recycled rows keep the previous item's state unless setData overwrites it.
     */
    public class ShopMenuContentHolder extends BaseViewHolder<StoreFoodListBean> {

        FoodTagFlowLayout tagFlow = getView(R.id.tagFlow);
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
            // String.replace wraps every exact, case-sensitive match in a font tag before the name
            // is parsed as HTML; for example, "Beef noodles" with search "noodles" becomes "Beef
            // <font color=#F86031>noodles</font>".
            if (!TextUtils.isEmpty(searchText)) {
                // highlight the search keyword in the item name
                nameText.setText(Html.fromHtml(itemData.getSkuName().replace(searchText,"<font color=" + "#F86031" + ">" + searchText + "</font>")));
            } else {
                nameText.setText(itemData.getSkuName());
            }
            priceText.setText(String.valueOf(itemData.getSkuPrice()));
            // A willChoose of 0 gets the color_FFF2E7 background, and any other value gets white.
            if (itemData.getWillChoose() == 0) {
                bg.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFF2E7));
            } else {
                bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
            itemData.getSpecString();
            List<FoodMainTagBean> flowData = itemData.getMatDescList();
            // getMatDescList must return a non-null list, since isEmpty is called on it directly.
            if (!flowData.isEmpty()) {
                tagFlow.setVisibility(View.VISIBLE);
                norms.setVisibility(View.GONE);
                tagFlow.setAdapter(new FoodListFoodTagAdapter(context, flowData));
            } else {
                tagFlow.setVisibility(View.GONE);
            }
            healthFlow.setVisibility(View.VISIBLE);
            healthFlow.setAdapter(new FoodListHealthTagAdapter(context, itemData.getLabelList()));
            // The stepper's mode, position, item, count, listener and clickable flag are all reset
            // on every bind, so a recycled stepper reports this row's position and the adapter's
            // current settings.
            shopCarView.forCar(forCar);
            shopCarView.setListPosition(position);
            shopCarView.setData(itemData, itemData.getCount());
            shopCarView.setListener(editShopCarListener);
            shopCarView.setClickable(clickable);

        }
    }
}
