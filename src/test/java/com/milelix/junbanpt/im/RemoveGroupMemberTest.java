/*
 * Covers the owner's delete screen for group members in three cases: removing one ticked member,
 * ticking all others, and ticking one of two members with the same name from the search list. Each
 * case registers the other accounts first, then groupWithAnnaAndBo registers one more, starts the
 * owner's session and creates the group through the IM client, so the owner is the connected user.
 * open builds the screen with the group's info and waits until the expected rows are there; after
 * the tap on delete the test waits for the screen to finish and reads the remaining members back
 * from the IM client.
 */
package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback2;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.group.RemoveGroupMemberActivity;
import com.milelix.junbanpt.module.netphone.db.Model;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Removing members or dismissing a group (RemoveGroupMemberActivity, from the member list): the owner ticks
 * members and deletes them (the group's portrait is made again and uploaded); ticking everyone else dismisses the
 * group.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveGroupMemberTest {

    /**
     * Signs out and drains the looper so the next test's screens and taps start clean.
     */
    @After
    public void settle() {
        ImSession.settle();
    }

    @Test
    public void aTickedMemberIsRemoved() throws Exception {
        String bo = ImSession.register("13504142002");
        // Registered before the group is made because register signs out; the owner's session must
        // come last.
        String cai = ImSession.register("13504142006");   // a member who is not among my contacts
        String groupId = groupWithAnnaAndBo("13504142001", bo, "13504142000", cai);
        // Three rows: the two contacts and the member who is not a contact; the owner has no row.
        RemoveGroupMemberActivity screen = open(groupId, 3);
        // listed once, with the account's 君办号, also after the app has stored the member's details
        AppRun.waitFor(() -> Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(cai) != null);
        ListView list = screen.findViewById(R.id.school_friend_member);
        assertEquals(3, list.getAdapter().getCount());
        String number = ((TextView) CreateConversationTest.memberRow(screen, "13504142006").findViewById(R.id.tv_number)).getText().toString();
        // The regex is the assertion's message too, so a failure shows the actual number text.
        assertTrue(number, number.matches("君办号：\\d+"));
        CreateConversationTest.tick(screen, "安娜");
        AppRun.tap(screen.findViewById(R.id.tv_more_title));

        AppRun.waitFor(screen::isFinishing);
        assertEquals(RemoveGroupMemberActivity.RESULT_REMOVE_SUCCESS, org.robolectric.Shadows.shadowOf(screen).getResultCode());
        // With the first contact removed, the remaining members are the owner, the second contact
        // and the non-contact, in the order getGroupMembers returns them.
        assertEquals(Arrays.asList(ChatManager.Instance().getUserId(), bo, cai), members(groupId));
        GroupListTest.waitForUploadedPortrait(groupId);
    }

    @Test
    public void tickingEveryoneElseDismissesTheGroup() throws Exception {
        // The second contact is registered inline; the group then holds only the owner and the two
        // contacts.
        String groupId = groupWithAnnaAndBo("13504142004", ImSession.register("13504142005"), "13504142003");
        RemoveGroupMemberActivity screen = open(groupId, 2);
        CreateConversationTest.tick(screen, "安娜");
        CreateConversationTest.tick(screen, "博文");
        AppRun.tap(screen.findViewById(R.id.tv_more_title));

        AppRun.waitFor(screen::isFinishing);
        // The screen's result code when the group was dismissed rather than trimmed.
        assertEquals(203, org.robolectric.Shadows.shadowOf(screen).getResultCode());
        assertEquals("解散该群聊", ShadowToast.getTextOfLatestToast());
        // A dismissed group has no members left to read.
        assertEquals(Collections.emptyList(), members(groupId));
    }

    @Test
    public void tickingANamesakeInTheSearchRemovesOnlyThatMember() throws Exception {
        String bo = ImSession.register("13504142008");
        String otherAnna = ImSession.register("13504142009");
        String groupId = groupWithAnnaAndBo("13504142007", bo, "13504142010", otherAnna);
        // A second contact with the same display name, so the name search finds two rows.
        CreateConversationTest.contact("c-13504142009", otherAnna, "安娜", "13504142009");   // two contacts named 安娜
        RemoveGroupMemberActivity screen = open(groupId, 3);
        ((EditText) screen.findViewById(R.id.et)).setText("安娜");
        ListView found = screen.findViewById(R.id.lv);
        // Both namesakes are in the group, so the search list shows two rows.
        assertEquals(2, found.getAdapter().getCount());
        // The adapter's row view is fetched directly and its content area tapped, ticking only the
        // first of the two.
        AppRun.tap(found.getAdapter().getView(0, null, found).findViewById(R.id.contact_content));
        AppRun.tap(screen.findViewById(R.id.tv_more_title));

        AppRun.waitFor(screen::isFinishing);
        List<String> left = members(groupId);
        // Four members before, one removed; the list is printed if the size is wrong.
        assertEquals(left.toString(), 3, left.size());   // me, 博文 and the 安娜 not ticked
        assertTrue(left.contains(bo));
    }

    /** The user's group with two contacts, 安娜 (phone given) and 博文 (IM id given), and others; returns its id. */
    private static String groupWithAnnaAndBo(String annaPhone, String bo, String myPhone, String... others) throws Exception {
        String anna = ImSession.register(annaPhone);
        ImSession.start(myPhone);
        CreateConversationTest.contact("c-" + annaPhone, anna, "安娜", annaPhone);
        CreateConversationTest.contact("c-" + bo, bo, "博文", "13504142099");
        List<String> members = new ArrayList<>(Arrays.asList(anna, bo));
        members.addAll(Arrays.asList(others));
        // A one-slot array lets the anonymous callback hand back the new group's id; onFail leaves
        // it null, so the wait below would not be met.
        String[] id = new String[1];
        ChatManager.Instance().createGroup(null, "读书会", null, GroupInfo.GroupType.Restricted, members,
                Collections.singletonList(0), null, new GeneralCallback2() {
                    @Override
                    public void onSuccess(String result) {
                        id[0] = result;
                    }

                    @Override
                    public void onFail(int errorCode) {
                    }
                });
        AppRun.waitFor(() -> id[0] != null);
        return id[0];
    }

    /** The member screen's delete list, once every other member has a row. */
    private static RemoveGroupMemberActivity open(String groupId, int rows) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoveGroupMemberActivity.class)
                .putExtra("groupInfo", ChatManager.Instance().getGroupInfo(groupId, false));
        RemoveGroupMemberActivity screen = Robolectric.buildActivity(RemoveGroupMemberActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.school_friend_member);
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return screen;
    }

    /** The IM ids of the group's members. */
    private static List<String> members(String groupId) {
        List<String> ids = new ArrayList<>();
        for (GroupMember member : ChatManager.Instance().getGroupMembers(groupId, false)) {
            ids.add(member.memberId);
        }
        return ids;
    }
}
