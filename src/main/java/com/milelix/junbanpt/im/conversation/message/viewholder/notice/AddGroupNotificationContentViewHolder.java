/*
 * Renders the notice for members being added to a group, or for a user joining on their own.
 * onBind clears the text and copies the group id, invitee list and inviter from the message
 * content. It then resolves the inviter's display name from the local contact table when a row
 * exists, or through getPhone's server lookup when it does not. Either path ends in extracted,
 * which fetches nicknames for the invitees and writes the final sentence. Both callbacks run later
 * and share the holder's fields, so each first checks that the holder is still bound to the
 * message that started it.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder.notice;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.notification.AddGroupMemberNotificationContent;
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
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.List;

@MessageContentType(AddGroupMemberNotificationContent.class)
public class AddGroupNotificationContentViewHolder extends NotificationMessageContentViewHolder {
    /**
     * Copied from the notification content; it picks "you invited" over the inviter's name in the
     * invite sentence.
     */
    private boolean fromSelf;
    @BindView(R.id.notificationTextView)
    TextView notificationTextView;
    /**
     * The message currently bound; callbacks compare it by identity with the message captured when
     * their request began.
     */
    private Message uiMessage;
    public String groupId;
    public List<String> invitees;
    public String invitor = "";
    public String nickName = "";
    public String name = "";

    public AddGroupNotificationContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message, int position) {
        super.onBind(message, position);
        onBind(message);
    }

    /**
     * Fields are copied from the message before any request starts. Callbacks read these fields
     * when they complete, and skip replies for a message the holder is no longer bound to.
     */
    protected void onBind(UiMessage message) {
        fromSelf = ((NotificationMessageContent) message.message.content).fromSelf;
        uiMessage = message.message;
        // The text is only set once a network reply arrives, so clearing it here keeps a recycled
        // row from showing the previous message's sentence meanwhile, or for good if a request
        // fails.
        notificationTextView.setText("");
        AddGroupMemberNotificationContent addGroupMemberNotificationContent = (AddGroupMemberNotificationContent) message.message.content;

        groupId = addGroupMemberNotificationContent.groupId;
        invitees = addGroupMemberNotificationContent.invitees;
        invitor = addGroupMemberNotificationContent.invitor;
        // A non-null row means the inviter is a local contact, so no request is needed for the
        // name.
        ContactBean contactByUserId = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(addGroupMemberNotificationContent.invitor);
        if (contactByUserId == null) {
            getPhone(invitor);
        } else {
            // The contact path feeds the contact's nickname and name to the same alias helper that
            // the server path uses.
            name = UpdateJunBanUserUtils.setGroupAliaName(contactByUserId.getNickName(), contactByUserId.getName(), groupId, invitor);
            extracted(addGroupMemberNotificationContent.invitees);
        }
    }

    private void getPhone(String invitors) {
        // Captured per request so that a reply arriving after the row was rebound to another
        // message is dropped.
        final Message requestMessage = uiMessage;
        RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact + invitors, UserPhoneBean.class, new RetrofitManager.AbstractResultHandler<UserPhoneBean>(fragment.getContext()) {
            @Override
            public void onResult(UserPhoneBean result) {
                if (requestMessage != uiMessage) {
                    return;
                }
                // Only code 1 is handled; any other code leaves the text empty and skips the
                // invitee request.
                if (1 == result.getCode()) {
                    nickName = result.getData().getNickname();
                    String name1;
                    // The contact's dummy name is used only when it is present and non-empty;
                    // otherwise an empty string goes in, with the server nickname passed
                    // alongside.
                    if (result.getData().getContact() != null && !TextUtils.isEmpty(result.getData().getContact().getDummyName())) {
                        name1 = result.getData().getContact().getDummyName();
                    } else {
                        name1 = "";
                    }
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
        // Ids are prepended, so the order reverses and a comma trails: ["a","b"] gives "b,a,",
        // which is appended directly to the endpoint path.
        String userIds = "";
        for (String invite : invitees) {
            userIds = invite + "," + userIds;
        }
        final Message requestMessage = uiMessage;
        RetrofitManager.sendGetRequest(CommonService.GetListWithContact + userIds, GroupInforBean.class, new RetrofitManager.AbstractResultHandler<GroupInforBean>(fragment.getActivity()) {
            @Override
            public void onResult(GroupInforBean groupInforBean) {
                if (requestMessage != uiMessage) {
                    return;
                }
                Log.e("groupInforBean", "groupInforBean===" + groupInforBean.getData().size());
                StringBuilder builder = new StringBuilder();
                // A single invitee equal to the inviter means the user added themselves, so the
                // sentence says they joined rather than listing who was invited.
                if (AddGroupNotificationContentViewHolder.this.invitees.size() == 1 && AddGroupNotificationContentViewHolder.this.invitees.get(0).equals(AddGroupNotificationContentViewHolder.this.invitor)) {
                    if (ChatManager.Instance().getUserId().equals(invitor)) {
                        builder.append("你加入了群聊");
                    } else {
                        builder.append(name);
                        builder.append("加入了群聊");
                    }
                    notificationTextView.setText(builder.toString());

                } else {
                    if (AddGroupNotificationContentViewHolder.this.fromSelf) {
                        builder.append("您邀请 ");
                    } else {
                        builder.append(name);
                        builder.append("邀请 ");
                    }
                    if (AddGroupNotificationContentViewHolder.this.invitees != null) {
                        // Names follow the order of the server's reply, not the invitee list, and
                        // the signed-in user is shown as "您" instead of a nickname.
                        for (GroupInforBean.DataBean groupInforBeanData : groupInforBean.getData()) {
                            if (groupInforBeanData.getId().equals(ChatManager.Instance().getUserId())) {
                                builder.append("您");
                            } else {
                                builder.append(groupInforBeanData.getNickname());
                            }
                            builder.append("、");
                        }
                    }
                    // Removes the last "、" separator left by the loop: "您邀请 甲、乙、" becomes "您邀请
                    // 甲、乙" before " 加入了群聊" is added.
                    builder.deleteCharAt(builder.length() - 1);
                    builder.append(" 加入了群聊");
                    notificationTextView.setText(builder.toString());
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

    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        return true;
    }
}
