/*
 * Binds liked-video records to tiles showing the nested video's cover and like count, and reports
 * taps to an optional listener with position and record. Each record needs a non-null
 * shortViedoListOutputDTO, since both shown values come from it.
 */
package com.milelix.junbanpt.module.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.video.bean.TsqVideoLikeListBean;

import java.util.List;

public class VideoLikeAdapter extends BaseQuickAdapter<TsqVideoLikeListBean.RecordBean, BaseViewHolder> {


    public VideoLikeAdapter(int layoutResId, List<TsqVideoLikeListBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TsqVideoLikeListBean.RecordBean item) {
        ImageView imageView = helper.getView(R.id.iv_bg);
        TextView tv_zan = helper.getView(R.id.tv_zan);
        Glide.with(mContext).load(item.shortViedoListOutputDTO.imageUrl).into(imageView);
        // Adding an empty string turns the count into text, not a resource id lookup.
        tv_zan.setText(item.shortViedoListOutputDTO.likeCount + "");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still receives taps,
                // and with none set a tap does nothing.
                if (clickPositionListener != null) {
                    // The position is read at tap time, so it matches the row's current layout
                    // place.
                    clickPositionListener.getItem(helper.getLayoutPosition(), item);
                }
            }
        });
    }

    public void setClickPositionListener(ClickPositionListener clickPositionListener) {
        this.clickPositionListener = clickPositionListener;
    }

    private ClickPositionListener clickPositionListener;


    public interface ClickPositionListener {
        void getItem(int position, TsqVideoLikeListBean.RecordBean item);
    }
}
