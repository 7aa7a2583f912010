/*
 * Lists visitors in pages. Pull-to-refresh reloads page 1, and pulling up loads the next page when
 * the last response said more exist. Tapping a row opens that user's profile, and each row's
 * button follows or unfollows, then updates the row from the server's answer. pageIndex,
 * canLoadMore and visitLit are shared between the refresh callbacks and the response handlers.
 * Each request remembers its own page, so late or failed responses can be checked against the
 * current pageIndex.
 */
package com.milelix.junbanpt.module.video.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.video.adapter.VisitorAdapter;
import com.milelix.junbanpt.module.video.bean.OperationSuccessBean;
import com.milelix.junbanpt.module.video.bean.TsqVisitorBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitorActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    private VisitorAdapter visitorAdapter;
    /**
     * The adapter is given this same list instance, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<TsqVisitorBean.UserBean> visitLit = new ArrayList<>();
    private int pageIndex = 1;
    /**
     * Stays false until a response shows the fetched page is below the total page count, so
     * load-more does nothing before the first page arrives.
     */
    private boolean canLoadMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitor;
    }

    @Override
    public void initView() {
        visitorAdapter = new VisitorAdapter(R.layout.item_visitor, visitLit);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(visitorAdapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When no further page exists, the gesture just ends without a request.
                if (canLoadMore) {
                    pageIndex++;
                    getVisitor();
                }
                if (null != refreshLayout) {
                    // The footer closes right away, not when the response arrives; the list grows
                    // later in onResult.
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onResult clear the list and turns any pending later page
                // into a stale reply.
                pageIndex = 1;
                getVisitor();
                if (null != refreshLayout) {
                    refreshLayout.finishRefresh();
                }
            }
        });

        visitorAdapter.setClickOperationListener(new VisitorAdapter.ClickOperationListener() {
            @Override
            public void clickItem(TsqVisitorBean.UserBean item) {
                startActivity(new Intent(context, VideoPersonActivity.class).putExtra("userId", item.viewUserId));
            }

            @Override
            public void clickButton(TsqVisitorBean.UserBean item, int position) {
                // Types 3 and 2 count as already followed and send unfollow; any other type sends
                // follow.
                if ("3".equals(item.type) || "2".equals(item.type)) {
                    followUser(false, item.viewUserId, position);
                } else {
                    followUser(true, item.viewUserId, position);
                }
            }
        });
    }

    @Override
    public void initLoad() {
        pageIndex = 1;
        getVisitor();
    }

    @OnClick(R.id.rlBack)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }

    private void getVisitor() {
        // The page is captured at send time because pageIndex can change before the response
        // returns.
        final int requestPage = pageIndex;
        RetrofitManager.sendGetRequest(CommonService.getVisitor + "?current=" + requestPage, TsqVisitorBean.class,
                new RetrofitManager.AbstractResultHandler<TsqVisitorBean>(context) {
                    @Override
                    public void onResult(TsqVisitorBean data) {
                        if (data.code == 1) {
                            // A reply for a page beyond the current pageIndex is stale. If page 3
                            // was pending when a refresh reset pageIndex to 1, then 3 > 1 and the
                            // reply is dropped instead of being appended to the fresh list.
                            if (requestPage > pageIndex) {
                                return;
                            }
                            // With 4 pages in total, fetching page 3 leaves load-more on, and
                            // fetching page 4 turns it off.
                            canLoadMore = requestPage < data.data.pages;
                            if (requestPage == 1) {
                                visitLit.clear();
                            }
                            visitLit.addAll(data.data.records);
                            visitorAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {
                        // Only the latest load-more rolls back. A failed page 3 with pageIndex 3
                        // sets it to 2, so the next pull asks for page 3 again. A failed page 1
                        // keeps pageIndex at 1.
                        if (requestPage > 1 && requestPage == pageIndex) {
                            pageIndex--;
                        }
                    }
                });
    }

    private void followUser(boolean follow, String followUserId, final int position) {
        // The row object is read at click time and captured, so the reply updates that object even
        // if the list shifts before the reply returns.
        final TsqVisitorBean.UserBean item = visitLit.get(position);
        Map<String, Object> map = new HashMap<>();
        final String url = follow ? CommonService.followUser : CommonService.unfollowUser;
        map.put("followUserId", followUserId);
        RetrofitManager.sendPostRequestJson(url, map, OperationSuccessBean.class,
                new RetrofitManager.AbstractResultHandler<OperationSuccessBean>(context) {
                    @Override
                    public void onResult(OperationSuccessBean data) {
                        if (data.code == 1) {
                            // The server returns the new relation type. Storing it on the row
                            // that was clicked updates that row's button state.
                            item.type = data.data;
                            visitorAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }
}
