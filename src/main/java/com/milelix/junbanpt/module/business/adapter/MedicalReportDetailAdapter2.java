/*
 * Binds one result line of a report section: the project, the result and the unit go into three
 * text views. MedicalReportDetailAdapter uses it as the adapter for each section's nested list.
 */
package com.milelix.junbanpt.module.business.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.ExamArchivesBean;

import java.util.List;

public class MedicalReportDetailAdapter2 extends BaseQuickAdapter<ExamArchivesBean.DataDTO.TabelBean.TableDTO, BaseViewHolder> {


    public MedicalReportDetailAdapter2(int layoutResId, @Nullable List<ExamArchivesBean.DataDTO.TabelBean.TableDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamArchivesBean.DataDTO.TabelBean.TableDTO item) {
        helper.setText(R.id.tv_name, item.getProject());
        helper.setText(R.id.tv_des, item.getResult());
        helper.setText(R.id.tv_uint, item.getUnit());
    }
}
