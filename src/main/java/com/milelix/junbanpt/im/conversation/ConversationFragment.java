/*
 * Shows one conversation and sends into it. The host calls setupConversation, and a call made
 * before the views exist is held in pendingSetup. The list is filled from the app-wide
 * ConversationViewModel. The fragment's own MessageViewModel sends and deletes messages and
 * reports changes, and only changes for the current conversation reach the adapter. Text passes
 * the server's word check before it is sent, carrying the mentions picked after "@". The input is
 * stored as a Draft in ChatManager on pause and when the chat changes, and setupConversation
 * restores it.
 */
package com.milelix.junbanpt.im.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.StickerMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.lqr.emoji.EmotionLayout;
import com.lqr.emoji.IEmotionSelectedListener;
import com.lqr.emoji.LQREmotionKit;
import com.lqr.emoji.MoonUtils;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.bean.SaveSuccessBean;
import com.milelix.junbanpt.im.conversation.adapter.ConversationMessageAdapter;
import com.milelix.junbanpt.im.conversation.ext.core.ConversationExtension;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.im.conversation.util.ForbiddenWord;
import com.milelix.junbanpt.im.group.AtAllGroupActivity;
import com.milelix.junbanpt.im.conversation.util.MyLinearLayoutManager;
import com.milelix.junbanpt.im.base.WfcUIKit;
import com.milelix.junbanpt.im.viewmodel.MessageViewModel;
import com.milelix.junbanpt.im.widget.InputAwareLayout;
import com.milelix.junbanpt.im.widget.KeyboardHeightFrameLayout;
import com.milelix.junbanpt.im.widget.ViewPagerFixed;
import com.milelix.junbanpt.module.ai.bean.ForWardEvent;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

/**
 * The chat: the messages of one conversation, newest at the bottom (pull down for older ones), and the input
 * bar with emoji, stickers and the "+" panel of extensions. Text is checked for forbidden words before it goes out; a
 * user or group barred from chatting sees why instead of the input. In a burn-after-reading chat (the host
 * has the "safe" extra) read messages count down and are deleted when their time is up.
 */
public class ConversationFragment extends Fragment implements IEmotionSelectedListener {
    /**
     * Messages fetched per pull for older history.
     */
    private static final int PAGE = 20;
    private static final int DEFAULT_BURN_MINUTES = 5;
    /**
     * onActivityResult checks this code before the extension range, so a mention result never
     * reaches the extensions.
     */
    private static final int REQUEST_MENTION = 200;

    /**
     * The chat open now is a burn-after-reading chat.
     */
    public static boolean isSafe;

    /**
     * Kept up to date from the host's title and from the "setGroupName" event.
     */
    public String conversationTitle = "";
    /**
     * The other side's avatar in a single chat.
     */
    public String avatarPath = "";
    /**
     * Minutes a read burn-after-reading message stays.
     */
    public int minute = DEFAULT_BURN_MINUTES;

    private Conversation conversation;
    /**
     * Passed with the conversation to ConversationViewModel when loading messages;
     * ConversationActivity passes null.
     */
    private String withUser;
    /**
     * Scoped to this fragment, so its live data ends with it; the ConversationViewModel below is
     * shared app-wide.
     */
    private MessageViewModel messageViewModel;
    private ConversationViewModel conversationViewModel;
    private ConversationMessageAdapter adapter;
    private ConversationExtension conversationExtension;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set during loadOldMessages, so a second pull does not start another load.
     */
    private boolean loadingOld;
    /**
     * A setupConversation call made before the views existed; onViewCreated runs it once.
     */
    private Runnable pendingSetup;
    /**
     * Who the text being typed mentions; mentionAll for everyone.
     */
    private final List<String> mentionedTargets = new ArrayList<>();
    /**
     * Set by picking everyone. It is cleared together with mentionedTargets when the input empties
     * or the chat changes.
     */
    private boolean mentionAll;

    private FrameLayout rootFrameLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private MyLinearLayoutManager layoutManager;
    private LinearLayout multiMessageActionContainer;
    private TextView forbiddenTextView;
    private InputAwareLayout inputContainerLayout;
    private EditText editText;
    private Button sendButton;
    private KeyboardHeightFrameLayout emotionContainerFrameLayout;
    private KeyboardHeightFrameLayout extContainerFrameLayout;

    /**
     * Each second in a burn-after-reading chat: refresh the countdowns, delete what has run out.
     */
    private final Runnable burnTicker = new Runnable() {
        @Override
        public void run() {
            burnExpiredMessages();
            // Reposts itself, so it keeps running until removeCallbacks in setupConversation or
            // onDestroyView.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored value is an Object; anything other than a positive Integer keeps the 5-minute
        // default.
        Object minutes = SpUtils.get(getContext(), "imMinite", DEFAULT_BURN_MINUTES);
        if (minutes instanceof Integer && (Integer) minutes > 0) {
            minute = (Integer) minutes;
        }
        // Registered for the whole life of the fragment, not only of its view, and unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.conversation_fragment, container, false);
        rootFrameLayout = view.findViewById(R.id.rootFrameLayout);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(R.id.msgRecyclerView);
        multiMessageActionContainer = view.findViewById(R.id.multiMessageActionContainerLinearLayout);
        forbiddenTextView = view.findViewById(R.id.forbiddenTextView);
        inputContainerLayout = view.findViewById(R.id.inputContainerLayout);
        editText = view.findViewById(R.id.editText);
        sendButton = view.findViewById(R.id.sendButton);
        emotionContainerFrameLayout = view.findViewById(R.id.emotionContainerFrameLayout);
        extContainerFrameLayout = view.findViewById(R.id.extContainerContainerLayout);
        EmotionLayout emotionLayout = view.findViewById(R.id.emotionLayout);
        ImageView emotionImageView = view.findViewById(R.id.emotionImageView);
        ImageView extImageView = view.findViewById(R.id.extImageView);
        ViewPagerFixed extViewPager = view.findViewById(R.id.conversationExtViewPager);
        CircleIndicator indicator = view.findViewById(R.id.extIndicator);

        messageViewModel = ViewModelProviders.of(this).get(MessageViewModel.class);
        conversationViewModel = WfcUIKit.getAppScopeViewModel(ConversationViewModel.class);
        adapter = new ConversationMessageAdapter(this);
        layoutManager = new MyLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Touching the list hides the keyboard or panel when the extension allows it. Returning
        // false lets the list still scroll.
        recyclerView.setOnTouchListener((v, event) -> {
            if (conversationExtension != null && conversationExtension.canHideOnScroll()) {
                inputContainerLayout.hideCurrentInput(editText);
            }
            return false;
        });
        swipeRefreshLayout.setOnRefreshListener(this::loadOldMessages);
        // Once set, conversationExtension is what setupConversation checks to tell that the views
        // exist.
        conversationExtension = new ConversationExtension(this, extContainerFrameLayout, extViewPager, indicator);

        emotionLayout.setEmotionSelectedListener(this);
        emotionImageView.setOnClickListener(v -> togglePanel(emotionContainerFrameLayout));
        extImageView.setOnClickListener(v -> togglePanel(extContainerFrameLayout));
        sendButton.setOnClickListener(v -> sendText());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Only a single typed "@" in a group chat opens the member picker; count 1 with before
            // 0 rules out pastes and deletions. The result returns through onActivityResult to
            // onMentionPicked.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // "@" typed in a group chat: pick whom to mention
                if (count == 1 && before == 0 && s.charAt(start) == '@' && conversation != null
                        && conversation.type == Conversation.ConversationType.Group) {
                    Intent intent = new Intent(getActivity(), AtAllGroupActivity.class);
                    intent.putExtra("groupInfo", ChatManager.Instance().getGroupInfo(conversation.target, false));
                    startActivityForResult(intent, REQUEST_MENTION);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button shows only when the text is not blank.
                sendButton.setVisibility(s.toString().trim().isEmpty() ? View.GONE : View.VISIBLE);
                // Emptying the input forgets the mentions, including when the input is cleared
                // after sending.
                if (s.length() == 0) {
                    mentionedTargets.clear();
                    mentionAll = false;
                }
            }
        });
        view.findViewById(R.id.forwardMultiMessageTextView).setOnClickListener(v -> forwardCheckedMessages());
        view.findViewById(R.id.collectMultiMessageTextView).setOnClickListener(v -> collectCheckedMessages());
        view.findViewById(R.id.deleteMultiMessageTextView).setOnClickListener(v -> deleteCheckedMessages());

        // The view model reports messages of every conversation, so each observer first keeps only
        // those of the current one through isMine.
        messageViewModel.messageLiveData().observe(getViewLifecycleOwner(), uiMessage -> {
            if (isMine(uiMessage)) {
                adapter.addNewMessage(uiMessage);
                scrollToBottom();
                // A message received while the chat is on screen is read at once, so its unread
                // mark is cleared.
                if (uiMessage.message.direction == MessageDirection.Receive && isResumed()) {
                    ChatManager.Instance().clearUnreadStatus(conversation);
                }
            }
        });
        messageViewModel.messageUpdateLiveData().observe(getViewLifecycleOwner(), uiMessage -> {
            if (isMine(uiMessage)) {
                adapter.updateMessage(uiMessage);
            }
        });
        messageViewModel.messageRemovedLiveData().observe(getViewLifecycleOwner(), uiMessage -> {
            if (isMine(uiMessage)) {
                adapter.removeMessage(uiMessage);
            }
        });
        messageViewModel.clearMessageLiveData().observe(getViewLifecycleOwner(), cleared -> {
            // A conversation cleared of its messages empties the list. When no conversation is set
            // yet, equals with null is false.
            if (cleared.equals(conversation)) {
                adapter.setMessages(new ArrayList<>());
                adapter.notifyDataSetChanged();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared before running, so the setup cannot be replayed.
        if (pendingSetup != null) {
            Runnable setup = pendingSetup;
            pendingSetup = null;
            setup.run();
        }
    }

    /**
     * Shows conversation: its newest messages (scrolled to toFocusMessageId when given), its draft, and the
     * input unless the user or group may not chat.
     */
    public void setupConversation(Conversation conversation, String title, long toFocusMessageId, String channelPrivateChatUser) {
        if (conversationExtension == null) {
            // the views are not made yet: show it once they are
            pendingSetup = () -> setupConversation(conversation, title, toFocusMessageId, channelPrivateChatUser);
            return;
        }
        // The old chat's input is saved as its draft before this.conversation changes, because
        // saveDraft reads both the field and the input.
        if (this.conversation != null && !this.conversation.equals(conversation)) {
            saveDraft();
            mentionedTargets.clear();
            mentionAll = false;
        }
        this.conversation = conversation;
        this.withUser = channelPrivateChatUser;
        if (!TextUtils.isEmpty(title)) {
            conversationTitle = title;
        }
        conversationExtension.bind(messageViewModel, conversation);
        // Reads the live data's current value directly instead of observing it, so the list shows
        // what the shared view model holds at this moment.
        List<UiMessage> messages = conversationViewModel.getMessages(conversation, withUser).getValue();
        adapter.setMessages(messages);
        adapter.setReadEntries(ChatManager.Instance().getConversationRead(conversation));
        adapter.setDeliveries(ChatManager.Instance().getMessageDelivery(conversation));
        adapter.notifyDataSetChanged();
        // Example: a toFocusMessageId of 0 or -1 means no focus. A positive id that is not among
        // the loaded messages gives a negative position, and the list scrolls to the newest
        // message instead.
        int focus = toFocusMessageId > 0 ? adapter.getMessagePosition(toFocusMessageId) : -1;
        if (focus >= 0) {
            recyclerView.scrollToPosition(focus);
            adapter.highlightFocusMessage(focus);
        } else {
            scrollToBottom();
        }
        // Opening the chat marks all its messages read.
        ChatManager.Instance().clearUnreadStatus(conversation);
        Draft draft = Draft.fromDraftJson(draftOf(conversation));
        // With no draft the input is cleared, so text from the previous chat does not carry over.
        if (draft != null) {
            editText.setText(draft.getContent());
            editText.setSelection(editText.getText().length());
        } else {
            editText.setText("");
        }
        checkForbidden();
        // Removed first, so repeated setups never leave two tickers; it restarts only for a
        // burn-after-reading host.
        handler.removeCallbacks(burnTicker);
        if (isBurnAfterReading()) {
            handler.post(burnTicker);
        }
    }

    private static String draftOf(Conversation conversation) {
        cn.wildfirechat.model.ConversationInfo info = ChatManager.Instance().getConversation(conversation);
        // null when ChatManager has no record of the conversation; Draft.fromDraftJson receives
        // that null as it is.
        return info == null ? null : info.draft;
    }

    /**
     * A barred user, or a silenced group, gets the reason instead of the input bar.
     */
    private void checkForbidden() {
        boolean group = conversation.type == Conversation.ConversationType.Group;
        // The second argument is 1 for a group and 0 for a single chat. The answer arrives later,
        // so it is dropped when the fragment is no longer attached.
        new ForbiddenWord(getActivity(), group ? 1 : 0, conversation.target, (isForbidden, str) -> {
            if (!isAdded()) {
                return;
            }
            forbiddenTextView.setVisibility(isForbidden ? View.VISIBLE : View.GONE);
            forbiddenTextView.setText(str);
            inputContainerLayout.setVisibility(isForbidden ? View.GONE : View.VISIBLE);
        });
    }

    private boolean isBurnAfterReading() {
        // Decided by the host activity's intent, not by the conversation's chatType.
        return getActivity() != null && getActivity().getIntent().hasExtra("safe");
    }

    private boolean isMine(UiMessage uiMessage) {
        return conversation != null && uiMessage.message.conversation != null && conversation.equals(uiMessage.message.conversation);
    }

    private void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private void loadOldMessages() {
        // There is nothing to load without a conversation, during a load, or with an empty list;
        // the spinner is stopped on every path.
        if (conversation == null || loadingOld || adapter.getItemCount() == 0) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        loadingOld = true;
        // The first item is the oldest message shown, since the newest is at the bottom.
        long oldest = adapter.getItem(0).message.messageId;
        List<UiMessage> older = conversationViewModel.loadOldMessages(conversation, withUser, oldest, PAGE).getValue();
        adapter.addOldMessages(older);
        if (older != null && !older.isEmpty()) {
            // Keeps the message that was on top in place: with 20 older messages prepended it
            // moves from position 0 to 20, and the list is scrolled there.
            layoutManager.scrollToPositionWithOffset(older.size(), 0);
        }
        swipeRefreshLayout.setRefreshing(false);
        loadingOld = false;
    }

    private void togglePanel(KeyboardHeightFrameLayout panel) {
        // Tapping the button of the panel that is already open switches back to the keyboard.
        if (inputContainerLayout.getCurrentInput() == panel) {
            inputContainerLayout.showSoftkey(editText);
        } else {
            inputContainerLayout.show(editText, panel);
            scrollToBottom();
        }
    }

    /**
     * Sends the typed text after the server found no forbidden word in it.
     */
    private void sendText() {
        String text = editText.getText().toString();
        if (text.trim().isEmpty() || conversation == null) {
            return;
        }
        String word;
        try {
            // The text travels in the query string, so it is URL-encoded: "a b&c" becomes
            // "a+b%26c".
            word = URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            word = text;
        }
        RetrofitManager.sendGetRequest(CommonService.check + word, SaveSuccessBean.class, new RetrofitManager.AbstractResultHandler<SaveSuccessBean>(getActivity()) {
            @Override
            public void onResult(SaveSuccessBean bean) {
                // data true means the server found a forbidden word; the text stays in the input
                // to be edited.
                if (bean.isData()) {
                    ToastUtils.show(getActivity(), "消息中含有敏感词，请修改后再发送");
                } else {
                    doSendText(text);
                }
            }

            @Override
            public void onAfterFailure() {
                doSendText(text);
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }

    private void doSendText(String text) {
        // The check reply can arrive after the fragment has left its host, and then nothing is
        // sent.
        if (!isAdded()) {
            return;
        }
        TextMessageContent content = new TextMessageContent(text);
        // Safe mode "2" marks a burn-after-reading message and "1" a normal one, the same numbers
        // the chat types use.
        content.setSafeMode(isBurnAfterReading() ? "2" : "1");
        // Everyone takes precedence and gives mentionedType 2 with no targets. Otherwise
        // mentionedType is 1 with a copy of the picked ids, so clearing the list later leaves the
        // sent content untouched.
        if (mentionAll) {
            content.mentionedType = 2;
        } else if (!mentionedTargets.isEmpty()) {
            content.mentionedType = 1;
            content.mentionedTargets = new ArrayList<>(mentionedTargets);
        }
        messageViewModel.sendTextMsg(conversation, content);
        // Clearing the input also clears the mentions through afterTextChanged, and the stored
        // draft is dropped.
        editText.setText("");
        ChatManager.Instance().setConversationDraft(conversation, null);
    }

    /**
     * Puts text into the input, e.g. a recalled message to send again.
     */
    public void setInputText(String text) {
        editText.setText(text);
        editText.setSelection(editText.getText().length());
        inputContainerLayout.showSoftkey(editText);
    }

    public List<UiMessage> getMessages() {
        return adapter.getMessages();
    }

    public void refreshMessages() {
        adapter.notifyDataSetChanged();
    }

    /**
     * The frame the long-press menu shows over.
     */
    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    /**
     * Enters multi-select mode with message checked, or leaves it.
     */
    public void toggleMultiMessageMode(UiMessage message) {
        // The direction follows the adapter's current mode. A given message is checked on entering
        // and unchecked on leaving.
        boolean enter = !adapter.isCheckMode();
        inputContainerLayout.hideCurrentInput(editText);
        inputContainerLayout.setVisibility(enter ? View.GONE : View.VISIBLE);
        multiMessageActionContainer.setVisibility(enter ? View.VISIBLE : View.GONE);
        if (message != null) {
            message.isChecked = enter;
        }
        adapter.setCheckMode(enter);
    }

    private List<Message> checkedMessages() {
        List<Message> messages = new ArrayList<>();
        // Unwraps the checked UiMessages into the IM messages that the actions work on.
        for (UiMessage uiMessage : adapter.getCheckedMessages()) {
            messages.add(uiMessage.message);
        }
        return messages;
    }

    private void forwardCheckedMessages() {
        List<Message> messages = checkedMessages();
        if (messages.isEmpty()) {
            ToastUtils.show(getActivity(), "请选择消息");
            return;
        }
        // Posted sticky before ForwardActivity starts, so the list is there for it when it
        // subscribes.
        EventBus.getDefault().postSticky(new ForWardEvent("forwordAll", new ArrayList<>(messages)));
        Intent intent = new Intent(getActivity(), ForwardActivity.class);
        intent.putExtra("all", "all");
        intent.putExtra("name", "转发");
        startActivity(intent);
        toggleMultiMessageMode(null);
    }

    private void collectCheckedMessages() {
        List<Message> messages = checkedMessages();
        if (messages.isEmpty()) {
            ToastUtils.show(getActivity(), "请选择消息");
            return;
        }
        // The collection request carries server message uids, not local message ids, as a JSON
        // list under imMessageIdList.
        List<Long> ids = new ArrayList<>();
        for (Message message : messages) {
            ids.add(message.messageUid);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("imMessageIdList", ids);
        RetrofitManager.sendPostRequestJson(CommonService.collect, map, SaveSuccessBean.class, new RetrofitManager.AbstractResultHandler<SaveSuccessBean>(getActivity()) {
            @Override
            public void onResult(SaveSuccessBean bean) {
                ToastUtils.show(getActivity(), bean.isData() ? "收藏成功" : "收藏失败");
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onBeforeResult() {
            }
        });
        // Multi-select ends at once, without waiting for the reply.
        toggleMultiMessageMode(null);
    }

    private void deleteCheckedMessages() {
        for (Message message : checkedMessages()) {
            // Each deletion reaches the list through messageRemovedLiveData; nothing is removed
            // from the adapter here.
            messageViewModel.deleteMessage(message);
        }
        toggleMultiMessageMode(null);
    }

    private void burnExpiredMessages() {
        long now = System.currentTimeMillis();
        // Iterates over a copy, because a deletion can remove the message from the adapter's list
        // while the loop runs.
        for (UiMessage uiMessage : new ArrayList<>(adapter.getMessages())) {
            String safeMode = uiMessage.message.content.safeMode;
            long readTime = uiMessage.message.content.msgReadedTime;
            // Only read burn-after-reading messages expire; a readTime of 0 means unread. Example:
            // minute 5 gives 300000 ms, so a message read at time t goes at the first tick at or
            // after t + 300000.
            if ("2".equals(safeMode) && readTime > 0 && now - readTime >= minute * 60 * 1000L) {
                messageViewModel.deleteMessage(uiMessage.message);
            }
        }
        if (adapter.getItemCount() > 0) {
            // Every row is redrawn so the countdowns move each second.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    /**
     * Closes an open panel or multi-select mode first; true when it did.
     */
    public boolean onBackPressed() {
        // Multi-select is closed before a panel, one step per press.
        if (adapter != null && adapter.isCheckMode()) {
            toggleMultiMessageMode(null);
            return true;
        }
        if (inputContainerLayout != null && inputContainerLayout.getCurrentInput() != null) {
            inputContainerLayout.hideCurrentInput(editText);
            return true;
        }
        return false;
    }

    @Override
    public void onEmojiSelected(String key) {
        Editable editable = editText.getText();
        // The delete entry acts like the keyboard's delete key on the input.
        if ("/DEL".equals(key)) {
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            return;
        }
        // Other keys are code points in a form Integer.decode accepts, such as decimal or "0x"
        // hex. A code point above 0xFFFF becomes two chars.
        char[] codes = Character.toChars(Integer.decode(key));
        // The selection ends are -1 without a selection and may be reversed, which is why they are
        // clamped at 0 and ordered with min and max.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), new String(codes));
        // The cursor is read before the emoticon spans are applied over the whole text, and it is
        // put back afterwards.
        int cursor = editText.getSelectionEnd();
        MoonUtils.replaceEmoticons(LQREmotionKit.getContext(), editable, 0, editable.length());
        editText.setSelection(cursor);
    }

    /**
     * Sends the picked sticker's image as a sticker message.
     */
    @Override
    public void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath) {
        StickerMessageContent content = new StickerMessageContent(stickerBitmapPath);
        // Marked as burn-after-reading from the host's intent, the same way as text.
        content.setSafeMode(isBurnAfterReading() ? "2" : "1");
        messageViewModel.sendMessage(conversation, content);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_MENTION) {
            onMentionPicked(resultCode, data);
            return;
        }
        // Codes from the extensions' range go back to the extension that started the request.
        if (requestCode >= ConversationExtension.REQUEST_CODE_MIN) {
            conversationExtension.onActivityResult(requestCode, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Puts the picked names after the "@" just typed and remembers whom the text mentions.
     */
    private void onMentionPicked(int resultCode, Intent data) {
        if (resultCode != android.app.Activity.RESULT_OK || data == null) {
            return;
        }
        StringBuilder names = new StringBuilder();
        // Picking everyone inserts the fixed everyone label and ignores any user list.
        if (data.getBooleanExtra("mentionAll", false)) {
            mentionAll = true;
            names.append("所有人 ");
        } else {
            List<String> userIds = data.getStringArrayListExtra("userIds");
            if (userIds == null) {
                return;
            }
            // Ids already mentioned are not added twice. The first name follows the "@" just typed
            // and the others get their own "@": picking A and B inserts "A @B ", so the input
            // reads "@A @B ".
            for (int i = 0; i < userIds.size(); i++) {
                String userId = userIds.get(i);
                if (!mentionedTargets.contains(userId)) {
                    mentionedTargets.add(userId);
                }
                names.append(i == 0 ? "" : "@")
                        .append(ChatManager.Instance().getGroupMemberDisplayName(conversation.target, userId)).append(" ");
            }
        }
        // Inserted at the cursor, or at 0 when there is no selection.
        int cursor = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(cursor, names);
    }

    /**
     * "imscroll": a message was translated, keep it in view. "translateInput": the translation picker opens,
     * put the input away. "setGroupName": the group got a name, it becomes the title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MsgEvent event) {
        // Events can arrive before the views exist, while adapter is still null.
        if (event.getType() == null || adapter == null) {
            return;
        }
        switch (event.getType()) {
            case "imscroll":
                // A message that is not in the list gives a negative position and no scroll.
                int position = adapter.getMessagePosition(event.getMessageId());
                if (position >= 0) {
                    recyclerView.scrollToPosition(position);
                }
                break;
            case "translateInput":
                inputContainerLayout.hideCurrentInput(editText);
                break;
            case "setGroupName":
                // Only the stored title changes here; the host updates its own title view.
                conversationTitle = event.getContect();
                break;
            default:
                break;
        }
    }

    private void saveDraft() {
        if (conversation == null || editText == null) {
            return;
        }
        String text = editText.getText().toString();
        // Blank input stores null, which removes any earlier draft. Otherwise the text is kept
        // together with the chat's safe mode.
        String draft = text.trim().isEmpty() ? null : new Draft(text, isBurnAfterReading() ? "2" : "1").toDraftJson();
        ChatManager.Instance().setConversationDraft(conversation, draft);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved on each pause, so the input survives leaving the screen.
        saveDraft();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (conversation != null) {
            // Coming back marks the chat read again, which covers messages that arrived while it
            // was hidden.
            ChatManager.Instance().clearUnreadStatus(conversation);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ticker stops together with the views it redraws.
        handler.removeCallbacks(burnTicker);
        // The extension is released only if a conversation was ever bound to it.
        if (conversationExtension != null && conversation != null) {
            conversationExtension.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
