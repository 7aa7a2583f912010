/*
 * Shows the videos a user has liked in a three-column grid, with pull-to-refresh and a manual
 * load-more footer, for the user id held by a hosting VideoPersonActivity. getLikeVideoList
 * fetches pageIndex, replaces or extends userVideoList, and posts the total on the EventBus under
 * "video-like-total". Each record wraps a video, so a tile tap unwraps every loaded record into a
 * plain video list. That list is turned into JSON and sent to CommonVideoActivity along with the
 * paging state.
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
import com.milelix.junbanpt.module.video.adapter.VideoLikeAdapter;
import com.milelix.junbanpt.module.video.bean.LocalLoadVideoBean;
import com.milelix.junbanpt.module.video.bean.TsqVideoLikeListBean;
import com.milelix.junbanpt.module.video.bean.TsqVideoListBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserVideoLikeFragment extends BaseFragment{
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private VideoLikeAdapter VideoLikeAdapter;
    /**
     * Liked records in page order; each holds its video in shortViedoListOutputDTO.
     */
    private List<TsqVideoLikeListBean.RecordBean> userVideoList = new ArrayList<>();
    /**
     * 1-based page asked for next. Refresh resets it to 1, load-more raises it, and a failed later
     * page lowers it again.
     */
    private int pageIndex = 1;
    /**
     * True only while the last accepted reply showed more pages. It is cleared before each
     * load-more, so a pull while a page is out only closes the footer.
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
        return R.layout.fragment_user_video_like;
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
        VideoLikeAdapter = new VideoLikeAdapter(R.layout.item_look_history,userVideoList);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvList.setAdapter(VideoLikeAdapter);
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
                    getLikeVideoList();
                }
                if(refreshLayout!=null){
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex=1;
                getLikeVideoList();
                if(refreshLayout!=null){
                    // The header closes right after the request is sent, not when the reply
                    // arrives.
                    refreshLayout.finishRefresh();
                }
            }
        });
        VideoLikeAdapter.setClickPositionListener(new VideoLikeAdapter.ClickPositionListener() {
            @Override
            public void getItem(int position, TsqVideoLikeListBean.RecordBean videoInfoBean) {
                LocalLoadVideoBean localLoadVideoBean = new LocalLoadVideoBean();
                List<TsqVideoListBean.VideoInfoBean> videoInfoBeans = new ArrayList<>();
                // Rebuilt on each tap from every loaded record, in the same order, so position
                // still points at the tapped video.
                for(TsqVideoLikeListBean.RecordBean recordBean: userVideoList){
                    videoInfoBeans.add(recordBean.shortViedoListOutputDTO);
                }
                localLoadVideoBean.videoInfoBeanList = videoInfoBeans;
                startActivity(new Intent(getContext(), CommonVideoActivity.class)
                        .putExtra("position",position)
                        .putExtra("type","like-video")
                        .putExtra("userId",userId)
                        .putExtra("videoList",gson.toJson(localLoadVideoBean))
                        .putExtra("pageIndex",pageIndex)
                        .putExtra("canLoadMore",canLoadMore)
                );
            }
        });
        // Initial load of page 1 for the resolved user.
        pageIndex=1;
        getLikeVideoList();
    }

    /**

     * 描述：获取视频列表接口

     */
    private void getLikeVideoList(){
        // Captured so a late reply or failure can be checked against the page asked for now.
        final int requestPage = pageIndex;
        RetrofitManager.sendGetRequest(CommonService.getLikeVideoList+"?current="+pageIndex+"&userId="+userId, TsqVideoLikeListBean.class,
                new RetrofitManager.AbstractResultHandler<TsqVideoLikeListBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {}
                    @Override
                    public void onAfterFailure() {
                        // Example: page 3 fails while pageIndex is 3, so pageIndex goes back to 2
                        // and canLoadMore turns true, and the next pull asks for page 3 again. A
                        // failed page 1, or a page already passed by a refresh, changes nothing.
                        if(requestPage>1 && pageIndex==requestPage){
                            pageIndex--;
                            canLoadMore=true;
                        }
                    }


                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResult(TsqVideoLikeListBean VideoLikeListBean) {
                        // Drops a reply for a page beyond the current pageIndex, for example page
                        // 2 arriving after a refresh reset pageIndex to 1.
                        if(requestPage>pageIndex) return;
                        if(VideoLikeListBean.code==1){
                            EventBus.getDefault().post(new MessageEvent("video-like-total",VideoLikeListBean.data.total+""));
                            // Example: requestPage 2 with pages 2 sets canLoadMore to false, so
                            // the footer only closes after that.
                            canLoadMore=requestPage<VideoLikeListBean.data.pages;
                            if(requestPage==1) userVideoList.clear();
                            userVideoList.addAll(VideoLikeListBean.data.records);
                            VideoLikeAdapter.notifyDataSetChanged();
                        } else {
                            // A code other than 1 is treated like a network failure, rolling back
                            // a failed load-more.
                            onAfterFailure();
                        }
                    }

                });
    }
}
