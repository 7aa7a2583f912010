/*
 * Opens ConversationActivity for a single or group chat, passing the conversation and contact
 * details as intent extras. sendMessage opens it at once from values the caller already has.
 * openActivity first fetches user data for single chats through UpdateJunBanUserUtils, and
 * aiSendMessage first asks the server for the relation type. Every path uses the same extra keys:
 * conversation, name, phone, image, relationType and uid.
 */
package com.milelix.junbanpt.im.conversation.util;

import android.app.Activity;
import android.content.Intent;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanpt.im.bean.ContactFlagBean;
import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

public class StartConversationUtils {
    /**
     * Opens the chat without any lookup, so the conversation passed in must already carry its type
     * and target.
     */
    public static void sendMessage(String uid, String name, String phone, String image, String relationType,
                                   Conversation conversation, Activity activity) {
        Intent intent = new Intent(activity, ConversationActivity.class);
        intent.putExtra("conversation", conversation);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("image", image);
        intent.putExtra("relationType", relationType);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }


    /**
     * type must not be null, since equals is called on it. "0" opens a single chat after a user
     * lookup, "1" opens a group chat with userId as the group id, and any other value opens
     * nothing.
     */
    public static void openActivity(String type, String userId, Activity activity) {
        if (type.equals("0")) {
            // The activity starts only once getAllUserData returns the contact's details; fail
            // does nothing, so no chat opens.
            new UpdateJunBanUserUtils(userId, activity,"1", new UpdateJunBanUserUtils.OnJunBanUserAllDataListener() {
                @Override
                public void getAllUserData(String name, String remark, String image, String phone, String uid, String relationType, UserPhoneBean phoneBean) {
                    Conversation conversation = new Conversation(Conversation.ConversationType.Single, userId);
                    Intent intent = new Intent(activity, ConversationActivity.class);
                    intent.putExtra("conversation", conversation);
                    intent.putExtra("name", name);
                    intent.putExtra("phone", phone);
                    intent.putExtra("image", image);
                    intent.putExtra("relationType", relationType);
                    intent.putExtra("uid", uid);
                    activity.startActivity(intent);
                }

                @Override
                public void fail() {
                }
            });

        } else if (type.equals("1")) {
            Conversation conversation = new Conversation(Conversation.ConversationType.Group, userId);
            Intent intent = new Intent(activity, ConversationActivity.class);
            intent.putExtra("conversation", conversation);
            // Group chats carry no contact details, so every detail extra is an empty string.
            intent.putExtra("name", "");
            intent.putExtra("phone", "");
            intent.putExtra("image", "");
            intent.putExtra("relationType", "");
            intent.putExtra("uid", "");
            activity.startActivity(intent);
        }
    }

    public static void aiSendMessage(Activity activity, String aiId,
                                     String junbanNumber,String phone) {
        // The URL appends aiId as the target user and the stored imUserId, which defaults to an
        // empty string when unset.
        String url = CommonService.queryRelationByTargetUserId + aiId
                + "&ownImUserId=" + (String) SpUtils.get(activity, "imUserId", "");
        RetrofitManager.AbstractResultHandler<ContactFlagBean> resultHandler = new RetrofitManager.AbstractResultHandler<ContactFlagBean>(activity) {
            @Override
            public void onResult(ContactFlagBean contactFlagBean) {
                Conversation conversation=new Conversation(Conversation.ConversationType.Single, aiId);
                Intent intent = new Intent(activity, ConversationActivity.class);
                intent.putExtra("conversation", conversation);
                intent.putExtra("name", "");
                intent.putExtra("phone", phone);
                intent.putExtra("image", "");
                // The relation type from the response is turned into a string by concatenation,
                // matching the string extras the other paths send.
                intent.putExtra("relationType", contactFlagBean.getData().getRelationType() + "");
                intent.putExtra("uid", junbanNumber);
                activity.startActivity(intent);
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        };
        // The chat opens only after a successful GET; the before and failure hooks do nothing.
        RetrofitManager.sendGetRequest(url, ContactFlagBean.class, resultHandler);
    }
}
