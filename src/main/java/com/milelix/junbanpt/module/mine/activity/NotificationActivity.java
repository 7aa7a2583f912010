/*
 * Lists message categories fetched from the server. Tapping one opens NotificationListActivity
 * with that category's id as the "msgTypeId" extra. The list field is handed to
 * NotificationAdapter once in initLoad; getData later refills that same list in place, calls
 * notifyDataSetChanged, and shows tvResult when the reply is empty. The right button opens a
 * confirmation dialog, and both of its buttons only dismiss it.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.mine.adapter.NotificationAdapter;
import com.milelix.junbanpt.module.mine.bean.NotificationBean;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends BaseActivity {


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

    private NotificationAdapter adapter;
    /**
     * Shared by the adapter and the item-click listener. getData replaces its contents in place
     * and never reassigns the field, so click positions index what was last loaded.
     */
    private List<NotificationBean.Data> list = new ArrayList<>();
    /**
     * Kept as a field so the dialog's button listeners, which are built before create() returns,
     * can reach the dialog when they are clicked later.
     */
    TDialog tDialog;

    @Override
    public void initView() {
        title.setText("消息");
        rightBtn.setText("清除未读");
    }

    @Override
    public void initLoad() {
        // A vertical layout manager that is not reversed.
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new NotificationAdapter(R.layout.notification_item, list);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list the adapter shows, so the tapped category's id is
                // the one forwarded as msgTypeId.
                startActivity(new Intent(context, NotificationListActivity.class).putExtra("msgTypeId", list.get(position).getId()));
            }
        });
        // The request is issued after the adapter is attached, so notifyDataSetChanged in the
        // result has an adapter to refresh.
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }


    @OnClick({R.id.rlBack, R.id.right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                NotificationActivity.this.finish();
                break;
            case R.id.right_btn:
                // Builds a centred dialog at 80% of screen width with the background dimmed to
                // 0.6. setCancelOutside(false) means taps outside do not close it, so only its
                // buttons do.
                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(NotificationActivity.this, 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.setText(R.id.tvMsg, "确定要清除消息里的所有未读吗？");
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                    }
                                });
                                // btnOk only dismisses the dialog, just like btnCancel.
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();
                break;
        }
    }

    /**
     * @Description: 获取数据
     */
    private void getData() {
        RetrofitManager.sendGetRequest(Constant.QUERYMESSAGELIST, NotificationBean.class, new RetrofitManager.AbstractResultHandler<NotificationBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(NotificationBean result) {
                // A code other than 1 keeps the previous list and the empty-view state.
                if (result.getCode() == 1) {
                    list.clear();
                    list.addAll(result.getData());
                    // The empty-result text shows when the reply has zero categories and hides
                    // otherwise, before the adapter is refreshed.
                    if (list.size() == 0) {
                        tvResult.setVisibility(View.VISIBLE);
                    } else {
                        tvResult.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            // On failure nothing changes, so the list keeps its earlier contents.
            @Override
            public void onAfterFailure() {

            }
        });
    }
}
