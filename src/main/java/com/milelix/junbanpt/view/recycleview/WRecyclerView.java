package com.milelix.junbanpt.view.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List that asks for the next page when scrolled to its end: with pull-up loading enabled
 * (setPullRefresh(true)) reaching the last item calls onLoadMore() once, and no further call
 * comes until stopLoadMore().
 */
public class WRecyclerView extends RecyclerView {

    public interface WRecyclerViewListener {
        void onLoadMore();
    }

    private WRecyclerViewListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean mPullLoading;

    public WRecyclerView(Context context) {
        this(context, null);
    }

    public WRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && isAtEnd()) {
                    startLoadMore();
                }
            }
        });
    }

    private boolean isAtEnd() {
        LayoutManager lm = getLayoutManager();
        Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        int last = RecyclerView.NO_POSITION;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof GridLayoutManager) {
            last = ((GridLayoutManager) lm).findLastVisibleItemPosition();
        }
        return last >= adapter.getItemCount() - 1;
    }

    private void startLoadMore() {
        if (!pullRefreshEnabled || mPullLoading || listener == null) {
            return;
        }
        mPullLoading = true;
        listener.onLoadMore();
    }

    public void setWRecyclerListener(WRecyclerViewListener listener) {
        this.listener = listener;
    }

    /**
     * Turns loading of further pages on or off (off when there is nothing more to load).
     */
    public void setPullRefresh(boolean enable) {
        this.pullRefreshEnabled = enable;
    }

    public boolean ismPullLoading() {
        return mPullLoading;
    }

    public void stopLoadMore() {
        mPullLoading = false;
    }
}
