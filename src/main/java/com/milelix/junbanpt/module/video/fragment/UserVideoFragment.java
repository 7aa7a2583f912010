/*
 * Shows one user's videos in a three-column grid, with pull-to-refresh and a manual load-more
 * footer. init takes the user id from a hosting VideoPersonActivity. Every request goes through
 * getVideoList, which sends that id with pageIndex, replaces or extends userVideoList, and posts
 * the total on the EventBus under "video-total". Tapping a tile opens CommonVideoActivity with
 * every video loaded so far as JSON, together with pageIndex and canLoadMore.
 */
package com.milelix.junbanpt.module.video.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.video.activity.CommonVideoActivity;
import com.milelix.junbanpt.module.video.activity.VideoPersonActivity;
import com.milelix.junbanpt.module.video.adapter.VideoSelfAdapter;
import com.milelix.junbanpt.module.video.bean.LocalLoadVideoBean;
import com.milelix.junbanpt.module.video.bean.TsqVideoListBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserVideoFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private VideoSelfAdapter lookHistoryAdapter;
    private List<TsqVideoListBean.VideoInfoBean> userVideoList = new ArrayList<>();
    /**
     * 1-based page asked for next. Refresh resets it to 1, load-more raises it, and restorePage
     * lowers it after a failed later page.
     */
    private int pageIndex = 1;
    /**
     * True only while the last accepted reply showed more pages. It is cleared before each
     * load-more, so repeated pulls send at most one request at a time.
     */
    private boolean canLoadMore = false;
    /**
     * Stays empty when the host is not a VideoPersonActivity, and is then sent as an empty userId
     * parameter.
     */
    private String userId = "";
    private Gson gson = new Gson();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_video;
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void init(@Nullable View view) {
        if(getActivity() instanceof VideoPersonActivity){
            VideoPersonActivity videoPersonActivity = (VideoPersonActivity)getActivity();
            userId = videoPersonActivity.userId;
        }

        lookHistoryAdapter= new VideoSelfAdapter(R.layout.item_look_history,userVideoList);
        // Three tiles per row.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvList.setAdapter(lookHistoryAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no further pages, or the next page still out, only the footer is closed and
                // pageIndex stays the same.
                if(canLoadMore){
                    canLoadMore=false;
                    pageIndex++;
                    getVideoList();
                }
                if(refreshLayout!=null){
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex=1;
                getVideoList();
                // The header closes right after the request is sent, not when the reply arrives.
                if(refreshLayout!=null){
                    refreshLayout.finishRefresh();
                }
            }
        });
        lookHistoryAdapter.setClickPositionListener(new VideoSelfAdapter.ClickPositionListener() {
            @Override
            public void getItem(int position, TsqVideoListBean.VideoInfoBean videoInfoBean) {
                LocalLoadVideoBean localLoadVideoBean = new LocalLoadVideoBean();
                // This fragment's own list, turned into JSON at the moment of the tap, so it holds
                // every page loaded so far.
                localLoadVideoBean.videoInfoBeanList = userVideoList;
                startActivity(new Intent(getContext(), CommonVideoActivity.class)
                        .putExtra("position",position)
                        .putExtra("type","look_other")
                        .putExtra("userId",userId)
                        .putExtra("videoList",gson.toJson(localLoadVideoBean))
                        .putExtra("pageIndex",pageIndex)
                        .putExtra("canLoadMore",canLoadMore)
                );
            }
        });
        // Initial load of page 1 for the resolved user.
        pageIndex=1;
        getVideoList();
    }

    /**

     * 描述：获取视频列表接口

     */
    private void getVideoList(){
        // Only the page number is captured; stale replies are spotted by comparing it with
        // pageIndex.
        final int requestPage = pageIndex;
        RetrofitManager.sendGetRequest(CommonService.getVideoList+"?current="+pageIndex+"&userId="+userId, TsqVideoListBean.class,
                new RetrofitManager.AbstractResultHandler<TsqVideoListBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {}
                    @Override
                    public void onAfterFailure() {
                        restorePage(requestPage);
                    }


                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResult(TsqVideoListBean TsqVideoListBean) {
                        // Drops a reply for a page beyond the current pageIndex, for example page
                        // 3 arriving after a refresh reset pageIndex to 1. A page-1 reply is
                        // always accepted, even one from an earlier refresh.
                        if(requestPage>pageIndex) return;
                        if(TsqVideoListBean.code==1){
                            // The total is posted as a string for other listeners; this fragment
                            // shows no count itself.
                            EventBus.getDefault().post(new MessageEvent("video-total",TsqVideoListBean.data.total+""));
                            // Example: requestPage 1 with pages 1 sets canLoadMore to false, so
                            // the footer only closes on later pulls.
                            canLoadMore=requestPage<TsqVideoListBean.data.pages;
                            if(requestPage==1) userVideoList.clear();
                            userVideoList.addAll(TsqVideoListBean.data.records);
                            lookHistoryAdapter.notifyDataSetChanged();
                        } else {
                            // A code other than 1 is handled like a network failure.
                            restorePage(requestPage);
                        }
                    }

                });
    }

    /**
     * Undoes the pageIndex++ of a failed load-more, but only if no newer request has moved
     * pageIndex since. Example: page 4 fails while pageIndex is 4, so pageIndex goes to 3,
     * canLoadMore turns true, and the next pull asks for page 4 again. Page 1 is never rolled
     * back.
     */
    private void restorePage(int requestPage){
        if(requestPage>1 && pageIndex==requestPage){
            pageIndex--;
            canLoadMore=true;
        }
    }
}
