/*
 * Base for message rows that carry an avatar beside a bubble. onBind fills the shared parts
 * (avatar, group sender name, send status, multi-select box) and then hands the content to the
 * subclass's onBind(UiMessage). The long-press actions are methods tagged with
 * MessageContextMenuItem. contextMenuItemFilter hides the ones that do not fit a given message,
 * contextMenuTitle supplies their labels, and contextConfirmPrompt supplies the confirmation text
 * for delete. The actions themselves go through the fragment, the shared messageViewModel, a
 * server request for collect, or the text-to-speech helper.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.MessageContextMenuItem;
import com.milelix.junbanpt.im.bean.SaveSuccessBean;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.adapter.ConversationMessageAdapter;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.im.conversation.util.IMPersonDetailUtils;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A message row with the sender's avatar and name beside the content: sending progress, the resend button of a
 * failed message, the read mark, the check box of multi-select, and the long-press actions every message
 * offers (recall, forward, collect, delete, multi-select, read aloud).
 */
public abstract class NormalMessageContentViewHolder extends MessageContentViewHolder {
    /**
     * How long after sending a message may still be recalled.
     */
    private static final long RECALL_LIMIT = 2 * 60 * 1000;

    /**
     * Fields with BindView are filled in by ButterKnife from the item view.
     */
    @BindView(R.id.portraitImageView)
    ImageView portraitImageView;
    @BindView(R.id.errorLinearLayout)
    LinearLayout errorLinearLayout;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.tv_sendfail)
    TextView tvSendfail;
    /**
     * Not bound by annotation; setSendStatus skips it while it is null.
     */
    ImageView singleReceiptImageView;
    FrameLayout groupReceiptFrameLayout;
    ProgressBar deliveryProgressBar;
    ProgressBar readProgressBar;

    public NormalMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message, int position) {
        super.onBind(message, position);
        // Stored before the steps below because click handlers such as onRetryClick and subclass
        // overrides of setSendStatus read these fields instead of the argument.
        this.message = message;
        this.position = position;
        setSenderAvatar(message.message);
        setSenderName(message.message);
        setSendStatus(message);
        setCheckState(message);
        // Runs last, so subclasses draw their content after the shared parts are set.
        onBind(message);
    }

    /**
     * Shows the message's content.
     */
    protected abstract void onBind(UiMessage message);

    private void setSenderAvatar(Message msg) {
        String portrait = null;
        // Own messages use the avatar path saved in preferences. Received single-chat messages use
        // the fragment's avatarPath when it is set. Anything still empty falls back to
        // ChatManager's user info, which for groups is looked up with the group id.
        if (msg.direction == MessageDirection.Send) {
            portrait = (String) SpUtils.get(fragment.getActivity(), "headerIcon", "");
        } else if (msg.conversation.type == Conversation.ConversationType.Single && !TextUtils.isEmpty(fragment.avatarPath)) {
            portrait = fragment.avatarPath;
        }
        if (TextUtils.isEmpty(portrait)) {
            UserInfo userInfo = ChatManager.Instance().getUserInfo(msg.sender,
                    msg.conversation.type == Conversation.ConversationType.Group ? msg.conversation.target : null, false);
            portrait = userInfo == null ? null : userInfo.portrait;
        }
        // The default avatar shows both while loading and when the load fails.
        Glide.with(fragment)
                .load(portrait)
                .placeholder(R.mipmap.avatar_def)
                .error(R.mipmap.avatar_def)
                .transforms(new CenterCrop(), new RoundedCorners(8))
                .into(portraitImageView);
        portraitImageView.setOnClickListener(v -> {
            // A tap opens the sender's profile, except for the user's own messages or an empty
            // sender.
            if (!TextUtils.isEmpty(msg.sender) && !msg.sender.equals(ChatManager.Instance().getUserId())) {
                IMPersonDetailUtils.startActivity(fragment.getActivity(), msg.sender);
            }
        });
    }

    /**
     * The sender's name shows over received messages of group chats only.
     */
    private void setSenderName(Message msg) {
        if (msg.conversation.type == Conversation.ConversationType.Group && msg.direction == MessageDirection.Receive) {
            nameTextView.setVisibility(View.VISIBLE);
            nameTextView.setText(ChatManager.Instance().getGroupMemberDisplayName(msg.conversation.target, msg.sender));
        } else {
            nameTextView.setVisibility(View.GONE);
        }
    }

    private void setCheckState(UiMessage message) {
        // Multi-select is only known from a ConversationMessageAdapter; any other adapter keeps
        // the box hidden.
        boolean checkMode = adapter instanceof ConversationMessageAdapter && ((ConversationMessageAdapter) adapter).isCheckMode();
        checkBox.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        // Set even while hidden, so a recycled row never keeps the checked state of the message it
        // showed before.
        checkBox.setChecked(message.isChecked);
    }

    /**
     * Progress while an outgoing message is sending, the resend button when it failed, and for a single chat
     * whether the other side read it.
     */
    protected void setSendStatus(UiMessage message) {
        Message msg = message.message;
        // Received messages have no send progress, resend button or read mark.
        if (msg.direction == MessageDirection.Receive) {
            progressBar.setVisibility(View.GONE);
            errorLinearLayout.setVisibility(View.GONE);
            if (singleReceiptImageView != null) {
                singleReceiptImageView.setVisibility(View.GONE);
            }
            return;
        }
        progressBar.setVisibility(msg.status == MessageStatus.Sending ? View.VISIBLE : View.GONE);
        errorLinearLayout.setVisibility(msg.status == MessageStatus.Send_Failure ? View.VISIBLE : View.GONE);
        if (singleReceiptImageView != null) {
            boolean read = false;
            if (msg.conversation.type == Conversation.ConversationType.Single && adapter instanceof ConversationMessageAdapter) {
                Long readTime = ((ConversationMessageAdapter) adapter).getReadTime(msg.conversation.target);
                // Read when the other side's read time reaches the message time; for example, a
                // read time of 5000 marks a message with serverTime 5000 as read, but not one with
                // 5001.
                read = readTime != null && readTime >= msg.serverTime;
            }
            // The mark shows only once the message is both read and in Sent state.
            singleReceiptImageView.setVisibility(read && msg.status == MessageStatus.Sent ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 发送失败的消息重新发送
     */
    @OnClick(R.id.errorLinearLayout)
    public void onRetryClick(View itemView) {
        messageViewModel.resendMessage(message.message);
    }

    /**
     * How many members of the group have read the message.
     */
    public void OnGroupMessageReceiptClick(View itemView) {
        if (!(adapter instanceof ConversationMessageAdapter)) {
            return;
        }
        // Counts by the message's serverTime and shows the number followed by a fixed suffix.
        int read = ((ConversationMessageAdapter) adapter).getReadCount(message.message.serverTime);
        ToastUtils.show(fragment.getActivity(), read + "人已读");
    }

    @MessageContextMenuItem(tag = "recall", priority = 12)
    public void recall(View itemView, UiMessage message) {
        // Only a failure is handled here, with a toast.
        messageViewModel.recallMessage(message.message, new GeneralCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(int errorCode) {
                ToastUtils.show(fragment.getActivity(), "撤回失败");
            }
        });
    }

    @MessageContextMenuItem(tag = "forward", priority = 11)
    public void forward(View itemView, UiMessage message) {
        Intent intent = new Intent(fragment.getContext(), ForwardActivity.class);
        // Hands the whole Message to ForwardActivity together with a title text.
        intent.putExtra("message", message.message);
        intent.putExtra("name", "转发");
        fragment.startActivity(intent);
    }

    /**
     * Collects the message in the user's collection on the server.
     */
    @MessageContextMenuItem(tag = "collect", priority = 14)
    public void collect(View itemView, UiMessage message) {
        Map<String, Object> map = new HashMap<>();
        // The request body is {"imMessageIdList": [messageUid]}, a list holding just this
        // message's server id.
        List<Long> ids = new ArrayList<>();
        ids.add(message.message.messageUid);
        map.put("imMessageIdList", ids);
        RetrofitManager.sendPostRequestJson(CommonService.collect, map, SaveSuccessBean.class, new RetrofitManager.AbstractResultHandler<SaveSuccessBean>(fragment.getActivity()) {
            @Override
            public void onResult(SaveSuccessBean bean) {
                // The toast text depends on the flag in the response body, not only on whether the
                // request succeeded.
                ToastUtils.show(fragment.getActivity(), bean.isData() ? "收藏成功" : "收藏失败");
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onBeforeResult() {
            }
        });
    }

    /**
     * confirm = true goes with the prompt that contextConfirmPrompt returns for "delete".
     */
    @MessageContextMenuItem(tag = "delete", confirm = true, priority = 16)
    public void delete(View itemView, UiMessage message) {
        messageViewModel.deleteMessage(message.message);
    }

    @MessageContextMenuItem(tag = "multiCheck", priority = 15)
    public void multiCheck(View itemView, UiMessage message) {
        // Checked before entering multi-select, so the pressed message starts out selected.
        message.isChecked = true;
        fragment.toggleMultiMessageMode(message);
    }

    /**
     * Reads a text message aloud, or stops reading.
     */
    @MessageContextMenuItem(tag = "speak", priority = 17)
    public void speak(View itemView, UiMessage message) {
        // Acts as a toggle: while any speech is playing, a press stops it instead of reading this
        // message.
        if (mSpechUtils.mTextToSpeech.isSpeaking()) {
            mSpechUtils.mTextToSpeech.stop();
        } else {
            // The cast holds because contextMenuItemFilter hides "speak" for every other content
            // type.
            mSpechUtils.speck(((TextMessageContent) message.message.content).getContent(), fragment.getActivity());
        }
    }

    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        Message msg = uiMessage.message;
        // Returning true hides the item; tags not listed (delete, multiCheck) are always shown.
        switch (tag) {
            case "recall":
                // only one's own messages, and only for a short while after sending
                return msg.direction != MessageDirection.Send || msg.status != MessageStatus.Sent
                        || System.currentTimeMillis() - msg.serverTime > RECALL_LIMIT;
            case "speak":
                return !(msg.content instanceof TextMessageContent);
            case "save":
                return msg.status == MessageStatus.Sending;
            case "forward":
            case "collect":
                // Forward and collect need a message that reached the server.
                return msg.status == MessageStatus.Sending || msg.status == MessageStatus.Send_Failure;
            default:
                return false;
        }
    }

    @Override
    public String contextConfirmPrompt(Context context, String tag) {
        // Only delete asks for confirmation; every other tag gets null.
        if ("delete".equals(tag)) {
            return "确定删除此消息？";
        }
        return null;
    }

    @Override
    public String contextMenuTitle(Context context, String tag) {
        // Labels for each tag; unknown tags get null.
        switch (tag) {
            case "recall":
                return "撤回";
            case "forward":
                return "转发";
            case "collect":
                return "收藏";
            case "delete":
                return "删除";
            case "multiCheck":
                return "多选";
            case "speak":
                return "语音播报";
            case "save":
                return "保存";
            default:
                return null;
        }
    }
}
