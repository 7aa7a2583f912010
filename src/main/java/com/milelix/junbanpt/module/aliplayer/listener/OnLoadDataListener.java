package com.milelix.junbanpt.module.aliplayer.listener;

/**
 * Paging callbacks of AUIVideoEpisodeListView: onRefresh when the list is pulled down (load the
 * first page again), onLoadMore when it is pulled up or scrolled past its last video.
 */
public interface OnLoadDataListener {

    void onRefresh();

    void onLoadMore();
}
