/*
 * Shows a group's members in a five-column grid with text and voice search. initView reads the
 * group from the intent and the caller's own membership. initLoad then observes the member
 * LiveData, and each emission rebuilds membersBean from the local contact table or a per-user
 * fetch, copies it into allBean through setAdapter, and starts a server request that writes member
 * details back into the contact table. The search field's watcher filters allBean into
 * membersBean, and voice recognition fills that same field, so both search paths end in one
 * filter. Group-info updates reload the list, and a "groupDis" event closes the screen.
 */
package com.milelix.junbanpt.im.group;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.bean.GroupInforBean;
import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.im.conversation.adapter.ConversationMemberAdapter;
import com.milelix.junbanpt.im.conversation.header.UserViewModel;
import com.milelix.junbanpt.im.conversation.util.IMPersonDetailUtils;
import com.milelix.junbanpt.im.conversation.util.UpdateJunBanUserUtils;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看群成员界面
 */

public class GroupMemberListActivity extends BaseActivity implements ConversationMemberAdapter.OnMemberClickListener {
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.rv)
    RecyclerView memberReclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl)
    RelativeLayout rl;
    private GroupViewModel groupViewModel;
    private ConversationInfo conversationInfo;
    private GroupInfo groupInfo;
    /**
     * The current user's own membership record; showGroupMembers reads its type to decide
     * sortability, so it must be set before the first member list arrives.
     */
    private GroupMember groupMember;
    private ConversationMemberAdapter conversationMemberAdapter;

    boolean enableRemoveMember = false;
    boolean enableAddMember = false;
    private IatUtil iatUtil;
    private VoicePopWindow popWindow;
    /**
     * Full member list used as the search baseline; setAdapter refills it from membersBean and the
     * text watcher filters from it.
     */
    private List<UserInfo> allBean = new ArrayList<>();
    /**
     * Scratch list holding the matches of the current search before they replace membersBean.
     */
    private List<UserInfo> searchBean = new ArrayList<>();
    /**
     * List handed to the adapter; search replaces its contents and then notifies the adapter
     * rather than creating a new list.
     */
    private List<UserInfo> membersBean = new ArrayList<>();
    /**
     * Recognition segments keyed by their sn field; LinkedHashMap keeps arrival order, so joining
     * the values rebuilds the utterance.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Relies on initView having set groupInfo and iatUtil, since the member load dereferences
     * groupInfo.target at once. The loading dialog shown here is closed when fetchMemberDetails
     * succeeds or fails, or in onDestroy.
     */
    @Override
    public void initLoad() {
        et.setHint("搜索");
        groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
        Conversation conversation = getIntent().getParcelableExtra("conversationInfo");
        // Resolves the passed Conversation to the full ConversationInfo that the adapter is built
        // with.
        conversationInfo = ChatManager.Instance().getConversation(conversation);
        showDialog();
        loadAndShowGroupMembers(false);

        setEditUtil();
        observerGroupInfoUpdate();
    }

    /**
     * Every emission of this LiveData, later ones included, runs showGroupMembers, which rebuilds
     * the list and adapter from scratch; refresh is passed to the view model unchanged.
     */
    private void loadAndShowGroupMembers(boolean refresh) {
        groupViewModel.getGroupMembersLiveData(groupInfo.target, refresh)
                .observe(this, groupMembers -> showGroupMembers(groupMembers));
    }

    private void setEditUtil() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("CharSequence", "CharSequence====" + s);
                // The clear icon follows the trimmed text, while filtering below uses the
                // untrimmed text: a single space hides the icon but still filters names by " ".
                if (et.getText().toString().trim().equals("")) {
                    ivSearchClose.setVisibility(View.GONE);
                } else {
                    ivSearchClose.setVisibility(View.VISIBLE);
                }

                // Filtering is a case-sensitive substring match of each name against the whole
                // input, e.g. "an" matches "Dan" but not "DAN".
                if (!TextUtils.isEmpty(s.toString())) {
                    searchBean.clear();
                    for (UserInfo bean : allBean) {
                        if (bean.name.contains(s)) {
                            Log.e("s", "s====" + s);
                            searchBean.add(bean);
                        }

                    }
                    // With no match the previous list stays on screen unchanged and only a toast
                    // appears.
                    if (searchBean.size() == 0) {
                        ToastUtils.show(GroupMemberListActivity.this, "未搜索到该用户");
                    } else {
                        membersBean.clear();
                        membersBean.addAll(searchBean);
                        if (conversationMemberAdapter != null) {
                            conversationMemberAdapter.notifyDataSetChanged();//搜索时刷新页面
                        }

                    }
                } else {
                    // Empty input restores the full list; this is also how the close icon and a
                    // group-info update reset the search.
                    membersBean.clear();

                    membersBean.addAll(allBean);
                    Log.e("beanList", "allBean====" + allBean.size() + "beanList====" + membersBean.size());
                    if (conversationMemberAdapter != null) {
                        conversationMemberAdapter.notifyDataSetChanged();//搜索时刷新页面
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Returning false leaves every key event to the field's default handling.
        et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void showGroupMembers(List<GroupMember> groupMembers) {
        // A null or empty emission leaves the previous list and adapter in place.
        if (groupMembers == null || groupMembers.isEmpty()) {
            return;
        }
        String myUid = ChatManager.Instance().getUserId();
        // Managing requires a group whose joinType is not 2 plus a non-Normal role or ownership;
        // e.g. a Manager in a joinType 0 group gets true, a Normal non-owner gets false.
        boolean manageable = (groupInfo.joinType != 2) && (groupMember.type != GroupMember.GroupMemberType.Normal || myUid.equals(groupInfo.owner));
        boolean sortAble;
        // For joinType 2 only an Owner or Manager may sort, whatever manageable says; otherwise
        // sortability equals manageable.
        if (groupInfo.joinType == 2) {
            sortAble = groupMember.type == GroupMember.GroupMemberType.Owner || groupMember.type == GroupMember.GroupMemberType.Manager;
        } else {
            sortAble = manageable;
        }
        // The count in the title comes from groupInfo.memberCount as passed in the intent, not
        // from the list size.
        tvName.setText("聊天成员" + " (" + groupInfo.memberCount + ")");
        // A fresh adapter is built on every emission; setAdapter attaches it once the first member
        // entry is ready.
        conversationMemberAdapter = new ConversationMemberAdapter(conversationInfo, true, sortAble);

        List<String> members = new ArrayList<>();
        for (GroupMember groupMember : groupMembers) {
            members.add(groupMember.memberId);
        }

        // users is read by the same index as groupMembers, so it must hold one entry per member in
        // the same order.
        List<UserInfo> users = UserViewModel.getUsers(members, groupInfo.target);
        membersBean.clear();
        for (int i = 0; i < groupMembers.size(); i++) {
            // A member found in the local contact table is added at once; otherwise its details
            // are fetched and the entry is added in the callback, so the list order can differ
            // from the group order.
            ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(users.get(i).uid);
            if (contactBean == null) {
                int finalI = i;
                new UpdateJunBanUserUtils(users.get(i).uid, GroupMemberListActivity.this, "1", new UpdateJunBanUserUtils.OnJunBanUserAllDataListener() {
                    @Override
                    public void getAllUserData(String returnAliaName, String employee_id, String avatarPath, String name, String userName, String userId, UserPhoneBean userPhoneBean) {
                        UserInfo bean = new UserInfo();
                        bean.uid = users.get(finalI).uid;
                        bean.portrait = avatarPath;
                        bean.name = UpdateJunBanUserUtils.setGroupAliaName(returnAliaName, employee_id, groupInfo.target, users.get(finalI).uid);
                        // An entry is skipped only when UserInfo's equals matches one already in
                        // the list.
                        if (!membersBean.contains(bean)) {
                            membersBean.add(bean);
                        }
                        // setAdapter runs after each added member, recopying allBean and
                        // reattaching the adapter, so the grid grows as entries arrive.
                        setAdapter(users);
                    }

                    @Override
                    public void fail() {
                        // On failure the member still appears, with its uid as name and no
                        // portrait.
                        UserInfo bean = new UserInfo();
                        bean.uid = users.get(finalI).uid;
                        bean.portrait = "";
                        bean.name = users.get(finalI).uid;
                        if (!membersBean.contains(bean)) {
                            membersBean.add(bean);
                        }
                        setAdapter(users);
                    }
                });
            } else {
                UserInfo bean = new UserInfo();
                bean.uid = contactBean.getUserId();
                bean.portrait = contactBean.getAvatarPath();
                bean.name = UpdateJunBanUserUtils.setGroupAliaName(contactBean.getNickName(), contactBean.getName(), groupInfo.target, contactBean.getUserId());
                if (!membersBean.contains(bean)) {
                    membersBean.add(bean);
                }
                setAdapter(users);
            }
        }
        // Runs on every emission, so each reload issues a new server request and new contact-table
        // writes.
        fetchMemberDetails(members);
        // The listener is set after setAdapter has attached this same adapter; member taps and
        // add/remove taps come back to the On*Click methods below.
        conversationMemberAdapter.setOnMemberClickListener(this);
    }

    private void fetchMemberDetails(List<String> members) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userIdList", members);
        String idList = "";
        // Each id is prepended, so members [a, b, c] give "c,b,a," with a trailing comma, appended
        // straight to the request path.
        for (String id : members) {
            idList = id + "," + idList;
        }
        RetrofitManager.sendGetRequest(CommonService.GetListWithContact+idList, GroupInforBean.class, new RetrofitManager.AbstractResultHandler<GroupInforBean>(GroupMemberListActivity.this) {
            @Override
            public void onResult(GroupInforBean groupInforBean) {
                // Writes each returned user into the local contact table: unknown users are saved,
                // known ones updated, and later loads read them back through getContactByUserId.
                for (int i = 0; i < groupInforBean.getData().size(); i++) {
                    UserInfo bean2 = new UserInfo();
                    bean2.uid=groupInforBean.getData().get(i).getId();
                    bean2.portrait=groupInforBean.getData().get(i).getAvatarUrl();
                    ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(groupInforBean.getData().get(i).getId());
                    String nickName;
                    if (contactBean != null) {
                        bean2.name =UpdateJunBanUserUtils.setGroupAliaName(contactBean.getNickName(), groupInforBean.getData().get(i).getNickname(), groupInfo.target, groupInforBean.getData().get(i).getId());
                        // A known contact keeps its local nickname, which is passed on to the
                        // update below.
                        nickName=contactBean.getNickName();
                    } else {
                        bean2.name =groupInforBean.getData().get(i).getNickname();
                        nickName=groupInforBean.getData().get(i).getNickname();
                    }

                    List<String> phoneNum=new ArrayList<>();
                    phoneNum.add(groupInforBean.getData().get(i).getPhone());
                    if (contactBean == null) {
                        // New rows get the id "tsqkj" followed by the user id; the plain user id
                        // is stored separately through setUserId.
                        String id="tsqkj"+ groupInforBean.getData().get(i).getId();
                        ContactBean bean = new ContactBean();
                        bean.setId(id);
                        bean.setName(groupInforBean.getData().get(i).getNickname());
                        bean.setPhone(phoneNum);
                        bean.setAvatarPath(groupInforBean.getData().get(i).getAvatarUrl());
                        bean.setJunbanNum(groupInforBean.getData().get(i).getJunbanNumber());
                        bean.setSex(groupInforBean.getData().get(i).getSex() + "");
                        bean.setUserId(groupInforBean.getData().get(i).getId());
                        bean.setAppNameCode(groupInforBean.getData().get(i).getAppNameCode());
                        bean.setAddType("");
                        bean.setNickName(nickName);
                        bean.setCompanyName("");
                        bean.setEmployeeId("");
                        Model.getInstance().getDbManager().getContactTableListDao().saveImContact(bean);

                    } else {
                        Model.getInstance().getDbManager().getContactTableListDao().updateIMContacts("", groupInforBean.getData().get(i).getNickname(), groupInforBean.getData().get(i).getJunbanNumber(),
                                groupInforBean.getData().get(i).getAppNameCode(), "", groupInforBean.getData().get(i).getAvatarUrl(), groupInforBean.getData().get(i).getSex() + "", "",nickName,"");
                    }
                }
                // Closes the loading dialog opened in initLoad.
                dissDialog();
            }

            @Override
            public void onAfterFailure() {
                // The dialog is closed on failure as well as on success.
                dissDialog();
                for (int i = 0; i < members.size(); i++) {
                    ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(members.get(i));
                    UserInfo bean = new UserInfo();
                    if (contactBean == null) {
                        bean.uid = members.get(i);
                        bean.portrait = "";
                        bean.name = members.get(i);
                    } else {
                        bean.uid = members.get(i);
                        bean.portrait = contactBean.getAvatarPath();
                        bean.name = UpdateJunBanUserUtils.setGroupAliaName(contactBean.getNickName(), contactBean.getName(), groupInfo.target, members.get(i));
                    }
                }
            }

            @Override
            public void onBeforeResult() {

            }
        });

    }

    private void observerGroupInfoUpdate() {
        groupViewModel.groupInfoUpdateLiveData().observe(this, groupInfos -> {
            // Clearing the search first restores the full list through the text watcher, before
            // any reload.
            et.setText("");
            for (GroupInfo info : groupInfos) {
                // Only an update for this screen's group triggers a reload; the break stops at the
                // first match.
                if (info.target.equals(groupInfo.target)) {
                    loadAndShowGroupMembers(false);
                    break;
                }
            }
        });
    }

    /**
     * Called after each member entry is added: copies membersBean into allBean as the new search
     * baseline and hands membersBean to the adapter, skipping attachment while no adapter exists.
     */
    private void setAdapter(List<UserInfo> userEntities) {
        Log.e("bean===","bean==="+userEntities.size()+"========"+membersBean.size());
        allBean.clear();
        allBean.addAll(membersBean);
        if (conversationMemberAdapter != null) {
            conversationMemberAdapter.setMembers(membersBean);
            memberReclerView.setAdapter(conversationMemberAdapter);
        }
        // A new five-column grid layout manager is created and set on every call.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        memberReclerView.setLayoutManager(layoutManager);
        memberReclerView.setNestedScrollingEnabled(false);
        memberReclerView.setHasFixedSize(true);
        memberReclerView.setFocusable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog still showing when the activity ends.
        dissDialog();
    }

    @Override
    public void initView() {
        // groupInfo and groupMember are read here and later dereferenced without checks by the
        // member load and showGroupMembers.
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        if (groupInfo != null) {
            groupMember = ChatManager.Instance().getGroupMember(groupInfo.target, ChatManager.Instance().getUserId());
        }
        // Prepares the recognizer here so iatUtil exists before the voice icon can start it.
        setIat();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_groupmember_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_search_close, R.id.iv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_close:
                // Clearing the field fires the text watcher, which restores the full list.
                et.setText("");
                break;
            case R.id.iv_voice:
                // 悬浮窗
                //申请模块权限
                CommonUtil.permissionBefore(GroupMemberListActivity.this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        // In this path RECORD_AUDIO is requested; recognition starts only when it
                        // is granted, and a refusal is handed to CommonUtil.refusePermission.
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                //成功
                                CommonUtil.dissmissDialog();
                                HideSoftKeyboard.hideSoftKeyboard(GroupMemberListActivity.this, et);
                                // The popup must exist before recognition starts, because the
                                // recognizer callbacks fill or dismiss it; clearing mIatResults
                                // keeps segments of an earlier session out of the new result.
                                popWindow = new VoicePopWindow(GroupMemberListActivity.this, R.layout.activity_arround_main2);
                                mIatResults.clear();
                                iatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                //失败
                                CommonUtil.refusePermission(GroupMemberListActivity.this, refusedPermissions, "1");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(GroupMemberListActivity.this, et);
                        popWindow = new VoicePopWindow(GroupMemberListActivity.this, R.layout.activity_arround_main2);
                        mIatResults.clear();
                        iatUtil.starIat();
                    }
                });


                break;
        }
    }

    @Override
    public void onUserMemberClick(UserInfo user) {
        // Taps that isDoubleClick reports as repeats are ignored.
        if (!isDoubleClick()) {
            IMPersonDetailUtils.startActivity(this, user.uid);
        }
    }

    @Override
    public void onAddMemberClick() {
        if (!isDoubleClick()) {
            Intent intent = new Intent(this, AddGroupMemberActivity.class);
            // Only the group id string goes under "groupInfo" here, while the remove screen
            // receives the whole GroupInfo under the same key.
            intent.putExtra("groupInfo", groupInfo.target);
            startActivity(intent);
        }
    }

    @Override
    public void onRemoveMemberClick() {
        if (isDoubleClick() || groupInfo == null) {
            return;
        }
        Intent intent = new Intent(this, RemoveGroupMemberActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        startActivity(intent);
    }

    //设置语音识别
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult recognizerResult, boolean isLast) {
                printResult(recognizerResult, isLast);
            }

            @Override
            public void onBegin() {
                Log.e("onBegin", "onBegin=====");

            }

            @Override
            public void onError() {
                // A recognition error only closes the popup opened by the voice click.
                popWindow.dismiss();
            }
        });

    }

    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            // If the result is not valid JSON, sn stays null and the text is stored under a null
            // key, which LinkedHashMap accepts.
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A repeated sn replaces its earlier text while keeping its original position.
        mIatResults.put(sn, text);

        // Joining values in insertion order rebuilds the utterance, e.g. sn 1 → "ab" and sn 2 →
        // "c" give "abc".
        final StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }
        // A final result made up only of "." or "。" does not fill the field; it just closes the
        // popup.
        if (isLast && !(resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。"))) {
            // Only the final result acts: the text is shown in the popup, then after 1000 ms
            // copied into the search field, which runs the member filter, and the popup closes; a
            // blank result just closes it.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                // Handler() posts to the looper of the thread running this callback.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        et.setText(resultBuffer.toString().trim());
                        et.clearFocus();
                        popWindow.dismiss();
                    }
                }, 1000);
            } else {
                popWindow.dismiss();
            }
        } else if (isLast) {
            popWindow.dismiss();
        }

    }
    /**
     * Runs on the main thread for each delivered MsgEvent; only the "groupDis" type closes this
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MsgEvent event) {
        if (event.getType().equals("groupDis")){
            finish();
        }

    }
}
