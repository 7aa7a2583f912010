/*
 * Lets the user pick local contacts and add them to an existing group chat. On the first window
 * focus it starts observing the group's members, and each non-empty emission rebuilds the pickable
 * list from the local contact table, with current members flagged so they can't be picked. Taps on
 * the full list, or on a name-filtered search list, toggle a contact and keep the count in
 * position, the display names in nameBeans and the user ids in pickBeans in step, then refresh the
 * confirm button. Confirming either adds the picked ids at once or, when the group needs approval
 * and the current user isn't a manager, sends a join application with a typed reason. Speech input
 * can fill the search field, which runs the same filter as typing.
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
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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
import butterknife.OnClick;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GetGroupMembersCallback;

import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.bean.JoinGroupBean;
import com.milelix.junbanpt.im.bean.PickContactBean;
import com.milelix.junbanpt.im.conversation.forward.pick.PinyinCommon;
import com.milelix.junbanpt.im.conversation.header.UIUserInfo;
import com.milelix.junbanpt.im.group.adapter.AddGroupAdapter;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.bean.ContactsInfoBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.utils.SideBar;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the side bar's letter listener, so touching a letter scrolls the full contact list to
 * that letter's section.
 */
public class AddGroupMemberActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;
    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;
    /**
     * Reason-entry dialog for join applications, held in a field so its own Cancel and Send
     * buttons can dismiss it.
     */
    TDialog tDialog2;

    /**
     * Non-cancelable progress dialog for the add request; every result branch in addGroupMembers
     * dismisses it.
     */
    MaterialDialog dialog;

    private List<UserInfo> callListBeanList = new ArrayList<>();
    /**
     * Full pickable list in pinyin order; the main adapter and the side bar section positions both
     * index into this list.
     */
    private List<PickContactBean.DataBean> datas = new ArrayList<>();
    /**
     * Entries of datas whose name contains the search text, rebuilt on every text change; they are
     * the same objects as in datas, so flags set on them also show in the full list.
     */
    private List<PickContactBean.DataBean> searchBean = new ArrayList<>();
    /**
     * Current group members, used to flag contacts that are already in the group.
     */
    private List<UIUserInfo> memberGroup = new ArrayList<>();
    private String groupId = "";
    /**
     * Makes the member observer register only on the first focus gain; later focus changes don't
     * add a second observer.
     */
    private boolean first = true;
    /**
     * Result codes returned to the caller; on success the result intent carries the picked ids
     * under "memberIds".
     */
    public static final int RESULT_ADD_SUCCESS = 2;
    public static final int RESULT_ADD_FAIL = 3;
    private GroupViewModel groupViewModel;
    private static List<ContactsInfoBean> copyList = new ArrayList<>();
    private AddGroupAdapter mAdapter;
    private IatUtil iatUtil;
    private VoicePopWindow popWindow;
    /**
     * Partial speech results keyed by their "sn" field; LinkedHashMap keeps insertion order, so
     * the joined text follows the order the segments arrived in.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * User ids of picked contacts; this list is what is sent to the server and returned to the
     * caller, and getList uses it to restore checked flags.
     */
    private ArrayList<String> pickBeans = new ArrayList<>();
    /**
     * Labels of picked contacts, the name or the phone when the name is empty; removal is by
     * value, so only the first equal label goes when two picks share a name.
     */
    private List<String> nameBeans = new ArrayList<>();
    /**
     * Count of picked contacts that drives the confirm button label; onTouchingLetterChanged
     * declares a local with the same name that hides this field.
     */
    private int position = 0;
    private StringBuilder stringBuilder = new StringBuilder();
    private GroupInfo groupInfo;
    private Message message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_add_group_number;
    }

    @Override
    public void initView() {
        tvMoreTitle.setText("确定");
        tvName.setText("选择联系人");
        tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
        tvMoreTitle.setTextColor(ContextCompat.getColor(AddGroupMemberActivity.this, R.color.white));
        tvMoreTitle.setPadding(40, 10, 40, 10);
        // The ViewModel is scoped to this activity, so it survives configuration changes along
        // with the LiveData it returns.
        groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
        // The group id comes from the intent extra named "groupInfo".
        groupId = getIntent().getStringExtra("groupInfo");
        setIat();
        search();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once, on the first focus gain; groupInfo is fetched here only if it is still unset.
        if (hasFocus && first) {
            if (groupInfo == null) {
                groupInfo = groupViewModel.getGroupInfo(groupId, false);
            }
            // Each non-empty emission replaces memberGroup and rebuilds the whole list; picks
            // survive the rebuild only because getList restores each checked flag from pickBeans.
            groupViewModel.getGroupMemberUIUserInfosLiveData(groupId, false).observe(this, memberGroup -> {
                if (memberGroup != null && !memberGroup.isEmpty()) {
                    this.memberGroup = memberGroup;
                    getData();
                }
            });
            schoolFriendSidrbar.refreshDrawableState();
            first = false;
        }
    }

    /**
     * Filters contacts by name as the user types and swaps between two list views: lv shows the
     * matches and schoolFriendMember shows the full list.
     */
    private void search() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text rebuilds the matches from scratch; the check is a plain,
                // case-sensitive substring test on the name.
                if (!TextUtils.isEmpty(s.toString())) {
                    searchBean.clear();
                    for (PickContactBean.DataBean bean : datas) {
                        if (bean.getName().contains(s.toString())) {
                            searchBean.add(bean);
                        }
                    }
                    lv.setVisibility(View.VISIBLE);
                    schoolFriendMember.setVisibility(View.GONE);
                    // A new adapter is made on every keystroke, so the click handler below always
                    // refers to the current searchBean contents.
                    AddGroupAdapter contactAdapter = new AddGroupAdapter(searchBean, AddGroupMemberActivity.this, false);
                    lv.setAdapter(contactAdapter);
                    contactAdapter.setOnItemOtherClick(new AddGroupAdapter.OnItemOtherClick() {
                        @Override
                        public void setOnItemOtherClick(int i) {
                            String userNumbers = "";
                            Log.e("i==", "============" + datas.get(i).getId());
                            // Contacts already in the group are flagged showCate and can't be
                            // toggled.
                            if (searchBean.get(i).isShowCate()) {
                                return;
                            }
                            // Picking: the count goes up, the flag is set, and the label and the
                            // id are appended.
                            if (!searchBean.get(i).isaBoolean()) {
                                position += 1;
                                searchBean.get(i).setaBoolean(true);
                                // 同步选中完整列表中的同一联系人
                                for (PickContactBean.DataBean bean : datas) {
                                    if (bean.getUserId().equals(searchBean.get(i).getUserId())) {
                                        bean.setaBoolean(true);
                                    }
                                }
                                // Falls back to the phone number as the label when the contact has
                                // no name, and the remove branch uses the same rule so add and
                                // remove match.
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
                                // Joins the labels with commas, e.g. ["Li", "Wang"] gives
                                // "Li,Wang", with no comma after the last one.
                                for (int i1 = 0; i1 < nameBeans.size(); i1++) {
                                    if (i1 == nameBeans.size() - 1) {
                                        userNumbers = userNumbers + nameBeans.get(i1);
                                    } else {
                                        userNumbers = userNumbers + nameBeans.get(i1) + ",";
                                    }
                                }

                            } else {
                                // Unpicking undoes each step of the pick branch: the count goes
                                // down and the label, the flag and the id are removed.
                                position -= 1;
                                if (searchBean.get(i).getName().equals("")) {
                                    nameBeans.remove(searchBean.get(i).getPhone());
                                } else {
                                    nameBeans.remove(searchBean.get(i).getName());
                                }
                                for (int i1 = 0; i1 < nameBeans.size(); i1++) {
                                    if (i1 == nameBeans.size() - 1) {
                                        userNumbers = userNumbers + nameBeans.get(i1);
                                    } else {
                                        userNumbers = userNumbers + nameBeans.get(i1) + ",";
                                    }
                                }
                                searchBean.get(i).setaBoolean(false);
                                // Unmarking is mirrored by user id as well, to stay symmetric with
                                // marking.
                                for (PickContactBean.DataBean bean : datas) {
                                    if (bean.getUserId().equals(searchBean.get(i).getUserId())) {
                                        bean.setaBoolean(false);
                                    }
                                }

                                UserInfo userInfo = new UserInfo();
                                userInfo.displayName = searchBean.get(i).getName();
                                userInfo.portrait = searchBean.get(i).getAvatarPath();
                                userInfo.uid = searchBean.get(i).getUserId();
                                pickBeans.remove(searchBean.get(i).getUserId());

                            }
                            // Redraws the matches and brings the confirm button in line with the
                            // new count.
                            contactAdapter.notifyDataSetChanged();
                            setTextBg();
                        }
                    });

                } else {
                    // Empty text returns to the full list; notifying its adapter shows any flags
                    // changed while searching.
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
     * Mirrors position on the confirm button: zero gives the grey, disabled "确定", and 3 picks give
     * the enabled "确定 (3)".
     */
    private void setTextBg() {
        if (position == 0) {
            tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
            tvMoreTitle.setText("确定");
            tvMoreTitle.setEnabled(false);
        } else {
            tvMoreTitle.setBackgroundResource(R.drawable.bg_color_7880e6_15_all);
            tvMoreTitle.setText("确定 (" + position + ")");
            tvMoreTitle.setEnabled(true);
        }
    }

    /**
     * Wires the speech recognizer; results go to printResult, and an error closes the popup that
     * was created when recording started.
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
     * Collects partial results by "sn" and, only on the last one, turns the joined text into
     * search input.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString gives an empty string when "sn" is missing; if parsing fails, sn stays
            // null, which a HashMap accepts as a key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A repeated sn overwrites the earlier text for that segment instead of appending to it.
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }
        if (isLast) {
            String s = resultBuffer.toString();
            // Cleared on the last result so the next recording session starts empty.
            mIatResults.clear();
            // A result of a lone period is treated as no speech and only closes the popup.
            if (s.equals(".") || s.equals("。")) {
                popWindow.dismiss();
                return;
            }
            // 最后的结果
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());

                // Shows the recognized text in the popup for 1000 ms, then puts it into the search
                // field, which fires the TextWatcher filter.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        et.setText(resultBuffer.toString().trim());
                        popWindow.dismiss();
                    }
                }, 1000);
            } else {

                popWindow.dismiss();
            }
        }

    }

    /**
     * Builds the pickable list from local contacts. It skips ids that start with "t", empty ids,
     * contacts with an empty userId, and the contact whose phones hold the stored "userName". The
     * nickname is preferred over the name, and the first phone is used.
     */
    private void getList(List<ContactBean> contactBeans, String number) {
        try {
            datas.clear();
            for (ContactBean contactInfo : contactBeans) {
                if (!contactInfo.getId().startsWith("t") && contactInfo.getId().length() > 0 && !contactInfo.getPhone().contains("" + SpUtils.get(this, "userName", "")) && !contactInfo.getUserId().equals("")) {
                    PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
                    dataBean.setAvatarPath(contactInfo.getAvatarPath());
                    dataBean.setId(contactInfo.getUserId());
                    dataBean.setJunBanNumber(contactInfo.getJunbanNum());
                    if (TextUtils.isEmpty(contactInfo.getNickName())) {
                        dataBean.setName(contactInfo.getName());
                    } else {
                        dataBean.setName(contactInfo.getNickName());
                    }
                    dataBean.setPhone(contactInfo.getPhone().get(0));
                    dataBean.setUserId(contactInfo.getUserId());
                    // Restores the checked state from pickBeans, so contacts picked before a
                    // rebuild stay picked.
                    dataBean.setaBoolean(pickBeans.contains(contactInfo.getUserId()));
                    // Sorted insertion by pinyin: an empty list appends, a key at or below the
                    // first goes to the front, one at or above the last is appended, and a
                    // two-element list takes it in the middle.
                    if (datas.size() == 0) {
                        datas.add(dataBean);
                    } else if (datas.get(0).getPinyin().compareTo(dataBean.getPinyin()) >= 0) {
                        datas.add(0, dataBean);
                    } else if (datas.get(datas.size() - 1).getPinyin().compareTo(dataBean.getPinyin()) <= 0) {
                        datas.add(dataBean);
                    } else {
                        if (datas.size() == 2) {
                            datas.add(1, dataBean);
                        } else {
                            //折半数量
                            int length = datas.size();
                            int i = 0;
                            boolean fal = true;
                            while (fal) {
                                if (datas.get(i).getPinyin().compareTo(dataBean.getPinyin()) >= 0) {
                                    datas.add(i, dataBean);
                                    fal = false;
                                } else {
                                    int step = (length - i) / 2;
                                    if (datas.get(i + step).getPinyin().compareTo(dataBean.getPinyin()) == 0) {
                                        datas.add(i + step, dataBean);
                                        fal = false;
                                    } else if (datas.get(i + step).getPinyin().compareTo(dataBean.getPinyin()) > 0) {
                                        length = i + step;
                                    } else {
                                        i = i + step;
                                    }
                                    if (length - i <= 1) {
                                        datas.add(length, dataBean);
                                        fal = false;
                                    }
                                }
                            }

                        }
                    }

                }

            }
            // Works on a copy to flag group members and sort again, then copies back into datas so
            // the adapters keep the same list object.
            List<PickContactBean.DataBean> baseIndexTagEntityList = new ArrayList<>(datas);
            for (UIUserInfo info : memberGroup) {
                for (PickContactBean.DataBean bean : baseIndexTagEntityList) {
                    // Any contact whose user id matches a member uid is flagged showCate, which
                    // both click handlers treat as not pickable.
                    if (bean.getUserId().equals(info.getUserInfo().uid)) {
                        bean.setShowCate(true);
                    }
                }
            }
            // The PinyinCommon comparator sets the final order, and the adapter's section
            // positions for the side bar come from this order.
            Collections.sort(baseIndexTagEntityList, new PinyinCommon());

            datas.clear();
            datas.addAll(baseIndexTagEntityList);
            // The adapter wraps datas itself, so flag changes made in either click handler show
            // after notifyDataSetChanged.
            mAdapter = new AddGroupAdapter(datas, this, false);
            schoolFriendMember.setAdapter(mAdapter);
            mAdapter.setOnItemOtherClick(new AddGroupAdapter.OnItemOtherClick() {
                @Override
                public void setOnItemOtherClick(int i) {
                    // Same toggle as in the search list, except that it changes only the tapped
                    // entry and does not copy the flag to other entries with the same user id.
                    if (!datas.get(i).isShowCate()) {
                        String userNumbers = "";
                        if (!datas.get(i).isaBoolean()) {
                            position += 1;
                            datas.get(i).setaBoolean(true);
                            if (datas.get(i).getName().equals("")) {
                                nameBeans.add(datas.get(i).getPhone());
                            } else {
                                nameBeans.add(datas.get(i).getName());
                            }
                            UserInfo userInfo = new UserInfo();
                            userInfo.displayName = datas.get(i).getName();
                            userInfo.portrait = datas.get(i).getAvatarPath();
                            userInfo.uid = datas.get(i).getUserId();
                            pickBeans.add(datas.get(i).getUserId());
                            for (int i1 = 0; i1 < nameBeans.size(); i1++) {
                                if (i1 == nameBeans.size() - 1) {
                                    userNumbers = userNumbers + nameBeans.get(i1);
                                } else {
                                    userNumbers = userNumbers + nameBeans.get(i1) + ",";
                                }
                            }

                        } else {
                            position -= 1;
                            if (datas.get(i).getName().equals("")) {
                                nameBeans.remove(datas.get(i).getPhone());
                            } else {
                                nameBeans.remove(datas.get(i).getName());
                            }
                            for (int i1 = 0; i1 < nameBeans.size(); i1++) {
                                if (i1 == nameBeans.size() - 1) {
                                    userNumbers = userNumbers + nameBeans.get(i1);
                                } else {
                                    userNumbers = userNumbers + nameBeans.get(i1) + ",";
                                }
                            }
                            datas.get(i).setaBoolean(false);
                            UserInfo userInfo = new UserInfo();
                            userInfo.displayName = datas.get(i).getName();
                            userInfo.portrait = datas.get(i).getAvatarPath();
                            userInfo.uid = datas.get(i).getUserId();
                            pickBeans.remove(datas.get(i).getUserId());

                        }
                        mAdapter.notifyDataSetChanged();
                        setTextBg();
                    }
                }
            });

        } catch (Exception e) {
        }

    }

    private void getData() {
        // Reads every contact from the local database on the calling thread and rebuilds the list
        // from them.
        getList(Model.getInstance().getDbManager().getContactTableListDao().getAllContactYes(), "");
    }

    @Override
    public void initLoad() {
        // Connects the side bar to onTouchingLetterChanged.
        schoolFriendSidrbar.setOnTouchingLetterChangedListener(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_voice, R.id.tv_more_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_voice:
                // apply() asks for the RECORD_AUDIO permission before recording, while ok() starts
                // recording straight away.
                CommonUtil.permissionBefore(AddGroupMemberActivity.this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] permissions) {
                                CommonUtil.dissmissDialog();
                                HideSoftKeyboard.hideSoftKeyboard(AddGroupMemberActivity.this, et);
                                // A new popup is made for each session, and the recognizer
                                // callbacks dismiss the latest one.
                                popWindow = new VoicePopWindow(AddGroupMemberActivity.this, R.layout.activity_arround_main2);
                                iatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] permissions) {
                                CommonUtil.refusePermission(AddGroupMemberActivity.this, permissions, "1");
                            }
                        });

                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(AddGroupMemberActivity.this, et);
                        popWindow = new VoicePopWindow(AddGroupMemberActivity.this, R.layout.activity_arround_main2);
                        iatUtil.starIat();
                    }
                });
                break;
            case R.id.tv_more_title:
                // Confirming with no picks only shows a toast.
                if (pickBeans == null || pickBeans.isEmpty()) {
                    ToastUtils.show(this, "请选择要添加的成员");
                } else {
                    // Group info is re-read at confirm time so the count and join-type checks use
                    // fresh values; if it comes back null, nothing happens.
                    groupInfo = groupViewModel.getGroupInfo(groupId, false);
                    if (groupInfo != null) {
                        // Caps the group at 500: for example, 498 members plus 3 picks gives 501,
                        // which is refused with a toast.
                        if (groupInfo.memberCount + pickBeans.size() <= 500) {
                            // joinType 0 lets anyone add members directly; otherwise only a user
                            // whose stored imUserId is among the manager ids adds directly, and
                            // everyone else goes through the application dialog.
                            if (groupInfo.joinType == 0) {
                                addGroupMembers();
                            } else {
                                if (groupViewModel.getGroupManagerIds(groupInfo.target).contains(SpUtils.get(this, "imUserId", "") + "")) {
                                    addGroupMembers();
                                } else {
                                    join();
                                }
                            }
                        } else {
                            ToastUtils.show(this, "群成员最多500人");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Shows the progress dialog, then observes the add result; success ends the activity with
     * RESULT_ADD_SUCCESS and the picked ids.
     */
    private void addGroupMembers() {
        dialog = new MaterialDialog.Builder(AddGroupMemberActivity.this)
                .content("添加中...")
                .progress(true, 100)
                .cancelable(false)
                .build();
        dialog.show();
        groupViewModel.addGroupMember(groupInfo, pickBeans, null, Collections.singletonList(0)).observe(AddGroupMemberActivity.this, success -> {
            if (success) {
                // Regenerates the group portrait from the locally cached member list.
                new GenerateGroupPortrait(this, groupId, ChatManager.Instance().getGroupMembers(groupId, false));
                ChatManager.Instance().getWorkHandler().post(() -> {
                    // If the local member cache is empty, it fetches from the server first and
                    // only then reports success and finishes; a failed fetch just closes the
                    // dialog.
                    if (ChatManager.Instance().getGroupMembers(groupId, false).size() <= 0) {
                        ChatManager.Instance().getGroupMembers(groupId, true, new GetGroupMembersCallback() {

                            @Override
                            public void onSuccess(List<GroupMember> groupMembers) {
                                dialog.dismiss();
                                ToastUtils.show(AddGroupMemberActivity.this, getString(R.string.add_member_success));
                                EventBus.getDefault().post(new MessageEvent("加入群聊成功", ""));

                                Intent intent = new Intent();
                                intent.putStringArrayListExtra("memberIds", pickBeans);
                                setResult(RESULT_ADD_SUCCESS, intent);
                                finish();
                            }

                            @Override
                            public void onFail(int errorCode) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        dialog.dismiss();
                        ToastUtils.show(AddGroupMemberActivity.this, getString(R.string.add_member_success));
                        // Posts a MessageEvent so subscribers elsewhere can react to the new
                        // members before this screen closes.
                        EventBus.getDefault().post(new MessageEvent("加入群聊成功", ""));

                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("memberIds", pickBeans);
                        setResult(RESULT_ADD_SUCCESS, intent);
                        finish();
                    }
                });
            } else {
                // On failure the result code is set, but the activity stays open so the user can
                // try again.
                dialog.dismiss();
                Intent intent = new Intent();
                ToastUtils.show(AddGroupMemberActivity.this, getString(R.string.add_member_fail));

                setResult(RESULT_ADD_FAIL);
            }
        });
    }

    /**
     * Posts a JSON application with the reason, the picked ids and the group target; a response
     * code of 1 means the invite was sent and closes the screen, and any other code shows the
     * server's message.
     */
    private void sendJoin(String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("applyReason", text);
        params.put("applyUserIdList", pickBeans);
        params.put("groupId", groupInfo.target);

        RetrofitManager.sendPostRequestJson(CommonService.applyJoin, params, JoinGroupBean.class, new RetrofitManager.AbstractResultHandler<JoinGroupBean>(this) {


            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(JoinGroupBean bean) {
                if (bean.getCode() == 1) {
                    ToastUtils.show(AddGroupMemberActivity.this, "已经发送邀请，等待管理员确认");
                    finish();
                } else {
                    ToastUtils.show(AddGroupMemberActivity.this, bean.getMsg());

                }
            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * Shows a centered dialog for typing the reason; it can't be dismissed by tapping outside.
     */
    private void join() {
        tDialog2 = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.edit_invite_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView tvMsg = viewHolder.getView(R.id.tvMsg);
                        // This et is the dialog's own field, not the activity's search field, and
                        // its text becomes the application reason, which may be empty.
                        EditText et = viewHolder.getView(R.id.et);
                        Button btnOk = viewHolder.getView(R.id.btnOk);
                        btnOk.setText("发送");
                        tvMsg.setText("群主或群管理员已启用“群聊邀请确认”，邀请朋友进群可向群主或群管理员描述原因");
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog2.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog closes before the request starts, so the reason text
                                // is read from a view that is already dismissed.
                                tDialog2.dismiss();
                                sendJoin(et.getText().toString());
                            }
                        });
                    }
                })
                .create();
        tDialog2.show();
    }


    /**
     * Shows a toast when an event of that type arrives, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//ui线程
    public void onMoonEvent(MsgEvent event) {
        if (event.getType().equals("包含已注销用户")) {
            ToastUtils.show(context, "包含已注销用户");
        }
    }

    /**
     * The local position hides the field of the same name; with no adapter yet it stays 0 and the
     * list scrolls to the top.
     */
    @Override
    public void onTouchingLetterChanged(String index) {
        int position = 0;
        if (mAdapter != null) {
            // Maps the letter's first character to the first row of its section, or -1 when no
            // contact falls under it.
            position = mAdapter.getPositionForSection(index.charAt(0));
        }
        if (position != -1) { // 如果字母表排序里有就滚动到指定位置
            schoolFriendMember.setSelection(position);      //listview滚到到指定位置
        } else if (index.contains("#")) { // 如果到了#处，就让其滚至第一个item
            schoolFriendMember.setSelection(0);
        }
    }
}
