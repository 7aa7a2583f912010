/*
 * Walks the contact-card flow from the chat's extension panel. Two contacts are saved, and
 * GetContactListActivity is launched for a result. The test picks one row and passes the picker's
 * result back to the chat by hand through receiveResult. It then waits until the conversation
 * history holds a message and checks that the last one is a UserCardMessageContent for the picked
 * user.
 */
package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.UserCardMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.im.conversationlist.GetContactListActivity;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sending a contact card (the chat's "+" panel, "名片"): the user picks a contact from the list and the chat
 * sends that contact's card.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCardTest {

    @After
    public void settle() {
        ImSession.settle();
    }

    @Test
    public void aPickedContactIsSentAsACard() throws Exception {
        String anna = ImSession.register("13504142401");
        String bo = ImSession.register("13504142402");
        MainNowActivity main = ImSession.start("13504142400");
        // Both contacts are saved so the list holds at least two rows and the pick is a real
        // choice. The peer is one of the two.
        CreateConversationTest.contact("c-2401", anna, "安娜", "13504142401");
        CreateConversationTest.contact("c-2402", bo, "博文", "13504142402");
        StartConversationUtils.openActivity("0", anna, main);
        ConversationActivity chat = ImSession.next(main, ConversationActivity.class);

        AppRun.tap(chat.findViewById(R.id.extImageView));
        AppRun.tap((View) ImSession.withText(chat.findViewById(R.id.conversationExtViewPager), "名片").getParent());
        // The contact list is started for a result, so the test builds it from the recorded
        // intent.
        Intent asked = shadowOf(chat).getNextStartedActivityForResult().intent;
        GetContactListActivity contacts = Robolectric.buildActivity(GetContactListActivity.class, asked).setup().get();
        ListView list = contacts.findViewById(R.id.school_friend_member);
        // The list fills after the contacts load, so the test waits for at least the two saved
        // rows.
        AppRun.waitFor(() -> list.getAdapter().getCount() >= 2);
        View bosRow = null;
        // Rows are made through the adapter's getView, so the search does not depend on which rows
        // the ListView has laid out. If several rows match, the last match is kept.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (ImSession.withText(row, "博文") != null) {
                bosRow = row;
            }
        }
        // If no row showed the name, bosRow is still null and this call throws, which fails the
        // test.
        AppRun.tap(bosRow.findViewById(R.id.contact_content));
        // Picking a row must finish the picker with its result.
        assertEquals(true, contacts.isFinishing());
        // Robolectric does not deliver the result on its own, so the picker's result code and
        // intent are passed to the chat here, as if the picker had returned.
        shadowOf(chat).receiveResult(asked, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());

        Conversation withAnna = new Conversation(Conversation.ConversationType.Single, anna);
        // Sending the card is asynchronous, so the history is polled until it is no longer empty.
        AppRun.waitFor(() -> !ChatManager.Instance().getMessages(withAnna, 0, true, 10, null).isEmpty());
        List<Message> sent = ChatManager.Instance().getMessages(withAnna, 0, true, 10, null);
        // The card is taken from the last position of the fetched list and cast to
        // UserCardMessageContent. The cast fails the test if that message is any other kind.
        UserCardMessageContent card = (UserCardMessageContent) sent.get(sent.size() - 1).content;
        assertEquals("博文", card.getName());
        assertEquals(bo, card.getUserId());
    }
}
