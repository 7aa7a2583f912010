/*
 * Binds the chips of one route. Each BusBean becomes either a plain text label or a colored rail
 * chip, followed by a connector image except after the last chip. Type "1" picks the plain label,
 * and any other type picks the rail chip, whose background color comes from the line number found
 * in the bus name. BusRouteDetailAdapter creates one instance of this adapter per route row. Both
 * views are set visible or gone on every bind because holders are reused, so a recycled holder
 * keeps no visibility from its earlier item.
 */
package com.milelix.junbanpt.module.ai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.bean.BusDetailBean;
import com.milelix.junbanpt.module.arround.util.ColorTextView;

import java.util.ArrayList;
import java.util.List;

public class BusRouteDetailAllAdapter extends RecyclerView.Adapter<BusRouteDetailAllAdapter.RecyclerHolder> {
    private Context mContext;
    private List<BusDetailBean.BusBean> dataList = new ArrayList<>();

    public BusRouteDetailAllAdapter(Context context, List<BusDetailBean.BusBean> list) {
        mContext = context;
        dataList = list;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.rv_item_bus, viewGroup, false);
        final RecyclerHolder holder = new RecyclerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerHolder holder, final int position) {
        // The test calls equals on the type string, so the type must be non-null, and only the
        // exact string "1" counts as the plain label case.
        if (dataList.get(position).getType().equals("1")) {
            holder.tv.setText(dataList.get(position).getBusName());
            holder.tv.setVisibility(View.VISIBLE);
            holder.tvRail.setVisibility(View.GONE);
        } else {
            holder.tvRail.setText(dataList.get(position).getBusName());
            holder.tv.setVisibility(View.GONE);
            holder.tvRail.setVisibility(View.VISIBLE);
            // The branches are checked top to bottom, and the first line whose number the bus
            // name carries picks the chip color. A name containing none of them gets color_FF8787 at
            // the end.
            if (dataList.get(position).getBusName().contains("1号线") && !dataList.get(position).getBusName().contains("11号线")) {
                holder.tvRail.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_1BB862));//设置背景颜色
            } else if (dataList.get(position).getBusName().contains("2号线") && !dataList.get(position).getBusName().contains("12号线")) {
                holder.tvRail.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_7880E6));//设置背景颜色
            } else if (dataList.get(position).getBusName().contains("3号线") && !dataList.get(position).getBusName().contains("13号线")) {
                holder.tvRail.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_FF7C00));//设置背景颜色
            } else if (dataList.get(position).getBusName().contains("4号线")) {
                holder.tvRail.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_3697FF));//设置背景颜色
            } else if (dataList.get(position).getBusName().contains("5号线")) {
                holder.tvRail.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_FF543B));//设置背景颜色
            } else if (dataList.get(position).getBusName().contains("6号线")) {
                holder.tvRail.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_5DBF29));//设置背景颜色
            } else if (dataList.get(position).getBusName().contains("7号线")) {
                holder.tvRail.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_F85493));//设置背景颜色
            } else if (dataList.get(position).getBusName().contains("8号线")) {
                holder.tvRail.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_769CE6));//设置背景颜色
            } else if (dataList.get(position).getBusName().contains("9号线")) {
                holder.tvRail.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_D569DC));//设置背景颜色
            } else if (dataList.get(position).getBusName().contains("10号线")) {
                holder.tvRail.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_F0BA29));//设置背景颜色
            } else if (dataList.get(position).getBusName().contains("11号线")) {
                holder.tvRail.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_D8A675));//设置背景颜色
            } else if (dataList.get(position).getBusName().contains("12号线")) {
                holder.tvRail.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_8D69CA));//设置背景颜色
            } else if (dataList.get(position).getBusName().contains("13号线")) {
                holder.tvRail.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_8C5925));//设置背景颜色
            } else {
                holder.tvRail.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_FF8787));//设置背景颜色
            }

        }
        // Only the last item hides the connector. In a list of three, positions 0 and 1 show it
        // and position 2 does not. The else branch sets it visible again, which undoes a hidden
        // state that a recycled holder may carry.
        if ((position + 1) == dataList.size()) {
            holder.coner.setVisibility(View.GONE);
        } else {
            holder.coner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        TextView tv;
        /**
         * It is typed as ColorTextView because binding calls its setBackgroungColor method, which
         * TextView lacks.
         */
        ColorTextView tvRail;
        ImageView coner;

        private RecyclerHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv_round);
            coner = (ImageView) view.findViewById(R.id.coner);
            // No cast is needed here because the generic findViewById infers ColorTextView from
            // the field type.
            tvRail = view.findViewById(R.id.tv_rail);
        }
    }
}
