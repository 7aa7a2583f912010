/*
 * Lists the user's watch history in a three-column grid, paged from the server, with pull-down
 * refresh and pull-up loading. getVideoHistoryList fetches the page held in pageIndex and, on
 * success, fills two parallel lists: history for the adapter, and videoInfoBeanList with each
 * record's video info. Page 1 replaces both lists; later pages append. Tapping an item opens
 * CommonVideoActivity with the video list as JSON plus the paging state, and the delete button
 * shows a centered dialog.
 */
package com.milelix.junbanpt.module.video.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.module.video.adapter.LookHistoryAdapter;
import com.milelix.junbanpt.module.video.bean.LocalLoadVideoBean;
import com.milelix.junbanpt.module.video.bean.TsqVideoHistoryListBean;
import com.milelix.junbanpt.module.video.bean.TsqVideoListBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class LookHistoryActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private LookHistoryAdapter lookHistoryAdapter;
    /**
     * history and videoInfoBeanList stay index-aligned, because each success adds the same records
     * to both; a grid position is therefore valid in either.
     */
    private List<TsqVideoHistoryListBean.RecordBean> history = new ArrayList<>();
    private List<TsqVideoListBean.VideoInfoBean> videoInfoBeanList = new ArrayList<>();
    private int pageIndex = 1;
    /**
     * True only while the last successful page was below the server's page count; it gates pull-up
     * loading.
     */
    private boolean canLoadMore = false;
    private Gson gson = new Gson();

    @OnClick({R.id.rlBack, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv_delete:
                deleteHistory();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_history;
    }

    @Override
    public void initView() {
        lookHistoryAdapter = new LookHistoryAdapter(R.layout.item_look_history, history);
        rvList.setLayoutManager(new GridLayoutManager(context, 3));
        rvList.setAdapter(lookHistoryAdapter);
        MyHeaderView headerView = new MyHeaderView(context);
        refreshLayout.setRefreshHeader(headerView);
        MyFooterView footerView = new MyFooterView(context);
        refreshLayout.setRefreshFooter(footerView);
        // Paging happens only on an explicit pull-up, never automatically at the end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is advanced before the request so that getVideoHistoryList asks for
                // the next page; if that request fails, the handlers below step it back. When no
                // more pages exist, the pull-up just ends.
                if (canLoadMore) {
                    pageIndex++;
                    getVideoHistoryList();
                }
                // The footer is closed at once, without waiting for the network reply; the list
                // updates later, when onResult runs.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and onResult clears both lists when page 1 answers.
                pageIndex = 1;
                getVideoHistoryList();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        lookHistoryAdapter.setClickPositionListener(new LookHistoryAdapter.ClickPositionListener() {
            @Override
            public void getItem(int position, TsqVideoHistoryListBean.RecordBean recordBean) {
                // The whole loaded list is sent, not just the tapped item, with position marking
                // which entry was tapped.
                LocalLoadVideoBean localLoadVideoBean = new LocalLoadVideoBean();
                localLoadVideoBean.videoInfoBeanList = videoInfoBeanList;
                startActivity(new Intent(context, CommonVideoActivity.class)
                        .putExtra("position", position)
                        .putExtra("type", "history")
                        .putExtra("videoList", gson.toJson(localLoadVideoBean))
                        .putExtra("pageIndex", pageIndex)
                        .putExtra("canLoadMore", canLoadMore));
            }
        });
    }

    @Override
    public void initLoad() {
        pageIndex = 1;
        getVideoHistoryList();
    }

    private void getVideoHistoryList() {
        // Captures which page this request is for, since pageIndex may change before the reply
        // arrives.
        final int requestPage = pageIndex;
        // current is the 1-based page; userId falls back to an empty string when none is stored.
        String url=CommonService.getVideoHistoryList + "?current=" + pageIndex + "&userId=" + SpUtils.getString(context, "userId", "") + "&videoFlag=0";
        RetrofitManager.sendGetRequest(url, TsqVideoHistoryListBean.class, new RetrofitManager.AbstractResultHandler<TsqVideoHistoryListBean>(context) {
            @Override
            public void onResult(TsqVideoHistoryListBean info) {
                // A later page that answers after a refresh went back to page 1 is dropped.
                if (requestPage > pageIndex) {
                    return;
                }
                if (info.code == 1) {
                    // For example, with pages = 3: after page 2 loads, 2 < 3 so more may load;
                    // after page 3, canLoadMore turns false.
                    canLoadMore = pageIndex < info.data.pages;
                    if (pageIndex == 1) {
                        history.clear();
                        videoInfoBeanList.clear();
                    }
                    history.addAll(info.data.records);
                    for (TsqVideoHistoryListBean.RecordBean recordBean : info.data.records) {
                        videoInfoBeanList.add(recordBean.shortViedoListOutputDTO);
                    }
                    lookHistoryAdapter.notifyDataSetChanged();
                } else if (requestPage == pageIndex && requestPage > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                // Same rollback as for an error code. It is skipped when a refresh or a later
                // request has already changed pageIndex, and for page 1, which has nothing to fall
                // back to.
                if (requestPage == pageIndex && requestPage > 1) {
                    pageIndex--;
                }
            }
        });
    }

    //删除历史记录弹框
    TDialog tDialog;

    /**
     * Builds and shows a modal dialog 80% of the screen wide over a dimmed background; a touch
     * outside does not close it, and its background image is loaded with rounded corners.
     */
    private void deleteHistory() {
        tDialog = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_clear_history)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        ImageView iv_bg = viewHolder.getView(R.id.iv_bg);
                        RequestOptions options = new RequestOptions().placeholder(R.mipmap.shou3).error(R.mipmap.shou3);
                        RequestOptions mRequestOptions = options.transform(new RoundedCorners(30));
                        Glide.with(context).load(R.mipmap.dialog_bg_new).apply(mRequestOptions).into(iv_bg);
                        TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                        TextView tv_confirm = viewHolder.getView(R.id.tv_confirm);
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // tDialog is read when the button is tapped, after create has
                                // assigned it.
                                tDialog.dismiss();
                            }
                        });
                        tv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();
    }
}
