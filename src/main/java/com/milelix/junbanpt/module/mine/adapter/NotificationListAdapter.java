/*
 * Fills one notification row per record. Four text views are filled straight from the record, and
 * the record's format code decides which of three extra views (view, ivIcon, tvClick) appear.
 * Glide loads any image with rounded corners.
 */
package com.milelix.junbanpt.module.mine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.bean.NotificationListBean;

import java.util.List;

public class NotificationListAdapter extends BaseQuickAdapter<NotificationListBean.Data.Records,BaseViewHolder>{

    public NotificationListAdapter(int layoutResId, List<NotificationListBean.Data.Records> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationListBean.Data.Records item) {
        // Every text is set on every bind, so a recycled row never keeps text from its previous
        // record.
        helper.setText(R.id.tvName,item.getTitle());
        helper.setText(R.id.tvDetail,item.getButtonContext());
        helper.setText(R.id.tvTime,item.getPublishTime());
        helper.setText(R.id.tvContact,item.getContent());
        // getFormat must be non-null. The extras are hidden first; each branch only turns views on.
        helper.setVisible(R.id.view,false);
        helper.setVisible(R.id.ivIcon,false);
        helper.setVisible(R.id.tvClick,false);
        // Format codes: "1" shows view; "2" shows ivIcon with the image; "3" shows tvClick and
        // view; "4" shows tvClick and ivIcon with the image.
        if (item.getFormat().equals("1")){
            helper.setVisible(R.id.view,true);
        }else if (item.getFormat().equals("2")){
            helper.setVisible(R.id.ivIcon,true);
            // RoundedCorners takes its radius in pixels, so the corners are 20 px whatever the
            // screen density.
            RequestOptions options = new RequestOptions().transform(new RoundedCorners(20));
            Glide.with(mContext).load(item.getImgUrl()).apply(options) .into( (ImageView) helper.getView(R.id.ivIcon));
        }
        else if (item.getFormat().equals("3")){
            helper.setVisible(R.id.tvClick,true);
            helper.setVisible(R.id.view,true);
        }else if (item.getFormat().equals("4")){
            helper.setVisible(R.id.tvClick,true);
            helper.setVisible(R.id.ivIcon,true);
            RequestOptions options = new RequestOptions().transform(new RoundedCorners(20));
            Glide.with(mContext).load(item.getImgUrl()).apply(options) .into( (ImageView) helper.getView(R.id.ivIcon));
        }else {
            helper.setGone(R.id.tvClick,false);
        }

    }
}
