/*
 * Binds one exam record per row: the exam name, date, organisation and type go into four text
 * views exactly as the bean returns them.
 */
package com.milelix.junbanpt.module.business.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.ExamArchivesListBean;

import java.util.List;

public class MedicalReportAdapter extends BaseQuickAdapter<ExamArchivesListBean.DataDTO, BaseViewHolder> {


    public MedicalReportAdapter(int layoutResId, @Nullable List<ExamArchivesListBean.DataDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamArchivesListBean.DataDTO item) {
        helper.setText(R.id.tv_name, item.getExamName());
        helper.setText(R.id.tv_date, item.getExamDate());
        // The organisation goes into the view with id tv_sate.
        helper.setText(R.id.tv_sate, item.getExamOrg());
        helper.setText(R.id.tv_type, item.getExamType());
    }
}
