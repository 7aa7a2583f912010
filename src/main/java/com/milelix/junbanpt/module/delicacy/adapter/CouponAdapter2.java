/*
 * Binds coupon records into list rows. Each row shows title, shop, release time, expiry text and a
 * type label, and a tap on the header folds the instructions open or shut. Every bind hides the
 * instructions and resets the arrow to the down icon, so a recycled row never carries the previous
 * record's expanded state. Taps on the two code images are only registered here and reach whoever
 * sets the adapter's child-click listener.
 */
package com.milelix.junbanpt.module.delicacy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.delicacy.bean.MainCardBean;

import java.util.List;

public class CouponAdapter2 extends BaseQuickAdapter<MainCardBean.DataBean.RecordsBean, BaseViewHolder> {
    private boolean click = true;
    public CouponAdapter2(int layoutResId, List<MainCardBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MainCardBean.DataBean.RecordsBean item) {
        // A tap on the header row toggles the instructions and swaps the arrow icon. The row's own
        // text visibility decides, and each bound row starts closed, so the first tap expands.
        helper.setOnClickListener(R.id.rl11, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tvShuoming = (TextView) helper.itemView.findViewById(R.id.tvShuoming);
                ImageView ivJiantou = (ImageView) helper.itemView.findViewById(R.id.ivJiantou);
                if(tvShuoming.getVisibility() != View.VISIBLE){
                    click = false;
                    tvShuoming.setVisibility(View.VISIBLE);
                    ivJiantou.setImageResource(R.mipmap.mine_kj_shang);
                }else{
                    click = true;
                    tvShuoming.setVisibility(View.GONE);
                    ivJiantou.setImageResource(R.mipmap.mine_kj_xia);
                }
            }
        });
        helper.setText(R.id.tvShuoming,item.getInstructions());
        // Hiding the instructions after setting their text gives the toggle its closed starting
        // point. Without this, a recycled view that was expanded would stay open for the next
        // record.
        helper.itemView.findViewById(R.id.tvShuoming).setVisibility(View.GONE);
        helper.setImageResource(R.id.ivJiantou, R.mipmap.mine_kj_xia);
        helper.setText(R.id.tvTitle,item.getContent());
        // Only a discount type of exactly "1" gets the full-reduction label. Any other value falls
        // to the discount label, and so does null, because the constant sits on the left of
        // equals.
        if("1".equals(item.getDiscountType())){
            helper.setText(R.id.tv_type, "满减券");
        }else{
            helper.setText(R.id.tv_type, "折扣券");
        }
        helper.setText(R.id.tv_name,item.getShopName());
        helper.setText(R.id.tv_time,item.getReleaseTime());
        helper.setText(R.id.tvTime,"有效期至:"+item.getValidityTime());
        helper.addOnClickListener(R.id.ivErweima);
        helper.addOnClickListener(R.id.ivErweima1);
    }
}
