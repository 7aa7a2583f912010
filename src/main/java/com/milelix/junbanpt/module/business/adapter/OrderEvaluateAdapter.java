/*
 * Fills one row per order to be evaluated with the order time, seller name and seller image, plus
 * a logo picked by order type. Taps on the evaluate view go out through the adapter's child-click
 * listener.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.third.utils.ImageUtils;
import com.milelix.junbanpt.module.business.bean.CreateOrderResultBean;
import com.milelix.junbanpt.module.mine.bean.FilePicBean;

import java.util.List;

/**
 * 订单评价
 */
public class OrderEvaluateAdapter extends BaseQuickAdapter<CreateOrderResultBean,BaseViewHolder> {

    public OrderEvaluateAdapter(int layoutResId, List<CreateOrderResultBean> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CreateOrderResultBean item) {
        // Keeps only the first 16 characters of createDate before adding the suffix, so the string
        // must be at least 16 characters long.
        holder.setText(R.id.tv_time,item.createDate.substring(0,16)+"下单");
        holder.setText(R.id.tv_name,item.sellerCompanyName);
        ImageView iv = holder.getView(R.id.iv);
        ImageView iv_logo = holder.getView(R.id.iv_logo);
        FilePicBean filePic = ImageUtils.getImageByJson(item.sellerCompanyImg);
        ImageUtils.loadRectImage(mContext,filePic.getPreimage(),iv);
        holder.addOnClickListener(R.id.evaluate);

        // TAKEOUT and MARKET share one icon and RESERVE has its own. Every other type gets the
        // group-order icon, and a null type throws here.
        if(item.type.equals("TAKEOUT") ||item.type.equals("MARKET")){
            iv_logo.setImageResource(R.mipmap.takeout_icon);
        }else if(item.type.equals("RESERVE")){
            iv_logo.setImageResource(R.drawable.icon_order_reserve);
        }else{
            iv_logo.setImageResource(R.mipmap.icon_group_order);
        }
    }
}
