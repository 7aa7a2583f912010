package com.milelix.junbanpt.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for one item layout: subclasses give the layout (getItemLayout) and build the
 * holder (createVH); each row is bound through the holder's setData(position, item). Header and
 * footer views added with addHeadView/addFootView come before and after the items, and the
 * position handed to setData and to the item click listener is the adapter position (headers
 * included). A row is clicked through onItemClickListener unless the subclass asked to handle
 * clicks itself.
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEAD = 100000;
    private static final int TYPE_FOOT = 200000;

    public Context context;
    public List<T> datas = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    /**
     * When true the subclass wires row clicks itself and the base sets no click on the row.
     */
    protected boolean customClick;
    private final List<View> headViews = new ArrayList<>();
    private final List<View> footViews = new ArrayList<>();

    public interface OnItemClickListener<D> {
        void onItemCLick(View view, int position);
    }

    public BaseAdapter(Context context, OnItemClickListener onItemClickListener) {
        this(context, onItemClickListener, false);
    }

    public BaseAdapter(Context context, OnItemClickListener onItemClickListener, boolean customClick) {
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.customClick = customClick;
    }

    public abstract int getItemLayout();

    public abstract VH createVH(View view);

    /**
     * Layout params for a new row, or null to keep those from its layout.
     */
    public ViewGroup.LayoutParams initLayoutParams(VH holder) {
        return null;
    }

    /**
     * Called after setData for every item row.
     */
    public void onBindOtherView(VH holder, int position) {
    }

    /**
     * The row's layout params with the given width and height (pixels or MATCH_PARENT /
     * WRAP_CONTENT).
     */
    public ViewGroup.LayoutParams createLayoutParams(VH holder, int width, int height) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params == null) {
            params = new RecyclerView.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        return params;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Shows the given list (kept by reference); null shows nothing.
     */
    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return datas;
    }

    /**
     * The item at a data index, or null outside the list.
     */
    public T getItem(int position) {
        if (datas == null || position < 0 || position >= datas.size()) {
            return null;
        }
        return datas.get(position);
    }

    public void addHeadView(View view) {
        headViews.add(view);
        notifyDataSetChanged();
    }

    public void addFootView(View view) {
        footViews.add(view);
        notifyDataSetChanged();
    }

    public int getHeadCount() {
        return headViews.size();
    }

    @Override
    public int getItemCount() {
        return headViews.size() + (datas == null ? 0 : datas.size()) + footViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headViews.size()) {
            return TYPE_HEAD + position;
        }
        int foot = position - headViews.size() - (datas == null ? 0 : datas.size());
        if (foot >= 0) {
            return TYPE_FOOT + foot;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= TYPE_FOOT && viewType - TYPE_FOOT < footViews.size()) {
            return new OtherHolder(detach(footViews.get(viewType - TYPE_FOOT)));
        }
        if (viewType >= TYPE_HEAD && viewType < TYPE_FOOT && viewType - TYPE_HEAD < headViews.size()) {
            return new OtherHolder(detach(headViews.get(viewType - TYPE_HEAD)));
        }
        View view = LayoutInflater.from(context).inflate(getItemLayout(), parent, false);
        VH holder = createVH(view);
        ViewGroup.LayoutParams params = initLayoutParams(holder);
        if (params != null) {
            holder.itemView.setLayoutParams(params);
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OtherHolder) {
            return;
        }
        VH vh = (VH) holder;
        if (!customClick) {
            vh.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemCLick(v, vh.getAdapterPosition());
                }
            });
        }
        vh.setData(position, getItem(position - headViews.size()));
        onBindOtherView(vh, position);
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    /**
     * Holder of a header or footer view.
     */
    static class OtherHolder extends RecyclerView.ViewHolder {
        OtherHolder(View itemView) {
            super(itemView);
        }
    }
}
