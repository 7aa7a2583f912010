/*
 * Shows the "我的咨询" list in a RecyclerView inside a SmartRefreshLayout, with pull-to-refresh and
 * pull-up load more. initLoad sets the custom header and footer, the layout manager and a
 * LegalHeadlinesAdapter over the shared list, then loads page 1. Refresh clears the list and
 * resets pageIndex to 1, and load more increments it; both go through getData, which appends to
 * list and notifies the adapter. Tapping any row opens AdviceDetailsActivity.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.mine.adapter.LegalHeadlinesAdapter;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;

import java.util.ArrayList;
import java.util.List;

public class MyAdviceActivity extends BaseActivity {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number passed to getData. Refresh resets it to 1 and each load more adds one, so two
     * pulls up after start give 3.
     */
    private int pageIndex = 1;
    private LegalHeadlinesAdapter adapter;
    /**
     * Owned here and shared by reference with the adapter, so changes appear only after
     * notifyDataSetChanged.
     */
    private List<TobeusedBean.DataBean.RecordsBean> list = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_advice;
    }

    @Override
    public void initView() {
        title.setText("我的咨询");
    }

    @Override
    public void initLoad() {

        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load more off, the next page loads only when the user drags the footer up.
        refreshLayout.setEnableAutoLoadMore(false);

        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new LegalHeadlinesAdapter(R.layout.myadvice_item, list);
        rv.setAdapter(adapter);
        // The list is cleared before the first load, so the page starts from an empty list.
        list.clear();
        getData(pageIndex);



        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                list.clear();
                pageIndex = 1;
                getData(pageIndex);
                if (refreshLayout != null) {
                    // getData returns synchronously, so the header can be closed right after the
                    // call.
                    refreshLayout.finishRefresh();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getData(pageIndex);

                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is not passed on; every row opens the same detail screen.
                startActivity(new Intent(context,AdviceDetailsActivity.class));
            }
        });
    }

    /**
     * Appends six entries to list, all the same RecordsBean with coupon code "00", and redraws the
     * whole adapter. Earlier items stay, so each load more adds six more until a refresh clears
     * the list.
     */
    private void getData(int p) {
        TobeusedBean.DataBean.RecordsBean recordsBean = new TobeusedBean.DataBean.RecordsBean();
        recordsBean.setCouponCode("00");
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.rlBack)
    public void onClick() {
        finish();
    }
}
