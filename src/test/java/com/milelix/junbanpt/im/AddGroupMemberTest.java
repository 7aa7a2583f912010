/*
 * Tests of adding people to an IM group, run against the session ImSession keeps. Each test
 * registers peer accounts, starts the signed-in user, and builds phone-book contacts and a group
 * with helpers from CreateConversationTest and GroupListTest. It then drives
 * AddGroupMemberActivity or a group chat. The @After hook settles that shared session so the next
 * test starts from a settled one.
 */
package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.group.AddGroupMemberActivity;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Adding group members (AddGroupMemberActivity, from the member list): in a group anyone may add to, the owner
 * ticks a contact who is not in it yet and confirms; the contact is a member afterwards, and the group's portrait is
 * made again and uploaded. The chat keeps its "member added" notice, also once the group is dismissed.
 */
@RunWith(RobolectricTestRunner.class)
public class AddGroupMemberTest {

    @After
    public void settle() {
        // Runs after every test, also a failing one, so leftover session work does not leak into
        // the next test.
        ImSession.settle();
    }

    @Test
    public void aTickedContactIsAdded() throws Exception {
        // register returns the new account's IM user id, which contacts and groups are keyed by.
        String anna = ImSession.register("13504142101");
        String bo = ImSession.register("13504142102");
        ImSession.start("13504142100");
        // Adds a phone-book card with the given card id, IM user id, display name and phone
        // number, linking the contact to an IM account.
        CreateConversationTest.contact("c-2101", anna, "安娜", "13504142101");
        CreateConversationTest.contact("c-2102", bo, "博文", "13504142102");
        // The group holds the started user and Anna, so two members before Bo is added.
        String groupId = GroupListTest.group("羽毛球群", anna);

        // The groupInfo extra carries only the group id string, which the screen uses to look up
        // the group.
        ActivityController<AddGroupMemberActivity> controller = Robolectric.buildActivity(AddGroupMemberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddGroupMemberActivity.class).putExtra("groupInfo", groupId)).setup();
        // The screen is told its window has focus, as on a device after it comes up.
        controller.windowFocusChanged(true);
        AddGroupMemberActivity screen = controller.get();
        ListView contacts = screen.findViewById(R.id.school_friend_member);
        // The contact list fills after setup returns, so the test polls until the adapter has
        // rows.
        AppRun.waitFor(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() > 0);
        // Bo is the only contact not yet in the group, and is ticked by his display name.
        CreateConversationTest.tick(screen, "博文");
        // The title bar's right-hand text is the confirm action; the screen finishes once the add
        // has gone through.
        AppRun.tap(screen.findViewById(R.id.tv_more_title));

        AppRun.waitFor(screen::isFinishing);
        assertEquals(AddGroupMemberActivity.RESULT_ADD_SUCCESS, shadowOf(screen).getResultCode());
        List<String> members = new ArrayList<>();
        for (GroupMember member : ChatManager.Instance().getGroupMembers(groupId, false)) {
            members.add(member.memberId);
        }
        assertTrue(members.containsAll(Arrays.asList(anna, bo)));
        // Three is the owner, Anna and Bo, so nobody else was added.
        assertEquals(3, members.size());
        // Adding a member rebuilds the group portrait; this waits until the new one is uploaded.
        GroupListTest.waitForUploadedPortrait(groupId);
    }

    @Test
    public void myOwnContactIsNotOffered() throws Exception {
        String anna = ImSession.register("13504142111");
        ImSession.start("13504142110");
        CreateConversationTest.contact("c-2111", anna, "安娜", "13504142111");
        // the user's own card in the phone book
        CreateConversationTest.contact("c-2110", ChatManager.Instance().getUserId(), "我自己", "13504142110");
        String groupId = GroupListTest.group("乒乓球群", anna);

        ActivityController<AddGroupMemberActivity> controller = Robolectric.buildActivity(AddGroupMemberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddGroupMemberActivity.class).putExtra("groupInfo", groupId)).setup();
        controller.windowFocusChanged(true);
        ListView contacts = controller.get().findViewById(R.id.school_friend_member);
        AppRun.waitFor(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() > 0);
        // Two cards are in the phone book. One row means the user's own card was left out, while
        // Anna, though already a member, is still listed.
        assertEquals(1, contacts.getAdapter().getCount());
        CreateConversationTest.memberRow(controller.get(), "安娜");
    }

    @Test
    public void aDismissedGroupsChatStillShowsWhoWasAdded() throws Exception {
        String anna = ImSession.register("13504122004");
        String bo = ImSession.register("13504122005");
        MainNowActivity main = ImSession.start("13504122006");
        String groupId = GroupListTest.group("篮球群", anna);
        // Bo is added and the group dismissed straight through ChatManager, with no screen
        // involved; both leave notices in the group's chat.
        ChatManager.Instance().addGroupMembers(groupId, Collections.singletonList(bo), null, Collections.singletonList(0), null, null);
        ChatManager.Instance().dismissGroup(groupId, Collections.singletonList(0), null, null);

        // The chat is opened only after the dismissal, so it must rebuild the join notice from
        // stored messages.
        main.startActivity(new Intent(main, ConversationActivity.class)
                .putExtra("conversation", new Conversation(Conversation.ConversationType.Group, groupId, 0)));
        RecyclerView messages = ImSession.next(main, ConversationActivity.class).findViewById(R.id.msgRecyclerView);
        // Polls the rendered rows until the join notice's text appears.
        AppRun.waitFor(() -> ImSession.textOf(messages).contains("加入了群聊"));
    }
}
