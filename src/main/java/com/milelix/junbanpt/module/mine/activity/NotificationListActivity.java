/*
 * Shows the messages of one category, whose id arrives as the "msgTypeId" extra and is sent as a
 * query parameter by getUrl. A successful reply refills the list shown by NotificationListAdapter
 * and toggles the empty-result text. It also stores the first record's id under a preference key
 * equal to that record's msgTypeId, then posts an EventBus MessageEvent. Tapping a record with
 * format "3" or "4" opens NoticeWebDetailsActivity with its linkUrl and title.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.timmy.tdialog.TDialog;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.mine.adapter.NotificationListAdapter;
import com.milelix.junbanpt.module.mine.bean.NotificationListBean;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotificationListActivity extends BaseActivity {


    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvResult)
    TextView tvResult;

    private NotificationListAdapter adapter;
    /**
     * Shared by the adapter and the click listener. getUrl replaces its contents in place.
     */
    private List<NotificationListBean.Data.Records> list = new ArrayList<>();
    TDialog tDialog;

    @Override
    public void initView() {
        title.setText("消息");

    }

    @Override
    public void initLoad() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NotificationListAdapter(R.layout.notification_list_item, list);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap is ignored whenever isDoubleClick() reports true.
                if (!isDoubleClick()) {
                    // Formats "3" and "4" take the same action. A record with any other format
                    // opens nothing when tapped.
                    if (list.get(position).getFormat().equals("3")) {
                        startActivity(new Intent(context, NoticeWebDetailsActivity.class).putExtra("url", list.get(position).getLinkUrl()).putExtra("title", list.get(position).getTitle()));
                    } else if (list.get(position).getFormat().equals("4")) {
                        startActivity(new Intent(context, NoticeWebDetailsActivity.class).putExtra("url", list.get(position).getLinkUrl()).putExtra("title", list.get(position).getTitle()));
                    }
                }
            }
        });
        // If the extra is absent, string concatenation puts the text "null" into the query as
        // msgTypeId.
        getUrl(getIntent().getStringExtra("msgTypeId"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_list;
    }

    @OnClick({R.id.rlBack, R.id.right_btn})
    public void onViewClicked(View view) {
        // Only rlBack is handled. A right_btn click falls through the switch with no effect.
        switch (view.getId()) {
            case R.id.rlBack:
                NotificationListActivity.this.finish();
                break;
        }
    }


    /**
     * @Description: 获取该类型的消息列表
     */
    private void getUrl(String msgTypeId) {
        RetrofitManager.sendGetRequest(Constant.QUERYMESSAGEINFOBYTYPE + "?msgTypeId=" + msgTypeId, NotificationListBean.class, new RetrofitManager.AbstractResultHandler<NotificationListBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(NotificationListBean result) {
                if (result.getCode() == 1) {
                    list.clear();
                    // Records come from the data object's records list, replacing whatever was
                    // shown before.
                    list.addAll(result.getData().getRecords());
                    if (list.size() == 0) {
                        tvResult.setVisibility(View.VISIBLE);
                    } else {
                        tvResult.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    // The guard avoids list.get(0) on an empty list. For example, if the first
                    // record has msgTypeId "2" and id "15", key "2" is saved with value "15".
                    if (list.size() != 0) {
                        SpUtils.put(context, list.get(0).getMsgTypeId(), list.get(0).getId());
                    }
                    // This event is posted after every reply with code 1, including one with no
                    // records.
                    EventBus.getDefault().post(new MessageEvent("重新加载系统消息未读数", ""));
                }

            }

            // On failure nothing happens: the list, the preference and the event are all left
            // unchanged.
            @Override
            public void onAfterFailure() {

            }
        });

    }
}
