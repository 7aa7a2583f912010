/*
 * Maps each kind of chat message content to the view holder class that draws it, and each holder
 * to the layouts of its sent and received rows. The single instance fills its three tables in the
 * constructor. From then on getMessageContentViewHolder picks a holder for a content class,
 * indexOf turns that holder into a number the list can use as a view type, and holderAt turns the
 * number back. getSendLayoutResId or getReceiveLayoutResId then gives the layout to inflate. Any
 * later registerMessageViewHolder call changes what every later lookup returns, because all
 * callers share the one instance.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.notification.NotificationMessageContent;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.LayoutRes;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.annotation.ReceiveLayoutRes;
import com.milelix.junbanpt.im.annotation.SendLayoutRes;
import com.milelix.junbanpt.im.conversation.message.FoodTaocanMessageViewHolder;
import com.milelix.junbanpt.im.conversation.message.viewholder.notice.AddGroupNotificationContentViewHolder;
import com.milelix.junbanpt.im.conversation.message.viewholder.notice.ConfirmNoticeMessageContentViewHolder;
import com.milelix.junbanpt.im.conversation.message.viewholder.notice.CreateGroupNotificationContentViewHolder;
import com.milelix.junbanpt.im.third.location.viewholder.LocationMessageContentViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Which row shows which kind of message: each registered view holder shows the contents its
 * MessageContentType names, in the layouts it was registered with (for holders with avatar and bubble, the
 * content put into the send or receive frame; for notices, the whole row).
 */
public class MessageViewHolderManager {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static MessageViewHolderManager instance;

    /**
     * Content class to holder class. One holder may own several content classes, one entry for
     * each class its MessageContentType lists. A later registration for the same content class
     * replaces the entry.
     */
    private final Map<Class<? extends MessageContent>, Class<? extends MessageContentViewHolder>> holders = new HashMap<>();
    /**
     * Holder class to {send layout, receive layout}: index 0 is read for sent rows and index 1 for
     * received rows by layoutOf.
     */
    private final Map<Class<? extends MessageContentViewHolder>, int[]> layouts = new HashMap<>();
    /**
     * Registered holders in first-registration order, without duplicates. A holder's position here
     * is its view type number, and the list is only ever appended to, so numbers stay stable.
     */
    private final List<Class<? extends MessageContentViewHolder>> holderClasses = new ArrayList<>();

    /**
     * Synchronized so that two threads asking at once cannot each build an instance.
     */
    public static synchronized MessageViewHolderManager getInstance() {
        if (instance == null) {
            instance = new MessageViewHolderManager();
        }
        return instance;
    }

    /**
     * Order matters twice: it fixes each holder's view type number, and a later line overrides an
     * earlier one for a shared content class. The four notice holders share one layout but keep
     * distinct numbers. If any class here lacks MessageContentType, the constructor throws,
     * instance stays null, and each getInstance call throws again.
     */
    private MessageViewHolderManager() {
        register(TextMessageContentViewHolder.class, R.layout.conversation_item_text);
        register(ImageMessageContentViewHolder.class, R.layout.conversation_item_image);
        register(AudioMessageContentViewHolder.class, R.layout.conversation_item_audio);
        register(VideoMessageContentViewHolder.class, R.layout.conversation_item_video);
        register(FileMessageContentViewHolder.class, R.layout.conversation_item_file);
        register(LocationMessageContentViewHolder.class, R.layout.conversation_item_location);
        register(StickerMessageContentViewHolder.class, R.layout.conversation_item_sticker);
        register(UserCardMessageContentViewHolder.class, R.layout.conversation_item_user_card);
        register(CompositeMessageContentViewHolder.class, R.layout.conversation_item_composite);
        register(VoipMessageViewHolder.class, R.layout.conversation_item_voip);
        register(CallVideoMessageViewHolder.class, R.layout.conversation_item_call_video);
        register(TemporaryVoipMessageViewHolder.class, R.layout.conversation_item_temporary_voip);
        register(FoodMessageViewHolder.class, R.layout.conversation_item_food);
        register(FoodYaoqingMessageViewHolder.class, R.layout.conversation_item_food_yaoqing);
        register(FoodTaocanMessageViewHolder.class, R.layout.conversation_item_food_taocan);
        register(ShareGroupFoodMessageContentViewHolder.class, R.layout.conversation_item_share_group_food);
        register(GongGaoMessageViewHolder.class, R.layout.conversation_item_gonggao);
        register(UnkownMessageContentViewHolder.class, R.layout.conversation_item_unknown);
        register(RecallMessageContentViewHolder.class, R.layout.conversation_item_recall_notification);
        register(CreateGroupNotificationContentViewHolder.class, R.layout.conversation_item_notification);
        register(AddGroupNotificationContentViewHolder.class, R.layout.conversation_item_notification);
        register(ConfirmNoticeMessageContentViewHolder.class, R.layout.conversation_item_notification);
        register(SimpleNotificationMessageContentViewHolder.class, R.layout.conversation_item_notification);
    }

    /**
     * Uses the same layout for both directions.
     */
    private void register(Class<? extends MessageContentViewHolder> holderClass, int layoutRes) {
        registerMessageViewHolder(holderClass, layoutRes, layoutRes);
    }

    /**
     * Shows the contents holderClass's MessageContentType names with holderClass, in sendLayoutRes for the
     * user's own messages and receiveLayoutRes for others'. A later registration for a content wins.
     */
    public void registerMessageViewHolder(Class<? extends MessageContentViewHolder> holderClass, int sendLayoutRes, int receiveLayoutRes) {
        MessageContentType contentType = holderClass.getAnnotation(MessageContentType.class);
        // Without the annotation the holder could never be picked for any content, so the call is
        // refused instead of registering a holder no lookup can reach.
        if (contentType == null) {
            throw new IllegalArgumentException(holderClass.getName() + " names no MessageContentType");
        }
        for (Class<? extends MessageContent> contentClass : contentType.value()) {
            holders.put(contentClass, holderClass);
        }
        // Re-registering a holder replaces its layouts but, through the contains check below,
        // keeps its original view type number.
        layouts.put(holderClass, new int[]{sendLayoutRes, receiveLayoutRes});
        if (!holderClasses.contains(holderClass)) {
            holderClasses.add(holderClass);
        }
    }

    /**
     * The row of a content: the holder registered for its class or its nearest registered superclass; notices
     * without a row of their own get the plain notice row, anything else the "unknown message" row.
     */
    public Class<? extends MessageContentViewHolder> getMessageContentViewHolder(Class<? extends MessageContent> contentClass) {
        // Walks up the superclass chain, for example from a notice subclass with no row of its own
        // to NotificationMessageContent, which SimpleNotificationMessageContentViewHolder
        // registers. The walk stops once the class is no longer a MessageContent, so Object is
        // never looked up.
        Class<?> c = contentClass;
        while (c != null && MessageContent.class.isAssignableFrom(c)) {
            Class<? extends MessageContentViewHolder> holder = holders.get(c);
            if (holder != null) {
                return holder;
            }
            c = c.getSuperclass();
        }
        // Reached only when no class in the chain is registered.
        return NotificationMessageContent.class.isAssignableFrom(contentClass)
                ? SimpleNotificationMessageContentViewHolder.class : UnkownMessageContentViewHolder.class;
    }

    public int getSendLayoutResId(Class<? extends MessageContentViewHolder> holderClass) {
        // Order of precedence: a non-zero SendLayoutRes on the holder, then a non-zero LayoutRes,
        // then the registered send layout, then 0 for a holder never registered.
        SendLayoutRes annotation = holderClass.getAnnotation(SendLayoutRes.class);
        if (annotation != null && annotation.resId() != 0) {
            return annotation.resId();
        }
        return layoutOf(holderClass, 0);
    }

    /**
     * Same precedence as getSendLayoutResId, with ReceiveLayoutRes and the receive slot.
     */
    public int getReceiveLayoutResId(Class<? extends MessageContentViewHolder> holderClass) {
        ReceiveLayoutRes annotation = holderClass.getAnnotation(ReceiveLayoutRes.class);
        if (annotation != null && annotation.resId() != 0) {
            return annotation.resId();
        }
        return layoutOf(holderClass, 1);
    }

    private int layoutOf(Class<? extends MessageContentViewHolder> holderClass, int direction) {
        LayoutRes annotation = holderClass.getAnnotation(LayoutRes.class);
        if (annotation != null && annotation.resId() != 0) {
            return annotation.resId();
        }
        int[] res = layouts.get(holderClass);
        // Example: ImageMessageContentViewHolder with no layout annotations gives
        // conversation_item_image for direction 0 or 1.
        return res == null ? 0 : res[direction];
    }

    /**
     * A number for each registered holder, for the list's view types.
     */
    public int indexOf(Class<? extends MessageContentViewHolder> holderClass) {
        // Returns -1 for a holder that was never registered.
        return holderClasses.indexOf(holderClass);
    }

    public Class<? extends MessageContentViewHolder> holderAt(int index) {
        // Inverse of indexOf. An index outside 0..size-1 throws IndexOutOfBoundsException.
        return holderClasses.get(index);
    }
}
