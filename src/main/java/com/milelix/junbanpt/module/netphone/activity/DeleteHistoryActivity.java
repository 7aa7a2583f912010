/*
 * Shows the stored contacts in a list for batch deletion. initLoad reads every row through the
 * contact table DAO, passes the list through NoContactDetailsActivity.invertOrderList and hands it
 * to a DeleteHistoryAdapter. The two right-hand buttons toggle select-all and delete. Row
 * selection changes arrive as MessageDeleteHistory events on the main thread; they update that
 * row's flag, the delete button colour and the select-all label. After a delete the list is
 * reloaded from the database and a "phoneDelete" MessageEvent is posted.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.netphone.adapter.DeleteHistoryAdapter;
import com.milelix.junbanpt.module.netphone.adapter.MessageDeleteHistory;
import com.milelix.junbanpt.module.netphone.bean.UserInfo;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeleteHistoryActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn1)
    TextView rightBtn1;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;

    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;


    private DeleteHistoryAdapter mAdapter;
    /**
     * Holds the database rows and is the same list given to the adapter; each row's aBoolean flag
     * marks it as chosen.
     */
    private List<UserInfo> callListBeanList = new ArrayList<>();
    /**
     * type and types are always set as opposites. type true means the next right_btn1 click
     * selects all, and types true means select-all is active, so a delete removes every row.
     */
    private boolean type = true;
    private boolean types = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_delete_history;
    }

    @Override
    public void initView() {
        title.setText("批量删除");
        rightBtn1.setText("全选");
        rightBtn.setText("删除");
        // gray11 marks the delete button as idle; onEvent switches it to ff3333 once at least one
        // row is chosen.
        rightBtn.setTextColor(getResources().getColor(R.color.gray11));
    }

    @Override
    public void initLoad() {
        callListBeanList = Model.getInstance().getDbManager().getContactTableDao().getAllContact();

        if (callListBeanList.size() == 0) {
            tvResult.setVisibility(View.VISIBLE);
        } else {
            tvResult.setVisibility(View.GONE);
        }

        NoContactDetailsActivity.invertOrderList(callListBeanList);

        mAdapter = new DeleteHistoryAdapter(callListBeanList, context);
        schoolFriendMember.setAdapter(mAdapter);
    }

    @OnClick({R.id.rlBack, R.id.right_btn, R.id.right_btn1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn1:
                // With no rows there is nothing to toggle, so the click is ignored and the label
                // stays as it was.
                if (callListBeanList.size() == 0) {
                    return;
                }
                if (type) {
                    type = false;
                    types = true;
                    rightBtn1.setText("取消全选");
                    // The adapter gets flag "1" on the select-all path and "0" on the cancel path.
                    mAdapter.RefreshChoose(callListBeanList, "1");
                } else {
                    type = true;
                    types = false;
                    rightBtn1.setText("全选");
                    mAdapter.RefreshChoose(callListBeanList, "0");
                }
                break;
            case R.id.right_btn:
                // In select-all mode every row is deleted without reading its flag; otherwise only
                // rows whose aBoolean is true are deleted, each by its COL_ID.
                if (types) {
                    for (int i = 0; i < callListBeanList.size(); i++) {
                        Model.getInstance().getDbManager().getContactTableDao().deleteContactByHxId(callListBeanList.get(i).getCOL_ID());
                    }
                } else {
                    for (int i = 0; i < callListBeanList.size(); i++) {
                        if (callListBeanList.get(i).isaBoolean()) {
                            Model.getInstance().getDbManager().getContactTableDao().deleteContactByHxId(callListBeanList.get(i).getCOL_ID());
                        }
                    }
                }
                // Refills the same list instance from the database rather than pruning it in
                // memory, then rebuilds the adapter; the delete button returns to gray in both
                // branches.
                callListBeanList.clear();
                callListBeanList.addAll(Model.getInstance().getDbManager().getContactTableDao().getAllContact());
                // An emptied table shows tvResult and resets the select-all label and flags; a
                // non-empty one keeps the current select-all state.
                if (callListBeanList.size() == 0) {
                    tvResult.setVisibility(View.VISIBLE);
                    rightBtn1.setText("全选");
                    rightBtn.setTextColor(getResources().getColor(R.color.gray11));
                    type = true;
                    types = false;
                } else {
                    tvResult.setVisibility(View.GONE);
                    rightBtn.setTextColor(getResources().getColor(R.color.gray11));
                }
                NoContactDetailsActivity.invertOrderList(callListBeanList);
                mAdapter = new DeleteHistoryAdapter(callListBeanList, context);
                schoolFriendMember.setAdapter(mAdapter);
                // Tells other screens that contacts were removed.
                EventBus.getDefault().post(new MessageEvent("phoneDelete", ""));
                break;
        }
    }

    /**
     * Counter used by onEvent: it holds the number of chosen rows and is reset to 0 before each
     * run ends.
     */
    int i = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageDeleteHistory event) {
        if (event.getType().equals("通话记录批量删除")) {
            // event.getI() is used as the row index, so it must be within the current list.
            callListBeanList.get(event.getI()).setaBoolean(event.isaBoolean());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The loop's local i shadows the field only inside the loop; the count goes
                    // into the activity's field i, which the lines after the loop read. For
                    // example, two chosen rows leave i at 2, turn the delete button red and reset
                    // i to 0.
                    for (int i = 0; i < callListBeanList.size(); i++) {
                        if (callListBeanList.get(i).isaBoolean()) {
                            DeleteHistoryActivity.this.i++;
                        }
                    }
                    LogUtils.e("========", i + "");
                    if (i == 0) {
                        i = 0;
                        rightBtn.setTextColor(getResources().getColor(R.color.gray11));
                    } else {
                        i = 0;
                        rightBtn.setTextColor(getResources().getColor(R.color.ff3333));
                    }
                }
            });
        }

        // When a row is turned on, select-all state is entered only if every row is now chosen,
        // returning at the first unchosen row; turning any row off goes back to the plain
        // select-all label.
        if (event.getType().equals("通话记录取消选中")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (event.isaBoolean()) {
                        for (int i = 0; i < callListBeanList.size(); i++) {
                            if (!callListBeanList.get(i).isaBoolean()) {
                                return;
                            }
                        }
                        type = false;
                        types = true;
                        rightBtn1.setText("取消全选");
                    } else {
                        rightBtn1.setText("全选");
                        type = true;
                        types = false;
                    }
                }
            });
        }
    }
}
