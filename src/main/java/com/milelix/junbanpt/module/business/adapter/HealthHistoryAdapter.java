/*
 * Labels each health-report history row by its report type and shows its creation time.
 */
package com.milelix.junbanpt.module.business.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.business.bean.HealthReportListBean;

import java.util.List;

/**
 * 就诊报告历史记录
 */
public class HealthHistoryAdapter extends BaseQuickAdapter<HealthReportListBean.DataDTO, BaseViewHolder> {


    public HealthHistoryAdapter(int layoutResId, List<HealthReportListBean.DataDTO> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, HealthReportListBean.DataDTO item) {
        // Type "1" is shown as a lab test report, "2" as an examination report, and any other
        // value as another report.
        if (item.getReportType().equals("1")){
            helper.setText(R.id.tv_name,"检验报告");

        }else if (item.getReportType().equals("2")){
            helper.setText(R.id.tv_name,"检查报告");
        }else{
            helper.setText(R.id.tv_name,"其他报告");
        }
        // The creation time is shown as received, with no formatting.
        helper.setText(R.id.tv_time,item.getCreateTime());
    }
}
