/*
 * Shows the group's administrators, leaving out the owner, and lets the user remove one or add
 * more. On each resume the activity observes the view model's manager list, and every emission
 * clears and rebuilds the rows. Each member comes from the local contact table when it is there
 * and from the server otherwise. A generation counter drops server replies that belong to an older
 * emission. A failed-lookup counter lets setAdapter tell when every non-owner member is accounted
 * for, and only then does it refresh the list and wire the remove action.
 */
package com.milelix.junbanpt.im.group.manage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.model.GroupInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.bean.PickContactBean;
import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.im.conversation.header.UIUserInfo;
import com.milelix.junbanpt.im.conversation.util.UpdateJunBanUserUtils;
import com.milelix.junbanpt.im.group.GroupViewModel;
import com.milelix.junbanpt.im.group.adapter.GroupMangerListAdapter;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description 群管理员管理
 */
public class GroupManagerListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * Rows backing the adapter. The adapter holds this same list object, so it is only cleared,
     * appended to and removed from in place, never reassigned.
     */
    private List<PickContactBean.DataBean> beans = new ArrayList<>();
    /**
     * Latest emission from the manager LiveData, owner included. Its size minus one is the number
     * of entries setAdapter waits for.
     */
    private List<UIUserInfo> memberGroup = new ArrayList<>();

    private GroupMangerListAdapter mAdapter;
    private DbController dbController;
    /**
     * Kept so that a later load can detach its observer before it subscribes to a new LiveData.
     */
    private LiveData<List<UIUserInfo>> managerLiveData;
    /**
     * Incremented on every emission. A server reply tagged with an older value is discarded, so it
     * cannot add rows to a rebuilt list.
     */
    private int loadGeneration;
    /**
     * Members whose server lookup failed during the current emission. They are counted alongside
     * beans so that setAdapter's completion check can still be met.
     */
    private int failedLookups;

    @Override
    public void initView() {
        tvName.setText("设置群管理员");
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GroupMangerListAdapter(R.layout.rv_item_group_manager, beans);
        rv.setAdapter(mAdapter);
        dbController = DbController.getInstance(this);
        // groupInfo supplies target and owner to every later step, so the activity depends on this
        // extra being present.
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from AddGroupManagerActivity shows any newly added
        // managers.
        loadAndShowGroupMembers(false);
    }

    private void loadAndShowGroupMembers(boolean refresh) {
        // Without removing the previous observer, each resume would add another one, and every
        // emission would rebuild the rows several times.
        if (managerLiveData != null) {
            managerLiveData.removeObservers(this);
        }
        managerLiveData = groupViewModel.getGroupManagerUIUserInfosLiveData(groupInfo.target, refresh);
        managerLiveData.observe(this, uiUserInfos -> {
            // Clearing and notifying here keeps the previous emission's rows off screen while
            // lookups are pending.
            beans.clear();
            mAdapter.notifyDataSetChanged();
            // Invalidates the replies to any getPhone calls made for earlier emissions.
            loadGeneration++;
            failedLookups = 0;
            this.memberGroup = uiUserInfos;
            // The owner is in the list but not shown, hence the minus one. With the owner plus
            // three managers, the label reads 3 of 10.
            tvNum.setText("群管理员（" + (memberGroup.size() - 1) + "/10）");
            for (UIUserInfo uiUserInfo : uiUserInfos) {
                // No row and no lookup are made for the owner.
                if (uiUserInfo.getUserInfo().uid.equals(groupInfo.owner)) {
                    continue;
                }
                // The local contact table is checked first. A miss falls back to an asynchronous
                // server lookup, so server rows are appended after local ones and may arrive in
                // any order.
                ContactBean Bean = com.milelix.junbanpt.module.netphone.db.Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(uiUserInfo.getUserInfo().uid);
                if (Bean == null)
                    getPhone(uiUserInfo.getUserInfo().uid, uiUserInfos);
                else {
                    PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
                    dataBean.setId(Bean.getUserId());
                    dataBean.setAvatarPath(Bean.getAvatarPath());
                    // UpdateJunBanUserUtils picks the display name from the contact's nickname and
                    // name, for this group and member.
                    dataBean.setName(UpdateJunBanUserUtils.setGroupAliaName(Bean.getNickName(), Bean.getName(), groupInfo.target, uiUserInfo.getUserInfo().uid));
                    Log.e("getName", "getName====" + Bean.getName());
                    // Only the first stored phone number is used.
                    dataBean.setPhone(Bean.getPhone().get(0));
                    if (Bean.getUserId().equals(groupInfo.owner)) {
                        dataBean.setShowCate(true);
                    }
                    beans.add(dataBean);
                    // Called after every add, but it acts only once the last expected entry is in.
                    setAdapter();
                }
            }
        });
    }

    /**
     * Fetches one member from the server and appends a row. If the code is not 1, or the request
     * fails, no row is added; the lookup is counted as failed, an error is shown, and setAdapter
     * is checked again.
     */
    private void getPhone(String id, List<UIUserInfo> uiUserInfos) {
        // Records which emission this request belongs to; the value is compared again when the
        // reply arrives.
        final int generation = loadGeneration;
        RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact + id, UserPhoneBean.class, new RetrofitManager.AbstractResultHandler<UserPhoneBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(UserPhoneBean result) {
                // A reply from an earlier emission would mix old members into the rebuilt list.
                if (generation != loadGeneration) {
                    return;
                }
                if (1 == result.getCode()) {
                    PickContactBean.DataBean datas = new PickContactBean.DataBean();
                    datas.setId(result.getData().getId());
                    datas.setPhone(result.getData().getPhone());
                    datas.setAvatarPath(result.getData().getAvatarUrl());
                    if (result.getData().getId().equals(groupInfo.owner)) {
                        datas.setShowCate(true);
                    }
                    // The name is chosen in this order. With no contact record, the member's group
                    // alias is used if it is non-empty, otherwise the server nickname. With a
                    // contact record, its dummy name is used if it is non-empty, otherwise the
                    // nickname. If the id is not found in uiUserInfos, the name stays unset.
                    if (result.getData().getContact() == null) {
                        for (UIUserInfo uiUserInfo : uiUserInfos) {
                            if (uiUserInfo.getUserInfo().uid.equals(result.getData().getId())) {
                                if (!TextUtils.isEmpty(uiUserInfo.getUserInfo().groupAlias)) {
                                    datas.setName(uiUserInfo.getUserInfo().groupAlias);
                                } else {
                                    datas.setName(result.getData().getNickname());
                                }
                                break;
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(result.getData().getContact().getDummyName()))
                            datas.setName(result.getData().getContact().getDummyName());
                        else
                            datas.setName(result.getData().getNickname());
                    }


                    beans.add(datas);
                    setAdapter();

                } else {
                    onLookupFailed();
                }

            }

            @Override
            public void onAfterFailure() {
                // Stale failures are ignored so they do not inflate failedLookups for the current
                // emission.
                if (generation == loadGeneration) {
                    onLookupFailed();
                }
            }
        });
    }

    private void onLookupFailed() {
        // Counting the failure lets setAdapter still finish. For example, with the owner plus
        // three others, two rows and one failure give 2 + 1 = 3, which equals 4 - 1.
        failedLookups++;
        ToastUtils.show(this, "获取成员信息失败");
        setAdapter();
    }


    /**
     * Refreshes and attaches the remove listener once every non-owner member has a row or a failed lookup. With
     * 4 entries including the owner, that happens when the third row is added, whether it came
     * locally or from the server.
     */
    private void setAdapter() {
        if (beans.size() + failedLookups == memberGroup.size() - 1) {
            Log.e("members", "members===" + beans.size());
            mAdapter.notifyDataSetChanged();
            // The listener is replaced on each completed load. It reads beans at click time, so
            // the clicked position matches the rows currently shown.
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.tv_remove) {
                        // Asks the view model to drop this single id from the managers, then
                        // removes the row locally without waiting for a result.
                        groupViewModel.setGroupManager(groupInfo.target, false, Collections.singletonList(beans.get(position).getId()), null, Collections.singletonList(0));
                        beans.remove(position);
                        adapter.notifyDataSetChanged();
                        // After a removal, the count comes from the rows shown rather than from
                        // memberGroup.
                        tvNum.setText("群管理员（" + beans.size() + "/10）");
                        ToastUtils.show(GroupManagerListActivity.this, "移除成功");

                    }
                }
            });
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.acitvity_group_manager_list;
    }

    @Override
    public void initLoad() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields used by initView and the observer, and wires the
        // @OnClick handler.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
                // The owner comes first, then the current manager ids from the view model. The
                // picker receives all of them under unCheckableMemberIds.
                List<String> allUids = new ArrayList<>();
                allUids.add(groupInfo.owner);
                allUids.addAll(groupViewModel.getGroupManagerIds(groupInfo.target));
                Intent intent = new Intent(this, AddGroupManagerActivity.class);
                // The current row count, which excludes the owner, is passed as size.
                intent.putExtra("size", beans.size());
                intent.putExtra("unCheckableMemberIds", (ArrayList<String>) allUids);
                intent.putExtra("groupInfo", groupInfo);
                startActivity(intent);
                break;
        }
    }

    GroupInfo groupInfo;
    private GroupViewModel groupViewModel;

}
