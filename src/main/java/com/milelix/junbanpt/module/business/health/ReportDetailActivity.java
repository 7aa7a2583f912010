/*
 * Shows one health report: a header with hospital, department, name, sex, age and date, then
 * either a text description or a list of assay rows. initView reads the launching Intent. With
 * type "update" it takes only the photo url and fills the screen from a "healthReport" MsgEvent;
 * otherwise it fetches the report by id in getData. Both paths parse the same HealthReportBean
 * JSON into the same views and append assay rows to beans, the list the adapter shows. url is
 * shared state read by the photo button.
 */
package com.milelix.junbanpt.module.business.health;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.adapter.ReportDetailAdapter;
import com.milelix.junbanpt.module.business.bean.HealthReportBean;
import com.milelix.junbanpt.module.business.bean.ReportDetailBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.tv_hosptal)
    TextView tv_hosptal;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.ll_tilte)
    LinearLayout ll_tilte;
    @BindView(R.id.tv_total)
    TextView tv_total;
    /**
     * The adapter is built on this same list, so rows added here appear once the adapter is
     * notified.
     */
    List<HealthReportBean.DataDTO.AssayDTO> beans =new ArrayList<>();
    ReportDetailAdapter adapter;


    /**
     * All three start empty rather than null; getStringExtra can later set them to null if the
     * extra is missing.
     */
    private String type = "";
    private String id = "";
    /**
     * Passed to CheckImageActivity by right_btn; it stays "" until the intent (update mode) or a
     * successful response sets it.
     */
    private String url = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_report_detail;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        title.setText("报告详情");
        right_btn.setText("查看照片");
        right_btn.setTextColor(ContextCompat.getColor(context, R.color.blue_387AF5));
        // The list needs a layout manager before it can show rows; a vertical LinearLayoutManager
        // gives one assay per row.
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ReportDetailAdapter(R.layout.rv_item_health_report, beans);
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with an empty or null clinical significance do nothing on tap; others open
                // IndexDetailActivity with the project, reference range and significance text.
                if (!TextUtils.isEmpty(beans.get(position).getClinicalSignificance())) {
                    startActivity(new Intent(context, IndexDetailActivity.class)
                            .putExtra("project", beans.get(position).getProject())
                            .putExtra("range", beans.get(position).getReferenceRange())
                            .putExtra("clinicalSignificance", beans.get(position).getClinicalSignificance())
                    );
                }

            }
        });

        // "update".equals(type) handles a null type, so a missing extra falls through to the id
        // branch and triggers a fetch.
        type = getIntent().getStringExtra("type");
        // In update mode no request is sent; only the photo url comes from the intent.
        if ("update".equals(type)) {
            url = getIntent().getStringExtra("url");
        } else {
            id = getIntent().getStringExtra("id");
            getData();

        }

    }

    /**
     * Sends a GET to CommonService.detailReport with the id appended; the handler below fills the
     * views from the response.
     */
    private void getData() {
        RetrofitManager.sendGetRequest(CommonService.detailReport + id, ReportDetailBean.class, new RetrofitManager.AbstractResultHandler<ReportDetailBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ReportDetailBean bean) {
                // Only a code of 1 updates the screen; any other code leaves every view as it was,
                // and url keeps its previous value.
                if (1 == bean.getCode()) {

                    // The report body comes back as a JSON string inside the response and is
                    // parsed a second time into HealthReportBean.
                    HealthReportBean healthReportBean = GsonUtils.fromJson(bean.getData().getReportDetail(), HealthReportBean.class);
                    url = bean.getData().getReportUrl();
                    // Type "ct" shows the description text and hides the list and its title row;
                    // any other type hides the text and shows the assay list.
                    if (healthReportBean.getData().getType().equals("ct")) {
                        tv_report.setText("检查报告");
                        rv.setVisibility(View.GONE);
                        ll_tilte.setVisibility(View.GONE);
                        tv_total.setVisibility(View.VISIBLE);
                        tv_total.setText(healthReportBean.getData().getDescription());

                    } else {
                        tv_report.setText("检验结果");
                        tv_total.setVisibility(View.GONE);
                        // addAll appends to the existing rows rather than replacing them.
                        beans.addAll(healthReportBean.getData().getAssay());
                        rv.setVisibility(View.VISIBLE);
                        ll_tilte.setVisibility(View.VISIBLE);

                    }
                    // Needed so the RecyclerView redraws after the list was filled; it also runs
                    // in the "ct" case, when the list is hidden.
                    adapter.notifyDataSetChanged();
                    tv_hosptal.setText(healthReportBean.getData().getHospital());
                    tv_name2.setText(healthReportBean.getData().getDepartment());
                    tv_name.setText("姓名：" + healthReportBean.getData().getName());
                    tv_sex.setText("性别：" + healthReportBean.getData().getSex());
                    tv_age.setText("年龄：" + healthReportBean.getData().getAge());
                    // A date is shown only if it has at least 10 characters, and then cut to its
                    // first 10. For example, a 19-character value shows 10 characters, and a value
                    // of exactly 10 characters is shown whole.
                    if (healthReportBean.getData().getDate().length() >= 10) {
                        tv_time.setText("检查日期：" + healthReportBean.getData().getDate().substring(0, 10));
                    }

                }

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Back closes the screen, next only shows a "coming soon" toast, and right_btn opens the photo
     * viewer with the current url.
     */
    @OnClick({R.id.rlBack,  R.id.right_btn, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.next:
                ToastUtils.show(context,"敬请期待");
                break;
            case R.id.right_btn:
                startActivity(new Intent(context, CheckImageActivity.class).putExtra("url", url));
                break;
            default:
                break;
        }
    }

    /**
     * As a sticky subscriber it also receives the last MsgEvent posted before it was registered,
     * and it runs on the main thread, so it can touch the views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent msg) {

        // Events of any other type are ignored.
        if (msg.getType().equals("healthReport")) {
            // The event's content carries the same report JSON that getData parses, so the same
            // view rules apply.
            HealthReportBean healthReportBean = GsonUtils.fromJson(msg.getContect(), HealthReportBean.class);
            if (healthReportBean.getData().getType().equals("ct")) {
                tv_report.setText("检查报告");
                rv.setVisibility(View.GONE);
                ll_tilte.setVisibility(View.GONE);
                tv_total.setVisibility(View.VISIBLE);
                tv_total.setText(healthReportBean.getData().getDescription());

            } else {
                tv_report.setText("检验结果");
                tv_total.setVisibility(View.GONE);
                // Rows are appended to beans here, but the adapter is not notified in this method.
                beans.addAll(healthReportBean.getData().getAssay());
                rv.setVisibility(View.VISIBLE);
                ll_tilte.setVisibility(View.VISIBLE);

            }
            tv_hosptal.setText(healthReportBean.getData().getHospital());
            tv_name2.setText(healthReportBean.getData().getDepartment());
            tv_name.setText("姓名：" + healthReportBean.getData().getName());
            tv_sex.setText("性别：" + healthReportBean.getData().getSex());
            tv_age.setText("年龄：" + healthReportBean.getData().getAge());
            // Same ten-character date cut as in getData.
            if (healthReportBean.getData().getDate().length() >= 10) {
                tv_time.setText("检查日期：" + healthReportBean.getData().getDate().substring(0, 10));
            }

        }
    }

}
