/*
 * Shows the videos of the user whose id is stored under "userId" in a three-column grid, with
 * pull-to-refresh, manual load-more, and a tap that opens the player screen. init wires the views
 * and listeners, then fetches page 1. Both pull gestures and that first fetch go through
 * getVideoList, which reads pageIndex when it sends. When the reply or failure arrives, it writes
 * the list, canLoadMore and pageIndex back. Those two fields are shared by the pull listeners, the
 * response handler and the tap handler, which forwards them to the next screen.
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
import com.milelix.junbanpt.module.video.adapter.VideoSelfAdapter;
import com.milelix.junbanpt.module.video.bean.LocalLoadVideoBean;
import com.milelix.junbanpt.module.video.bean.TsqVideoListBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyVideoFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter by reference. It is cleared and appended in place, so the
     * adapter shows the new rows after notifyDataSetChanged.
     */
    private List<TsqVideoListBean.VideoInfoBean> userVideoList = new ArrayList<>();
    private VideoSelfAdapter lookHistoryAdapter;
    /**
     * Page the latest request asked for, starting at 1. It moves forward on load-more and steps
     * back when that page fails.
     */
    private int pageIndex = 1;
    /**
     * Set only from a successful reply or a rolled-back failure. It starts false, so load-more
     * pulls do nothing until page 1 has answered.
     */
    private boolean canLoadMore = false;
    private String userId = "";
    private Gson gson = new Gson();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_video;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init(View view) {

        // Read once here, and the empty default is kept when nothing is stored. Every request URL
        // and the player intent use this value.
        userId = SpUtils.getString(getContext(), "userId", "");

        lookHistoryAdapter = new VideoSelfAdapter(R.layout.item_look_history, userVideoList);
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvList.setAdapter(lookHistoryAdapter);
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
        refreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number only advances while the last response reported more pages and
                // no next page is out (a failure gives the pull back). Otherwise the pull just
                // closes the footer.
                if (canLoadMore) {
                    canLoadMore = false;
                    pageIndex = pageIndex + 1;
                    getVideoList();
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                getVideoList();
                if (refreshLayout != null) {
                    // The header closes as soon as the request is sent, not when it returns, so
                    // the list can change after the spinner is gone.
                    refreshLayout.finishRefresh();
                }
            }
        });
        lookHistoryAdapter.setClickPositionListener(new VideoSelfAdapter.ClickPositionListener() {
            @Override
            public void getItem(int position, TsqVideoListBean.VideoInfoBean videoInfoBean) {
                LocalLoadVideoBean loadVideoBean = new LocalLoadVideoBean();
                // The whole loaded list is serialized to JSON, not only the tapped item. The
                // current page and load-more flag go with it, so position indexes into exactly the
                // data shown here.
                loadVideoBean.videoInfoBeanList = userVideoList;
                startActivity(new Intent(getContext(), CommonVideoActivity.class)
                        .putExtra("position", position)
                        .putExtra("type", "look_other")
                        .putExtra("userId", userId)
                        .putExtra("videoList", gson.toJson(loadVideoBean))
                        .putExtra("pageIndex", pageIndex)
                        .putExtra("canLoadMore", canLoadMore));
            }
        });
        pageIndex = 1;
        getVideoList();
    }


    /*
     * 获取用户视频
     * */
    private void getVideoList() {
        // Captured so the callbacks know which page this reply answers even after pageIndex has
        // moved. The URL is built from the same value.
        final int requestPage = pageIndex;
        RetrofitManager.sendGetRequest(CommonService.getVideoList + "?current=" + pageIndex + "&userId="+userId,
                TsqVideoListBean.class, new RetrofitManager.AbstractResultHandler<TsqVideoListBean>(getContext()) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(TsqVideoListBean data) {
                        // Drops a reply for a page beyond the current one. For example, page 3 is
                        // out and a refresh sets pageIndex to 1; when page 3 arrives, 3 > 1, so it
                        // is ignored instead of appended to fresh page 1 data.
                        if (requestPage > pageIndex) return;
                        // Only code 1 is treated as success. Any other code leaves the list
                        // unchanged and steps the page back as a failure does.
                        if (data.code == 1) {
                            // Publishes the total as a string on the default EventBus, tagged
                            // "my-video-total", for whatever screen subscribes.
                            EventBus.getDefault().post(new MessageEvent("my-video-total", data.data.total + ""));
                            // With pages = 4, a reply for page 3 leaves load-more on, and the
                            // reply for page 4 turns it off.
                            canLoadMore = requestPage < data.data.pages;
                            // Page 1 replaces the list so a refresh doesn't duplicate rows; later
                            // pages append.
                            if (requestPage == 1) {
                                userVideoList.clear();
                            }
                            userVideoList.addAll(data.data.records);
                            lookHistoryAdapter.notifyDataSetChanged();
                        } else {
                            onAfterFailure();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // Rolls back only a load-more page that is still current. If page 3 fails,
                        // pageIndex returns to 2 with canLoadMore true, so the next pull asks for
                        // 3 again. A failed page 1, or a page already overtaken by a refresh,
                        // changes nothing.
                        if (requestPage > 1 && pageIndex == requestPage) {
                            pageIndex--;
                            canLoadMore = true;
                        }
                    }
                });
    }
}
