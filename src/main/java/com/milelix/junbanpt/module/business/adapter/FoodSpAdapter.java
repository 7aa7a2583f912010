/*
 * Binds group-buy meals in a BaseQuickAdapter list. Each row loads the meal picture from its JSON
 * preview image and shows the meal name and the discounted price.
 */
package com.milelix.junbanpt.module.business.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.bean.StoreDetailBean;

import java.util.List;

public class FoodSpAdapter extends BaseQuickAdapter<StoreDetailBean.CommerceGroupBuyListOutputDTOBean, BaseViewHolder> {

    public FoodSpAdapter(int layoutResId, List<StoreDetailBean.CommerceGroupBuyListOutputDTOBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreDetailBean.CommerceGroupBuyListOutputDTOBean item) {

        ImageUtils.loadImage(mContext, ImageUtils.getImageByJson(item.getPicture()).getPreimage(), helper.getView(R.id.pic));
        helper.setText(R.id.title,item.getMealName());
        // The price is shown as returned, prefixed with the ￥ sign and not rounded or formatted.
        helper.setText(R.id.price,"￥"+item.getDiscountPrice());

    }
}
