/*
 * Fills rows for coupons that cannot be used in a shop, through BaseQuickAdapter's convert
 * callback. Each row shows the remaining days, the discount, the spending threshold, expiry,
 * remark and the reason the coupon is unavailable. Every row uses the one shop name given to the
 * constructor.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.UseCouponBean;
import com.milelix.junbanpt.utils.TextViewUtils;

import java.util.List;

/**
 * 商铺不可用优惠券
 */
public class ShopUnusedCouponAdapter extends BaseQuickAdapter<UseCouponBean.DataDTO.UnavailableListDTO, BaseViewHolder> {
    private String name;

    public ShopUnusedCouponAdapter(int layoutResId, List<UseCouponBean.DataDTO.UnavailableListDTO> data, String name) {
        super(layoutResId, data);
        this.name = name;
    }

    @Override
    protected void convert(BaseViewHolder holder, UseCouponBean.DataDTO.UnavailableListDTO item) {
        holder.setText(R.id.tv_type, "仅剩" + item.getRemainDays() + "天");
        TextView tvPrice = holder.getView(R.id.tv_price);
        tvPrice.setText("￥" + item.getDiscountPrice());
        // This runs after setText, so the size change from TextViewUtils applies to the full text,
        // including the currency sign.
        TextViewUtils.customTextSize(tvPrice, 0.7f, 0,1);
        holder.setText(R.id.tv_des, "满" + item.getRequirePrice() + "可用");
        holder.setText(R.id.tv_name, name);
        holder.setText(R.id.tv_time, "有效期至" + item.getExpirationDate());
        holder.setText(R.id.tv_rule2, item.getRemark());
        // The whole string is parsed as HTML so the prefix can be colored; the reason text is
        // appended unescaped and is parsed along with it.
        holder.setText(R.id.tv_reason, Html.fromHtml("<font color='#FF5000'>不可用原因：</font>" + item.getReason()));

    }
}
