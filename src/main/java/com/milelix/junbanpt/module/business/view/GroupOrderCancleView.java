/*
 * A status block for a group-buy order. setDesc stores the order identifiers and uses the state
 * string to set the title, the description and which links show. Three click listeners, each
 * guarded by BaseActivity.isDoubleClick, open the refund screen, the order confirm screen or the
 * refund detail screen with whatever identifiers the last setDesc stored. All of these identifiers
 * are empty strings until setDesc runs.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.business.activity.GroupOrderComfireActivity;
import com.milelix.junbanpt.module.business.activity.GroupRefundActivity;
import com.milelix.junbanpt.module.business.activity.GroupRefundDetailActivity;

public class GroupOrderCancleView extends LinearLayout {

    TextView tvName, tvDes, tvMore, tv_back_detail;
    /**
     * The empty defaults let the description click handler call state.equals safely before setDesc
     * has run.
     */
    String id = "", state = "", companyId = "", groupId = "";

    public GroupOrderCancleView(Context context) {
        super(context);
        inflate(context, R.layout.layout_group_order_cancle, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvName = findViewById(R.id.tv_name);
        tvDes = findViewById(R.id.tv_desc);
        tvMore = findViewById(R.id.tv_more);
        tv_back_detail = findViewById(R.id.tv_back_detail);
        tv_back_detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BaseActivity.isDoubleClick()) {
                    context.startActivity(new Intent(context, GroupRefundActivity.class)
                            .putExtra("id",id)
                            .putExtra("companyId",companyId));
                }
            }
        });
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BaseActivity.isDoubleClick()) {
                    context.startActivity(new Intent(context, GroupOrderComfireActivity.class)
                            .putExtra("id",companyId)
                            .putExtra("groupId",groupId));
                }
            }
        });
        tvDes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BaseActivity.isDoubleClick()) {
                    // A tap on the description navigates only in the two refund states; in any
                    // other state it does nothing.
                    if (state.equals("REFUNDING") || state.equals("REFUNDED")) {
                        context.startActivity(new Intent(context, GroupRefundDetailActivity.class)
                                .putExtra("id",id));
                    }
                }
            }
        });
    }

    /**
     * state must not be null, because a switch on a null String throws NullPointerException; an
     * unmatched state leaves every view as it was. status is read only for CANCELED, where "1",
     * "2" and "3" each choose a text and any other value keeps the previous one.
     */
    public void setDesc(String state, String id, String companyId, String groupId, String status) {
        this.id = id;
        this.groupId = groupId;
        this.state = state;
        this.companyId = companyId;
        switch (state) {
            case "PENDINGUSE":
                tvDes.setVisibility(GONE);
                tvName.setText("待使用");
                // PENDINGUSE is the only state that shows the refund link and hides the more link;
                // the other states leave both as they were.
                tv_back_detail.setVisibility(VISIBLE);
                tvMore.setVisibility(GONE);
                break;
            case "SETTLED":
                tvDes.setVisibility(GONE);
                tvName.setText("已完成");
                break;
            case "CANCELED":
                tvName.setText("已取消");
                if (!TextUtils.isEmpty(status)){
                    if (status.equals("1")){
                        tvDes.setText("订单因超时未付款，交易关闭  ");
                    }else if (status.equals("2")){
                        tvDes.setText("用户已取消订单");
                    }else if (status.equals("3")){
                        tvDes.setText("券码已过期，已为自动退款");
                    }
                }
                break;

            case "REFUNDING":
            case "REFUNDED":
                // The HTML font tag colors only the trailing link text inside the description.
                tvDes.setText(Html.fromHtml("退款已退回至原支付方 <font color='#FF5000'>查看详情</font>"));
                tvName.setText("已退款");
                break;
        }
    }
}
