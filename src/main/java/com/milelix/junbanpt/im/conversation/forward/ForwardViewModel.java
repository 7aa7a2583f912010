/*
 * Forwards by decoding each message's encoded content into a fresh content object and sending it
 * through the chat SDK. Sends run asynchronously, and the callbacks update a shared counter pair.
 * A single aggregate result is set on the LiveData when the last expected callback arrives.
 */
package com.milelix.junbanpt.im.conversation.forward;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.SendMessageCallback;

import com.milelix.junbanpt.im.common.OperateResult;

/**
 * Forwards messages to a conversation.
 */
public class ForwardViewModel extends ViewModel {

    /**
     * Sends a copy of each message's content to conversation. The result tells how many were sent, or the
     * error of the first that failed.
     */
    public MutableLiveData<OperateResult<Integer>> forward(Conversation conversation, Message... messages) {
        MutableLiveData<OperateResult<Integer>> result = new MutableLiveData<>();
        ChatManager chatManager = ChatManager.Instance();
        // Null messages and messages without content are skipped and not counted, so they never
        // hold up the final result.
        int total = 0;
        for (Message message : messages) {
            if (message != null && message.content != null) {
                total++;
            }
        }
        if (total == 0) {
            // With nothing to send, the result is set at once, because no callback would ever
            // finish it.
            result.setValue(new OperateResult<>(0, 0));
            return result;
        }
        final int expected = total;
        // done[0] counts callbacks, success or failure, and done[1] keeps the first error code; an
        // array is used because the callbacks can only capture effectively final locals.
        final int[] done = {0, 0};
        for (Message message : messages) {
            if (message == null || message.content == null) {
                continue;
            }
            MessageContent copy = chatManager.messageContentFromPayload(message.content.encode(), chatManager.getUserId());
            // The copy is decoded with the current user id, and its safeMode is then set from the
            // original.
            copy.safeMode = message.content.safeMode;
            chatManager.sendMessage(conversation, copy, null, 0, new SendMessageCallback() {
                @Override
                public void onPrepare(long messageId, long savedTime) {
                }

                @Override
                public void onSuccess(long messageUid, long timestamp) {
                    done[0]++;
                    finish();
                }

                @Override
                public void onFail(int errorCode) {
                    if (done[1] == 0) {
                        done[1] = errorCode;
                    }
                    done[0]++;
                    finish();
                }

                private void finish() {
                    // For example, with expected 2, a failure with code 5 followed by a success
                    // brings done[0] to 2 and yields the error-5 result.
                    if (done[0] == expected) {
                        result.setValue(done[1] == 0 ? new OperateResult<>(expected, 0) : new OperateResult<>(done[1]));
                    }
                }
            });
        }
        return result;
    }
}
