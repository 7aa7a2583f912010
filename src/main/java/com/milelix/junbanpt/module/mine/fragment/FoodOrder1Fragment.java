/*
 * Shows a vertical order list with pull-to-refresh and load-more, with auto load-more turned off.
 * init finds the views and sets the header, footer and layout manager. loadData attaches the
 * adapter to the shared list, loads page 1, and then registers the listeners. Each getData call
 * appends nine entries and notifies the adapter, so refresh leaves nine items and each load-more
 * adds nine more.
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
import com.milelix.junbanpt.module.mine.adapter.FoodOrder1Adapter;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：代办
 */
public class FoodOrder1Fragment extends BaseFragment {

    private RecyclerView rv;
    private SmartRefreshLayout refreshLayout;
    /**
     * Passed to the adapter by reference. Items are appended and cleared in place, never by
     * reassigning the list.
     */
    private List<TobeusedBean.DataBean.RecordsBean> list = new ArrayList<>();
    private FoodOrder1Adapter adapter;

    /**
     * Reset to 1 on refresh and raised by 1 on each load-more. For example, two load-mores give
     * pageIndex 3 and 27 items.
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


        // The adapter must exist before getData runs, because getData notifies it after appending.
        adapter = new FoodOrder1Adapter(R.layout.foodorder1_item, list);
        rv.setAdapter(adapter);

        list.clear();
        getData(pageIndex);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before reloading keeps a refresh from stacking new items on the old
                // ones, so the list holds exactly nine afterwards.
                list.clear();
                pageIndex = 1;
                getData(pageIndex);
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
    }

    private void getData(int pageIndex) {
        // One record with coupon code "00" is created per call, and only this one instance is
        // added.
        TobeusedBean.DataBean.RecordsBean bean = new TobeusedBean.DataBean.RecordsBean();
        bean.setCouponCode("00");
        // The same object is appended nine times, so all nine rows share one record, and any
        // change to it appears in all nine.
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        list.add(bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_foodorder1;
    }
}
