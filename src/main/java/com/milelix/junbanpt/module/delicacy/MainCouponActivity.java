/*
 * Shows a paged list of coupons fetched from the server, lets the user grab a coupon or open its
 * shop, and reloads when an event asks for it. initView sets up pull-to-refresh and load-more,
 * then requests page 1. Each successful response fills beans and, the first time, builds the
 * adapter with its click handlers. pageIndex tracks the last page requested and moves back when a
 * later page fails, so load-more asks for it again. Grabbing posts the coupon id and, on success,
 * marks the item as held without reloading.
 */
package com.milelix.junbanpt.module.delicacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.milelix.junbanpt.module.delicacy.adapter.MaiCouponAdapter;
import com.milelix.junbanpt.module.delicacy.bean.CouponBean;
import com.milelix.junbanpt.module.delicacy.bean.FoodEvent;
import com.milelix.junbanpt.module.delicacy.bean.MaiCouponBean;
import com.milelix.junbanpt.module.delicacy.bean.MainFoodBean;
import com.milelix.junbanpt.module.mine.utils.MyFooterView;
import com.milelix.junbanpt.module.mine.utils.MyHeaderView;
import com.milelix.junbanpt.utils.Collection;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainCouponActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvShuoming)
    TextView tvShuoming;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.llHuodong)
    LinearLayout llHuodong;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Records on screen, indexed by adapter position in both click handlers. Page 1 replaces them
     * and later pages are appended.
     */
    private List<MaiCouponBean.Data.Records> beans = new ArrayList<>();

    private MaiCouponAdapter adapter;
    /**
     * Last page requested, starting at 1. A refresh resets it and load-more raises it.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        setRefresh();
        // Only the first page is fetched here. The adapter is not built until that request
        // succeeds.
        getListData(pageIndex);
    }

    private void setRefresh() {
        refreshLayout.setRefreshHeader(new MyHeaderView(this));
        refreshLayout.setRefreshFooter(new MyFooterView(this));
        // Loading at the end of the list is turned off, so later pages come only from a pull up.
        refreshLayout.setEnableAutoLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                getListData(pageIndex);
                // The indicator is closed right after the request is sent, not when the response
                // arrives.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number goes up before the request is sent, and back down if this
                // request fails.
                pageIndex+=1;
                getListData(pageIndex);
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void setAdapter() {
        // Called once, from the first successful list response. beans is handed to the adapter,
        // and later changes to beans are followed by notifyDataSetChanged.
        rv.setLayoutManager(new LinearLayoutManager(MainCouponActivity.this));
        adapter = new MaiCouponAdapter(R.layout.rv_item_get_coupon1, beans);
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Status decides the action. 1 grabs at once, 2 opens the card screen, 4 and 5
                // grab only once the grab time has come, 6 shows a fixed notice, and any other
                // value says the coupon is gone for today.
                if (beans.get(position).getStatus().equals("1")) {
                    Collection.getCollection(context, "sum_rushs_buy");
                    getCoupon(position);
                } else if (beans.get(position).getStatus().equals("2")) {
                    startActivity(new Intent(MainCouponActivity.this, MainCardActivity.class));
                } else if (beans.get(position).getStatus().equals("4")) {
                    Date date = new Date();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    // compareDate is true while the current time is strictly earlier than robTime,
                    // so a tap at exactly robTime sends the grab. If robTime does not parse as
                    // yyyy-MM-dd HH:mm:ss, compareDate returns false and the grab is sent.
                    if (compareDate(format.format(date), beans.get(position).getRobTime())) {
                        ToastUtils.show(MainCouponActivity.this, "未到抢券时间");
                    } else {
                        getCoupon(position);
                    }
                } else if (beans.get(position).getStatus().equals("5")) {
                    Date date = new Date();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    if (compareDate(format.format(date), beans.get(position).getRobTime())) {
                        ToastUtils.show(MainCouponActivity.this, "未到抢券时间");
                    } else {
                        getCoupon(position);
                    }
                } else if (beans.get(position).getStatus().equals("6")) {
                    ToastUtils.show(MainCouponActivity.this, "7月12日抢券活动开始");
                } else {
                    ToastUtils.show(MainCouponActivity.this, "今日已抢空，明天再来");
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the coupon's shop fields into a MainFoodBean record, the type the
                // FoodEvent carries.
                MainFoodBean.DataBean.RecordsBean bean = new MainFoodBean.DataBean.RecordsBean();
                bean.setAddress(beans.get(position).getAddress());
                bean.setCategory(beans.get(position).getCategory());
                // An empty discountDetails falls back to the coupon's instructions text.
                if (beans.get(position).getDiscountDetails().equals("")) {
                    bean.setDiscountDetails(beans.get(position).getInstructions());
                } else {
                    bean.setDiscountDetails(beans.get(position).getDiscountDetails());
                }
                // The record's id is the coupon id, while the id extra passed below is the shop
                // id.
                bean.setId(beans.get(position).getId());
                bean.setJunbanNum(beans.get(position).getJunbanNum());
                bean.setLabel(beans.get(position).getLabel());
                // Coordinates become strings in the record but are passed in their own type as
                // extras.
                bean.setLatitude(beans.get(position).getLatitude()+"");
                bean.setLogoSourceUrl(beans.get(position).getShopLogoSourceUrl());
                bean.setLongitude(beans.get(position).getLongitude()+"");
                bean.setName(beans.get(position).getShopName());
                bean.setPhone(beans.get(position).getPhone());
                // Posted sticky before the screen starts, so a subscriber that registers later
                // still receives it.
                EventBus.getDefault().postSticky(new FoodEvent("food", bean));
                startActivity(new Intent(MainCouponActivity.this, MainShopDetailActivity.class).
                        putExtra("getLatitude", beans.get(position).getLatitude()).
                        putExtra("getLongitude", beans.get(position).getLongitude()).
                        putExtra("id",beans.get(position).getShopId()).
                        putExtra("label",beans.get(position).getLabel())
                );
            }
        });
    }

    /**
     * Returns true only when startDate is strictly before endDate. A parse failure prints its
     * stack trace and gives false. For example, 10:00:00 against 10:00:01 on the same day gives
     * true, and equal times give false.
     */
    public boolean compareDate(String startDate, String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean flag = false;
        try {
            flag = sdf.parse(startDate).before(sdf.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (flag) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Description <p> 领取优惠券 <p>
     */
    private void getCoupon(int position) {
        Map<String, Object> params = new HashMap<>();
        // disId is the id of the coupon record at this position.
        params.put("disId", beans.get(position).getId());
        RetrofitManager.sendPostRequestFrom(CommonService.receiveDis, params, CouponBean.class, new RetrofitManager.AbstractResultHandler<CouponBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onResult(CouponBean model) {
                // Code 1 means the call went through and data holds a result number as text. 0 is
                // success, 1 to 6 each show their own reason, and any other value is a generic
                // failure.
                if (model.getCode() == 1) {
                    if (model.getData().toString().equals("0")) {
                        // Setting status 2 here makes the next tap on this item open the card
                        // screen instead of grabbing again.
                        beans.get(position).setStatus("2");
                        ToastUtils.show(MainCouponActivity.this, "领取成功");
                        adapter.notifyDataSetChanged();
                    } else if (model.getData().toString().equals("1")) {
                        ToastUtils.show(MainCouponActivity.this, "没有查到券");
                    } else if (model.getData().toString().equals("2")) {
                        ToastUtils.show(MainCouponActivity.this, "券已抢完");
                    } else if (model.getData().toString().equals("3")) {
                        ToastUtils.show(MainCouponActivity.this, "已领取");
                    } else if (model.getData().toString().equals("4")) {
                        ToastUtils.show(MainCouponActivity.this, "今日抢券数量已达上限");
                    } else if (model.getData().toString().equals("5")) {
                        ToastUtils.show(MainCouponActivity.this, "未到抢券时间");
                    } else if (model.getData().toString().equals("6")) {
                        ToastUtils.show(MainCouponActivity.this, "您已被限制抢券，3天后可正常使用");
                    } else {
                        ToastUtils.show(MainCouponActivity.this, "领取失败");
                    }
                } else if (model.getCode() == 6) {
                    // Code 6 shows the server's own message as is.
                    ToastUtils.show(MainCouponActivity.this, model.getMsg());
                } else {
                    ToastUtils.show(MainCouponActivity.this, "领取失败");
                }

            }
        });
    }


    private void getListData(int page) {
        // Requests 30 records of the given page in descending order, with shopId left empty.
        RetrofitManager.sendGetRequest(CommonService.getDiscountList + "?order=desc&size=" + 30 + "&shopId=" + "&current=" + page, MaiCouponBean.class, new RetrofitManager.AbstractResultHandler<MaiCouponBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                // Moves back only if no newer request has changed pageIndex. For example, a failed
                // page 3 with pageIndex 3 leaves 2, so the next load-more asks for 3 again. A
                // refresh that already set it to 1 is left alone.
                if (page > 1 && pageIndex == page) {
                    pageIndex = page - 1;
                }
            }

            @Override
            public void onResult(MaiCouponBean model) {
                if (1 == model.getCode()) {
                    if (page == 1) {
                        // Page 1 replaces the list, and the empty-result text shows only when no
                        // records came back.
                        beans.clear();
                        beans.addAll(model.getData().getRecords());
                        if (beans.size() > 0) {
                            tvResult.setVisibility(View.GONE);
                        } else {
                            tvResult.setVisibility(View.VISIBLE);
                        }
                    } else {
                        beans.addAll(model.getData().getRecords());
                    }
                    // The first success builds the adapter, which also registers the click
                    // handlers.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    } else {
                        setAdapter();
                    }
                } else if (page > 1 && pageIndex == page) {
                    // A non-success code on a later page moves pageIndex back in the same way as a
                    // failure.
                    pageIndex = page - 1;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_coupon;
    }

    @Override
    public void initLoad() {
        // Grab rules shown to the user: one food coupon a day, at most two coupons a day, and a
        // three-day block after too many unused coupons.
        tvShuoming.setText("1、美食类商家券每人每天限量抢1张；\n" +
                "2、每人每天抢券总数量最多2张；\n" +
                "3、三天内未使用且未退回的优惠券数量超过2张（含两张在内）则限制3天内不能抢券。");
        disCollent(icon);
    }

    @OnClick({R.id.iv_back, R.id.tv_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_card:
                startActivity(new Intent(this,MainCardActivity.class));
                break;
        }
    }

    /**
     * Sticky, so an event posted before registration is still delivered, on the main thread. Only
     * the reload type refreshes page 1, and other FoodEvent types such as food are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(FoodEvent event) {
        if ("MainShopDetailActivity抢券刷新".equals(event.getType())) {
            pageIndex = 1;
            getListData(pageIndex);
        }
    }

}
