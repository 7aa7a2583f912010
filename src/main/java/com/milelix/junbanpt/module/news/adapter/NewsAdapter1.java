/*
 * Binds each content piece of a news article into one row layout. Pieces of type "0" load their
 * content string as an image and clear the text, and any other type shows the content as text and
 * clears the image.
 */
package com.milelix.junbanpt.module.news.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.news.bean.NewsBean;

import java.util.List;

public class NewsAdapter1 extends BaseQuickAdapter<NewsBean.Data.ContentInfoList, BaseViewHolder> {


    public NewsAdapter1(int layoutResId, List<NewsBean.Data.ContentInfoList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,final NewsBean.Data.ContentInfoList item) {
        // Each branch clears the view it doesn't use, because a recycled row would otherwise keep
        // the previous item's image or text.
        if(item.getType().equals("0")) {
            Glide.with(mContext).load(item.getContent()).into((ImageView) helper.getView(R.id.ivImage));
            helper.setText(R.id.tvContact,"");
        }else{
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.ivImage));
            helper.setText(R.id.tvContact,item.getContent());
        }

    }

}
