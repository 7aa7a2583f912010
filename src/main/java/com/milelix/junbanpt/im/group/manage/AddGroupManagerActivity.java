/*
 * Lets the user pick members of a group to make them group managers. afterViews observes the
 * group's member list, turns each member into a row from the local contact table or, on a miss,
 * from a network lookup, and setAdapter shows the sorted list only once every member except the
 * current user is resolved or has failed. Picks are flags on the shared rows in beans, counted by
 * position against a cap of 10 minus the "size" intent extra. A search box, which voice input can
 * also fill, switches to a filtered list of the same rows. The confirm button sends the flagged
 * ids to GroupViewModel.setGroupManager.
 */
package com.milelix.junbanpt.im.group.manage;

import android.Manifest;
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
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;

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
import com.milelix.junbanpt.im.group.GroupViewModel;
import com.milelix.junbanpt.im.group.adapter.AddGroupAdapter;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.utils.SideBar;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加群管理员
 */
public class AddGroupManagerActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {

    public static final int RESULT_REMOVE_SUCCESS = 2;
    public static final int RESULT_REMOVE_FAIL = 3;
    private GroupViewModel groupViewModel;
    private GroupInfo groupInfo;
    /**
     * Latest member list from the LiveData. Its identity also marks the current load: getPhone
     * callbacks compare against it, so answers for an older list are dropped.
     */
    private List<UIUserInfo> memberGroup = new ArrayList<>();
    /**
     * Rows for the current member list, never including the current user. setAdapter sorts them in
     * place, and the selection flags that addMember reads are kept on these objects.
     */
    private List<PickContactBean.DataBean> beans = new ArrayList<>();
    /**
     * Count of network lookups for the current member list that failed or returned a code other
     * than 1. setAdapter subtracts it from the row count it waits for.
     */
    private int failedLookups = 0;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    private List<PickContactBean.DataBean> members = new ArrayList<>();
    /**
     * Filtered rows for the search list. It holds the same DataBean objects found in beans, not
     * copies, and is rebuilt on every text change.
     */
    private List<PickContactBean.DataBean> searchBean = new ArrayList<>();
    private AddGroupAdapter mAdapter;
    /**
     * Ids from the "unCheckableMemberIds" extra. It may be null, so each use checks for null
     * first. Matching rows get showCate and ignore clicks.
     */
    private List<String> checkableMemberIds = new ArrayList<>();
    /**
     * Kept only by the search click path: user ids added on pick and removed on unpick.
     */
    private ArrayList<String> pickBeans = new ArrayList<>();
    /**
     * Display names of picks made in search mode, with the phone number used when the name is an
     * empty string.
     */
    private List<String> nameBeans = new ArrayList<>();
    /**
     * Number of rows currently flagged, shared by the full list and the search list. It sets both
     * the pick limit and whether the confirm button is enabled.
     */
    private int position = 0;
    private StringBuilder stringBuilder = new StringBuilder();
    /**
     * Rebuilt from the flags in beans each time addMember runs.
     */
    ArrayList<String> checkedIds = new ArrayList<>();
    @BindView(R.id.tv_select_name)
    TextView tvSelectName;
    @BindView(R.id.tv_num)
    TextView tvNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initLoad() {

    }

    /**
     * Wires the side bar, reads the intent extras and starts observing the group's members. Each
     * emission of the observer starts a fresh build of beans.
     */
    protected void afterViews() {
        schoolFriendSidrbar.setOnTouchingLetterChangedListener(this);
        // May be null when the extra is absent. Every later use checks for that.
        checkableMemberIds = getIntent().getStringArrayListExtra("unCheckableMemberIds");
        groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        dbController = DbController.getInstance(this);
        // 获取数据库联系人信息
        groupViewModel.getGroupMemberUIUserInfosLiveData(groupInfo.target, false).observe(this, memberGroup -> {
            // A null or empty emission leaves the previous list and rows untouched.
            if (memberGroup == null || memberGroup.isEmpty()) {
                return;
            }
            this.memberGroup = memberGroup;
            beans.clear();
            failedLookups = 0;
            for (UIUserInfo memberInfo : this.memberGroup) {
                // Local lookup by user id. A hit builds the row here at once, while a miss hands
                // the member to getPhone, which adds the row later.
                ContactBean bean = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(memberInfo.getUserInfo().uid);
                if (bean == null) {
                    //数据库未存储成员信息，需要查询联网查询
                    getPhone(memberInfo.getUserInfo().uid, memberGroup);
                    continue;
                }
                // Skips the current user, which is why setAdapter waits for one row fewer than the
                // member count.
                if (!bean.getUserId().equals(SpUtils.getString(this, "imUserId", ""))) {
                    PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
                    dataBean.setId(bean.getUserId());
                    dataBean.setAvatarPath(bean.getAvatarPath());
                    dataBean.setJunBanNumber(bean.getJunbanNum());
                    // The name comes from UpdateJunBanUserUtils.setGroupAliaName, given the
                    // nickname, the stored name, the group id and the member id.
                    dataBean.setName(UpdateJunBanUserUtils.setGroupAliaName(bean.getNickName(), bean.getName(), groupInfo.target, memberInfo.getUserInfo().uid));
                    Log.e("getName", "getName====" + bean.getName());
                    // Only the first stored phone number is kept, and none is set when the list is
                    // empty.
                    if (bean.getPhone().size() > 0) {
                        dataBean.setPhone(bean.getPhone().get(0));
                    }
                    // showCate marks a member that cannot be picked. Click handlers return early
                    // for these rows.
                    if (null != checkableMemberIds && !checkableMemberIds.isEmpty() && checkableMemberIds.contains(bean.getUserId())) {
                        dataBean.setShowCate(true);
                    }
                    beans.add(dataBean);
                    // Called after every added row. setAdapter builds the list only when the count
                    // matches, so all calls before the last one do nothing.
                    setAdapter();
                }
            }
        });

    }

    //成员网络获取手机号逻辑
    private void getPhone(String uid, List<UIUserInfo> memberGroup) {
        RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact + uid, UserPhoneBean.class, new RetrofitManager.AbstractResultHandler<UserPhoneBean>(this) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(UserPhoneBean response) {
                // Drops the answer if the member list has been replaced since the request went
                // out.
                if (memberGroup != AddGroupManagerActivity.this.memberGroup) {
                    return;
                }
                // A code other than 1 counts as a failed lookup, so the list can still finish
                // loading.
                if (1 != response.getCode()) {
                    onLookupFailed(uid, memberGroup);
                    return;
                }
                // A code of 1 for the current user adds nothing and counts nothing. The expected
                // total already leaves that user out.
                if (1 == response.getCode() && !response.getData().getId().equals(SpUtils.getString(AddGroupManagerActivity.this, "imUserId", ""))) {
                    PickContactBean.DataBean dataBeans = new PickContactBean.DataBean();
                    dataBeans.setId(response.getData().getId());
                    dataBeans.setPhone(response.getData().getPhone());
                    dataBeans.setJunBanNumber(response.getData().getJunbanNumber());
                    dataBeans.setAvatarPath(response.getData().getAvatarUrl());
                    if (null != checkableMemberIds && !checkableMemberIds.isEmpty() && checkableMemberIds.contains(response.getData().getId())) {
                        dataBeans.setShowCate(true);
                    }
                    // Name choice: with no contact, use the member's group alias when it is
                    // non-empty and otherwise the nickname. With a contact, use its dummy name
                    // when it is non-empty and otherwise the nickname.
                    if (response.getData().getContact() == null) {
                        // Searches the member list for the returned id. If no member matches, the
                        // name is left unset.
                        for (UIUserInfo uiUserInfo : memberGroup) {
                            if (uiUserInfo.getUserInfo().uid.equals(response.getData().getId())) {
                                if (!TextUtils.isEmpty(uiUserInfo.getUserInfo().groupAlias)) {
                                    String alias = uiUserInfo.getUserInfo().groupAlias;
                                    dataBeans.setName(uiUserInfo.getUserInfo().groupAlias);
                                } else {
                                    dataBeans.setName(response.getData().getNickname());
                                }
                                break;
                            }
                        }
                    } else if (TextUtils.isEmpty(response.getData().getContact().getDummyName())) {
                        dataBeans.setName(response.getData().getNickname());
                    } else {
                        dataBeans.setName(response.getData().getContact().getDummyName());
                    }
                    beans.add(dataBeans);
                    setAdapter();
                }
            }

            @Override
            public void onAfterFailure() {
                // A transport failure is counted the same way as a bad response code.
                onLookupFailed(uid, memberGroup);
            }
        });
    }

    /**
     * Counts one failure only for the current member list and only for someone other than the
     * current user. That user is already left out by the minus one in setAdapter.
     */
    private void onLookupFailed(String uid, List<UIUserInfo> memberGroup) {
        if (memberGroup == this.memberGroup && !uid.equals(SpUtils.getString(this, "imUserId", ""))) {
            failedLookups++;
            setAdapter();
        }
    }


    private void setAdapter() {
        // 除当前用户外的成员全部加载完成时才显示
        if (beans.size() == memberGroup.size() - 1 - failedLookups) {
            // Sorts a copy with PinyinCommon and then refills beans, so beans stays the same list
            // object that the adapter and the search filter use.
            List<PickContactBean.DataBean> picks = new ArrayList<>(beans);
            Collections.sort(picks, new PinyinCommon());
            beans.clear();
            beans.addAll(picks);
            Log.e("members", "members===" + beans.size());
            // A new adapter is built every time the count matches, replacing any earlier one on
            // the main list.
            mAdapter = new AddGroupAdapter(beans, this, false);
            schoolFriendMember.setAdapter(mAdapter);
            // 点击事件
            mAdapter.setOnItemOtherClick(new AddGroupAdapter.OnItemOtherClick() {
                @Override
                public void setOnItemOtherClick(int i) {
                    // Rows marked showCate cannot be picked.
                    if (beans.get(i).isShowCate()) {
                        return;
                    }
                    if (beans.get(i).isaBoolean() == false) {
                        // Cap on new picks: 10 minus the "size" extra, which defaults to 0.
                        // Example: with size 3, up to 7 picks are allowed, and the eighth click
                        // only shows the toast.
                        if (position >= (10 - getIntent().getIntExtra("size", 0))) {
                            ToastUtils.show(AddGroupManagerActivity.this, "选择管理员超过10个，不能再次选择");
                        } else {
                            position++;
                            beans.get(i).setaBoolean(true);
                        }

                    } else {
                        position--;
                        beans.get(i).setaBoolean(false);
                    }
                    mAdapter.notifyDataSetChanged();
                    // The confirm button is enabled only while at least one row is picked.
                    if (position == 0) {
                        tvMoreTitle.setTextColor(ContextCompat.getColor(AddGroupManagerActivity.this, R.color.color_9));
                        tvMoreTitle.setEnabled(false);
                    } else {
                        tvMoreTitle.setTextColor(ContextCompat.getColor(AddGroupManagerActivity.this, R.color.color_7880E6));
                        tvMoreTitle.setEnabled(true);
                    }
                }
            });
        }

    }


    /**
     * 添加成员
     */
    private void addMember() {
        // Gathers the flagged ids from beans, which holds picks made in both the full list and the
        // search list, and sends them in one setGroupManager call.
        checkedIds.clear();
        if (position > 0) {
            // The dialog cannot be cancelled, so only the result observer below closes it.
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .content("添加中...")
                    .progress(true, 100)
                    .cancelable(false)
                    .build();
            dialog.show();
            for (PickContactBean.DataBean bean : beans) {
                if (bean.isaBoolean()) {
                    checkedIds.add(bean.getId());
                }
            }
            //添加管理员
            groupViewModel.setGroupManager(groupInfo.target, true, checkedIds, null, Collections.singletonList(0))
                    .observe(this, result -> {
                        dialog.dismiss();
                        if (result.isSuccess()) {
                            finish();
                        } else {
                            ToastUtils.show(this, "添加失败");
                        }
                    });
        } else {
            Toast.makeText(this, "请选择成员", Toast.LENGTH_SHORT).show();
        }
    }

    private VoicePopWindow popWindow;
    private DbController dbController;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_group_number;
    }

    /**
     * Sets the title and button text, then runs afterViews, search and setIat in that order. The
     * voice button needs the recognizer that setIat creates.
     */
    @Override
    public void initView() {
        tvName.setText("选择联系人");
        tvMoreTitle.setText("     确定    ");
        tvMoreTitle.setTextColor(ContextCompat.getColor(this, R.color.color_9));

        afterViews();
        search();
        setIat();
    }


    /**
     * Routes the four clickable views: back, clear search, confirm and voice input.
     */
    @OnClick({R.id.iv_voice, R.id.tv_more_title, R.id.iv_search_close, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //删除搜索内容
            case R.id.iv_search_close:
                et.setText("");
                break;
            case R.id.tv_more_title:
                addMember();
                break;
            case R.id.iv_voice:
                // Both branches create the popup before starting recognition, because the
                // recognizer callbacks use popWindow. apply() first requests RECORD_AUDIO, while
                // ok() starts at once.
                CommonUtil.permissionBefore(AddGroupManagerActivity.this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        popWindow = new VoicePopWindow(AddGroupManagerActivity.this, R.layout.activity_arround_main2);
                                        iatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        // On denial CommonUtil.refusePermission handles the
                                        // refused permissions, and no popup or recognition is
                                        // started.
                                        CommonUtil.refusePermission(AddGroupManagerActivity.this, refusedPermissions, "1");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        popWindow = new VoicePopWindow(AddGroupManagerActivity.this, R.layout.activity_arround_main2);
                        iatUtil.starIat();
                    }
                });
                break;
            default:
                break;
        }
    }

    // 讯飞语音
    private IatUtil iatUtil;
    /**
     * Partial results keyed by the "sn" field. LinkedHashMap keeps arrival order for joining, and
     * a repeated sn replaces the earlier text.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    /**
     * Creates the recognizer once and routes its results to printResult. An error closes the voice
     * popup.
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);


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
     * Stores each recognizer segment and rebuilds the full text from every stored segment. Only
     * the last segment acts on the UI.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());

        // Stays null if the JSON cannot be parsed, and the segment is then stored under a null
        // key.
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));

        }
        // The map is cleared only after the joined text has been built, ready for the next
        // session.
        if (isLast) {
            mIatResults.clear();
        }
        // Only the final segment fills the search box. A result that is only a full stop or is
        // blank is dropped, and the popup closes.
        if (isLast == true && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。") && !TextUtils.isEmpty(resultBuffer.toString().trim())) {
            popWindow.setContent(resultBuffer.toString().trim());
            // Shows the text in the popup for one second before writing it to the search box.
            // Writing it triggers the search filter.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    et.setText(resultBuffer.toString().trim());
                    popWindow.dismiss();
                }
            }, 1000);
        } else if (isLast) {
            popWindow.dismiss();
        }
    }


    // 按名字或手机号搜索
    private void search() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses substring matching on the name or the phone, so "13" matches any row whose
                // name or number contains "13".
                if (!TextUtils.isEmpty(s.toString())) {
                    searchBean.clear();
                    for (PickContactBean.DataBean bean : beans) {
                        if (bean.getName().contains(s) || bean.getPhone().contains(s)) {
                            searchBean.add(bean);
                        }
                    }
                    // Only one list is visible at a time: the filtered list replaces the full
                    // list.
                    lv.setVisibility(View.VISIBLE);
                    schoolFriendMember.setVisibility(View.GONE);
                    // A new adapter is built on every keystroke, over the searchBean list just
                    // refilled.
                    AddGroupAdapter adapter = new AddGroupAdapter(searchBean, AddGroupManagerActivity.this, false);
                    lv.setAdapter(adapter);
                    adapter.setOnItemOtherClick(new AddGroupAdapter.OnItemOtherClick() {
                        @Override
                        public void setOnItemOtherClick(int i) {
                            Log.e("i==", "============" + searchBean.get(i).getId());
                            if (searchBean.get(i).isShowCate()) {
                                return;
                            }
                            // The same cap as the full list, checked only when picking. Unpicking
                            // is always allowed.
                            if (searchBean.get(i).isaBoolean() == false && position >= (10 - getIntent().getIntExtra("size", 0))) {
                                ToastUtils.show(AddGroupManagerActivity.this, "选择管理员超过10个，不能再次选择");
                            } else {
                                String names = "";
                                if (searchBean.get(i).isaBoolean() == false) {
                                    position++;
                                    searchBean.get(i).setaBoolean(true);
                                    // A pick made in the filtered list is copied onto the full
                                    // list by id equality, so only the picked member is
                                    // toggled. addMember reads only the flags on beans.
                                    for (PickContactBean.DataBean bean : beans) {
                                        if (bean.getId().equals(searchBean.get(i).getId())) {
                                            bean.setaBoolean(true);
                                        }
                                    }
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
                                    // Joins nameBeans with commas, so ["Ann", "Bo"] gives
                                    // "Ann,Bo".
                                    for (int j = 0; j < nameBeans.size(); j++) {
                                        if (j == nameBeans.size() - 1) {
                                            names = names + nameBeans.get(j);
                                        } else {
                                            names = names + nameBeans.get(j) + ",";
                                        }
                                    }
                                } else {
                                    // List.remove(Object) removes only the first equal entry, by
                                    // name or by phone for unnamed rows.
                                    position--;

                                    if (searchBean.get(i).getName().equals("")) {
                                        nameBeans.remove(searchBean.get(i).getPhone());
                                    } else {
                                        nameBeans.remove(searchBean.get(i).getName());
                                    }
                                    for (int j = 0; j < nameBeans.size(); j++) {
                                        if (j == nameBeans.size() - 1) {
                                            names = names + nameBeans.get(j);
                                        } else {
                                            names = names + nameBeans.get(j) + ",";
                                        }
                                    }
                                    searchBean.get(i).setaBoolean(false);
                                    for (PickContactBean.DataBean bean : beans) {
                                        if (bean.getId().equals(searchBean.get(i).getId())) {
                                            bean.setaBoolean(false);
                                        }
                                    }
                                    UserInfo userInfo = new UserInfo();
                                    userInfo.displayName = searchBean.get(i).getName();
                                    userInfo.portrait = searchBean.get(i).getAvatarPath();
                                    userInfo.uid = searchBean.get(i).getUserId();
                                    // Removes the first occurrence of this row's user id from
                                    // pickBeans.
                                    pickBeans.remove(searchBean.get(i).getUserId());
                                }
                            }
                            adapter.notifyDataSetChanged();
                            if (position == 0) {
                                tvMoreTitle.setTextColor(ContextCompat.getColor(AddGroupManagerActivity.this, R.color.color_9));
                                tvMoreTitle.setEnabled(false);
                            } else {
                                tvMoreTitle.setTextColor(ContextCompat.getColor(AddGroupManagerActivity.this, R.color.color_7880E6));
                                tvMoreTitle.setEnabled(true);
                            }
                        }
                    });
                } else {
                    // Back to the full list. notifyDataSetChanged redraws the flags that changed
                    // while in search mode.
                    lv.setVisibility(View.GONE);
                    schoolFriendMember.setVisibility(View.VISIBLE);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    /**
     * Jumps the full list to the first row whose section matches the touched letter. The local
     * position hides the selection-count field.
     */
    @Override
    public void onTouchingLetterChanged(String letter) {
        //该字母首次出现的位置
        int position = 0;
        if (mAdapter != null) {
            position = mAdapter.getPositionForSection(letter.charAt(0));
        }
        // getPositionForSection gives -1 for a letter with no rows. Without an adapter the
        // position stays 0, so the list goes to the top.
        if (position != -1) {
            schoolFriendMember.setSelection(position);
        } else {
            // With no matching rows, "#" still scrolls to the top, and any other letter leaves the
            // list where it is.
            if (letter.contains("#")) {
                schoolFriendMember.setSelection(0);
            }

        }

    }
}
