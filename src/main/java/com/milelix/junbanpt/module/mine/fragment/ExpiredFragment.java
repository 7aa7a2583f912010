/*
 * Shows a vertical list of expired coupon records with pull-to-refresh and load-more, with auto
 * load-more turned off. The view fields carry ButterKnife bindings, and init also looks them up
 * directly. loadData clears the list, registers the listeners, creates the adapter and loads page
 * 1. getData appends one record per call and notifies the adapter.
 */
package com.milelix.junbanpt.module.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.mine.adapter.ExpiredAdapter;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：已过期
 */
public class ExpiredFragment extends BaseFragment {

    /**
     * Package-private rather than private so that ExpiredFragment_ViewBinding can assign it
     * directly.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<TobeusedBean.DataBean.RecordsBean> list = new ArrayList<>();
    private ExpiredAdapter adapter;

    private int pageIndex = 1;

    @Override
    protected void init(View view) {
        // These lookups assign the same views by id, whether or not the ButterKnife binding has
        // run.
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
        list.clear();
        // Each listener calls getData, which uses adapter. The adapter is only assigned further
        // down, so neither gesture may fire before that assignment.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                list.clear();
                // After clearing, resetting the page to 1 makes a refresh end with one item. Two
                // earlier load-mores would have left pageIndex at 3 and three items.
                pageIndex = 1;
                getData(pageIndex);
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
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

        // Built over the same list instance, so items appended by getData are what it displays.
        adapter = new ExpiredAdapter(R.layout.expired_list_item, list);
        rv.setAdapter(adapter);

        getData(pageIndex);
    }

    /**
     * Builds one record with coupon code "00", appends it, and triggers a full rebind of the list.
     */
    private void getData(int pageIndex) {
        TobeusedBean.DataBean.RecordsBean bean = new TobeusedBean.DataBean.RecordsBean();
        bean.setCouponCode("00");
        list.add(bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expired;
    }
}
