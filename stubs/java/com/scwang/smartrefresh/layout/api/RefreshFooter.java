// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the footer shown below the
// content while it is pulled up and loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {

    /** The view the layout places below its content. */
    @NonNull
    View getView();

    void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    /** Called when the load-more is finished; returns how many milliseconds the footer stays before it springs back. */
    int onFinish(@NonNull RefreshLayout layout, boolean success);

    /** Tells the footer whether all data is loaded; returns whether the footer shows that state. */
    boolean setNoMoreData(boolean noMoreData);
}
