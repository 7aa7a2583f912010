/*
 * Shows a group from outside and lets the user enter or join it. onCreate looks the group up in
 * the client's local cache by the "groupId" extra. It shows the group's portrait, name and member
 * count, and reads the current user's own member record to decide whether the button enters or
 * joins. A tap either opens the group conversation at once, or first adds the current user through
 * GroupViewModel and opens the chat only if that succeeds. Opening the chat also closes this
 * screen.
 */
package com.milelix.junbanpt.im.group;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.utils.ToastUtils;

import java.util.Collections;

/**
 * A group seen from outside (extra "groupId"): its portrait and name, and "进入群聊" for a member or
 * "加入群聊" for anyone else.
 */
public class GroupInfoActivity extends AppCompatActivity {
    @BindView(R.id.groupNameTextView)
    TextView groupNameTextView;
    @BindView(R.id.portraitImageView)
    ImageView groupPortraitImageView;
    @BindView(R.id.actionButton)
    Button actionButton;

    private GroupInfo groupInfo;
    /**
     * Set once in onCreate; action reads it to choose between opening the chat and joining first.
     */
    private boolean isMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        ButterKnife.bind(this);
        // With refresh false this reads cached info; an unknown id gives null, and the screen
        // closes with a message.
        groupInfo = ChatManager.Instance().getGroupInfo(getIntent().getStringExtra("groupId"), false);
        if (groupInfo == null) {
            ToastUtils.show(this, "群聊不存在");
            finish();
            return;
        }
        // A group named "Team" with 12 members shows as "Team(12人)".
        groupNameTextView.setText(groupInfo.name + "(" + groupInfo.memberCount + "人)");
        Glide.with(this).load(groupInfo.portrait).placeholder(R.mipmap.avatar_def).into(groupPortraitImageView);
        GroupMember me = ChatManager.Instance().getGroupMember(groupInfo.target, ChatManager.Instance().getUserId());
        // A record of type Removed counts as not a member, so a removed user is offered to join
        // again.
        isMember = me != null && me.type != GroupMember.GroupMemberType.Removed;
        actionButton.setText(isMember ? "进入群聊" : "加入群聊");
    }

    @OnClick(R.id.actionButton)
    void action() {
        if (isMember) {
            openChat();
            return;
        }
        GroupViewModel groupViewModel = ViewModelProviders.of(this).get(GroupViewModel.class);
        groupViewModel.addGroupMember(groupInfo, Collections.singletonList(ChatManager.Instance().getUserId()), null, Collections.singletonList(0))
                .observe(this, success -> {
                    if (success) {
                        openChat();
                    } else {
                        ToastUtils.show(this, "加入群聊失败");
                    }
                });
    }

    private void openChat() {
        Intent intent = new Intent(this, ConversationActivity.class);
        intent.putExtra("conversation", new Conversation(Conversation.ConversationType.Group, groupInfo.target, 0));
        startActivity(intent);
        // Finishing takes this screen off the back stack, so Back from the chat skips it.
        finish();
    }
}
