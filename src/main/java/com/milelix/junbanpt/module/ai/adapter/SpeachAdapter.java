/*
 * Fills list rows for SpeachBean items with an image, a title, a line prefixed with "来源："
 * ("Source:") followed by the item's source, and a media tag.
 */
package com.milelix.junbanpt.module.ai.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.SpeachBean;

import java.util.List;

public class SpeachAdapter extends BaseQuickAdapter<SpeachBean, BaseViewHolder> {


    public SpeachAdapter(int layoutResId, List<SpeachBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpeachBean item) {
        Glide.with(mContext).load(item.getImg()).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_detail, "来源：" + item.getSource());
        helper.setText(R.id.tv_title, item.getName());
        // Video takes priority over audio. A non-empty video shows the tag 视频 (video); otherwise a
        // non-empty url shows 音频 (audio); otherwise the tag is hidden. Every branch sets
        // visibility because rows are reused, so a tag hidden for one item would otherwise stay
        // hidden for the next.
        if (TextUtils.isEmpty(item.getVideo())) {
            if(TextUtils.isEmpty(item.getUrl())){
                helper.getView(R.id.tv).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.tv).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv, "音频");
            }
        } else {
            helper.getView(R.id.tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv, "视频");
        }
    }
}
