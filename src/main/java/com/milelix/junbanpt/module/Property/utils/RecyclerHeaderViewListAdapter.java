/*
 * Positions fall into three bands: headers first, wrapped rows next, footers last. Every row
 * lookup subtracts the header count to get the wrapped adapter's index. Each header and footer
 * gets its own negative view type that encodes its index, so onCreateViewHolder can hand back that
 * exact view; row types pass through unchanged. Only rows are bound; fixed views are used as they
 * are.
 */
package com.milelix.junbanpt.module.Property.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows the header views, then the rows of the wrapped adapter, then the footer views (the
 * RecyclerView counterpart of ListView's HeaderViewListAdapter, used by WrapMyRecyclerView). The
 * header and footer lists are shared with the caller, so views it adds later show too. Changes the
 * wrapped adapter reports are passed on, shifted past the headers.
 */
public class RecyclerHeaderViewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View types from HEADER_TYPE down stand for the headers, from FOOTER_TYPE down for the footers. */
    private static final int HEADER_TYPE = -1000;
    private static final int FOOTER_TYPE = -2000;

    /**
     * Held as given, not copied, so the header and footer counts are read fresh on every call.
     */
    private final ArrayList<View> mHeaderViewInfos;
    private final ArrayList<View> mFooterViewInfos;
    /**
     * May be null, in which case it counts as zero rows and nothing is forwarded to it.
     */
    private final RecyclerView.Adapter mAdapter;

    public RecyclerHeaderViewListAdapter(ArrayList<View> headerViewInfos, ArrayList<View> footerViewInfos, RecyclerView.Adapter adapter) {
        // A null list becomes an empty one, so the count methods never need a null check.
        mHeaderViewInfos = headerViewInfos == null ? new ArrayList<View>() : headerViewInfos;
        mFooterViewInfos = footerViewInfos == null ? new ArrayList<View>() : footerViewInfos;
        mAdapter = adapter;
        if (mAdapter != null) {
            // Each event from the wrapped adapter is announced again here, moved to this adapter's
            // positions.
            mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // Example: with 2 headers, a change at row 3 is announced at position 5.
                    notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // only single moves can be passed on as a move
                    if (itemCount == 1) {
                        notifyItemMoved(fromPosition + getHeadersCount(), toPosition + getHeadersCount());
                    } else {
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private int getHeadersCount() {
        return mHeaderViewInfos.size();
    }

    private int getFootersCount() {
        return mFooterViewInfos.size();
    }

    private int getRowsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        // Example: 2 headers, 5 rows and 1 footer give 8 positions.
        return getHeadersCount() + getRowsCount() + getFootersCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers and 5 rows: position 1 gives -1001, position 4 gives row 2's own
        // type, and position 7 gives -2000 for the first footer.
        if (position < getHeadersCount()) {
            return HEADER_TYPE - position;
        }
        int row = position - getHeadersCount();
        if (row < getRowsCount()) {
            return mAdapter.getItemViewType(row);
        }
        return FOOTER_TYPE - (row - getRowsCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The range check keeps header types above FOOTER_TYPE, and the index check keeps them
        // within the current header list. For example, -1001 maps to header index 1.
        if (viewType <= HEADER_TYPE && viewType > FOOTER_TYPE && HEADER_TYPE - viewType < getHeadersCount()) {
            return new FixedViewHolder(detach(mHeaderViewInfos.get(HEADER_TYPE - viewType)));
        }
        // Footer types are those at or below FOOTER_TYPE; for example, -2002 maps to footer index
        // 2.
        if (viewType <= FOOTER_TYPE && FOOTER_TYPE - viewType < getFootersCount()) {
            return new FixedViewHolder(detach(mFooterViewInfos.get(FOOTER_TYPE - viewType)));
        }
        // Any other type belongs to the wrapped adapter, which creates its own holder.
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int row = position - getHeadersCount();
        // Header and footer holders already hold their final view, so only positions in the row
        // band are bound, shifted back by the header count.
        if (row >= 0 && row < getRowsCount()) {
            mAdapter.onBindViewHolder(holder, row);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Passed on so the wrapped adapter learns of the RecyclerView as if it were attached
        // directly.
        if (mAdapter != null) {
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (mAdapter != null) {
            mAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    public long getItemId(int position) {
        // Headers and footers report NO_ID; rows keep the wrapped adapter's id for the shifted
        // index.
        int row = position - getHeadersCount();
        if (row >= 0 && row < getRowsCount()) {
            return mAdapter.getItemId(row);
        }
        return RecyclerView.NO_ID;
    }

    /** A header or footer view can only have one parent: take it from the one it had. */
    private static View detach(View view) {
        // The same view may be wrapped in a new holder while it still sits in an old parent, and
        // adding a view that already has a parent throws.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * Holder for a header or footer; it is never bound.
     */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
