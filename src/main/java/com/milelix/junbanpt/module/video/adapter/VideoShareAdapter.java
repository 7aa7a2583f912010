/*
 * Fills a row of share targets from strings, using each string both as the image source Glide
 * loads into a round view and as the label. The row at position 5 ignores its string and always
 * shows the fixed "more" icon and label.
 */
package com.milelix.junbanpt.module.video.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VideoShareAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public VideoShareAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        CircleImageView circleImageView = baseViewHolder.getView(R.id.iv_heard_view);
        TextView textView = baseViewHolder.getView(R.id.tv_name);
        // the sixth entry is the fixed "more" button
        if (baseViewHolder.getLayoutPosition()==5){
            circleImageView.setImageResource(R.mipmap.icon_video_share_more);
            textView.setText("更多");
        }else{
            // The image is center-cropped, and avatar_def shows until the load finishes.
            Glide.with(circleImageView).load(item)
                    .apply(new RequestOptions().centerCrop()
                    .placeholder(R.mipmap.avatar_def)).into(circleImageView);
            textView.setText(item);
        }
    }
}
