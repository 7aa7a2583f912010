/*
 * Renders the group-creation notice, listing who the creator brought in and ending with a tappable
 * prompt to name the group. onBind clears the text, copies the group id, member list and creator,
 * and resolves the creator's name from the local contact table or, failing that, through
 * getPhone's server lookup. Both paths lead to extracted, which fetches member nicknames and
 * builds the HTML sentence. Callbacks share the holder's fields and drop replies once the holder
 * is bound to a different message. Tapping the text starts the group-name flow and broadcasts the
 * chosen name.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder.notice;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.notification.CreateGroupNotificationContent;
import cn.wildfirechat.message.notification.NotificationMessageContent;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.annotation.MessageContentType;
import com.milelix.junbanpt.im.bean.GroupInforBean;
import com.milelix.junbanpt.im.bean.UserPhoneBean;
import com.milelix.junbanpt.im.conversation.ConversationFragment;
import com.milelix.junbanpt.im.conversation.message.model.UiMessage;
import com.milelix.junbanpt.im.conversation.message.viewholder.NotificationMessageContentViewHolder;
import com.milelix.junbanpt.im.conversation.util.UpdateJunBanUserUtils;
import com.milelix.junbanpt.im.group.SetGroupNameUtils;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@MessageContentType(CreateGroupNotificationContent.class)
public class CreateGroupNotificationContentViewHolder extends NotificationMessageContentViewHolder {
    private boolean fromSelf;
    @BindView(R.id.notificationTextView)
    TextView notificationTextView;
    public String groupId;
    public List<String> invitees;
    public String invitor = "";
    public String nickName = "";
    public String name = "";
    /**
     * Set only when the name listener in onClick fires.
     */
    private String groupName = "";
    private Message uiMessage;

    public CreateGroupNotificationContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message, int position) {
        super.onBind(message, position);
        onBind(message);
    }

    protected void onBind(UiMessage message) {
        NotificationMessageContent notificationMessageContent = (NotificationMessageContent) message.message.content;
        this.fromSelf = notificationMessageContent.fromSelf;
        uiMessage = message.message;
        // Blanked so that a recycled row doesn't show the previous message's sentence while
        // requests are pending or after one fails.
        notificationTextView.setText("");
        CreateGroupNotificationContent createGroupNotificationContent = (CreateGroupNotificationContent) message.message.content;
        groupId = createGroupNotificationContent.groupId;
        invitees = createGroupNotificationContent.groupMembers;
        invitor = createGroupNotificationContent.creator;
        ContactBean contactByUserId = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(createGroupNotificationContent.creator);
        if (contactByUserId == null) {
            getPhone(invitor);
        } else {
            // A local contact skips the server request; its nickname and name feed the same alias
            // helper as the server path.
            name = UpdateJunBanUserUtils.setGroupAliaName(contactByUserId.getNickName(), contactByUserId.getName(), groupId, invitor);
            extracted(createGroupNotificationContent.groupMembers);
        }

    }

    private void getPhone(String invitors) {
        final Message boundMessage = uiMessage;
        RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact + invitors, UserPhoneBean.class, new RetrofitManager.AbstractResultHandler<UserPhoneBean>(fragment.getContext()) {
            @Override
            public void onResult(UserPhoneBean result) {
                // Both code 1 and a still-bound message are required; otherwise the name stays as
                // it was and no nickname request is made.
                if (1 == result.getCode() && boundMessage == uiMessage) {
                    nickName = result.getData().getNickname();
                    // Only a missing contact falls back to an empty string; otherwise the dummy
                    // name is passed as returned.
                    String name1 = result.getData().getContact() != null ? result.getData().getContact().getDummyName() : "";
                    name = UpdateJunBanUserUtils.setGroupAliaName(name1, nickName, groupId, invitor);
                    extracted(invitees);
                }
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    private void extracted(List<String> invitees) {
        Map<String, List<String>> params = new HashMap<>();
        params.put("userIdList", invitees);
        String userIds = "";
        // Prepending reverses the order and leaves a trailing comma: ["a","b","c"] yields
        // "c,b,a,".
        for (String invite : invitees) {
            userIds = invite + "," + userIds;
        }
        final Message boundMessage = uiMessage;
        RetrofitManager.sendGetRequest(CommonService.GetListWithContact + userIds, GroupInforBean.class, new RetrofitManager.AbstractResultHandler<GroupInforBean>(fragment.getActivity()) {
            @Override
            public void onResult(GroupInforBean groupInforBean) {
                if (boundMessage != uiMessage) {
                    return;
                }
                Log.e("groupInforBean", "groupInforBean===" + groupInforBean.getData().size());

                StringBuilder builder = new StringBuilder();
                // fromSelf picks "您邀请 " over the creator's name followed by " 邀请 ".
                if (fromSelf) {
                    builder.append("您邀请 ");
                } else {
                    builder.append(name);
                    builder.append(" 邀请 ");
                }
                if (CreateGroupNotificationContentViewHolder.this.invitees != null) {
                    for (GroupInforBean.DataBean groupInforBeanData : groupInforBean.getData()) {
                        // The signed-in user appears as "您、" only when someone else created the
                        // group; a creator who is the current user is never listed among the
                        // invitees.
                        if (groupInforBeanData.getId().equals(ChatManager.Instance().getUserId())) {
                            if (!fromSelf) {
                                builder.append("您");
                                builder.append("、");
                            }
                            continue;
                        }
                        // The creator is skipped because they are the subject of the sentence, not
                        // an invitee.
                        if (groupInforBeanData.getId().equals(invitor)) {
                            continue;
                        }
                        builder.append(groupInforBeanData.getNickname());
                        builder.append("、");
                    }
                }
                // Drops the final "、": with creator 甲, members [甲, me, 乙] and not from self, "甲 邀请
                // 您、乙、" is trimmed to "甲 邀请 您、乙" before "加入群聊。" is added.
                builder.deleteCharAt(builder.length() - 1);
                builder.append("加入群聊。");
                // The sentence goes through Html.fromHtml, so this font tag renders the naming
                // prompt in its own colour.
                builder.append("<font color='#0013FF'>给这个群聊起个名字。</font>");
                notificationTextView.setText(Html.fromHtml(builder.toString()));
            }

            @Override
            public void onAfterFailure() {
            }

            @Override
            public void onBeforeResult() {

            }
        });

    }

    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        return true;
    }

    @OnClick(R.id.notificationTextView)
    public void onClick(View view) {
        // Passes the conversation target, the group being named, with a listener; the chosen name
        // is posted on the default EventBus as a "setGroupName" MsgEvent and kept in groupName.
        SetGroupNameUtils setGroupNameUtils = new SetGroupNameUtils(uiMessage.conversation.target, fragment.getActivity(), new SetGroupNameUtils.OnSetGroupNameListener() {
            @Override
            public void setGroupName(String name) {
                MsgEvent msgEvent = new MsgEvent("setGroupName", name);
                EventBus.getDefault().post(msgEvent);
                groupName = name;
            }
        });

    }

}
