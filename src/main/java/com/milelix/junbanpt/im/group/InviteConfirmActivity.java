/*
 * Shows a confirmation screen for a group invitation and sends the decision to the server.
 * initView reads the picked user ids, the group id, an optional apply id and the inviter id from
 * the launching intent. It then fills the inviter header and adds one grid entry per picked user,
 * taken from the local contact table when present or else from a per-user request through
 * getPhone. Those answers can arrive in any order, so beans and skippedSelf act as shared counters
 * that setAdapter checks after every addition before it builds the grid. The accept and decline
 * buttons both go through sendJoin, which posts the whole picked id list with a result type and
 * closes the screen on success.
 */
package com.milelix.junbanpt.im.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.model.GroupInfo;

import com.bumptech.glide.Glide;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.bean.JoinGroupBean;
import com.milelix.junbanpt.im.bean.PickContactBean;
import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.im.conversation.util.UpdateJunBanUserUtils;
import com.milelix.junbanpt.im.group.adapter.JoinGroupListAdapter;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteConfirmActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv)
    CircleImageView iv;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_invitename)
    TextView tvInvitename;
    private String groupId = "";
    private String operatorId = "";
    private String groupApplyId = "";
    private DbController dbController;
    private GroupInfo groupInfo;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_confirm;
    }

    @Override
    public void initView() {
        // The view model is obtained before any getPhone call because both response branches read
        // group member display names through it.
        groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
        pickBeans = getIntent().getStringArrayListExtra("list");
        groupId = getIntent().getStringExtra("groupId");
        // groupApplyId is replaced only when the intent carries that extra; otherwise sendJoin
        // posts its initial value.
        if (getIntent().hasExtra("groupApplyId")) {
            groupApplyId = getIntent().getStringExtra("groupApplyId");
        }
        operatorId = getIntent().getStringExtra("operatorId");
        dbController = DbController.getInstance(this);
        // The count in the header is the size of the picked id list as passed in, not the number
        // of grid entries.
        tvNum.setText("邀请" + pickBeans.size() + "位联系人加入群聊");
        tvName.setText("群邀请确认");
        // Type "1" asks for the inviter's data, which only fills the header avatar and name and
        // never adds to beans, so it plays no part in the grid count.
        getPhone(operatorId, "1");
        for (String member : pickBeans
        ) {
            // Each picked id is looked up in the local contact table first, and only a miss costs
            // a network request, with type "2".
            ContactBean contact = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(member);
            if (contact == null) {
                getPhone(member, "2");
            } else {
                //自己
                if (contact.getUserId().equals(SpUtils.getString(InviteConfirmActivity.this, "imUserId", ""))) {
                    // The current user's own local entry is counted instead of added, so
                    // setAdapter's total can still reach the picked list size. setAdapter is
                    // called here too because this may be the last outstanding id.
                    skippedSelf++;
                    setAdapter();
                    continue;
                }
                PickContactBean.DataBean bean = new PickContactBean.DataBean();
                bean.setId(contact.getUserId());
                bean.setAvatarPath(contact.getAvatarPath());
                bean.setName(UpdateJunBanUserUtils.setGroupAliaName(contact.getNickName(), contact.getName(), groupId, member));
                Log.e("getName", "getName====" + contact.getName());
                // Only the first stored phone number of the contact is kept for the grid entry.
                bean.setPhone(contact.getPhone().get(0));
                if (contact.getUserId().equals(SpUtils.get(InviteConfirmActivity.this, "imUserId", "") + "")) {
                    bean.setShowCate(true);
                }
                beans.add(bean);
                // Example: the picked ids are the current user, A found locally and B not found.
                // After this loop skippedSelf is 1 and beans holds A, so 2 of 3 are accounted for
                // and the grid waits for B's response.
                setAdapter();
            }
        }

    }
    private GroupViewModel groupViewModel;
    private JoinGroupListAdapter mAdapter;
    /**
     * Fetches one user's profile by appending the id to the IsInMyCIontact path. Type "1" fills
     * the inviter header and any other type builds a grid entry. A response whose code is not 1 is
     * dropped without changing the screen, and both failure hooks are empty.
     */
    private void getPhone(String string, String type) {
        RetrofitManager
                .sendGetRequest(CommonService.IsInMyCIontact + string, UserPhoneBean.class, new RetrofitManager.AbstractResultHandler<UserPhoneBean>(this) {
                    @Override
                    public void onResult(UserPhoneBean json) {
                        if (1 == json.getCode()) {
                            if (type.equals("1")) {
                                // The avatar is loaded into the round header image whichever name
                                // rule applies below.
                                Glide.with(InviteConfirmActivity.this).load(json.getData().getAvatarUrl()).into(iv);
                                //通讯录
                                if (json.getData().getContact() == null) {
                                    //群聊nickName
                                    String groupMemberDisplayName = groupViewModel.getGroupMemberDisplayName(groupId, string);
                                    if (!TextUtils.isEmpty(groupMemberDisplayName)) {
                                        tvInvitename.setText(groupMemberDisplayName);
                                    }
                                    //用户nickName
                                    else {
                                        tvInvitename.setText(json.getData().getNickname());
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(json.getData().getContact().getDummyName())) {
                                        tvInvitename.setText(json.getData().getContact().getDummyName());
                                    } else {
                                        tvInvitename.setText(json.getData().getNickname());
                                    }
                                }
                            } else {
                                PickContactBean.DataBean bean = new PickContactBean.DataBean();
                                bean.setId(json.getData().getId());
                                bean.setPhone(json.getData().getPhone());
                                bean.setAvatarPath(json.getData().getAvatarUrl());
                                // A current user fetched remotely is added with showCate set
                                // rather than skipped, so it still counts through beans.size().
                                if (json.getData().getId().equals(SpUtils.get(InviteConfirmActivity.this, "imUserId", "") + "")) {
                                    bean.setShowCate(true);
                                }
                                if (json.getData().getContact() == null) {
                                    //群聊nickName
                                    String groupMemberDisplayName = groupViewModel.getGroupMemberDisplayName(groupId, string);
                                    if (!TextUtils.isEmpty(groupMemberDisplayName)) {
                                        bean.setName(groupMemberDisplayName);
                                    }
                                    //用户nickName
                                    else {
                                        bean.setName(json.getData().getNickname());
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(json.getData().getContact().getDummyName())) {
                                        bean.setName(json.getData().getContact().getDummyName());
                                    } else {
                                        bean.setName(json.getData().getNickname());
                                    }
                                }
                                beans.add(bean);
                                // setAdapter runs after each remote addition, since any response
                                // may be the one that completes the count.
                                setAdapter();
                            }
                        }
                    }

                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });

    }

    /**
     * Grid entries gathered from both sources. Together with skippedSelf, their count is compared
     * with pickBeans to tell when every picked id has been handled.
     */
    private List<PickContactBean.DataBean> beans = new ArrayList<>();
    private int skippedSelf = 0;

    private void setAdapter() {
        // Builds the grid only once beans holds one entry per picked id other than the current
        // user, whatever order local and
        // remote results arrive in. Example: 3 picked, 2 found locally, 1 fetched: the grid
        // appears only after the response. Five columns per row.
        if (beans.size() + skippedSelf == pickBeans.size()) {
            rv.setLayoutManager(new GridLayoutManager(this, 5));
            mAdapter = new JoinGroupListAdapter(R.layout.conversation_item_member_info, beans);
            rv.setAdapter(mAdapter);
        }
    }

    @Override
    public void initLoad() {

    }

    /**
     * Picked user ids from the intent extra "list". initView replaces this list, and sendJoin
     * posts it unchanged as applyUserIdList.
     */
    private ArrayList<String> pickBeans = new ArrayList<>();

    public InviteConfirmActivity() {
    }

    /**
     * Accept and decline share one handler and differ only in the result type. isDoubleClick
     * guards each against repeated taps, while back just closes the screen without contacting the
     * server.
     */
    @OnClick({R.id.tv_add, R.id.tv_cancle, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                if (!isDoubleClick()) {
                    sendJoin("1");
                }

                break;
            case R.id.tv_cancle:
                if (!isDoubleClick()) {
                    sendJoin("2");
                }

                break;
            case R.id.iv_back:
                finish();
                break;
        }

    }

    private void sendJoin(String type) {
        Map<String, Object> params = new HashMap<>();
        // applyUserIdList carries every picked id, including one skipped from the grid as the
        // current user.
        params.put("applyUserIdList", pickBeans);
        params.put("groupId", groupId);
        params.put("groupApplyId", groupApplyId);
        // resultType is "1" from the accept button and "2" from the decline button.
        params.put("resultType", type);
        RetrofitManager
                .sendPostRequestJson(CommonService.dealApplyJoin, params, JoinGroupBean.class, new RetrofitManager.AbstractResultHandler<JoinGroupBean>(this) {

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onResult(JoinGroupBean joinGroupBean) {
                        // Only code 1 closes the screen. Any other code shows the server message
                        // and keeps the screen open, so the user can press a button again.
                        if (joinGroupBean.getCode() == 1) {
                            finish();
                        } else {
                            ToastUtils.show(InviteConfirmActivity.this, joinGroupBean.getMsg());
                        }
                    }
                });
    }

}
