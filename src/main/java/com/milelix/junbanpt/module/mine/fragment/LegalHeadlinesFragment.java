/*
 * Shows a vertical list with pull-to-refresh and load-more, and opens LegalDetailsActivity when a
 * row is tapped. init finds and configures the RecyclerView and the refresh layout. loadData uses
 * both, so it must run after init; it creates the adapter, fills the first page and registers the
 * listeners. Refresh clears list and resets pageIndex to 1, while load-more adds 1 to pageIndex.
 * Both then call getData, which appends rows to list and redraws the adapter.
 */
package com.milelix.junbanpt.module.mine.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.mine.activity.LegalDetailsActivity;
import com.milelix.junbanpt.module.mine.adapter.LegalHeadlinesAdapter;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;

import java.util.ArrayList;
import java.util.List;

public class LegalHeadlinesFragment extends BaseFragment {
    private RecyclerView rv;
    private SmartRefreshLayout refreshLayout;
    private List<TobeusedBean.DataBean.RecordsBean> list = new ArrayList<>();
    private LegalHeadlinesAdapter adapter;
    /**
     * Page counter. It is 1 after a refresh and goes up by one on each load-more. loadData does
     * not reset it.
     */
    private int pageIndex = 1;

    @Override
    protected void init(View view) {
        rv = view.findViewById(R.id.rv);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
        // Load-more runs only when the user pulls the footer, not automatically when the list
        // reaches its end.
        refreshLayout.setEnableAutoLoadMore(false);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_legalheadlines;
    }

    @Override
    protected void loadData() {
        // The adapter must exist before the first getData call, because getData calls
        // notifyDataSetChanged on it.
        adapter = new LegalHeadlinesAdapter(R.layout.legalheadlines_item, list);
        rv.setAdapter(adapter);
        // Clearing here means a repeated loadData does not stack new rows on top of rows from an
        // earlier load.
        list.clear();
        getData(pageIndex);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                list.clear();
                pageIndex = 1;
                getData(pageIndex);
                if (refreshLayout != null) {
                    // getData finishes synchronously, so the header can be closed at once.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                getData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // The intent carries no extras, so every row opens the same detail screen.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), LegalDetailsActivity.class));
            }
        });
    }

    /**
     * Appends six references to one new record whose couponCode is "00", then redraws. Example:
     * the first load gives 6 rows, one load-more gives 12, and a refresh brings it back to 6. All
     * six references point to one object, so a change to any of them shows in every row added by
     * this call.
     */
    private void getData(int index) {
        TobeusedBean.DataBean.RecordsBean record = new TobeusedBean.DataBean.RecordsBean();
        record.setCouponCode("00");
        list.add(record);
        list.add(record);
        list.add(record);
        list.add(record);
        list.add(record);
        list.add(record);
        adapter.notifyDataSetChanged();
    }
}
