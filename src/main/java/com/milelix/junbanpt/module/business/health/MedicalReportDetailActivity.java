/*
 * Shows one medical exam report as a summary text and a list of table rows, with tv_name and
 * tv_detail switching between the two. initLoad picks the source from the "type" extra: "update"
 * only takes a url and leaves the content to a sticky MsgEvent, while any other type fetches the
 * report by id from the server. Both paths append rows to the shared beans list and set tv_des.
 * right_btn downloads the original file, named after the url's last segment, and opens it in
 * UpdatePdfActivity, with isClick blocking repeat downloads.
 */
package com.milelix.junbanpt.module.business.health;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.base.Config;
import com.milelix.junbanpt.im.utils.DownloadManager;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.adapter.MedicalReportDetailAdapter;
import com.milelix.junbanpt.module.business.bean.ExamArchivesBean;
import com.milelix.junbanpt.module.business.bean.ExamArchivesDetailBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MedicalReportDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.view3)
    ImageView view3;
    @BindView(R.id.view2)
    ImageView view2;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.scroll)
    ScrollView scroll;
    /**
     * url comes either from the intent or from the fetched report, and it is what right_btn
     * downloads; id is used only by the server fetch.
     */
    private String type = "", url = "", id = "";
    private List<ExamArchivesBean.DataDTO.TabelBean> beans = new ArrayList<>();
    MedicalReportDetailAdapter adapter;
    /**
     * While false, further taps on right_btn start no download. An "isClickpdf" event or a failed
     * download sets it back to true.
     */
    boolean isClick = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_report_detail;
    }


    @Override
    public void initView() {
        title.setText("报告详情");
        right_btn.setText("查看原报告");
        right_btn.setTextColor(ContextCompat.getColor(context, R.color.blue_387AF5));
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MedicalReportDetailAdapter(R.layout.rv_item_medical_report_detail, beans);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped row's check flag and redraws every row so the adapter can
                // show the new state.
                if (beans.get(position).isCheck()) {
                    beans.get(position).setCheck(false);
                } else {
                    beans.get(position).setCheck(true);
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void initLoad() {
        type = getIntent().getStringExtra("type");
        // Only the "update" path skips the request; a missing type extra is null and falls through
        // to the fetch branch.
        if ("update".equals(type)) {
            url = getIntent().getStringExtra("url");
        } else {
            id = getIntent().getStringExtra("id");
            getData();
        }
    }


    private void getData() {
        RetrofitManager.sendGetRequest(CommonService.detailExam + id, ExamArchivesDetailBean.class, new RetrofitManager.AbstractResultHandler<ExamArchivesDetailBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExamArchivesDetailBean data) {
                if (1 == data.getCode()) {
                    url = data.getData().getExamUrl();
                    // examDetail holds a JSON string, which is parsed into the same bean shape
                    // that the sticky event carries.
                    ExamArchivesBean bean = GsonUtils.fromJson(data.getData().getExamDetail(), ExamArchivesBean.class);
                    tv_des.setText(data.getData().getExamResult());
                    // Rows are appended without clearing, so they add to any rows already received
                    // from an event.
                    if (bean.getData().getTable().size() > 0) {
                        beans.addAll(bean.getData().getTable());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @OnClick({R.id.rlBack, R.id.tv_name, R.id.tv_detail, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                // The flag is cleared before the download starts, so taps made while it runs are
                // ignored.
                if (isClick) {
                    isClick = false;
                    // Example: a url ending in "/reports/r1.pdf" is saved as Config.FILE_SAVE_DIR
                    // plus "r1.pdf".
                    File targetFile = new File(Config.FILE_SAVE_DIR + parseName(url));
                    // The file is written under a .tmp name and renamed only in onSuccess, so an
                    // unfinished download does not take the final name.
                    DownloadManager.download(url, targetFile.getParent(), targetFile.getName() + ".tmp", new DownloadManager.OnDownloadListener() {
                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onSuccess(File output) {
                            output.renameTo(targetFile);
                            startActivity(new Intent(context, UpdatePdfActivity.class).putExtra("url", targetFile.getAbsolutePath()).putExtra("type", "internet"));
                        }

                        @Override
                        public void onFail() {
                            isClick = true;
                            ToastUtils.show(context, "报告下载失败，请稍后重试");
                        }
                    });
                }
                break;

            case R.id.tv_name:
                // view2 and view3 mark the selected tab; this tab shows the summary in its scroll
                // view and hides the row list.
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);
                tv_des.setVisibility(View.VISIBLE);
                scroll.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                break;

            case R.id.tv_detail:
                // The reverse of the summary tab: the rows become visible, and the summary text
                // and its scroll view are hidden.
                view3.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                tv_des.setVisibility(View.GONE);
                scroll.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * With sticky set, the last posted event of this type is delivered on registration. A result
     * posted before this screen opened still arrives; it is taken off once read, so a report opened
     * later does not get it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMsgEvent(MsgEvent event) {
        Log.e("======", "MAIN=======" + event.getType());
        if (event.getType().equals("ExamArchives")) {
            EventBus.getDefault().removeStickyEvent(event);
            ExamArchivesBean bean = GsonUtils.fromJson(event.getContect(), ExamArchivesBean.class);
            // On this path the text comes from the result's summary, while the server path uses
            // examResult.
            tv_des.setText(bean.getData().getSummary());
            if (bean.getData().getTable().size() > 0) {
                beans.addAll(bean.getData().getTable());
                adapter.notifyDataSetChanged();
            }
        } else if (event.getType().equals("isClickpdf")) {
            isClick = true;
        }

    }

    /**
     * Returns the part of url after its last "/". When that part is empty, as for a url ending in
     * "/", the current time in milliseconds is used as the name.
     */
    private String parseName(String url) {
        String fileName = null;
        try {
            fileName = url.substring(url.lastIndexOf("/") + 1);
        } finally {
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }
        return fileName;
    }

}
