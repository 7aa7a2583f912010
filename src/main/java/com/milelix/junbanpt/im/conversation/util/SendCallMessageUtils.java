/*
 * Sends a call-record message to a conversation that marks the call as declined, with status 已拒接,
 * time "0" and connected set to false.
 */
package com.milelix.junbanpt.im.conversation.util;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import cn.wildfirechat.message.CallMessageContent;
import cn.wildfirechat.model.Conversation;

import com.milelix.junbanpt.im.viewmodel.MessageViewModel;

public class SendCallMessageUtils {
    public static void sendMessage(Activity activity,String safeMode, Conversation conversation, boolean isAudio){
        Log.e("isAudio","isAudio==="+isAudio);
        // The activity must be a FragmentActivity, or the cast throws; the view model is scoped to
        // that activity.
        final MessageViewModel messageViewModel = ViewModelProviders.of((FragmentActivity)activity).get(MessageViewModel.class);
        final String status="已拒接";
        CallMessageContent content=new CallMessageContent(status);
        content.setAudioOnly(isAudio);
        content.setStatus(status);
        content.setTime("0");
        content.setSafeMode(safeMode);
        content.setConnect(false);
        messageViewModel.sendMessage(conversation,content);
    }
}
