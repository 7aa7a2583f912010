/*
 * Grid adapter for store SKU tiles showing name, price and picture, which SearchResultViewHolder
 * fills with at most three items. Each tile highlights the current search text in the SKU name,
 * using the colour defined in FoodListAdapter, and loads the image parsed from the SKU's JSON
 * field.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.activity.FoodSearchResultActivity;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;
import com.milelix.junbanpt.utils.imageloader.ImageLoaderManager;

public class FoodListPicAdapter extends BaseAdapter<StoreDetailBean.CommerceSkuInfosOutputDTOList, FoodListPicAdapter.FoodListPicHolder> {

    public FoodListPicAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public FoodListPicHolder createVH(View itemView) {
        return new FoodListPicHolder(itemView);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_food_pic;
    }

    public class FoodListPicHolder extends BaseViewHolder<StoreDetailBean.CommerceSkuInfosOutputDTOList> {
        TextView name, price;
        ImageView iv;

        public FoodListPicHolder(View itemView) {
            super(itemView);
            name = (TextView) getView(R.id.name);
            price = (TextView) getView(R.id.price);
            iv = (ImageView) getView(R.id.pic);
        }

        @Override
        public void setData(int Position, StoreDetailBean.CommerceSkuInfosOutputDTOList data) {
            super.setData(Position, data);
            // Every literal match of the search text is wrapped in a font tag, which Html.fromHtml
            // renders in colour, just as store names are handled in FoodListAdapter.
            String unName = data.getSkuName().replace(FoodSearchResultActivity.content, "<font color=\"" + FoodListAdapter.color + "\">" + FoodSearchResultActivity.content + "</font>");
            name.setText(Html.fromHtml(unName));
            // The raw SKU price is prefixed with the yuan sign and not formatted further.
            price.setText("￥" + data.getSkuPrice());
            // When the JSON does not parse into a FilePicBean, no image load is started.
            FilePicBean picBean = ImageLoaderManager.getImageBeanFromJson(data.getSkuImage());
            if (picBean != null) {
                ImageUtils.loadRectImage(context, picBean.getPreimage(), iv);
            }
        }
    }
}
