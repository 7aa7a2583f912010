/*
 * Binds recommended news entries, writing the publish time, the title and a joined source and
 * author label, the same way NewsAdapter does for hot news.
 */
package com.milelix.junbanpt.module.ai.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.NewsBean;

import java.util.List;

public class RecommendNewsAdapter extends BaseQuickAdapter<NewsBean.RecommendNewsListBean, BaseViewHolder> {

    public RecommendNewsAdapter(int layoutResId, @Nullable List<NewsBean.RecommendNewsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean.RecommendNewsListBean item) {
        helper.setText(R.id.tv_time, item.getPubtime());
        helper.setText(R.id.tv_name, item.getTitle());
        // Source "X" and author "Y" give "来源：X作者：Y". A null field shows as the text "null", as
        // string concatenation does.
        helper.setText(R.id.tv_autor, "来源：" + item.getSource() + "作者：" + item.getAuthor());
    }

}
