/*
 * Shows the list of single and group chats, keeps it in step with the conversation view model, and
 * handles the search, dial and back buttons. afterViews finds the views, then calls init, which
 * builds the adapter and observes conversation, user, group and connection-status data. Every
 * reload goes through postHandler, so it runs on that handler's Looper after the current work.
 * Becoming visible and onResume both ask for a reload. EventBus events refresh contact data, save
 * a contact for a matching conversation and watch that user's messages, deleting those whose safe
 * mode is "2".
 */
package com.milelix.junbanpt.im.conversationlist;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.message.notification.RecallMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.im.base.WfcUIKit;
import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.im.conversation.ConversationViewModel;
import com.milelix.junbanpt.im.conversation.header.UserViewModel;
import com.milelix.junbanpt.im.conversation.util.MyLinearLayoutManager;
import com.milelix.junbanpt.im.conversation.util.UpdateJunBanUserUtils;
import com.milelix.junbanpt.im.conversationlist.notification.ConnectionStatusNotification;
import com.milelix.junbanpt.im.conversationlist.viewholder.StatusNotificationContainerViewHolder;
import com.milelix.junbanpt.im.group.GroupViewModel;
import com.milelix.junbanpt.im.widget.ProgressFragment;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.login.fragment.NetPhoneFragment;
import com.milelix.junbanpt.module.netphone.activity.ContanctSearchActivity;
import com.milelix.junbanpt.module.netphone.activity.DialUpActivity;
import com.milelix.junbanpt.module.netphone.activity.MessageTypeListActivity;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversationListFragment extends ProgressFragment implements View.OnClickListener {
    private ConversationListViewModel conversationListViewModel;
    private ConversationListAdapter adapter;
    private RecyclerView recyclerView;
    private TextView tvResult;
    private MyLinearLayoutManager layoutManager;
    //只显示单聊和群聊
    private static final List<Conversation.ConversationType> types = Arrays.asList(Conversation.ConversationType.Single, Conversation.ConversationType.Group);
    //不过滤不显示的conversation
    private static final List<Integer> lines = Arrays.asList(0);

    private RelativeLayout rlSystem;
    private LinearLayout llEtSearch;

    private RelativeLayout rl_title;
    private RelativeLayout rlBack;
    private TextView title;
    private ImageView iv_shownumber;
    private StatusNotificationContainerViewHolder statusNotifications;
    /**
     * Message LiveData kept per user id, so a repeated "one" event for the same user can detach
     * the earlier observers before a new one is added.
     */
    private final Map<String, LiveData<?>> messagesLiveDatas = new HashMap<>();

    /**
     * Stores liveData under userId and, if an entry already existed, removes every observer that
     * the activity owns on the old LiveData. It returns the new LiveData so the caller can chain
     * observe. getActivity is used as the owner, so this must run while the fragment is attached.
     */
    private <T> LiveData<T> replaceMessagesObserver(String userId, LiveData<T> liveData) {
        LiveData<?> previous = messagesLiveDatas.put(userId, liveData);
        if (previous != null) {
            previous.removeObservers(getActivity());
        }
        return liveData;
    }

    @Override
    protected int contentLayout() {
        return R.layout.conversationlist_frament;
    }

    @Override
    protected void afterViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        tvResult = view.findViewById(R.id.tvResult);
        rlSystem = view.findViewById(R.id.rl_system);
        llEtSearch = view.findViewById(R.id.llEtSearch);
        rl_title = view.findViewById(R.id.rl_title);
        rlBack = view.findViewById(R.id.rlBack);
        title = view.findViewById(R.id.title);
        statusNotifications = new StatusNotificationContainerViewHolder(view);
        //点了“拨号”按钮标记
        iv_shownumber = view.findViewById(R.id.iv_shownumber);
        iv_shownumber.setOnClickListener(this);

        llEtSearch.setOnClickListener(this);
        rlBack.setOnClickListener(this);

        title.setText("消息");

        rlSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageTypeListActivity.start(getContext());
            }
        });

        // init must run before the delayed message is handled, because the handler reads adapter,
        // which init creates. Two seconds later the list is reloaded once more, but only if
        // nothing has been delivered yet.
        init();
        postHandler.sendEmptyMessageDelayed(MSG_SHOW_RECENT_CONV, 2000);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (adapter != null && isVisibleToUser) {
            reloadConversations();
            getData();
        }
        if (isVisibleToUser) {
            EventBus.getDefault().post(new MessageEvent("phone_show_button", "ConversationListFragment"));
        }
    }
    private void getData(){

    }

    @Override
    public void onResume() {
        // The list is reloaded on every resume as well as on the visibility path, so it picks up
        // changes made while another screen was in front.
        getData();
        super.onResume();
        reloadConversations();
    }

    private void init() {
        showContent();

        adapter = new ConversationListAdapter(this);

        ConversationListViewModelFactory factory = new ConversationListViewModelFactory(types, lines);
        conversationListViewModel = new ViewModelProvider(this, factory).get(ConversationListViewModel.class);
        conversationListViewModel.conversationListLiveData().observe(this, conversationInfos -> {
            // An empty list shows tvResult (not inside the Messages tab, which says 暂无消息 itself
            // while it lists nothing) and hides the RecyclerView. The adapter gets the list
            // in both cases, so later getItemCount checks match what was delivered.
            if (conversationInfos.size() == 0) {
                tvResult.setVisibility(getParentFragment() == null ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else {
                tvResult.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            adapter.setConversationInfos(conversationInfos);
        });
        layoutManager = new MyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        UserViewModel userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        userViewModel.userInfoLiveData().observe(this, new Observer<List<UserInfo>>() {
            @Override
            public void onChanged(List<UserInfo> userInfos) {
                // A change to user or group info rebinds only the rows on screen. For example,
                // with rows 3 to 7 visible, first is 3, last is 7 and 7 - 3 + 1 = 5 items are
                // refreshed.
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                adapter.notifyItemRangeChanged(first, last - first + 1);
            }
        });

        GroupViewModel groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
        groupViewModel.groupInfoUpdateLiveData().observe(this, new Observer<List<GroupInfo>>() {
            @Override
            public void onChanged(List<GroupInfo> groupInfos) {
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                adapter.notifyItemRangeChanged(first, last - first + 1);
            }
        });

        //连接状态监听
        conversationListViewModel.connectionStatusLiveData().observe(this, status -> {
            // Each status builds a fresh notification. Statuses -1, 0 and 2 set its text, while 1
            // leaves it null, so the onBind call below receives an empty list and clears the
            // banner.
            ConnectionStatusNotification notifiy = new ConnectionStatusNotification();
            Log.e("statusNotifi==", "conversationListViewModel======" + status);
            if (status == -1) {
                notifiy.setValue("连接失败");
            } else if (status == 0) {
                notifiy.setValue("正在连接...");
            } else if (status == 1) {
                // When connected with nothing listed yet, the list is reloaded and the
                // badge-update event is posted. If rows are already present, status 1 only clears
                // the banner.
                if (adapter.getItemCount() == 0) {
                    reloadConversations();
                    EventBus.getDefault().post(new MessageEvent("音视频角标更新", "xiaomi"));
                }
            } else if (status == 2) {
                notifiy.setValue("正在同步...");
            }
            // shown above the list; connected (1) clears it
            statusNotifications.onBind(this, recyclerView, notifiy.getValue() == null ? new ArrayList<>() : Arrays.asList(notifiy));
        });
    }

    private static final int MSG_SHOW_RECENT_CONV = 1;
    private static final int MSG_REFRESH_CONVERSATION_LIST = 2;
    /**
     * Handler() binds to the Looper of the thread that constructs the fragment.
     * MSG_SHOW_RECENT_CONV reloads only when the adapter is still empty.
     * MSG_REFRESH_CONVERSATION_LIST reloads the list first and then its unread status.
     */
    private Handler postHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_RECENT_CONV:
                    if (adapter.getItemCount() == 0)
                        reloadConversations();
                    break;
                case MSG_REFRESH_CONVERSATION_LIST:
                    conversationListViewModel.reloadConversationList();
                    conversationListViewModel.reloadConversationUnreadStatus();
                    break;
            }
        }
    };

    private void reloadConversations() {
        // A zero-delay post queues the refresh behind pending messages instead of running it
        // inline. Several triggers in one pass each queue their own refresh.
        postHandler.sendEmptyMessageDelayed(MSG_REFRESH_CONVERSATION_LIST, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MsgEvent event) {
        if (event.getType().equals("updateRelation")) {
            UpdateJunBanUserUtils updateJunBanUserUtils = new UpdateJunBanUserUtils(event.getContect(), getActivity(), "1", new UpdateJunBanUserUtils.OnJunBanUserAllDataListener() {
                @Override
                public void getAllUserData(String id, String name, String userId, String UserName, String FriendFlag, String nickName, UserPhoneBean entity) {

                }

                @Override
                public void fail() {

                }
            });
        } else if (event.getType().equals("one")) {

            // For a "one" event, each listed conversation whose target equals the event's user id
            // gets a ContactBean built from the event's fields and saved. The bean's id is the
            // user id behind a fixed prefix, and its relationType is "4".
            List<ConversationInfo> datas = ChatManager.Instance().getConversationList(types, lines);
            for (ConversationInfo conversationInfo : datas) {
                if (event.getUserId().equals(conversationInfo.conversation.target)) {
                    ContactBean contactBean = new ContactBean();
                    List<String> strings = new ArrayList<>();
                    strings.add(event.getPhone());
                    contactBean.setId("tsqkj" + event.getUserId());
                    contactBean.setName(event.getName());
                    contactBean.setPhone(strings);
                    contactBean.setFoeFlag(event.getFoeFlag());
                    contactBean.setAvatarPath(event.getAvatarPath());
                    contactBean.setJunbanNum(event.getJunbanNumber());
                    contactBean.setSex(event.getSex());
                    contactBean.setUserId(event.getUserId());
                    contactBean.setNickName(event.getName());
                    contactBean.setRelationType("4");
                    contactBean.setAddType(event.getAddType());
                    contactBean.setAppNameCode(event.getAppNameCode());
                    contactBean.setCompanyName(event.getCompanyName());
                    contactBean.setEmployeeId(event.getEmployeeId());
                    contactBean.setFriendFlag(event.getFriendFlag());
                    Model.getInstance().getDbManager().getContactTableListDao().saveContact(contactBean);
                    // The view model comes from WfcUIKit's app-scope accessor, not from this
                    // fragment's ViewModelStore.
                    ConversationViewModel conversationViewModel = WfcUIKit.getAppScopeViewModel(ConversationViewModel.class);
                    // Each "one" event replaces the previous observer for this user, with the activity
                    // as owner. It keeps firing on every message-list change until the activity is destroyed.
                    replaceMessagesObserver(event.getUserId(), conversationViewModel.getMessages(new Conversation(Conversation.ConversationType.Single, event.getUserId()), "")).observe(getActivity(), uiMessage -> {
                        for (int i = 0; i < uiMessage.size(); i++) {
                            try {
                                // Only messages with a non-empty extra are examined. A malformed
                                // extra throws JSONException, which is printed, and the loop moves
                                // on to the next message.
                                String extra = uiMessage.get(i).message.content.extra;
                                if (!TextUtils.isEmpty(extra)) {
                                    JSONObject json = new JSONObject(extra);
                                    String safeMode = "";
                                    // For a recall notice, safe_mode is read from the JSON string
                                    // under "e" after its backslashes are stripped. A missing "e"
                                    // makes getString throw, which skips that message. Other
                                    // contents give their safeMode field as text, so 2 becomes
                                    // "2".
                                    if (uiMessage.get(i).message.content instanceof RecallMessageContent) {
                                        String extra1 = json.getString("e");
                                        json = new JSONObject(extra1.replace("\\", ""));
                                        safeMode = json.optString("safe_mode");
                                    } else {
                                        safeMode = String.valueOf(uiMessage.get(i).message.content.safeMode);
                                    }
                                    // A safe mode of "2" first marks the message as read and then
                                    // deletes it from local storage.
                                    if (safeMode.equals("2")) {
                                        ChatManager.Instance().updateMessage(uiMessage.get(i).message.getMessageId(), MessageStatus.Readed);
                                        ChatManager.Instance().deleteMessage(uiMessage.get(i).message);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            }

        } else if (event.getType().equals("all")) {
            // The conversation list is fetched inside the task posted to ChatManager's work
            // handler, and one UpdateJunBanUserUtils is created per conversation target.
            ChatManager.Instance().getWorkHandler().post(() -> {
                List<ConversationInfo> datas = ChatManager.Instance().getConversationList(types, lines);
                for (ConversationInfo bean : datas) {
                    UpdateJunBanUserUtils updateJunBanUserUtils = new UpdateJunBanUserUtils(bean.conversation.target, getActivity(), "1", new UpdateJunBanUserUtils.OnJunBanUserAllDataListener() {
                        @Override
                        public void getAllUserData(String id, String name, String userId, String UserName, String FriendFlag, String nickName, UserPhoneBean entity) {
                        }

                        @Override
                        public void fail() {
                        }
                    });
                }
            });
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shownumber:
                // isDoubleClick drops a tap that comes too soon after the previous one; the search
                // button uses the same guard.
                if (BaseFragment.isDoubleClick())
                    return;
                // The dial button opens login unless the isLogin preference holds exactly the
                // string "true". An unset preference defaults to "" and so leads to login.
                if (!SpUtils.get(getActivity(), "isLogin", "").equals("true")) {
                    NetPhoneFragment.login(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), DialUpActivity.class));
                }
                break;
            case R.id.llEtSearch:
                if (BaseFragment.isDoubleClick())
                    return;
                // Opens contact search in its text mode, passed as type "wenzi".
                startActivity(new Intent(getContext(), ContanctSearchActivity.class).putExtra("type", "wenzi"));
                break;
            case R.id.rlBack:
                // Back does not close anything here; it posts changeSelect0 for whoever switches
                // the selected page.
                EventBus.getDefault().post(new MsgEvent("changeSelect0", ""));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MessageEvent event) {
        if ("聊天页面是否显示title".equals(event.getType())) {
            rl_title.setVisibility(View.VISIBLE);
        }
    }
}
