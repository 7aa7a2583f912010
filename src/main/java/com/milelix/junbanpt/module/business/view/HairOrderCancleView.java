/*
 * Renders the status bar of a service order that is no longer awaiting payment and links it to
 * refund and reorder screens. setDesc stores the ids, state and bean in fields and sets the title,
 * description and visibility by state. The three click listeners are set once in the constructor
 * and read those fields only at click time, so setDesc must run before any tap. The back-detail
 * link opens GroupRefundActivity, the more link opens HairdressOrderComfireActivity with a
 * business-type code taken from the bean, and the description opens refund details only in refund
 * states.
 */
package com.milelix.junbanpt.module.business.view;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.activity.GroupRefundActivity;
import com.milelix.junbanpt.module.business.activity.GroupRefundDetailActivity;
import com.milelix.junbanpt.module.business.activity.supermarker.HairdressOrderComfireActivity;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;

public class HairOrderCancleView extends LinearLayout {
    TextView tvDes;
    TextView tvName;
    TextView tvMore;
    TextView tv_back_detail;
    String id = "";
    String state = "";
    String companyId = "";
    String groupId = "";
    /**
     * Set by setDesc and read both by the tvMore listener and by the CANCELED case.
     */
    CreateOrderResultBean bean;

    public HairOrderCancleView(Context context) {
        super(context);
        inflate(context, R.layout.layout_group_order_cancle, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvName = findViewById(R.id.tv_name);
        tvDes = findViewById(R.id.tv_desc);
        tvMore = findViewById(R.id.tv_more);
        tv_back_detail = findViewById(R.id.tv_back_detail);
        tv_back_detail.setOnClickListener(new OnClickListener () {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, GroupRefundActivity.class)
                        .putExtra("id", id).putExtra("companyId", companyId));
            }
        });
        tvMore.setOnClickListener(new OnClickListener () {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HairdressOrderComfireActivity.class);
                // Maps the bean's initType to the biztype extra, for example BATHING sends "15"; a
                // type not listed here sends no biztype at all.
                if (bean.initType.equals("BEAUTY_HAIR_DRESS")) {
                    intent.putExtra("biztype", "13");
                } else if (bean.initType.equals("BATHING")) {
                    intent.putExtra("biztype", "15");
                } else if (bean.initType.equals("HEALTH_MASSAGE")) {
                    intent.putExtra("biztype", "16");
                } else if (bean.initType.equals("ENTERTAINMENT")) {
                    intent.putExtra("biztype", "17");
                }
                intent.putExtra("groupId", groupId);
                // The company id travels under the key "id" here, while the refund screen above
                // receives it as "companyId".
                intent.putExtra("id", companyId);
                context.startActivity(intent);
            }
        });
        tvDes.setOnClickListener(new OnClickListener () {
            @Override
            public void onClick(View view) {
                // Only the two refund states open the refund detail; in any other state a tap on
                // the description does nothing.
                if (state.equals("REFUNDING") || state.equals("REFUNDED")) {
                    context.startActivity(new Intent(context, GroupRefundDetailActivity.class).putExtra("id", id));
                }
            }
        });
    }

    public void setDesc(String sta, String id, String companyId, String groupId, CreateOrderResultBean bean) {
        this.id = id;
        this.groupId = groupId;
        state = sta;
        this.companyId = companyId;
        this.bean = bean;
        // States not listed leave the title, description and visibility as they were before.
        switch (sta) {
            case "PENDINGUSE":
                // Only the pending-use state shows the refund link and hides the reorder link; the
                // other cases leave those two views' visibility unchanged.
                tvDes.setVisibility(GONE);
                tvName.setText("待使用");
                tv_back_detail.setVisibility(VISIBLE);
                tvMore.setVisibility(GONE);
                break;
            case "REFUNDING":
            case "REFUNDED":
                // Html.fromHtml colours the trailing link text, and both refund states share this
                // text and title; the description listener then opens GroupRefundDetailActivity.
                tvDes.setText(Html.fromHtml("退款已退回至原支付方 " + "<font color='#FF5000'>查看详情</font>"));
                tvName.setText("已退款");
                break;
            case "SETTLED":
                tvDes.setVisibility(View.GONE);
                tvName.setText("已完成");
                break;
            case "CANCELED":
                // cancelOrderType picks the reason: "1" is a payment timeout, "2" a user cancel,
                // and "3" an expired code with automatic refund; any other value keeps the
                // previous description.
                if (bean.cancelOrderType.equals("1")) {
                    tvDes.setText("订单因超时未付款，交易关闭  ");
                } else if (bean.cancelOrderType.equals("2")) {
                    tvDes.setText("用户已取消订单");
                } else if (bean.cancelOrderType.equals("3")) {
                    tvDes.setText("券码已过期，已为自动退款");
                }
                tvName.setText("已取消");
                break;

        }
    }
}
