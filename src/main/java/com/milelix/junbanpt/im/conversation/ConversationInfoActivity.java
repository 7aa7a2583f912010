package com.milelix.junbanpt.im.conversation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;

import com.milelix.junbanpt.R;

/**
 * The settings of a chat ("conversationInfo"): the single-chat or the group-chat page. The other extras
 * ("phone", "name", "image", "uid", "relationType") describe the person of a single chat.
 */
public class ConversationInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_info);
        ConversationInfo conversationInfo = getIntent().getParcelableExtra("conversationInfo");
        if (conversationInfo == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            Fragment fragment = conversationInfo.conversation.type == Conversation.ConversationType.Group
                    ? GroupConversationInfoFragment.newInstance(conversationInfo)
                    : SingleConversationInfoFragment.newInstance(conversationInfo);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.containerFrameLayout, fragment)
                    .commit();
        }
    }
}
