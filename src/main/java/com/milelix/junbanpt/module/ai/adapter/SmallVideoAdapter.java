/*
 * Binds EntListBean entries of the video data: a rounded thumbnail, the title and the release
 * time.
 */
package com.milelix.junbanpt.module.ai.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.module.ai.bean.VideoBeans;

import java.util.List;

public class SmallVideoAdapter extends BaseQuickAdapter<VideoBeans.DataBean.EntListBean, BaseViewHolder> {

    public SmallVideoAdapter(int layoutResId, @Nullable List<VideoBeans.DataBean.EntListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBeans.DataBean.EntListBean item) {
        // CenterCrop first fills the view, then RoundedCorners cuts 12-pixel corners on the
        // cropped result. icon_ai_empty stands in while the thumbnail loads.
        GlideApp.with(mContext)
                .load(item.getThumbnail())
                .placeholder(R.mipmap.icon_ai_empty)
                .transforms(new CenterCrop(), new RoundedCorners(12))
                .into((ImageView) helper.getView(R.id.iv));
        // The layout passed to the constructor must contain tv_name and tv_time along with iv,
        // since BaseQuickAdapter looks each id up in the inflated row.
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_time, item.getReleaseTime());
    }
}
