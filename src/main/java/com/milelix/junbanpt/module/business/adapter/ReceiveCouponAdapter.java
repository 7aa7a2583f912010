/*
 * Renders a shop's receivable coupons with BaseQuickAdapter, where convert fills one row per
 * voucher. Each row gets a type label, a price, a spending threshold, the shop name, an expiry
 * date and a receive button. The shop name is fixed at construction and shown on every row. Taps
 * on the button go to the child-click listener registered on the adapter by its host.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.ShopCouponBean;
import com.milelix.junbanpt.utils.TextViewUtils;

import java.util.List;

public class ReceiveCouponAdapter extends BaseQuickAdapter<ShopCouponBean.DataDTO.VoucherListDTO, BaseViewHolder> {

    /**
     * Shop name passed to the constructor and written into tv_name on every row.
     */
    private String name;

    public ReceiveCouponAdapter(int layoutResId, List<ShopCouponBean.DataDTO.VoucherListDTO> data, String shopName) {
        super(layoutResId, data);
        this.name = shopName;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCouponBean.DataDTO.VoucherListDTO item) {

        // A userType of 1 gets the first label with the orange-left background. Any other value,
        // including 0, gets the second label with the green-left background.
        if (1 == item.getUserType()) {
            helper.setText(R.id.tv_type, "满减券");
            helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_color_ff7f28_left_8);
        } else {
            helper.setText(R.id.tv_type, "新人券");
            helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_color_01cc6b_left_8);
        }
        helper.setText(R.id.tv_price, "￥" + item.getDiscountPrice());
        // Called after setText so that TextViewUtils.customTextSize works on the price string just
        // set.
        TextViewUtils.customTextSize((TextView) helper.getView(R.id.tv_price), 0.7f, 0, 1);
        helper.setText(R.id.tv_des, "满" + item.getRequirePrice() + "可用");
        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_time, "有效期至" + item.getUseEndDate());

        // A receiveFlag of 1 marks the voucher as already received, which gets the normal
        // background and the received label. Every other value gets the selected background and
        // the receive-now label.
        if (1 == item.getReceiveFlag()) {
            helper.getView(R.id.submit).setBackgroundResource(R.mipmap.bg_food_coupon_normal);
            helper.setText(R.id.submit, "已领取");
        } else {
            helper.getView(R.id.submit).setBackgroundResource(R.mipmap.bg_food_coupon_select);
            helper.setText(R.id.submit, "立即领取");
        }
        // Registers the button with BaseQuickAdapter's child-click mechanism, so the host's
        // child-click listener receives the tap together with the row position.
        helper.addOnClickListener(R.id.submit);
    }
}
