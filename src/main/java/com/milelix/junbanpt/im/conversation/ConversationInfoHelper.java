/*
 * Shows the two dialogs that the chat settings pages open for one conversation. One asks for a
 * keyword and jumps to a matching message; the other confirms and then empties the chat. Each
 * builds a TDialog on the activity's fragment manager and wires its buttons in the bind callback.
 * The created dialog is stored so those handlers can dismiss it. ChatManager is only called after
 * the user presses OK.
 */
package com.milelix.junbanpt.im.conversation;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.utils.ToastUtils;

import java.util.List;

/**
 * What the single-chat and group-chat settings pages share: finding a message and emptying the chat.
 */
final class ConversationInfoHelper {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private ConversationInfoHelper() {
    }

    /**
     * Asks for a word and opens the chat at the newest message containing it.
     */
    static void searchMessage(FragmentActivity activity, Conversation conversation) {
        // A lambda may only capture an effectively final local that is already assigned. The
        // dialog is not built yet when the listener is written, so it goes into a one-element
        // array that is filled once show() returns. The buttons can only be clicked after that.
        TDialog[] dialog = new TDialog[1];
        dialog[0] = new TDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.contact_edit_details)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(activity, 1f)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        EditText et = viewHolder.getView(R.id.et);
                        viewHolder.setText(R.id.tvTitle, "查找聊天记录");
                        viewHolder.getView(R.id.iv_search_close).setOnClickListener(v -> et.setText(""));
                        viewHolder.getView(R.id.ivBack).setOnClickListener(v -> dialog[0].dismiss());
                        viewHolder.getView(R.id.btnOk).setOnClickListener(v -> {
                            // The keyword is trimmed first, so input like "  " becomes empty and
                            // OK leaves the dialog open without searching.
                            String keyword = et.getText().toString().trim();
                            if (TextUtils.isEmpty(keyword)) {
                                return;
                            }
                            dialog[0].dismiss();
                            // Count 1 and offset 0 mean at most one hit comes back, and that hit
                            // is the message the chat is opened at.
                            List<Message> found = ChatManager.Instance().searchMessage(conversation, keyword, true, 1, 0);
                            // An empty result only shows a toast; the dialog is already dismissed,
                            // so the user has to reopen it to try another word.
                            if (found.isEmpty()) {
                                ToastUtils.show(activity, "没有找到相关聊天记录");
                                return;
                            }
                            Intent intent = new Intent(activity, ConversationActivity.class);
                            intent.putExtra("conversation", conversation);
                            intent.putExtra("toFocusMessageId", found.get(0).messageId);
                            // With CLEAR_TOP plus SINGLE_TOP, if a ConversationActivity is already
                            // in the task, the screens above it close and that instance receives
                            // the intent in onNewIntent instead of a new one being created.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            activity.startActivity(intent);
                        });
                    }
                })
                .create()
                .show();
    }

    /**
     * Empties the chat after the user confirmed.
     */
    static void clearMessages(FragmentActivity activity, Conversation conversation) {
        // Held in a one-element array for the same reason as in searchMessage: the button handlers
        // need the dialog that create().show() returns later.
        TDialog[] dialog = new TDialog[1];
        dialog[0] = new TListDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(activity, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(viewHolder -> {
                    viewHolder.setText(R.id.tvMsg, "确定清空聊天记录？");
                    viewHolder.getView(R.id.btnCancel).setOnClickListener(v -> dialog[0].dismiss());
                    viewHolder.getView(R.id.btnOk).setOnClickListener(v -> {
                        // The clear runs before dismissing and toasting. Cancel only dismisses, so
                        // nothing is removed unless OK is pressed.
                        ChatManager.Instance().clearMessages(conversation);
                        dialog[0].dismiss();
                        ToastUtils.show(activity, "聊天记录已清空");
                    });
                })
                .create()
                .show();
    }
}
