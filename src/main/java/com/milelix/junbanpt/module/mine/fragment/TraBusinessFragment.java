/*
 * Shows a vertical list with pull-to-refresh and pull-to-load-more. init looks up the RecyclerView
 * and the refresh layout and sets them up, and loadData relies on both, so it must follow init.
 * loadData registers the listeners, then creates the adapter, clears list and loads the first
 * page. Refresh clears list and sets pageIndex to 1, and load-more adds 1 to pageIndex. Both then
 * go through getData, which appends three rows and redraws.
 */
package com.milelix.junbanpt.module.mine.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.mine.adapter.TraBusinessAdapter;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 办理中
 */
public class TraBusinessFragment extends BaseFragment{
    private RecyclerView rv;
    private SmartRefreshLayout refreshLayout;
    private List<TobeusedBean.DataBean.RecordsBean> list = new ArrayList<>();
    private TraBusinessAdapter adapter;
    /**
     * Set back to 1 on refresh and raised by one on each load-more. Nothing else changes it.
     */
    private int pageIndex = 1;

    @Override
    protected void init(View view) {
        rv = view.findViewById(R.id.rv);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
        // More rows load only when the user pulls the footer, not automatically at the end of the
        // list.
        refreshLayout.setEnableAutoLoadMore(false);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trabusiness;
    }

    @Override
    protected void loadData() {
        // The listeners can be registered before the adapter exists, because they only run on a
        // later user gesture.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                list.clear();
                pageIndex = 1;
                getData(pageIndex);
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                getData(pageIndex);
                if (refreshLayout!=null){
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // Created before getData, because getData redraws through this adapter.
        adapter = new TraBusinessAdapter(R.layout.trabusiness_item,list);
        rv.setAdapter(adapter);
        // Emptying list right before the first page stops a repeated loadData from doubling the
        // rows.
        list.clear();
        getData(pageIndex);
    }

    /**
     * Appends three references to one new record with couponCode "00", then redraws. Example: the
     * first load shows 3 rows, one load-more shows 6, and a refresh shows 3 again. The three rows
     * share one object.
     */
    private void getData(int index){
        TobeusedBean.DataBean.RecordsBean record = new TobeusedBean.DataBean.RecordsBean();
        record.setCouponCode("00");
        list.add(record);
        list.add(record);
        list.add(record);
        adapter.notifyDataSetChanged();
    }
}
