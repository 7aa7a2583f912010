// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the header shown above the
// content while it is pulled down and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    /** The view the layout places above its content. */
    @NonNull
    View getView();

    void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    /** Called when the refresh is finished; returns how many milliseconds the header stays before it springs back. */
    int onFinish(@NonNull RefreshLayout layout, boolean success);
}
