/*
 * Binds coupon records into rows showing title, usage notes, coupon kind, shop name, use time and
 * release time, and wires a tap on one header view to expand or collapse the usage notes with a
 * matching arrow. Expansion is read from and written to the row's own views at tap time, not
 * stored per record.
 */
package com.milelix.junbanpt.module.delicacy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.delicacy.bean.MainCardBean;

import java.util.List;

public class UsedAdapter2 extends BaseQuickAdapter<MainCardBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * One flag held by the adapter, not per row. Records the last toggle; each tap reads its own row's state.
     */
    private boolean click=true;

    public UsedAdapter2(int layoutResId, @Nullable List<MainCardBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MainCardBean.DataBean.RecordsBean bean) {
        //展开/收起使用说明
        helper.setOnClickListener(R.id.rl11, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    TextView view1 = helper.itemView.findViewById(R.id.tvShuoming);
                    ImageView view2 = helper.itemView.findViewById(R.id.ivJiantou);
                    // The note's current visibility decides the direction: GONE or INVISIBLE
                    // expands it and shows the up arrow, VISIBLE collapses it and shows the down
                    // arrow.
                    if (view1.getVisibility()!=View.VISIBLE){
                        click=false;
                        view1.setVisibility(View.VISIBLE);
                        view2.setImageResource(R.mipmap.mine_kj_shang);
                    }else {
                        click=true;
                        view1.setVisibility(View.GONE);
                        view2.setImageResource(R.mipmap.mine_kj_xia);

                    }


            }
        });

        helper.setText(R.id.tvTitle,bean.getContent());
        helper.setText(R.id.tvShuoming,bean.getInstructions());
        // Comparing from the literal keeps a null type from throwing: "1" gives the 满减券 label,
        // while null, "2" or any other value gives 折扣券.
        if ("1".equals(bean.getDiscountType())){
            helper.setText(R.id.tv_type,"满减券");
        }else {
            helper.setText(R.id.tv_type,"折扣券");
        }
        helper.setText(R.id.tv_name,bean.getShopName());
        helper.setText(R.id.tvTime,"使用时间:"+bean.getUseTime());
        helper.setText(R.id.tv_time,bean.getReleaseTime());
    }
}
