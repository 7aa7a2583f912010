// Stand-in for the Wildfire IM client (cn.wildfirechat): the client facade. There is no IM server: everything is
// kept in memory on the device, per user that connects (connect(userId, token) names the current user), and every
// answer is computed from what was stored. A message sent is stored as Sent and shows in its conversation and the
// conversation list; other users never answer, so nothing arrives unless insertMessage puts it there. What the
// IM server would keep of a message sent or come in is handed to the backend stand-in (archive), where the app's
// backend looks messages up by uid. Group
// operations change the stored groups and leave their notice in the group's conversation. Callbacks and listeners
// are called on the main thread; getWorkHandler() is a background thread for the app's own work.
package cn.wildfirechat.remote;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

import cn.wildfirechat.UserSource;
import cn.wildfirechat.client.ConnectionStatus;
import cn.wildfirechat.client.IGetGroupInfosCallback;
import cn.wildfirechat.message.CallMessageContent;
import cn.wildfirechat.message.CallVideoMessageContent;
import cn.wildfirechat.message.CompositeMessageContent;
import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.FoodMessageContent;
import cn.wildfirechat.message.FoodTancanMessageContent;
import cn.wildfirechat.message.FoodYaoqingMessageContent;
import cn.wildfirechat.message.GongGaoMessageContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.LocationMessageContent;
import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.PTextMessageContent;
import cn.wildfirechat.message.ShareGroupFoodMessageContent;
import cn.wildfirechat.message.ShareShopMessageContent;
import cn.wildfirechat.message.SoundMessageContent;
import cn.wildfirechat.message.StickerMessageContent;
import cn.wildfirechat.message.TemporaryCallMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.TranslateContent;
import cn.wildfirechat.message.UnknownMessageContent;
import cn.wildfirechat.message.UserCardMessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.message.notification.AddGroupMemberNotificationContent;
import cn.wildfirechat.message.notification.ConfirmNoticeMessageContent;
import cn.wildfirechat.message.notification.CreateGroupNotificationContent;
import cn.wildfirechat.message.notification.GroupReportMessageContent;
import cn.wildfirechat.message.notification.NotificationMessageContent;
import cn.wildfirechat.message.notification.RecallMessageContent;
import cn.wildfirechat.message.notification.TipNotificationContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.FriendRequest;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.ModifyGroupInfoType;
import cn.wildfirechat.model.ModifyMyInfoEntry;
import cn.wildfirechat.model.UnreadCount;
import cn.wildfirechat.model.UserInfo;

public class ChatManager {
    private static volatile ChatManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Handler workHandler;
    private final String clientId = UUID.randomUUID().toString();
    private final AtomicLong uidSequence = new AtomicLong(System.currentTimeMillis() * 1000);
    private final Map<Integer, Class<? extends MessageContent>> contentClasses = new HashMap<>();

    /** one store per user that connected */
    private final Map<String, Store> stores = new HashMap<>();
    private Store store;
    private String userId;
    private String token;
    private int connectionStatus = ConnectionStatus.ConnectionStatusUnconnected;
    private volatile UserSource userSource;

    private final List<OnReceiveMessageListener> receiveMessageListeners = new CopyOnWriteArrayList<>();
    private final List<OnSendMessageListener> sendMessageListeners = new CopyOnWriteArrayList<>();
    private final List<OnConnectionStatusChangeListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<OnGroupInfoUpdateListener> groupInfoListeners = new CopyOnWriteArrayList<>();
    private final List<OnGroupMembersUpdateListener> groupMembersListeners = new CopyOnWriteArrayList<>();
    private final List<OnUserInfoUpdateListener> userInfoListeners = new CopyOnWriteArrayList<>();
    private final List<OnFriendUpdateListener> friendListeners = new CopyOnWriteArrayList<>();
    private final List<OnRecallMessageListener> recallListeners = new CopyOnWriteArrayList<>();
    private final List<OnDeleteMessageListener> deleteListeners = new CopyOnWriteArrayList<>();
    private final List<OnClearMessageListener> clearListeners = new CopyOnWriteArrayList<>();
    private final List<OnMessageUpdateListener> messageUpdateListeners = new CopyOnWriteArrayList<>();
    private final List<OnConversationInfoUpdateListener> conversationInfoListeners = new CopyOnWriteArrayList<>();
    private final List<OnRemoveConversationListener> removeConversationListeners = new CopyOnWriteArrayList<>();
    private final List<OnSettingUpdateListener> settingListeners = new CopyOnWriteArrayList<>();

    /** what the client keeps for one user */
    private static class Store {
        long lastMessageId;
        final Map<Long, Message> messagesById = new HashMap<>();
        final Map<Conversation, TreeMap<Long, Message>> messages = new HashMap<>();
        /** the conversations of the list, with their settings */
        final Map<Conversation, ConversationState> conversations = new HashMap<>();
        final Map<String, UserInfo> users = new HashMap<>();
        final Map<String, GroupInfo> groups = new LinkedHashMap<>();
        final Map<String, LinkedHashMap<String, GroupMember>> members = new HashMap<>();
        final Set<String> friends = new LinkedHashSet<>();
        final Map<String, String> friendAliases = new HashMap<>();
        final Set<String> blackList = new LinkedHashSet<>();
        final List<FriendRequest> friendRequests = new ArrayList<>();
        final Map<Integer, Map<String, String>> settings = new HashMap<>();
    }

    private static class ConversationState {
        String draft;
        long draftTime;
        boolean top;
        boolean silent;
        long timestamp;
    }

    private ChatManager() {
        for (Class<? extends MessageContent> cls : builtInContents()) {
            registerMessageContent(cls);
        }
    }

    /**
     * Creates the single instance on first use. The Wildfire client instead needs ChatManager.init
     * with the application and the IM server first, and its Instance() throws until then.
     */
    public static ChatManager Instance() {
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new ChatManager();
                }
            }
        }
        return instance;
    }

    private static List<Class<? extends MessageContent>> builtInContents() {
        List<Class<? extends MessageContent>> list = new ArrayList<>();
        list.add(TextMessageContent.class);
        list.add(PTextMessageContent.class);
        list.add(SoundMessageContent.class);
        list.add(ImageMessageContent.class);
        list.add(LocationMessageContent.class);
        list.add(FileMessageContent.class);
        list.add(VideoMessageContent.class);
        list.add(StickerMessageContent.class);
        list.add(UserCardMessageContent.class);
        list.add(CompositeMessageContent.class);
        list.add(CallMessageContent.class);
        list.add(CallVideoMessageContent.class);
        list.add(TemporaryCallMessageContent.class);
        list.add(TranslateContent.class);
        list.add(FoodMessageContent.class);
        list.add(FoodTancanMessageContent.class);
        list.add(FoodYaoqingMessageContent.class);
        list.add(GongGaoMessageContent.class);
        list.add(ShareShopMessageContent.class);
        list.add(ShareGroupFoodMessageContent.class);
        list.add(RecallMessageContent.class);
        list.add(TipNotificationContent.class);
        list.add(CreateGroupNotificationContent.class);
        list.add(AddGroupMemberNotificationContent.class);
        list.add(ConfirmNoticeMessageContent.class);
        list.add(GroupReportMessageContent.class);
        return list;
    }

    // ---------------------------------------------------------------- message kinds

    /**
     * Makes payloads of the class's type (its @ContentTag) decode into it.
     */
    public synchronized void registerMessageContent(Class<? extends MessageContent> contentClass) {
        try {
            int type = contentClass.getDeclaredConstructor().newInstance().getMessageContentType();
            contentClasses.put(type, contentClass);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(contentClass.getName() + " needs a public constructor without arguments", e);
        }
    }

    /**
     * The content a payload stands for, made by the registered kind of its type (UnknownMessageContent if none).
     * from is the sender, which tells whether a notification was caused by the current user.
     */
    public MessageContent messageContentFromPayload(MessagePayload payload, String from) {
        Class<? extends MessageContent> contentClass;
        synchronized (this) {
            contentClass = contentClasses.get(payload.type);
        }
        MessageContent content = null;
        if (contentClass != null) {
            try {
                content = contentClass.getDeclaredConstructor().newInstance();
                content.decode(payload);
            } catch (ReflectiveOperationException | RuntimeException e) {
                content = null;
            }
        }
        if (content == null) {
            content = new UnknownMessageContent();
            content.decode(payload);
        }
        if (content instanceof NotificationMessageContent) {
            ((NotificationMessageContent) content).fromSelf = from != null && from.equals(userId);
        }
        return content;
    }

    // ---------------------------------------------------------------- connection

    /**
     * Makes userId the current user and opens that user's stored data.
     *
     * @return true when the user differs from the one connected before
     */
    public boolean connect(String userId, String token) {
        if (TextUtils.isEmpty(userId)) {
            return false;
        }
        boolean newUser;
        synchronized (this) {
            newUser = !userId.equals(this.userId);
            this.userId = userId;
            this.token = token;
            store = stores.get(userId);
            if (store == null) {
                store = new Store();
                stores.put(userId, store);
            }
        }
        setConnectionStatus(ConnectionStatus.ConnectionStatusConnecting);
        setConnectionStatus(ConnectionStatus.ConnectionStatusConnected);
        return newUser;
    }

    /**
     * Ends the connection. The current user stays known (getUserId) unless clearSession, which also drops
     * everything stored for that user.
     */
    public void disconnect(boolean disablePush, boolean clearSession) {
        // disablePush is never read here. In the Wildfire client it asks the IM server to stop
        // push notifications to this device.
        synchronized (this) {
            if (clearSession && userId != null) {
                stores.remove(userId);
                store = null;
                userId = null;
                token = null;
            }
        }
        setConnectionStatus(clearSession ? ConnectionStatus.ConnectionStatusLogout : ConnectionStatus.ConnectionStatusUnconnected);
    }

    private void setConnectionStatus(int status) {
        synchronized (this) {
            if (connectionStatus == status) {
                return;
            }
            connectionStatus = status;
        }
        post(() -> {
            for (OnConnectionStatusChangeListener listener : connectionListeners) {
                listener.onConnectionStatusChange(status);
            }
        });
    }

    public synchronized int getConnectionStatus() {
        return connectionStatus;
    }

    public synchronized String getUserId() {
        return userId;
    }

    /** identifies this installation to the app's backend (which issues the IM token for it) */
    public String getClientId() {
        return clientId;
    }

    /** the server's thumbnail parameter for pictures; there is no server, so none */
    public String getImageThumbPara() {
        return null;
    }

    /** a background thread for work the app wants off the main thread */
    public synchronized Handler getWorkHandler() {
        if (workHandler == null) {
            HandlerThread thread = new HandlerThread("wfc-work");
            thread.start();
            workHandler = new Handler(thread.getLooper());
        }
        return workHandler;
    }

    public void setUserSource(UserSource userSource) {
        this.userSource = userSource;
    }

    // ---------------------------------------------------------------- listeners

    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        addListener(receiveMessageListeners, listener);
    }

    public void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListeners.remove(listener);
    }

    public void addSendMessageListener(OnSendMessageListener listener) {
        addListener(sendMessageListeners, listener);
    }

    public void removeSendMessageListener(OnSendMessageListener listener) {
        sendMessageListeners.remove(listener);
    }

    public void addConnectionChangeListener(OnConnectionStatusChangeListener listener) {
        addListener(connectionListeners, listener);
    }

    public void removeConnectionChangeListener(OnConnectionStatusChangeListener listener) {
        connectionListeners.remove(listener);
    }

    public void addGroupInfoUpdateListener(OnGroupInfoUpdateListener listener) {
        addListener(groupInfoListeners, listener);
    }

    public void removeGroupInfoUpdateListener(OnGroupInfoUpdateListener listener) {
        groupInfoListeners.remove(listener);
    }

    public void addGroupMembersUpdateListener(OnGroupMembersUpdateListener listener) {
        addListener(groupMembersListeners, listener);
    }

    public void removeGroupMembersUpdateListener(OnGroupMembersUpdateListener listener) {
        groupMembersListeners.remove(listener);
    }

    public void addUserInfoUpdateListener(OnUserInfoUpdateListener listener) {
        addListener(userInfoListeners, listener);
    }

    public void removeUserInfoUpdateListener(OnUserInfoUpdateListener listener) {
        userInfoListeners.remove(listener);
    }

    public void addFriendUpdateListener(OnFriendUpdateListener listener) {
        addListener(friendListeners, listener);
    }

    public void removeFriendUpdateListener(OnFriendUpdateListener listener) {
        friendListeners.remove(listener);
    }

    public void addRecallMessageListener(OnRecallMessageListener listener) {
        addListener(recallListeners, listener);
    }

    public void removeRecallMessageListener(OnRecallMessageListener listener) {
        recallListeners.remove(listener);
    }

    public void addOnDeleteMessageListener(OnDeleteMessageListener listener) {
        addListener(deleteListeners, listener);
    }

    public void removeOnDeleteMessageListener(OnDeleteMessageListener listener) {
        deleteListeners.remove(listener);
    }

    public void addClearMessageListener(OnClearMessageListener listener) {
        addListener(clearListeners, listener);
    }

    public void removeClearMessageListener(OnClearMessageListener listener) {
        clearListeners.remove(listener);
    }

    public void addOnMessageUpdateListener(OnMessageUpdateListener listener) {
        addListener(messageUpdateListeners, listener);
    }

    public void removeOnMessageUpdateListener(OnMessageUpdateListener listener) {
        messageUpdateListeners.remove(listener);
    }

    public void addConversationInfoUpdateListener(OnConversationInfoUpdateListener listener) {
        addListener(conversationInfoListeners, listener);
    }

    public void removeConversationInfoUpdateListener(OnConversationInfoUpdateListener listener) {
        conversationInfoListeners.remove(listener);
    }

    public void addRemoveConversationListener(OnRemoveConversationListener listener) {
        addListener(removeConversationListeners, listener);
    }

    public void removeRemoveConversationListener(OnRemoveConversationListener listener) {
        removeConversationListeners.remove(listener);
    }

    public void addSettingUpdateListener(OnSettingUpdateListener listener) {
        addListener(settingListeners, listener);
    }

    public void removeSettingUpdateListener(OnSettingUpdateListener listener) {
        settingListeners.remove(listener);
    }

    private static <T> void addListener(List<T> listeners, T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // ---------------------------------------------------------------- messages

    /**
     * Sends content to conversation as the current user.
     */
    public void sendMessage(Conversation conversation, MessageContent content, String[] toUsers, int expireDuration,
                            SendMessageCallback callback) {
        // expireDuration is dropped here. In the Wildfire client it limits how long the IM server
        // keeps the message for receivers who are offline.
        Message message = new Message();
        message.conversation = conversation;
        message.content = content;
        message.toUsers = toUsers;
        sendMessage(message, callback);
    }

    /**
     * Stores message as sent by the current user (status Sent, or Send_Failure when the group refuses it) and
     * reports it to callback and to the OnSendMessageListeners. A media file that has only a local path is
     * "uploaded" by giving it the file's own URI as remote URL.
     */
    public void sendMessage(Message message, SendMessageCallback callback) {
        if (message == null || message.conversation == null || message.content == null) {
            post(() -> {
                if (callback != null) {
                    callback.onFail(ErrorCode.INVALID_PARAMETER);
                }
            });
            return;
        }
        String uploadedUrl = null;
        int error;
        long savedTime;
        synchronized (this) {
            Store s = store();
            message.sender = userId;
            message.direction = MessageDirection.Send;
            message.status = MessageStatus.Sending;
            message.serverTime = System.currentTimeMillis();
            savedTime = message.serverTime;
            if (message.content instanceof NotificationMessageContent) {
                ((NotificationMessageContent) message.content).fromSelf = true;
            }
            if (message.content instanceof MediaMessageContent) {
                MediaMessageContent media = (MediaMessageContent) message.content;
                if (TextUtils.isEmpty(media.remoteUrl) && !TextUtils.isEmpty(media.localPath)) {
                    media.remoteUrl = Uri.fromFile(new File(media.localPath)).toString();
                    uploadedUrl = media.remoteUrl;
                }
            }
            error = sendError(s, message.conversation);
            message.status = error == 0 ? MessageStatus.Sent : MessageStatus.Send_Failure;
            if (error == 0) {
                message.messageUid = uidSequence.incrementAndGet();
            }
            PersistFlag flag = message.content.getPersistFlag();
            if (flag == PersistFlag.Persist || flag == PersistFlag.Persist_And_Count) {
                addToStore(s, message);
            } else {
                message.messageId = 0;
            }
        }
        if (error == 0) {
            archive(message);
        }
        String remoteUrl = uploadedUrl;
        post(() -> {
            if (callback != null) {
                callback.onPrepare(message.messageId, savedTime);
            }
            for (OnSendMessageListener listener : sendMessageListeners) {
                listener.onSendPrepare(message, savedTime);
            }
            if (error != 0) {
                if (callback != null) {
                    callback.onFail(error);
                }
                for (OnSendMessageListener listener : sendMessageListeners) {
                    listener.onSendFail(message, error);
                }
                return;
            }
            if (remoteUrl != null) {
                if (callback != null) {
                    callback.onMediaUpload(remoteUrl);
                }
                for (OnSendMessageListener listener : sendMessageListeners) {
                    listener.onMediaUpload(message, remoteUrl);
                }
            }
            if (callback != null) {
                callback.onSuccess(message.messageUid, message.serverTime);
            }
            for (OnSendMessageListener listener : sendMessageListeners) {
                listener.onSendSuccess(message);
            }
        });
    }

    /** why the current user may not send to conversation, 0 if they may */
    private int sendError(Store s, Conversation conversation) {
        if (userId == null) {
            return ErrorCode.NOT_CONNECTED;
        }
        if (conversation.type != Conversation.ConversationType.Group) {
            return 0;
        }
        GroupInfo group = s.groups.get(conversation.target);
        if (group == null) {
            return 0;
        }
        GroupMember me = member(s, conversation.target, userId);
        if (me == null) {
            return ErrorCode.NOT_IN_GROUP;
        }
        if (me.type == GroupMember.GroupMemberType.Silent) {
            return ErrorCode.MUTED;
        }
        if (group.mute == 1 && me.type != GroupMember.GroupMemberType.Owner
                && me.type != GroupMember.GroupMemberType.Manager && me.type != GroupMember.GroupMemberType.Allowed) {
            return ErrorCode.MUTED;
        }
        return 0;
    }

    /**
     * Stores a message as if it had come in (or, with the current user as sender, as sent from another device).
     * A received message starts Unread (Mentioned / AllMentioned when it mentions the current user) unless status
     * is given. With notify, the OnReceiveMessageListeners hear of it.
     */
    public Message insertMessage(Conversation conversation, String sender, MessageContent content, MessageStatus status,
                                 boolean notify, long serverTime) {
        Message message = new Message();
        message.conversation = conversation;
        message.sender = sender;
        message.content = content;
        message.serverTime = serverTime > 0 ? serverTime : System.currentTimeMillis();
        synchronized (this) {
            boolean mine = sender != null && sender.equals(userId);
            message.direction = mine ? MessageDirection.Send : MessageDirection.Receive;
            if (status != null) {
                message.status = status;
            } else if (mine) {
                message.status = MessageStatus.Sent;
            } else if (content != null && content.mentionedType == 2) {
                message.status = MessageStatus.AllMentioned;
            } else if (content != null && content.mentionedType == 1 && content.mentionedTargets != null
                    && content.mentionedTargets.contains(userId)) {
                message.status = MessageStatus.Mentioned;
            } else {
                message.status = MessageStatus.Unread;
            }
            message.messageUid = uidSequence.incrementAndGet();
            if (content instanceof NotificationMessageContent) {
                ((NotificationMessageContent) content).fromSelf = mine;
            }
            addToStore(store(), message);
        }
        archive(message);
        if (notify) {
            notifyReceived(message);
        }
        return message;
    }

    /**
     * What the IM server keeps of a message that passed through it (sent, or come in), for the app's backend to
     * look up by its uid (collecting messages): handed to the backend stand-in on the system property backend.url,
     * when one answers there.
     */
    private static void archive(Message message) {
        String base = System.getProperty("backend.url");
        if (TextUtils.isEmpty(base)) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("uid", message.messageUid);
            json.put("sender", message.sender);
            json.put("conversationType", message.conversation.type.getValue());
            json.put("target", message.conversation.target);
            json.put("serverTime", message.serverTime);
            json.put("payload", message.content.encode().toJson());
            HttpURLConnection c = (HttpURLConnection) new URL((base.endsWith("/") ? base : base + "/") + "__im/messages").openConnection();
            c.setConnectTimeout(1000);
            c.setReadTimeout(2000);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
            c.getResponseCode();
            c.disconnect();
        } catch (IOException | JSONException | RuntimeException e) {
            // no backend answering: nothing looks messages up
        }
    }

    private void addToStore(Store s, Message message) {
        message.messageId = ++s.lastMessageId;
        s.messagesById.put(message.messageId, message);
        Conversation key = keyOf(message.conversation);
        TreeMap<Long, Message> list = s.messages.get(key);
        if (list == null) {
            list = new TreeMap<>();
            s.messages.put(key, list);
        }
        list.put(message.messageId, message);
        ConversationState state = state(s, key);
        state.timestamp = Math.max(state.timestamp, message.serverTime);
    }

    private void notifyReceived(Message message) {
        List<Message> messages = Collections.singletonList(message);
        post(() -> {
            for (OnReceiveMessageListener listener : receiveMessageListeners) {
                listener.onReceiveMessage(messages, false);
            }
        });
    }

    public synchronized Message getMessage(long messageId) {
        return store().messagesById.get(messageId);
    }

    public synchronized Message getMessageByUid(long messageUid) {
        for (Message message : store().messagesById.values()) {
            if (message.messageUid == messageUid) {
                return message;
            }
        }
        return null;
    }

    /**
     * Up to count messages of conversation next to the message fromIndex (a messageId; 0 means the newest end),
     * older ones when before, newer ones otherwise, oldest first. withUser keeps only that sender's.
     */
    public List<Message> getMessages(Conversation conversation, long fromIndex, boolean before, int count, String withUser) {
        return getMessagesByContentTypes(conversation, null, fromIndex, before, count, withUser);
    }

    public void getMessages(Conversation conversation, long fromIndex, boolean before, int count, String withUser,
                            GetMessageCallback callback) {
        List<Message> messages = getMessages(conversation, fromIndex, before, count + 1, withUser);
        boolean hasMore = messages.size() > count;
        if (hasMore) {
            if (before) {
                messages.remove(0);
            } else {
                messages.remove(messages.size() - 1);
            }
        }
        post(() -> callback.onSuccess(messages, hasMore));
    }

    /**
     * As getMessages, keeping only the given content types (all when contentTypes is null).
     */
    public synchronized List<Message> getMessagesByContentTypes(Conversation conversation, List<Integer> contentTypes,
                                                                long fromIndex, boolean before, int count, String withUser) {
        List<Message> result = new ArrayList<>();
        TreeMap<Long, Message> list = conversation == null ? null : store().messages.get(conversation);
        if (list == null || count <= 0) {
            return result;
        }
        Iterable<Message> range;
        if (before) {
            range = (fromIndex > 0 ? list.headMap(fromIndex, false) : list).descendingMap().values();
        } else {
            range = list.tailMap(fromIndex, false).values();
        }
        for (Message message : range) {
            if (!visible(message)) {
                continue;
            }
            if (withUser != null && !withUser.equals(message.sender)) {
                continue;
            }
            if (contentTypes != null && (message.content == null
                    || !contentTypes.contains(message.content.getMessageContentType()))) {
                continue;
            }
            result.add(message);
            if (result.size() >= count) {
                break;
            }
        }
        if (before) {
            Collections.reverse(result);
        }
        return result;
    }

    /**
     * Messages of conversation (of all conversations when null) whose text or digest holds keyword; newest first
     * when desc.
     */
    public synchronized List<Message> searchMessage(Conversation conversation, String keyword, boolean desc, int limit, int offset) {
        List<Message> found = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            return found;
        }
        List<Message> all = new ArrayList<>();
        if (conversation != null) {
            TreeMap<Long, Message> list = store().messages.get(conversation);
            if (list != null) {
                all.addAll(list.values());
            }
        } else {
            all.addAll(new TreeMap<>(store().messagesById).values());
        }
        if (desc) {
            Collections.reverse(all);
        }
        int skipped = 0;
        for (Message message : all) {
            if (!visible(message) || message.content == null) {
                continue;
            }
            String searchable = message.content.encode().searchableContent;
            String digest = message.content.digest(message);
            if ((searchable != null && searchable.contains(keyword)) || (digest != null && digest.contains(keyword))) {
                if (skipped++ < offset) {
                    continue;
                }
                found.add(message);
                if (limit > 0 && found.size() >= limit) {
                    break;
                }
            }
        }
        return found;
    }

    /** a group message meant for some members only is hidden from the others */
    private boolean visible(Message message) {
        if (message.toUsers == null || message.toUsers.length == 0 || userId == null || userId.equals(message.sender)) {
            return true;
        }
        for (String to : message.toUsers) {
            if (userId.equals(to)) {
                return true;
            }
        }
        return false;
    }

    public boolean deleteMessage(Message message) {
        if (message == null) {
            return false;
        }
        Message removed;
        synchronized (this) {
            Store s = store();
            removed = s.messagesById.remove(message.messageId);
            if (removed != null) {
                TreeMap<Long, Message> list = s.messages.get(keyOf(removed.conversation));
                if (list != null) {
                    list.remove(removed.messageId);
                }
            }
        }
        if (removed == null) {
            return false;
        }
        post(() -> {
            for (OnDeleteMessageListener listener : deleteListeners) {
                listener.onDeleteMessage(removed);
            }
        });
        return true;
    }

    /**
     * Replaces the message's content by a RecallMessageContent. The sender may recall their own messages, the
     * owner and managers of a group any message of it.
     */
    public void recallMessage(Message message, GeneralCallback callback) {
        Message stored;
        int error = 0;
        synchronized (this) {
            Store s = store();
            stored = message == null ? null : s.messagesById.get(message.messageId);
            if (stored == null) {
                error = ErrorCode.NOT_EXIST;
            } else if (!canRecall(s, stored)) {
                error = ErrorCode.NOT_RIGHT;
            } else {
                RecallMessageContent recall = new RecallMessageContent(userId, stored);
                recall.fromSelf = true;
                stored.content = recall;
                if (message != stored) {
                    message.content = recall;
                }
            }
        }
        int code = error;
        post(() -> {
            if (code != 0) {
                if (callback != null) {
                    callback.onFail(code);
                }
                return;
            }
            for (OnRecallMessageListener listener : recallListeners) {
                listener.onRecallMessage(stored);
            }
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    private boolean canRecall(Store s, Message message) {
        if (userId == null || message.content instanceof RecallMessageContent) {
            return false;
        }
        if (userId.equals(message.sender)) {
            return true;
        }
        if (message.conversation != null && message.conversation.type == Conversation.ConversationType.Group) {
            GroupMember me = member(s, message.conversation.target, userId);
            return me != null && (me.type == GroupMember.GroupMemberType.Owner || me.type == GroupMember.GroupMemberType.Manager);
        }
        return false;
    }

    public boolean updateMessage(long messageId, MessageContent content) {
        Message message;
        synchronized (this) {
            message = store().messagesById.get(messageId);
            if (message == null || content == null) {
                return false;
            }
            message.content = content;
        }
        notifyMessageUpdate(message);
        return true;
    }

    public boolean updateMessage(long messageId, MessageStatus status) {
        Message message;
        synchronized (this) {
            message = store().messagesById.get(messageId);
            if (message == null || status == null) {
                return false;
            }
            message.status = status;
        }
        notifyMessageUpdate(message);
        return true;
    }

    /** marks a received voice/video message as played */
    public void setMediaMessagePlayed(long messageId) {
        Message message;
        synchronized (this) {
            message = store().messagesById.get(messageId);
            if (message == null || message.direction != MessageDirection.Receive) {
                return;
            }
            message.status = MessageStatus.Played;
        }
        notifyMessageUpdate(message);
    }

    private void notifyMessageUpdate(Message message) {
        post(() -> {
            for (OnMessageUpdateListener listener : messageUpdateListeners) {
                listener.onMessageUpdate(message);
            }
        });
    }

    /** deletes every message of conversation; the conversation stays in the list */
    public void clearMessages(Conversation conversation) {
        synchronized (this) {
            Store s = store();
            TreeMap<Long, Message> list = s.messages.remove(keyOf(conversation));
            if (list != null) {
                for (Long id : list.keySet()) {
                    s.messagesById.remove(id);
                }
            }
        }
        post(() -> {
            for (OnClearMessageListener listener : clearListeners) {
                listener.onClearMessage(conversation);
            }
        });
    }

    /**
     * When each other member last read the conversation (user id to time). Nobody else uses this client, so no
     * read receipt ever comes.
     */
    public Map<String, Long> getConversationRead(Conversation conversation) {
        return new HashMap<>();
    }

    /** When each other member last received the conversation's messages; as getConversationRead, none come. */
    public Map<String, Long> getMessageDelivery(Conversation conversation) {
        return new HashMap<>();
    }

    // ---------------------------------------------------------------- conversations

    private static Conversation keyOf(Conversation conversation) {
        Conversation key = new Conversation(conversation.type, conversation.target, conversation.line);
        key.chatType = conversation.chatType;
        return key;
    }

    private static ConversationState state(Store s, Conversation key) {
        ConversationState state = s.conversations.get(key);
        if (state == null) {
            state = new ConversationState();
            s.conversations.put(key, state);
        }
        return state;
    }

    private ConversationInfo info(Store s, Conversation conversation) {
        ConversationInfo info = new ConversationInfo();
        info.conversation = keyOf(conversation);
        ConversationState state = s.conversations.get(conversation);
        TreeMap<Long, Message> list = s.messages.get(conversation);
        if (list != null) {
            for (Message message : list.descendingMap().values()) {
                if (visible(message)) {
                    info.lastMessage = message;
                    break;
                }
            }
        }
        info.unreadCount = unread(s, conversation);
        if (state != null) {
            info.draft = state.draft;
            info.isTop = state.top;
            info.isSilent = state.silent;
            info.timestamp = Math.max(state.timestamp, state.draftTime);
        }
        if (info.lastMessage != null) {
            info.timestamp = Math.max(info.timestamp, info.lastMessage.serverTime);
        }
        return info;
    }

    private UnreadCount unread(Store s, Conversation conversation) {
        UnreadCount count = new UnreadCount();
        TreeMap<Long, Message> list = s.messages.get(conversation);
        if (list == null) {
            return count;
        }
        for (Message message : list.values()) {
            if (message.direction != MessageDirection.Receive || message.status == null || !message.status.isUnread()
                    || message.content == null || message.content.getPersistFlag() != PersistFlag.Persist_And_Count
                    || !visible(message)) {
                continue;
            }
            if ("2".equals(message.content.safeMode)) {
                count.unreadSafe++;
            } else {
                count.unread++;
            }
            if (message.status == MessageStatus.Mentioned) {
                count.unreadMention++;
            } else if (message.status == MessageStatus.AllMentioned) {
                count.unreadMentionAll++;
            }
        }
        return count;
    }

    private static boolean matches(Conversation conversation, List<Conversation.ConversationType> types, List<Integer> lines) {
        return (types == null || types.contains(conversation.type)) && (lines == null || lines.contains(conversation.line));
    }

    /**
     * The conversations of the given types and lines: top ones first, then the most recent first.
     */
    public synchronized List<ConversationInfo> getConversationList(List<Conversation.ConversationType> types, List<Integer> lines) {
        Store s = store();
        List<ConversationInfo> infos = new ArrayList<>();
        for (Conversation conversation : s.conversations.keySet()) {
            if (matches(conversation, types, lines)) {
                infos.add(info(s, conversation));
            }
        }
        Collections.sort(infos, (a, b) -> {
            if (a.isTop != b.isTop) {
                return a.isTop ? -1 : 1;
            }
            return Long.compare(b.timestamp, a.timestamp);
        });
        return infos;
    }

    /** the conversation's info; a conversation not in the list gives an empty one */
    public synchronized ConversationInfo getConversation(Conversation conversation) {
        if (conversation == null) {
            return null;
        }
        return info(store(), conversation);
    }

    /** takes the conversation off the list, with its messages when clearMsg */
    public void removeConversation(Conversation conversation, boolean clearMsg) {
        synchronized (this) {
            Store s = store();
            s.conversations.remove(conversation);
            if (clearMsg) {
                TreeMap<Long, Message> list = s.messages.remove(conversation);
                if (list != null) {
                    for (Long id : list.keySet()) {
                        s.messagesById.remove(id);
                    }
                }
            }
        }
        post(() -> {
            for (OnRemoveConversationListener listener : removeConversationListeners) {
                listener.onConversationRemove(conversation);
            }
        });
    }

    /** marks the conversation's received messages as read */
    public void clearUnreadStatus(Conversation conversation) {
        ConversationInfo info;
        synchronized (this) {
            Store s = store();
            if (!markRead(s, conversation)) {
                return;
            }
            info = info(s, conversation);
        }
        post(() -> {
            for (OnConversationInfoUpdateListener listener : conversationInfoListeners) {
                listener.onConversationUnreadStatusClear(info);
            }
        });
    }

    public void clearUnreadStatus(List<Conversation.ConversationType> types, List<Integer> lines) {
        List<Conversation> conversations = new ArrayList<>();
        synchronized (this) {
            for (Conversation conversation : store().conversations.keySet()) {
                if (matches(conversation, types, lines)) {
                    conversations.add(conversation);
                }
            }
        }
        for (Conversation conversation : conversations) {
            clearUnreadStatus(conversation);
        }
    }

    public void clearAllUnreadStatus() {
        clearUnreadStatus(null, null);
    }

    private boolean markRead(Store s, Conversation conversation) {
        TreeMap<Long, Message> list = s.messages.get(conversation);
        boolean changed = false;
        if (list != null) {
            for (Message message : list.values()) {
                if (message.direction == MessageDirection.Receive && message.status != null && message.status.isUnread()) {
                    message.status = MessageStatus.Readed;
                    changed = true;
                }
            }
        }
        return changed;
    }

    public synchronized UnreadCount getUnreadCount(Conversation conversation) {
        return unread(store(), conversation);
    }

    /** the unread messages of all listed conversations of the given types and lines together */
    public synchronized UnreadCount getUnreadCountEx(List<Conversation.ConversationType> types, List<Integer> lines) {
        Store s = store();
        UnreadCount total = new UnreadCount();
        for (Conversation conversation : s.conversations.keySet()) {
            if (matches(conversation, types, lines)) {
                total.add(unread(s, conversation));
            }
        }
        return total;
    }

    /** keeps draft for the conversation (an empty draft removes it); a drafted conversation is listed */
    public void setConversationDraft(Conversation conversation, String draft) {
        ConversationInfo info;
        synchronized (this) {
            Store s = store();
            Conversation key = keyOf(conversation);
            ConversationState state = TextUtils.isEmpty(draft) ? s.conversations.get(key) : state(s, key);
            if (state == null) {
                return;
            }
            state.draft = TextUtils.isEmpty(draft) ? null : draft;
            state.draftTime = state.draft == null ? 0 : System.currentTimeMillis();
            info = info(s, key);
        }
        post(() -> {
            for (OnConversationInfoUpdateListener listener : conversationInfoListeners) {
                listener.onConversationDraftUpdate(info, draft);
            }
        });
    }

    public void setConversationTop(Conversation conversation, boolean top) {
        ConversationInfo info;
        synchronized (this) {
            Store s = store();
            Conversation key = keyOf(conversation);
            state(s, key).top = top;
            info = info(s, key);
        }
        post(() -> {
            for (OnConversationInfoUpdateListener listener : conversationInfoListeners) {
                listener.onConversationTopUpdate(info, top);
            }
        });
    }

    public void setConversationSilent(Conversation conversation, boolean silent) {
        ConversationInfo info;
        synchronized (this) {
            Store s = store();
            Conversation key = keyOf(conversation);
            state(s, key).silent = silent;
            info = info(s, key);
        }
        post(() -> {
            for (OnConversationInfoUpdateListener listener : conversationInfoListeners) {
                listener.onConversationSilentUpdate(info, silent);
            }
        });
    }

    // ---------------------------------------------------------------- users

    public UserInfo getUserInfo(String userId, boolean refresh) {
        // refresh has no effect here, nor in any other method of this stub that takes it. In the
        // Wildfire client, true makes it fetch fresh data from the IM server, which the update
        // listeners then hear of.
        return getUserInfo(userId, null, refresh);
    }

    /**
     * The stored info of the user; without one, what the UserSource gives, else an info that has only the id
     * (which is then also its name). friendAlias and, with groupId, groupAlias are filled in.
     */
    public UserInfo getUserInfo(String userId, String groupId, boolean refresh) {
        if (userId == null) {
            return null;
        }
        UserInfo stored;
        synchronized (this) {
            UserInfo info = store().users.get(userId);
            stored = info == null ? null : new UserInfo(info);
        }
        UserInfo result = stored;
        UserSource source = userSource;
        if (result == null && source != null) {
            UserInfo supplied = source.getUser(userId);
            result = supplied == null ? null : new UserInfo(supplied);
        }
        if (result == null) {
            result = new UserInfo(userId);
            result.name = userId;
            result.displayName = userId;
        }
        synchronized (this) {
            Store s = store();
            result.friendAlias = s.friendAliases.get(userId);
            if (groupId != null) {
                GroupMember member = member(s, groupId, userId);
                result.groupAlias = member == null ? null : member.alias;
            }
        }
        return result;
    }

    public List<UserInfo> getUserInfos(List<String> userIds, String groupId) {
        List<UserInfo> infos = new ArrayList<>();
        if (userIds != null) {
            for (String id : userIds) {
                infos.add(getUserInfo(id, groupId, false));
            }
        }
        return infos;
    }

    /** friend alias, else display name, else name, else the id */
    public String getUserDisplayName(String userId) {
        return getUserDisplayName(getUserInfo(userId, false));
    }

    public String getUserDisplayName(UserInfo userInfo) {
        if (userInfo == null) {
            return "";
        }
        if (!TextUtils.isEmpty(userInfo.friendAlias)) {
            return userInfo.friendAlias;
        }
        if (!TextUtils.isEmpty(userInfo.displayName)) {
            return userInfo.displayName;
        }
        if (!TextUtils.isEmpty(userInfo.name)) {
            return userInfo.name;
        }
        return userInfo.uid == null ? "" : userInfo.uid;
    }

    /** the member's alias in the group, else getUserDisplayName */
    public String getGroupMemberDisplayName(String groupId, String memberId) {
        UserInfo info = getUserInfo(memberId, groupId, false);
        if (info != null && !TextUtils.isEmpty(info.groupAlias)) {
            return info.groupAlias;
        }
        return getUserDisplayName(info);
    }

    /**
     * The app tells the client of users whose info it has (from its own backend): they are stored and the
     * OnUserInfoUpdateListeners hear of them.
     */
    public void onUserInfoUpdate(List<UserInfo> userInfos) {
        if (userInfos == null || userInfos.isEmpty()) {
            return;
        }
        List<UserInfo> updated = new ArrayList<>();
        synchronized (this) {
            Store s = store();
            for (UserInfo info : userInfos) {
                if (info != null && info.uid != null) {
                    UserInfo copy = new UserInfo(info);
                    copy.updateDt = System.currentTimeMillis();
                    s.users.put(info.uid, copy);
                    updated.add(new UserInfo(copy));
                }
            }
        }
        notifyUserInfos(updated);
    }

    private void notifyUserInfos(List<UserInfo> userInfos) {
        post(() -> {
            for (OnUserInfoUpdateListener listener : userInfoListeners) {
                listener.onUserInfoUpdate(userInfos);
            }
        });
    }

    /**
     * Changes the current user's info: through the UserSource when one is set, else in the stored info.
     */
    public void modifyMyInfo(List<ModifyMyInfoEntry> values, GeneralCallback callback) {
        UserSource source = userSource;
        if (source != null) {
            source.modifyMyInfo(values, callback);
            return;
        }
        UserInfo updated;
        synchronized (this) {
            if (userId == null) {
                updated = null;
            } else {
                Store s = store();
                UserInfo me = s.users.get(userId);
                if (me == null) {
                    me = new UserInfo(userId);
                    me.name = userId;
                    s.users.put(userId, me);
                }
                if (values != null) {
                    for (ModifyMyInfoEntry entry : values) {
                        apply(me, entry);
                    }
                }
                me.updateDt = System.currentTimeMillis();
                updated = new UserInfo(me);
            }
        }
        if (updated == null) {
            post(() -> {
                if (callback != null) {
                    callback.onFail(ErrorCode.NOT_CONNECTED);
                }
            });
            return;
        }
        notifyUserInfos(Collections.singletonList(updated));
        post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    private static void apply(UserInfo me, ModifyMyInfoEntry entry) {
        if (entry == null || entry.type == null) {
            return;
        }
        switch (entry.type) {
            case Modify_DisplayName:
                me.displayName = entry.value;
                break;
            case Modify_Portrait:
                me.portrait = entry.value;
                break;
            case Modify_Gender:
                try {
                    me.gender = Integer.parseInt(entry.value);
                } catch (NumberFormatException e) {
                    me.gender = 0;
                }
                break;
            case Modify_Mobile:
                me.mobile = entry.value;
                break;
            case Modify_Email:
                me.email = entry.value;
                break;
            case Modify_Address:
                me.address = entry.value;
                break;
            case Modify_Company:
                me.company = entry.value;
                break;
            case Modify_Social:
                me.social = entry.value;
                break;
            case Modify_Extra:
                me.extra = entry.value;
                break;
            default:
                break;
        }
    }

    /**
     * Finds users: through the UserSource when one is set, else among the stored users (id, name, display
     * name or mobile holding keyword).
     */
    public void searchUser(String keyword, SearchUserCallback callback) {
        UserSource source = userSource;
        if (source != null) {
            source.searchUser(keyword, callback);
            return;
        }
        List<UserInfo> found = new ArrayList<>();
        synchronized (this) {
            if (!TextUtils.isEmpty(keyword)) {
                for (UserInfo info : store().users.values()) {
                    if (contains(info.uid, keyword) || contains(info.name, keyword)
                            || contains(info.displayName, keyword) || contains(info.mobile, keyword)) {
                        found.add(new UserInfo(info));
                    }
                }
            }
        }
        post(() -> callback.onSuccess(found));
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }

    // ---------------------------------------------------------------- user settings

    public synchronized String getUserSetting(int scope, String key) {
        Map<String, String> values = store().settings.get(scope);
        return values == null ? null : values.get(key);
    }

    public synchronized Map<String, String> getUserSettings(int scope) {
        Map<String, String> values = store().settings.get(scope);
        return values == null ? new HashMap<>() : new HashMap<>(values);
    }

    public void setUserSetting(int scope, String key, String value, GeneralCallback callback) {
        synchronized (this) {
            Map<String, String> values = store().settings.get(scope);
            if (values == null) {
                values = new HashMap<>();
                store().settings.put(scope, values);
            }
            values.put(key, value);
        }
        post(() -> {
            for (OnSettingUpdateListener listener : settingListeners) {
                listener.onSettingUpdate();
            }
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    // ---------------------------------------------------------------- friends and black list

    public synchronized List<String> getMyFriendList(boolean refresh) {
        return new ArrayList<>(store().friends);
    }

    public List<UserInfo> getMyFriendListInfo(boolean refresh) {
        return getUserInfos(getMyFriendList(refresh), null);
    }

    public synchronized boolean isMyFriend(String userId) {
        return store().friends.contains(userId);
    }

    public synchronized String getFriendAlias(String userId) {
        return store().friendAliases.get(userId);
    }

    public void setFriendAlias(String userId, String alias, GeneralCallback callback) {
        UserInfo updated;
        synchronized (this) {
            if (TextUtils.isEmpty(alias)) {
                store().friendAliases.remove(userId);
            } else {
                store().friendAliases.put(userId, alias);
            }
        }
        updated = getUserInfo(userId, false);
        notifyUserInfos(Collections.singletonList(updated));
        post(() -> {
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /** records a request to userId; nobody can answer it here, so it stays waiting */
    public void sendFriendRequest(String userId, String reason, GeneralCallback callback) {
        int error = 0;
        synchronized (this) {
            Store s = store();
            if (TextUtils.isEmpty(userId) || userId.equals(this.userId)) {
                error = ErrorCode.INVALID_PARAMETER;
            } else if (s.friends.contains(userId)) {
                error = ErrorCode.ALREADY_DONE;
            } else {
                FriendRequest request = findRequest(s, userId, FriendRequest.DIRECTION_SENT);
                if (request == null) {
                    request = new FriendRequest();
                    request.direction = FriendRequest.DIRECTION_SENT;
                    request.target = userId;
                    s.friendRequests.add(request);
                }
                request.reason = reason;
                request.status = FriendRequest.STATUS_WAITING;
                request.readStatus = 1;
                request.timestamp = System.currentTimeMillis();
            }
        }
        finish(callback, error);
    }

    private static FriendRequest findRequest(Store s, String userId, int direction) {
        for (FriendRequest request : s.friendRequests) {
            if (request.direction == direction && userId.equals(request.target)) {
                return request;
            }
        }
        return null;
    }

    /** the stored requests, received ones when incoming, else sent ones; newest first */
    public synchronized List<FriendRequest> getFriendRequest(boolean incoming) {
        int direction = incoming ? FriendRequest.DIRECTION_RECEIVED : FriendRequest.DIRECTION_SENT;
        List<FriendRequest> list = new ArrayList<>();
        for (FriendRequest request : store().friendRequests) {
            if (request.direction == direction) {
                list.add(new FriendRequest(request));
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.timestamp, a.timestamp));
        return list;
    }

    public synchronized int getUnreadFriendRequestStatus() {
        int count = 0;
        for (FriendRequest request : store().friendRequests) {
            if (request.direction == FriendRequest.DIRECTION_RECEIVED && request.readStatus == 0) {
                count++;
            }
        }
        return count;
    }

    public synchronized void clearUnreadFriendRequestStatus() {
        for (FriendRequest request : store().friendRequests) {
            request.readStatus = 1;
        }
    }

    /** answers a received request; accepting makes the user a friend */
    public void handleFriendRequest(String userId, boolean accept, String extra, GeneralCallback callback) {
        int error = 0;
        synchronized (this) {
            Store s = store();
            FriendRequest request = userId == null ? null : findRequest(s, userId, FriendRequest.DIRECTION_RECEIVED);
            if (request == null || request.status != FriendRequest.STATUS_WAITING) {
                error = ErrorCode.NOT_EXIST;
            } else {
                request.status = accept ? FriendRequest.STATUS_ACCEPTED : FriendRequest.STATUS_REFUSED;
                request.readStatus = 1;
                if (accept) {
                    s.friends.add(userId);
                }
            }
        }
        if (error == 0 && accept) {
            notifyFriendList(userId);
        }
        finish(callback, error);
    }

    public void deleteFriend(String userId, GeneralCallback callback) {
        boolean removed;
        synchronized (this) {
            removed = store().friends.remove(userId);
            store().friendAliases.remove(userId);
        }
        if (removed) {
            notifyFriendList(userId);
        }
        finish(callback, removed ? 0 : ErrorCode.NOT_EXIST);
    }

    private void notifyFriendList(String userId) {
        List<String> changed = Collections.singletonList(userId);
        post(() -> {
            for (OnFriendUpdateListener listener : friendListeners) {
                listener.onFriendListUpdate(changed);
            }
        });
    }

    public synchronized boolean isBlackListed(String userId) {
        return store().blackList.contains(userId);
    }

    public synchronized List<String> getBlackList(boolean refresh) {
        return new ArrayList<>(store().blackList);
    }

    public void setBlackList(String userId, boolean isBlackListed, GeneralCallback callback) {
        synchronized (this) {
            if (isBlackListed) {
                store().blackList.add(userId);
            } else {
                store().blackList.remove(userId);
            }
        }
        post(() -> {
            for (OnSettingUpdateListener listener : settingListeners) {
                listener.onSettingUpdate();
            }
        });
        finish(callback, 0);
    }

    // ---------------------------------------------------------------- groups

    private static GroupMember member(Store s, String groupId, String memberId) {
        LinkedHashMap<String, GroupMember> members = s.members.get(groupId);
        GroupMember member = members == null || memberId == null ? null : members.get(memberId);
        return member == null || member.type == GroupMember.GroupMemberType.Removed ? null : member;
    }

    private static GroupInfo groupCopy(Store s, GroupInfo group) {
        GroupInfo copy = new GroupInfo(group);
        int count = 0;
        boolean managers = false;
        LinkedHashMap<String, GroupMember> members = s.members.get(group.target);
        if (members != null) {
            for (GroupMember member : members.values()) {
                if (member.type != GroupMember.GroupMemberType.Removed) {
                    count++;
                }
                if (member.type == GroupMember.GroupMemberType.Manager) {
                    managers = true;
                }
            }
        }
        copy.memberCount = count;
        copy.isManagerGroup = managers;
        return copy;
    }

    private boolean isOwnerOrManager(Store s, String groupId) {
        GroupMember me = member(s, groupId, userId);
        return me != null && (me.type == GroupMember.GroupMemberType.Owner || me.type == GroupMember.GroupMemberType.Manager);
    }

    private boolean isOwner(Store s, String groupId) {
        GroupMember me = member(s, groupId, userId);
        return me != null && me.type == GroupMember.GroupMemberType.Owner;
    }

    private static Conversation groupConversation(String groupId, List<Integer> lines) {
        return new Conversation(Conversation.ConversationType.Group, groupId, lines == null || lines.isEmpty() ? 0 : lines.get(0));
    }

    /**
     * Creates a group owned by the current user with the given members (the current user is added as owner).
     * Without a groupId one is made. The group's conversation gets notifyMsg, or a CreateGroupNotificationContent.
     */
    public void createGroup(String groupId, String groupName, String groupPortrait, GroupInfo.GroupType type,
                            List<String> memberIds, List<Integer> notifyLines, MessageContent notifyMsg,
                            GeneralCallback2 callback) {
        String id;
        GroupInfo created;
        List<GroupMember> members;
        Message notice = null;
        synchronized (this) {
            Store s = store();
            if (userId == null) {
                id = null;
                created = null;
                members = null;
            } else {
                id = TextUtils.isEmpty(groupId) ? Long.toString(uidSequence.incrementAndGet(), 36) : groupId;
                if (s.groups.containsKey(id)) {
                    created = null;
                    members = null;
                } else {
                    long now = System.currentTimeMillis();
                    GroupInfo group = new GroupInfo();
                    group.target = id;
                    group.name = groupName;
                    group.portrait = groupPortrait;
                    group.owner = userId;
                    group.type = type == null ? GroupInfo.GroupType.Restricted : type;
                    group.updateDt = now;
                    s.groups.put(id, group);
                    LinkedHashMap<String, GroupMember> map = new LinkedHashMap<>();
                    s.members.put(id, map);
                    map.put(userId, newMember(id, userId, GroupMember.GroupMemberType.Owner, now));
                    List<String> invited = new ArrayList<>();
                    if (memberIds != null) {
                        for (String memberId : memberIds) {
                            if (memberId != null && !map.containsKey(memberId)) {
                                map.put(memberId, newMember(id, memberId, GroupMember.GroupMemberType.Normal, now));
                                invited.add(memberId);
                            }
                        }
                    }
                    MessageContent content = notifyMsg;
                    if (content == null) {
                        CreateGroupNotificationContent create = new CreateGroupNotificationContent();
                        create.groupId = id;
                        create.creator = userId;
                        create.groupName = groupName;
                        create.groupMembers = invited;
                        content = create;
                    }
                    notice = storeNotice(s, groupConversation(id, notifyLines), content);
                    created = groupCopy(s, group);
                    members = memberCopies(s, id);
                }
            }
        }
        if (created == null) {
            int code = id == null ? ErrorCode.NOT_CONNECTED : ErrorCode.ALREADY_DONE;
            post(() -> {
                if (callback != null) {
                    callback.onFail(code);
                }
            });
            return;
        }
        notifyGroup(created, members, notice);
        post(() -> {
            if (callback != null) {
                callback.onSuccess(id);
            }
        });
    }

    private static GroupMember newMember(String groupId, String memberId, GroupMember.GroupMemberType type, long now) {
        GroupMember member = new GroupMember();
        member.groupId = groupId;
        member.memberId = memberId;
        member.type = type;
        member.createDt = now;
        member.updateDt = now;
        return member;
    }

    /** stores a group notice as sent by the current user */
    private Message storeNotice(Store s, Conversation conversation, MessageContent content) {
        Message message = new Message();
        message.conversation = conversation;
        message.sender = userId;
        message.content = content;
        message.direction = MessageDirection.Send;
        message.status = MessageStatus.Sent;
        message.serverTime = System.currentTimeMillis();
        message.messageUid = uidSequence.incrementAndGet();
        if (content instanceof NotificationMessageContent) {
            ((NotificationMessageContent) content).fromSelf = true;
        }
        addToStore(s, message);
        return message;
    }

    private static List<GroupMember> memberCopies(Store s, String groupId) {
        List<GroupMember> list = new ArrayList<>();
        LinkedHashMap<String, GroupMember> members = s.members.get(groupId);
        if (members != null) {
            for (GroupMember member : members.values()) {
                if (member.type != GroupMember.GroupMemberType.Removed) {
                    list.add(new GroupMember(member));
                }
            }
        }
        return list;
    }

    /** tells the listeners of a changed group (members and notice only when given) */
    private void notifyGroup(GroupInfo group, List<GroupMember> members, Message notice) {
        post(() -> {
            if (group != null) {
                List<GroupInfo> groups = Collections.singletonList(group);
                for (OnGroupInfoUpdateListener listener : groupInfoListeners) {
                    listener.onGroupInfoUpdate(groups);
                }
            }
            if (members != null && group != null) {
                for (OnGroupMembersUpdateListener listener : groupMembersListeners) {
                    listener.onGroupMembersUpdate(group.target, members);
                }
            }
        });
        if (notice != null) {
            notifyReceived(notice);
        }
    }

    public synchronized GroupInfo getGroupInfo(String groupId, boolean refresh) {
        Store s = store();
        GroupInfo group = groupId == null ? null : s.groups.get(groupId);
        return group == null ? null : groupCopy(s, group);
    }

    public void getGroupInfo(String groupId, boolean refresh, GetGroupInfoCallback callback) {
        GroupInfo group = getGroupInfo(groupId, refresh);
        post(() -> {
            if (group != null) {
                callback.onSuccess(group);
            } else {
                callback.onFail(ErrorCode.NOT_EXIST);
            }
        });
    }

    /** the groups the current user is a member of */
    public void getGroupInfos(IGetGroupInfosCallback callback) {
        List<GroupInfo> groups = new ArrayList<>();
        synchronized (this) {
            Store s = store();
            for (GroupInfo group : s.groups.values()) {
                if (member(s, group.target, userId) != null) {
                    groups.add(groupCopy(s, group));
                }
            }
        }
        post(() -> {
            try {
                callback.onSuccess(groups);
            } catch (RemoteException e) {
                // in-process, nothing to report it to
            }
        });
    }

    /** the members of the group (none for a group not stored) */
    public synchronized List<GroupMember> getGroupMembers(String groupId, boolean refresh) {
        return memberCopies(store(), groupId);
    }

    public void getGroupMembers(String groupId, boolean refresh, GetGroupMembersCallback callback) {
        List<GroupMember> members;
        boolean known;
        synchronized (this) {
            known = groupId != null && store().groups.containsKey(groupId);
            members = memberCopies(store(), groupId);
        }
        post(() -> {
            if (known) {
                callback.onSuccess(members);
            } else {
                callback.onFail(ErrorCode.NOT_EXIST);
            }
        });
    }

    public synchronized List<GroupMember> getGroupMembersByType(String groupId, GroupMember.GroupMemberType type) {
        List<GroupMember> list = new ArrayList<>();
        for (GroupMember member : memberCopies(store(), groupId)) {
            if (member.type == type) {
                list.add(member);
            }
        }
        return list;
    }

    /**
     * the member, or null when the user was never in the group; one who left (or whose group was dismissed) is
     * kept as a client keeps them, of type Removed
     */
    public synchronized GroupMember getGroupMember(String groupId, String memberId) {
        LinkedHashMap<String, GroupMember> members = groupId == null ? null : store().members.get(groupId);
        GroupMember member = members == null || memberId == null ? null : members.get(memberId);
        return member == null ? null : new GroupMember(member);
    }

    /**
     * Adds members. Who may invite follows the group's joinType (0 every member, 1 owner and managers, 2 the
     * owner). The conversation gets notifyMsg, or an AddGroupMemberNotificationContent.
     */
    public void addGroupMembers(String groupId, List<String> memberIds, String extra, List<Integer> notifyLines,
                                MessageContent notifyMsg, GeneralCallback callback) {
        GroupChange change = new GroupChange();
        synchronized (this) {
            Store s = store();
            GroupInfo group = groupId == null ? null : s.groups.get(groupId);
            GroupMember me = group == null ? null : member(s, groupId, userId);
            if (group == null) {
                change.error = ErrorCode.NOT_EXIST;
            } else if (me == null) {
                change.error = ErrorCode.NOT_IN_GROUP;
            } else if ((group.joinType == 1 && !isOwnerOrManager(s, groupId)) || (group.joinType == 2 && !isOwner(s, groupId))) {
                change.error = ErrorCode.NOT_RIGHT;
            } else if (memberIds == null || memberIds.isEmpty()) {
                change.error = ErrorCode.INVALID_PARAMETER;
            } else {
                long now = System.currentTimeMillis();
                LinkedHashMap<String, GroupMember> map = s.members.get(groupId);
                List<String> added = new ArrayList<>();
                for (String memberId : memberIds) {
                    if (memberId == null || member(s, groupId, memberId) != null) {
                        continue;
                    }
                    GroupMember member = newMember(groupId, memberId, GroupMember.GroupMemberType.Normal, now);
                    member.extra = extra;
                    map.put(memberId, member);
                    added.add(memberId);
                }
                group.updateDt = now;
                MessageContent content = notifyMsg;
                if (content == null) {
                    AddGroupMemberNotificationContent add = new AddGroupMemberNotificationContent();
                    add.groupId = groupId;
                    add.invitor = userId;
                    add.invitees = added;
                    content = add;
                }
                change.done(s, group, storeNotice(s, groupConversation(groupId, notifyLines), content));
            }
        }
        change.report(callback);
    }

    /** removes members; the owner may remove anyone, managers only normal members */
    public void removeGroupMembers(String groupId, List<String> memberIds, List<Integer> notifyLines,
                                   MessageContent notifyMsg, GeneralCallback callback) {
        GroupChange change = new GroupChange();
        synchronized (this) {
            Store s = store();
            GroupInfo group = groupId == null ? null : s.groups.get(groupId);
            if (group == null) {
                change.error = ErrorCode.NOT_EXIST;
            } else if (!isOwnerOrManager(s, groupId)) {
                change.error = ErrorCode.NOT_RIGHT;
            } else {
                boolean owner = isOwner(s, groupId);
                List<String> removed = new ArrayList<>();
                if (memberIds != null) {
                    for (String memberId : memberIds) {
                        GroupMember member = member(s, groupId, memberId);
                        if (member == null || memberId.equals(userId) || member.type == GroupMember.GroupMemberType.Owner) {
                            continue;
                        }
                        if (!owner && member.type == GroupMember.GroupMemberType.Manager) {
                            continue;
                        }
                        member.type = GroupMember.GroupMemberType.Removed;
                        removed.add(memberId);
                    }
                }
                if (removed.isEmpty()) {
                    change.error = ErrorCode.NOT_RIGHT;
                } else {
                    group.updateDt = System.currentTimeMillis();
                    MessageContent content = notifyMsg != null ? notifyMsg
                            : new TipNotificationContent("你把" + namesOf(s, removed) + "移出了群聊");
                    change.done(s, group, storeNotice(s, groupConversation(groupId, notifyLines), content));
                }
            }
        }
        change.report(callback);
    }

    /** the current user leaves the group; the owner has to transfer it or dismiss it instead */
    public void quitGroup(String groupId, List<Integer> notifyLines, MessageContent notifyMsg, GeneralCallback callback) {
        GroupChange change = new GroupChange();
        synchronized (this) {
            Store s = store();
            GroupInfo group = groupId == null ? null : s.groups.get(groupId);
            if (group == null) {
                change.error = ErrorCode.NOT_EXIST;
            } else if (member(s, groupId, userId) == null) {
                change.error = ErrorCode.NOT_IN_GROUP;
            } else if (isOwner(s, groupId)) {
                change.error = ErrorCode.NOT_RIGHT;
            } else {
                Message notice = storeNotice(s, groupConversation(groupId, notifyLines),
                        notifyMsg != null ? notifyMsg : new TipNotificationContent("你退出了群聊"));
                member(s, groupId, userId).type = GroupMember.GroupMemberType.Removed;
                group.updateDt = System.currentTimeMillis();
                change.done(s, group, notice);
            }
        }
        change.report(callback);
    }

    /** the owner ends the group: it is no longer stored, its members are Removed, its conversation keeps its messages */
    public void dismissGroup(String groupId, List<Integer> notifyLines, MessageContent notifyMsg, GeneralCallback callback) {
        GroupChange change = new GroupChange();
        synchronized (this) {
            Store s = store();
            GroupInfo group = groupId == null ? null : s.groups.get(groupId);
            if (group == null) {
                change.error = ErrorCode.NOT_EXIST;
            } else if (!isOwner(s, groupId)) {
                change.error = ErrorCode.NOT_RIGHT;
            } else {
                Message notice = storeNotice(s, groupConversation(groupId, notifyLines),
                        notifyMsg != null ? notifyMsg : new TipNotificationContent("你解散了群组"));
                GroupInfo last = groupCopy(s, group);
                s.groups.remove(groupId);
                for (GroupMember member : s.members.get(groupId).values()) {
                    member.type = GroupMember.GroupMemberType.Removed;
                }
                last.memberCount = 0;
                change.group = last;
                change.members = new ArrayList<>();
                change.notice = notice;
            }
        }
        change.report(callback);
    }

    /**
     * Changes one field of the group. Name, portrait and extra may be changed by any member, the rest (mute,
     * joinType, privateChat, searchable; values as decimal text) by the owner and managers.
     */
    public void modifyGroupInfo(String groupId, ModifyGroupInfoType modifyType, String newValue, List<Integer> notifyLines,
                                MessageContent notifyMsg, GeneralCallback callback) {
        GroupChange change = new GroupChange();
        synchronized (this) {
            Store s = store();
            GroupInfo group = groupId == null ? null : s.groups.get(groupId);
            boolean settings = modifyType != ModifyGroupInfoType.Modify_Group_Name
                    && modifyType != ModifyGroupInfoType.Modify_Group_Portrait
                    && modifyType != ModifyGroupInfoType.Modify_Group_Extra;
            if (group == null) {
                change.error = ErrorCode.NOT_EXIST;
            } else if (member(s, groupId, userId) == null) {
                change.error = ErrorCode.NOT_IN_GROUP;
            } else if (modifyType == null) {
                change.error = ErrorCode.INVALID_PARAMETER;
            } else if (settings && !isOwnerOrManager(s, groupId)) {
                change.error = ErrorCode.NOT_RIGHT;
            } else {
                String tip = null;
                try {
                    switch (modifyType) {
                        case Modify_Group_Name:
                            group.name = newValue;
                            tip = "你修改群名称为“" + newValue + "”";
                            break;
                        case Modify_Group_Portrait:
                            group.portrait = newValue;
                            tip = "你更新了群头像";
                            break;
                        case Modify_Group_Extra:
                            group.extra = newValue;
                            break;
                        case Modify_Group_Mute:
                            group.mute = Integer.parseInt(newValue);
                            tip = group.mute == 1 ? "你开启了全员禁言" : "你关闭了全员禁言";
                            break;
                        case Modify_Group_JoinType:
                            group.joinType = Integer.parseInt(newValue);
                            break;
                        case Modify_Group_PrivateChat:
                            group.privateChat = Integer.parseInt(newValue);
                            break;
                        case Modify_Group_Searchable:
                            group.searchable = Integer.parseInt(newValue);
                            break;
                        default:
                            break;
                    }
                    group.updateDt = System.currentTimeMillis();
                    MessageContent content = notifyMsg != null ? notifyMsg : tip == null ? null : new TipNotificationContent(tip);
                    Message notice = content == null ? null : storeNotice(s, groupConversation(groupId, notifyLines), content);
                    change.group = groupCopy(s, group);
                    change.notice = notice;
                } catch (NumberFormatException e) {
                    change.error = ErrorCode.INVALID_PARAMETER;
                }
            }
        }
        change.report(callback);
    }

    /** the current user's alias within the group */
    public void modifyGroupAlias(String groupId, String alias, List<Integer> notifyLines, MessageContent notifyMsg,
                                 GeneralCallback callback) {
        GroupChange change = new GroupChange();
        synchronized (this) {
            Store s = store();
            GroupInfo group = groupId == null ? null : s.groups.get(groupId);
            GroupMember me = group == null ? null : member(s, groupId, userId);
            if (group == null) {
                change.error = ErrorCode.NOT_EXIST;
            } else if (me == null) {
                change.error = ErrorCode.NOT_IN_GROUP;
            } else {
                me.alias = alias;
                me.updateDt = System.currentTimeMillis();
                change.done(s, group, notifyMsg == null ? null : storeNotice(s, groupConversation(groupId, notifyLines), notifyMsg));
            }
        }
        change.report(callback);
    }

    /** the owner hands the group to another member */
    public void transferGroup(String groupId, String newOwner, List<Integer> notifyLines, MessageContent notifyMsg,
                              GeneralCallback callback) {
        GroupChange change = new GroupChange();
        synchronized (this) {
            Store s = store();
            GroupInfo group = groupId == null ? null : s.groups.get(groupId);
            GroupMember next = group == null ? null : member(s, groupId, newOwner);
            if (group == null) {
                change.error = ErrorCode.NOT_EXIST;
            } else if (!isOwner(s, groupId)) {
                change.error = ErrorCode.NOT_RIGHT;
            } else if (next == null || newOwner.equals(userId)) {
                change.error = ErrorCode.NOT_IN_GROUP;
            } else {
                member(s, groupId, userId).type = GroupMember.GroupMemberType.Normal;
                next.type = GroupMember.GroupMemberType.Owner;
                group.owner = newOwner;
                group.updateDt = System.currentTimeMillis();
                MessageContent content = notifyMsg != null ? notifyMsg
                        : new TipNotificationContent("你把群主转让给了" + getUserDisplayNameLocked(s, newOwner));
                change.done(s, group, storeNotice(s, groupConversation(groupId, notifyLines), content));
            }
        }
        change.report(callback);
    }

    /** the owner makes members managers (isSet) or normal members again */
    public void setGroupManager(String groupId, boolean isSet, List<String> memberIds, List<Integer> notifyLines,
                                MessageContent notifyMsg, GeneralCallback callback) {
        changeMemberType(groupId, memberIds, isSet ? GroupMember.GroupMemberType.Manager : GroupMember.GroupMemberType.Normal,
                isSet ? GroupMember.GroupMemberType.Normal : GroupMember.GroupMemberType.Manager, true,
                isSet ? "你把%s设置为管理员" : "你取消了%s的管理员身份", notifyLines, notifyMsg, callback);
    }

    /** the owner and managers mute members (isSet) or let them speak again */
    public void muteGroupMember(String groupId, boolean isSet, List<String> memberIds, List<Integer> notifyLines,
                                MessageContent notifyMsg, GeneralCallback callback) {
        changeMemberType(groupId, memberIds, isSet ? GroupMember.GroupMemberType.Silent : GroupMember.GroupMemberType.Normal,
                isSet ? GroupMember.GroupMemberType.Normal : GroupMember.GroupMemberType.Silent, false,
                isSet ? "你禁言了%s" : "你解除了%s的禁言", notifyLines, notifyMsg, callback);
    }

    private void changeMemberType(String groupId, List<String> memberIds, GroupMember.GroupMemberType to,
                                  GroupMember.GroupMemberType from, boolean ownerOnly, String tipFormat,
                                  List<Integer> notifyLines, MessageContent notifyMsg, GeneralCallback callback) {
        GroupChange change = new GroupChange();
        synchronized (this) {
            Store s = store();
            GroupInfo group = groupId == null ? null : s.groups.get(groupId);
            if (group == null) {
                change.error = ErrorCode.NOT_EXIST;
            } else if (ownerOnly ? !isOwner(s, groupId) : !isOwnerOrManager(s, groupId)) {
                change.error = ErrorCode.NOT_RIGHT;
            } else {
                List<String> changed = new ArrayList<>();
                if (memberIds != null) {
                    for (String memberId : memberIds) {
                        GroupMember member = member(s, groupId, memberId);
                        if (member != null && member.type == from) {
                            member.type = to;
                            member.updateDt = System.currentTimeMillis();
                            changed.add(memberId);
                        }
                    }
                }
                if (changed.isEmpty()) {
                    change.error = ErrorCode.INVALID_PARAMETER;
                } else {
                    group.updateDt = System.currentTimeMillis();
                    MessageContent content = notifyMsg != null ? notifyMsg
                            : new TipNotificationContent(String.format(tipFormat, namesOf(s, changed)));
                    change.done(s, group, storeNotice(s, groupConversation(groupId, notifyLines), content));
                }
            }
        }
        change.report(callback);
    }

    private String namesOf(Store s, List<String> userIds) {
        StringBuilder builder = new StringBuilder();
        for (String id : userIds) {
            if (builder.length() > 0) {
                builder.append('、');
            }
            builder.append(getUserDisplayNameLocked(s, id));
        }
        return builder.toString();
    }

    /** a display name from the stored data only (no UserSource), for use while holding the lock */
    private static String getUserDisplayNameLocked(Store s, String id) {
        String alias = s.friendAliases.get(id);
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        UserInfo info = s.users.get(id);
        if (info != null && !TextUtils.isEmpty(info.displayName)) {
            return info.displayName;
        }
        if (info != null && !TextUtils.isEmpty(info.name)) {
            return info.name;
        }
        return id;
    }

    /** the outcome of a group operation, reported after the lock is left */
    private class GroupChange {
        int error;
        GroupInfo group;
        List<GroupMember> members;
        Message notice;

        void done(Store s, GroupInfo changed, Message notice) {
            this.group = groupCopy(s, changed);
            this.members = memberCopies(s, changed.target);
            this.notice = notice;
        }

        void report(GeneralCallback callback) {
            if (error == 0) {
                notifyGroup(group, members, notice);
            }
            finish(callback, error);
        }
    }

    // ---------------------------------------------------------------- helpers

    private Store store() {
        if (store == null) {
            String key = userId == null ? "" : userId;
            store = stores.get(key);
            if (store == null) {
                store = new Store();
                stores.put(key, store);
            }
        }
        return store;
    }

    private void finish(GeneralCallback callback, int error) {
        if (callback == null) {
            return;
        }
        post(() -> {
            if (error == 0) {
                callback.onSuccess();
            } else {
                callback.onFail(error);
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
