/*
 * Lets the user pick contacts from the local contact table as single-chat conversations and passes
 * them, with the messages to forward, to ForwardUtils. Contacts are filtered, sorted and shown in
 * an indexed list, and a text filter, fed by typing or by speech recognition, swaps in a second
 * list over the same beans. Each pick sets the bean's selected flag and appends to two parallel
 * lists, avatar paths in image and Conversation objects in conversationList, which drive the strip
 * of chosen avatars and the send button label. Sticky EventBus events bring in earlier selections
 * and the messages to forward, and onDestroy posts the current selection back out.
 */
package com.milelix.junbanpt.im.conversation.forward.pick;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.bean.PickContactBean;
import com.milelix.junbanpt.im.conversation.forward.ForwardViewModel;
import com.milelix.junbanpt.im.conversation.util.MaxLimitRecyclerView;
import com.milelix.junbanpt.im.third.utils.UIUtils;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.bean.ForWardEvent;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.bean.SelectOtherContactEvent;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.utils.SideBar;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the sidebar listener so that touching a letter jumps the main list to that letter's
 * section.
 */
public class PickNewContactActivity extends BaseActivity implements  SideBar.OnTouchingLetterChangedListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_select_name)
    TextView tvSelectName;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.selectRv)
    MaxLimitRecyclerView selectRv;
    @BindView(R.id.school_friend_sidrbar)
    SideBar schoolFriendSidrbar;
    @BindView(R.id.school_friend_member)
    ListView schoolFriendMember;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.search)
    LinearLayout search;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    /**
     * Full sorted contact list behind the main ListView. getList refills this instance rather than
     * replacing it, because the search filter and both click handlers read it.
     */
    private List<PickContactBean.DataBean> datas = new ArrayList<>();
    /**
     * Matches for the current search text. It is cleared and refilled on every text change and
     * shown by a fresh adapter in lv.
     */
    private List<PickContactBean.DataBean> searchBean = new ArrayList<>();
    private PicknewContactAdapter mAdapter;
    private CheckImageAdapter checkImageAdapter;
    private List<Message> messages = new ArrayList<>();

    /**
     * Avatar paths of the chosen contacts, index-aligned with conversationList. The avatar strip
     * removes the same index from both lists, so they must always be added to and removed from
     * together.
     */
    private List<String> image = new ArrayList<>();
    private List<Conversation> conversationList = new ArrayList<>();
    private ForwardViewModel forwardViewModel;
    /**
     * Running pick count for the nine-pick cap. setTextBg resets it to image.size() after each
     * change.
     */
    private int position = 0;
    int cout = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_new_contact;
    }

    @Override
    public void initLoad() {
    }


    @Override
    public void initView() {
        setIat();
        schoolFriendSidrbar.setOnTouchingLetterChangedListener(this);
        tvName.setText("选择联系人");
        tvMoreTitle.setPadding(40, 10, 40, 10);
        tvMoreTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        setTextBg();
        et.setHint("搜索");

        setSelect();
        forwardViewModel = ViewModelProviders.of(this).get(ForwardViewModel.class);
        // Each text change rebuilds the match list. Empty text restores the full list instead.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    searchBean.clear();
                    // Matching is a case-sensitive substring test on name and number, plus phone
                    // when the bean has one. For example, typing "138" matches any contact whose
                    // phone contains it.
                    for (PickContactBean.DataBean bean : datas) {
                        if (TextUtils.isEmpty(bean.getPhone())) {
                            if (bean.getName().contains(charSequence) || bean.getJunBanNumber().contains(charSequence)) {
                                searchBean.add(bean);
                            }
                        } else {
                            if (bean.getName().contains(charSequence) || bean.getPhone().contains(charSequence) || bean.getJunBanNumber().contains(charSequence)) {
                                searchBean.add(bean);
                            }
                        }
                    }
                    lv.setVisibility(View.VISIBLE);
                    schoolFriendMember.setVisibility(View.GONE);
                    // A new adapter is built on every keystroke, so its click handler always
                    // indexes the current searchBean.
                    PicknewContactAdapter adapter = new PicknewContactAdapter(searchBean, PickNewContactActivity.this, false);
                    lv.setAdapter(adapter);
                    adapter.setOnItemOtherClick(new PicknewContactAdapter.OnItemOtherClick() {
                        @Override
                        public void setOnItemOtherClick(int i) {
                            Log.e("i==", "============" + datas.get(i).getId());
                            // A pick first bumps the counter. With nine already chosen, setTextBg
                            // left it at 9, so it becomes 10 and the limit dialog is shown instead
                            // of adding the pick.
                            if (!searchBean.get(i).isaBoolean()) {
                                position++;
                                if (position > 9) {
                                    setDialog();
                                    return;
                                } else {
                                    searchBean.get(i).setaBoolean(true);
                                    // Also flags every full-list bean with the same user id, so
                                    // the main list shows the pick after the search is cleared.
                                    for (PickContactBean.DataBean bean : datas) {
                                        if (bean.getUserId().equals(searchBean.get(i).getUserId())) {
                                            bean.setaBoolean(true);
                                        }
                                    }
                                    image.add(searchBean.get(i).getAvatarPath());
                                   Conversation conversation = new Conversation(Conversation.ConversationType.Single, searchBean.get(i).getUserId());
                                    conversationList.add(conversation);
                                }

                            } else {
                                position--;
                                searchBean.get(i).setaBoolean(false);
                                for (PickContactBean.DataBean bean : datas) {
                                    if (bean.getUserId().equals(searchBean.get(i).getUserId())) {
                                        bean.setaBoolean(false);
                                    }
                                }
                                // Unpicking removes the first equal avatar path and a newly built
                                // Conversation, so it relies on Conversation equality for the same
                                // type and target.
                                image.remove(searchBean.get(i).getAvatarPath());
                                Conversation conversation = new Conversation(Conversation.ConversationType.Single, searchBean.get(i).getUserId());
                                conversationList.remove(conversation);

                            }
                            // Refreshes both lists, then resyncs the label and counter and scrolls
                            // the strip to the newest avatar.
                            adapter.notifyDataSetChanged();
                            checkImageAdapter.notifyDataSetChanged();
                            setTextBg();
                            scrollBottom();
                        }
                    });
                    if (searchBean.size() == 0) {
                        ToastUtils.show(PickNewContactActivity.this, "未找到相关搜索内容");
                    }
                } else {
                    // Returning to the main list. The notify makes picks made while searching
                    // visible there.
                    lv.setVisibility(View.GONE);
                    schoolFriendMember.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        search();
    }


    /**
     * Sets up the horizontal strip of chosen avatars backed by image. Tapping an avatar unpicks
     * it: every bean whose user id matches the conversation at that index is unflagged, then that
     * index is removed from both parallel lists.
     */
    private void setSelect() {
        checkImageAdapter = new CheckImageAdapter(R.layout.rv_item_header, image);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectRv.setLayoutManager(mLayoutManager);
        selectRv.setAdapter(checkImageAdapter);
        checkImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (PickContactBean.DataBean bean : datas) {
                    if (bean.getUserId().equals(conversationList.get(position).target)) {
                        bean.setaBoolean(false);
                    }
                }
                image.remove(position);
                conversationList.remove(position);
                checkImageAdapter.notifyDataSetChanged();
                mAdapter.notifyDataSetChanged();
                setTextBg();
            }
        });
    }

    /**
     * Hides the search icon while anything is picked and resyncs the counter. It then switches the
     * send button: disabled with the grey background at zero, otherwise enabled with the count
     * appended, e.g. three picks add " (3)" to the label.
     */
    private void setTextBg() {
        if (image != null) {
            if (image.size() != 0) {
                ivSearch.setVisibility(View.GONE);
            } else {
                ivSearch.setVisibility(View.VISIBLE);

            }
        }

        // the selection counter is resynchronised with the number of selected avatars
        position = image.size();
        if (position == 0) {
            tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
            tvMoreTitle.setText("发送");
            tvMoreTitle.setEnabled(false);
        } else {
            tvMoreTitle.setBackgroundResource(R.drawable.bg_color_7880e6_15_all);
            Log.e("position", "position======" + position + "=========" + image.size());
            tvMoreTitle.setText("发送 (" + position + ")");
            tvMoreTitle.setEnabled(true);
        }

    }

    private void getList(List<ContactBean> list, String search) {
        try {
            for (ContactBean bean : list) {
                // Keeps only contacts with a non-empty id that does not start with "t", a
                // non-empty user id, and a phone list that does not contain the value stored under
                // "userName".
                if (!bean.getId().startsWith("t") && bean.getId().length() > 0 && !bean.getPhone().contains("" + SpUtils.get(PickNewContactActivity.this, "userName", "")) && !bean.getUserId().equals("")) {
                    PickContactBean.DataBean dataBean = new PickContactBean.DataBean();
                    dataBean.setAvatarPath(bean.getAvatarPath());
                    dataBean.setId(bean.getUserId());
                    dataBean.setJunBanNumber(bean.getJunbanNum());
                    dataBean.setName(bean.getName());
                    // Only the first phone number is kept. An empty phone list gives an empty
                    // phone.
                    dataBean.setPhone(bean.getPhone().isEmpty() ? "" : bean.getPhone().get(0));
                    dataBean.setUserId(bean.getUserId());

                    datas.add(dataBean);
                }

            }
            // Contacts already in conversationList, such as ones restored by the selection event,
            // start flagged so the list shows them as picked.
            if (conversationList != null && conversationList.size() > 0) {
                for (PickContactBean.DataBean dataBean : datas) {
                    for (Conversation conversation : conversationList) {
                        if (conversation.target.equals(dataBean.getUserId())) {
                            dataBean.setaBoolean(true);
                        }
                    }
                }
            }

            //转为list
            List<PickContactBean.DataBean> data = new ArrayList<>(datas);
            // Sorts a copy with PinyinCommon, then refills datas so the same list instance stays
            // in use.
            Collections.sort(data, new PinyinCommon());
            datas.clear();
            datas.addAll(data);

            // The section lookup for the sidebar comes from this adapter, so letter jumps do
            // nothing useful until it exists.
            mAdapter = new PicknewContactAdapter(datas, PickNewContactActivity.this, false);
            schoolFriendMember.setAdapter(mAdapter);
            mAdapter.setOnItemOtherClick(new PicknewContactAdapter.OnItemOtherClick() {
                @Override
                public void setOnItemOtherClick(int i) {
                    Log.e("i==", "============" + datas.get(i).getId());
                    // Same cap and toggle as in the search list, applied directly to the full-list
                    // bean. The order of picks sets both the strip order and the order of
                    // conversations sent.
                    if (!datas.get(i).isaBoolean()) {
                        position++;
                        if (position > 9) {
                            setDialog();
                            return;
                        } else {
                            datas.get(i).setaBoolean(true);
                            image.add(datas.get(i).getAvatarPath());
                           Conversation conversation = new Conversation(Conversation.ConversationType.Single, datas.get(i).getUserId());
                            conversationList.add(conversation);
                        }

                    } else {
                        position--;
                        datas.get(i).setaBoolean(false);
                        image.remove(datas.get(i).getAvatarPath());
                        Conversation conversation = new Conversation(Conversation.ConversationType.Single, datas.get(i).getUserId());
                        conversationList.remove(conversation);

                    }
                    mAdapter.notifyDataSetChanged();
                    checkImageAdapter.notifyDataSetChanged();
                    setTextBg();
                    scrollBottom();
                }

            });
        } catch (Exception e) {

        }


    }

    /**
     * Loads every row of the local contact table and builds the main list. The second argument is
     * passed empty.
     */
    private void search() {
        getList(Model.getInstance().getDbManager().getContactTableListDao().getAllContact(), "");
    }

    @OnClick({R.id.iv_back, R.id.tv_more_title,R.id.iv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_voice:
                // Microphone input goes through CommonUtil's pre-permission step first. Both paths
                // hide the keyboard, open the voice popup, clear earlier partial results and start
                // recognition, whose text ends up in the search field.
                CommonUtil.permissionBefore(this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        // Requests RECORD_AUDIO. A refusal is handed to
                        // CommonUtil.refusePermission with the same "1" tag.
                        SoulPermission.getInstance().checkAndRequestPermissions(

                                Permissions.build(Manifest.permission.RECORD_AUDIO),

                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        // 所有权限允许
                                        CommonUtil.dissmissDialog();
                                        HideSoftKeyboard.hideSoftKeyboard(PickNewContactActivity.this, et);
                                        popWindow = new VoicePopWindow(PickNewContactActivity.this, R.layout.activity_arround_main2);
                                        mIatResults.clear();
                                        iatUtil.starIat();
                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(PickNewContactActivity.this, refusedPermissions, "1");

                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(PickNewContactActivity.this, et);
                        popWindow = new VoicePopWindow(PickNewContactActivity.this, R.layout.activity_arround_main2);
                        mIatResults.clear();
                        iatUtil.starIat();
                    }

                });
                break;
            case R.id.tv_more_title:
                // Sending needs at least one pick. ForwardUtils gets the avatars, the
                // conversations, the messages from the forward event, and whether the launching
                // intent carried a "title" extra.
                if (conversationList.size() > 0) {
                    new ForwardUtils(this, image, conversationList, messages, getIntent().hasExtra("title"));
                } else {
                    ToastUtils.show(this, "请选择联系人");
                }

                break;
        }
    }

    /**
     * Sticky, so a selection posted before this screen subscribes is still delivered. Only type
     * "selectContact" is handled: both parallel lists are replaced by the parsed JSON. When
     * avatars are present, the strip is refreshed (or built if missing), the label is resynced and
     * the strip scrolls.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SelectOtherContactEvent event) {
        Log.e("event=1===", "event=1====" + event.getType());
        Log.e("event====", "event1=====" + event.getConversationList());
        Log.e("event====", "event1=====" + event.getImageList());

        if ("selectContact".equals(event.getType())) {
            conversationList = GsonUtils.parserJsonToArrayBeans(event.getConversationList(), Conversation.class);
            image = GsonUtils.parserJsonToArrayBeans(event.getImageList(), String.class);

            if (image != null && !image.isEmpty()) {
                if (image.size() > 0) {
                    if (checkImageAdapter != null) {
                        checkImageAdapter.notifyDataSetChanged();
                    } else {
                        setSelect();
                    }
                }
                setTextBg();
                scrollBottom();
            }


        }
    }


    /**
     * Waits 100 ms so the strip has the new item before scrolling to its last position. An empty
     * strip is left alone.
     */
    private void scrollBottom() {
        UIUtils.postTaskDelay(() -> {
            int itemCount = checkImageAdapter.getItemCount();
            if (itemCount - 1 < 0) {
                return;
            }
            selectRv.scrollToPosition(itemCount - 1);
        }, 100);
    }

    TDialog tDialog;

    /**
     * Shown when a pick would go past nine. It is centred, 80% of the screen width, dimmed, and
     * closes on an outside tap or its OK button.
     */
    private void setDialog() {
        tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.check_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelableOutside(true)
                .setDialogAnimationRes(R.style.AlphaAnim)
                .setOnBindViewListener(new OnBindViewListener() {

                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialog.dismiss();
                            }
                        });
                    }
                }).create();
        tDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters first, so this screen does not receive the event it is about to post.
        EventBus.getDefault().unregister(this);
        Gson gson = new Gson();
        String imageJson = gson.toJson(image);
        String conversationJson = gson.toJson(conversationList);
        // Subscribers registered now receive the selection as JSON under type "selectContact2".
        // The next call then clears every cached sticky event, this one included.
        EventBus.getDefault().postSticky(new SelectOtherContactEvent("selectContact2", imageJson, conversationJson));
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Sticky, so the messages posted before this screen opened still arrive. "forwordJL" wraps one
     * message in a new list, "forwordAll" takes the whole list, and other types are ignored. If no
     * event comes, messages stays an empty list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onForWardEvent(ForWardEvent event) {
        Log.e("event====", "event===" + event.getType());

        switch (event.getType()) {
            case "forwordJL":
                messages = new ArrayList<>();
                messages.add(event.getMessage());
                break;
            case "forwordAll":
                messages = event.getMsgs();
                break;
            default:
                break;
        }
    }

    private IatUtil iatUtil;

    /**
     * Creates the recognizer and routes results to printResult. An error closes the voice popup,
     * which the voice button creates before recognition starts.
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(PickNewContactActivity.this);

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
     * Partial recognition results keyed by their sn field, kept in arrival order. The full text is
     * their concatenation, e.g. sn 1 "ab" then sn 2 "cd" gives "abcd". A repeated sn replaces its
     * earlier text, and the map is cleared before each new recognition.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();


    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If the JSON cannot be parsed, sn stays null and the text is stored under a null key,
            // which LinkedHashMap allows.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        final StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }

        // Only the final callback acts. A result that is just a full stop, ASCII or Chinese,
        // counts as nothing recognised and only closes the popup.
        if (isLast && (!resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。"))) {
            // Non-blank text is shown in the popup. After one second it fills the search field,
            // which runs the search filter, and the popup closes. Blank text just closes the
            // popup.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                //弹窗延时关闭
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
        } else if (isLast) {
            popWindow.dismiss();
        }
    }

    private VoicePopWindow popWindow;

    /**
     * Not sticky. A "shareFinish" event closes the picker, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        String flag = event.getType();
        switch (flag) {
            case "shareFinish":
                finish();
                break;

        }
    }

    /**
     * Maps the first character of the touched letter to the adapter's section start and jumps
     * there. Before the adapter exists the jump is to the top. A letter with no section (-1) moves
     * nothing, except "#", which goes to the top.
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        Log.e("onTouchingLetterChanged", "onTouchingLetterChanged==============" + s);
        int position = 0;

        if (mAdapter != null) {
            position = mAdapter.getPositionForSection(s.charAt(0));
        }
        if (position != -1) {
            schoolFriendMember.setSelection(position);

        } else {
            if (s.contains("#")) {
                schoolFriendMember.setSelection(0);
            }
        }
    }
}
