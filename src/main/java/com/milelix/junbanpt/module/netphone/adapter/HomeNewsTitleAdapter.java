/*
 * Renders news category tabs through BaseQuickAdapter. Each item shows its classification name,
 * and its isChoose flag picks between a bold, darker name with the ivShow indicator shown and a
 * normal-weight name with the indicator hidden.
 */
package com.milelix.junbanpt.module.netphone.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.news.bean.QueryNewsTypeListBean;

import java.util.List;

public class HomeNewsTitleAdapter extends BaseQuickAdapter<QueryNewsTypeListBean.Data, BaseViewHolder> {
    public HomeNewsTitleAdapter(int layoutResId, List<QueryNewsTypeListBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryNewsTypeListBean.Data item) {
        helper.setText(R.id.tvName,item.getClassificationName());
        TextView textView = helper.getView(R.id.tvName);
        // Both branches set colour, typeface and indicator, because holders are reused and
        // anything left unset would keep another item's look.
        if (item.isChoose()){
            helper.setTextColor(R.id.tvName,mContext.getResources().getColor(R.color.color_171e24));
            textView.setTypeface(Typeface.DEFAULT_BOLD);//字体加粗
            helper.setVisible(R.id.ivShow,true);
        }else {
            helper.setTextColor(R.id.tvName,mContext.getResources().getColor(R.color.color_3));
            helper.setVisible(R.id.ivShow,false);
            textView.setTypeface(Typeface.DEFAULT);//字体正常
        }
    }
}
