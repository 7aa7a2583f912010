/*
 * Shows Model texts as a multi-select list. Each tap on a row's text flips that model's selected
 * flag and paints the row cyan when selected and white otherwise. Selection lives on the Model
 * objects, so it survives rows scrolling off and being recycled.
 */
package com.milelix.junbanpt.module.netphone.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.bean.Model;

import java.util.List;

public class RecyclerViewAdapters extends RecyclerView.Adapter<RecyclerViewAdapters.MyViewHolder> {

    private List<Model> mModelList;

    public RecyclerViewAdapters(List<Model> modelList) {

        this.mModelList = modelList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rows, parent,
                false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final Model model = mModelList.get(position);
        holder.textView.setText(model.getText());
        // Repaints from the model on every bind, because a recycled view may still carry another
        // item's colour.
        holder.view.setBackgroundColor(model.isSelected() ? Color.CYAN : Color.WHITE);

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the model and repaints this holder directly, without notifying the
                // adapter of a change.
                model.setSelected(! model.isSelected());
                holder.view.setBackgroundColor(model.isSelected() ? Color.CYAN : Color.WHITE);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mModelList == null ? 0 : mModelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private View view;

        private MyViewHolder(View itemView) {

            super(itemView);
            view = itemView;
            textView = (TextView) itemView.findViewById(R.id.text_view);
        }
    }
}
