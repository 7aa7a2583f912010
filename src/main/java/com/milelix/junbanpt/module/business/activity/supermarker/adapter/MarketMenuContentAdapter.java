/*
 * Shows store goods as list rows, built either from StoreFoodListBean items directly or from cart
 * entries that setShopCarDatas parses out of JSON. Each row's ShopCarAddView gets the row
 * position, the item count, the shared edit listener and the adapter-wide forCar and clickable
 * flags. Rows read searchText, clickable and the listener only when they are bound. setClickable
 * rebinds all rows itself, but setSearchText and setEditShopCarListener do not.
 */
package com.milelix.junbanpt.module.business.activity.supermarker.adapter;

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
import com.milelix.junbanpt.module.business.bean.ShopCarContentBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.module.business.view.ShopCarAddView;
import com.milelix.junbanpt.view.RadiuImageView;

import java.util.ArrayList;
import java.util.List;

public class MarketMenuContentAdapter extends BaseAdapter<StoreFoodListBean, MarketMenuContentAdapter.MarketMenuContentHolder> {

    public int showTitlePosition = 0;

    /**
     * Passed to every row's ShopCarAddView and fixed at construction.
     */
    private boolean forCar;
    //是否可以点击
    private boolean clickable = true;
    /**
     * The last cart list given to setShopCarDatas. The rows are built from beans parsed out of it,
     * not from this list.
     */
    private List<ShopCarContentBean> shopCarDatas;
    private ShopCarAddView.EditShopCarListener editShopCarListener;
    /**
     * An empty value means names are shown without highlighting.
     */
    private String searchText = "";

    /**
     * Doesn't rebind visible rows, so the new highlighting appears only when rows are next bound.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public MarketMenuContentAdapter(Context context, OnItemClickListener listener, ShopCarAddView.EditShopCarListener editListener, boolean forCar) {
        super(context, listener);
        this.forCar = forCar;
        this.editShopCarListener = editListener;
    }

    /**
     * Uses forCar false.
     */
    public MarketMenuContentAdapter(Context context, OnItemClickListener listener, ShopCarAddView.EditShopCarListener editListener) {
        this(context, listener, editListener, false);
    }


    public void setEditShopCarListener(ShopCarAddView.EditShopCarListener editShopCarListener) {
        this.editShopCarListener = editShopCarListener;
    }

    @Override
    public MarketMenuContentHolder createVH(View itemView) {
        return new MarketMenuContentHolder(itemView);
    }

    /**
     * Each cart entry stores the item and its specs as JSON strings. Each entry is parsed into a
     * new StoreFoodListBean whose count is the cart quantity, so row order follows cart order. An
     * empty list gives an empty adapter, while a null list throws in the loop.
     */
    public void setShopCarDatas(List<ShopCarContentBean> shopCarDatas) {
        this.shopCarDatas = shopCarDatas;

        List<StoreFoodListBean> list = new ArrayList<>();
        for (ShopCarContentBean bean : shopCarDatas) {
            StoreFoodListBean skuBean = new Gson().fromJson(bean.getSku(), StoreFoodListBean.class);
            skuBean.setCount(bean.getSkuCount());
            // The TypeToken subclass carries the generic List element type, which a plain class
            // literal can't express, so Gson builds SkuSpecList objects rather than maps.
            List<StoreFoodListBean.SkuSpecList> skuSpecList = new Gson().fromJson(bean.getSkuSpec(), new TypeToken<List<StoreFoodListBean.SkuSpecList>>() {
            }.getType());
            skuBean.setSkuSpecList(skuSpecList);
            list.add(skuBean);
        }
        setDatas(list);
    }


    public boolean isClickable() {
        return clickable;
    }

    /**
     * Calls notifyDataSetChanged so every visible row rebinds and passes the new flag to its
     * ShopCarAddView.
     */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_marketmenu_content;
    }

    public class MarketMenuContentHolder extends BaseViewHolder<StoreFoodListBean> {
        /**
         * These initializers run after super(itemView) returns, so getView can already search the
         * item view the base holder received.
         */
        TextView tagFlow = (TextView) getView(R.id.tagFlow);
        TextView healthFlow = (TextView) getView(R.id.healthFlow);
        public ShopCarAddView shopCarView = (ShopCarAddView) getView(R.id.shopCar);
        TextView nameText = (TextView) getView(R.id.name);
        TextView priceText = (TextView) getView(R.id.price);
        Group banedGroup = (Group) getView(R.id.banedGroup);
        TextView norms = (TextView) getView(R.id.norms);
        RadiuImageView pic = (RadiuImageView) getView(R.id.pic);
        ConstraintLayout bg = (ConstraintLayout) getView(R.id.bg);
        TextView tv_residue = (TextView) getView(R.id.tv_residue);

        public MarketMenuContentHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, StoreFoodListBean bean) {
            // Loads the preview image taken from the JSON image field into the rounded image view.
            ImageUtils.loadRectImage(context, ImageUtils.getImageByJson(bean.getSkuImage()).getPreimage(), pic);
            // highlight the search keyword inside the name
            if (!TextUtils.isEmpty(searchText))
                nameText.setText(Html.fromHtml(bean.getSkuName().replace(searchText, "<font color=#F86031>" + searchText + "</font>")));
            else
                nameText.setText(bean.getSkuName());
            // Only the first spec's price is shown. With no specs the old text from a recycled row
            // is cleared.
            if (bean.getSkuSpecList() != null && bean.getSkuSpecList().size() != 0) {
                priceText.setText(String.valueOf(bean.getSkuSpecList().get(0).getPrice()));
            } else {
                priceText.setText("");
            }
            // Items whose willChoose is 0 get the tinted background; any other value gets white.
            if (bean.getWillChoose() == 0) {
                bg.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFF2E7));
            } else {
                bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
            // A limit of 0 hides the limit label, although its text is still set below.
            if (bean.getLimitQuantity() == 0) {
                healthFlow.setVisibility(View.GONE);
            } else {
                healthFlow.setVisibility(View.VISIBLE);
            }
            tagFlow.setText("月售" + bean.getSalesQuantity());
            healthFlow.setText("限" + bean.getLimitQuantity() + "份");
            // Stock is summed over all specs. Specs with 2 and 3 give 5, shown as "仅剩5件"; a total
            // of 6 hides the label. A total of 0 still shows "仅剩0件".
            if (bean.getSkuSpecList() != null && bean.getSkuSpecList().size() != 0) {
                int stock = 0;
                for (int i = 0; i < bean.getSkuSpecList().size(); i++) {
                    stock += bean.getSkuSpecList().get(i).getStock();
                }
                if (stock <= 5) {
                    tv_residue.setText("仅剩" + stock + "件");
                    tv_residue.setVisibility(View.VISIBLE);
                } else {
                    tv_residue.setVisibility(View.GONE);
                }
            } else {
                tv_residue.setVisibility(View.GONE);
            }
            // Every setting is reapplied on each bind because holders are recycled, so the values
            // a ShopCarAddView holds always match its current row and the adapter's current flags.
            shopCarView.forCar(forCar);
            shopCarView.setListPosition(position);
            shopCarView.setData(bean, bean.getCount());
            shopCarView.setListener(editShopCarListener);
            shopCarView.setClickable(clickable);
        }
    }
}
