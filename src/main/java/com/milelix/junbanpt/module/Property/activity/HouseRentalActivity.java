/*
 * Rental listing screen: a vertical list with pull-to-refresh and manual load-more, three filter
 * headers that each open a drop-down panel, and a button that opens LeaseActivity. initView sets
 * the title texts and configures the refresh layout and list manager. initLoad attaches the list
 * adapter, loads the first page and installs the refresh and load-more listeners. list, pageIndex
 * and mPopWindow are shared between the loader, the listeners and the panel builders, and
 * mPopWindow always refers to the most recently opened panel.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.milelix.junbanpt.module.Property.adapter.ItemAdapter;
import com.milelix.junbanpt.module.Property.adapter.ItemAdapter2;
import com.milelix.junbanpt.module.Property.adapter.ViewItemAdapter;
import com.milelix.junbanpt.module.Property.bean.ServiceItemBean;
import com.milelix.junbanpt.module.Property.utils.WrapMyRecyclerView;
import com.milelix.junbanpt.module.mine.bean.TobeusedBean;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 房屋租赁
 */
public class HouseRentalActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.ll11)
    LinearLayout ll11;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Each show method replaces this with a new window, and every item-click listener dismisses
     * whatever it holds at the moment of the click.
     */
    PopupWindow mPopWindow;


    private HouseRentalAdapter adapter;
    private ItemAdapter itemAdapter;
    private ViewItemAdapter viewItemAdapter;
    private ItemAdapter2 itemAdapter2;
    /**
     * Backs the main list adapter and also the ItemAdapter2 panels built by showPopupWindow2 and
     * showPopupWindow3.
     */
    private List<TobeusedBean.DataBean.RecordsBean> list = new ArrayList<>();
    /**
     * One-based page counter: set back to 1 on refresh and raised by one on each load-more.
     */
    private int pageIndex = 1;
    /**
     * Labels for the left-hand column of the address panel; refilled each time that panel opens.
     */
    private List<String> beans = new ArrayList<>();
    private List<ServiceItemBean.ItemsBean> servicesListBeans = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_house_rental;
    }

    @Override
    public void initView() {
        title.setText("房屋租赁");
        rightBtn.setText("我要出租");

        rv = findViewById(R.id.rv);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        refreshLayout.setEnableAutoLoadMore(false);//是否在列表滚动到底部时自动加载更多
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));//主页面


    }

    @Override
    public void initLoad() {
        // getData appends to list and then calls notifyDataSetChanged on this adapter, so the
        // adapter must exist before the first getData call below.
        adapter = new HouseRentalAdapter(R.layout.houserental_item, list);
        rv.setAdapter(adapter);
        list.clear();

        // pageIndex is still 1 here, so the first page shows as soon as the screen loads.
        getData(pageIndex);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                list.clear();//清除集合
                pageIndex = 1;//刷新之后页码数变成1
                // Example: after two load-mores the list holds 24 entries; refresh clears it and
                // getData refills 8, back on page 1.
                getData(pageIndex);
                if (refreshLayout != null) {
                    // getData fills the list synchronously, so the refresh indicator can stop as
                    // soon as it returns.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex = pageIndex + 1;  //加载更多时页码加1
                // Each call appends 8 more entries, so page 2 takes the list from 8 to 16.
                getData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }


    /**
     * One handler serves all five clickable views.
     */
    @OnClick({R.id.rlBack, R.id.ll1, R.id.ll2, R.id.ll3, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;

            case R.id.ll1:
                // Switches the arrow icon to its open state; the panel's dismiss listener sets it
                // back to zu1.
                iv1.setImageResource(R.mipmap.zu4);
                showPopupWindow1();
                break;
            case R.id.ll2:
                iv2.setImageResource(R.mipmap.zu4);
                showPopupWindow2();
                break;
            case R.id.ll3:
                iv3.setImageResource(R.mipmap.zu4);
                showPopupWindow3();
                break;


            case R.id.right_btn:
                // Opens the screen for offering a property for rent.
                startActivity(new Intent(context, LeaseActivity.class));
                break;
        }
    }

    /**
     * Builds a fresh panel on every call, with a three-column grid over list shown under ll11;
     * picking an entry or touching outside closes it and restores iv3's icon.
     */
    private void showPopupWindow3() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_huxing, null);

        // Full width, height fitting its content; the trailing true makes the window focusable so
        // it receives touches and the back key.
        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);


        RecyclerView rv = contentView.findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        itemAdapter2 = new ItemAdapter2(R.layout.huxing_item, list);
        rv.setAdapter(itemAdapter2);


        itemAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismissing fires the dismiss listener registered below, which resets the arrow
                // icon.
                mPopWindow.dismiss();
            }
        });


        mPopWindow.setFocusable(true);// 取得焦点

        // A touch outside the panel also closes it and runs the same dismiss listener.
        mPopWindow.setOutsideTouchable(true);


        mPopWindow.setContentView(contentView);

        // Anchors the panel directly below ll11 so it drops down over the list.
        mPopWindow.showAsDropDown(ll11);

        // Registered after showing; every dismissal comes from a later user action, so the
        // listener is already in place when it is needed.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv3.setImageResource(R.mipmap.zu1);
            }
        });
    }

    /**
     * Same flow as showPopupWindow3 but with a single-column vertical list of zujin_item rows, and
     * iv2's icon is restored on dismiss.
     */
    private void showPopupWindow2() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_zujin, null);

        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RecyclerView rv = contentView.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        itemAdapter2 = new ItemAdapter2(R.layout.zujin_item, list);
        rv.setAdapter(itemAdapter2);


        itemAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPopWindow.dismiss();
            }
        });


        mPopWindow.setFocusable(true);// 取得焦点

        mPopWindow.setOutsideTouchable(true);


        mPopWindow.setContentView(contentView);

        mPopWindow.showAsDropDown(ll11);

        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv2.setImageResource(R.mipmap.zu1);
            }
        });
    }


    /**
     * Appends eight references to one bean with coupon code "00" and redraws the main list. Each
     * call extends list rather than replacing it, which is why refresh clears list first.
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
        adapter.notifyDataSetChanged();


    }


    /**
     * Builds the two-pane address panel: a category ListView on the left and a result list on the
     * right, both refilled on every opening; picking a result closes the panel and restores iv1's
     * icon.
     */
    private void showPopupWindow1() {


        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_address, null);

        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        ListView productCategoryList = contentView.findViewById(R.id.lv_product_category);
        WrapMyRecyclerView productList = contentView.findViewById(R.id.lv_product_list);

        //设置左侧标题内容
        beans.clear();
        // beans was cleared just before, so reopening the panel shows four labels instead of
        // eight.
        beans.add("附近");
        beans.add("区域");
        beans.add("地铁");
        beans.add("朝阳区");

        itemAdapter = new ItemAdapter(context, beans);
        productCategoryList.setAdapter(itemAdapter);
        // Marks the first row, the nearby label, as checked when the panel opens.
        productCategoryList.setItemChecked(0, true);



        productCategoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            }
        });

        ServiceItemBean.ItemsBean bean = new ServiceItemBean.ItemsBean();
        bean.setCreateBy("111");
        servicesListBeans.clear();//清除集合
        // Eight entries, all the same bean with createBy "111"; clearing first keeps repeated
        // openings at eight instead of 16, 24 and so on.
        servicesListBeans.add(bean);
        servicesListBeans.add(bean);
        servicesListBeans.add(bean);
        servicesListBeans.add(bean);
        servicesListBeans.add(bean);
        servicesListBeans.add(bean);
        servicesListBeans.add(bean);
        servicesListBeans.add(bean);


        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        refreshLayout.setEnableAutoLoadMore(false);//是否在列表滚动到底部时自动加载更多
        productList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        viewItemAdapter = new ViewItemAdapter(R.layout.lv_item_address, servicesListBeans);
        // productList is the WrapMyRecyclerView found inside the panel layout, not the screen's
        // main list.
        productList.setAdapter(viewItemAdapter);


        // Picking a result closes the panel, which runs the dismiss listener below.
        viewItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPopWindow.dismiss();
            }
        });


        mPopWindow.setFocusable(true);// 取得焦点

        mPopWindow.setOutsideTouchable(true);


        mPopWindow.setContentView(contentView);

        mPopWindow.showAsDropDown(ll11);

        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv1.setImageResource(R.mipmap.zu1);
            }
        });


    }


}
