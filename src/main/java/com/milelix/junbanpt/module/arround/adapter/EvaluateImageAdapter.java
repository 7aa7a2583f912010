/*
 * Shows the images of one evaluation as a list of thumbnails, loading each image's thumbnail URL
 * into the row's image view through Glide.
 */
package com.milelix.junbanpt.module.arround.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.bean.EvaluateBean;

import java.util.List;

public class EvaluateImageAdapter extends BaseQuickAdapter<EvaluateBean.DataBean.RecordsBean.EvaluationImagesBean, BaseViewHolder> {


    public EvaluateImageAdapter(int layoutResId, List<EvaluateBean.DataBean.RecordsBean.EvaluationImagesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateBean.DataBean.RecordsBean.EvaluationImagesBean item) {
        // Only the thumbnail URL is used. Each bind starts a new Glide request on the recycled
        // image view, which replaces any earlier request on that view.
        Glide.with(mContext).load(item.getThumbnailUrl()).into((ImageView) helper.getView(R.id.iv));

    }
}
