/*
 * RecyclerView holder base with a typed findViewById helper and an empty setData hook.
 */
package com.milelix.junbanpt.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The return type is inferred from the assignment, so a mismatched view class fails with
     * ClassCastException at the caller.
     */
    public <T extends View> T getView(int id) {
        return itemView.findViewById(id);
    }

    public void setData(int p, T data) {

    }
}
