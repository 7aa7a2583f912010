/*
 * RecyclerView adapter over a list of EvaluateBean entries, which it stores together with a
 * context at construction.
 */
package com.milelix.junbanpt.module.deliciousfood.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.module.deliciousfood.bean.EvaluateBean;

import java.util.List;

public class EvaluatedAdapter extends RecyclerView.Adapter<EvaluatedAdapter.ViewHolder> {
    private Context context;
    private List<EvaluateBean> evaluateBeanList;

    public EvaluatedAdapter(Context context, List<EvaluateBean> evaluateBeanList) {
        this.context = context;
        this.evaluateBeanList = evaluateBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Returns zero whatever the list's size, so RecyclerView asks for no holders and binds
        // none.
        return 0;
    }

    /**
     * Wraps the item view as given and looks up no child views.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
