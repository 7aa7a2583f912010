/*
 * Keeps one live list of recent messages per conversation and optional sender filter, shared
 * across the app, and refreshes those lists from ChatManager events. getMessages finds or creates
 * an Entry under a key built from type, target, line and user, reloads it at once and returns its
 * LiveData. Every listener callback funnels into reload, which posts to the main thread and
 * reloads each matching entry that still has observers. Listeners are added in the constructor and
 * removed only in onCleared. loadOldMessages is one-shot and is not kept current.
 */
package com.milelix.junbanpt.im.conversation;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.OnClearMessageListener;
import cn.wildfirechat.remote.OnDeleteMessageListener;
import cn.wildfirechat.remote.OnMessageUpdateListener;
import cn.wildfirechat.remote.OnRecallMessageListener;
import cn.wildfirechat.remote.OnReceiveMessageListener;
import cn.wildfirechat.remote.OnSendMessageListener;

import com.milelix.junbanpt.im.common.AppScopeViewModel;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages of conversations, app-wide (see WfcUIKit.getAppScopeViewModel). A list handed out by
 * getMessages is loaded again whenever a message of its conversation arrives, is sent, changes or goes away.
 */
public class ConversationViewModel extends ViewModel implements AppScopeViewModel, OnReceiveMessageListener,
        OnSendMessageListener, OnMessageUpdateListener, OnRecallMessageListener, OnDeleteMessageListener,
        OnClearMessageListener {
    /**
     * How many of the newest messages a list holds.
     */
    private static final int PAGE = 100;

    /**
     * Keyed "type|target|line|user"; nothing removes an entry, so each one lives as long as the
     * model.
     */
    private final Map<String, Entry> lists = new HashMap<>();
    /**
     * Reloads run through this handler so iterating the map and calling setValue happen on the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Equal keys share one Entry, so two screens on the same chat and filter observe the same
     * LiveData.
     */
    private static class Entry {
        final Conversation conversation;
        final String withUser;
        final MutableLiveData<List<UiMessage>> liveData = new MutableLiveData<>();

        Entry(Conversation conversation, String withUser) {
            this.conversation = conversation;
            this.withUser = withUser;
        }
    }

    public ConversationViewModel() {
        ChatManager chatManager = ChatManager.Instance();
        chatManager.addOnReceiveMessageListener(this);
        chatManager.addSendMessageListener(this);
        chatManager.addOnMessageUpdateListener(this);
        chatManager.addRecallMessageListener(this);
        chatManager.addOnDeleteMessageListener(this);
        chatManager.addClearMessageListener(this);
    }

    @Override
    protected void onCleared() {
        ChatManager chatManager = ChatManager.Instance();
        chatManager.removeOnReceiveMessageListener(this);
        chatManager.removeSendMessageListener(this);
        chatManager.removeOnMessageUpdateListener(this);
        chatManager.removeRecallMessageListener(this);
        chatManager.removeOnDeleteMessageListener(this);
        chatManager.removeClearMessageListener(this);
    }

    /**
     * The newest messages of conversation, oldest first (only withUser's when given), kept current.
     */
    public MutableLiveData<List<UiMessage>> getMessages(Conversation conversation, String withUser) {
        String user = withUser == null || withUser.isEmpty() ? null : withUser;
        String key = conversation.type + "|" + conversation.target + "|" + conversation.line + "|" + user;
        Entry entry = lists.get(key);
        if (entry == null) {
            entry = new Entry(conversation, user);
            lists.put(key, entry);
        }
        // This runs even for an existing entry, so each call re-queries and pushes a fresh list to
        // every observer of that LiveData.
        load(entry);
        return entry.liveData;
    }

    /**
     * Up to count messages of conversation older than the message fromMessageId, oldest first.
     */
    public MutableLiveData<List<UiMessage>> loadOldMessages(Conversation conversation, String withUser, long fromMessageId, int count) {
        // A new LiveData is made per call, and setValue only works on the main thread, so this
        // method must be called there.
        MutableLiveData<List<UiMessage>> result = new MutableLiveData<>();
        String user = withUser == null || withUser.isEmpty() ? null : withUser;
        List<Message> messages = ChatManager.Instance().getMessages(conversation, fromMessageId, true, count, user);
        result.setValue(toUiMessages(messages));
        return result;
    }

    private void load(Entry entry) {
        // Same query as loadOldMessages but starting from message id 0, capped at PAGE (100).
        List<Message> messages = ChatManager.Instance().getMessages(entry.conversation, 0, true, PAGE, entry.withUser);
        List<UiMessage> uiMessages = toUiMessages(messages);
        // setValue is allowed only on the main thread. From another thread postValue queues the
        // list, and if several posts arrive before the main thread runs, only the last is
        // delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            entry.liveData.setValue(uiMessages);
        } else {
            entry.liveData.postValue(uiMessages);
        }
    }

    /**
     * A null result turns into an empty list, so observers never receive null.
     */
    private static List<UiMessage> toUiMessages(List<Message> messages) {
        List<UiMessage> uiMessages = new ArrayList<>();
        if (messages != null) {
            for (Message message : messages) {
                uiMessages.add(new UiMessage(message));
            }
        }
        return uiMessages;
    }

    /**
     * Loads again every list of conversation that someone still observes.
     */
    private void reload(Conversation conversation) {
        if (conversation == null) {
            return;
        }
        // The reload is posted rather than run directly, because listener callbacks may arrive off
        // the main thread.
        mainHandler.post(() -> {
            // Iterates over a copy of the entries.
            for (Entry entry : new ArrayList<>(lists.values())) {
                // Both the filtered and the unfiltered lists of a chat reload. Lists that nobody
                // observes are skipped until getMessages is called for them again.
                if (entry.conversation.equals(conversation) && entry.liveData.hasObservers()) {
                    load(entry);
                }
            }
        });
    }

    @Override
    public void onReceiveMessage(List<Message> messages, boolean hasMore) {
        // One reload is posted per message. Five messages in one chat post five reloads, and each
        // re-queries PAGE messages.
        for (Message message : messages) {
            reload(message.conversation);
        }
    }

    @Override
    public void onSendSuccess(Message message) {
        reload(message.conversation);
    }

    @Override
    public void onSendFail(Message message, int errorCode) {
        reload(message.conversation);
    }

    @Override
    public void onSendPrepare(Message message, long savedTime) {
        reload(message.conversation);
    }

    @Override
    public void onMessageUpdate(Message message) {
        reload(message.conversation);
    }

    @Override
    public void onRecallMessage(Message message) {
        reload(message.conversation);
    }

    @Override
    public void onDeleteMessage(Message message) {
        reload(message.conversation);
    }

    @Override
    public void onClearMessage(Conversation conversation) {
        // Clearing gives the conversation directly, not a message.
        reload(conversation);
    }
}
