/*
 * The first step of reporting a conversation. It fetches complaint reasons from the server and
 * lists them; a tap passes the conversation plus the chosen reason's label and value on to
 * ImEvidenceActivity. It closes itself on an EventBus MsgEvent of type "reportFinish", sent once
 * the later screen has sent the complaint. The reasons list is shared between the load callback
 * and the inline adapter, and the callback uses the adapter field that initView sets.
 */
package com.milelix.junbanpt.im.detail;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Reporting a person or group (extra "conversation"): the complaint reasons (the server's "im_complaint"
 * dictionary); picking one goes on to the evidence screen. Closes once the complaint was sent.
 */
public class ImReportActivity extends BaseActivity {
    /**
     * Read from the intent as a Parcelable and passed on unchanged to the evidence screen.
     */
    private Conversation conversation;
    /**
     * Filled only by the load reply, so the list shows no rows until then.
     */
    private final List<ComplainBean.DataBean> reasons = new ArrayList<>();
    private RecyclerView.Adapter<ReasonHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_report;
    }

    @Override
    public void initView() {
        conversation = getIntent().getParcelableExtra("conversation");
        ((TextView) findViewById(R.id.tv_name)).setText("投诉");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<ReasonHolder>() {
            @NonNull
            @Override
            public ReasonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ReasonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_report_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ReasonHolder holder, int position) {
                // The click listener is set again on every bind and captures this position's
                // reason, so a recycled row never opens with a previous reason.
                ComplainBean.DataBean reason = reasons.get(position);
                holder.tv.setText(reason.getDictLabel());
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(ImReportActivity.this, ImEvidenceActivity.class);
                    intent.putExtra("conversation", conversation);
                    intent.putExtra("name", reason.getDictLabel());
                    intent.putExtra("id", reason.getDictValue());
                    startActivity(intent);
                });
            }

            @Override
            public int getItemCount() {
                return reasons.size();
            }
        };
        rv.setAdapter(adapter);
    }

    @Override
    public void initLoad() {
        RetrofitManager.sendGetRequest(CommonService.getComplain, ComplainBean.class, new RetrofitManager.AbstractResultHandler<ComplainBean>(this) {
            @Override
            public void onResult(ComplainBean bean) {
                // Only code 1 with non-null data counts as success, and any other reply keeps the
                // current list; clearing first stops a repeated load from duplicating rows.
                if (bean.getCode() == 1 && bean.getData() != null) {
                    reasons.clear();
                    reasons.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            // On failure the list stays as it was, and nothing else is done here.
            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }

    /**
     * The complaint was sent from the evidence screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MsgEvent event) {
        // Any other MsgEvent type is ignored; only "reportFinish" closes this screen.
        if ("reportFinish".equals(event.getType())) {
            finish();
        }
    }

    /**
     * Caches the reason TextView, looked up once per inflated row.
     */
    static class ReasonHolder extends RecyclerView.ViewHolder {
        final TextView tv;

        ReasonHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Reply of the complaint-reason dictionary.
     */
    public static class ComplainBean {
        /**
         * initLoad treats code 1 as success and checks data for null before using it.
         */
        private int code;
        private List<DataBean> data;

        public int getCode() {
            return code;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One dictionary entry: dictLabel is the text shown in the list, and dictValue is sent on
         * as the reason's "id" extra.
         */
        public static class DataBean {
            private String dictLabel;
            private String dictValue;

            public String getDictLabel() {
                return dictLabel;
            }

            public String getDictValue() {
                return dictValue;
            }
        }
    }
}
