/*
 * Shows news search results as a ranked list with title and view count. The badge depends on the
 * row's position: the first three rows get separate mipmap images, and later rows show a 1-based
 * rank number.
 */
package com.milelix.junbanpt.module.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.news.bean.NewsSearchBean;

import java.util.List;

public class NewsSearchAdapter2 extends BaseQuickAdapter<NewsSearchBean.Data, BaseViewHolder> {


    public NewsSearchAdapter2(int layoutResId, List<NewsSearchBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,final NewsSearchBean.Data item) {
        // The position comes from the holder, so the badge follows list order; position 3 shows
        // "4".
        int position=helper.getAdapterPosition();
        // Cleared first so a recycled row reused for one of the top three doesn't keep an old rank
        // number.
        helper.setText(R.id.tv1,"");
        if(position==0){
            helper.setImageResource(R.id.iv,R.mipmap.xin7);
        }else if(position==1){
            helper.setImageResource(R.id.iv,R.mipmap.xin8);
        }else if(position==2){
            helper.setImageResource(R.id.iv,R.mipmap.xin9);
        }else{
            // Ranks past three clear any image a recycled row still holds before showing the
            // number.
            helper.setImageDrawable(R.id.iv,null);
            helper.setText(R.id.tv1,""+(position+1));
        }

        helper.setText(R.id.tvName,item.getTitle());
        helper.setText(R.id.tvNum,item.getViews()+"");

    }

}
