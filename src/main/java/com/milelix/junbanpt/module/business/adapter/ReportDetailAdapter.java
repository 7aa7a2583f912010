/*
 * Shows one row per assay item of a health report: the project name, the result, the reference
 * range and a check column. The check column's text depends only on whether the item has
 * clinical-significance text.
 */
package com.milelix.junbanpt.module.business.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.HealthReportBean;

import java.util.List;

public class ReportDetailAdapter extends BaseQuickAdapter<HealthReportBean.DataDTO.AssayDTO, BaseViewHolder> {

    public ReportDetailAdapter(int layoutResId, List<HealthReportBean.DataDTO.AssayDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthReportBean.DataDTO.AssayDTO item) {
        helper.setText(R.id.tv_name,item.getProject());
        helper.setText(R.id.tv_result,item.getResult());
        helper.setText(R.id.tv_range,item.getRange());
        // A non-empty clinicalSignificance shows a fixed label in tv_check. A null or empty value
        // shows "-", so rows without extra detail are marked as having none.
        if (!TextUtils.isEmpty(item.getClinicalSignificance())){
            helper.setText(R.id.tv_check,"\u67e5\u770b");
        }else {
            helper.setText(R.id.tv_check,"-");
        }
    }
}
