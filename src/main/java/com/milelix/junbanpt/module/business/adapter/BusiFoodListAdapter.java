/*
 * Binds a store's dishes (StoreFoodListBean) into item_busifood rows: main image, name, price and
 * two FoodTagFlowLayout strips, one of material-description tags and one of health labels. Both
 * strips are given a new adapter on every bind.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.bean.FoodMainTagBean;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;
import com.milelix.junbanpt.view.FoodTagFlowLayout;
import com.milelix.junbanpt.view.RadiuImageView;

import java.util.List;

public class BusiFoodListAdapter extends BaseAdapter<StoreFoodListBean,BusiFoodListAdapter.BusiFoodListHolder> {
    public BusiFoodListAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public BusiFoodListHolder createVH(View view) {
        return new BusiFoodListHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_busifood;
    }

    public class BusiFoodListHolder extends BaseViewHolder<StoreFoodListBean>{
        FoodTagFlowLayout tagFlow = getView(R.id.tagFlow);
        FoodTagFlowLayout healthFlow = getView(R.id.healthFlow);
        RadiuImageView pic = getView(R.id.pic);
        TextView name = getView(R.id.name);
        TextView price = getView(R.id.price);
        public BusiFoodListHolder(View view) {
            super(view);
        }

        @Override
        public void setData(int i, StoreFoodListBean data) {
            // The image field holds JSON; ImageUtils.getImageByJson parses it and the preview URL
            // is what gets loaded.
            String imageUrl = ImageUtils.getImageByJson(data.getSkuMainImage()).getPreimage();
            ImageUtils.loadImage(context,imageUrl,pic);
            name.setText(data.getSkuName());
            // Shows the price exactly as String.valueOf prints it, with no currency sign or
            // rounding added here.
            price.setText(String.valueOf(data.getSkuPrice()));
            List<FoodMainTagBean> remarkBeanList = data.getMatDescList();
            // The list must be non-null; an empty list makes the strip INVISIBLE rather than GONE,
            // so the row keeps the strip's space and all rows line up.
            if (remarkBeanList.isEmpty()){
                tagFlow.setVisibility(View.INVISIBLE);
            } else {
                tagFlow.setVisibility(View.VISIBLE);
                tagFlow.setAdapter(new FoodListFoodTagAdapter(context,remarkBeanList));
            }
            // The health strip has no visibility toggle and is always given an adapter, even for
            // an empty label list.
            healthFlow.setAdapter(new FoodListHealthTagAdapter(context,data.getLabelList()));
        }
    }
}
