/*
 * Shows the user's expired coupons (disType=3) in a paged pull-to-refresh list with no row
 * actions. init wires the views and ExpiredAdapter2 to the shared list. loadData installs the
 * refresh and load-more listeners. onResume and pull-down refresh reload page 1, and pull-up
 * appends the next page through getData.
 */
package com.milelix.junbanpt.module.delicacy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.delicacy.adapter.ExpiredAdapter2;
import com.milelix.junbanpt.module.delicacy.bean.MainCardBean;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class ExpiredFragment1 extends BaseFragment {
   /**
    * rv, icon and refreshLayout are bound by ExpiredFragment1_ViewBinding. init then assigns rv
    * and refreshLayout again by findViewById, using the same ids.
    */
   @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ExpiredAdapter2 adapter;
    /**
     * Handed to the adapter in init and only changed in place afterwards, each change followed by
     * notifyDataSetChanged.
     */
    private List<MainCardBean.DataBean.RecordsBean> list = new ArrayList<>();
    private int pageIndex = 1;
    private TextView tvResult;
    @Override
    protected void init(View view) {
        rv = view.findViewById(R.id.rv);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        tvResult = view.findViewById(R.id.tvResult);
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
        // With auto load-more off, the next page is fetched only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        rv.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        adapter = new ExpiredAdapter2(R.layout.expired_list_item1, list);
        rv.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expired;
    }

    @Override
    protected void loadData() {
        // The header and footer close as soon as the request is sent, not when the reply arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                list.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 1;
                getData(pageIndex);

                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Next page is appended; pageIndex steps back if that request fails, not if it
                // returns nothing.
                pageIndex += 1;
                getData(pageIndex);

                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        disCollent(icon);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears the list and refetches from page 1.
        list.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        getData(pageIndex);
    }

    /**
     * Requests page i: 10 rows, disType=3, newest first. Page 1 replaces the list and later pages
     * are appended. The empty-result text shows only when the whole list is still empty.
     */
    private void getData(int i){
        RetrofitManager.sendGetRequest(CommonService.getMeDiscountList + "?current=" + i + "&size=10&disType=3&order=desc", MainCardBean.class, new RetrofitManager.AbstractResultHandler<MainCardBean>(getContext()) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(MainCardBean bean) {
                if (bean.getCode() == 1){
                    // Clearing again here keeps overlapping page-1 replies, such as onResume plus
                    // a refresh, from doubling the rows.
                    if (i == 1){
                        list.clear();
                    }
                    list.addAll(bean.getData().getRecords());
                    if (list.size() > 0){
                        tvResult.setVisibility(View.GONE);
                    }else{
                        tvResult.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                } else if (i > 1 && pageIndex == i) {
                    pageIndex = i - 1;
                }
            }

            @Override
            public void onAfterFailure() {
                if (i > 1 && pageIndex == i) {
                    pageIndex = i - 1;
                }
            }
        });
    }
}
