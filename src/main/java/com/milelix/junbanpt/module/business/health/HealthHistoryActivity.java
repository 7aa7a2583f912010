/*
 * Lists the user's saved reports. initLoad sends one GET to listExamReport and copies the answer
 * into the beans list that the adapter was built on. The empty note tvResult is shown whenever
 * that list is still empty after an answer. Taps read the tapped row straight from beans and
 * branch on its report type.
 */
package com.milelix.junbanpt.module.business.health;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.adapter.HealthHistoryAdapter;
import com.milelix.junbanpt.module.business.bean.HealthReportListBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * History of the reports saved after an interpretation (listExamReport). A recognised report
 * ("1" inspection, "2" examination) opens on the report detail screen; any other one only has its
 * photo, which opens on the recognition-failed screen.
 */
public class HealthHistoryActivity extends BaseActivity {
    TextView title;
    RecyclerView rv;
    TextView tvResult;

    /**
     * This is the same list object handed to the adapter, so it is cleared and refilled in place.
     * Assigning a new list would leave the adapter showing the old rows.
     */
    List<HealthReportListBean.DataDTO> beans = new ArrayList<>();
    HealthHistoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_history;
    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        rv = findViewById(R.id.rv);
        tvResult = findViewById(R.id.tvResult);
        findViewById(R.id.rlBack).setOnClickListener(v -> finish());
        title.setText("历史报告");
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HealthHistoryAdapter(R.layout.rv_item_health_history, beans);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes beans directly, because the adapter holds that very list.
                HealthReportListBean.DataDTO item = beans.get(position);
                // Written as "1".equals(...), so a null report type falls to the else branch
                // instead of throwing.
                if ("1".equals(item.getReportType()) || "2".equals(item.getReportType())) {
                    // The list row already holds the report: it goes to the detail screen the way a
                    // fresh interpretation does, as a sticky event with the photo url as extra.
                    EventBus.getDefault().postSticky(new MsgEvent("healthReport", item.getReportDetail()));
                    // The sticky event is posted before the screen starts. EventBus keeps it after
                    // posting, so the detail screen can still receive it when it registers.
                    startActivity(new Intent(context, ReportDetailActivity.class).putExtra("type", "update").putExtra("url", item.getReportUrl()));
                } else {
                    // Any other type, null included, passes only the photo url.
                    startActivity(new Intent(context, ReportFailActivity.class).putExtra("url", item.getReportUrl()));
                }
            }
        });
    }

    @Override
    public void initLoad() {
        getData();
    }

    private void getData() {
        RetrofitManager.sendGetRequest(CommonService.listExamReport, HealthReportListBean.class, new RetrofitManager.AbstractResultHandler<HealthReportListBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(HealthReportListBean bean) {
                // A failure code or null data leaves the earlier rows untouched. Only a good
                // answer replaces them.
                if (1 == bean.getCode() && bean.getData() != null) {
                    beans.clear();
                    beans.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                }
                // This runs on every answer, good or not, so the note also shows when a failed
                // answer arrives while the list is still empty.
                tvResult.setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
            }

            // Nothing is done on failure, so the rows and the empty note keep whatever state they
            // had.
            @Override
            public void onAfterFailure() {

            }
        });
    }
}
