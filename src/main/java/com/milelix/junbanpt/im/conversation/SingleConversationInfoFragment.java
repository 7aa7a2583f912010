/*
 * Builds the settings screen of a one-to-one chat from the ConversationInfo in its arguments.
 * onCreateView shows the other person as the only avatar in a member grid and wires the pin and
 * mute switches straight to ChatManager. The host activity's intent extras for name and image take
 * precedence over the cached profile. Each option row is a ButterKnife click handler that either
 * opens another screen with the conversation or target id, or calls ChatManager or a helper
 * directly. The ConversationMemberAdapter calls back into the fragment for the avatar and the '+'
 * cell.
 */
package com.milelix.junbanpt.im.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;

import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.adapter.ConversationMemberAdapter;
import com.milelix.junbanpt.im.conversation.file.FileRecordActivity;
import com.milelix.junbanpt.im.conversation.util.IMPersonDetailUtils;
import com.milelix.junbanpt.im.detail.ImReportActivity;
import com.milelix.junbanpt.im.widget.OptionItemView;
import com.milelix.junbanpt.utils.ToastUtils;

import java.util.Collections;

/**
 * The settings of a single chat: the person (their profile, "+" to start a group with them), adding them to the
 * address book, finding messages, the chat's files, pinning, muting, emptying, blocking and reporting.
 */
public class SingleConversationInfoFragment extends Fragment implements ConversationMemberAdapter.OnMemberClickListener {
    @BindView(R.id.memberRecyclerView)
    RecyclerView memberReclerView;
    @BindView(R.id.stickTopSwitchButton)
    SwitchButton stickTopSwitchButton;
    @BindView(R.id.silentSwitchButton)
    SwitchButton silentSwitchButton;
    @BindView(R.id.addPersonOptionItemView)
    OptionItemView addPersonOptionItemView;
    @BindView(R.id.checkPersonOptionItemView)
    OptionItemView checkPersonOptionItemView;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Set in onCreateView from the arguments and read by every click handler, which ButterKnife
     * only binds in that same method.
     */
    private ConversationInfo conversationInfo;

    /**
     * onCreateView reads the conversation back under the same "conversationInfo" key, so a
     * fragment created without these arguments fails there.
     */
    public static SingleConversationInfoFragment newInstance(ConversationInfo conversationInfo) {
        Bundle args = new Bundle();
        args.putParcelable("conversationInfo", conversationInfo);
        SingleConversationInfoFragment fragment = new SingleConversationInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_conversation_info, container, false);
        ButterKnife.bind(this, view);
        conversationInfo = getArguments().getParcelable("conversationInfo");
        ((TextView) view.findViewById(R.id.tv_name)).setText("聊天详情");
        String target = conversationInfo.conversation.target;

        // When ChatManager returns null, a UserInfo built from the target id alone is shown
        // instead.
        UserInfo userInfo = ChatManager.Instance().getUserInfo(target, false);
        // The overrides below go into this new object, not into the one ChatManager returned.
        UserInfo shown = userInfo == null ? new UserInfo(target) : new UserInfo(userInfo);
        // The host activity's "name" and "image" extras win over the profile; a missing or empty
        // extra keeps the profile's value, e.g. an empty "image" leaves the cached portrait.
        String name = getActivity().getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            shown.displayName = name;
        }
        String image = getActivity().getIntent().getStringExtra("image");
        if (!TextUtils.isEmpty(image)) {
            shown.portrait = image;
        }
        // Add on, remove off: the grid holds two cells, the person at position 0 and '+' at
        // position 1, and never the '-' cell.
        ConversationMemberAdapter adapter = new ConversationMemberAdapter(conversationInfo, true, false);
        adapter.setMembers(Collections.singletonList(shown));
        adapter.setOnMemberClickListener(this);
        memberReclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        memberReclerView.setAdapter(adapter);

        // The saved states are set before the listeners are attached, so restoring them writes
        // nothing back to ChatManager.
        stickTopSwitchButton.setCheckedNoEvent(conversationInfo.isTop);
        silentSwitchButton.setCheckedNoEvent(conversationInfo.isSilent);
        // Each flip goes to ChatManager at once with the new checked value.
        stickTopSwitchButton.setOnCheckedChangeListener((button, checked) ->
                ChatManager.Instance().setConversationTop(conversationInfo.conversation, checked));
        silentSwitchButton.setOnCheckedChangeListener((button, checked) ->
                ChatManager.Instance().setConversationSilent(conversationInfo.conversation, checked));
        return view;
    }

    /**
     * The grid only ever holds the chat's target, so the passed user is ignored and the target's
     * profile opens.
     */
    @Override
    public void onUserMemberClick(UserInfo userInfo) {
        checkPerson();
    }

    /**
     * "+": start a group chat.
     */
    @Override
    public void onAddMemberClick() {
        startActivity(new Intent(getActivity(), CreateConversationActivity.class));
    }

    /**
     * Never reached from this grid, since the adapter was built with removal off.
     */
    @Override
    public void onRemoveMemberClick() {
    }

    @OnClick(R.id.iv_back)
    void onViewClicked() {
        getActivity().finish();
    }

    /**
     * Saves the person in the address book.
     */
    @OnClick(R.id.addPersonOptionItemView)
    void addPerson() {
        // Reads uid, name and phone from the host activity's intent and passes the chat target
        // last; the new AddContactModel is not kept, so whatever it does starts from its
        // constructor.
        Intent intent = getActivity().getIntent();
        new AddContactModel(getActivity(), intent.getStringExtra("uid"), intent.getStringExtra("name"),
                intent.getStringExtra("phone"), conversationInfo.conversation.target);
    }

    @OnClick(R.id.checkPersonOptionItemView)
    void checkPerson() {
        IMPersonDetailUtils.startActivity(getActivity(), conversationInfo.conversation.target);
    }

    @OnClick(R.id.report)
    void report() {
        Intent intent = new Intent(getActivity(), ImReportActivity.class);
        // The screens opened from here receive the Conversation itself under "conversation", not
        // the ConversationInfo.
        intent.putExtra("conversation", conversationInfo.conversation);
        startActivity(intent);
    }

    @OnClick(R.id.clearMessagesOptionItemView)
    void clearMessage() {
        ConversationInfoHelper.clearMessages(getActivity(), conversationInfo.conversation);
    }

    /**
     * The app keeps no chat backgrounds.
     */
    @OnClick(R.id.setBgOptionItemView)
    void setBackgroud() {
        ToastUtils.show(getActivity(), "暂不支持设置聊天背景");
    }

    @OnClick(R.id.addBlacklistOptionItemView)
    void addBlacklist() {
        // Reads the current state and asks for the opposite one, so each tap toggles.
        String target = conversationInfo.conversation.target;
        boolean blocked = ChatManager.Instance().isBlackListed(target);
        ChatManager.Instance().setBlackList(target, !blocked, new GeneralCallback() {
            @Override
            public void onSuccess() {
                // blocked holds the state from before the call: true means the person was just
                // removed from the blacklist.
                ToastUtils.show(getActivity(), blocked ? "已移出黑名单" : "已加入黑名单");
            }

            @Override
            public void onFail(int errorCode) {
                ToastUtils.show(getActivity(), "操作失败");
            }
        });
    }

    @OnClick(R.id.searchMessageOptionItemView)
    void searchGroupMessage() {
        ConversationInfoHelper.searchMessage(getActivity(), conversationInfo.conversation);
    }

    @OnClick(R.id.fileRecordOptionItemView)
    void fileRecord() {
        Intent intent = new Intent(getActivity(), FileRecordActivity.class);
        intent.putExtra("conversation", conversationInfo.conversation);
        startActivity(intent);
    }
}
