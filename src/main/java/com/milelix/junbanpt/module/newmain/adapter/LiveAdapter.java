/*
 * Lists live streams as rows, each with a title and a thumbnail loaded by Glide. Tapping either
 * the start button or the thumbnail opens LiveActivity for that stream. Both click handlers build
 * the same intent: the stream address as videoPath, the record id, and a fixed set of player
 * options. Those options are mediaCodec 0, with cache, loop, both data callbacks and disable-log
 * all false. The adapter keeps the caller's list reference, so item count and bindings follow that
 * list.
 */
package com.milelix.junbanpt.module.newmain.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.newmain.activity.LiveActivity;
import com.milelix.junbanpt.module.newmain.bean.LiveBean;

import java.util.ArrayList;
import java.util.List;

public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.RecyclerHolder>{
    private List<LiveBean.Records> dataList=new ArrayList<>();
    private Context mContext;

    public LiveAdapter( Context mContext,List<LiveBean.Records> dataList) {
        this.mContext=mContext;
        this.dataList = dataList;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.rv_item_live,parent,false);
        RecyclerHolder recyclerHolder=new RecyclerHolder(view);
        return recyclerHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int i) {
        holder.live_title_tv.setText(dataList.get(i).getTitle());
        Glide.with(mContext).load(dataList.get(i).getThumbnail()).into(holder.live_show_img);

        // The listener captures the bind position i, so it launches the stream that was at that
        // index when the row was bound.
        holder.live_start_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, LiveActivity.class);
                intent.putExtra("videoPath",dataList.get(i).getAddress());
                // These extras are the same for every stream. Only videoPath and id vary from row
                // to row.
                intent.putExtra("mediaCodec", 0);
                intent.putExtra("cache", false);
                intent.putExtra("loop", false);
                intent.putExtra("video-data-callback", false);
                intent.putExtra("audio-data-callback", false);
                intent.putExtra("disable-log", false);
                intent.putExtra("id",dataList.get(i).getId());
                mContext.startActivity(intent);
            }
        });
        // Tapping the thumbnail does exactly what the start button does, so any change to the
        // extras has to be made in both handlers to keep them matching.
        holder.live_show_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, LiveActivity.class);
                intent.putExtra("videoPath",dataList.get(i).getAddress());
                intent.putExtra("mediaCodec", 0);
                intent.putExtra("cache", false);
                intent.putExtra("loop", false);
                intent.putExtra("video-data-callback", false);
                intent.putExtra("audio-data-callback", false);
                intent.putExtra("disable-log", false);
                intent.putExtra("id",dataList.get(i).getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Holds the title, thumbnail and start button of rv_item_live, looked up once when the row is
     * inflated.
     */
    public class RecyclerHolder extends RecyclerView.ViewHolder{
        TextView live_title_tv;
        ImageView live_show_img;
        ImageView live_start_btn;


        public RecyclerHolder(@NonNull View itemView) {
            super(itemView);
            live_title_tv=itemView.findViewById(R.id.live_title_tv);
            live_show_img=itemView.findViewById(R.id.live_show_img);
            live_start_btn=itemView.findViewById(R.id.live_start_btn);
        }
    }
}
