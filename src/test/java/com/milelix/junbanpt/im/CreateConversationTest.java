/*
 * Builds CreateConversationActivity directly, after signing in and saving contacts to the app's
 * contact table, then ticks rows of its member list and confirms with tv_more_title. The resulting
 * start is read through AppRun.started. With one contact ticked it carries a Single conversation
 * with the contact's name; with two it carries a Group conversation, whose members and name are
 * read back from ChatManager. contact, tick and memberRow are package-visible so other tests can
 * reuse them. Contacts are saved before the screen is built so that it can list them.
 */
package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.conversation.CreateConversationActivity;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.testsupport.AppRun;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starting a chat or creating a group (CreateConversationActivity, from the contacts tab): one contact ticked
 * opens the chat with them; two make a group with both (its portrait of their avatars uploaded) and open its chat.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateConversationTest {

    @After
    public void settle() {
        ImSession.settle();
    }

    @Test
    public void oneContactOpensTheirChat() throws Exception {
        String anna = ImSession.register("13504141401");
        ImSession.start("13504141400");
        // The contact's userId is the peer's IM id, and it becomes the target of the conversation
        // asserted below.
        contact("c-1401", anna, "安娜", "13504141401");

        CreateConversationActivity screen = open();
        tick(screen, "安娜");
        // Confirms the ticked selection.
        screen.findViewById(R.id.tv_more_title).performClick();

        Intent chat = AppRun.started(ConversationActivity.class);
        assertEquals(new Conversation(Conversation.ConversationType.Single, anna), chat.getParcelableExtra("conversation"));
        assertEquals("安娜", chat.getStringExtra("name"));
        // The screen finishes itself after starting the chat.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void twoContactsMakeAGroup() throws Exception {
        String anna = ImSession.register("13504141403");
        String bo = ImSession.register("13504141404");
        ImSession.start("13504141402");
        contact("c-1403", anna, "安娜", "13504141403");
        contact("c-1404", bo, "博文", "13504141404");

        CreateConversationActivity screen = open();
        tick(screen, "安娜");
        tick(screen, "博文");
        screen.findViewById(R.id.tv_more_title).performClick();

        Intent chat = AppRun.started(ConversationActivity.class);
        Conversation group = chat.getParcelableExtra("conversation");
        assertEquals(Conversation.ConversationType.Group, group.type);
        List<String> members = new ArrayList<>();
        for (GroupMember member : ChatManager.Instance().getGroupMembers(group.target, false)) {
            members.add(member.memberId);
        }
        // containsAll requires both ticked contacts and the signed-in user to be members; extra
        // members would not fail it.
        assertTrue(members.containsAll(java.util.Arrays.asList(anna, bo, ChatManager.Instance().getUserId())));
        // The group's name is the two ticked names joined by "、".
        assertEquals("安娜、博文", ChatManager.Instance().getGroupInfo(group.target, false).name);
        // Waits for the group's portrait upload using the helper from GroupListTest.
        GroupListTest.waitForUploadedPortrait(group.target);
    }

    /** A contact of the phone book who uses the app (as the contact sync keeps them). */
    static void contact(String id, String imUserId, String name, String phone) {
        ContactBean contact = new ContactBean();
        contact.setId(id);
        contact.setUserId(imUserId);
        contact.setName(name);
        contact.setNickName(name);
        contact.setAppNameCode("junban");
        contact.setPhone(Collections.singletonList(phone));
        // Saved through the app's own contact DAO, the table the create screen's list is expected
        // to read.
        Model.getInstance().getDbManager().getContactTableListDao().saveContact(contact);
    }

    private static CreateConversationActivity open() {
        ActivityController<CreateConversationActivity> controller = Robolectric.buildActivity(CreateConversationActivity.class).setup();
        // Gives the window focus after setup, as a shown activity would have.
        controller.windowFocusChanged(true);
        return controller.get();
    }

    /** Ticks the contact's row in the list. */
    static void tick(android.app.Activity screen, String name) {
        memberRow(screen, name).findViewById(R.id.contact_content).performClick();
    }

    /** The row of the screen's member list that shows the text. */
    static View memberRow(android.app.Activity screen, String text) {
        // Each row is inflated fresh through getView, so rows that are not on screen are searched
        // too. The returned row is one of these fresh views.
        ListView list = screen.findViewById(R.id.school_friend_member);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (ImSession.withText(row, text) != null) {
                return row;
            }
        }
        // Fails with the missing text in the message instead of returning null.
        throw new AssertionError(text + " is not listed");
    }
}
