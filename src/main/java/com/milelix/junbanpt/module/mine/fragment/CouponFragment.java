/*
 * Shows a vertical coupon list with pull-to-refresh and load-more, with auto load-more turned off.
 * init finds the views and sets the header, footer and layout manager. loadData then creates the
 * adapter over the shared list, loads page 1, and registers the listeners. Every getData call adds
 * one record and notifies the adapter, so the item count equals the number of loads since the last
 * refresh.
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
import com.milelix.junbanpt.module.mine.adapter.CouponAdapter;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：优惠卷
 */
public class CouponFragment extends BaseFragment {
    private RecyclerView rv;
    private SmartRefreshLayout refreshLayout;
    /**
     * Passed to the adapter by reference. Clearing or appending here changes what the adapter
     * shows once it is notified.
     */
    private List<TobeusedBean.DataBean.RecordsBean> list = new ArrayList<>();
    private CouponAdapter adapter;

    /**
     * Shared by both listeners. Refresh resets it to 1, and each load-more adds 1, so three
     * load-mores give 4.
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

        // Created before the first getData call, because getData calls notifyDataSetChanged on it.
        adapter = new CouponAdapter(R.layout.coupon_item, list);
        rv.setAdapter(adapter);

        list.clear();
        getData(pageIndex);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first and resetting the page means a refresh always ends with a single
                // item.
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
                // Incremented before the fetch, so the first load-more asks for page 2.
                pageIndex = pageIndex + 1;
                getData(pageIndex);
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Appends one record with coupon code "00" to the shared list and notifies the adapter of a
     * full data change.
     */
    private void getData(int pageIndex) {
        TobeusedBean.DataBean.RecordsBean bean = new TobeusedBean.DataBean.RecordsBean();
        bean.setCouponCode("00");
        list.add(bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }
}
