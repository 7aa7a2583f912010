/*
 * Lists partner restaurants page by page from the shop-list endpoint into one list that is shared
 * with the adapter. Pull-to-refresh reloads page 1 and replaces the list. Pull-up asks for the
 * next page and appends it. If a page fails or returns no success, the page counter goes back one
 * step, so the next pull asks for that page again. A tap opens the shop through openShop, which
 * must post the sticky event before starting the detail screen.
 */
package com.milelix.junbanpt.module.delicacy;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.delicacy.adapter.MainFoodAdapter;
import com.milelix.junbanpt.module.delicacy.bean.FoodEvent;
import com.milelix.junbanpt.module.delicacy.bean.MainFoodBean;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 龙卡商户: the partner restaurants (food/shop/getShopList), 20 per page. Tapping one opens its
 * detail page with its coupons.
 */
public class DragonCardShopActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvResult;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv;
    /**
     * This is the same list instance the adapter was given. Changing it and then calling
     * notifyDataSetChanged is what updates the screen.
     */
    private final List<MainFoodBean.DataBean.RecordsBean> beans = new ArrayList<>();
    private MainFoodAdapter adapter;
    /**
     * The last page asked for, counting from 1. The refresh, load-more and reply handlers all read
     * and change it.
     */
    private int pageIndex = 1;

    /**
     * Opens a restaurant's detail page the way MainShopDetailActivity expects it: the shop as a
     * sticky "food" FoodEvent, its coordinates, id and labels as extras.
     */
    public static void openShop(Context context, MainFoodBean.DataBean.RecordsBean bean) {
        // It is posted as sticky and before startActivity, so the detail screen still receives the
        // shop when it subscribes after it is created.
        EventBus.getDefault().postSticky(new FoodEvent("food", bean));
        context.startActivity(new Intent(context, MainShopDetailActivity.class)
                .putExtra("getLatitude", bean.getLatitude())
                .putExtra("getLongitude", bean.getLongitude())
                .putExtra("id", bean.getId())
                .putExtra("label", bean.getLabel()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dragon_card_shop;
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvResult = findViewById(R.id.tvResult);
        refreshLayout = findViewById(R.id.refreshLayout);
        rv = findViewById(R.id.rv);
        tvTitle.setText("龙卡商户");
        ivBack.setOnClickListener(v -> finish());
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MainFoodAdapter(R.layout.rv_item_main_food, beans);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openShop(DragonCardShopActivity.this, beans.get(position));
            }
        });
        refreshLayout.setRefreshHeader(new MyHeaderView(this));
        refreshLayout.setRefreshFooter(new MyFooterView(this));
        // With auto load off, the next page is fetched only when the user pulls up at the end of
        // the list.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getListData(pageIndex);
                // The indicator is closed right after the request is sent, without waiting for the
                // reply.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves forward before the reply arrives. onResult and onAfterFailure
                // move it back if that page fails.
                pageIndex += 1;
                getListData(pageIndex);
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initLoad() {
        getListData(pageIndex);
    }

    private void getListData(int page) {
        // For page 3, for example, this asks for "?current=3&size=20", so each page holds up to 20
        // shops.
        RetrofitManager.sendGetRequest(CommonService.getShopList + "?current=" + page + "&size=20",
                MainFoodBean.class, new RetrofitManager.AbstractResultHandler<MainFoodBean>(this) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(MainFoodBean bean) {
                        if (bean.getCode() == 1 && bean.getData() != null) {
                            // Page 1 replaces the list, while any later page is appended to it.
                            if (page == 1) {
                                beans.clear();
                            }
                            if (bean.getData().getRecords() != null) {
                                beans.addAll(bean.getData().getRecords());
                            }
                            adapter.notifyDataSetChanged();
                        } else if (page > 1 && pageIndex == page) {
                            pageIndex = page - 1;
                        }
                        // The empty view depends on the whole list, so a failed later page still
                        // leaves the shops already loaded on screen.
                        tvResult.setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onAfterFailure() {
                        if (page > 1 && pageIndex == page) {
                            pageIndex = page - 1;
                        }
                        tvResult.setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
