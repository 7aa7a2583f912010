/*
 * Lists community orders in a vertical RecyclerView inside a SmartRefreshLayout, filling the list
 * with placeholder records rather than fetched data. init must run before loadData, because
 * loadData uses the rv and refreshLayout that init looks up. loadData then creates the adapter
 * over the shared list, loads the first batch, and wires pull-to-refresh, load-more, row taps and
 * child-view taps. Refresh clears the list and resets the page counter, load-more appends another
 * batch, and each finishes its animation right after the synchronous fill. Row taps open an order
 * details screen, while three child views open a confirm dialog, a bottom dialog or the refund
 * screen.
 */
package com.milelix.junbanpt.module.Property.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.Property.activity.CommunityOrderDetailsActivity;
import com.milelix.junbanpt.module.Property.activity.CommunityRefundActivity;
import com.milelix.junbanpt.module.Property.adapter.CommunityOrderAdapter;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CommunityOrderFragment extends BaseFragment {

    private RecyclerView rv;
    /**
     * Handed to the adapter in loadData, then cleared and appended to in place, with each fill
     * followed by notifyDataSetChanged rather than the list being replaced.
     */
    private List<TobeusedBean.DataBean.RecordsBean> list = new ArrayList<>();
    private CommunityOrderAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page counter: starts at 1, is reset to 1 on refresh and incremented on each load-more, then
     * passed to getData, which does not read it.
     */
    private int pageIndex = 1;
    /**
     * The dialogs are kept in fields so the click listeners built inside them can dismiss them;
     * each tap builds a new dialog and overwrites the previous reference.
     */
    TDialog tDialog;
    TDialog tDialogs;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_communityorder;
    }

    @Override
    protected void init(View v) {
        rv = v.findViewById(R.id.rv);
        refreshLayout = v.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new MyFooterView(getContext()));
        // With auto load-more off, the next batch is requested only when the user pulls up past
        // the footer, not merely on reaching the end of the list.
        refreshLayout.setEnableAutoLoadMore(false);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

    }

    @Override
    protected void loadData() {
        // The adapter must exist before getData runs, because getData ends with
        // adapter.notifyDataSetChanged and would throw on a null adapter.
        adapter = new CommunityOrderAdapter(R.layout.communityorder_item, list);
        rv.setAdapter(adapter);
        list.clear();
        getData(pageIndex);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first makes a refresh replace the rows; without it, each refresh would
                // add another nine rows on top of the old ones.
                list.clear();
                pageIndex = 1;
                getData(pageIndex);
                // finishRefresh is called at once because getData fills the list synchronously;
                // the parameter here shadows the field of the same name.
                if(refreshLayout != null) refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Appends rather than replaces: after the first load and two pulls, pageIndex is 3
                // and the list holds 27 entries.
                pageIndex++;
                getData(pageIndex);
                if(refreshLayout != null) refreshLayout.finishLoadMore();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The details screen is opened without the position or the record, so every row
                // opens the same screen with no extras.
                startActivity(new Intent(getContext(), CommunityOrderDetailsActivity.class));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Centered dialog at 80% of screen width over a dimmed background; outside
                    // taps do not close it, and both of its buttons only dismiss it.
                    case R.id.tvClick:
                        //对话框如下
                        tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                                .setLayoutRes(R.layout.secondrelease_dialog)
                                .setGravity(Gravity.CENTER)
                                .setDimAmount(0.6f)
                                .setScreenWidthAspect((Activity) Objects.requireNonNull(getActivity()), 0.8f)
                                .setCancelOutside(false)
                                .setOnBindViewListener(new OnBindViewListener() {
                                    @Override
                                    public void bindView(BindViewHolder viewHolder) {
                                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                tDialog.dismiss();
                                            }
                                        });
                                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                tDialog.dismiss();
                                            }
                                        });
                                    }
                                })
                                .create();
                        tDialog.show();
                        break;
                    // Bottom-anchored dialog at full screen width; each of its two options only
                    // dismisses it.
                    case R.id.tvClick1:
                        //对话框如下
                        tDialogs = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                                .setLayoutRes(R.layout.communityorder_dialog)
                                .setGravity(Gravity.BOTTOM)
                                .setDimAmount(0.6f)
                                .setScreenWidthAspect((Activity) Objects.requireNonNull(getActivity()), 1f)
                                .setCancelOutside(false)
                                .setOnBindViewListener(new OnBindViewListener() {
                                    @Override
                                    public void bindView(BindViewHolder viewHolder) {
                                        viewHolder.getView(R.id.tv1).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                tDialogs.dismiss();
                                            }
                                        });
                                        viewHolder.getView(R.id.tv2).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                tDialogs.dismiss();
                                            }
                                        });
                                    }
                                })
                                .create();
                        tDialogs.show();
                        break;
                    case R.id.tvClick3:
                        // Opens the refund screen, again without passing the tapped position.
                        startActivity(new Intent(getContext(), CommunityRefundActivity.class));
                        break;
                }
            }
        });
    }


    /**
     * Adds the same record object nine times, so all nine rows share one instance and any change
     * to it shows in each of them; the page argument is ignored.
     */
    private void getData(int pageIndex) {
        TobeusedBean.DataBean.RecordsBean bean = new TobeusedBean.DataBean.RecordsBean();
        bean.setCouponCode("00");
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

}
