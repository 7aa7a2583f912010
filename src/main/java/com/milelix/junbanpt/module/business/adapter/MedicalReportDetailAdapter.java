/*
 * Shows each report section as a title row over a nested vertical list of its result lines, which
 * MedicalReportDetailAdapter2 binds. The item's check flag decides whether that list is shown, and
 * the arrow turns to match. This adapter only reads the flag, so whatever toggles it must also
 * refresh the row.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.ExamArchivesBean;

import java.util.List;

public class MedicalReportDetailAdapter extends BaseQuickAdapter<ExamArchivesBean.DataDTO.TabelBean, BaseViewHolder> {


    public MedicalReportDetailAdapter(int layoutResId, @Nullable List<ExamArchivesBean.DataDTO.TabelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamArchivesBean.DataDTO.TabelBean item) {
        helper.setText(R.id.tv_name, item.getTitle());

        RecyclerView rv = helper.getView(R.id.rv);
        ImageView iv = helper.getView(R.id.iv);

        // A new manager and child adapter are built on every bind, so the nested list always holds
        // this section's table and not a recycled row's table.
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(new MedicalReportDetailAdapter2(R.layout.rv_item_exam_report_detal, item.getTable()));
        rv.setFocusableInTouchMode(false);
        rv.requestFocus();
        // The rotation is animated on every bind, so a recycled arrow may visibly turn from the
        // previous item's angle to this one's. 180 degrees marks the expanded state.
        if(item.isCheck()){
            rv.setVisibility(View.VISIBLE);
            iv.animate().rotation(180);
        }else {
            rv.setVisibility(View.GONE);
            iv.animate().rotation(0);

        }
        
    }
}
