/*
 * Binds sport-list video entries from a VideoBeans response to list rows, filling a thumbnail, a
 * title and a release time. It matches the house adapter in every respect except its item type.
 */
package com.milelix.junbanpt.module.ai.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.base.GlideApp;
import com.milelix.junbanpt.module.ai.bean.VideoBeans;

import java.util.List;

public class SmallVideoSportAdapter extends BaseQuickAdapter<VideoBeans.DataBean.SportListBean, BaseViewHolder> {


    public SmallVideoSportAdapter(int layoutResId, List<VideoBeans.DataBean.SportListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoBeans.DataBean.SportListBean item) {
        // Cropping first and rounding second keeps the 12-pixel corners on the visible image. The
        // empty-state icon is shown until the load completes.
        GlideApp.with(mContext).load(item.getThumbnail()).placeholder(R.mipmap.icon_ai_empty).transforms(new CenterCrop(), new RoundedCorners(12)).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_time,item.getReleaseTime());
    }
}
