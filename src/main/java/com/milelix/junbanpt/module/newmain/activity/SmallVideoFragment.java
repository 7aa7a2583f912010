/*
 * Shows a paged list of short videos for the type held by the host SmallVideoActivity, and plays
 * the one that is fully on screen when scrolling stops. loadData uses the views that init finds,
 * so init must run first. loadData connects pull-to-refresh and load-more to getData, requests
 * page 1, and adds listeners for rows leaving the window and for scroll state. getData fetches 20
 * records per page and either replaces or extends typeList, the list the adapter shows. The
 * load-more listener and the failure callback both change pageIndex.
 */
package com.milelix.junbanpt.module.newmain.activity;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.newmain.adapter.SmallVideoRecycleViewAdapter;
import com.milelix.junbanpt.module.newmain.bean.SmallVideoBean;
import com.milelix.junbanpt.module.news.bean.RecommendBean;
import com.milelix.junbanpt.module.news.utils.MyJzvdStd;
import com.milelix.junbanpt.module.news.utils.XLinearLayoutManager;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 小视频列表fragment
 *
 */
public class SmallVideoFragment extends BaseFragment {

    private RecyclerView rv;
    private TextView tvResult;
    private SmallVideoRecycleViewAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Page 1 replaces this with the returned list itself, and the new adapter wraps that list, so
     * later appends and clears here show up after notifyDataSetChanged.
     */
    private List<SmallVideoBean.Data.Records> typeList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;

    /**
     * The page last requested: a refresh sets it to 1, load-more raises it, and it goes back down
     * when that page's request fails.
     */
    private int pageIndex = 1;
    private List<RecommendBean.Data> recommendList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void init(View view) {
        rv = view.findViewById(R.id.rv);
        tvResult = view.findViewById(R.id.tvResult);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
        linearLayoutManager = new XLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void loadData() {

        // The host must be a SmallVideoActivity or this cast throws. Its type field is read again
        // on every refresh and load-more, so each request uses the value it has at that moment.
        SmallVideoActivity newsMainActivity = (SmallVideoActivity) getActivity()
                ;

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The adapter holds this same list, so clearing it empties the rows at once,
                // before page 1 comes back.
                typeList.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                pageIndex = 1;
                getData(pageIndex, newsMainActivity.type);
                if (refreshLayout != null) {
                    // The refresh indicator closes as soon as the request is sent, not when the
                    // response arrives; the dialog from getData stays up until a result or a
                    // failure.
                    refreshLayout.finishRefresh();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request is sent. After pages 1 and 2, the
                // next load-more asks for current=3, and the counter goes back to 2 if that
                // request fails.
                pageIndex++;
                getData(pageIndex, newsMainActivity.type);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        getData(1, newsMainActivity.type);


        //滚动的时候
        rv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Runs for each row leaving the window. If the row's player holds the URL of the
                // current Jzvd player, and that player's screen value is not 1, every video is
                // released, so playback ends with its row.
                Jzvd jzVideoPlayer = view.findViewById(R.id.jz);
                if (jzVideoPlayer != null && Jzvd.CURRENT_JZVD != null &&
                        jzVideoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != 1) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        rv.addOnScrollListener(new AutoPlayScrollListener(getContext()));

    }

    /**
     * 视频列表
     * @param pageIndex
     * @param type
     */
    private void getData(final int pageIndex, String type) {
        // This dialog is closed in both onResult and onAfterFailure. A response whose code is not
        // 1 changes no data but still closes it.
        showDialog();
        RetrofitManager.sendGetRequest(Constant.QUERYSMALLVIDEOLIST + "?current=" + pageIndex + "&size=20&type=" + type
                , SmallVideoBean.class, new RetrofitManager.AbstractResultHandler<SmallVideoBean>(
                        getContext()) {
                    @Override
                    public void onResult(SmallVideoBean smallBean) {
                        if (smallBean.getCode() == 1) {
                            // Page 1 replaces the list with the returned records and builds a new
                            // adapter. Later pages append to that same list and create the
                            // adapter if page 1 did not.
                            if (pageIndex == 1) {
                                typeList.clear();
                                // From here the field refers to the server's list object, and page
                                // 2 onward appends into it.
                                typeList = smallBean.getData().getRecords();
                                adapter = new SmallVideoRecycleViewAdapter(SmallVideoFragment.this.getContext(), typeList);
                                rv.setAdapter(adapter);
                            } else {
                                typeList.addAll(smallBean.getData().getRecords());
                                if (adapter == null) {
                                    adapter = new SmallVideoRecycleViewAdapter(SmallVideoFragment.this.getContext(), typeList);
                                    rv.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                        SmallVideoFragment.this.dissDialog();
                    }

                    @Override
                    public void onAfterFailure() {
                        SmallVideoFragment.this.dissDialog();
                        // Only a failed page above 1 lowers the counter, and only while the field
                        // still names that page. If a refresh reset it to 1 while page 3 was
                        // loading, the failure leaves it at 1.
                        if (pageIndex > 1 && SmallVideoFragment.this.pageIndex == pageIndex) {
                            SmallVideoFragment.this.pageIndex--;
                        }
                    }

                    @Override
                    public void onBeforeResult() {
                    }
                });
    }

    private static class AutoPlayScrollListener extends RecyclerView.OnScrollListener {

        private Context context;
        private int firstVisibleItem = 0;
        private int lastVisibleItem = 0;
        /**
         * Stays 0 until onScrolled runs with a LinearLayoutManager. While it is 0, autoPlayVideo
         * checks no children.
         */
        private int visibleCount = 0;

        public AutoPlayScrollListener(Context context) {
            this.context = context;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // On idle the play pass runs. The pause pass runs on every other state change.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE: //闲置状态
                    autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
                    break;
                default:
                    autoPlayVideo(recyclerView, VideoTagEnum.TAG_PAUSE_VIDEO);
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager linearLayoutManager = null;
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // This is the number of visible positions. First 3 and last 5 gives 3, so child
                // indices 0 to 2 are checked.
                visibleCount = lastVisibleItem - firstVisibleItem + 1;
            }
        }

        private static enum VideoTagEnum {
            TAG_AUTO_PLAY_VIDEO,
            TAG_PAUSE_VIDEO
        }

        private void autoPlayVideo(RecyclerView view, VideoTagEnum vte) {

            // getChildAt indexes the RecyclerView's attached child views from 0, not adapter
            // positions, so visibleCount bounds the index rather than naming rows.
            for (int i = 0; i < visibleCount; i++) {
                if (view == null || view.getChildAt(i) == null || view.getChildAt(i).findViewById(R.id.jz) == null) {
                    continue;
                }
                final MyJzvdStd videoPlayer = (MyJzvdStd) view.getChildAt(i).findViewById(R.id.jz);
                Rect rect = new Rect();
                videoPlayer.getLocalVisibleRect(rect);
                int videoHeight = videoPlayer.getHeight();
                // A player counts only when its local visible rect spans its full height. With a
                // height of 600, a rect from 0 to 600 passes, and one from 120 to 600 fails. The
                // first such child is handled and the method returns, so each call plays or pauses
                // at most one player.
                if (rect.top == 0 && rect.bottom == videoHeight) {
                    handleVideo(vte, videoPlayer);
                    return;
                }
            }
        }

        private void handleVideo(VideoTagEnum vte, MyJzvdStd videoPlayer) {
            switch (vte) {
                case TAG_AUTO_PLAY_VIDEO:
                    // Any state other than 5 starts the video, so an idle stop on a player already
                    // in state 5 does nothing here.
                    if (videoPlayer.state != 5) {
                        Log.e("SmallVideoFragment" ,"come come come ");
                        // SAVE_PROGRESS is static on Jzvd, so clearing it here affects every
                        // player from then on.
                        Jzvd.SAVE_PROGRESS = false;
                        videoPlayer.startVideo();
                    }
                    break;
                case TAG_PAUSE_VIDEO:
                    if (videoPlayer.state == 5) {
                        // Pausing goes through the start button's own click handling, and is
                        // done only while the state is 5.
                        videoPlayer.startButton.performClick();
                    }
                    break;
            }
        }
    }
}
