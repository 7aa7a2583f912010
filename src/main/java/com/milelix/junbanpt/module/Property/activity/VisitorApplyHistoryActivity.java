/*
 * Paged list of visitor application records with pull-to-refresh and load-more. initView finds rv
 * and refreshLayout by id and sets up the header, footer and layout manager. initLoad dereferences
 * both of those views, so initView must run first. A refresh resets pageIndex to 1 and clears list
 * before calling getData. A load-more increments pageIndex, and getData appends to the list.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.Property.adapter.VisitorApplyHistoryAdapter;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;

import java.util.ArrayList;
import java.util.List;

public class VisitorApplyHistoryActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    /**
     * Not bound through annotations; it is assigned in initView by findViewById.
     */
    private RecyclerView rv;
    private List<TobeusedBean.DataBean.RecordsBean> list= new ArrayList<>();
    private VisitorApplyHistoryAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * 1-based page counter: a refresh sets it to 1, and for example two load-mores after that
     * leave it at 3.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitor_apply_history;
    }

    @Override
    public void initLoad() {

        adapter = new VisitorApplyHistoryAdapter(R.layout.visitorapplyhistory_item,list);
        rv.setAdapter(adapter);
        // Clears the list so that the first page starts from an empty list.
        list.clear();
        getData(pageIndex);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list must be cleared before getData appends, so that a refresh replaces the
                // rows instead of adding to them.
                list.clear();
                pageIndex = 1;
                getData(pageIndex);
                if (refreshlayout != null) {
                    // getData runs synchronously, so the refresh indicator is closed as soon as
                    // the new rows are in the list.
                    refreshlayout.finishRefresh();
                }


            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the fetch, so getData receives the next
                // page's index.
                pageIndex = pageIndex + 1;
                getData(pageIndex);
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                }

            }
        });

    }

    @Override
    public void initView() {
        title.setText("申请记录");
        rv = findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load-more turned off, a new page loads only when the user pulls up at the
        // bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

    }


    /**
     * Appends eight entries that are all one RecordsBean instance with coupon code "00", then
     * redraws. A refresh therefore shows 8 rows, and each load-more adds 8 more, for example 24
     * rows after two load-mores.
     */
    private void getData(int index) {

        TobeusedBean.DataBean.RecordsBean beans = new TobeusedBean.DataBean.RecordsBean();
        beans.setCouponCode("00");

        list.add(beans);
        list.add(beans);
        list.add(beans);
        list.add(beans);
        list.add(beans);
        list.add(beans);
        list.add(beans);
        list.add(beans);

        adapter.notifyDataSetChanged();
    }


    /**
     * Bound to the back control; it closes the screen.
     */
    @OnClick(R.id.rlBack)
    public void onClick() {
        finish();
    }
}
