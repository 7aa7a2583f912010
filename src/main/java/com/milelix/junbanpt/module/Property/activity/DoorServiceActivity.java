/*
 * Shows the door service screen: a category ListView next to a product RecyclerView that has a
 * banner header and sits inside a SmartRefreshLayout. initView sets the title. initLoad fills the
 * category list with fixed labels and the product list with ten entries, then attaches the
 * adapters and listeners. Pull-to-refresh and load-more only end their own animations, and neither
 * changes the data. Tapping the ivClick child of a product row opens DoorServiceDetailsActivity,
 * and the back view closes the screen.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.Property.adapter.ItemAdapter;
import com.milelix.junbanpt.module.Property.adapter.ViewItemAdapter;
import com.milelix.junbanpt.module.Property.bean.ServiceItemBean;
import com.milelix.junbanpt.module.Property.utils.WrapMyRecyclerView;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 上门服务页面
 */
public class DoorServiceActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.lv_product_category)
    ListView lvProductCategory;
    @BindView(R.id.lv_product_list)
    WrapMyRecyclerView lvProductList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Category labels handed to ItemAdapter; the list is filled in initLoad before the adapter is
     * created.
     */
    private List<String> beans = new ArrayList<>();
    /**
     * Rows read by ViewItemAdapter; the adapter receives this same list instance.
     */
    private List<ServiceItemBean.ItemsBean> servicesListBeans = new ArrayList<>();
    private ViewItemAdapter viewItemAdapter;//产品列表适配器
    private ItemAdapter adapter;//产品分类适配

    @Override
    public void initView() {
        title.setText("上门服务");
    }

    @Override
    public void initLoad() {
        //分类
        beans.add("");
        beans.add("家政服务");
        beans.add("商务服务");
        beans.add("汽车服务");
        beans.add("装修建材");
        beans.add("二手置换");
        beans.add("餐饮美食");
        beans.add("家政服务");
        beans.add("婚庆报影");
        beans.add("招商加盟");
        beans.add("智慧医疗");
        beans.add("健康养老");
        // The category list holds twelve labels, the first an empty string, so position 0 is a
        // blank row.
        adapter = new ItemAdapter(this, beans);
        lvProductCategory.setAdapter(adapter);
        // Marks the first row as checked; ListView applies this only when a choice mode is set,
        // for example in the layout.
        lvProductCategory.setItemChecked(0, true);
        lvProductCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        //产品列表
        ServiceItemBean.ItemsBean itemsBean = new ServiceItemBean.ItemsBean();
        // A single ItemsBean with createBy "111" is added ten times, so all ten rows refer to one
        // object and a change to it appears in every row.
        itemsBean.setCreateBy("111");
        servicesListBeans.add(itemsBean);
        servicesListBeans.add(itemsBean);
        servicesListBeans.add(itemsBean);
        servicesListBeans.add(itemsBean);
        servicesListBeans.add(itemsBean);
        servicesListBeans.add(itemsBean);
        servicesListBeans.add(itemsBean);
        servicesListBeans.add(itemsBean);
        servicesListBeans.add(itemsBean);
        servicesListBeans.add(itemsBean);
        refreshLayout.setRefreshHeader(new MyHeaderView(context));
        refreshLayout.setRefreshFooter(new MyFooterView(context));
        // With auto load-more off, load-more starts only when the user drags past the footer, not
        // when the list scrolls to its end.
        refreshLayout.setEnableAutoLoadMore(false);
        lvProductList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Banner layout: wrap content in both directions, with padding given in pixels (20 left
        // and right, 10 top and bottom).
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.service_banner);
        imageView.setPadding(20, 10, 20, 10);
        imageView.setLayoutParams(param);
        lvProductList.addHeaderView(imageView);

        viewItemAdapter = new ViewItemAdapter(R.layout.lv_item_service, servicesListBeans);
        lvProductList.setAdapter(viewItemAdapter);
        viewItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Refresh ends the header animation at once; the null check guards the callback argument
        // before finishRefresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (null != refreshLayout)
                    refreshLayout.finishRefresh();
            }
        });
        // Load-more likewise just closes the footer animation, so the list stays at its ten
        // entries.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (null != refreshLayout)
                    refreshLayout.finishLoadMore();
            }
        });
        viewItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position is not used, so every row's ivClick opens the same details
                // screen with no extras.
                int viewId = view.getId();
                if (viewId == R.id.ivClick) {

                    startActivity(new Intent(context, DoorServiceDetailsActivity.class));
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_door_service;
    }

    /**
     * Bound to the back view through the generated binding; it closes this activity.
     */
    @OnClick(R.id.rlBack)
    public void onClick() {
        finish();
    }
}
