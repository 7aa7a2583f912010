/*
 * Shows the messages of one message type in a paged list, fetching 20 per page and adding a page
 * each time the list is scrolled to its end. initView reads the type id, optional estate id and
 * title from the launching Intent and wires the adapter, scroll listener and buttons; initLoad
 * then fetches the page named by current and needs the adapter made in initView. The datas list
 * backs the adapter: loads add to it, a tap marks an item read, a delete removes it and the
 * clear-all button marks every item read, and each change ends with setNewData. current, loading
 * and lastPage together keep page requests in order.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.netphone.adapter.MessageListAdapter;
import com.milelix.junbanpt.module.netphone.bean.EmptyResultBean;
import com.milelix.junbanpt.module.netphone.bean.MessageListBean;
import com.milelix.junbanpt.module.netphone.bean.MessageListResultBean;
import com.milelix.junbanpt.module.netphone.utils.PushJumpUtil;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.view.SlideRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListActivity extends BaseActivity {
    @BindView(R.id.recycler)
    SlideRecyclerView recyclerView;
    @BindView(R.id.rlBack)
    FrameLayout back;
    @BindView(R.id.right_btn)
    TextView clearAll;
    @BindView(R.id.empty)
    TextView empty;

    @BindView(R.id.title)
    TextView titleTextView;
    /**
     * Page number of the latest request, starting at 1. Page 1 clears the list before adding its
     * records, and only page 1 updates the empty label.
     */
    private int current = 1;
    /**
     * True while a page request is out, so the bottom scroll asks for no second one.
     */
    private boolean loading;
    /**
     * Set once a page brings fewer than 20 messages; no later page is asked for then.
     */
    private boolean lastPage;

    /**
     * Backing list passed to the adapter on each setNewData; the positions the adapter's callbacks
     * receive index into it.
     */
    private List<MessageListBean.Records> datas = new ArrayList<>();

    private MessageListAdapter adapter;
    /**
     * Read from the Intent in initView and sent with the list query, the delete request and the
     * mark-all-read request.
     */
    private String messageTypeId;
    /**
     * Optional; only startForResult sets it, and the list query adds it only when it is not empty.
     */
    private String estateId;

    /**
     * The context must be an Activity or the cast throws ClassCastException. No title is passed
     * here, so the header falls back to the default title.
     */
    public static void startForResult(Context context, String messageTypeId, String estateId) {

        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("messageTypeId", messageTypeId);
        intent.putExtra("estateId", estateId);
        ((Activity) context).startActivityForResult(intent, 825);
    }

    @Override
    protected void onDestroy() {
        setResult(825);
        super.onDestroy();

    }

    /**
     * Passes a title for the header but no estate id, so the list query has no estate filter.
     */
    public static void start(Context context, String messageId, String title) {

        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("messageTypeId", messageId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_message_list;
    }

    @Override
    public void initView() {
        messageTypeId = getIntent().getStringExtra("messageTypeId");
        estateId = getIntent().getStringExtra("estateId");
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        String title = getIntent().getStringExtra("title");
        // A missing or empty title extra, as from startForResult, falls back to 消息.
        if (TextUtils.isEmpty(title)) {
            title = "消息";
        }
        titleTextView.setText(title);
        // A tap opens the item's target through PushJumpUtil, then sets its read flag to "1"
        // locally and redraws the list.
        adapter = new MessageListAdapter(context, new MessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                recyclerView.resetScroll();
                PushJumpUtil.getInstance().jumpByTag(context, datas.get(position));
                datas.get(position).setReadFlag("1");
                adapter.setNewData(datas);

            }

            // Sends the message id and parent type id to the delete endpoint. The row is removed
            // from datas in onBeforeResult, not in onResult, and onAfterFailure puts nothing back.
            @Override
            public void onDelete(int position) {
                MessageListBean.Records records = datas.get(position);
                Map<String, Object> map = new HashMap<>();
                map.put("id", records.getId());
                map.put("parentMsgTypeId", messageTypeId);
                RetrofitManager.sendPostRequestJson(Constant.DELETEMESSAGE, map, EmptyResultBean.class, new RetrofitManager.AbstractResultHandler<EmptyResultBean>(context) {

                    @Override
                    public void onResult(EmptyResultBean reponsedata) {
                    }

                    @Override
                    public void onAfterFailure() {
                    }

                    @Override
                    public void onBeforeResult() {
                        datas.remove(position);
                        adapter.setNewData(datas);
                        recyclerView.resetScroll();
                    }
                });

            }
        });
        recyclerView.setAdapter(adapter);
        // Loads the next page once the list can no longer scroll in direction 1, but only while no
        // request is out and the last, short page has not yet arrived.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //1代表上滑，-1代表下滑
                if (!loading && !lastPage && !recyclerView.canScrollVertically(1)) {
                    // current is raised before the request, and initLoad lowers it again on
                    // failure or missing data, so the next scroll to the end asks for the same
                    // page.
                    current = current + 1;
                    initLoad();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
        // Marks every message of this type read on the server. Only a response with code 1 sets
        // the local items' flags to "1" and redraws the list.
        clearAll.setOnClickListener((v) -> {

            Map<String, Object> map = new HashMap<>();
            map.put("parentMsgTypeId", messageTypeId);
            RetrofitManager.sendPostRequestJson(Constant.READMESSAGE, map, EmptyResultBean.class, new RetrofitManager.AbstractResultHandler<EmptyResultBean>(context) {
                @Override
                public void onBeforeResult() {

                }

                @Override
                public void onResult(EmptyResultBean reponsedata) {
                    if (reponsedata != null && reponsedata.getCode() == 1) {
                        for (MessageListBean.Records records : datas) {
                            records.setReadFlag("1");
                        }
                        adapter.setNewData(datas);

                    }
                }

                @Override
                public void onAfterFailure() {
                }
            });
        });

    }

    @Override
    public void initLoad() {
        // loading stays true until onResult or onAfterFailure clears it, which keeps the scroll
        // listener from starting a second request.
        showDialog();
        loading = true;
        // current can reach 0 when page 1 fails or returns no data: 1 - 1 = 0. This resets it so
        // page 0 is never sent.
        if (current < 1) {
            current = 1;
        }
        // Example: messageTypeId "7" and current 2 give
        // "?order=desc&sort=publishTime&id=7&current=2&size=20" after the base URL.
        String url = Constant.QUERYMESSAGELISTBYTYPE + "?order=desc&sort=publishTime&id=" + messageTypeId + "&current=" + current + "&size=20";
        if (!TextUtils.isEmpty(estateId)) {
            url = url + "&estateId=" + estateId;
        }
        RetrofitManager.sendGetRequest(url, MessageListResultBean.class, new RetrofitManager.AbstractResultHandler<MessageListResultBean>(context) {
            @Override
            public void onResult(MessageListResultBean reponsedata) {
                loading = false;
                MessageListBean data = reponsedata.getData();
                // Page 1 replaces the list, so the first load starts from empty; later pages are
                // added to the end.
                if (current == 1) {
                    datas.clear();
                }
                if (data != null) {

                    List<MessageListBean.Records> records = data.getRecords();

                    datas.addAll(records);
                    // A full page of 20 leaves more to fetch. A page of 7 sets lastPage and stops
                    // further loads. If the last page holds exactly 20, one more request follows,
                    // adds nothing and then sets lastPage.
                    lastPage = records.size() < 20;
                    adapter.setNewData(datas);
                    showEmpty(records);
                } else {

                    // No data: the page number is rolled back so that a later scroll asks for the
                    // same page again.
                    current = current - 1;
                    showEmpty(null);
                }
                dissDialog();
            }

            @Override
            public void onAfterFailure() {
                loading = false;
                // Same rollback as for missing data. From page 1 this gives 0, which the next
                // initLoad raises back to 1.
                current = current - 1;
                showEmpty(null);
                dissDialog();
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }

    /**
     * Changes the label only while current is 1. Null or an empty list shows it, and any records
     * hide it. The null check on empty covers a call after unbind has cleared the field.
     */
    private void showEmpty(List<MessageListBean.Records> records) {
        if (current == 1 && empty != null) {
            if (records != null && !records.isEmpty()) {
                empty.setVisibility(View.GONE);
            } else {
                empty.setVisibility(View.VISIBLE);
            }
        }
    }

}
