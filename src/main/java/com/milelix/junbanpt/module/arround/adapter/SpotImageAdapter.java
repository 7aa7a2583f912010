/*
 * Shows a place's photos, each loaded by URL with GlideApp into the item's iv view. A placeholder
 * image shows while loading, and the picture is cropped to fill the view before its corners are
 * rounded.
 */
package com.milelix.junbanpt.module.arround.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.module.arround.bean.ArroundPlaceBean;

import java.util.List;

/**
 *      描述：商户图片
 *
 */
public class SpotImageAdapter extends BaseQuickAdapter<ArroundPlaceBean.DataBean.PhotosBean, BaseViewHolder> {

    public SpotImageAdapter(int layoutResId, @Nullable List<ArroundPlaceBean.DataBean.PhotosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArroundPlaceBean.DataBean.PhotosBean item) {
        // CenterCrop runs before RoundedCorners(10), so the 10-pixel radius is cut on the cropped
        // bitmap's edges rather than on parts later cropped away.
        GlideApp.with(mContext)
                .load(item.getUrl())
                .placeholder(R.mipmap.icon_main_emptey)
                .transforms(new CenterCrop(), new RoundedCorners(10))
                .into((ImageView) helper.getView(R.id.iv));
    }
}
