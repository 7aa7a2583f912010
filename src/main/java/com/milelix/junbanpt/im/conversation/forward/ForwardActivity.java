/*
 * Lets the user pick up to nine chats, contacts or groups as forward targets and then hands the
 * messages to ForwardUtils for sending. onCreate binds the views and registers for bus events, and
 * initView then fills the recent-conversation list, loads groups and local contacts for search,
 * wires keyword and voice search, and reads the messages from the intent. The selection lives in
 * state that every toggle handler must keep in step: image and conversationList hold one entry per
 * chosen target in the same order, selectUser holds the chosen beans, and each row bean carries a
 * check flag. Each toggle ends with setTextBg, which resyncs currentCount and the send button. The
 * group and contact pickers receive the current messages and selection through sticky events and
 * send a new selection back as a "selectContact2" event.
 */
package com.milelix.junbanpt.im.conversation.forward;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.client.IGetGroupInfosCallback;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;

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
import com.milelix.junbanpt.im.bean.GroupListBean;
import com.milelix.junbanpt.im.bean.PickContactBean;
import com.milelix.junbanpt.im.conversation.forward.pick.CheckImageAdapter;
import com.milelix.junbanpt.im.conversation.forward.pick.ForwardUtils;
import com.milelix.junbanpt.im.conversation.forward.pick.PickNewContactActivity;
import com.milelix.junbanpt.im.conversation.forward.pick.SearchAdater;
import com.milelix.junbanpt.im.conversation.forward.pick.SelectContactBean;
import com.milelix.junbanpt.im.conversation.forward.pick.SelectGroupActivity;
import com.milelix.junbanpt.im.conversation.util.MaxLimitRecyclerView;
import com.milelix.junbanpt.im.conversation.util.UpdateJunBanUserUtils;
import com.milelix.junbanpt.im.conversationlist.ConversationListViewModel;
import com.milelix.junbanpt.im.conversationlist.ConversationListViewModelFactory;
import com.milelix.junbanpt.im.group.GroupViewModel;
import com.milelix.junbanpt.im.third.utils.UIUtils;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.bean.ForWardEvent;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.ai.bean.SelectOtherContactEvent;
import com.milelix.junbanpt.module.ai.utils.SoftKeyBoardListener;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.GsonUtils;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ForwardActivity extends AppCompatActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.categoryTextView)
    TextView categoryTextView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.selectRv)
    MaxLimitRecyclerView selectRv;
    @BindView(R.id.searchRv)
    RecyclerView searchRv;
    @BindView(R.id.searchGroup)
    RecyclerView searchGroup;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.dividerLine)
    View dividerLine;
    @BindView(R.id.group)
    LinearLayout group;
    @BindView(R.id.rl)
    RelativeLayout rl;
    private SearchAdater adater;
    private SearchAdater searchAdater;
    /**
     * Rows of the recent-conversation list in rv, built once by getData; their check flags mirror
     * the selection.
     */
    private List<SelectContactBean> beans = new ArrayList<>();
    /**
     * Person results shown in searchRv: either the first three of searchPersonbBeans or all of
     * them after tv_down. These are the same objects, not copies, so a check flag set here also
     * shows in the full list.
     */
    private List<SelectContactBean> searchbBeans = new ArrayList<>();
    /**
     * Every person match for the current keyword, rebuilt by searchResult on each edit.
     */
    private List<SelectContactBean> searchPersonbBeans = new ArrayList<>();
    private List<SelectContactBean> searchGroupbBeans = new ArrayList<>();
    /**
     * Beans the user has chosen, in click order. searchResult lists these first when they match
     * the keyword.
     */
    private List<SelectContactBean> selectUser = new ArrayList<>();
    private CheckImageAdapter checkImageAdapter;
    /**
     * Avatar path per chosen target, shown as chips in selectRv. It must stay index-aligned with
     * conversationList, because a chip click removes the same position from both lists.
     */
    private List<String> image = new ArrayList<>();
    /**
     * Targets to forward to. Its size decides whether the send button does anything, and its JSON
     * form is handed to the pickers.
     */
    private List<Conversation> conversationList = new ArrayList<>();
    private OnPickOrCreateConversationListener listener;
    private GroupViewModel groupViewModel;
    private Window window = null;
    WindowManager.LayoutParams params;
    TDialog tDialog;
    /**
     * Local address-book contacts filtered by getList; these are searched alongside the recent
     * list.
     */
    private List<PickContactBean.DataBean> userAllBean = new ArrayList<>();
    /**
     * Groups from the chat SDK, filled asynchronously by getGroup, so a search made before the
     * callback returns finds no groups.
     */
    private List<GroupListBean.DataBean> groupList = new ArrayList<>();
    /**
     * Limit counter. A click on an unchecked row pre-increments it and rejects the click above 9,
     * and setTextBg later resets it to image.size(), so clicks can never add a tenth target.
     */
    private int currentCount = 0;
    /**
     * Messages to forward, taken from the intent or from a "forwordAll"/"forwordJL" event.
     */
    private List<Message> messages = new ArrayList<>();

    @BindView(R.id.contact)
    LinearLayout contact;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_search_close)
    ImageView ivSearchClose;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.ll_search_item)
    LinearLayout llSearchItem;
    @BindView(R.id.lll)
    RelativeLayout lll;
    @BindView(R.id.tv_up)
    TextView tvUp;
    WindowManager windowManager;

    private SearchAdater searchGroupAdapter;
    /**
     * Keyed by each partial result's sn so that a re-sent segment replaces the older one. The
     * linked map keeps arrival order when the segments are joined.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();//语音识别结果
    private IatUtil iatUtil;
    private VoicePopWindow popWindow;

    /**
     * Callback that receives the picked conversations.
     */
    public interface OnPickOrCreateConversationListener {
        void onPickOrCreateConversation(List<Conversation> conversation);
    }

    public void setListener(OnPickOrCreateConversationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initView touches them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contatc_forward);
        ButterKnife.bind(this);
        // EventBus delivers any pending sticky ForWardEvent or SelectOtherContactEvent to the
        // handlers below as soon as this call registers.
        EventBus.getDefault().register(this);
        initView();
        initLoad();
    }

    public void initView() {
        tvMoreTitle.setText("发送");
        tvName.setText("选择");
        tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
        tvMoreTitle.setPadding(40, 10, 40, 10);
        tvMoreTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        // beans is still empty here; getData fills it and then calls setData.
        adater = new SearchAdater(beans, this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adater);
        // The chip adapter and the search adapters are created before getData, because the click
        // handlers refresh all of them.
        setSelectImage();
        setSearchAdapter();
        getData();
        search();
        getGroup();
        getUser_2();
        setIat();
        // Without "all", the intent's message list (or a single "message" extra if that list is
        // empty) replaces whatever a sticky "forwordAll" event set during registration. With
        // "all", that event's list stays in use.
        if (!getIntent().hasExtra("all")) {
            messages = getIntent().getParcelableArrayListExtra("messages");
            if (messages == null || messages.isEmpty()) {
                Message message = getIntent().getParcelableExtra("message");
                if (message != null) {
                    messages = new ArrayList<>();
                    messages.add(message);
                }
            }
        }
        windowManager = getWindowManager();
        window = getWindow();
        params = getWindow().getAttributes();
    }

    /**
     * Ties the search area to the keyboard. Showing the keyboard reveals the voice bar, cancel
     * button and result area. Hiding it only swaps the voice icon back and leaves the results
     * visible until tv_cancle.
     */
    private void setKeyWord() {
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LogUtils.e("==keyBoardShow=======", "keyBoardShow===" + height);
                ivVoice.setVisibility(View.GONE);
                llVoice.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.VISIBLE);
                llSearchItem.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                ivVoice.setVisibility(View.VISIBLE);
                llVoice.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Builds the person and group result lists. Each click toggles one target and mirrors the
     * change into the recent list by conversation target.
     */
    private void setSearchAdapter() {
        searchAdater = new SearchAdater(searchbBeans, this);
        searchRv.setLayoutManager(new LinearLayoutManager(this));
        searchRv.setAdapter(searchAdater);
        searchAdater.setOnItemClickListener(new SearchAdater.OnCheckConversationListener() {
            @Override
            public void onCheckConversation(int checkPosition) {
                // Deselect path. It clears the matching recent row, then drops the target from all
                // three selection lists so that chips, rows and the send count agree.
                if (searchbBeans.get(checkPosition).isCheck()) {
                    for (SelectContactBean bean : beans) {
                        if (bean.getConversation().target.equals(searchbBeans.get(checkPosition).getConversation().target)) {
                            bean.setCheck(false);
                            break;
                        }
                    }
                    searchbBeans.get(checkPosition).setCheck(false);
                    // The image entry is removed by value (the avatar string), not by position.
                    image.remove(searchbBeans.get(checkPosition).getImag());
                    selectUser.remove(searchbBeans.get(checkPosition));
                    conversationList.remove(searchbBeans.get(checkPosition).getConversation());
                } else {
                    // Select path. For example, with 9 chosen currentCount becomes 10 and the
                    // dialog shows; nothing is added.
                    currentCount++;
                    if (currentCount > 9) {
                        setDialog();
                        return;
                    }
                    if (beans.size() > 0) {
                        for (SelectContactBean bean : beans) {
                            if (bean.getConversation().target.equals(searchbBeans.get(checkPosition).getConversation().target)) {
                                bean.setCheck(true);
                                break;
                            }
                        }
                    }
                    searchbBeans.get(checkPosition).setCheck(true);
                    selectUser.add(searchbBeans.get(checkPosition));
                    // Adding a singleton collection appends exactly one element, the same as
                    // image.add.
                    image.addAll(Collections.singleton(searchbBeans.get(checkPosition).getImag()));
                    conversationList.add(searchbBeans.get(checkPosition).getConversation());
                }
                // All four adapters are refreshed, because the same target may be shown as a
                // recent row, a search row and a chip.
                searchGroupAdapter.notifyDataSetChanged();
                searchAdater.notifyDataSetChanged();
                adater.notifyDataSetChanged();
                checkImageAdapter.notifyDataSetChanged();
                scrollBottom();
                setTextBg();
            }
        });
        searchGroupAdapter = new SearchAdater(searchGroupbBeans, this);
        searchGroup.setLayoutManager(new LinearLayoutManager(this));
        searchGroup.setAdapter(searchGroupAdapter);
        // Same toggle logic as the person results, but driven from searchGroupbBeans.
        searchGroupAdapter.setOnItemClickListener(new SearchAdater.OnCheckConversationListener() {
            @Override
            public void onCheckConversation(int checkPosition) {
                if (searchGroupbBeans.get(checkPosition).isCheck()) {
                    for (SelectContactBean bean : beans) {
                        if (bean.getConversation().target.equals(searchGroupbBeans.get(checkPosition).getConversation().target)) {
                            bean.setCheck(false);
                            break;
                        }
                    }
                    searchGroupbBeans.get(checkPosition).setCheck(false);
                    image.remove(searchGroupbBeans.get(checkPosition).getImag());
                    selectUser.remove(searchGroupbBeans.get(checkPosition));
                    conversationList.remove(searchGroupbBeans.get(checkPosition).getConversation());
                } else {
                    currentCount++;
                    if (currentCount > 9) {
                        setDialog();
                        return;
                    }
                    if (beans.size() > 0) {
                        for (SelectContactBean bean : beans) {
                            if (bean.getConversation().target.equals(searchGroupbBeans.get(checkPosition).getConversation().target)) {
                                bean.setCheck(true);
                                break;
                            }
                        }
                    }
                    searchGroupbBeans.get(checkPosition).setCheck(true);
                    selectUser.add(searchGroupbBeans.get(checkPosition));
                    image.addAll(Collections.singleton(searchGroupbBeans.get(checkPosition).getImag()));
                    conversationList.add(searchGroupbBeans.get(checkPosition).getConversation());
                }
                searchGroupAdapter.notifyDataSetChanged();
                searchAdater.notifyDataSetChanged();
                adater.notifyDataSetChanged();
                checkImageAdapter.notifyDataSetChanged();
                scrollBottom();
                setTextBg();
            }
        });
    }


    /**
     * Scrolls the chip list to its last chip 100 ms after the adapter notifications. With no chips
     * the index is -1 and nothing scrolls.
     */
    private void scrollBottom() {

        UIUtils.postTaskDelay(() -> {
            int y = checkImageAdapter.getItemCount() - 1;
            if (y < 0) return;
            selectRv.scrollToPosition(y);
        }, 100);
    }

    /**
     * Horizontal chip list of selected avatars. Tapping a chip deselects that target everywhere.
     */
    private void setSelectImage() {
        checkImageAdapter = new CheckImageAdapter(R.layout.rv_item_header, image);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectRv.setLayoutManager(linearLayoutManager);
        selectRv.setAdapter(checkImageAdapter);
        checkImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The target is read from conversationList at the chip's position, which relies on
                // image and conversationList sharing indexes.
                for (SelectContactBean bean : beans) {
                    if (bean.getConversation().target.equals(conversationList.get(position).target)) {
                        bean.setCheck(false);
                    }
                }
                // Clearing the full person list also clears the displayed rows, since searchbBeans
                // holds the same objects.
                for (SelectContactBean bean : searchPersonbBeans) {
                    if (bean.getConversation().target.equals(conversationList.get(position).target)) {
                        bean.setCheck(false);
                    }
                }
                for (SelectContactBean bean : searchGroupbBeans) {
                    if (bean.getConversation().target.equals(conversationList.get(position).target)) {
                        bean.setCheck(false);
                    }
                }
                selectUser.removeIf(bean -> bean.getConversation().target.equals(conversationList.get(position).target));
                // Removal by position comes after the loops above, because they still read
                // conversationList.get(position); removing earlier would shift the index onto
                // another target.
                image.remove(position);
                conversationList.remove(position);
                checkImageAdapter.notifyDataSetChanged();
                adater.notifyDataSetChanged();
                searchAdater.notifyDataSetChanged();
                searchGroupAdapter.notifyDataSetChanged();
                setTextBg();
                scrollBottom();
            }
        });
    }

    /**
     * Modal shown when a tenth target is clicked. It is 80% of the screen wide and dimmed behind,
     * and OK or a tap outside closes it.
     */
    private void setDialog() {
        tDialog = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.check_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect((Context) this, 0.8f)
                .setCancelableOutside(true)
                .setDialogAnimationRes(R.style.AlphaAnim)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialog.dismiss();
                            }
                        });
                    }
                })
                .create();
        tDialog.show();

    }

    /**
     * Runs after every change to the selection. It hides the search icon while anything is chosen
     * and resyncs currentCount to the real number of chips, which undoes the increment left by a
     * rejected click.
     */
    private void setTextBg() {
        if (image.size() != 0) {
            ivSearch.setVisibility(View.GONE);
        } else {
            ivSearch.setVisibility(View.VISIBLE);
        }
        currentCount = image.size();
        // With 0 chosen the send button is grey, reads "发送" and is disabled. With 3 chosen it is
        // coloured, reads "发送 (3)" and is enabled.
        if (currentCount == 0) {
            tvMoreTitle.setBackgroundResource(R.drawable.bg_color_c8cadb_15dp);
            tvMoreTitle.setText("发送");
            tvMoreTitle.setEnabled(false);
        } else {
            tvMoreTitle.setBackgroundResource(R.drawable.bg_color_7880e6_15_all);
            tvMoreTitle.setText("发送 (" + currentCount + ")");
            tvMoreTitle.setEnabled(true);
        }
    }


    /**
     * Turns stored contacts into search entries. It skips ids starting with "t", empty ids,
     * contacts with an empty userId, and contacts whose phone list contains the value stored under
     * "userName".
     */
    private void getList(List<ContactBean> contactList, String str) {
        try {
            for (ContactBean contact : contactList) {
                if (contact.getId().startsWith("t")) {
                    continue;
                }
                // Only the first phone number is kept, or "" when the list is empty.
                if (contact.getId().length() > 0) {
                    if (contact.getPhone().contains(SpUtils.get(this,
                            "userName", "") + "") || contact.getUserId().equals("")) {
                        continue;
                    }
                    PickContactBean.DataBean bean = new PickContactBean.DataBean();
                    bean.setAvatarPath(contact.getAvatarPath());
                    bean.setId(contact.getUserId());
                    bean.setJunBanNumber(contact.getJunbanNum());
                    bean.setName((contact.getName()));
                    bean.setPhone(contact.getPhone().isEmpty() ? "" : contact.getPhone().get(0));
                    bean.setUserId(contact.getUserId());
                    userAllBean.add(bean);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Synchronous read of every contact from the local database, done on the UI thread during
     * initView.
     */
    private void getUser_2() {
        List<ContactBean> contactList = Model.getInstance().getDbManager().getContactTableListDao().getAllContact();
        getList(contactList, "");
    }

    /**
     * Copies id, name, portrait and member count from the SDK's group info; null input gives null.
     */
    private GroupListBean.DataBean convertProtoGroupInfo(GroupInfo protoGroupInfo) {
        if (protoGroupInfo == null) {
            return null;
        }
        GroupListBean.DataBean group = new GroupListBean.DataBean();
        group.setGroupId(protoGroupInfo.target);
        group.setName(protoGroupInfo.name);
        group.setPortrait(protoGroupInfo.portrait);
        group.setMemberCount(protoGroupInfo.memberCount);
        return group;
    }

    /**
     * Asks the chat SDK for the user's groups. Success replaces groupList; failure leaves it as it
     * was.
     */
    private void getGroup() {
        IGetGroupInfosCallback.Stub iGetGroupInfosCallback = new IGetGroupInfosCallback.Stub() {
            @Override
            public void onSuccess(List<GroupInfo> groupInfos) throws RemoteException {
                groupList.clear();
                if (groupInfos != null) {
                    for (GroupInfo groupInfo : groupInfos) {
                        groupList.add(convertProtoGroupInfo(groupInfo));
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) throws RemoteException {

            }
        };
        ChatManager.Instance().getGroupInfos(iGetGroupInfosCallback);

    }

    private void search() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Every edit, including text set by voice dictation, reruns the search on the whole
            // box content.
            @Override
            public void afterTextChanged(Editable s) {
                String s1 = et.getText().toString();
                searchResult(s1);
            }

        });
        et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    String str = et.getText().toString();
                    TextUtils.isEmpty(str);
                }
                // Returning false leaves normal delete handling to the EditText.
                return false;
            }
        });
    }

    /**
     * Rebuilds the person and group results for keyword. Matching uses plain case-sensitive
     * contains, and check flags are recomputed from conversationList, so a toggle made in the
     * recent list shows up on the next query.
     */
    private void searchResult(String keyWord) {
        searchPersonbBeans.clear();
        searchbBeans.clear();
        searchGroupbBeans.clear();
        if (!TextUtils.isEmpty(keyWord)) {
            // Already chosen beans that match come first, keeping their check flag.
            for (SelectContactBean bean1 : selectUser) {
                if (bean1.getName().contains(keyWord) || bean1.getJunbanNumber().contains(keyWord) || bean1.getPhone().contains(keyWord)) {
                    searchPersonbBeans.add(bean1);
                }
            }
            // Contacts already listed by target are skipped, so a chosen contact appears only
            // once.
            for (PickContactBean.DataBean bean1 : userAllBean) {
                boolean added = false;
                for (SelectContactBean bean3 : searchPersonbBeans) {
                    if (bean3.getConversation().target.equals(bean1.getUserId())) {
                        added = true;
                        break;
                    }
                }
                if (added) {
                    continue;
                }
                // A contact with no phone is matched on name and number only, which avoids calling
                // contains on a missing phone.
                if (TextUtils.isEmpty(bean1.getPhone())) {
                    if (bean1.getName().contains(keyWord) || bean1.getJunBanNumber().contains(keyWord)) {
                        SelectContactBean bean2 = new SelectContactBean();
                        bean2.setImag(bean1.getAvatarPath());
                        bean2.setPhone(bean1.getPhone());
                        bean2.setJunbanNumber(bean1.getJunBanNumber());
                        bean2.setName((bean1.getName()));
                        bean2.setRelationType("1");
                        bean2.setConversation(new Conversation(Conversation.ConversationType.Single, bean1.getUserId()));
                        boolean isCheck = false;
                        if (conversationList.size() > 0) {
                            for (Conversation conversation : conversationList) {
                                if (bean2.getConversation().target.equals(conversation.target)) {
                                    isCheck = true;
                                    break;
                                }
                            }
                        }
                        bean2.setCheck(isCheck);
                        searchPersonbBeans.add(bean2);
                    }
                } else {
                    if (bean1.getName().contains(keyWord) || bean1.getJunBanNumber().contains(keyWord) || bean1.getPhone().contains(keyWord)) {
                        SelectContactBean bean2 = new SelectContactBean();
                        bean2.setImag(bean1.getAvatarPath());
                        bean2.setPhone(bean1.getPhone());
                        bean2.setJunbanNumber(bean1.getJunBanNumber());
                        bean2.setName((bean1.getName()));
                        bean2.setRelationType("1");
                        bean2.setConversation(new Conversation(Conversation.ConversationType.Single, bean1.getUserId()));
                        boolean isCheck = false;
                        if (conversationList.size() > 0) {
                            for (Conversation conversation : conversationList) {
                                if (bean2.getConversation().target.equals(conversation.target)) {
                                    isCheck = true;
                                    break;
                                }
                            }
                        }
                        bean2.setCheck(isCheck);
                        searchPersonbBeans.add(bean2);
                    }
                }
            }

            // Groups are matched by name only.
            for (GroupListBean.DataBean bean1 : groupList) {
                if (bean1.getName().contains(keyWord)) {
                    SelectContactBean bean2 = new SelectContactBean();
                    bean2.setImag(bean1.getPortrait());
                    bean2.setName((bean1.getName()));
                    bean2.setConversation(new Conversation(Conversation.ConversationType.Group, bean1.getGroupId()));
                    boolean isCheck = false;
                    if (conversationList.size() > 0) {
                        for (Conversation conversation : conversationList) {
                            if (bean2.getConversation().target.equals(conversation.target)) {
                                isCheck = true;
                                break;
                            }
                        }
                    }
                    bean2.setCheck(isCheck);
                    searchGroupbBeans.add(bean2);
                }
            }
            // At most three person rows are shown at first. For example, 5 matches show 3 rows
            // plus the tv_down expander; 2 matches show both with no expander.
            if (searchPersonbBeans.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    searchbBeans.add(searchPersonbBeans.get(i));
                }
                tvDown.setVisibility(View.VISIBLE);
            } else {
                if (searchPersonbBeans.size() != 0) {
                    for (SelectContactBean bean3 : searchPersonbBeans) {
                        searchbBeans.add(bean3);
                    }
                }
                tvDown.setVisibility(View.GONE);
            }
            // No match of either kind shows the keyword in blue inside the "not found" text,
            // parsed as HTML.
            if (searchbBeans.size() == 0 && searchGroupbBeans.size() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
                String str = "未找到“<font color='#0013FF'>" + et.getText().toString() + "</font>”相关搜索内容";

                tvEmpty.setText(Html.fromHtml(str));
                searchRv.setVisibility(View.GONE);
                group.setVisibility(View.GONE);
            } else {
                // The three branches below show only the sections that have matches and pass the
                // keyword to the adapters.
                if (searchGroupbBeans.size() != 0 && searchbBeans.size() != 0) {
                    searchRv.setVisibility(View.VISIBLE);
                    tvEmpty.setVisibility(View.GONE);
                    group.setVisibility(View.VISIBLE);
                    searchAdater.refreshData(searchbBeans, keyWord);
                    searchAdater.notifyDataSetChanged();
                    searchGroupAdapter.refreshData(searchGroupbBeans, keyWord);
                    searchGroupAdapter.notifyDataSetChanged();
                } else {
                    if (searchGroupbBeans.size() > 0 && searchbBeans.size() == 0) {
                        tvEmpty.setVisibility(View.GONE);
                        group.setVisibility(View.VISIBLE);
                        searchRv.setVisibility(View.GONE);
                        searchGroupAdapter.refreshData(searchGroupbBeans, keyWord);
                        searchGroupAdapter.notifyDataSetChanged();
                    } else {
                        if (searchGroupbBeans.size() == 0 && searchbBeans.size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                            searchRv.setVisibility(View.VISIBLE);
                            group.setVisibility(View.GONE);
                            searchAdater.refreshData(searchbBeans, keyWord);
                            searchAdater.notifyDataSetChanged();
                        }
                    }
                }
            }
        } else {
            searchAdater.notifyDataSetChanged();
            tvEmpty.setVisibility(View.GONE);
            searchRv.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
            tvDown.setVisibility(View.GONE);
            tvUp.setVisibility(View.GONE);
        }
    }


    private void getData() {
        groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
        List<Conversation.ConversationType> conversationTypes = Arrays.asList(Conversation.ConversationType.Single, Conversation.ConversationType.Group);
        List<Integer> lines = Arrays.asList(0);
        ConversationListViewModel conversationListViewModel = ViewModelProviders
                .of(this, new ConversationListViewModelFactory(conversationTypes, lines))
                .get(ConversationListViewModel.class);
        List<ConversationInfo> conversationInfoList = conversationListViewModel
                .getConversationList(Arrays.asList(Conversation.ConversationType.Single, Conversation.ConversationType.Group),
                        Arrays.asList(0));
        for (ConversationInfo conversationInfo : conversationInfoList) {
            SelectContactBean bean = new SelectContactBean();
            bean.setConversation(conversationInfo.conversation);
            // Single chats take avatar, number, display name, relation type and first phone from
            // the local contact, if one exists. A chat with no stored contact keeps only its
            // conversation.
            if (conversationInfo.conversation.type == Conversation.ConversationType.Single) {
                ContactBean contact = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(conversationInfo.conversation.target);
                if (contact != null) {
                    bean.setImag(contact.getAvatarPath());
                    bean.setJunbanNumber(contact.getJunbanNum());
                    String name = UpdateJunBanUserUtils.setUserName(contact.getNickName(), contact.getName());
                    bean.setName(name);
                    bean.setRelationType(contact.getRelationType());
                    bean.setPhone(contact.getPhone().get(0));
                }
            } else {
                // Group chats take name and portrait from GroupViewModel's group info, when one is
                // returned.
                GroupInfo groupInfo = groupViewModel.getGroupInfo(conversationInfo.conversation.target, false);
                if (groupInfo != null) {
                    bean.setName(groupInfo.name);
                    bean.setImag(groupInfo.portrait);
                }
            }
            beans.add(bean);
        }
        if (beans.size() > 0) {
            adater.setData(beans);
        }
        adater.notifyDataSetChanged();
        // Toggles a recent row. Unlike the search handlers it refreshes only this list and the
        // chips, because the search lists recompute their flags on the next query.
        adater.setOnItemClickListener(new SearchAdater.OnCheckConversationListener() {
            @Override
            public void onCheckConversation(int checkPosition) {
                if (beans.get(checkPosition).isCheck()) {
                    beans.get(checkPosition).setCheck(false);
                    image.remove(beans.get(checkPosition).getImag());
                    selectUser.remove(beans.get(checkPosition));
                    conversationList.remove(beans.get(checkPosition).getConversation());
                } else {
                    currentCount++;
                    // Same nine-target limit as the search handlers.
                    if (currentCount > 9) {
                        setDialog();
                        return;
                    }
                    beans.get(checkPosition).setCheck(true);
                    selectUser.add(beans.get(checkPosition));
                    image.addAll(Collections.singleton(beans.get(checkPosition).getImag()));
                    conversationList.add(beans.get(checkPosition).getConversation());
                }
                adater.notifyDataSetChanged();
                checkImageAdapter.notifyDataSetChanged();
                scrollBottom();
                setTextBg();
            }
        });
    }

    public void initLoad() {
        setKeyWord();
    }

    /**
     * Single click handler for the toolbar, pickers, voice and search controls.
     */
    @OnClick({R.id.iv_back, R.id.tv_more_title, R.id.contact, R.id.iv_voice,
            R.id.tv_cancle, R.id.iv_search, R.id.tv_voice, R.id.ll_group,
            R.id.ll_search, R.id.tv_down, R.id.tv_up})
    public void onViewClicked(View view) {
        // A copy of messages as an ArrayList, for the sticky forward event sent to the pickers.
        ArrayList<Message> msgs = messages.stream().map(it -> it).collect(Collectors.toCollection(ArrayList::new));

        Gson gson = new Gson();
        // The selection is serialised up front so either picker can receive it in a
        // SelectOtherContactEvent.
        String json = gson.toJson(image);
        String json1 = gson.toJson(conversationList);
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.contact:
                // Opens the contact picker, passing "title" through as a bare marker extra. The
                // sticky events posted after startActivity still reach the picker when it
                // registers.
                intent = new Intent(this, PickNewContactActivity.class);
                if (getIntent().hasExtra("title")) {
                    intent.putExtra("title", "");
                }
                startActivity(intent);
                // Because this activity is still registered, it also receives both events itself:
                // the "forwordAll" copy replaces messages, and "selectContact" is ignored by
                // onSelectEvent.
                EventBus.getDefault().postSticky(new ForWardEvent("forwordAll", msgs));
                EventBus.getDefault().postSticky(new SelectOtherContactEvent("selectContact", json, json1));
                break;
            case R.id.tv_more_title:
                // setTextBg disables the button while nothing is chosen. If a click still arrives
                // with an empty list, a toast asks for a contact.
                if (conversationList.size() > 0) {
                    // Sending is delegated to ForwardUtils with the chips, targets and messages,
                    // plus whether the intent carried "title".
                    new ForwardUtils(this, image, conversationList, messages, getIntent().hasExtra("title"));
                } else {
                    ToastUtils.show(ForwardActivity.this, "请选择联系人");
                }
                break;
            case R.id.tv_voice:
            case R.id.iv_voice:
                // Both permission callbacks end the same way: hide the keyboard, open the
                // dictation popup, then start recognition. The popup must exist first, because the
                // recognizer callbacks dismiss it.
                CommonUtil.permissionBefore(ForwardActivity.this, "1", new CommonUtil.PermissionApply() {
                    @Override
                    public void apply() {
                        // On this path RECORD_AUDIO is requested explicitly, and a refusal is
                        // handed to CommonUtil.
                        SoulPermission.getInstance().checkAndRequestPermissions(
                                Permissions.build(Manifest.permission.RECORD_AUDIO),
                                new CheckRequestPermissionsListener() {
                                    @Override
                                    public void onAllPermissionOk(Permission[] allPermissions) {
                                        CommonUtil.dissmissDialog();
                                        HideSoftKeyboard.hideSoftKeyboard(ForwardActivity.this, et);
                                        popWindow = new VoicePopWindow(ForwardActivity.this, R.layout.activity_arround_main2);
                                        iatUtil.starIat();

                                    }

                                    @Override
                                    public void onPermissionDenied(Permission[] refusedPermissions) {
                                        CommonUtil.refusePermission(ForwardActivity.this, refusedPermissions, "1");
                                    }
                                });
                    }

                    @Override
                    public void ok() {
                        HideSoftKeyboard.hideSoftKeyboard(ForwardActivity.this, et);
                        popWindow = new VoicePopWindow(ForwardActivity.this, R.layout.activity_arround_main2);
                        iatUtil.starIat();
                    }
                });


                break;
            case R.id.tv_cancle:
                // Closes the search area and the keyboard; the typed text and results lists are
                // left as they are.
                llVoice.setVisibility(View.GONE);
                HideSoftKeyboard.hideSoftKeyboard(ForwardActivity.this, et);
                llSearchItem.setVisibility(View.GONE);

                tvCancle.setVisibility(View.GONE);
                break;
            case R.id.ll_group:
                // Opens the group picker, with the same extras and sticky events as the contact
                // picker.
                intent = new Intent(this, SelectGroupActivity.class);
                if (getIntent().hasExtra("title")) {
                    intent.putExtra("title", "");
                }
                startActivity(intent);
                EventBus.getDefault().postSticky(new ForWardEvent("forwordAll", msgs));
                EventBus.getDefault().postSticky(new SelectOtherContactEvent("selectContact", json, json1));
                break;
            case R.id.tv_down:
                // Expands the person results from the first three to every match and swaps the
                // expander for tv_up.
                tvDown.setVisibility(View.GONE);
                tvUp.setVisibility(View.VISIBLE);
                searchbBeans.clear();
                searchbBeans.addAll(searchPersonbBeans);
                searchAdater.refreshData(searchPersonbBeans, et.getText().toString());
                searchAdater.notifyDataSetChanged();
                break;
            case R.id.tv_up:
                // Collapses back to at most three rows, using the same rule as searchResult.
                searchbBeans.clear();
                if (searchPersonbBeans.size() > 3) {
                    tvDown.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 3; i++) {
                        searchbBeans.add(searchPersonbBeans.get(i));
                    }
                } else {
                    if (searchPersonbBeans.size() != 0) {
                        for (SelectContactBean bean3 : searchPersonbBeans) {
                            searchbBeans.add(bean3);
                        }
                    }
                    tvDown.setVisibility(View.GONE);
                }

                tvUp.setVisibility(View.GONE);
                searchAdater.refreshData(searchbBeans, et.getText().toString());
                searchAdater.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Creates the dictation helper once. Its callbacks close the popup on error and forward each
     * partial result to printResult.
     */
    private void setIat() {
        //初始Ati语音识别utils类
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void onError() {
                popWindow.dismiss();
            }

            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onBegin() {
                LogUtils.e("onBegin", "onBegin=====");

            }
        });
    }

    /**
     * This handles each partial dictation result. Only the last one fills the search box. A final
     * result that is just "." or "。" is ignored and only closes the popup.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // Text of this partial result; sn in the raw JSON identifies its segment.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If sn could not be read, the text is stored under a null key, which HashMap allows.
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            LogUtils.e("sn", "sn=====" + mIatResults.get(key));
        }
        if (isLast) {
            // Clearing on the last result makes the next dictation start from an empty buffer;
            // resultBuffer already holds the joined text.
            mIatResults.clear();
        }
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                // The recognized text stays in the popup for one second before it fills the search
                // box. Setting the text triggers afterTextChanged and so runs the search.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        et.setText(resultBuffer.toString().trim());
                        et.setSelection(et.getText().length());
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

    @Override
    protected void onDestroy() {
        // Unregisters first, so no event reaches a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes every sticky event on the default bus, not only the ones posted here, so a later
        // screen does not receive a stale selection or message list.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Only a "selectContact2" event clears and refills both lists. The "selectContact" one this
     * activity posts for the child pickers leaves the current selection as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSelectEvent(SelectOtherContactEvent selectOtherContactEvent) {
        LogUtils.e("event====", "event===" + selectOtherContactEvent.getConversationArrayList().size());
        switch (selectOtherContactEvent.getType()) {
            case "selectContact2":
                conversationList.clear();
                image.clear();
                // Both lists are parsed from the JSON the picker sent, replacing the old selection
                // in the same index order.
                List<Conversation> contactBeans = GsonUtils.parserJsonToArrayBeans(selectOtherContactEvent.getConversationList(), Conversation.class);
                conversationList.addAll(contactBeans);
                image.addAll(GsonUtils.parserJsonToArrayBeans(selectOtherContactEvent.getImageList(), String.class));
                LogUtils.e("event====", "conversationList===" + conversationList.size());
                LogUtils.e("event====", "image===" + image.size());
                // An empty image list clears the targets as well, keeping the two lists aligned.
                if (image == null || image.isEmpty()) {
                    image.clear();
                    conversationList.clear();
                } else {
                    if (image.size() > 0) {
                        if (checkImageAdapter != null) {
                            checkImageAdapter.notifyDataSetChanged();
                        } else {
                            setSelectImage();
                        }
                    }
                }
                // A recent row ends up checked only if its target matches one of the new targets;
                // the inner loop resets the row and stops at the first match.
                if (conversationList.size() > 0) {
                    for (int i = 0; i < beans.size(); i++) {
                        for (int y = 0; y < conversationList.size(); y++) {
                            beans.get(i).setCheck(false);
                            if (beans.get(i).getConversation().target.equals(conversationList.get(y).target)) {
                                beans.get(i).setCheck(true);
                                break;
                            }
                        }
                    }
                    for (SelectContactBean bean : beans) {
                        LogUtils.e("bean", "bean=111==" + bean.isCheck());
                    }
                } else {
                    for (SelectContactBean bean3 : beans) {
                        bean3.setCheck(false);
                    }
                }
                // Search result flags are not touched here; they are recomputed from
                // conversationList on the next query.
                adater.notifyDataSetChanged();
                checkImageAdapter.notifyDataSetChanged();
                scrollBottom();
                setTextBg();
                break;
        }
    }

    List<Conversation> list = new ArrayList<>();
    List<String> pics = new ArrayList<>();

    /**
     * Sticky, so a pending event is applied as soon as this registers, including the one this
     * activity posts before opening a picker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onForWardEvent(ForWardEvent forWardEvent) {
        LogUtils.e("event====", "event===" + forWardEvent.getType());
        switch (forWardEvent.getType()) {
            // "forwordAll" replaces messages with the event's list, and "forwordJL" forwards only
            // the event's single message. Other types are ignored.
            case "forwordAll":
                messages = forWardEvent.getMsgs();
                break;
            case "forwordJL":
                messages = new ArrayList<>();
                messages.add(forWardEvent.getMessage());
                break;

        }
    }

    /**
     * Not sticky, so only a "shareFinish" posted while this screen is registered closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        LogUtils.e("", "event===" + event.getType());
        switch (event.getType()) {
            case "shareFinish":
                finish();
        }
    }
}
