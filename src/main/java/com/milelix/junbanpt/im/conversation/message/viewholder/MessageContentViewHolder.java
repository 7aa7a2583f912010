/*
 * Base RecyclerView holder for one chat message row. It binds the shared timeTextView and decides
 * whether a timestamp shows above the message. In a conversation opened with a "safe" intent
 * extra, it also records when a message was first read and shows a countdown in seconds. The
 * constructor keeps one static SpechUtils text-to-speech helper shared by every holder and
 * rebuilds it whenever holders are created for a different activity. Subclasses supply the
 * context-menu hooks and call onBind or setMessageTime and setTimeCountDown while binding;
 * setTimeCountDown hands off to setUpdateReadTime, which writes the read time into the content and
 * saves it through ChatManager.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wildfirechat.message.CallMessageContent;
import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.LocationMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.ShareShopMessageContent;
import cn.wildfirechat.message.SoundMessageContent;
import cn.wildfirechat.message.StickerMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.UserCardMessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.message.notification.RecallMessageContent;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.adapter.ConversationMessageAdapter;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.im.conversationlist.TimeDiffity;
import com.milelix.junbanpt.im.third.utils.TimeUtils;
import com.milelix.junbanpt.im.viewmodel.MessageViewModel;
import com.milelix.junbanpt.module.ai.SpechUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class MessageContentViewHolder extends RecyclerView.ViewHolder {
    protected ConversationFragment fragment;
    protected View itemView;
    protected MessageViewModel messageViewModel;
    protected RecyclerView.Adapter adapter;
    @BindView(R.id.timeTextView)
    TextView timeTextView;
    protected UiMessage message;
    protected List<UiMessage> msgList;
    protected int position;
    /**
     * Shared by all holders; isStartTitle reads it, so a constructor must have run before that
     * call.
     */
    public static SpechUtils mSpechUtils;
    /**
     * Activity that mSpechUtils was created for, held weakly so this static field does not keep a
     * finished activity in memory.
     */
    private static WeakReference<Object> sSpechOwner;

    public MessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.itemView = itemView;
        this.adapter = adapter;
        // ViewModelProviders scopes the MessageViewModel to the fragment, so every holder of one
        // conversation fragment gets the same instance.
        messageViewModel = ViewModelProviders.of(fragment).get(MessageViewModel.class);
        // Binding runs before anything touches timeTextView; ButterKnife picks the binding for the
        // runtime subclass, whose constructor chain also fills this class's field.
        ButterKnife.bind(this, itemView);
        // Rebuild the helper when none exists, the weak owner was cleared, or the owner is not
        // this fragment's activity; holders created for the same activity reuse it.
        if (mSpechUtils == null || sSpechOwner == null || sSpechOwner.get() != fragment.getActivity()) {
            // The replaced helper's TextToSpeech engine is shut down before the static reference
            // moves to the new one.
            if (mSpechUtils != null && mSpechUtils.mTextToSpeech != null) {
                mSpechUtils.mTextToSpeech.shutdown();
            }
            mSpechUtils = new SpechUtils();
            mSpechUtils.initTextToSpeech(fragment.getActivity());
            mSpechUtils.setUtteranceCallBack(new SpechUtils.IUtteranceCallBack() {
                @Override
                public void callBack(String id) {

                }
            });
            sSpechOwner = new WeakReference<>(fragment.getActivity());
        }
    }

    /**
     * Context-menu hooks: for each tag, subclasses decide whether an item is filtered and which
     * confirmation prompt and title it gets.
     */
    public abstract boolean contextMenuItemFilter(UiMessage uiMessage, String tag);

    public abstract String contextConfirmPrompt(Context context, String tag);

    public abstract String contextMenuTitle(Context context, String tag);

    /**
     * Only the timestamp is handled here; subclasses that override must call this or
     * setMessageTime themselves to keep the time row right.
     */
    public void onBind(UiMessage message, int position) {
        setMessageTime(message.message, position);
    }

    public void onViewRecycled(){

    }

    /**
     * Keeps a reference to the caller's list, not a copy.
     */
    public void getMessage(List<UiMessage> messageList) {
        this.msgList = messageList;
    }

    /**
     * True only while the shared text-to-speech engine is speaking; the context argument is not
     * read.
     */
    public boolean isStartTitle(Context context) {
        if (mSpechUtils.mTextToSpeech.isSpeaking()) {
            return true;
        }
        return false;
    }

    /**
     * 设置消息时间
     */
    protected void setMessageTime(Message message, int position) {
        long item = message.serverTime;
        Log.e("item", "item===" + item);
        // The first row always shows its time; later rows show it only when more than five minutes
        // of server time passed since the previous row. For example, 1,000,000 then 1,400,000
        // gives 400,000 > 300,000 and shows, while a gap of exactly 300,000 hides it.
        if (position > 0) {
            // The adapter must be a ConversationMessageAdapter or this cast throws
            // ClassCastException.
            long itemTime = ((ConversationMessageAdapter) adapter).getItem(position - 1).message.serverTime;
            if ((item - itemTime) > 5 * 60 * 1000) {
                timeTextView.setVisibility(View.VISIBLE);
                timeTextView.setText(TimeUtils.getMsgConversationFormatTime(item));
            } else {
                // Both branches set visibility because holders are recycled and would otherwise
                // keep the previous message's state.
                timeTextView.setVisibility(View.GONE);
            }
        } else {
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(TimeUtils.getMsgConversationFormatTime(item));
        }

        // In a safe conversation, recall notices never show a time, overriding the gap rule above;
        // the activity's intent is read on every bind.
        if (fragment.getActivity().getIntent().hasExtra("safe") && message.content instanceof RecallMessageContent) {
            timeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Only with the "safe" extra can countTv be shown; every other path hides it, which also
     * clears state left by a recycled row.
     */
    protected void setTimeCountDown(UiMessage uiMessage, TextView countTv) {
        //阅后即焚
        if (fragment.getActivity().getIntent().hasExtra("safe")) {
            // Incoming voice messages not yet played get no countdown and no read time, so their
            // timer starts only after playback.
            if (uiMessage.message.content instanceof SoundMessageContent
                    && uiMessage.message.direction != MessageDirection.Send && uiMessage.message.status != MessageStatus.Played) {
                countTv.setVisibility(View.GONE);
                return;
            }
            String safeMode = uiMessage.message.content.safeMode;
            long msgReadedTime = uiMessage.message.content.msgReadedTime;
            // A zero read time means this is the first display: now becomes the read time and is
            // saved below, so later binds count from that moment.
            if (msgReadedTime == 0) {
                msgReadedTime = System.currentTimeMillis();
                //更新未读标志
                if (uiMessage.message.direction != MessageDirection.Send
                        && uiMessage.message.status != MessageStatus.Send_Failure
                        && uiMessage.message.status != MessageStatus.Sending) {
                    // Voice messages keep their status here; any other incoming message that has
                    // not failed and is not still sending is marked Readed when first displayed.
                    if (uiMessage.message.content instanceof SoundMessageContent) {
                        if (uiMessage.message.status == MessageStatus.Played) {
                        }
                    } else { //标记为已读
                        ChatManager.Instance().updateMessage(uiMessage.message.messageId, MessageStatus.Readed);
                    }
                }
                // Returns without drawing the countdown when setUpdateReadTime declines to record
                // a time.
                if (setUpdateReadTime(uiMessage, safeMode, msgReadedTime)) return;
            }

            // Only safeMode "2" shows a countdown; safeMode must not be null here.
            if (safeMode.equals("2")) { //阅后即焚
                int readTime = TimeDiffity.getReadTime(msgReadedTime);
                // Remaining seconds are the fragment's minute setting times 60 minus the value
                // TimeDiffity.getReadTime returns; with minute 1 and a returned 20, the label
                // reads 40''.
                int countTime = this.fragment.minute * 60 - readTime;
                // A negative remainder is shown as 0'' rather than a minus value.
                if (countTime < 0) {
                    countTv.setText("0''");
                } else {
                    countTv.setText(countTime + "''");
                }
                countTv.setVisibility(View.VISIBLE);
            } else {
                countTv.setVisibility(View.GONE);
            }
        } else {
            countTv.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the read time on the content by casting to each supported type, then saves the whole
     * content through ChatManager. Returns true, skipping the save, only for an incoming voice
     * message not yet played; content of any other type is saved unchanged.
     */
    private boolean setUpdateReadTime(UiMessage uiMessage, String safeMode, long msgReadedTime) {
        if (uiMessage.message.content instanceof TextMessageContent) {
            ((TextMessageContent) uiMessage.message.content).setReadTime(msgReadedTime);
        } else if (uiMessage.message.content instanceof ImageMessageContent) {
            ((ImageMessageContent) uiMessage.message.content).setReadTime(msgReadedTime);
        } else if (uiMessage.message.content instanceof VideoMessageContent) {
            ((VideoMessageContent) uiMessage.message.content).setReadTime(msgReadedTime);
        } else if (uiMessage.message.content instanceof CallMessageContent) {
            ((CallMessageContent) uiMessage.message.content).setReadTime(msgReadedTime);
        } else if (uiMessage.message.content instanceof LocationMessageContent) {
            ((LocationMessageContent) uiMessage.message.content).setReadTime(msgReadedTime);
        } else if (uiMessage.message.content instanceof ShareShopMessageContent) {
            ((ShareShopMessageContent) uiMessage.message.content).setReadTime(msgReadedTime);
        } else if (uiMessage.message.content instanceof SoundMessageContent) {
            // Sent or already played voice messages get the time; others keep a zero read time so
            // their timer has not started.
            if (uiMessage.message.status == MessageStatus.Played || uiMessage.message.direction == MessageDirection.Send) {
                ((SoundMessageContent) uiMessage.message.content).setReadTime(msgReadedTime);
            } else {
                return true;
            }
        } else if (uiMessage.message.content instanceof FileMessageContent) {
            ((FileMessageContent) uiMessage.message.content).setReadTime(msgReadedTime);
        } else if (uiMessage.message.content instanceof StickerMessageContent) {
            ((StickerMessageContent) uiMessage.message.content).setReadTime(msgReadedTime);
        } else if (uiMessage.message.content instanceof UserCardMessageContent) {
            ((UserCardMessageContent) uiMessage.message.content).setReadTime(msgReadedTime);
        }
        // Saves the updated content under the same messageId.
        ChatManager.Instance().updateMessage(uiMessage.message.messageId, uiMessage.message.content);
        return false;
    }

}
