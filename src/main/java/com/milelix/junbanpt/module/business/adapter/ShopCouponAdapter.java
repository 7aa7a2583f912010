/*
 * Renders the coupons that can be applied to an order. Each row shows the days remaining, the
 * price, a spending threshold, the shop name, the expiry date and a radio image that reflects the
 * item's isCheck flag. The rule text starts hidden on each bind and is revealed in place when
 * tv_rule is tapped. Selection is stored on the items themselves, so the caller toggles isCheck
 * and refreshes.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.UseCouponBean;
import com.milelix.junbanpt.utils.TextViewUtils;

import java.util.List;

public class ShopCouponAdapter extends BaseQuickAdapter<UseCouponBean.DataDTO.AvailableListDTO, BaseViewHolder> {

    /**
     * Shop name from the constructor, shown on every row.
     */
    private String name;

    public ShopCouponAdapter(int layoutResId, List<UseCouponBean.DataDTO.AvailableListDTO> data, String shopName) {
        super(layoutResId, data);
        this.name = shopName;
    }

    @Override
    protected void convert(BaseViewHolder helper, UseCouponBean.DataDTO.AvailableListDTO item) {
        helper.setText(R.id.tv_type, "仅剩" + item.getRemainDays() + "天");
        TextView tvPrice = ((TextView) helper.getView(R.id.tv_price));
        tvPrice.setText("￥" + item.getDiscountPrice());
        // Applied after setText so TextViewUtils.customTextSize acts on the price string just set.
        TextViewUtils.customTextSize(tvPrice, 0.7f, 0, 1);
        helper.setText(R.id.tv_des, "满" + item.getRequirePrice() + "可用");
        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_time, "有效期至" + item.getExpirationDate());
        helper.setText(R.id.tv_rule2, item.getRemark());
        // isCheck picks the pressed or the plain radio image, so the image follows the item's flag
        // after each refresh.
        if (item.isCheck()) {
            ((ImageView) helper.getView(R.id.iv)).setImageResource(R.mipmap.rb_select_seat_order_press);
        } else {
            ((ImageView) helper.getView(R.id.iv)).setImageResource(R.mipmap.rb_select_seat_order);
        }
        helper.getView(R.id.tv_type).setBackgroundResource(R.drawable.bg_color_ff7f28_left_8);
        // Reset on every bind, so a recycled row whose rules were expanded starts collapsed again.
        helper.getView(R.id.view).setVisibility(View.VISIBLE);
        helper.getView(R.id.tv_rule2).setVisibility(View.GONE);
        // The click only swaps which of the two views is visible and does not change the item. Any
        // rebind of this row therefore collapses the rules again.
        helper.getView(R.id.tv_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.getView(R.id.view).setVisibility(View.GONE);
                helper.getView(R.id.tv_rule2).setVisibility(View.VISIBLE);
            }
        });


    }
}
