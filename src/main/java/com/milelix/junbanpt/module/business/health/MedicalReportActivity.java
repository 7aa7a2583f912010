/*
 * Lists the user's medical exam archives. initView sets up the RecyclerView over the shared beans
 * list and starts a GET request, whose callback refills that list and toggles between the list and
 * the tvResult empty-state view. Tapping a row opens MedicalReportDetailActivity with the row's id
 * and type "detail", and the next button opens UpdateMedicalActivity.
 */
package com.milelix.junbanpt.module.business.health;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.business.adapter.MedicalReportAdapter;
import com.milelix.junbanpt.module.business.bean.ExamArchivesListBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class MedicalReportActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvResult)
    TextView tvResult;

    MedicalReportAdapter medicalReportAdapter;
    /**
     * The adapter is given this list, so it is cleared and refilled in place rather than replaced,
     * and notifyDataSetChanged then redraws from it.
     */
    private List<ExamArchivesListBean.DataDTO> beans = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_report;
    }

    @Override
    public void initView() {
        title.setText("体检档案");
        rv.setLayoutManager(new LinearLayoutManager(this));
        medicalReportAdapter = new MedicalReportAdapter(R.layout.rv_item_medical_report, beans);
        rv.setAdapter(medicalReportAdapter);
        medicalReportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type "detail" makes the detail screen fetch the report by this id instead of
                // waiting for an uploaded result.
                startActivity(new Intent(context, MedicalReportDetailActivity.class).putExtra("id", beans.get(position).getId()).putExtra("type", "detail"));
            }
        });
        // Called after the adapter exists so the response callback can notify it.
        getData();
    }

    @Override
    public void initLoad() {

    }

    private void getData() {
        RetrofitManager.sendGetRequest(CommonService.listExamArchives, ExamArchivesListBean.class, new RetrofitManager.AbstractResultHandler<ExamArchivesListBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExamArchivesListBean data) {
                // Only a code of 1 updates the screen; any other code leaves the list and the
                // visibility as they were.
                if (1 == data.getCode()) {
                    beans.clear();
                    // Example: an empty data list hides rv and shows tvResult, while three items
                    // show rv with three rows.
                    if (data.getData().size() > 0) {
                        tvResult.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                    } else {
                        tvResult.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }
                    beans.addAll(data.getData());
                    medicalReportAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @OnClick({R.id.rlBack, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.next:
                startActivity(new Intent(context, UpdateMedicalActivity.class));
                break;

        }
    }
}
