/*
 * Binds coupons for sale into rows showing shop name, content, a fixed same-day-use note, a type
 * label and the shop logo, which Glide loads. The status string picks the action button background
 * and whether the received mark shows, and only status "2" shows that mark. Taps on the button are
 * only registered here and reach whoever sets the adapter's child-click listener.
 */
package com.milelix.junbanpt.module.delicacy.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.delicacy.bean.MaiCouponBean;

import java.util.List;

public class MaiCouponAdapter extends BaseQuickAdapter<MaiCouponBean.Data.Records, BaseViewHolder> {
    public MaiCouponAdapter(int layoutResId, List<MaiCouponBean.Data.Records> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MaiCouponBean.Data.Records item) {
        holder.setText(R.id.tv_name, item.getShopName());
        holder.setText(R.id.tv_invite_time, item.getContent());
        holder.setText(R.id.tv_time,"限领取当日使用");
            // Only "1" yields the full-reduction label. Any other value, null included, yields the
            // discount label.
            if ("1".equals(item.getDiscountType())) {
                holder.setText(R.id.tv_discount, "满减券");
            } else {
                holder.setText(R.id.tv_discount, "折扣券");
            }
        // Comparisons put the constant first, so a null or unlisted status matches no branch. In
        // that case both the background and the received mark stay as the view last had them.
        if ("1".equals(item.getStatus())) {
            holder.setBackgroundRes(R.id.tv_counp_go, R.mipmap.icon_delicacy_goto);
            holder.getView(R.id.iv_receive).setVisibility(View.GONE);
        } else if ("2".equals(item.getStatus())) {
            holder.setBackgroundRes(R.id.tv_counp_go, R.mipmap.icon_delicacy_get);
            holder.getView(R.id.iv_receive).setVisibility(View.VISIBLE);
        } else if ("3".equals(item.getStatus())) {
            holder.setBackgroundRes(R.id.tv_counp_go, R.mipmap.icon_delicacy_nothing);
            holder.getView(R.id.iv_receive).setVisibility(View.GONE);
        } else if ("4".equals(item.getStatus())) {
            holder.setBackgroundRes(R.id.tv_counp_go, R.mipmap.icon_delicacy_nothing4);
            holder.getView(R.id.iv_receive).setVisibility(View.GONE);
        } else if ("5".equals(item.getStatus())) {
            holder.setBackgroundRes(R.id.tv_counp_go, R.mipmap.icon_delicacy_nothing5);
            holder.getView(R.id.iv_receive).setVisibility(View.GONE);
        } else if ("6".equals(item.getStatus())) {
            holder.setBackgroundRes(R.id.tv_counp_go, R.mipmap.icon_delicacy_nothing6);
            holder.getView(R.id.iv_receive).setVisibility(View.GONE);
        }
        ImageView logo1 = holder.getView(R.id.iv);
        Glide.with(mContext).load(item.getShopLogoSourceUrl()).into(logo1);//设置图片
        // Registers the button as a child-click target so the owning screen can act on it by
        // position.
        holder.addOnClickListener(R.id.tv_counp_go);
    }
}
