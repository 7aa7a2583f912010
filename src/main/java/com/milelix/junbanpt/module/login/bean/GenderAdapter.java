/*
 * Single-choice list: each tap stores the row's position in selected, redraws every row so only
 * that row shows the selected icon, and posts the choice over EventBus. The activity learns the
 * choice only from that event, not from the adapter. Rebinding reads selected, so the mark
 * survives scrolling.
 */
package com.milelix.junbanpt.module.login.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The candidate app numbers on GenderActivity. One row can be selected; the choice is sent to the
 * activity as MessageEvent("选择君办号", id of the number).
 */
public class GenderAdapter extends RecyclerView.Adapter<GenderAdapter.ViewHolder> {

    private int layoutId;
    private List<GenderBean.Data> list;
    /**
     * Position of the chosen row; -1 means nothing chosen yet, so every row starts with the
     * unselected icon.
     */
    private int selected = -1;

    public GenderAdapter(int layoutId, List<GenderBean.Data> list) {
        this.layoutId = layoutId;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GenderBean.Data data = list.get(position);
        holder.tvNumber.setText(data.getJunBanNumber());
        // The same pair of icons as the sex choice: he10 is the selected one.
        holder.ivCheck.setImageResource(position == selected ? R.mipmap.he10 : R.mipmap.he11);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, not from the bound position, so a row whose place changed
                // since binding still reports the right one.
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed or not laid out yet; acting on it
                // would index the list with -1.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                selected = pos;
                // Whole-list refresh, so the previously chosen row loses its selected icon as
                // well.
                notifyDataSetChanged();
                // Posts the id of the number, not its text; the same id is posted again if the row
                // is tapped twice.
                EventBus.getDefault().post(new MessageEvent("选择君办号", list.get(pos).getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNumber;
        ImageView ivCheck;

        ViewHolder(View itemView) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            ivCheck = itemView.findViewById(R.id.ivCheck);
        }
    }
}
