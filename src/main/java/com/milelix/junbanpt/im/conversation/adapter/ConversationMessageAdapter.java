/*
 * Holds the chat's UiMessage list and maps each message to a row class and a view type.
 * getItemViewType packs the row class's index and the message direction into one int, and
 * onCreateViewHolder unpacks it, builds the layout and constructs the row by reflection.
 * onBindViewHolder binds the message, then sets focus, check mode and long-press handling. The
 * mutating methods find rows by messageId and notify only the rows they touch, except setMessages,
 * which does not notify, and setCheckMode, which redraws all. Read receipts come from a
 * member-to-time map that getReadCount counts over.
 */
package com.milelix.junbanpt.im.conversation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.EnableContextMenu;
import com.milelix.junbanpt.im.annotation.MessageContextMenuItem;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.message.MessageItemView;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.im.conversation.message.viewholder.MessageContentViewHolder;
import com.milelix.junbanpt.im.conversation.message.viewholder.MessageViewHolderManager;
import com.milelix.junbanpt.im.conversation.message.viewholder.NormalMessageContentViewHolder;
import com.milelix.junbanpt.im.conversation.util.LongMessagewindow;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages of a chat. Each message gets the row registered for its content (MessageViewHolderManager),
 * inside the send or receive frame when the row has avatar and bubble. A long press offers the row's actions
 * (its MessageContextMenuItem methods); in multi-select mode a tap checks the message instead.
 */
public class ConversationMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Handed to every row's constructor and used for the context, activity and root layout of the
     * long-press menu.
     */
    private final ConversationFragment fragment;
    private List<UiMessage> messages = new ArrayList<>();
    /**
     * Both maps are replaced whole by their setters, and null becomes an empty map.
     */
    private Map<String, Long> readEntries = new HashMap<>();
    private Map<String, Long> deliveries = new HashMap<>();
    private boolean checkMode;
    private OnMessageCheckListener onMessageCheckListener;
    /**
     * -1 while no row is highlighted.
     */
    private int focusPosition = -1;

    public interface OnMessageCheckListener {
        void onMessageCheck(UiMessage message, boolean checked);
    }

    /**
     * A long-press action of a row: its annotation and the method that does it.
     */
    public static class ContextMenuItemWrapper {
        public MessageContextMenuItem contextMenuItem;
        public Method method;

        public ContextMenuItemWrapper(MessageContextMenuItem contextMenuItem, Method method) {
            this.contextMenuItem = contextMenuItem;
            this.method = method;
        }
    }

    public ConversationMessageAdapter(ConversationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the adapter; it does not
     * notify, so the caller must redraw.
     */
    public void setMessages(List<UiMessage> messages) {
        this.messages = messages == null ? new ArrayList<>() : new ArrayList<>(messages);
    }

    /**
     * Returns the live list, so changes made through it skip the notify calls.
     */
    public List<UiMessage> getMessages() {
        return messages;
    }

    public UiMessage getItem(int position) {
        return messages.get(position);
    }

    /**
     * Adds a message at the end, or replaces it when it is already in the list.
     */
    public void addNewMessage(UiMessage message) {
        // The messageId check keeps unsaved messages apart: if two messages both have id 0, the
        // second finds the first at its position and, without the check, would overwrite it
        // instead of being appended.
        int position = getMessagePosition(message.message.messageId);
        if (position >= 0 && message.message.messageId != 0) {
            messages.set(position, message);
            notifyItemChanged(position);
            return;
        }
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
        if (messages.size() > 1) {
            // the row before may now hide its time header
            notifyItemChanged(messages.size() - 2);
        }
    }

    /**
     * Puts older messages before the list.
     */
    public void addOldMessages(List<UiMessage> older) {
        if (older == null || older.isEmpty()) {
            return;
        }
        // Every existing row moves down by older.size(), e.g. 20 older messages put the former
        // first row at position 20.
        messages.addAll(0, older);
        notifyItemRangeInserted(0, older.size());
    }

    public void updateMessage(UiMessage message) {
        int position = getMessagePosition(message.message.messageId);
        if (position < 0) {
            return;
        }
        UiMessage old = messages.get(position);
        // The new object keeps the translation and check state of the entry it replaces; a message
        // not in the list is ignored.
        message.isTranslate = old.isTranslate;
        message.translateContent = old.translateContent;
        message.isChecked = old.isChecked;
        messages.set(position, message);
        notifyItemChanged(position);
    }

    public void removeMessage(UiMessage message) {
        int position = getMessagePosition(message.message.messageId);
        if (position < 0) {
            return;
        }
        messages.remove(position);
        notifyItemRemoved(position);
        // The message that followed now sits at position and is redrawn, since the one before it
        // changed; when the last message was removed, nothing follows.
        if (position < messages.size()) {
            notifyItemChanged(position);
        }
    }

    /**
     * Where the message with messageId is in the list, -1 when it is not.
     */
    public int getMessagePosition(long messageId) {
        // A linear scan that returns the first match.
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).message.messageId == messageId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Marks the message at position for a moment, after the chat jumped to it.
     */
    public void highlightFocusMessage(int position) {
        // The old highlight is cleared only while its index is still in range; position itself
        // must be valid, or messages.get throws.
        if (focusPosition >= 0 && focusPosition < messages.size()) {
            messages.get(focusPosition).isFocus = false;
            notifyItemChanged(focusPosition);
        }
        focusPosition = position;
        messages.get(position).isFocus = true;
        notifyItemChanged(position);
    }

    /**
     * Until when each member (by user id) has read the chat.
     */
    public void setReadEntries(Map<String, Long> readEntries) {
        this.readEntries = readEntries == null ? new HashMap<>() : readEntries;
    }

    /**
     * Until when each member's device has received the chat's messages.
     */
    public void setDeliveries(Map<String, Long> deliveries) {
        this.deliveries = deliveries == null ? new HashMap<>() : deliveries;
    }

    public Long getReadTime(String userId) {
        return readEntries.get(userId);
    }

    /**
     * How many others have read up to time.
     */
    public int getReadCount(long time) {
        // Counts entries other than the current user whose time is at least time. E.g. {me: 100,
        // a: 120, b: 90} with time 100 counts only a, giving 1; null times are skipped.
        int count = 0;
        String me = ChatManager.Instance().getUserId();
        for (Map.Entry<String, Long> entry : readEntries.entrySet()) {
            if (!entry.getKey().equals(me) && entry.getValue() != null && entry.getValue() >= time) {
                count++;
            }
        }
        return count;
    }

    public void setOnMessageCheckListener(OnMessageCheckListener listener) {
        this.onMessageCheckListener = listener;
    }

    public boolean isCheckMode() {
        return checkMode;
    }

    /**
     * Enters or leaves multi-select mode; leaving it unchecks every message.
     */
    public void setCheckMode(boolean checkMode) {
        // Every row is redrawn because the click and long-press wiring in onBindViewHolder depends
        // on the mode.
        this.checkMode = checkMode;
        if (!checkMode) {
            for (UiMessage message : messages) {
                message.isChecked = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returned in list order.
     */
    public List<UiMessage> getCheckedMessages() {
        List<UiMessage> checked = new ArrayList<>();
        for (UiMessage message : messages) {
            if (message.isChecked) {
                checked.add(message);
            }
        }
        return checked;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        UiMessage message = messages.get(position);
        // The row class registered for the content's class; its index in the manager becomes the
        // upper bits of the view type.
        Class<? extends MessageContentViewHolder> holderClass = MessageViewHolderManager.getInstance()
                .getMessageContentViewHolder(message.message.content.getClass());
        int index = MessageViewHolderManager.getInstance().indexOf(holderClass);
        // Shift binds tighter than |, so this is (index << 1) | bit, with bit 0 for Send and 1 for
        // any other direction. E.g. index 3 received gives 7, which onCreateViewHolder splits back
        // into 7 >> 1 = 3 and 7 & 1 = 1.
        return index << 1 | (message.message.direction == MessageDirection.Send ? 0 : 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MessageViewHolderManager manager = MessageViewHolderManager.getInstance();
        Class<? extends MessageContentViewHolder> holderClass = manager.holderAt(viewType >> 1);
        boolean send = (viewType & 1) == 0;
        int contentLayout = send ? manager.getSendLayoutResId(holderClass) : manager.getReceiveLayoutResId(holderClass);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView;
        // Rows deriving from NormalMessageContentViewHolder get the send or receive frame with the
        // content layout inflated into its contentFrameLayout; any other row uses the content
        // layout as the whole item.
        if (NormalMessageContentViewHolder.class.isAssignableFrom(holderClass)) {
            itemView = inflater.inflate(send ? R.layout.conversation_item_message_container_send
                    : R.layout.conversation_item_message_container_receive, parent, false);
            FrameLayout content = itemView.findViewById(R.id.contentFrameLayout);
            inflater.inflate(contentLayout, content, true);
        } else {
            itemView = inflater.inflate(contentLayout, parent, false);
        }
        try {
            // Each row class needs a public constructor taking exactly (ConversationFragment,
            // RecyclerView.Adapter, View), since getConstructor finds public ones only; a missing
            // one surfaces as IllegalStateException.
            Constructor<? extends MessageContentViewHolder> constructor = holderClass.getConstructor(
                    ConversationFragment.class, RecyclerView.Adapter.class, View.class);
            return constructor.newInstance(fragment, this, itemView);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make " + holderClass.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageContentViewHolder messageHolder = (MessageContentViewHolder) holder;
        UiMessage message = messages.get(position);
        // The row gets the whole list before onBind.
        messageHolder.getMessage(messages);
        messageHolder.onBind(message, position);
        View itemView = holder.itemView;
        // The highlighted message shows as the selected state.
        itemView.setSelected(message.isFocus);
        if (itemView instanceof MessageItemView) {
            ((MessageItemView) itemView).setCheckable(checkMode);
        }
        // Outside check mode the click listener is cleared, so a recycled row does not keep
        // toggling checks.
        itemView.setOnClickListener(checkMode ? v -> toggleCheck(holder) : null);
        if (!checkMode && messageHolder.getClass().isAnnotationPresent(EnableContextMenu.class)) {
            // Normal rows take the long press on their content frame; rows without one take it on
            // the whole item.
            View longClickTarget = itemView.findViewById(R.id.contentFrameLayout);
            if (longClickTarget == null) {
                longClickTarget = itemView;
            }
            setLongClick(longClickTarget, messageHolder);
            // content views that take clicks would swallow the long press otherwise
            setLongClickOnChildren(longClickTarget, messageHolder);
        }
    }

    private void toggleCheck(RecyclerView.ViewHolder holder) {
        // The position is read at tap time, since rows shift after they are bound; NO_POSITION
        // means the row is on its way out.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        UiMessage message = messages.get(position);
        message.isChecked = !message.isChecked;
        notifyItemChanged(position);
        if (onMessageCheckListener != null) {
            onMessageCheckListener.onMessageCheck(message, message.isChecked);
        }
    }

    /**
     * Walks the whole subtree depth first, giving every clickable descendant the same long-press
     * listener.
     */
    private void setLongClickOnChildren(View view, MessageContentViewHolder holder) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.isClickable()) {
                    setLongClick(child, holder);
                }
                setLongClickOnChildren(child, holder);
            }
        }
    }

    private void setLongClick(View view, MessageContentViewHolder holder) {
        view.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            showContextMenu(holder, v, messages.get(position));
            return true;
        });
    }

    /**
     * The row's actions that apply to the message, by priority, in the long-press menu.
     */
    private void showContextMenu(MessageContentViewHolder holder, View view, UiMessage message) {
        List<ContextMenuItemWrapper> items = new ArrayList<>();
        // getMethods lists public methods, inherited ones included; a true from
        // contextMenuItemFilter hides that item for this message.
        for (Method method : holder.getClass().getMethods()) {
            MessageContextMenuItem item = method.getAnnotation(MessageContextMenuItem.class);
            if (item != null && !holder.contextMenuItemFilter(message, item.tag())) {
                items.add(new ContextMenuItemWrapper(item, method));
            }
        }
        if (items.isEmpty()) {
            return;
        }
        // Lower priority comes first, e.g. priorities 5, 1 and 3 become 1, 3, 5.
        Collections.sort(items, (a, b) -> a.contextMenuItem.priority() - b.contextMenuItem.priority());
        List<String> titles = new ArrayList<>();
        for (ContextMenuItemWrapper item : items) {
            String title = holder.contextMenuTitle(fragment.getContext(), item.contextMenuItem.tag());
            // A null title falls back to the tag itself.
            titles.add(title == null ? item.contextMenuItem.tag() : title);
        }
        // Sent messages pass "1", every other direction "0".
        String isMineShow = message.message.direction == MessageDirection.Send ? "1" : "0";
        LongMessagewindow.popShow(isMineShow, fragment.getActivity(), titles, fragment.getRootFrameLayout(),
                holder.isStartTitle(fragment.getContext()), items, holder, view, message);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ((MessageContentViewHolder) holder).onViewRecycled();
    }
}
