/*
 * Shows the refund details of one errand order, whose id comes in the "id" intent extra. initView
 * sets the title and attaches an adapter over an empty list; initLoad then requests the refund
 * record, fills the amount, numbers, time, reason and status text, and appends the refund progress
 * entries to that list. The rules link opens a help page with the stored access token.
 */
package com.milelix.junbanpt.module.runerrands;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.mine.activity.HelpDetailsActivity;
import com.milelix.junbanpt.module.runerrands.adapter.RunBackAdapter;
import com.milelix.junbanpt.module.runerrands.bean.RefundDetailBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

//订单退款界面
public class RunPayBackActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_old)
    TextView tv_old;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_id)
    TextView tv_id;  //退款编号
    @BindView(R.id.tv_time)
    TextView tv_time;  //订单时间
    @BindView(R.id.tv_reason)
    TextView tv_reason;  //退款原因
    @BindView(R.id.tv_orderid)
    TextView tv_orderid;   //订单编号
    /**
     * Backs the adapter; rows are added to it in place and followed by a notify call.
     */
    List<RefundDetailBean.DataDTO.DeliveryRefundRecordListOutputDTO> beans = new ArrayList<>();
    RunBackAdapter adapter;

    //加载布局
    public int getLayoutId() {
        return R.layout.activity_run_pay_back;
    }

    //初始化界面
    public void initView() {
        tvName.setText("退款详情");
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RunBackAdapter(R.layout.rv_item_run_schedule, beans);
        rv.setAdapter(adapter);

    }

    //加载退款详情
    public void initLoad() {
        // The id extra is appended directly to the refund endpoint path.
        RetrofitManager.sendGetRequest(CommonService.refundOrderDelivery + getIntent().getStringExtra("id"), RefundDetailBean.class, new RetrofitManager.AbstractResultHandler<RefundDetailBean>(this) {
            @Override
            public void onResult(RefundDetailBean bean) {
                // Only code 1 fills the screen; any other code leaves the layout's defaults in
                // place.
                if (bean.getCode() == 1) {
                    tv_money.setText("￥" + bean.getData().getRefundPrice());
                    tv_id.setText(bean.getData().getRefundSerial());
                    tv_time.setText(bean.getData().getOrderTime());
                    tv_reason.setText(bean.getData().getRefundReason());
                    tv_orderid.setText(bean.getData().getOrderId());
                    // Status "1", "2" and "3" map to success, failure and in progress; any other
                    // value leaves the status text as it was.
                    if (bean.getData().getStatus().equals("1")) {
                        tv_status.setText("退款成功");
                    } else if (bean.getData().getStatus().equals("2")) {
                        tv_status.setText("退款失败");
                    } else if (bean.getData().getStatus().equals("3")) {
                        tv_status.setText("退款中");
                    }
                    // Entries are appended to any existing rows without clearing them first.
                    beans.addAll(bean.getData().getDeliveryRefundRecordListOutputDTO());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @OnClick({R.id.rlBack, R.id.tv_rule})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv_rule:
                // The help page gets the fee rules title and a URL carrying the saved access token
                // as a query parameter, or an empty token if none is saved.
                startActivity(new Intent(context, HelpDetailsActivity.class).putExtra("title", "费用规则")
                        .putExtra("url", BaseUtil.ErandFeeURL + "?token=" + SpUtils.get(MyApplication.getContext(), "access_token", "")));
                break;
        }
    }
}
