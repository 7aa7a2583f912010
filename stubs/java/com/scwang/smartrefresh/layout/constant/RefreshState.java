// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the states the layout passes
// through while a refresh or a load-more is dragged, running and finishing.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish;

    /** True while a finger drags the header or the footer. */
    public boolean isDragging() {
        return this == PullDownToRefresh || this == ReleaseToRefresh
                || this == PullUpToLoad || this == ReleaseToLoad;
    }
}
