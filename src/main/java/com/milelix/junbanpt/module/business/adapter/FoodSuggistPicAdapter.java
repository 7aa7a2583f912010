/*
 * Shows suggested dishes as picture tiles. Each StoreFoodListBean's SKU image, stored as JSON, is
 * parsed to its preview URL and loaded into pic, with the SKU name set in the content text view.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.bean.StoreFoodListBean;

public class FoodSuggistPicAdapter extends BaseAdapter<StoreFoodListBean, FoodSuggistPicAdapter.FoodSuggistHolder> {
    public FoodSuggistPicAdapter(Context c, OnItemClickListener onItemclickListener) {
        super(c, onItemclickListener);
    }

    @Override
    public FoodSuggistHolder createVH(View v) {
        return new FoodSuggistHolder(v);
    }

    @Override
    public ViewGroup.LayoutParams initLayoutParams(FoodSuggistHolder holder) {
        // Tiles wrap their content in both directions.
        return createLayoutParams(holder, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_food_suggistpic;
    }

    public class FoodSuggistHolder extends BaseViewHolder<StoreFoodListBean> {
        ImageView pic = getView(R.id.pic);
        TextView foodName = getView(R.id.content);

        public FoodSuggistHolder(View v) {
            super(v);
        }

        @Override
        public void setData(int position, StoreFoodListBean data) {
            // The image field holds JSON, and getPreimage is called on the parsed result directly,
            // so this bind expects the JSON to parse.
            String imgUrl = ImageUtils.getImageByJson(data.getSkuImage()).getPreimage();
            ImageUtils.loadRectImage(context, imgUrl,pic);
            foodName.setText(data.getSkuName());
        }
    }
}
