/*
 * Shows a list of transit route options: each row has its time, its walking distance and a
 * wrapping strip of chips for the legs it rides. onBindViewHolder gives every row a fresh
 * FlexboxLayoutManager and a BusRouteDetailAllAdapter over that row's bus beans, so the inner
 * strip is rebuilt on each bind. A tap on a row posts a BusEvent with the row's bus path and the
 * tag "bus" on the default EventBus, and any reaction is left to subscribers.
 */
package com.milelix.junbanpt.module.ai.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.BusDetailBean;
import com.milelix.junbanpt.module.ai.bean.BusEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BusRouteDetailAdapter extends RecyclerView.Adapter<BusRouteDetailAdapter.RecyclerHolder> {
    private Context mContext;
    /**
     * The constructor replaces this with the caller's list itself, not a copy, so the item count
     * and every bind read straight from that shared list.
     */
    private List<BusDetailBean> dataList = new ArrayList<>();

    public BusRouteDetailAdapter(Context context, List<BusDetailBean> list) {
        mContext = context;
        dataList = list;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Passing the parent with attachToRoot false gives the row its layout parameters from the
        // parent while leaving RecyclerView to add the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_bus_detail, viewGroup, false);
        final RecyclerHolder holder = new RecyclerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerHolder holder, final int position) {
        holder.tv_time.setText(dataList.get(position).getTime());
        holder.tv_distance.setText(dataList.get(position).getWalkdis());
        // Row direction with wrapping lets the chips flow onto further lines instead of running
        // off the side, and FLEX_START packs each line toward its start.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        holder.rv.setLayoutManager(flexboxLayoutManager);
        BusRouteDetailAllAdapter sampleAdapter = new BusRouteDetailAllAdapter(mContext, dataList.get(position).getBusBeans());
        holder.rv.setAdapter(sampleAdapter);
        // Forward touches on the inner list to the item view
        holder.rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("zmm", "onTouch--->" + "11111111111");
                // The listener returns whatever the row's own handling returns, so when the row
                // consumes the event the inner RecyclerView's own touch handling is skipped for
                // it.
                return holder.itemView.onTouchEvent(event);
            }
        });
        holder.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("view", "view==========");
                // The position captured at bind time picks which row's bus path is sent.
                EventBus.getDefault().post(new BusEvent(dataList.get(position).getBusPath(), "bus"));

            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        TextView tv_time;
        TextView tv_distance;
        RecyclerView rv;
        LinearLayout ll_all;

        /**
         * The four child views are looked up once per holder, so each bind only sets text,
         * adapters and listeners.
         */
        private RecyclerHolder(View view) {
            super(view);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            rv = (RecyclerView) view.findViewById(R.id.rv);
            ll_all = (LinearLayout) view.findViewById(R.id.ll_all);

        }
    }
}
