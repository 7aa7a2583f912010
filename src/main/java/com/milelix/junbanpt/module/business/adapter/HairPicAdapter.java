/*
 * Shows one image per row. Each item is a JSON string parsed by ImageUtils.getImageByJson, and its
 * getPreimage value is loaded through ImageUtils.loadRectImage.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.third.utils.ImageUtils;

import java.util.List;

public class HairPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HairPicAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageUtils.loadRectImage(mContext, ImageUtils.getImageByJson(item).getPreimage(), (ImageView) helper.getView(R.id.iv));
    }


}
