/*
 * Lists the user's health cards in a pull-to-refresh RecyclerView and shows or hides the llClick
 * panel from tvAddress. initView sets the refresh header and footer and the list's layout manager.
 * initLoad attaches the refresh and load-more listeners, creates the adapter over the list field
 * and then fills the first page. getData uses the adapter, so it must not run before initLoad
 * creates it. Refresh clears the list and restarts at page 1, while load-more moves to the next
 * page; both append to the same list.
 */
package com.milelix.junbanpt.module.medicalcare.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.milelix.junbanpt.module.medicalcare.adapter.MyHealthyCardAdapter;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的健康卡
 */

public class MyHealthyCardActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    private MyHealthyCardAdapter adapter;
    /**
     * Shared with the adapter. Changes appear on screen only after notifyDataSetChanged.
     */
    private List<TobeusedBean.DataBean.RecordsBean> list = new ArrayList<>();
    private int pageIndex = 1;//页码
    /**
     * True while llClick is hidden. tvAddress flips this flag and the panel together.
     */
    private boolean type=true;
    @BindView(R.id.llClick)
    LinearLayout llClick;

    @Override
    public void initView() {
        title.setText("我的健康卡");
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load disabled, the next page loads only when the user pulls up at the end of
        // the list, not when scrolling reaches it.
        refreshLayout.setEnableAutoLoadMore(false);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void initLoad() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before page 1 is fetched so that a refresh replaces the old
                // rows instead of adding to them.
                list.clear();
                pageIndex = 1;
                getData(pageIndex);
                // getData finishes before returning, so the refresh indicator is stopped
                // immediately afterwards.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, the first load-more after the initial load asks for page 2.
                pageIndex += 1;
                getData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // The adapter holds the same list object, so getData's additions show after it calls
        // notify.
        adapter = new MyHealthyCardAdapter(R.layout.myhealthycard_item, list);
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on a row's ivClick view open MyHealthyCardErweimaActivity. No row data
                // goes with the intent.
                if (view.getId()==R.id.ivClick){
                    startActivity(new Intent(context,MyHealthyCardErweimaActivity.class));
                }
            }
        });

        // The initial fill uses pageIndex 1.
        list.clear();
        getData(pageIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_healthy_card;
    }

    /**
     * Appends three rows that all point to one bean with coupon code "00", then redraws the whole
     * list. Refresh, load-more and the initial load all call it.
     */
    private void getData(int pageIndex) {
        TobeusedBean.DataBean.RecordsBean bean =new TobeusedBean.DataBean.RecordsBean();
        bean.setCouponCode("00");
        list.add(bean);
        list.add(bean);
        list.add(bean);
        adapter.notifyDataSetChanged();
    }


    @OnClick({R.id.rlBack, R.id.tvAddress, R.id.ivAdd, R.id.llClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvAddress:
                // The first tap shows the panel and sets type to false; the next tap hides it and
                // sets type back to true.
                if (type){
                    type=false;
                    llClick.setVisibility(View.VISIBLE);
                }else {
                    type=true;
                    llClick.setVisibility(View.GONE);
                }
                break;
                case R.id.llClick:
                    // Tapping the panel hides it and resets type, so the next tap on tvAddress
                    // shows it again.
                    type=true;
                    llClick.setVisibility(View.GONE);
                    break;
            default:
                break;
        }
    }
}
