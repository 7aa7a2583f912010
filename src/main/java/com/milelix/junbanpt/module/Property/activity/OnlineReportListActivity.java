/*
 * Shows a list of online repair requests in a pull-to-refresh list, plus a drop-down category
 * popup. initLoad connects the refresh layout and RecyclerView to one shared list field, loads the
 * first batch through getData, and registers the refresh, load-more and row-click handlers.
 * getData fills the list synchronously and tells the adapter to redraw, so both gesture listeners
 * can end their animations right after calling it. Tapping ll1 swaps the arrow icon and opens a
 * popup whose adapter reads the same list, and closing the popup puts the original icon back.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.milelix.junbanpt.module.Property.adapter.HouseRentalAdapter;
import com.milelix.junbanpt.module.Property.adapter.ItemAdapter2;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;

import java.util.ArrayList;
import java.util.List;

public class OnlineReportListActivity extends BaseActivity {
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
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll11)
    LinearLayout ll11;
    PopupWindow mPopWindow;
    private ItemAdapter2 itemAdapter2;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HouseRentalAdapter adapter;
    /**
     * Backing list shared by the page adapter and the popup adapter; both hold this reference, so
     * it is cleared and appended in place rather than replaced.
     */
    private List<TobeusedBean.DataBean.RecordsBean> list = new ArrayList<>();
    /**
     * Page counter starting at 1; refresh resets it to 1 and load-more increments it before
     * fetching.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_report_list;
    }

    @Override
    public void initView() {
        title.setText("在线报修");
    }

    @Override
    public void initLoad() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // Load-more fires only when the user pulls up past the footer, not automatically when the
        // list scrolls to its end.
        refreshLayout.setEnableAutoLoadMore(false);
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new HouseRentalAdapter(R.layout.onlinereportlist_item, list);
        rv.setAdapter(adapter);
        // Starting from an empty list keeps the first screen at exactly one batch of eight rows.
        list.clear();
        getData(pageIndex);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                list.clear();
                // Reset before refilling so the fetch is treated as page 1; the list was emptied
                // just above, so old rows are not kept.
                pageIndex = 1;
                getData(pageIndex);
                if (refreshLayout != null) {
                    // The refresh can be closed at once because getData has already filled the
                    // list before returning.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多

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
                // No extras are put on the intent, so each row opens the same details screen
                // whatever its position.
                Intent intent = new Intent(context, OnlineDetailsActivity.class);
                startActivity(intent);
            }
        });


    }

    @OnClick({R.id.rlBack, R.id.ll1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ll1:
                // The arrow image switches here and is switched back in the popup's dismiss
                // listener, so the two changes must stay paired.
                iv1.setImageResource(R.mipmap.zu4);
                showPopupWindow2();
                break;

        }
    }

    /**
     * Adds eight entries that all refer to one record whose coupon code is set to "00", then
     * redraws the whole adapter.
     */
    private void getData(int page) {
        TobeusedBean.DataBean.RecordsBean recordsBean = new TobeusedBean.DataBean.RecordsBean();
        recordsBean.setCouponCode("00");
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);
        list.add(recordsBean);

        adapter.notifyDataSetChanged();
    }
    private void showPopupWindow2() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pop_leibie, null);
        // A new window is built on each open; the final true makes it focusable so it takes touch
        // and key input while shown.
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Given the same list as the main page, so the popup shows whatever rows the page has
        // loaded so far.
        itemAdapter2 = new ItemAdapter2(R.layout.leibie_item, list);
        rv.setAdapter(itemAdapter2);
        itemAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting any item only closes the popup; the dismiss listener then restores the
                // arrow.
                mPopWindow.dismiss();
            }
        });
        //设置PopupWindow的View可点击
        mPopWindow.setFocusable(true);
        // Together with focusable, lets a touch outside the popup close it.
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setContentView(view);
        //以ll11为锚点，显示为下拉菜单
        mPopWindow.showAsDropDown(ll11);

        // Restores the collapsed-arrow image whenever the popup closes, whether by an item tap or
        // an outside touch.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                iv1.setImageResource(R.mipmap.zu1);
            }
        });


    }
}
