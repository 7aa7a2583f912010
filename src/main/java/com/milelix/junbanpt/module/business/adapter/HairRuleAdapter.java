/*
 * Shows evaluation entries in the rv_item_hair_group layout, filling only the tv_name text with
 * each entry's evaluation time.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.business.bean.EvaluateListBean;

public class HairRuleAdapter extends BaseAdapter<EvaluateListBean, HairRuleAdapter.HairRuleHolder> {

    public HairRuleAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    @Override
    public HairRuleAdapter.HairRuleHolder createVH(View view) {
        return new HairRuleHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.rv_item_hair_group;
    }

    public class HairRuleHolder extends BaseViewHolder<EvaluateListBean> {

        /**
         * The field initializer runs after the base constructor returns, so the lookup happens
         * once per holder rather than on every bind.
         */
        TextView name = getView(R.id.tv_name);

        public HairRuleHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void setData(int position, @Nullable EvaluateListBean data) {
            super.setData(position, data);
            // A null entry leaves the previous text in place, which on a recycled row is another
            // entry's time.
            if (data != null) {
                name.setText(data.getEvaluateTime());
            }
        }
    }
}
