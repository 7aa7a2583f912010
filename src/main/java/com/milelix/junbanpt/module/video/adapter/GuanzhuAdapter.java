/*
 * Binds each String item to a followed-user row, using the same string as the Glide avatar source
 * and as the shown name. The sex icon and the grey "已关注" followed styling are fixed for every row.
 * Each row also fills a horizontal nested list through GuanzhuChildAdapter with six generated
 * labels, "i====0" to "i====5".
 */
package com.milelix.junbanpt.module.video.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GuanzhuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public GuanzhuAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        CircleImageView imageView = helper.getView(R.id.iv_heard_view);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_sex = helper.getView(R.id.iv_sex);
        TextView tv_guanzhu = helper.getView(R.id.tv_guanzhu);
        RecyclerView rv_list = helper.getView(R.id.rv_list);
        // Glide.with(imageView) ties the load to the view's host, and the placeholder shows until
        // the image arrives.
        Glide.with(imageView).load(item).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.avatar_def)).into(imageView);
        iv_sex.setImageResource(R.mipmap.icon_video_man);
        tv_guanzhu.setText("已关注");
        tv_guanzhu.setTextColor(Color.parseColor("#888888"));
        tv_guanzhu.setBackgroundResource(R.drawable.bg_guanzhu_yes);
        tv_name.setText(item);

        // A new layout manager, data list and child adapter are made on every bind, replacing
        // whatever a recycled row's nested list showed before.
        rv_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            data.add("i====" + i);
        }
        GuanzhuChildAdapter adapter = new GuanzhuChildAdapter(R.layout.item_guanzhu_child, data);
        rv_list.setAdapter(adapter);
    }
}
