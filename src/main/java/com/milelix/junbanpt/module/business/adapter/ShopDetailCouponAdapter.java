/*
 * Renders compact coupon chips on a shop page, each showing the price and a receive marker. The
 * text colours and backgrounds of both views depend on the voucher's receiveFlag.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.ShopCouponBean;
import com.milelix.junbanpt.utils.TextViewUtils;

import java.util.List;

public class ShopDetailCouponAdapter extends BaseQuickAdapter<ShopCouponBean.DataDTO.VoucherListDTO, BaseViewHolder> {


    public ShopDetailCouponAdapter(int layoutResId, List<ShopCouponBean.DataDTO.VoucherListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCouponBean.DataDTO.VoucherListDTO item) {
        helper.setText(R.id.tv_name, "￥" + item.getDiscountPrice());
        // Runs after setText so TextViewUtils.customTextSize acts on the price just set.
        TextViewUtils.customTextSize((TextView) helper.getView(R.id.tv_name), 0.7f, 0, 1);
        // A receiveFlag of 1 gives the received label, color_FE614A text and the received
        // backgrounds. Any other value gives the receive label, white text and the plain
        // backgrounds. Each branch sets all four properties, so a recycled chip never keeps the
        // previous style.
        if (1 == item.getReceiveFlag()) {
            helper.setText(R.id.tv2, "已领");
            helper.setTextColor(R.id.tv2, ContextCompat.getColor(mContext, R.color.color_FE614A));
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color_FE614A));
            helper.getView(R.id.tv_name).setBackgroundResource(R.mipmap.icon_coup_rereceive_2);
            helper.getView(R.id.tv2).setBackgroundResource(R.mipmap.icon_coup_rereceive_1);
        } else {
            helper.setText(R.id.tv2, "领");
            helper.getView(R.id.tv_name).setBackgroundResource(R.mipmap.icon_coup_receive_2);
            helper.getView(R.id.tv2).setBackgroundResource(R.mipmap.icon_coup_receive_1);
            helper.setTextColor(R.id.tv2, ContextCompat.getColor(mContext, R.color.white));
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.white));
        }
    }
}
