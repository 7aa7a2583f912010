/*
 * Shows an order's life-cycle timeline, one entry per row. Each row shows a title, content lines
 * parsed from a JSON array string and a shortened creation time.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.OrderLifeBean;

import java.util.ArrayList;
import java.util.List;

public class OrderlifeAdapter extends BaseQuickAdapter<OrderLifeBean.DataBean,BaseViewHolder> {
    public OrderlifeAdapter(int layoutResId, List<OrderLifeBean.DataBean> data){
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderLifeBean.DataBean item) {
        ImageView icon = baseViewHolder.getView(R.id.icon);
        TextView status = baseViewHolder.getView(R.id.status);
        TextView tv_content = baseViewHolder.getView(R.id.tv_content);
        TextView tv_time = baseViewHolder.getView(R.id.tv_time);
        status.setText(item.title);
        // contentJson must parse to a JSON array, or the cast fails. Only string elements are
        // kept, joined by newlines, so ["Paid", 3, "Accepted"] shows two lines. A null result or
        // an empty array clears the text.
        JSONArray info = (JSONArray) JSONObject.parse(item.contentJson);
        if (info == null || info.size()<=0) {
            tv_content.setText("");
        } else {
            List<String> content = new ArrayList<>();
            for (int i = 0; i < info.size(); i++) {
                if (info.get(i) instanceof String) {
                    content.add((String) info.get(i));
                }
            }
            tv_content.setText(String.join("\n", content));
        }
        // Takes characters 5 to 15, so createDate must be at least 16 characters long. For a
        // yyyy-MM-dd HH:mm:ss value this drops the year and the seconds.
        tv_time.setText(item.createDate.substring(5, 16));
    }
}
