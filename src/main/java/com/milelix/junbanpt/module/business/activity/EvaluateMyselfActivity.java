/*
 * Shows the signed-in user's own evaluations as a paged list with pull-to-refresh and manual
 * load-more. initView connects the RecyclerView to an adapter built on the shared records list and
 * installs the refresh and load-more listeners. initLoad and both listeners call getEvaluate,
 * which asks the server for one page of 10. In onResult, page 1 replaces the list and later pages
 * are appended to it. The shared pageIndex field holds the page last asked for: refresh resets it,
 * load-more raises it, and a failed load-more lowers it again.
 */
package com.milelix.junbanpt.module.business.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.base.BasePageResult;
import com.milelix.junbanpt.base.RequestResult;
import com.milelix.junbanpt.module.business.adapter.BusinessEvaluateMyselfAdapter;
import com.milelix.junbanpt.module.business.bean.EvaluateListBean;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

//评价列表
public class EvaluateMyselfActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.tv_evaluate_num)
    TextView tv_evaluate_num;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_evaluation)
    RecyclerView rv_evaluation;
    /**
     * The adapter is built with this same list, and getEvaluate only clears it and appends to it
     * before notifying the adapter, so the list object must never be replaced.
     */
    private List<EvaluateListBean> records = new ArrayList<>();
    BusinessEvaluateMyselfAdapter evaluateAdapter;

    /**
     * Page number last requested, starting at 1. Example: after the first load and two pulls up it
     * is 3, and the last request was current=3.
     */
    private int pageIndex = 1;

    @Override
    public void initView() {
        tv_title.setText("我的评价");

        rv_evaluation.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
        evaluateAdapter = new BusinessEvaluateMyselfAdapter(R.layout.item_business_evaluation_myself, records);
        rv_evaluation.setAdapter(evaluateAdapter);

        refreshLayout.setRefreshHeader(new MyHeaderView(this));
        refreshLayout.setRefreshFooter(new MyFooterView(this));
        // With auto load-more off, the next page is fetched only when the user pulls up, not
        // merely by scrolling to the bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@Nullable RefreshLayout refreshLayout) {
                // Going back to page 1 makes onResult clear the list before adding, so a refresh
                // replaces the items instead of duplicating them.
                pageIndex = 1;
                getEvaluate(pageIndex);
                if (refreshLayout != null) {
                    // The indicator is closed as soon as getEvaluate returns, without waiting for
                    // onResult.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@Nullable RefreshLayout refreshLayout) {
                // Example: with pages 1 and 2 shown, pageIndex goes from 2 to 3 and the request
                // asks for current=3.
                pageIndex++;
                getEvaluate(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_myself;
    }

    @Override
    public void initLoad() {
        pageIndex = 1;
        getEvaluate(pageIndex);
    }

    @OnClick({R.id.rlBack})
    public void onClick(View view) {
        // Only the back row is wired to this method, and it closes the screen.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }

    private void getEvaluate(final int pageNum) {
        // current is the 1-based page and size is fixed at 10. Example: pageNum 2 gives
        // "?current=2&size=10".
        String url = CommonService.getEvaluateByMe + "?current=" + pageNum + "&size=10";
        // The anonymous TypeToken subclass keeps the nested generic type at runtime, which a plain
        // class literal would lose, so the page records can be parsed as EvaluateListBean.
        Type type = new TypeToken<RequestResult<BasePageResult<EvaluateListBean>>>() {
        }.getType();
        RetrofitManager.sendGetRequest(url, type, new RetrofitManager.AbstractResultHandler<RequestResult<BasePageResult<EvaluateListBean>>>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(RequestResult<BasePageResult<EvaluateListBean>> evaluateData) {

                // Only code 1 is handled, and for it data is read without a null check. Any other
                // code leaves the list, the count and the visibility unchanged.
                if (1 == evaluateData.code) {
                    // The heading shows the server's total, not the number of items loaded so far.
                    // Example: with 10 loaded out of 23, it reads 评价(23).
                    tv_evaluate_num.setText("评价(" + evaluateData.data.total + ")");
                    if (evaluateData.data.records != null && evaluateData.data.records.size() != 0) {

                        // Page 1 clears the list first, and later pages append. Example: 20 items
                        // shown, then a refresh clears them and adds the 10 new ones.
                        if (pageNum == 1) {
                            records.clear();
                        }
                        records.addAll(evaluateData.data.records);
                        evaluateAdapter.notifyDataSetChanged();

                        refreshLayout.setVisibility(View.VISIBLE);
                        tvResult.setVisibility(View.GONE);
                    } else {
                        // A null or empty first page hides the list and shows tvResult instead.
                        if (pageNum == 1) {
                            refreshLayout.setVisibility(View.GONE);
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // The rollback applies only while pageIndex still equals the failed page, so a refresh
            // that has already reset it to 1 is not undone. Example: page 3 fails with pageIndex
            // at 3, so it becomes 2.
            @Override
            public void onAfterFailure() {
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (pageNum > 1 && pageNum == pageIndex) pageIndex--;
            }
        });
    }
}
