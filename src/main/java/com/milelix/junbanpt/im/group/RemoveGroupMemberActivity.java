/*
 * Lets the user tick members of a group chat and remove them, or dismiss the whole group when a
 * removal would leave one member or fewer. The group comes from the "groupInfo" intent extra.
 * afterViews observes the group's member list and turns each member except the current user into a
 * row. A row is built at once from the local contact table or after a server lookup, and
 * setAdapter shows the sorted list only when every expected row has arrived. Taps in the full list
 * and in the search results move one shared position counter, which enables the delete button
 * through setTextBg and drives removeMember. Speech recognized through IatUtil is written into the
 * search field, so it filters the list the same way typed text does.
 */
package com.milelix.junbanpt.im.group;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.ModifyGroupInfoType;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;
import cn.wildfirechat.remote.GetGroupMembersCallback;

import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.bean.PickContactBean;
import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.im.conversation.forward.pick.PinyinCommon;
import com.milelix.junbanpt.im.conversation.header.UIUserInfo;
import com.milelix.junbanpt.im.conversation.util.UpdateJunBanUserUtils;
import com.milelix.junbanpt.im.group.adapter.AddGroupAdapter;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.mine.bean.FlieUploadBean;
import com.milelix.junbanpt.module.mine.utils.CompressUtil;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.utils.SideBar;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A group member screen that also serves as the side bar's letter listener, so touching a letter
 * scrolls the member list to that letter's first row.
 */
public class RemoveGroupMemberActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {
    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.tv_select_name)
    TextView tvSelectName;
    @BindView(R.id.rl)
    RelativeLayout rl;
    private GroupViewModel groupViewModel;
    /**
     * The latest member list emitted by the view model; setAdapter compares the row count against
     * its size.
     */
    private List<UIUserInfo> memberGroup = new ArrayList<>();
    /**
     * One row per member other than the current user, sorted once complete; indexes from the full
     * list's click callback point into this list.
     */
    private List<PickContactBean.DataBean> beans = new ArrayList<>();
    private List<PickContactBean.DataBean> members = new ArrayList<>();
    /**
     * Rows of beans whose name or phone contains the current search text; rebuilt on every text
     * change.
     */
    private List<PickContactBean.DataBean> searchBean = new ArrayList<>();
    private AddGroupAdapter mAdapter;
    /**
     * Filled and emptied only by taps in the search results, together with nameBeans.
     */
    private ArrayList<String> pickBeans = new ArrayList<>();
    private List<String> nameBeans = new ArrayList<String>();
    /**
     * Number of rows currently ticked, counted across both lists; zero disables the delete button
     * and makes removeMember refuse to run.
     */
    private int position = 0;
    private StringBuilder stringBuilder = new StringBuilder();

    private DbController dbController;
    private GroupInfo groupInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_group_number;
    }

    @Override
    public void initView() {
        // The title view doubles as the delete button: it starts with the inactive background, and
        // setTextBg switches it once rows are ticked.
        tvName.setText("聊天成员");
        tvMoreTitle.setText("删除");
        tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
        tvMoreTitle.setTextColor(ContextCompat.getColor(this,R.color.white));
        tvMoreTitle.setPadding(40,10,40,10);
        afterViews();
        search();
        setIat();
    }

    /**
     * Result codes returned to the caller: 2 after a successful removal and 3 after a failed one,
     * while dismissal returns the literal 203.
     */
    public static final int RESULT_REMOVE_SUCCESS = 2;
    public static final int RESULT_REMOVE_FAIL = 3;



    protected void afterViews() {
        groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
        // The extra must be present, because every later step dereferences groupInfo.target or
        // groupInfo.owner.
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        loadAndShowGroupMembers(false);
        dbController = DbController.getInstance(this);
        // Non-forced member data for this group; the observer may run again whenever the live data
        // emits.
        groupViewModel.getGroupMemberUIUserInfosLiveData(groupInfo.target, false).observe(this, memberGroup -> {
            // A null or empty emission is ignored, so rows from an earlier emission stay on
            // screen.
            if (memberGroup != null && !memberGroup.isEmpty()) {
                // The field is replaced before rows are built, so setAdapter's count check uses
                // this emission's size; beans is cleared so a new emission rebuilds the rows
                // instead of appending to them.
                this.memberGroup = memberGroup;
                beans.clear();
                for (UIUserInfo member : this.memberGroup) {
                    // Local contact row for this member, or null when the member isn't stored
                    // locally.
                    ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(member.getUserInfo().uid);
                    if (contactBean==null){
                        // Members missing from the local contact table are looked up over the
                        // network, and getPhone adds their row once the response arrives (this
                        // lookup only stores them in the contact table: a row from it too listed
                        // each such member twice).
                        UpdateJunBanUserUtils updateJunBanUserUtils=new UpdateJunBanUserUtils(member.getUserInfo().uid,this,"1",new UpdateJunBanUserUtils.OnJunBanUserAllDataListener() {
                            @Override
                            public void getAllUserData(String userName, String nickName, String imgurl, String phone, String extra, String flag, UserPhoneBean userPhoneBean) {
                            }

                            @Override
                            public void fail() {

                            }
                        });
                        getPhone(member.getUserInfo().uid,memberGroup);
                    }else{
                        // A locally known member gets a row right away, without waiting for the
                        // network.
                        getContactBean(member,contactBean);
                    }

                }
            }
        });


    }

    /**
     * Builds a row from a locally stored contact; info supplies the member uid used to look up the
     * group alias name.
     */
    private void getContactBean(UIUserInfo info,ContactBean me){
        // The current user never gets a row, which is why setAdapter expects one row fewer than
        // there are members.
        if (!me.getUserId().equals(SpUtils.getString(this,"imUserId",""))){
            PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
            dataBean.setId(me.getUserId());
            dataBean.setAvatarPath(me.getAvatarPath());
            dataBean.setJunBanNumber(me.getJunbanNum());
            // The name comes from UpdateJunBanUserUtils.setGroupAliaName, given the contact's
            // nickname and name plus the group and member ids.
            dataBean.setName(UpdateJunBanUserUtils.setGroupAliaName(me.getNickName(),me.getName(),groupInfo.target,info.getUserInfo().uid));

            // Only the first stored number is used; when the list is empty the phone is left
            // unset.
            if (me.getPhone().size()>0){
                dataBean.setPhone(me.getPhone().get(0));
            }
            // When the viewer is not the owner, the owner's row is marked showCate; both click
            // handlers return early for such rows, so it can't be ticked.
            if (!groupInfo.owner.equals(SpUtils.get(this, "imUserId", "") + "") && groupInfo.owner.equals(me.getUserId())) {
                dataBean.setShowCate(true);
            }
            if (me.getUserId().equals(SpUtils.get(this, "imUserId", "") + "")) {
                dataBean.setShowCate(true);
            }
            // Each new row calls setAdapter, which does nothing until the last expected row has
            // been added.
            beans.add(dataBean);
            setAdapter();
        }
    }

    private List<String> mangerIds = new ArrayList<>();

    /**
     * Appends the uids of group managers to mangerIds on every emission.
     */
    private void loadAndShowGroupMembers(boolean force) {
        // Each emission's uids are added without clearing the list first, so a second emission
        // adds the same uids again.
        groupViewModel.getGroupManagerUIUserInfosLiveData(groupInfo.target, force)
                .observe(this, memberGroup -> {
                    for (UIUserInfo info : memberGroup) {
                        mangerIds.add(info.getUserInfo().uid);
                    }
                });

    }
    /**
     * Builds a row from the server record for a member who is not in the local contacts. With a
     * saved contact, the name is its dummy name, falling back to the nickname. Without one, the
     * name is the member's group alias, falling back to the nickname. When the lookup fails or its
     * response code is not 1, the row is built from the member's own info instead.
     */
    private void getPhone(String userId,List<UIUserInfo> memberGroup){
        // The request path is CommonService.IsInMyCIontact with the member's uid appended.
        RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact + userId, UserPhoneBean.class,
                new RetrofitManager.AbstractResultHandler<UserPhoneBean>(this) {
                    @Override
                    public void onResult(UserPhoneBean userPhoneBean) {
                        if (1 == userPhoneBean.getCode()) {
                            // A response naming the current user adds no row, which keeps the
                            // count that setAdapter expects.
                            if (!userPhoneBean.getData().getId().equals(SpUtils.getString(RemoveGroupMemberActivity.this,"imUserId",""))){
                                PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
                                dataBean.setId(userPhoneBean.getData().getId());
                                dataBean.setPhone(userPhoneBean.getData().getPhone());
                                dataBean.setJunBanNumber(userPhoneBean.getData().getJunbanNumber());
                                dataBean.setAvatarPath(userPhoneBean.getData().getAvatarUrl());
                                // Same owner lock as in getContactBean: a non-owner viewer can't
                                // tick the owner.
                                if (!groupInfo.owner.equals(SpUtils.get(RemoveGroupMemberActivity.this,"imUserId","")+"")&& groupInfo.owner.equals(userPhoneBean.getData().getId())){
                                    dataBean.setShowCate(true);
                                }
                                if (userPhoneBean.getData().getContact()==null){
                                    for (UIUserInfo uiUserInfo:memberGroup){
                                        if (uiUserInfo.getUserInfo().uid.equals(userPhoneBean.getData().getId())){
                                            if (!TextUtils.isEmpty(uiUserInfo.getUserInfo().groupAlias)){
                                                String groupAlias=uiUserInfo.getUserInfo().groupAlias;
                                                dataBean.setName(uiUserInfo.getUserInfo().groupAlias);
                                            }else{
                                                dataBean.setName(userPhoneBean.getData().getNickname());
                                            }
                                            break;
                                        }
                                    }
                                }else{
                                    if (!TextUtils.isEmpty(userPhoneBean.getData().getContact().getDummyName())){
                                        dataBean.setName(userPhoneBean.getData().getContact().getDummyName());
                                    }else{
                                        dataBean.setName(userPhoneBean.getData().getNickname());
                                    }
                                }

                                // The row joins beans in arrival order; setAdapter sorts the whole
                                // list once it is complete.
                                beans.add(dataBean);

                                setAdapter();
                            }

                        } else {
                            // A response code other than 1 still yields a row, so setAdapter's
                            // count can be reached.
                            addMemberRow(userId, memberGroup);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // Request failure also falls back to the member's own info; without it one
                        // failed lookup would keep the list from ever showing.
                        addMemberRow(userId, memberGroup);
                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });

    }

    /** The members are removed: says so, hands the caller the ids of every removed member (memberIds) and closes. */
    private void finishRemoved() {
        ToastUtils.show(this, getString(R.string.del_member_success));
        Intent data = new Intent();
        // checkedIds was filled in removeMember before the removal request, so it holds exactly
        // the ids that were sent.
        data.putStringArrayListExtra("memberIds", checkedIds);
        // The result is set before finish() so the caller receives it.
        setResult(RESULT_REMOVE_SUCCESS, data);
        finish();
    }

    /**
     * Builds a row from the member's own user info. It is used when the server lookup gives no
     * usable record.
     */
    private void addMemberRow(String userId, List<UIUserInfo> memberGroup) {
        // The current user is skipped here as well, matching getContactBean and getPhone.
        if (userId.equals(SpUtils.getString(this, "imUserId", ""))) {
            return;
        }
        for (UIUserInfo uiUserInfo : memberGroup) {
            if (uiUserInfo.getUserInfo().uid.equals(userId)) {
                PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
                dataBean.setId(userId);
                // An empty phone rather than null gives the search filter a string to call
                // contains on.
                dataBean.setPhone("");
                dataBean.setAvatarPath(uiUserInfo.getUserInfo().portrait);
                // Group alias first, then display name; for example alias "" and display name
                // "Wang" gives "Wang", and if both are missing the name becomes "".
                String name = !TextUtils.isEmpty(uiUserInfo.getUserInfo().groupAlias) ? uiUserInfo.getUserInfo().groupAlias : uiUserInfo.getUserInfo().displayName;
                dataBean.setName(name == null ? "" : name);
                if (!groupInfo.owner.equals(SpUtils.get(this, "imUserId", "") + "") && groupInfo.owner.equals(userId)) {
                    dataBean.setShowCate(true);
                }
                beans.add(dataBean);
                setAdapter();
                // Only the first member with a matching uid gets a row.
                break;
            }
        }
    }

    /**
     * Shows the member list once every row is in and wires tick toggling on it.
     */
    private void setAdapter() {

        // Example: with 6 members, the current user is excluded, so the list is built when the 5th
        // row arrives and each earlier call returns without effect.
        if (beans.size() == memberGroup.size() - 1) {
            // Sorting uses the PinyinCommon comparator. The sorted order is then written back into
            // the same beans object, so the adapter, the search filter and the click index i all
            // see one order.
            List<PickContactBean.DataBean> list = new ArrayList<>(beans);
            Collections.sort(list, new PinyinCommon());
            beans.clear();
            beans.addAll(list);
            Log.e("members", "members===" + beans.size());

            mAdapter = new AddGroupAdapter(beans, this, false);
            schoolFriendMember.setAdapter(mAdapter);
            mAdapter.setOnItemOtherClick(new AddGroupAdapter.OnItemOtherClick() {
                @Override
                public void setOnItemOtherClick(int i) {
                    // Locked rows ignore taps; any other row flips its aBoolean flag and moves the
                    // shared counter by one.
                    if (!beans.get(i).isShowCate()) {
                        if (!beans.get(i).isaBoolean()) {
                            position = position + 1;
                            beans.get(i).setaBoolean(true);

                        } else {
                            position = position - 1;
                            beans.get(i).setaBoolean(false);
                        }
                        mAdapter.notifyDataSetChanged();
                        // Recomputes the delete button's state from the new count.
                        setTextBg();

                    }


                }
            });
        }

    }

    /**
     * Button state follows the counter: 0 gives the inactive background and disables it, and any
     * positive count activates it.
     */
    private void setTextBg() {
        if (position==0){
            tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
            tvMoreTitle.setEnabled(false);
        }else{
            tvMoreTitle.setBackgroundResource(R.drawable.bg_color_7880e6_15_all);
            tvMoreTitle.setEnabled(true);
        }
    }

    @Override
    public void initLoad() {
        // Registers this activity as the side bar's listener; jumps are handled in
        // onTouchingLetterChanged.
        schoolFriendSidrbar.setOnTouchingLetterChangedListener(this);

    }

    /**
     * Ids sent with the last removal request; they are also returned to the caller under
     * "memberIds".
     */
    ArrayList<String> checkedIds = new ArrayList<>();

    private void removeMember() {
        // Cleared on each attempt, so a retry after failure doesn't carry ids over from the
        // earlier attempt.
        checkedIds.clear();
        if (position > 0) {
            // A modal, non-cancelable progress dialog; each branch of both observers dismisses it
            // when the request answers.
            MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                    .content("删除中...")
                    .progress(true, 100)
                    .cancelable(false)
                    .build();
            materialDialog.show();

            // Ids are gathered from beans, which also carries ticks made in the search results, so
            // both lists' selections are included.
            for (PickContactBean.DataBean bean : beans) {
                if (bean.isaBoolean()) {
                    checkedIds.add(bean.getId());
                }
            }

            //如果删除后，没有人了，就解散群聊
            if (memberGroup.size() - position>1){
                // The null and the single-element list [0] are passed through unchanged to the
                // view model's removeGroupMember.
                groupViewModel.removeGroupMember(groupInfo,checkedIds,null, Collections.singletonList(0)).observe(this, success -> {
                    materialDialog.dismiss();
                    if (success) {
                        // A GenerateGroupPortrait is created with the group id and the locally
                        // cached member list, read without forcing a refresh.
                        new GenerateGroupPortrait(this, groupInfo.target, ChatManager.Instance().getGroupMembers(groupInfo.target, false));
                        // The member count check runs on ChatManager's work handler. When the
                        // local list is empty, members are fetched again with a forced refresh,
                        // and the screen finishes whether that fetch succeeds or fails.
                        ChatManager.Instance().getWorkHandler().post(() -> {

                            if (ChatManager.Instance().getGroupMembers(groupInfo.target, false).size() <= 0) {
                                ChatManager.Instance().getGroupMembers(groupInfo.target, true, new GetGroupMembersCallback() {
                                    @Override
                                    public void onSuccess(List<GroupMember> groupMembers) {
                                        finishRemoved();
                                    }

                                    @Override
                                    public void onFail(int errorCode) {
                                        finishRemoved();
                                    }
                                });
                            } else {
                                finishRemoved();
                            }

                        });
                    } else {
                        Intent intent=new Intent();
                        intent.putStringArrayListExtra("memberIds", checkedIds);
                        // On failure only result code 3 is set and a failure toast shown; the
                        // screen stays open, so the user can change the selection and try again.
                        setResult(RESULT_REMOVE_FAIL);
                        ToastUtils.show(RemoveGroupMemberActivity.this,getString(R.string.del_member_fail));
                    }
                });
            }else{
                // Dismissal passes the same [0] list, with null as its last argument.
                groupViewModel.dismissGroup(groupInfo.target, Collections.singletonList(0), null).observe(this, l -> {
                    materialDialog.dismiss();
                    // A null answer is treated the same as false.
                    if (l != null && l){
                        // Other screens learn of the dismissal through an EventBus MsgEvent with
                        // the key "groupDis".
                        EventBus.getDefault().post(new MsgEvent("groupDis",""));
                        ToastUtils.show(RemoveGroupMemberActivity.this,"解散该群聊");
                        Intent intent=new Intent();
                        intent.putExtra("dismissGroup", "dismissGroup");
                        // Code 203 with the extra "dismissGroup" tells the caller the group no
                        // longer exists.
                        setResult(203, intent);
                        finish();
                    }else{
                        ToastUtils.show(RemoveGroupMemberActivity.this,"解散群聊失败");
                    }


                });
            }
        } else {
            // Reached when nothing is ticked; no request is made.
            ToastUtils.show(RemoveGroupMemberActivity.this,"请选择要删除的成员");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_search_close, R.id.iv_voice,R.id.tv_more_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_close:
                // Clearing the text triggers the TextWatcher, which hides the search results and
                // shows the full list again.
                et.setText("");
                break;
            case R.id.iv_voice:
                // CommonUtil.permissionBefore decides between apply(), which first requests
                // RECORD_AUDIO, and ok(), which starts recognition at once.
                CommonUtil.permissionBefore(this,"1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(android.Manifest.permission.RECORD_AUDIO),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        HideSoftKeyboard.hideSoftKeyboard(RemoveGroupMemberActivity.this,et);
                                        // The popup must exist before recognition starts, because
                                        // the recognizer callbacks set its content and dismiss it.
                                        popWindow = new VoicePopWindow(RemoveGroupMemberActivity.this, R.layout.activity_arround_main2);
                                        iatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // A refusal is handed to CommonUtil.refusePermission with
                                        // the same "1" flag.
                                        CommonUtil.refusePermission(RemoveGroupMemberActivity.this,refusedPermissions,"1");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(RemoveGroupMemberActivity.this,et);
                        popWindow = new VoicePopWindow(RemoveGroupMemberActivity.this, R.layout.activity_arround_main2);
                        iatUtil.starIat();
                    }
                });



                break;
            case R.id.tv_more_title:
                removeMember();
                break;
        }
    }

    private IatUtil iatUtil;

    /**
     * Creates the recognizer wrapper and routes its results to printResult; an error only closes
     * the popup.
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(RemoveGroupMemberActivity.this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onBegin() {
                Log.e("onBegin", "onBegin=====");
            }

            @Override
            public void onError() {
                popWindow.dismiss();
            }
        });

    }

    /**
     * Keyed by each result's "sn" field; insertion order keeps the pieces in arrival order, and a
     * repeated sn replaces its text in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private VoicePopWindow popWindow;

    private void printResult(RecognizerResult results, boolean isLast) {
        // Text of this result piece, extracted by JsonParser from the raw result string.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的 sn 字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString yields "" when "sn" is absent; if the JSON can't be parsed, sn stays null,
            // and LinkedHashMap accepts null as a key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        // The whole text so far is rebuilt from every stored piece on each call, not only the
        // latest.
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));

        }
        if (isLast) {
            // Cleared on the final piece, so the next session starts from nothing; resultBuffer
            // already holds the joined text.
            mIatResults.clear();
        }
        // On the final result, text that is only a full stop, in either the ASCII or the
        // full-width form, is ignored and the popup is closed.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                // The text is shown in the popup for 1000 ms before it is written to the field and
                // the popup closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Writing the field fires the search TextWatcher, so the spoken text
                        // filters the members at once.
                        et.setText(resultBuffer.toString().trim());
                        popWindow.dismiss();
                    }
                }, 1000);
            } else {
                // A final result that is blank after trimming only closes the popup.
                popWindow.dismiss();
            }
        } else if (isLast) {
            popWindow.dismiss();
        }
    }

    /**
     * Filters the rows as the search text changes and handles ticks made in the filtered results.
     */
    private void search() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text restores the full list and refreshes it, so ticks made in the search
                // results show there.
                if (TextUtils.isEmpty(s.toString())) {
                    lv.setVisibility(View.GONE);
                    schoolFriendMember.setVisibility(View.VISIBLE);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    searchBean.clear();
                    for (PickContactBean.DataBean bean : beans) {
                        // A case-sensitive substring test on name or phone; for example "Lin"
                        // matches "Lina" but not "lina".
                        if (bean.getName().contains(s) || bean.getPhone().contains(s)) {
                            // searchBean holds the same row objects as beans, not copies.
                            searchBean.add(bean);
                        }
                    }
                    lv.setVisibility(View.VISIBLE);
                    schoolFriendMember.setVisibility(View.GONE);
                    // A new adapter is built on every change, so the filtered list always starts
                    // from the current rows and their tick flags.
                    AddGroupAdapter addGroupAdapter = new AddGroupAdapter(searchBean, RemoveGroupMemberActivity.this, false);
                    lv.setAdapter(addGroupAdapter);
                    addGroupAdapter.setOnItemOtherClick(new AddGroupAdapter.OnItemOtherClick() {
                        @Override
                        public void setOnItemOtherClick(int i) {
                            // Locked rows ignore taps here too.
                            if (searchBean.get(i).isShowCate()) {
                                return;
                            }
                            String names = "";
                            Log.e("i==", "============" + beans.get(i).getId());
                            if (!searchBean.get(i).isaBoolean()) {
                                // The shared counter moves here as well, so removeMember and
                                // setTextBg count ticks from both lists.
                                position = position + 1;
                                searchBean.get(i).setaBoolean(true);
                                // The full list is kept in step by id: the row in beans with
                                // the same id as the tapped result changes with it.
                                for (PickContactBean.DataBean dataBean : beans) {
                                    if (dataBean.getId().equals(searchBean.get(i).getId())) {
                                        dataBean.setaBoolean(true);
                                    }
                                }

                                // A row with an empty name is listed under its phone instead.
                                if (searchBean.get(i).getName().equals("")) {
                                    nameBeans.add(searchBean.get(i).getPhone());
                                } else {
                                    nameBeans.add(searchBean.get(i).getName());
                                }
                                UserInfo userInfo = new UserInfo();
                                userInfo.displayName = searchBean.get(i).getName();
                                userInfo.portrait = searchBean.get(i).getAvatarPath();
                                userInfo.uid = searchBean.get(i).getUserId();

                                pickBeans.add(searchBean.get(i).getUserId());
                                for (int n = 0; n < nameBeans.size(); n++) {
                                    if (n == nameBeans.size() - 1) {
                                        names = names + nameBeans.get(n);
                                    } else {
                                        names = names + nameBeans.get(n) + ",";

                                    }

                                }

                            } else {
                                // Unticking lowers the same counter and removes the name or phone
                                // entry from nameBeans.
                                position = position - 1;

                                if (beans.get(i).getName().equals("")) {
                                    nameBeans.remove(searchBean.get(i).getPhone());
                                } else {
                                    nameBeans.remove(searchBean.get(i).getName());
                                }

                                for (int m = 0; m < nameBeans.size(); m++) {
                                    if (m == nameBeans.size() - 1) {
                                        names = names + nameBeans.get(m);
                                    } else {
                                        names = names + nameBeans.get(m) + ",";

                                    }
                                }
                                searchBean.get(i).setaBoolean(false);
                                for (PickContactBean.DataBean dataBean : beans) {
                                    if (dataBean.getId().equals(searchBean.get(i).getId())) {
                                        dataBean.setaBoolean(false);
                                    }
                                }
                                UserInfo userInfo = new UserInfo();
                                userInfo.displayName = searchBean.get(i).getName();
                                userInfo.portrait = searchBean.get(i).getAvatarPath();
                                userInfo.uid = searchBean.get(i).getUserId();

                                pickBeans.remove(searchBean.get(i).getUserId());

                            }
                            // The filtered list is refreshed and the button state recomputed after
                            // every toggle.
                            addGroupAdapter.notifyDataSetChanged();
                            setTextBg();
                        }
                    });
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * User entries collected by showGroupMembers and getPhoneOther; getProtick uses them to build
     * the group portrait.
     */
    private List<UserInfo> membersBean = new ArrayList<>();
    /**
     * Builds one UserInfo per group member, from the local contact table when the member is found
     * there and from the server otherwise. Each addition then calls getProtick.
     */
    private void showGroupMembers(List<GroupMember> mGroupMembers) {
        for (GroupMember bean : mGroupMembers) {
            ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(bean.memberId);
            if (contactBean == null) {
                getPhoneOther(bean.memberId, mGroupMembers);
            }else{
                UserInfo userInfo = new UserInfo();
                userInfo.uid = contactBean.getUserId();
                userInfo.portrait = contactBean.getAvatarPath();
                // An empty nickname falls back to the contact's name.
                if (TextUtils.isEmpty(contactBean.getNickName())) {
                    userInfo.name = contactBean.getName();
                } else {
                    userInfo.name = contactBean.getNickName();
                }
                membersBean.add(userInfo);
                getProtick(mGroupMembers);
            }


        }
    }

    private void getProtick(List<GroupMember> mGroupMembers){
        Log.e("bean===", "bean===" + mGroupMembers.size());
        Log.e("bean===", "membersBean===" + membersBean.size());
        // Runs only once membersBean has one entry per group member; with 4 members, the 4th
        // addition triggers it and the earlier calls return without effect.
        if (membersBean.size() == mGroupMembers.size()) {

            // Portrait generation and upload start from ChatManager's work handler.
            ChatManager.Instance().getWorkHandler().post(() -> {
                String groupPortrait = null;
                try {
                    // Any exception leaves groupPortrait null, and then nothing is uploaded.
                    groupPortrait = groupViewModel.generateGroupPortrait(context, membersBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (groupPortrait != null) {
                    Log.e("result", "groupPortrait===" + groupPortrait);

                    // The generated image is compressed and then uploaded alone to
                    // Constant.FILEUPLOAD.
                    File file3 = new File(CompressUtil.compressImage(groupPortrait));
                    List<File> files = new ArrayList<>();
                    files.add(file3);
                    RetrofitManager.postStream(Constant.FILEUPLOAD, files, FlieUploadBean.class,
                            new RetrofitManager.AbstractResultHandler<FlieUploadBean>(this) {
                                @Override
                                public void onResult(FlieUploadBean flieUploadBean) {
                                    // Only code 1 changes the group portrait, using the URL
                                    // returned by the upload.
                                    if (flieUploadBean.getCode() == 1) {
                                        ChatManager.Instance().modifyGroupInfo(groupInfo.target, ModifyGroupInfoType.Modify_Group_Portrait, flieUploadBean.getData().getUrl(), Arrays.asList(0), null, new GeneralCallback() {
                                            @Override
                                            public void onSuccess() {
                                                Intent intent=new Intent();
                                                intent.putStringArrayListExtra("memberIds", checkedIds);
                                                setResult(RESULT_REMOVE_SUCCESS,intent);
                                                ToastUtils.show(RemoveGroupMemberActivity.this, getString(R.string.del_member_success));
                                                finish();
                                            }

                                            @Override
                                            public void onFail(int errorCode) {
                                                // Failing to set the portrait still returns
                                                // RESULT_REMOVE_SUCCESS with the ids and closes the
                                                // screen, only without the toast.
                                                Intent intent=new Intent();
                                                intent.putStringArrayListExtra("memberIds", checkedIds);
                                                setResult(RESULT_REMOVE_SUCCESS,intent);
                                                finish();
                                            }
                                        });
                                    }

                                }

                                @Override
                                public void onAfterFailure() {

                                }

                                @Override
                                public void onBeforeResult() {

                                }
                            });

                }
            });
        }
    }

    /**
     * Server lookup for a member missing locally. On code 1 it adds a UserInfo named by the
     * contact's dummy name, falling back to the nickname.
     */
    private void getPhoneOther(String userId, List<GroupMember> mGroupMembers) {
        RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact + userId, UserPhoneBean.class,
                new RetrofitManager.AbstractResultHandler<UserPhoneBean>(this) {
                    @Override
                    public void onResult(UserPhoneBean userPhoneBean) {
                        // Any other response code adds nothing to membersBean.
                        if (1 == userPhoneBean.getCode()) {
                            UserInfo userInfo=new UserInfo();
                            userInfo.uid=userPhoneBean.getData().getId();
                            userInfo.portrait=userPhoneBean.getData().getAvatarUrl();
                            if (userPhoneBean.getData().getContact()!=null){
                                if (TextUtils.isEmpty(userPhoneBean.getData().getContact().getDummyName())){
                                    userInfo.name=userPhoneBean.getData().getNickname();
                                }else{
                                    userInfo.name=userPhoneBean.getData().getContact().getDummyName();
                                }
                            }else{
                                userInfo.name=userPhoneBean.getData().getNickname();
                            }
                            membersBean.add(userInfo);

                            getProtick(mGroupMembers);
                        }
                    }

                    @Override
                    public void onAfterFailure() {

                    }

                    @Override
                    public void onBeforeResult() {

                    }
                });
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = 0;
        if (mAdapter != null) {
            position = mAdapter.getPositionForSection(s.charAt(0));
        }

        if (position != -1) {
            schoolFriendMember.setSelection(position);
        } else if (s.contains("#")) {
            schoolFriendMember.setSelection(0);// 滑动到第一项
        }
    }


}
