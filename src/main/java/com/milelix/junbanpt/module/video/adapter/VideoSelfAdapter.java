/*
 * Shows video entries, each with its cover loaded by Glide from imageUrl and its like count as
 * text. Tapping anywhere on a row passes that row's layout position and its bean to the listener
 * set through setClickPositionListener. With no listener set, the tap is ignored.
 */
package com.milelix.junbanpt.module.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.video.bean.TsqVideoListBean;

import java.util.List;

public class VideoSelfAdapter extends BaseQuickAdapter<TsqVideoListBean.VideoInfoBean, BaseViewHolder> {

    private ClickPositionListener clickPositionListener;

    public VideoSelfAdapter(int layoutResId, List<TsqVideoListBean.VideoInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TsqVideoListBean.VideoInfoBean item) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_bg);
        TextView textView = baseViewHolder.getView(R.id.tv_zan);
        Glide.with(mContext).load(item.imageUrl).into(imageView);
        // likeCount is an int and is joined with "" to make a String; passing the int straight to
        // setText would make Android treat it as a string resource id.
        textView.setText(item.likeCount+"");
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickPositionListener!=null){
                    // The position is read at click time, not bind time, so it matches where the
                    // row sits when tapped.
                    clickPositionListener.getItem(baseViewHolder.getLayoutPosition(),item);
                }
            }
        });
    }

    public void setClickPositionListener(ClickPositionListener clickPositionListener) {
        this.clickPositionListener = clickPositionListener;
    }

    public interface ClickPositionListener{
        void getItem(int position, TsqVideoListBean.VideoInfoBean item);
    }

}
