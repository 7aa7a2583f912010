/*
 * Lists the message types fetched from the server and opens MessageListActivity for the tapped
 * type, with the type's id as the type id and its name as the title. initView sets up the back
 * button, layout manager, adapter and click handler. initLoad sends one GET for all types and
 * hands the list to the adapter. The empty label shows when the data or its list is missing or
 * empty, or when the request fails.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.netphone.adapter.MessageTypeListAdapter;
import com.milelix.junbanpt.module.netphone.bean.MessageTypeListBean;
import com.milelix.junbanpt.module.netphone.bean.MessageTypeListResultBean;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.List;

public class MessageTypeListActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.rlBack)
    FrameLayout back;
    @BindView(R.id.empty)
    TextView empty;
    private MessageTypeListAdapter adapter;

    public static void start(Context context) {

        Intent intent = new Intent(context, MessageTypeListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_messagetypelist;
    }

    @Override
    public void initView() {
        back.setOnClickListener((v) -> {

            finish();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new MessageTypeListAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter's data is cast to the type DTO; position indexes the list last passed to
        // setNewData.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            MessageTypeListBean.MessageTypeListOutputDTOS data = (MessageTypeListBean.MessageTypeListOutputDTOS) baseQuickAdapter.getData().get(position);
            MessageListActivity.start(context, data.getId(), data.getName());
        });
    }

    @Override
    public void initLoad() {
        // No paging here: one request returns the whole type list.
        RetrofitManager.sendGetRequest(Constant.QUERYMESSAGETYPELIST, MessageTypeListResultBean.class, new RetrofitManager.AbstractResultHandler<MessageTypeListResultBean>(context) {

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(MessageTypeListResultBean reponsedata) {
                MessageTypeListBean data = reponsedata.getData();
                if (data != null) {
                    List<MessageTypeListBean.MessageTypeListOutputDTOS> messageTypeListOutputDTOS = data.getMessageTypeListOutputDTOS();
                    // The list is handed over even when null, before the label is decided.
                    adapter.setNewData(messageTypeListOutputDTOS);
                    if (messageTypeListOutputDTOS != null && !messageTypeListOutputDTOS.isEmpty()) {
                        empty.setVisibility(View.GONE);
                    } else {
                        empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAfterFailure() {
                empty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Only calls the superclass; the list is not refreshed on resume here.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

}
