/*
 * Shows the videos the stored user has liked in a three-column grid, with pull-to-refresh, manual
 * load-more, and a tap that opens the player screen. init wires the views and listeners, then
 * fetches page 1 through getLikeVideoList. That method sends pageIndex and, when the reply or
 * failure returns, updates the list, canLoadMore and pageIndex. Those fields are shared by the
 * pull listeners, the response handler and the tap handler. Liked records wrap each video, so the
 * tap handler unwraps them before passing the list on.
 */
package com.milelix.junbanpt.module.video.fragment;

import android.content.Intent;
import android.view.View;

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
import com.milelix.junbanpt.module.video.adapter.VideoLikeAdapter;
import com.milelix.junbanpt.module.video.bean.LocalLoadVideoBean;
import com.milelix.junbanpt.module.video.bean.TsqVideoLikeListBean;
import com.milelix.junbanpt.module.video.bean.TsqVideoListBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyVideoLikeFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Each record holds its video in shortViedoListOutputDTO. The list is cleared and appended in
     * place because the adapter keeps this same instance.
     */
    private List<TsqVideoLikeListBean.RecordBean> userVideoList = new ArrayList<>();
    private VideoLikeAdapter VideoLikeAdapter;
    /**
     * Page the latest request asked for, starting at 1. It moves forward on load-more and steps
     * back when that page fails.
     */
    private int pageIndex = 1;
    /**
     * False until a successful reply reports more pages, so load-more pulls before page 1 answers
     * are ignored.
     */
    private boolean canLoadMore = false;
    private String userId = "";
    private Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_video_like;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init(View view) {
        // Read once here, and the empty default is kept when nothing is stored. The request URL
        // and the player intent both use this value.
        userId = SpUtils.getString(getContext(), "userId", "");

        VideoLikeAdapter = new VideoLikeAdapter(R.layout.item_look_history, userVideoList);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvList.setAdapter(VideoLikeAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
        refreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances only while more pages remain and no next page is out (a failure gives
                // the pull back). The footer is closed immediately, whatever the request's outcome.
                if (canLoadMore) {
                    canLoadMore = false;
                    pageIndex = pageIndex + 1;
                    getLikeVideoList();
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getLikeVideoList();
                // The header closes right after the request is sent, so the grid can update after
                // the spinner is gone.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        VideoLikeAdapter.setClickPositionListener(new VideoLikeAdapter.ClickPositionListener() {
            @Override
            public void getItem(int position, TsqVideoLikeListBean.RecordBean videoInfoBean) {
                LocalLoadVideoBean loadVideoBean = new LocalLoadVideoBean();
                // Builds a new list in the same order as the loaded records, so the tapped
                // position still points at the same video in the unwrapped list.
                List<TsqVideoListBean.VideoInfoBean> list = new ArrayList<>();
                for (TsqVideoLikeListBean.RecordBean recordBean : userVideoList) {
                    list.add(recordBean.shortViedoListOutputDTO);
                }
                loadVideoBean.videoInfoBeanList = list;
                startActivity(new Intent(getContext(), CommonVideoActivity.class)
                        .putExtra("position", position)
                        .putExtra("type", "like-video")
                        .putExtra("userId", userId)
                        .putExtra("videoList", gson.toJson(loadVideoBean))
                        .putExtra("pageIndex", pageIndex)
                        .putExtra("canLoadMore", canLoadMore));
            }
        });
        pageIndex = 1;
        getLikeVideoList();
    }


    /*
     * 获取已点赞
     * */
    private void getLikeVideoList() {
        // Fixed when the request is sent, so the callbacks can tell which page a late reply
        // belongs to. The URL uses the same value.
        final int requestPage = pageIndex;
        RetrofitManager.sendGetRequest(CommonService.getLikeVideoList + "?current=" + pageIndex + "&userId=" + userId,
                TsqVideoLikeListBean.class, new RetrofitManager.AbstractResultHandler<TsqVideoLikeListBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(TsqVideoLikeListBean data) {
                        // Ignores a reply for a page beyond the current one. For example, page 2
                        // is out, a refresh resets pageIndex to 1, and page 2 then arrives: 2 > 1,
                        // so it is dropped.
                        if (requestPage > pageIndex) return;
                        // Only code 1 is handled. Other codes keep the current list and step the
                        // page back as a failure does.
                        if (data.code == 1) {
                            // Sends the liked total as a string on the default EventBus under the
                            // "my-video-like-total" tag.
                            EventBus.getDefault().post(new MessageEvent("my-video-like-total", data.data.total + ""));
                            // A reply for page 2 of 2 turns load-more off; page 1 of 2 leaves it
                            // on.
                            canLoadMore = requestPage < data.data.pages;
                            // A page-1 reply replaces the list, which is what makes refresh and
                            // the initial load start fresh.
                            if (requestPage == 1) {
                                userVideoList.clear();
                            }
                            userVideoList.addAll(data.data.records);
                            VideoLikeAdapter.notifyDataSetChanged();
                        } else {
                            onAfterFailure();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // Undoes the page step only if this was a later page and nothing has moved
                        // pageIndex since. A failed page 4 returns pageIndex to 3 and reopens
                        // load-more, so the next pull retries 4.
                        if (requestPage > 1 && pageIndex == requestPage) {
                            pageIndex = pageIndex - 1;
                            canLoadMore = true;
                        }
                    }
                });
    }
}
