/*
 * Binds hot news entries to rows, writing the publish time, the title and a label that joins
 * source and author.
 */
package com.milelix.junbanpt.module.ai.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.NewsBean;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsBean.HotNewsListBean, BaseViewHolder> {

    public NewsAdapter(int layoutResId, @Nullable List<NewsBean.HotNewsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean.HotNewsListBean item) {
        helper.setText(R.id.tv_time,item.getPubtime());
        helper.setText(R.id.tv_name,item.getTitle());
        // The two parts are joined with no space, so source "X" and author "Y" become "来源：X作者：Y".
        helper.setText(R.id.tv_autor,"来源："+item.getSource()+"作者："+item.getAuthor());
    }
}
