/*
 * Builds the group chat settings screen from the ConversationInfo in its arguments. onCreateView
 * looks up the group and the current user's membership through GroupViewModel and derives owner
 * and manager flags. Those flags show or hide manager-only rows, go to the member adapter, and
 * choose between dismissing and leaving. The member grid follows the group's member LiveData,
 * while most other rows start another screen with the GroupInfo or the conversation as an extra.
 * Pin and mute switches write straight to ChatManager, and quitting removes the conversation and
 * closes the activity on success.
 */
package com.milelix.junbanpt.im.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;

import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.adapter.ConversationMemberAdapter;
import com.milelix.junbanpt.im.conversation.file.FileRecordActivity;
import com.milelix.junbanpt.im.conversation.header.UserViewModel;
import com.milelix.junbanpt.im.conversation.util.IMPersonDetailUtils;
import com.milelix.junbanpt.im.detail.ImReportActivity;
import com.milelix.junbanpt.im.group.AddGroupMemberActivity;
import com.milelix.junbanpt.im.group.GroupAnnouncementLookActivity;
import com.milelix.junbanpt.im.group.GroupMemberListActivity;
import com.milelix.junbanpt.im.group.GroupQRCodeeActivity;
import com.milelix.junbanpt.im.group.GroupViewModel;
import com.milelix.junbanpt.im.group.RemoveGroupMemberActivity;
import com.milelix.junbanpt.im.group.SetGroupNameUtils;
import com.milelix.junbanpt.im.group.manage.GroupManagerListActivity;
import com.milelix.junbanpt.im.group.manage.GroupMuteOrAllowActivity;
import com.milelix.junbanpt.im.widget.OptionItemView;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The settings of a group chat: the first members (with "+" and, for the owner and managers, "-"), all members,
 * the group's name, announcement, QR code, managers and muting (owner and managers), the chat's files,
 * pinning, muting notifications, emptying, reporting, and leaving (the owner dismisses the group).
 */
public class GroupConversationInfoFragment extends Fragment implements ConversationMemberAdapter.OnMemberClickListener {
    /**
     * Caps the ids handed to the member adapter. With 30 members, only the first 14 in the
     * LiveData's order are shown.
     */
    private static final int SHOWN_MEMBERS = 14;

    private ConversationInfo conversationInfo;
    /**
     * Read once in onCreateView; when it is null, the rows get no handlers.
     */
    private GroupInfo groupInfo;
    private GroupViewModel groupViewModel;
    /**
     * Kept as a field so the rename callback can update its description.
     */
    private OptionItemView groupNameOptionItemView;

    public static GroupConversationInfoFragment newInstance(ConversationInfo conversationInfo) {
        Bundle args = new Bundle();
        args.putParcelable("conversationInfo", conversationInfo);
        GroupConversationInfoFragment fragment = new GroupConversationInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_conversation_info, container, false);
        // Expects the arguments that newInstance sets; a fragment made any other way has none.
        conversationInfo = getArguments().getParcelable("conversationInfo");
        groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
        groupInfo = groupViewModel.getGroupInfo(conversationInfo.conversation.target, false);
        ((TextView) view.findViewById(R.id.tv_name)).setText("聊天详情");
        // Wired before the null check so the screen can still be left when the group is missing.
        view.findViewById(R.id.iv_back).setOnClickListener(v -> getActivity().finish());
        if (groupInfo == null) {
            ToastUtils.show(getActivity(), "群聊不存在");
            // Returning early leaves only the title and back button working.
            return view;
        }
        // When the user is not a member, me is null and both flags are false. A Manager gets
        // manager true but owner false, so the mute row shows, the managers row stays hidden, and
        // the button reads "删除并退出".
        GroupMember me = groupViewModel.getGroupMember(groupInfo.target, ChatManager.Instance().getUserId());
        boolean owner = me != null && me.type == GroupMember.GroupMemberType.Owner;
        boolean manager = owner || (me != null && me.type == GroupMember.GroupMemberType.Manager);

        RecyclerView memberRecyclerView = view.findViewById(R.id.memberRecyclerView);
        memberRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        ConversationMemberAdapter adapter = new ConversationMemberAdapter(conversationInfo, true, manager);
        adapter.setOnMemberClickListener(this);
        memberRecyclerView.setAdapter(adapter);
        // Observed with the view's lifecycle owner, so the observer goes away with the view. Each
        // emission rebuilds the grid.
        groupViewModel.getGroupMembersLiveData(groupInfo.target, false).observe(getViewLifecycleOwner(), members -> {
            List<String> ids = new ArrayList<>();
            for (GroupMember member : members) {
                // The loop still walks every member but only keeps the first SHOWN_MEMBERS ids.
                if (ids.size() < SHOWN_MEMBERS) {
                    ids.add(member.memberId);
                }
            }
            adapter.setMembers(UserViewModel.getUsers(ids, groupInfo.target));
        });

        groupNameOptionItemView = view.findViewById(R.id.groupNameOptionItemView);
        groupNameOptionItemView.setDesc(groupInfo.name);
        // On a successful rename, the row's text is updated and a "setGroupName" MsgEvent carrying
        // the new name is posted on EventBus.
        groupNameOptionItemView.setOnClickListener(v -> new SetGroupNameUtils(groupInfo.target, getActivity(), name -> {
            groupNameOptionItemView.setDesc(name);
            EventBus.getDefault().post(new MsgEvent("setGroupName", name));
        }));
        view.findViewById(R.id.allMembersOptionItemView).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), GroupMemberListActivity.class);
            // Under the key "conversationInfo" this passes the Conversation, not the
            // ConversationInfo, together with the GroupInfo.
            intent.putExtra("conversationInfo", conversationInfo.conversation);
            intent.putExtra("groupInfo", groupInfo);
            startActivity(intent);
        });
        view.findViewById(R.id.announcementOptionItemView).setOnClickListener(v -> startWithGroup(GroupAnnouncementLookActivity.class));
        view.findViewById(R.id.qrCodeOptionItemView).setOnClickListener(v -> startWithGroup(GroupQRCodeeActivity.class));
        View managerItem = view.findViewById(R.id.managerOptionItemView);
        // Only the owner sees the managers row.
        managerItem.setVisibility(owner ? View.VISIBLE : View.GONE);
        managerItem.setOnClickListener(v -> startWithGroup(GroupManagerListActivity.class));
        View muteItem = view.findViewById(R.id.muteOptionItemView);
        // The owner and managers see the mute row.
        muteItem.setVisibility(manager ? View.VISIBLE : View.GONE);
        muteItem.setOnClickListener(v -> startWithGroup(GroupMuteOrAllowActivity.class));
        view.findViewById(R.id.fileRecordOptionItemView).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), FileRecordActivity.class);
            intent.putExtra("conversation", conversationInfo.conversation);
            startActivity(intent);
        });
        SwitchButton stickTop = view.findViewById(R.id.stickTopSwitchButton);
        SwitchButton silent = view.findViewById(R.id.silentSwitchButton);
        // The saved states are set without firing events before the listeners are attached, so
        // showing the page does not write them back; only user toggles reach ChatManager.
        stickTop.setCheckedNoEvent(conversationInfo.isTop);
        silent.setCheckedNoEvent(conversationInfo.isSilent);
        // Each toggle is written at once and conversationInfo.isTop is not changed.
        stickTop.setOnCheckedChangeListener((button, checked) -> ChatManager.Instance().setConversationTop(conversationInfo.conversation, checked));
        silent.setOnCheckedChangeListener((button, checked) -> ChatManager.Instance().setConversationSilent(conversationInfo.conversation, checked));
        view.findViewById(R.id.clearMessagesOptionItemView).setOnClickListener(v ->
                ConversationInfoHelper.clearMessages(getActivity(), conversationInfo.conversation));
        view.findViewById(R.id.report).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ImReportActivity.class);
            intent.putExtra("conversation", conversationInfo.conversation);
            startActivity(intent);
        });
        TextView quitButton = view.findViewById(R.id.quitButton);
        // The owner's button dismisses the group; everyone else's leaves it.
        quitButton.setText(owner ? "解散群聊" : "删除并退出");
        quitButton.setOnClickListener(v -> quit(owner));
        return view;
    }

    /**
     * Starts a screen with the held GroupInfo under "groupInfo".
     */
    private void startWithGroup(Class<?> screen) {
        Intent intent = new Intent(getActivity(), screen);
        intent.putExtra("groupInfo", groupInfo);
        startActivity(intent);
    }

    /**
     * The owner dismisses the group, anyone else leaves it; the chat goes away with it.
     */
    private void quit(boolean owner) {
        // The same callback serves both dismissing and leaving.
        GeneralCallback callback = new GeneralCallback() {
            @Override
            public void onSuccess() {
                // After success the conversation is removed, "groupDis" is posted on EventBus, a
                // broadcast asks ConversationSafeActivity to close, and then this activity
                // finishes.
                ChatManager.Instance().removeConversation(conversationInfo.conversation, true);
                EventBus.getDefault().post(new MsgEvent("groupDis", ""));
                ConversationSafeActivity.sendFinishActivityBroadcast(getActivity());
                getActivity().finish();
            }

            @Override
            public void onFail(int errorCode) {
                // On failure only a toast shows and the screen stays open.
                ToastUtils.show(getActivity(), "操作失败");
            }
        };
        if (owner) {
            ChatManager.Instance().dismissGroup(groupInfo.target, Collections.singletonList(0), null, callback);
        } else {
            ChatManager.Instance().quitGroup(groupInfo.target, Collections.singletonList(0), null, callback);
        }
    }

    @Override
    public void onUserMemberClick(UserInfo userInfo) {
        // Opens the tapped member's detail page by uid.
        IMPersonDetailUtils.startActivity(getActivity(), userInfo.uid);
    }

    @Override
    public void onAddMemberClick() {
        Intent intent = new Intent(getActivity(), AddGroupMemberActivity.class);
        // the add screen takes the group id under "groupInfo"
        intent.putExtra("groupInfo", groupInfo.target);
        startActivity(intent);
    }

    @Override
    public void onRemoveMemberClick() {
        // The removal screen gets the whole GroupInfo, unlike the add screen, which gets only the
        // group id.
        startWithGroup(RemoveGroupMemberActivity.class);
    }
}
