/*
 * Displays short-video news items, each with a title, a source and author line, a release time,
 * and an embedded MyJzvdStd player whose poster is loaded with Glide. Binding sets up the player
 * with the item's address, and the item at position 0 starts playing as soon as it is bound.
 * Tapping a row first posts the item id to the views-and-history endpoint, then opens
 * SmallVideoScreenActivity with the video address. The list is kept by reference and is never
 * changed here.
 */
package com.milelix.junbanpt.module.newmain.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.newmain.activity.SmallVideoScreenActivity;
import com.milelix.junbanpt.module.newmain.bean.SmallVideoBean;
import com.milelix.junbanpt.module.news.utils.MyJzvdStd;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmallVideoRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<SmallVideoBean.Data.Records> typeList;


    public SmallVideoRecycleViewAdapter(Context context, List<SmallVideoBean.Data.Records> typeList) {
        this.context = context;
        this.typeList = typeList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item3, viewGroup, false);
        return new ThreeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The click handler uses the position captured at bind time to choose both the id it sends
        // and the address it passes on.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric id becomes a string through concatenation with an empty string. The
                // activity is started right after the request call, and the request's callbacks do
                // nothing.
                addviewsandhistory(typeList.get(position).getId()+"");
                context.startActivity(new Intent(context, SmallVideoScreenActivity.class).putExtra("address",typeList.get(position).getAddress()));
            }
        });
        ThreeViewHolder threeViewHolder = (ThreeViewHolder) viewHolder;
        threeViewHolder.tvTitle3.setText(typeList.get(position).getTitle());
        threeViewHolder.tvName3.setText("来源："+typeList.get(position).getSource()+" | 作者: "+typeList.get(position).getAuthor());
        threeViewHolder.tvTime3.setText(" "+typeList.get(position).getReleaseTime());
        // Glide shows shou3 when the thumbnail fails to load (error) and also when the thumbnail
        // value is null (fallback).
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.mipmap.shou3);
        requestOptions.fallback(R.mipmap.shou3);
        Glide.with(context)
                .load(typeList.get(position).getThumbnail()) //设置缩略图
                .apply(requestOptions)
                .into(threeViewHolder.jz.posterImageView);
        // 0: normal (non-fullscreen) screen mode
        threeViewHolder.jz.setUp(typeList.get(position).getAddress(),"",0);
        Log.e("JzPlayer","url is "+typeList.get(position).getAddress());
        // Only the first row autoplays. SAVE_PROGRESS is a static Jzvd field, so setting it to
        // false here applies to the whole process, not just to this row.
        if (position== 0) {
            Jzvd.SAVE_PROGRESS = false;
            threeViewHolder.jz.startVideo();
        }
    }

    /**
     * Sends newsId as a JSON POST to ADDVIEWSANDHISTORY. All three handler callbacks are empty, so
     * neither success nor failure changes anything on screen.
     */
    private void addviewsandhistory(final String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("newsId",id);
        RetrofitManager.sendPostRequestJson(Constant.ADDVIEWSANDHISTORY, params, ExampleResult.class,
                new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onBeforeResult() {

                    }
                    @Override
                    public void onAfterFailure() {
                    }

                    @Override
                    public void onResult(ExampleResult result) {

                    }
                });
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }


    /**
     * Binds the views of item3. The jz field is the player whose posterImageView receives the
     * thumbnail and which is set up with the video address.
     */
    public class ThreeViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle3;
        private TextView tvName3;
        private TextView tvTime3;
        private MyJzvdStd jz;

        public ThreeViewHolder(View itemView) {
            super(itemView);

            tvTitle3 = itemView.findViewById(R.id.tvTitle3);
            tvName3 = itemView.findViewById(R.id.tvName3);
            tvTime3 = itemView.findViewById(R.id.tvTime3);
            jz = itemView.findViewById(R.id.jz);

        }
    }
}
