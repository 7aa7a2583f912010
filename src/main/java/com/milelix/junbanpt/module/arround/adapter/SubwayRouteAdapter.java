/*
 * Renders a list of strings as route chips in a ColorTextView, choosing the colour passed to
 * setBackgroungColor from the line number found in each text. onBindViewHolder sets the text, then
 * walks an if-else chain in which the first matching substring wins. A fallback colour is used
 * when no line from 1 to 13 matches. SubwayAdapter supplies the strings as semicolon-separated
 * address segments.
 */
package com.milelix.junbanpt.module.arround.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.arround.util.ColorTextView;

import java.util.ArrayList;
import java.util.List;

public class SubwayRouteAdapter extends RecyclerView.Adapter<SubwayRouteAdapter.RecyclerHolder> {
    private Context mContext;
    private List<String> dataList = new ArrayList<>();

    public SubwayRouteAdapter(Context context, List<String> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.rv_item_subway_route, viewGroup, false);
        return new RecyclerHolder(view1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder viewHolder, int i) {

        viewHolder.tv.setText(dataList.get(i).toString());

        // Branch order matters because the tests use contains: "11号线" also contains "1号线", so the
        // first three branches exclude the two-digit lines that end in their digit. This lets
        // "11号线" fall through to its own branch further down.
        if (dataList.get(i).contains("1号线") && !dataList.get(i).contains("11号线")){
            viewHolder.tv.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_1BB862));
        }else if (dataList.get(i).contains("2号线") && !dataList.get(i).contains("12号线")){
            viewHolder.tv.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_7880E6));
        }else if (dataList.get(i).contains("3号线") && !dataList.get(i).contains("13号线")){
            viewHolder.tv.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_FF7C00));
        }else if (dataList.get(i).contains("4号线")){
            viewHolder.tv.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_3697FF));
        }else if (dataList.get(i).contains("5号线")){
            viewHolder.tv.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_FF543B));
        }else if (dataList.get(i).contains("6号线")){
            viewHolder.tv.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_5DBF29));
        }else if (dataList.get(i).contains("7号线")){
            viewHolder.tv.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_F85493));
        }else if (dataList.get(i).contains("8号线")){
            viewHolder.tv.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_769CE6));
        }else if (dataList.get(i).contains("9号线")){
            viewHolder.tv.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_D569DC));
        }else if (dataList.get(i).contains("10号线")){
            viewHolder.tv.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_F0BA29));
        }else if (dataList.get(i).contains("11号线")){
            viewHolder.tv.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_D8A675));
        }else if (dataList.get(i).contains("12号线")){
            viewHolder.tv.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_8D69CA));
        }else if (dataList.get(i).contains("13号线")){
            viewHolder.tv.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_8C5925));
        }else {
            viewHolder.tv.setBackgroungColor(ContextCompat.getColor(mContext, R.color.color_FF8787));
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    class RecyclerHolder extends RecyclerView.ViewHolder {
        private RecyclerHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_round);
        }

        ColorTextView tv;
    }
}
