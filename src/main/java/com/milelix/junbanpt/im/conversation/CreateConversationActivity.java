/*
 * Lets the user pick contacts from the local contact database and then open a one-to-one chat or
 * create a group chat with them. initView wires the search box, voice dictation and letter
 * sidebar. The first window focus loads contacts into a pinyin-sorted list through getData and
 * getList. Row clicks in the full list or the search results toggle a shared selection made of
 * pickBeans, nameBeans and the position counter. The confirm button reads that selection: one pick
 * goes through inContact, several go to GroupViewModel.createGroup. The search results hold the
 * same DataBean objects as datas and allDatas, so a selection flag set in one view shows in the
 * others.
 */
package com.milelix.junbanpt.im.conversation;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.bean.ContactFlagBean;
import com.milelix.junbanpt.im.bean.PickContactBean;
import com.milelix.junbanpt.im.conversation.adapter.CreateContactAdapter;
import com.milelix.junbanpt.im.conversation.forward.pick.PicknewContactAdapter;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.im.group.GroupListActivity;
import com.milelix.junbanpt.im.group.GroupViewModel;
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
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发起会话 中的 通讯录选择
 */
public class CreateConversationActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_select_name)
    TextView tvSelectName;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;

    private List<UserInfo> callListBeanList = new ArrayList<>();
    public static final int RESULT_ADD_SUCCESS = 2;
    public static final int RESULT_ADD_FAIL = 3;

    /**
     * Rows of the main list; the adapter holds this same list object, so refilling it from
     * allDatas and notifying is enough to redraw. Searching never shrinks it.
     */
    private List<PickContactBean.DataBean> datas = new ArrayList<>();
    /**
     * Matches for the current query, rebuilt on each text change from the objects already in
     * datas.
     */
    private List<PickContactBean.DataBean> searchBean = new ArrayList<>();
    /**
     * Full sorted contact list kept in step with datas during the build, used to refill datas when
     * the search box is emptied.
     */
    private List<PickContactBean.DataBean> allDatas = new ArrayList<>();
    private CreateContactAdapter mAdapter;
    private List<ContactBean> datasList=new ArrayList<>();

    /**
     * Makes onWindowFocusChanged load contacts only once; getList appends to datas and allDatas
     * without clearing them, so a second load would list every contact twice.
     */
    private boolean first = true;

    private IatUtil iatUtil;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    /**
     * Created anew each time dictation starts and dismissed by the recognizer callbacks or after
     * the final text is shown.
     */
    private VoicePopWindow popWindow;

    /**
     * Picked users sent to the IM layer; its size picks the confirm path (one means single chat,
     * more means group). Removal uses List.remove with a freshly built UserInfo, which matches by
     * equals.
     */
    private List<UserInfo> pickBeans = new ArrayList<>();
    /**
     * Labels of the picked contacts, the name or the phone when the name is empty; List.remove
     * drops the first equal string.
     */
    private List<String> nameBeans = new ArrayList<>();

    /**
     * Count of picked contacts, raised and lowered by the click handlers and shown on the confirm
     * button.
     */
    private int position = 0;
    private StringBuilder stringBuilder = new StringBuilder();
    private GroupViewModel groupViewModel;
    private GroupInfo groupInfo;

    private Message message;

    private static List<ContactsInfoBean> copyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_conversation;
    }

    @Override
    public void initView() {
        // Null when the starting intent carries no "groupInfo" extra.
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        // The confirm button starts grey with the plain label; the click handlers switch it to the
        // purple, counted form once something is picked.
        tvMoreTitle.setText("确定");
        tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
        tvSelectName.setVisibility(View.VISIBLE);
        tvMoreTitle.setPadding(40,10,40,10);
        tvName.setText("发起聊天");

        et.setHint("搜索");
        tvMoreTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        schoolFriendMember.setVerticalScrollBarEnabled(false);
        schoolFriendMember.setFastScrollEnabled(false);
        groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);

        message = getIntent().getParcelableExtra("message");

        String phone = (String) SpUtils.get(CreateConversationActivity.this, "userName", "");

        ll.setVisibility(View.VISIBLE);
        // Registers the search watcher before any contacts are loaded; the filter reads datas,
        // which stays empty until the first window focus.
        search();
        setIat();
        // Letter taps on the sidebar scroll the main list through onTouchingLetterChanged.
        schoolFriendSidrbar.setOnTouchingLetterChangedListener(this);

    }

    @Override
    public void initLoad() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Contacts load when the window first gains focus. Later focus changes, such as coming
        // back from another screen, leave the list and any selection as they are.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (first) {
                getData();
                schoolFriendSidrbar.refreshDrawableState();
                first = false;
            }
        }
    }


    private void getData() {
        // Reads every contact that getAllContactYes returns from the local database; getList
        // filters and sorts them.
        List<ContactBean> locContact = Model.getInstance().getDbManager().getContactTableListDao().getAllContactYes();

        getList(locContact, "");
    }

    /**
     * Builds datas and allDatas as two lists in the same pinyin order. Every accepted contact goes
     * in at the same index in both, so allDatas can restore datas after a search. An exception from
     * one contact skips only that contact; any other exception ends the build silently. If it is
     * thrown before the adapter is created, mAdapter stays null.
     */
    @SuppressLint("LongLogTag")
    private void getList(List<ContactBean> callListBeans, String ss) {
        try {
            outer:
            for (ContactBean bean1 : callListBeans) {
                try {
                // A contact is kept only if its id is non-empty and does not start with "t", its
                // phone list has no entry equal to the stored "userName", and its userId is
                // non-empty and differs from the stored own "imUserId". A null field throws here
                // and the inner catch skips just that contact.
                if (!bean1.getId().startsWith("t") && bean1.getId().length() > 0) {
                    if (!bean1.getPhone().contains(SpUtils.get(CreateConversationActivity.this, "userName", "") + "")) {
                        if(!bean1.getUserId().equals("")&&!bean1.getUserId().equals(SpUtils.getString(CreateConversationActivity.this, "imUserId", ""))){
                            PickContactBean.DataBean dataBean1 = new PickContactBean.DataBean();
                            dataBean1.setAvatarPath(bean1.getAvatarPath());
                            dataBean1.setId(bean1.getUserId());
                            dataBean1.setJunBanNumber(bean1.getJunbanNum());
                            dataBean1.setName(bean1.getName());
                            // Only the first phone number is kept; an empty phone list throws and
                            // that contact is skipped.
                            dataBean1.setPhone(bean1.getPhone().get(0));
                            dataBean1.setUserId(bean1.getUserId());

                            // Inserts in pinyin order without sorting afterwards. Fast paths:
                            // empty list, new key not above the first (ties go in front), new key
                            // not below the last (ties go at the end), or a two-element list,
                            // where it must fall between the two.
                            if (datas.size() == 0) {
                                datas.add(dataBean1);
                                allDatas.add(dataBean1);
                            } else if (datas.get(0).getPinyin().compareTo(dataBean1.getPinyin()) >= 0) {//插在首位
                                datas.add(0, dataBean1);
                                allDatas.add(0, dataBean1);

                            } else if (datas.get(datas.size() - 1).getPinyin().compareTo(dataBean1.getPinyin()) <= 0) { //插在末位
                                datas.add(dataBean1);
                                allDatas.add(dataBean1);

                            } else if (datas.size() == 2) { //插在中间
                                datas.add(1, dataBean1);
                                allDatas.add(1, dataBean1);

                            } else {
                                //二分查找
                                //index开始值
                                int l = 0;
                                //index结束值
                                int r = datas.size();
                                // Binary search over [l, r). Example: pinyins a,c,e,g and new d:
                                // l=0,r=4; t=2, e>d so r=2; t=1, c<d so l=1; r-l=1 ends the loop,
                                // and d goes in at 2, giving a,c,d,e,g.
                                do {
                                    if (datas.get(l).getPinyin().compareTo(dataBean1.getPinyin()) >= 0) { //寻找前面接近的
                                        datas.add(l, dataBean1);
                                        allDatas.add(l, dataBean1);
                                        continue outer;
                                    } //找到相同的
                                    // Midpoint of the current range; an equal key is inserted at
                                    // t, ahead of the existing equal entry.
                                    int t = (r - l) / 2 + l;
                                    if (datas.get(t).getPinyin().compareTo(dataBean1.getPinyin()) == 0) {
                                        datas.add(t, dataBean1);
                                        allDatas.add(t, dataBean1);
                                        continue outer;
                                    } //缩小范围
                                    if (datas.get(t).getPinyin().compareTo(dataBean1.getPinyin()) > 0) {
                                        r = t;
                                    } else {
                                        l = t;
                                    }
                                    //当范围大于1时一直循环
                                } while (r - l > 1);
                                //全篇幅没有找到一样的 直接插入
                                datas.add(r, dataBean1);
                                allDatas.add(r, dataBean1);
                            }

                        }

                    }
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The adapter wraps datas itself, not a copy, which the search watcher relies on when
            // it refills datas and notifies.
            mAdapter = new CreateContactAdapter(datas, this,false);
            schoolFriendMember.setAdapter(mAdapter);

            // i is a row index into datas. A tap selects the row if it is unselected, otherwise
            // deselects it, keeping pickBeans, nameBeans and position in step.
            mAdapter.setOnItemOtherClick(new CreateContactAdapter.OnItemOtherClick() {
                @Override
                public void setOnItemOtherClick(int i) {
                    StringBuilder stringBuilder = new StringBuilder();
                    Log.e("i==", "============" + datas.get(i).getId());
                    if (datas.get(i).isaBoolean()==false) {
                        // Selection stops at 500: with 500 picked, a further pick only shows the
                        // toast. Deselecting is never blocked.
                        if(pickBeans.size()>499){
                            ToastUtils.show(CreateConversationActivity.this,"群成员最多500人");
                            return;
                        }else{
                            position++;
                            datas.get(i).setaBoolean(true);
                            // An empty name falls back to the phone as the label, matching the
                            // removal rule below.
                            if(datas.get(i).getName().equals("")) {
                                nameBeans.add(datas.get(i).getPhone());
                            }else{
                                nameBeans.add(datas.get(i).getName());
                            }
                            UserInfo userInfo = new UserInfo();
                            userInfo.displayName = datas.get(i).getName();
                            userInfo.portrait = datas.get(i).getAvatarPath();
                            userInfo.uid = datas.get(i).getUserId();
                            pickBeans.add(userInfo);
                            for (int j = 0; j < nameBeans.size(); j++) {
                                if (j == nameBeans.size() - 1) {
                                    stringBuilder.append(nameBeans.get(j));
                                } else {
                                    stringBuilder.append(nameBeans.get(j) + ",");
                                }
                            }
                        }
                    } else {
                        // Deselect path: removes the same label chosen on select (phone when the
                        // name is empty) and a UserInfo built from the same three fields.
                        position--;
                        if(datas.get(i).getName().equals("")) {
                            nameBeans.remove(datas.get(i).getPhone());
                        }else{
                            nameBeans.remove(datas.get(i).getName());
                        }
                        for (int j = 0; j < nameBeans.size(); j++) {
                            if (j == nameBeans.size() - 1) {
                                stringBuilder.append(nameBeans.get(j));
                            } else {
                                stringBuilder.append(nameBeans.get(j) + ",");
                            }
                        }
                        datas.get(i).setaBoolean(false);
                        UserInfo userInfo = new UserInfo();
                        userInfo.displayName = datas.get(i).getName();
                        userInfo.portrait = datas.get(i).getAvatarPath();
                        userInfo.uid = datas.get(i).getUserId();
                        pickBeans.remove(userInfo);
                    }
                    // Button state follows the count. Zero gives the grey, disabled "确定"; for
                    // example 3 picks give the purple, enabled "确定  (3)".
                    if (position == 0) {
                        tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
                        tvMoreTitle.setText("确定");
                        tvMoreTitle.setEnabled(false);
                    } else {
                        tvMoreTitle.setBackgroundResource(R.drawable.bg_color_7880e6_15_all);
                        tvMoreTitle.setText("确定  (" + position + ")");
                        tvMoreTitle.setEnabled(true);
                    }
                    // Redraws the rows so the changed selection flag shows.
                    mAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
        }
    }

    private void setIat() {
        // Dictation results go to printResult. A recognizer error dismisses the popup without
        // touching the search box.
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onError() {
                popWindow.dismiss();

            }

            @Override
            public void onBegin() {
                Log.e("onBegin", "onBegin=====");
            }

        });
    }

    /**
     * 解析数据
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // The text for this piece comes from JsonParser. The sn is read separately, and if the
        // JSON does not parse, sn stays null and the text is stored under the null key.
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
        // Joins all pieces gathered since the last clear, so the buffer holds the whole utterance
        // so far.
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }
        // Only the last result fills the search box. A result that is just "." or "。" is ignored
        // and closes the pop-up, as blank text does.
        if (isLast) {
            if (!resultBuffer.toString().equals(".")) {
                if (!resultBuffer.toString().equals("。")) {
                    if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                        // The final text shows in the popup first. One second later, through a
                        // Handler on the calling thread, it is written into the search box, which
                        // runs the filter, and the popup closes.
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
            } else {
                popWindow.dismiss();
            }

        }
    }

    private void search() {
        /*
         *搜索
         */
        et.addTextChangedListener(new TextWatcher() {
            @SuppressLint("LongLogTag")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("charSequence===", "charSequence===" + charSequence.toString());

                // Case-sensitive substring match with String.contains: the name always, and the
                // phone only when it is non-empty. For example "138" matches a contact whose phone
                // starts with 138 even if the name lacks it.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    tvCancle.setVisibility(View.VISIBLE);
                    searchBean.clear();
                    for (PickContactBean.DataBean bean : datas) {
                        if (TextUtils.isEmpty(bean.getPhone())) {
                            if (bean.getName().contains(charSequence.toString())) {
                                searchBean.add(bean);
                            }
                        } else {
                            if (bean.getName().contains(charSequence.toString()) || bean.getPhone().contains(charSequence.toString())) {
                                searchBean.add(bean);
                            }
                        }
                    }
                    // No match hides both lists and the name strip and shows only the empty-result
                    // text.
                    if (searchBean.size() == 0) {
                        lv.setVisibility(View.GONE);
                        schoolFriendMember.setVisibility(View.GONE);
                        tvSelectName.setVisibility(View.GONE);
                        frameLayout.setVisibility(View.GONE);
                        tvResult.setVisibility(View.VISIBLE);

                    } else {
                        lv.setVisibility(View.VISIBLE);
                        schoolFriendMember.setVisibility(View.GONE);
                        frameLayout.setVisibility(View.VISIBLE);
                        tvResult.setVisibility(View.GONE);
                        tvSelectName.setVisibility(View.VISIBLE);
                    }

                    // A new adapter is built over searchBean on every keystroke, so row indices in
                    // this handler refer to searchBean, not datas.
                    PicknewContactAdapter adapter = new PicknewContactAdapter(searchBean, CreateConversationActivity.this, false);
                    lv.setAdapter(adapter);
                    adapter.setOnItemOtherClick(new PicknewContactAdapter.OnItemOtherClick() {
                        @Override
                        public void setOnItemOtherClick(int i) {
                            StringBuilder stringBuilder = new StringBuilder();
                            Log.e("i==", "============" + datas.get(i).getId());
                            if (searchBean.get(i).isaBoolean() == false) {
                                if (pickBeans.size() > 499) {
                                    ToastUtils.show(CreateConversationActivity.this, "群成员最多500人");
                                    return;
                                } else {
                                    position++;
                                    searchBean.get(i).setaBoolean(true);
                                    // Copies the flag onto every datas entry with the same userId,
                                    // so the main list shows the pick after the search is cleared.
                                    for (PickContactBean.DataBean dataBean1 : datas) {
                                        if (dataBean1.getUserId().equals(searchBean.get(i).getUserId())) {
                                            dataBean1.setaBoolean(true);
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
                                    pickBeans.add(userInfo);
                                    for (int j = 0; j < nameBeans.size(); j++) {
                                        if (j == nameBeans.size() - 1) {
                                            stringBuilder.append(nameBeans.get(j));
                                        } else {
                                            stringBuilder.append(nameBeans.get(j) + ",");
                                        }
                                    }
                                }
                            } else {
                                position--;
                                if (searchBean.get(i).getName().equals("")) {
                                    nameBeans.remove(searchBean.get(i).getPhone());
                                } else {
                                    nameBeans.remove(searchBean.get(i).getName());
                                }
                                for (int j = 0; j < nameBeans.size(); j++) {
                                    if (j == nameBeans.size() - 1) {
                                        stringBuilder.append(nameBeans.get(j));
                                    } else {
                                        stringBuilder.append(nameBeans.get(j) + ",");
                                    }
                                }
                                searchBean.get(i).setaBoolean(false);
                                // Clears the flag on the matching datas entries for the same
                                // reason, before the UserInfo is removed from pickBeans.
                                for (PickContactBean.DataBean dataBean1 : datas) {
                                    if (dataBean1.getUserId().equals(searchBean.get(i).getUserId())) {
                                        dataBean1.setaBoolean(false);
                                    }
                                }
                                UserInfo userInfo = new UserInfo();
                                userInfo.displayName = searchBean.get(i).getName();
                                userInfo.portrait = searchBean.get(i).getAvatarPath();
                                userInfo.uid = searchBean.get(i).getUserId();
                                pickBeans.remove(userInfo);
                            }
                            if (position == 0) {
                                tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
                                // With zero picks this path sets the label "确定  " with trailing
                                // spaces, unlike the main-list handler.
                                tvMoreTitle.setText("确定  ");
                                tvMoreTitle.setEnabled(false);
                            } else {
                                tvMoreTitle.setBackgroundResource(R.drawable.bg_color_7880e6_15_all);
                                tvMoreTitle.setText("确定  (" + position + ")");
                                tvMoreTitle.setEnabled(true);
                            }
                            adapter.notifyDataSetChanged();
                        }

                    });

                } else {
                    // Empty query: hides the result list and shows the main list again. datas is
                    // refilled from allDatas, which holds the same objects, so pinyin order and
                    // selection flags stay as they were.
                    tvCancle.setVisibility(View.GONE);
                    tvSelectName.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                    tvResult.setVisibility(View.GONE);
                    schoolFriendMember.setVisibility(View.VISIBLE);
                    frameLayout.setVisibility(View.VISIBLE);
                    datas.clear();
                    datas.addAll(allDatas);
                    mAdapter.notifyDataSetChanged();
                }


            }


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_cancle, R.id.iv_voice, R.id.tv_more_title, R.id.tv_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                // Emptying the box sends the watcher down its empty branch, which restores the
                // full list.
                et.setText("");
                break;
            case R.id.iv_voice:
                // The "1" argument is passed on to CommonUtil. ok() starts dictation directly;
                // apply() first requests RECORD_AUDIO and starts the same steps once it is
                // granted, or hands the refused permissions back to CommonUtil.
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(CreateConversationActivity.this, et);
                        popWindow = new VoicePopWindow(CreateConversationActivity.this, R.layout.activity_arround_main2);
                        // Clearing the stored pieces keeps a new dictation from being joined to
                        // the previous one.
                        mIatResults.clear();
                        iatUtil.starIat();
                    }

                    @Override
                    public void apply() {

                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.RECORD_AUDIO)
                                , new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        HideSoftKeyboard.hideSoftKeyboard(CreateConversationActivity.this, et);
                                        popWindow = new VoicePopWindow(CreateConversationActivity.this, R.layout.activity_arround_main2);
                                        mIatResults.clear();
                                        iatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(CreateConversationActivity.this, refusedPermissions, "1");
                                    }
                                });


                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_more_title:
                // With nothing picked the tap does nothing. Group creation goes ahead only with 2
                // to 499 picks; exactly 500 shows the limit toast.
                if (pickBeans.size() != 0) {
                    if (pickBeans.size() == 1) {
                        inContact(pickBeans.get(0).uid);

                    } else {
                        if (pickBeans.size() > 499) {
                            ToastUtils.show(CreateConversationActivity.this, "群成员最多500人");
                        } else {

                            // 通知IMSDK,更新用户信息
                            ChatManager.Instance().onUserInfoUpdate(pickBeans);
                            //进度条
                            MaterialDialog dialog = new MaterialDialog.Builder(this)
                                    .content("添加中...")
                                    .progress(true, 100)
                                    .cancelable(false)
                                    .build();
                            dialog.show();
                            groupViewModel.createGroup(this, pickBeans, null, Arrays.asList(0))
                                    .observe(this, result -> {
                                        dialog.dismiss();
                                        Log.e("result", "result==========" + result.getResult());
                                        if (result.isSuccess()) {
                                            Intent intent = new Intent(this, ConversationActivity.class);
                                            intent.putExtra("conversation", new Conversation(Conversation.ConversationType.Group, result.getResult(), 0));
                                            startActivity(intent);
                                            Toast.makeText(this, getString(R.string.create_group_success), Toast.LENGTH_SHORT).show();
                                            finish();
                                        } else {
                                            Toast.makeText(this, getString(R.string.create_group_fail), Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                    }
                }

                break;
            case R.id.tv_num:
                // Opens the group list screen; this screen stays on the back stack.
                startActivity(new Intent(this, GroupListActivity.class));
                break;
            default:
        }
    }

    @SuppressLint("LongLogTag")
    private void inContact(String useId) {


        // GET request with the picked user id appended to the service path and the stored own
        // imUserId added as ownImUserId.
        RetrofitManager.sendGetRequest(CommonService.queryRelationByTargetUserId + useId+"&ownImUserId="+SpUtils.get(this,"imUserId",""),
                ContactFlagBean.class,
                new RetrofitManager.AbstractResultHandler<ContactFlagBean>(this) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(ContactFlagBean userPhoneBean) {
                        // Only code 1 continues; any other code, or a failure, leaves the screen
                        // open with the selection unchanged.
                        if (1 == userPhoneBean.getCode()) {

                            Log.d("userPhoneBean", "userPhoneBean=======================");
                            int type = userPhoneBean.getData().getRelationType();
                            PickContactBean.DataBean dataBean1 = new PickContactBean.DataBean();
                            // Finds the picked contact's details by userId. If none matches, an
                            // empty DataBean goes to sendMessage.
                            for (PickContactBean.DataBean dataBean : datas) {
                                if(dataBean.getUserId().equals(useId)){
                                    dataBean1 = dataBean;
                                    break;
                                }
                            }


                            // Built from pickBeans.get(0), the same uid that was passed in as
                            // useId from the confirm click.
                            Conversation conversation = new Conversation(Conversation.ConversationType.Single, pickBeans.get(0).uid, 0);

                            // The relation type from the server is passed as a string with the
                            // contact's details, then this screen finishes.
                            StartConversationUtils.sendMessage(dataBean1.getJunBanNumber(), dataBean1.getName(), dataBean1.getPhone(), dataBean1.getAvatarPath(), type + "", conversation, CreateConversationActivity.this);
                            finish();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });

    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Shadows the position field. If the adapter is still null, 0 is used and the list jumps
        // to the top.
        int position = 0;
        if (mAdapter != null) {
            position = mAdapter.getPositionForSection(s.charAt(0));
        }
        // -1 means the adapter has no section for that letter. "#" then scrolls to the top; any
        // other missing letter leaves the list where it is.
        if (position != -1) {

            schoolFriendMember.setSelection(position);
        } else {
            if (s.contains("#")) {
                schoolFriendMember.setSelection(0);
            }
        }
    }



    //接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MsgEvent event) {
        // Any other event type is ignored; "createConversation" closes this screen.
        if (event.getType().equals("createConversation")) {
            finish();
        }
    }
}
