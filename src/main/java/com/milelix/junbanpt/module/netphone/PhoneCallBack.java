/*
 * Implements the call library's CallBack, serving two needs of a call screen: showing who is on
 * the other end, and recording how a call ended. getUserByUserId builds a UserInfo from the local
 * contact table. Message reports a call result either as a local EventBus event or as a call
 * message sent through the chat client.
 */
package com.milelix.junbanpt.module.netphone;

import cn.wildfirechat.message.CallMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.fragment.CallFragment;
import com.milelix.junbanpt.utils.MessageEventfive;
import com.milelix.phone.core.listener.CallBack;
import com.milelix.phone.core.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class PhoneCallBack implements CallBack {
    @Override
    public UserInfo getUserByUserId(String userId) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(userId);

        // The contact is looked up by user id in the local database. A missing contact gives an
        // empty name and avatar path instead of null, so callers always get a UserInfo that
        // carries at least the id.
        ContactBean contactBean = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(userId);
        if (contactBean != null) {
            userInfo.setUserName(contactBean.getNickName());
            userInfo.setAvatarPath(contactBean.getAvatarPath());
        } else {
            userInfo.setUserName("");
            userInfo.setAvatarPath("");
        }

        return userInfo;
    }

    @Override
    public void Message(String toId, String status, String bodaTime, boolean audioOnly, boolean isSender, boolean isOpenSend) {
        // With isOpenSend the result is only posted as a local EventBus event, typed "audio" or
        // "video" by audioOnly. Otherwise it goes out as a message of the normal chat (chatType 1).
        if (isOpenSend) {
            if (audioOnly) {
                EventBus.getDefault().post(new MessageEventfive("audio", CallFragment.getTime(), bodaTime, status, "boda", isSender));
            } else {
                EventBus.getDefault().post(new MessageEventfive("video", CallFragment.getTime(), bodaTime, status, "boda", isSender));
            }
        } else {

            // The message goes to the Single conversation whose target is toId.
            Conversation conversation = new Conversation(Conversation.ConversationType.Single, toId, 0, 1);
            // The content carries the call's status, the bodaTime string, whether it was audio
            // only, and the isSender flag as its connect value.
            CallMessageContent content = new CallMessageContent("boda");
            content.setAudioOnly(audioOnly);
            content.setStatus(status);
            content.setTime(bodaTime);
            if (isOpenSend) {
                content.setSafeMode("2");
            } else {
                content.setSafeMode("1");
            }
            content.setConnect(isSender);
            Message message = new Message();
            message.conversation = conversation;
            message.content = content;
            // The current chat user is set as the sender. Passing a null callback to sendMessage
            // means the send result is not observed here.
            message.sender = ChatManager.Instance().getUserId();
            ChatManager.Instance().sendMessage(message, null);
        }

    }
}
