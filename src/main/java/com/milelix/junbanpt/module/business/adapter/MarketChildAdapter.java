/*
 * Binds one SKU in a store's horizontal strip: an image parsed from the SKU image JSON, the name,
 * and the price after a ￥ sign. MarkerMainAdapter creates one of these per store row, using that
 * store's SKU list.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.bean.MarketStoreDetailBean;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;
import com.milelix.junbanpt.utils.imageloader.ImageLoaderManager;

import java.util.List;

public class MarketChildAdapter extends BaseQuickAdapter<MarketStoreDetailBean.SkuInfosOutputDTOList, BaseViewHolder> {


    public MarketChildAdapter(int layoutResId, @Nullable List<MarketStoreDetailBean.SkuInfosOutputDTOList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketStoreDetailBean.SkuInfosOutputDTOList item) {
        // The image loads only when the SKU image JSON parses to a bean. When it is null, iv is
        // cleared.
        FilePicBean imageBeanFromJson = ImageLoaderManager.getImageBeanFromJson(item.getSkuImage());
        ImageView iv = helper.getView(R.id.iv);
        if (imageBeanFromJson != null) {
            ImageUtils.loadRectImage(mContext, imageBeanFromJson.getPreimage(), iv);
        } else {
            iv.setImageDrawable(null);
        }
        helper.setText(R.id.tv_name,item.getSkuName());
        // The price is joined as it comes after the ￥ sign, with no decimal formatting, so a price
        // of 12.5 shows "￥12.5".
        helper.setText(R.id.tv_price,"￥"+item.getSkuPrice());
    }
}
