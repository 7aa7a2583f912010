/*
 * Binds videos to tiles showing a cover image whose height comes from the row position, the
 * author's avatar, nickname, text and like count. Both images load through Glide against the
 * adapter's context.
 */
package com.milelix.junbanpt.module.video.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.video.bean.TsqVideoListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VideoImageAdapter extends BaseQuickAdapter<TsqVideoListBean.VideoInfoBean, BaseViewHolder> {


    public VideoImageAdapter(int layoutResId, List<TsqVideoListBean.VideoInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TsqVideoListBean.VideoInfoBean item) {
        ImageView imageView = helper.getView(R.id.iv_bg);
        CircleImageView headView = helper.getView(R.id.iv_heard_view);
        // The height is pseudo-random in [300, 480) px, seeded by the row position, so a row
        // keeps the same height each time it is rebound.
        int height = new java.util.Random(helper.getLayoutPosition()).nextInt(180) + 300;
        //设置高度
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.height = height;
        // Changing the params object alone has no visible effect; setLayoutParams applies the new
        // height and requests a layout.
        imageView.setLayoutParams(lp);

        Glide.with(mContext).load(item.imageUrl).into(imageView);
        Glide.with(mContext).load(item.avatarPath).into(headView);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_dianzan = helper.getView(R.id.tv_dianzan);
        TextView tv_content = helper.getView(R.id.tv_content);
        tv_name.setText(item.nickName);
        tv_content.setText(item.context);
        // Adding an empty string turns the count into text; an int passed to setText would be read
        // as a string resource id.
        tv_dianzan.setText(item.likeCount+"");
    }
}
