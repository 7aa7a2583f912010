/*
 * Binds video news entries: a thumbnail with a placeholder, the publish time, the title and a
 * label that shows only the source.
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
import com.milelix.junbanpt.module.ai.bean.NewsBean;

import java.util.List;

public class NewsVideoAdapter extends BaseQuickAdapter<NewsBean.VideoNewsListBean, BaseViewHolder> {

    public NewsVideoAdapter(int layoutResId, @Nullable List<NewsBean.VideoNewsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean.VideoNewsListBean item) {
        // CenterCrop runs before RoundedCorners, so the image is first cropped to fill the view
        // and the 10-pixel corners are cut on that cropped shape. icon_ai_empty shows until the
        // load finishes.
        GlideApp.with(mContext)
                .load(item.getThumbnailUrl())
                .placeholder(R.mipmap.icon_ai_empty)
                .transforms(new CenterCrop(), new RoundedCorners(10))
                .into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_time, item.getPubtime());
        helper.setText(R.id.tv_name, item.getTitle());
        // Unlike NewsAdapter, no author part is added to the label.
        helper.setText(R.id.tv_autor, "来源：" + item.getSource());
    }
}
