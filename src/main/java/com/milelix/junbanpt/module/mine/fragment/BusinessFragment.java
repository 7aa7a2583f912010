/*
 * Shows a vertical list of coupon records with pull-to-refresh and load-more. init finds the list
 * and refresh views and sets the header, the footer and the layout manager, with auto load-more
 * turned off. loadData then wires the refresh listeners, attaches the adapter to the shared list
 * and loads page 1. Each getData call appends one record and notifies the adapter, so the list
 * grows by one item per load.
 */
package com.milelix.junbanpt.module.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.mine.adapter.BusinessAdapter;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：商户优惠卷
 */
public class BusinessFragment extends BaseFragment {

    private RecyclerView rv;
    private SmartRefreshLayout refreshLayout;
    /**
     * The one list instance shared by this fragment and the adapter. Listeners change it in place
     * and never replace it, so the adapter always sees the current contents.
     */
    private List<TobeusedBean.DataBean.RecordsBean> list = new ArrayList<>();
    private BusinessAdapter adapter;

    /**
     * Page counter shared by both listeners: load-more raises it and refresh resets it to 1. For
     * example, two load-mores after the first load give pageIndex 3 and three items, and a refresh
     * brings it back to 1 with one item.
     */
    private int pageIndex = 1;

    @Override
    protected void init(View view) {
        rv = view.findViewById(R.id.rv);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        //设置 Header
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        //设置 Footer
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
        refreshLayout.setEnableAutoLoadMore(false);//关闭自动加载更多

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
    }

    @Override
    protected void loadData() {
        // These listeners call getData, which uses adapter, so they must not fire before the
        // adapter is assigned further down.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                list.clear();
                pageIndex = 1;
                getData(pageIndex);
                // getData completes synchronously, so the refresh animation is ended right after
                // the new data is appended.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex = pageIndex + 1;
                getData(pageIndex);
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                }
            }
        });


        adapter = new BusinessAdapter(R.layout.business_item, list);
        rv.setAdapter(adapter);

        // Clearing before the first load means a repeated loadData call starts again from an empty
        // list.
        list.clear();
        getData(pageIndex);
    }

    /**
     * Builds one record with coupon code "00", appends it to the adapter's list and signals a full
     * data change, so every visible row is rebound.
     */
    private void getData(int pageIndex) {
        TobeusedBean.DataBean.RecordsBean bean = new TobeusedBean.DataBean.RecordsBean();
        bean.setCouponCode("00");
        list.add(bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business;
    }
}
