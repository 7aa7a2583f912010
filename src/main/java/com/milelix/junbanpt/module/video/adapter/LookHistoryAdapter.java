/*
 * Binds watch-history records to tiles that show the nested video's cover and like count, and
 * reports taps to an optional listener with the row position and record. Each record needs a
 * non-null shortViedoListOutputDTO, since both the image and the count read from it.
 */
package com.milelix.junbanpt.module.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.video.bean.TsqVideoHistoryListBean;

import java.util.List;

public class LookHistoryAdapter extends BaseQuickAdapter<TsqVideoHistoryListBean.RecordBean, BaseViewHolder> {


    public LookHistoryAdapter(int layoutResId, List<TsqVideoHistoryListBean.RecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TsqVideoHistoryListBean.RecordBean item) {
        ImageView imageView = helper.getView(R.id.iv_bg);
        TextView tv_zan = helper.getView(R.id.tv_zan);
        Glide.with(mContext).load(item.shortViedoListOutputDTO.imageUrl).into(imageView);
        // Adding an empty string turns the count into text; an int passed to setText would be
        // taken as a string resource id.
        tv_zan.setText(item.shortViedoListOutputDTO.likeCount + "");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so a listener set after the rows are
                // shown still gets the taps.
                if (clickPositionListener != null) {
                    // getLayoutPosition is read at tap time as well, giving the row's current
                    // place rather than its place when it was bound.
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
        void getItem(int position, TsqVideoHistoryListBean.RecordBean item);
    }
}
