/*
 * Drives a group chat's mention flow from typing to the sent message. A member account is
 * registered and given a nickname while signed in as that member, then the owner starts and makes
 * a group with that member. Typing "@" in the chat makes it ask for the picker by
 * startActivityForResult; the test builds the picker from that very intent, checks its member list
 * and search, taps "everyone", and hands the picker's result back to the chat by hand. The text
 * sent afterwards is read back from the IM client's stored messages.
 */
package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.group.AtAllGroupActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Mentioning members or everyone (AtAllGroupActivity): typing "@" in a group chat opens the picker; the owner
 * picks everyone, the chat's text gets "@所有人" and the message sent mentions everyone.
 */
@RunWith(RobolectricTestRunner.class)
public class MentionTest {

    @After
    public void settle() {
        ImSession.settle();
    }

    @Test
    public void theOwnerMentionsEveryone() throws Exception {
        String anna = ImSession.register("13504142301");
        // Register has signed this account out again, so it signs in once more to set its own
        // nickname through the backend before the owner's session takes over.
        AppRun.signIn("13504142301");   // 安娜 names herself; she is not among my contacts
        AppRun.call((RetrofitManager.AbstractResultHandler<ExampleResult> h) -> RetrofitManager.sendPostRequestJson(
                Constant.UPDATEUSERNICKNAME, Collections.singletonMap("nickName", "安娜"), ExampleResult.class, h));
        MainNowActivity main = ImSession.start("13504142300");
        String groupId = GroupListTest.group("跑步群", anna);
        Conversation group = new Conversation(Conversation.ConversationType.Group, groupId, 0);
        main.startActivity(new Intent(main, ConversationActivity.class).putExtra("conversation", group));
        ConversationActivity chat = ImSession.next(main, ConversationActivity.class);

        EditText input = chat.findViewById(R.id.editText);
        // Appending goes through the EditText's text watchers, which is what makes the chat ask
        // for the picker.
        input.getText().append("@");
        // Peeking leaves the request in place; its intent is needed again at receiveResult.
        Intent asked = shadowOf(chat).peekNextStartedActivityForResult().intent;
        assertEquals(AtAllGroupActivity.class.getName(), asked.getComponent().getClassName());
        AtAllGroupActivity picker = Robolectric.buildActivity(AtAllGroupActivity.class, asked).setup().get();
        // 安娜's row comes from her account: listed once, and the picker's search finds her
        ListView members = picker.findViewById(R.id.school_friend_member);
        // The member list fills asynchronously, so the wait covers both the row count and the name
        // being shown.
        AppRun.waitFor(() -> members.getCount() == 1 && ImSession.withText(members, "安娜") != null);
        EditText search = picker.findViewById(R.id.et);
        // One character of the name is enough for the search list to hold the single match.
        search.setText("安");
        assertEquals(1, ((ListView) picker.findViewById(R.id.lv)).getCount());
        search.setText("");
        View everyone = picker.findViewById(R.id.atAllLinearLayout);
        AppRun.waitFor(() -> everyone.getVisibility() == View.VISIBLE);   // the owner may mention everyone
        AppRun.tap(everyone);
        // Robolectric does not carry a result between separately built activities, so the picker's
        // result code and intent are delivered to the chat as the system would.
        shadowOf(chat).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("@所有人 ", input.getText().toString());

        input.getText().append("七点集合");
        AppRun.tap(chat.findViewById(R.id.sendButton));
        // The emptiness check comes first because last() would fail on an empty list; the type
        // check waits out any non-text message ending the list.
        AppRun.waitFor(() -> !ChatManager.Instance().getMessages(group, 0, true, 10, null).isEmpty()
                && last(group).content instanceof TextMessageContent);
        TextMessageContent sent = (TextMessageContent) last(group).content;
        assertEquals("@所有人 七点集合", sent.getContent());
        assertEquals(2, sent.mentionedType);
    }

    /**
     * Returns the final element of the list getMessages gives for the conversation, fetching at
     * most ten.
     */
    private static Message last(Conversation conversation) {
        List<Message> messages = ChatManager.Instance().getMessages(conversation, 0, true, 10, null);
        return messages.get(messages.size() - 1);
    }
}
