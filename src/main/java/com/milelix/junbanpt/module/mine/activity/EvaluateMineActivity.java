/*
 * Shows a paged list of the user's own evaluations in a pull-to-refresh RecyclerView. initView
 * sets up the header, footer and layout manager. initLoad then registers the refresh and load-more
 * listeners, attaches an adapter that shares the list field, and loads the first page. Every load
 * goes through getData, which appends to the list and notifies the adapter, so refresh has to
 * clear the list before it reloads.
 */
package com.milelix.junbanpt.module.mine.activity;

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
import com.milelix.junbanpt.module.mine.adapter.EvaluateMineAdapter;
import com.milelix.junbanpt.module.mine.bean.EvaluateMineBean;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;

import java.util.ArrayList;
import java.util.List;

public class EvaluateMineActivity extends BaseActivity {
  @BindView(R.id.rlBack)
  RelativeLayout rlBack;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.rv)
  RecyclerView rv;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  /**
   * This same instance is handed to the adapter, so it must be changed in place and never
   * reassigned, or the adapter would keep showing the old list.
   */
  private List<EvaluateMineBean.DataBean.RecordsBean> list = new ArrayList<>();
  private EvaluateMineAdapter adapter;
  /**
   * 1-based page number: refresh resets it to 1 and each load-more adds one, so two load-mores
   * after start give 3.
   */
  private int pageIndex = 1;

  @Override
  public int getLayoutId() {
    return R.layout.activity_evaluate_mine;
  }

  @Override
  public void initView() {
    title.setText("我的评价");
    refreshLayout.setRefreshHeader(new MyHeaderView(context));
    refreshLayout.setRefreshFooter(new MyFooterView(context));
    // With auto load-more off, the next page loads only on an explicit pull-up.
    refreshLayout.setEnableAutoLoadMore(false);
    rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
  }

  @Override
  public void initLoad() {
    //刷新接口
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        list.clear();
        pageIndex = 1;
        getData(pageIndex);

        if (refreshLayout != null) {
          // finishRefresh follows getData directly, since getData finishes synchronously and there
          // is no request to wait for.
          refreshLayout.finishRefresh();
        }
      }
    });
    //加载更多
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
    adapter = new EvaluateMineAdapter(R.layout.evaluate_list_item, list);
    rv.setAdapter(adapter);
    list.clear();
    getData(pageIndex);
  }

  /**
   * Ignores the page number: each call appends one record whose avatar path is "111" and redraws
   * the whole adapter, so the list grows by one row per load.
   */
  private void getData(int i) {
    EvaluateMineBean.DataBean.RecordsBean recordsBean = new EvaluateMineBean.DataBean.RecordsBean();
    recordsBean.setAvatarPath("111");
    list.add(recordsBean);
    adapter.notifyDataSetChanged();
  }

  @OnClick(R.id.rlBack)
  public void onViewClicked() {
    finish();
  }
}
