/*
 * Holds LiveData for three things: the conversation list filtered by the types and lines given at
 * construction, the unread totals over those conversations, and the latest connection status. The
 * constructor registers this object with the ChatManager singleton for message, conversation and
 * connection events, and onCleared removes each registration. Every event except a connection
 * change calls postReload, which merges a burst of events into one main-thread reload of both the
 * list and the unread count. The list and unread LiveData load on first access; the connection
 * status gets a value only when the client reports a change.
 */
package com.milelix.junbanpt.im.conversationlist;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.UnreadCount;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.OnClearMessageListener;
import cn.wildfirechat.remote.OnConnectionStatusChangeListener;
import cn.wildfirechat.remote.OnConversationInfoUpdateListener;
import cn.wildfirechat.remote.OnDeleteMessageListener;
import cn.wildfirechat.remote.OnMessageUpdateListener;
import cn.wildfirechat.remote.OnRecallMessageListener;
import cn.wildfirechat.remote.OnReceiveMessageListener;
import cn.wildfirechat.remote.OnRemoveConversationListener;
import cn.wildfirechat.remote.OnSendMessageListener;

import java.util.List;

/**
 * The conversation list of the given types and lines, the unread count over them and the IM connection status,
 * kept current from the IM client's events.
 */
public class ConversationListViewModel extends ViewModel implements OnReceiveMessageListener, OnSendMessageListener,
        OnMessageUpdateListener, OnRecallMessageListener, OnDeleteMessageListener, OnClearMessageListener,
        OnConversationInfoUpdateListener, OnRemoveConversationListener, OnConnectionStatusChangeListener {
    private final List<Conversation.ConversationType> types;
    private final List<Integer> lines;
    /**
     * Stays null until first access or the first event-driven reload; its accessor uses that null
     * to start the initial load.
     */
    private final MutableLiveData<List<ConversationInfo>> conversationListLiveData = new MutableLiveData<>();
    private final MutableLiveData<UnreadCount> unreadCountLiveData = new MutableLiveData<>();
    /**
     * Has no value until the first onConnectionStatusChange, so observers see nothing before then.
     */
    private final MutableLiveData<Integer> connectionStatusLiveData = new MutableLiveData<>();
    /**
     * LiveData.setValue may only be called on the main thread, so reloads started by events run
     * through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True from the moment a reload is queued until it starts running; further events in that
     * window queue nothing.
     */
    private boolean reloadPosted;

    public ConversationListViewModel(List<Conversation.ConversationType> types, List<Integer> lines) {
        this.types = types;
        this.lines = lines;
        ChatManager chatManager = ChatManager.Instance();
        chatManager.addOnReceiveMessageListener(this);
        chatManager.addSendMessageListener(this);
        chatManager.addOnMessageUpdateListener(this);
        chatManager.addRecallMessageListener(this);
        chatManager.addOnDeleteMessageListener(this);
        chatManager.addClearMessageListener(this);
        chatManager.addConversationInfoUpdateListener(this);
        chatManager.addRemoveConversationListener(this);
        // Every listener added here has a matching remove call in onCleared; a new listener type
        // needs both calls.
        chatManager.addConnectionChangeListener(this);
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
        chatManager.removeConversationInfoUpdateListener(this);
        chatManager.removeRemoveConversationListener(this);
        chatManager.removeConnectionChangeListener(this);
    }

    public MutableLiveData<List<ConversationInfo>> conversationListLiveData() {
        // The first caller starts a synchronous load, so the returned LiveData already holds a
        // list; later calls return it without reloading.
        if (conversationListLiveData.getValue() == null) {
            reloadConversationList();
        }
        return conversationListLiveData;
    }

    public MutableLiveData<UnreadCount> unreadCountLiveData() {
        if (unreadCountLiveData.getValue() == null) {
            reloadConversationUnreadStatus();
        }
        return unreadCountLiveData;
    }

    public MutableLiveData<Integer> connectionStatusLiveData() {
        return connectionStatusLiveData;
    }

    /**
     * Queries with the arguments passed in rather than the fields and leaves the LiveData
     * untouched, so it serves one-off lookups over other types or lines.
     */
    public List<ConversationInfo> getConversationList(List<Conversation.ConversationType> types, List<Integer> lines) {
        return ChatManager.Instance().getConversationList(types, lines);
    }

    public void reloadConversationList() {
        // Uses setValue, so it must run on the main thread; callers can invoke it directly for an
        // immediate refresh.
        conversationListLiveData.setValue(ChatManager.Instance().getConversationList(types, lines));
    }

    public void reloadConversationUnreadStatus() {
        unreadCountLiveData.setValue(ChatManager.Instance().getUnreadCountEx(types, lines));
    }

    /**
     * Several events in a row give one reload.
     */
    private void postReload() {
        if (reloadPosted) {
            return;
        }
        reloadPosted = true;
        // For example, three messages received back to back queue one runnable. The flag is
        // cleared before the reload starts, so an event that comes after the runnable begins
        // queues another reload rather than being dropped.
        mainHandler.post(() -> {
            reloadPosted = false;
            reloadConversationList();
            reloadConversationUnreadStatus();
        });
    }

    @Override
    public void onReceiveMessage(List<Message> messages, boolean hasMore) {
        postReload();
    }

    @Override
    public void onSendSuccess(Message message) {
        postReload();
    }

    @Override
    public void onSendFail(Message message, int errorCode) {
        postReload();
    }

    /**
     * Prepare, success and failure of a send all reload, so the list follows each stage of an
     * outgoing message.
     */
    @Override
    public void onSendPrepare(Message message, long savedTime) {
        postReload();
    }

    @Override
    public void onMessageUpdate(Message message) {
        postReload();
    }

    @Override
    public void onRecallMessage(Message message) {
        postReload();
    }

    @Override
    public void onDeleteMessage(Message message) {
        postReload();
    }

    @Override
    public void onClearMessage(Conversation conversation) {
        postReload();
    }

    @Override
    public void onConversationDraftUpdate(ConversationInfo conversationInfo, String draft) {
        postReload();
    }

    @Override
    public void onConversationTopUpdate(ConversationInfo conversationInfo, boolean top) {
        postReload();
    }

    @Override
    public void onConversationSilentUpdate(ConversationInfo conversationInfo, boolean silent) {
        postReload();
    }

    @Override
    public void onConversationUnreadStatusClear(ConversationInfo conversationInfo) {
        postReload();
    }

    @Override
    public void onConversationRemove(Conversation conversation) {
        postReload();
    }

    @Override
    public void onConnectionStatusChange(int status) {
        // Written with setValue directly rather than through mainHandler; LiveData allows setValue
        // only on the main thread.
        connectionStatusLiveData.setValue(status);
    }
}
