/*
 * Lets a group chat member pick which members to mention, or mention everyone, and hands the
 * choice back as an activity result. initLoad opens a loading dialog and calls getMember.
 * getMember reads the group from the intent, decides whether the everyone row shows, and binds the
 * main list to membersBean. It then observes the group's members, and each update goes to
 * showGroupMembers and then setAdapter, which sort the beans and snapshot them into allBean. The
 * search box filters allBean into searchBean on a second list. Both lists share the picked state
 * (position, userIds and each bean's aBoolean flag). Voice recognition can fill the search box.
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
import butterknife.OnClick;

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
import com.milelix.junbanpt.im.bean.PickContactBean;
import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.im.conversation.forward.pick.PinyinCommon;
import com.milelix.junbanpt.im.conversation.header.UserViewModel;
import com.milelix.junbanpt.im.conversation.util.UpdateJunBanUserUtils;
import com.milelix.junbanpt.im.group.adapter.MentionAtAllAdapter;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.utils.SideBar;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.HideSoftKeyboard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AtAllGroupActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.iv_header_icon)
    ImageView ivHeaderIcon;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.rl)
    RelativeLayout rl;

    @BindView(R.id.et)
    EditText et;

    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;

    @BindView(R.id.iv_voice)
    ImageView ivVoice;

    @BindView(R.id.atAllLinearLayout)
    LinearLayout atAllLinearLayout;

    @BindView(R.id.contact_title)
    TextView contactTitle;

    @BindView(R.id.tvResult)
    TextView tvResult;

    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;

    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    /**
     * Sorted snapshot of the member beans, rebuilt by setAdapter. It is the source for search
     * filtering and for refilling membersBean when the search text is cleared, and it holds the
     * same bean objects as membersBean.
     */
    private List<PickContactBean.DataBean> allBean = new ArrayList<>();

    /**
     * Members whose name contains the current search text. It backs the adapter on lv and is
     * cleared and refilled on every non-empty text change.
     */
    private List<PickContactBean.DataBean> searchBean = new ArrayList<>();

    /**
     * Backs the main adapter on schoolFriendMember. It is cleared by each showGroupMembers call
     * and refilled from allBean when the search text becomes empty.
     */
    private List<PickContactBean.DataBean> membersBean = new ArrayList<>();

    private GroupInfo groupInfo;

    private GroupViewModel groupViewModel;

    /**
     * The current user's membership in this group. Its type decides whether the everyone row is
     * shown and whether the current user appears in the list.
     */
    private GroupMember groupMember;

    private MentionAtAllAdapter adapter;

    /**
     * Number of picked members, kept in step with userIds by every toggle. setTextBg reads it for
     * the confirm button's label and enabled state.
     */
    int position = 0;

    private VoicePopWindow popWindow;

    /**
     * Ids of the picked members in pick order, returned under "userIds". setAdapter also uses it
     * to restore each bean's flag after a reload.
     */
    private ArrayList<String> userIds = new ArrayList<>();

    private IatUtil iatUtil;

    /**
     * Bumped by each showGroupMembers call that has members. Remote-fetch callbacks compare it
     * with the value they captured and drop their result if a newer load has started, so stale
     * beans are not added to the list.
     */
    private int memberLoadGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setIat();
        // The button starts grey with the bare label. setTextBg later switches its background,
        // label and enabled state as picks change.
        tvMoreTitle.setText("确定");
        tvMoreTitle.setPadding(40, 10, 40, 10);
        tvName.setText("选择要@的人");
        et.setHint("搜索");
        tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
        tvMoreTitle.setTextColor(ContextCompat.getColor(AtAllGroupActivity.this, R.color.white));
        search();

        // Touching a letter on the side bar scrolls the main list through onTouchingLetterChanged.
        schoolFriendSidrbar.setOnTouchingLetterChangedListener(this);
    }

    /**
     * Wires the search box so every text change either filters or restores the full list.
     */
    private void search() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                Log.e("CharSequence", "CharSequence====" + start + "====" + before + "count==" + count);

                // A non-empty text keeps the members whose name contains it as a substring. For
                // example, typing "张" over "张三", "李四" and "张伟" leaves two rows.
                if (!TextUtils.isEmpty(sequence.toString())) {
                    searchBean.clear();
                    for (PickContactBean.DataBean bean : allBean) {
                        if (bean.getName().contains(sequence)) {
                            Log.e("s", "s====" + sequence);
                            searchBean.add(bean);
                        }
                    }

                    // With no match, the result message shows and lv stays visible but empty. The
                    // main list is hidden in both branches so only search rows can be toggled.
                    if (searchBean.size() == 0) {
                        frameLayout.setVisibility(View.GONE);
                        lv.setVisibility(View.VISIBLE);
                        schoolFriendMember.setVisibility(View.GONE);
                        tvResult.setVisibility(View.VISIBLE);
                    } else {
                        frameLayout.setVisibility(View.VISIBLE);
                        lv.setVisibility(View.VISIBLE);
                        schoolFriendMember.setVisibility(View.GONE);
                        tvResult.setVisibility(View.GONE);
                    }
                    // A new adapter and click handler are built on every keystroke, all over the
                    // shared searchBean list.
                    MentionAtAllAdapter contactAdapter = new MentionAtAllAdapter(searchBean, AtAllGroupActivity.this, false);
                    lv.setAdapter(contactAdapter);
                    contactAdapter.setOnItemOtherClick(new MentionAtAllAdapter.OnItemOtherClick() {
                        @Override
                        public void setOnItemOtherClick(int i) {
                            Log.e("i==", "============" + searchBean.get(i).getId());
                            // Toggles the tapped member. Its flag, position and userIds change
                            // together, and userIds.remove drops only the first occurrence of that
                            // id.
                            if (!searchBean.get(i).isaBoolean()) {
                                position++;
                                searchBean.get(i).setaBoolean(true);
                                // The same member in the main list gets the same flag, so it
                                // shows as selected when the search is cleared.
                                for (PickContactBean.DataBean memberBean : membersBean) {
                                    if (memberBean.getId().equals(searchBean.get(i).getId())) {
                                        memberBean.setaBoolean(true);
                                    }
                                }
                                userIds.add(searchBean.get(i).getId());
                            } else {
                                position--;
                                searchBean.get(i).setaBoolean(false);
                                for (PickContactBean.DataBean memberBean : membersBean) {
                                    if (memberBean.getId().equals(searchBean.get(i).getId())) {
                                        memberBean.setaBoolean(false);
                                    }
                                }
                                userIds.remove(searchBean.get(i).getId());
                            }
                            contactAdapter.notifyDataSetChanged();
                            setTextBg();
                        }
                    });
                } else {
                    // Restores the main list. Because allBean holds the same bean objects, picks
                    // made during the search still show as selected.
                    frameLayout.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                    schoolFriendMember.setVisibility(View.VISIBLE);
                    membersBean.clear();
                    membersBean.addAll(allBean);
                    Log.e("beanList", "allBean====" + allBean.size() + "beanList====" + membersBean.size());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Updates the confirm button from position. With zero picks it is disabled with the plain
     * label; with two picks it reads "确定 (2)" and is enabled with the other background.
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
     * Needs a GroupInfo under the "groupInfo" intent extra. The current user's GroupMember comes
     * from ChatManager, and the code reads its type without a null check.
     */
    private void getMember() {
        groupViewModel = ViewModelProviders.of(AtAllGroupActivity.this).get(GroupViewModel.class);
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        groupMember = ChatManager.Instance().getGroupMember(groupInfo.target, ChatManager.Instance().getUserId());
        if (groupMember.type == GroupMember.GroupMemberType.Manager || groupMember.type == GroupMember.GroupMemberType.Owner) {
            atAllLinearLayout.setVisibility(View.VISIBLE);
            // One is taken off the member count for the current user. A group of 10 members shows
            // "所有人 (9)".
            contactTitle.setText("所有人 (" + (groupInfo.memberCount - 1) + ")");
        } else {
            atAllLinearLayout.setVisibility(View.GONE);
        }
        adapter = new MentionAtAllAdapter(membersBean, AtAllGroupActivity.this, false);
        schoolFriendMember.setAdapter(adapter);
        adapter.setOnItemOtherClick(new MentionAtAllAdapter.OnItemOtherClick() {
            @Override
            public void setOnItemOtherClick(int i) {
                // Rows whose isShowCate flag is set do not toggle. Other rows flip their flag and
                // update position and userIds, the same way the search handler does.
                if (!membersBean.get(i).isShowCate()) {
                    if (!membersBean.get(i).isaBoolean()) {
                        position++;
                        membersBean.get(i).setaBoolean(true);
                        userIds.add(membersBean.get(i).getId());
                    } else {
                        position--;
                        membersBean.get(i).setaBoolean(false);
                        userIds.remove(membersBean.get(i).getId());
                    }
                    adapter.notifyDataSetChanged();
                    setTextBg();
                }
            }
        });

        // The observer is tied to this activity's lifecycle. Each emitted member list rebuilds
        // membersBean through showGroupMembers.
        groupViewModel.getGroupMembersLiveData(groupInfo.target, false).observe(this, groupMembers -> {
            showGroupMembers(groupMembers);
        });

    }


    /**
     * Turns group members into list beans. A null or empty list returns at once and leaves the
     * current list as it is.
     */
    private void showGroupMembers(List<GroupMember> groupMembers) {
        if (groupMembers == null || groupMembers.isEmpty()) {
            return;
        }
        // This local list of every member id shadows the userIds field of picked ids.
        List<String> userIds = new ArrayList<>();
        for (GroupMember member : groupMembers) {
            userIds.add(member.memberId);
        }
        List<UserInfo> users = UserViewModel.getUsers(userIds, groupInfo.target);
        // Captured so the asynchronous callbacks below can tell whether this load is still the
        // latest one.
        final int generation = ++memberLoadGeneration;

        membersBean.clear();
        for (UserInfo member : users) {
            // Every other member is added. The current user is added only in the else branch, and
            // only when they are neither owner nor manager.
            if (!member.uid.equals(ChatManager.Instance().getUserId())) {
                ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(member.uid);
                // With no local contact row, the member's details are fetched and the bean is
                // added in the callback, which then runs setAdapter again to sort it in. If the
                // fetch fails, that member is left out.
                if (contactBean == null) {
                    UpdateJunBanUserUtils updateJunBanUserUtils = new UpdateJunBanUserUtils(member.uid, AtAllGroupActivity.this, "1", new UpdateJunBanUserUtils.OnJunBanUserAllDataListener() {
                        @Override
                        public void getAllUserData(String NickName, String realName, String avatar, String phone, String email, String company, UserPhoneBean bean) {
                            if (generation != memberLoadGeneration) {
                                return;
                            }
                            PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
                            dataBean.setId(member.uid);
                            dataBean.setAvatarPath(avatar);
                            dataBean.setName(UpdateJunBanUserUtils.setGroupAliaName(NickName, realName, groupInfo.target, member.uid));
                            membersBean.add(dataBean);
                            setAdapter(users);
                        }

                        @Override
                        public void fail() {

                        }
                    });
                } else {
                    PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
                    dataBean.setId(contactBean.getUserId());
                    dataBean.setAvatarPath(contactBean.getAvatarPath());
                    dataBean.setName(UpdateJunBanUserUtils.setGroupAliaName(contactBean.getNickName(), contactBean.getName(), groupInfo.target, member.uid));
                    membersBean.add(dataBean);
                    Log.e("members", "members=======" + membersBean.size());
                }
            } else {
                // Plain members see themselves in the list. Owners and managers do not, since they
                // have the everyone row instead.
                if (groupMember.type != GroupMember.GroupMemberType.Owner && groupMember.type != GroupMember.GroupMemberType.Manager) {
                    ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(member.uid);
                    if (contactBean == null) {
                        UpdateJunBanUserUtils updateJunBanUserUtils = new UpdateJunBanUserUtils(member.uid, AtAllGroupActivity.this, "1", new UpdateJunBanUserUtils.OnJunBanUserAllDataListener() {
                            @Override
                            public void getAllUserData(String NickName, String realName, String avatar, String phone, String email, String company, UserPhoneBean bean) {
                                if (generation != memberLoadGeneration) {
                                    return;
                                }
                                PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
                                dataBean.setId(member.uid);
                                dataBean.setAvatarPath(avatar);
                                dataBean.setName(UpdateJunBanUserUtils.setGroupAliaName(NickName, realName, groupInfo.target, member.uid));
                                membersBean.add(dataBean);
                                setAdapter(users);
                            }

                            @Override
                            public void fail() {

                            }
                        });

                    } else {
                        PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
                        dataBean.setId(contactBean.getUserId());
                        dataBean.setAvatarPath(contactBean.getAvatarPath());
                        dataBean.setName(UpdateJunBanUserUtils.setGroupAliaName(contactBean.getNickName(), contactBean.getName(), groupInfo.target, member.uid));
                        membersBean.add(dataBean);
                        Log.e("members", "members=======" + membersBean.size());
                    }
                }
            }
        }
        // Sorts and shows the beans built from local contacts. Each later remote fetch calls
        // setAdapter again and adds its bean.
        setAdapter(users);

    }

    /**
     * Publishes membersBean. count mirrors the rule about the current user (users.size() for plain
     * members, one less for owner or manager) and is only logged.
     */
    private void setAdapter(List<UserInfo> users) {
        int count;
        if (groupMember.type != GroupMember.GroupMemberType.Owner && groupMember.type != GroupMember.GroupMemberType.Manager) {
            count = users.size();
        } else {
            count = users.size() - 1;
        }
        Log.e("members", "members=======" + (membersBean.size()) + "==========" + count);

        // Closes the loading dialog opened in initLoad. It runs on every call, including each
        // later fetch callback.
        dissDialog();
        // Sorting is needed on every call, because beans from remote fetches are appended to the
        // end of the list.
        Collections.sort(membersBean, new PinyinCommon());

        // allBean is replaced by the sorted list so search filtering and clearing work on the
        // latest members.
        allBean.clear();
        allBean.addAll(membersBean);
        // Flags are rebuilt from userIds so picks survive a reload. If userIds is ["u2"], bean u2
        // is marked and every other bean is cleared.
        for (PickContactBean.DataBean dataBean : membersBean) {
            dataBean.setaBoolean(userIds.contains(dataBean.getId()));
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_at_all_group;
    }

    @Override
    public void initLoad() {
        showDialog();
        getMember();
    }

    @OnClick({R.id.iv_back, R.id.iv_search_close, R.id.iv_voice, R.id.tv_more_title, R.id.atAllLinearLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Returns only mentionAll=true with no ids and closes the screen.
            case R.id.atAllLinearLayout:
                Intent intent = new Intent();
                intent.putExtra("mentionAll", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_search_close:
                // Clearing the text runs the empty branch of the search watcher, which brings back
                // the main list.
                et.setText("");
                break;
            case R.id.iv_voice:
                // CommonUtil decides between two paths. apply() first asks for RECORD_AUDIO and
                // starts listening once it is granted; ok() starts listening directly. Both paths
                // hide the keyboard, open the voice popup, clear earlier partial results and start
                // the recognizer.
                CommonUtil.permissionBefore(AtAllGroupActivity.this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                HideSoftKeyboard.hideSoftKeyboard(AtAllGroupActivity.this, et);
                                popWindow = new VoicePopWindow(AtAllGroupActivity.this, R.layout.activity_arround_main2);
                                mIatResults.clear();
                                iatUtil.starIat();

                            }


                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(AtAllGroupActivity.this, refusedPermissions, "1");
                            }
                        });
                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(AtAllGroupActivity.this, et);
                        popWindow = new VoicePopWindow(AtAllGroupActivity.this, R.layout.activity_arround_main2);
                        mIatResults.clear();
                        iatUtil.starIat();
                    }
                });
                break;
            case R.id.tv_more_title:
                // Confirm does nothing until at least one member is picked. Otherwise it returns
                // the picked ids in pick order.
                if (userIds != null && !userIds.isEmpty()) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("userIds", userIds);
                    setResult(RESULT_OK, intent1);
                    finish();
                }
                break;
        }
    }


    /**
     * Partial recognition results keyed by their "sn" field. The linked map keeps them in arrival
     * order, so joining the values gives the sentence in order. A repeated sn replaces its earlier
     * text instead of duplicating it.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    /**
     * Builds the recognizer and routes its results to printResult. On error it dismisses the popup
     * that the voice click created.
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult recognizerResult, boolean b) {
                printResult(recognizerResult, b);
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
     * Runs on each recognition result. It stores the parsed text under that result's sn and
     * rebuilds the full text from all stored parts. If the JSON can't be read, sn stays null and
     * the text is stored under the null key.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());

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
        if (isLast) {
            // A final result that is only a full stop, ASCII or Chinese, is not used and just
            // closes the popup.
            if (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
                // Blank text just closes the popup. Otherwise the popup shows the text, and after
                // 1000 ms the text goes into the search box, which triggers the filter, and the
                // popup closes.
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.setContent(resultBuffer.toString().trim());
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
            } else {
                popWindow.dismiss();
            }
        }
    }

    /**
     * Jumps the main list to the first row of the touched letter's section. If the adapter is not
     * yet set, position stays 0 and the list goes to the top.
     */
    @Override
    public void onTouchingLetterChanged(String letter) {
        //该字母首次出现的位置
        int position = 0;
        if (adapter != null) {
            position = adapter.getPositionForSection(letter.charAt(0));
        }
        // -1 means the letter has no rows. Only "#" then scrolls to the top, and any other missing
        // letter leaves the list where it is.
        if (position != -1) {
            schoolFriendMember.setSelection(position);
        } else if (letter.contains("#")) {
            schoolFriendMember.setSelection(0);
        }
    }
}
