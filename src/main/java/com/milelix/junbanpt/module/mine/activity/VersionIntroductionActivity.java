/*
 * Shows a paged list of version notes in a pull-to-refresh list. pageIndex, list and adapter are
 * shared by the refresh and load-more listeners and by the request callback. Refresh empties the
 * list and restarts at page 1, while load-more advances the page. Each successful response appends
 * its records and decides the empty hint and whether more pages can load. A failed later page is
 * rolled back so the same page is requested again.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.mine.adapter.VersionIntroductionAdapter;
import com.milelix.junbanpt.module.mine.bean.VersionIntroductionBean;
import com.milelix.junbanpt.module.mine.utils.MyFooterView1;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class VersionIntroductionActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private VersionIntroductionAdapter adapter;
    private List<VersionIntroductionBean.DataBean.RecordsBean> list = new ArrayList<>();
    /**
     * Pages start at 1, and the request sends this value as current.
     */
    private int pageIndex = 1;


    @Override
    public void initView() {
        title.setText("版本介绍");
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView1(context));
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

    }

    @Override
    public void initLoad() {
        list.clear();
        // The first page is requested right away, with pageIndex still at 1.
        getData(pageIndex);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                list.clear();
                adapter.notifyDataSetChanged();
                // Load-more is turned back on because reaching the reported total turns it off.
                refreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getData(pageIndex);
                if (refreshlayout != null) {
                    // The refresh spinner is closed at once, without waiting for the request to
                    // return.
                    refreshlayout.finishRefresh();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, and rollbackPage undoes this if the
                // page fails.
                pageIndex++;
                getData(pageIndex);
                if (refreshLayout != null) {
                    // As with refresh, the footer is finished immediately rather than when the
                    // data arrives.
                    refreshLayout.finishLoadMore();
                }
            }
        });
        adapter = new VersionIntroductionAdapter(R.layout.version_introduction_item, list);
        rv.setAdapter(adapter);

        disCollent(icon);
    }


    @OnClick(R.id.rlBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * The parameter shadows the field, so the callback remembers which page it asked for even if
     * the field has moved on.
     */
    private void getData(final int pageIndex) {
        // The page number, a fixed page size of 10 and the platform go as query parameters.
        RetrofitManager.sendGetRequest(Constant.PAGE + "?current=" + pageIndex + "&size=10&platform=ANDROID"
                , VersionIntroductionBean.class, new RetrofitManager.AbstractResultHandler<VersionIntroductionBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(VersionIntroductionBean bean) {
                        // Only code 1 changes the list. Any other code leaves the list and the
                        // empty hint as they were, and a failed load-more page is asked again.
                        if (bean.getCode() == 1) {
                            list.addAll(bean.getData().getRecords());
                            if (list.size() == 0) {
                                tvResult.setVisibility(View.VISIBLE);
                            } else {
                                tvResult.setVisibility(View.GONE);
                            }
                            adapter.notifyDataSetChanged();
                            // When the reported total equals the loaded count, a fresh footer
                            // replaces the current one and load-more is turned off until a refresh.
                            if (bean.getData().getTotal() == list.size()) {
                                refreshLayout.setRefreshFooter(new MyFooterView1(context));
                                refreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            rollbackPage(pageIndex);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        rollbackPage(pageIndex);
                    }
                });
    }

    /**
     * Steps back only when a later page failed and no newer request has moved pageIndex. For
     * example, if pageIndex 3 fails it becomes 2, so the next load-more asks for 3 again. A failed
     * page 1 stays at 1.
     */
    private void rollbackPage(int failedPage) {
        if (failedPage > 1 && this.pageIndex == failedPage) {
            this.pageIndex = failedPage - 1;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_version_introduction;
    }
}
