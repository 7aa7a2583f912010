/*
 * Shows a scrollable news feed for the category in NewsMainActivity.getClassificationCode, filling
 * a RecyclerView from network requests and starting the video in the top visible row. loadData
 * picks an adapter and refresh listeners by category, then makes the first request. getData sends
 * either a recommend request or a paged by-type request; on success it replaces or appends to the
 * list the adapter reads. init must run before loadData, because loadData uses rv and
 * refreshLayout. onScrolled records firstVisiblePosition, and the idle-state handler uses it to
 * choose which row's player to start.
 */
package com.milelix.junbanpt.module.news.fragment;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.news.activity.NewsMainActivity;
import com.milelix.junbanpt.module.news.adapter.CommendAdapter;
import com.milelix.junbanpt.module.news.adapter.MyRecycleViewAdapter;
import com.milelix.junbanpt.module.news.bean.AueryNewsListByTypeBean;
import com.milelix.junbanpt.module.news.bean.RecommendBean;
import com.milelix.junbanpt.module.news.utils.MyJzvdStd;
import com.milelix.junbanpt.module.news.utils.XLinearLayoutManager;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

/*
 *新闻fragment
 */
public class NewsFragment extends BaseFragment {
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView rv;
    private MyRecycleViewAdapter adapter;
    private TextView tvResult;
    private List<AueryNewsListByTypeBean.Data.Records> typeList = new ArrayList<>();
    private List<RecommendBean.Data> recommendList = new ArrayList<>();
    /**
     * Page number of the by-type feed. A pull-down refresh resets it to 1, load-more raises it,
     * and a failed load-more request lowers it back.
     */
    private int pageIndex = 1;
    private SmartRefreshLayout refreshLayout;
    private String recommendId = "";
    private String recommendOtherId = "";
    /**
     * Adapter position of the first fully visible row, or of the first partly visible row when
     * none is fully visible. It is updated on every scroll event and read when scrolling stops.
     */
    private int firstVisiblePosition;
    /**
     * lastPlayPosition and shouldPlayPosition hold the positions chosen at the previous and the
     * current scroll stop. Equal values mean the same row stayed on top, so playback resumes
     * instead of every player being released.
     */
    private int lastPlayPosition;
    private int shouldPlayPosition;
    /**
     * Player found in the row chosen at the last scroll stop; it is assigned only when that row's
     * view is attached.
     */
    private MyJzvdStd playingJz;
    private CommendAdapter commendAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void init(View view) {
        rv = (RecyclerView) view.findViewById(R.id.rv);
        tvResult = (TextView) view.findViewById(R.id.tvResult);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
        // XLinearLayoutManager is used as a LinearLayoutManager, so the find*VisibleItemPosition
        // calls below run on it.
        linearLayoutManager = new XLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(linearLayoutManager);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //当RecyclerView滚动停止时，播放可见视频
                        //lastPlayPosition 当中存储的是上一次播放的可见索引，shouldPlayPosition 当中存储的是这一次要播放的可见索引
                        lastPlayPosition = shouldPlayPosition;
                        shouldPlayPosition = firstVisiblePosition;
                        if (lastPlayPosition == shouldPlayPosition)
                            JzvdStd.goOnPlayOnResume();
                        else
                            JzvdStd.releaseAllVideos();
                        // getChildAt takes an index among attached child views, not an adapter
                        // position, so the first visible position is subtracted. With
                        // shouldPlayPosition 5 and first visible position 4, the lookup uses child
                        // 1. A row with no view of id jz yields null, and nothing starts.
                        View childAt = linearLayoutManager.getChildAt(shouldPlayPosition - linearLayoutManager.findFirstVisibleItemPosition());
                        if (childAt != null) {
                            playingJz = childAt.findViewById(R.id.jz);
                            if (playingJz != null) {
                                playingJz.startVideo();
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //非正常停止状态时暂停播放所有视频
                        JzvdStd.goOnPlayOnPause();
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs many times during one scroll; the idle handler sees the value from the last
                // call.
                firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                //如果空了就用另一个
                if (firstVisiblePosition < 0) {
                    firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                }
                LogUtils.i("recyclerscroll", "弟" + firstVisiblePosition + "完全可见");
            }
        });
    }


    @Override
    protected void loadData() {
        // The cast requires the host to be NewsMainActivity. Its getClassificationCode field
        // selects both the adapter and the request type.
        NewsMainActivity newsMainActivity = (NewsMainActivity) getActivity();
        if (newsMainActivity.getClassificationCode.equals("recommend")) {//推荐新闻
            // Recommend gets CommendAdapter over recommendList and no load-more listener. Every
            // other category gets MyRecycleViewAdapter over typeList, with paging.
            commendAdapter = new CommendAdapter(getContext(), recommendList);
            rv.setAdapter(commendAdapter);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    typeList.clear();
                    pageIndex = 1;
                    getData(pageIndex, newsMainActivity.getClassificationCode, "xiala");
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }
            });
        } else {//其他新闻栏目
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    typeList.clear();
                    // The cleared list is reported to the adapter at once, so old rows disappear
                    // before the new page arrives.
                    adapter.notifyDataSetChanged();
                    pageIndex = 1;
                    getData(pageIndex, newsMainActivity.getClassificationCode, "xiala");
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Raised before the request and lowered again if the request fails.
                    pageIndex = pageIndex + 1;
                    getData(pageIndex, newsMainActivity.getClassificationCode, "shangla");
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }
                }
            });
            adapter = new MyRecycleViewAdapter(getContext(), typeList, null);
            rv.setAdapter(adapter);
        }
        // Both branches share this first load: page 1 in mode "xiala", which in getData replaces
        // the list on success.
        typeList.clear();
        pageIndex = 1;
        // The dialog is closed by dissDialog in onResult, whatever the response code, and in
        // onAfterFailure.
        showDialog();//加载数据加载框
        getData(pageIndex, newsMainActivity.getClassificationCode, "xiala");

        rv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            //正在播放的视频划出屏幕时释放视频（全屏时除外）
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // The detached row is matched to the playing video by checking whether its data
                // source contains the URL of the global current player. The null checks skip rows
                // without a player and moments when nothing is playing.
                Jzvd jzvd = view.findViewById(R.id.jz);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
    }

    /**
     * qingQiu chooses how results are merged: "xiala" replaces the list and checks for an empty
     * result, and any other value appends. The pageIndex parameter shadows the field, so the
     * failure handler writes through NewsFragment.this.
     */
    private void getData(int pageIndex, String typeCode, String qingQiu) {
        if (typeCode.equals("recommend")) {
            Log.e("NewsFragment", "come recommend" + qingQiu);
            // The recommend request has no page parameter and asks for 20 items each time.
            RetrofitManager.sendGetRequest(Constant.QUERYRECOMMENDNEWSLIST + "?size=20",
                    RecommendBean.class,
                    new RetrofitManager.AbstractResultHandler<RecommendBean>(getContext()) {
                        @Override
                        public void onResult(RecommendBean recommendBean) {
                            // A code other than 1 leaves the list untouched but still closes the
                            // dialog.
                            if (recommendBean.getCode() == 1) {
                                if (qingQiu.equals("xiala")) {
                                    recommendList.clear();
                                    // tvResult shows only when a refresh returns zero items, and
                                    // is hidden otherwise.
                                    if (recommendBean.getData().size() == 0) {
                                        tvResult.setVisibility(View.VISIBLE);
                                    } else {
                                        tvResult.setVisibility(View.GONE);
                                    }
                                }
                                recommendList.addAll(recommendBean.getData());
                                commendAdapter.notifyDataSetChanged();
                            }
                            dissDialog();
                        }

                        @Override
                        public void onBeforeResult() {

                        }

                        @Override
                        public void onAfterFailure() {
                            dissDialog();
                        }
                    });
        } else {
            String minDate = "";
            Log.e("NewsFragment", "come recommend not " + qingQiu);
            // Later pages send the pubtime of the last loaded record as minDate. On page 2 after
            // 20 records, that is the pubtime of record index 19. Page 1, or an empty list, sends
            // no minDate.
            if (pageIndex != 1 && typeList.size() > 0) {
                minDate = "&minDate=" + typeList.get(typeList.size() - 1).getPubtime();
            }
            RetrofitManager.sendGetRequest(Constant.QUERYNEWSLISTBYTYPE + "?current=" + pageIndex + "&size=20&type=" + typeCode + minDate,
                    AueryNewsListByTypeBean.class,
                    new RetrofitManager.AbstractResultHandler<AueryNewsListByTypeBean>(getContext()) {
                        @Override
                        public void onResult(AueryNewsListByTypeBean bean) {
                            if (bean.getCode() == 1) {
                                Log.e("NewsFragment", "come recommend not " + qingQiu + "size is " + bean.getData().getRecords().size());
                                if (qingQiu.equals("xiala")) {
                                    typeList.clear();
                                    // An empty first page hides the whole refresh layout and shows
                                    // tvResult in its place.
                                    if (bean.getData().getRecords().size() == 0) {
                                        refreshLayout.setVisibility(View.GONE);
                                        tvResult.setVisibility(View.VISIBLE);
                                    }
                                }
                                // Load-more responses are appended after the existing records, in
                                // the order the response gives them.
                                typeList.addAll(bean.getData().getRecords());
                                adapter.notifyDataSetChanged();
                            }
                            dissDialog();
                        }

                        @Override
                        public void onBeforeResult() {

                        }

                        @Override
                        public void onAfterFailure() {
                            // Only load-more failures undo the page increment. If page 4 fails,
                            // pageIndex returns to 3, so the next load-more asks for page 4 again.
                            // A refresh failure leaves pageIndex at 1.
                            if (!qingQiu.equals("xiala")) {
                                NewsFragment.this.pageIndex = NewsFragment.this.pageIndex - 1;
                            }
                            dissDialog();
                        }
                    });
        }
    }
}
