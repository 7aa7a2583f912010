/*
 * Binds each pension record row in a quick-adapter list, showing its time, its amount to two
 * decimals, an optional remark, and a badge and reference line chosen by the record type. The type
 * string picks one of five labelled branches. GET shows the order number and the donor company,
 * RECEIVE and GIVEAWAY show a counterparty pension number, and USE and RETURN show only the order
 * number. Taps on tvFuzhi go to the host through BaseQuickAdapter's item-child click mechanism,
 * not through this class.
 */
package com.milelix.junbanpt.module.retirement.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.retirement.bean.RetirementLiebiaoBean;

import java.util.List;

public class RetirementAdapter extends BaseQuickAdapter<RetirementLiebiaoBean.DataBean.RecordsBean, BaseViewHolder> {
    public RetirementAdapter(int layoutResId, List<RetirementLiebiaoBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RetirementLiebiaoBean.DataBean.RecordsBean item) {
        // Registering the child id makes BaseQuickAdapter send taps on tvFuzhi to its item-child
        // click listener with this row's position, so any copy action lives in the host screen.
        helper.addOnClickListener(R.id.tvFuzhi);
        helper.setText(R.id.tvTime, item.getCreateTime() + "");
        // The amount goes through Double.valueOf and then %.2f with Formatter's half-up rounding,
        // so 12.5 shows as 12.50 and 3.456 as 3.46. The default locale picks the decimal
        // separator.
        helper.setText(R.id.tvMonkey, String.format("%.2f", Double.valueOf(item.getAmount())) + "");
        TextView tvMark = helper.getView(R.id.tvMark);
        TextView tvJuanzeng = helper.getView(R.id.tvJuanzeng);
        // The remark is compared with equals, so getRemark must not be null. Only an exact empty
        // string hides the remark view.
        if (item.getRemark().equals("")) {
            tvMark.setVisibility(View.GONE);
        } else {
            tvMark.setVisibility(View.VISIBLE);
            tvMark.setText(item.getRemark() + "");
        }
        // Each matched branch sets tvJuanzeng's visibility because holders are reused between
        // rows. Without this, a row bound after a GET row would keep showing the donor line.
        if (item.getType().equals("GET")) {
            //获取
            helper.setText(R.id.tvBiaoqian, "获取");
            helper.setBackgroundRes(R.id.tvBiaoqian, R.drawable.bg_color_56de80_20dp);
            helper.setText(R.id.tvBianhao, "订单编号：" + item.getOrderNo());
            tvJuanzeng.setVisibility(View.VISIBLE);
            tvJuanzeng.setText("捐赠方:" + item.getCompanyName());
        } else if (item.getType().equals("USE")) {
            //使用
            helper.setText(R.id.tvBiaoqian, "使用");
            helper.setBackgroundRes(R.id.tvBiaoqian, R.drawable.bg_color_4c94f9_20dp);
            helper.setText(R.id.tvBianhao, "订单编号：" + item.getOrderNo());
            tvJuanzeng.setVisibility(View.GONE);
        } else if (item.getType().equals("RECEIVE")) {
            //获赠
            helper.setText(R.id.tvBiaoqian, "获赠");
            helper.setBackgroundRes(R.id.tvBiaoqian, R.drawable.bg_color_f66037_20dp);
            // For RECEIVE, the reference line shows the giveaway-side pension number.
            helper.setText(R.id.tvBianhao, "赠出账号：" + item.getGiveawayPensionNo());
            tvJuanzeng.setVisibility(View.GONE);
        } else if (item.getType().equals("GIVEAWAY")) {
            //赠出
            helper.setText(R.id.tvBiaoqian, "赠出");
            helper.setBackgroundRes(R.id.tvBiaoqian, R.drawable.bg_color_f9842e_20dp);
            // For GIVEAWAY, the reference line shows the receiving-side pension number.
            helper.setText(R.id.tvBianhao, "获赠账号：" + item.getReceivePensionNo());
            tvJuanzeng.setVisibility(View.GONE);
        } else if (item.getType().equals("RETURN")) {
            //退还
            helper.setText(R.id.tvBiaoqian, "退还");
            helper.setBackgroundRes(R.id.tvBiaoqian, R.drawable.bg_color_8d97c2_20dp);
            helper.setText(R.id.tvBianhao, "订单编号：" + item.getOrderNo());
            tvJuanzeng.setVisibility(View.GONE);
        } else {
            // An unmatched type only hides the donor line. The badge text, background and
            // tvBianhao keep whatever the reused holder held before.
            tvJuanzeng.setVisibility(View.GONE);
        }
    }
}
