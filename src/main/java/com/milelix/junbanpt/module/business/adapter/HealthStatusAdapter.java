/*
 * Lists diseases for a health-status picker, each row showing its label and reflecting its isCheck
 * flag in three ways: the selected state of the check icon, the selected state of the background,
 * and the text color. The holder finds its three views once in the constructor. Every bind then
 * overwrites all of them, so no state carries over from a recycled row.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseAdapter;
import com.milelix.junbanpt.base.BaseViewHolder;
import com.milelix.junbanpt.module.business.bean.DiseaseListBean;

/**
 * 健康状况
 */
public class HealthStatusAdapter extends BaseAdapter<DiseaseListBean.DataDTO, HealthStatusAdapter.HealthStatusHolder> {

    public HealthStatusAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }
    /**
     * The count comes straight from datas, so every row maps one-to-one to an entry.
     */
    @Override
    public int getItemCount() {
        return datas.size();
    }
    @Override
    public HealthStatusHolder createVH(View view) {
        return new HealthStatusHolder(view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_healstatus;
    }

    public class HealthStatusHolder extends BaseViewHolder<DiseaseListBean.DataDTO> {

        ImageView check;
        ConstraintLayout bg;
        TextView name;

        public HealthStatusHolder(@NonNull View itemView) {
            super(itemView);
            check=getView(R.id.check);
            bg=(ConstraintLayout) getView(R.id.bg);
            name=getView(R.id.name);
        }

        @Override
        public void setData(int position, @Nullable DiseaseListBean.DataDTO data) {
            // data is used without a null check, so every entry in datas must be non-null.
            super.setData(position, data);
            check.setSelected(data.isCheck());
            bg.setSelected(data.isCheck());
            name.setText(data.getDictLabel());
            // The text color is set in both branches, matching the selected state set on the icon
            // and background above.
            if(data.isCheck()){
                name.setTextColor(ContextCompat.getColor(context,R.color.color_00AD72));
            }else {
                name.setTextColor(ContextCompat.getColor(context,R.color.color_3));
            }
        }
    }
}
