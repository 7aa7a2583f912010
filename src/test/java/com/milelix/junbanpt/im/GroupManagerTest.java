/*
 * Robolectric tests of the screen for appointing group managers. ownersGroup starts BackendServer,
 * initialises the contact database, connects as "owner" and saves each member as a contact with a
 * named UserInfo. It then creates the group and waits for its id. open builds
 * AddGroupManagerActivity with that GroupInfo and waits until the member list has the expected
 * number of rows. Each test ticks one row, from the full list or from the search results, confirms
 * with tv_more_title, waits for the screen to finish and reads the member types back from
 * ChatManager. Waits use this class's own waitFor, which keeps running the main looper.
 */
package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback2;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.group.manage.AddGroupManagerActivity;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.SpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/**
 * Appointing group managers (AddGroupManagerActivity through GroupViewModel): the owner ticks a member of the
 * group and confirms; the member is a manager afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupManagerTest {

    @Test
    public void ownerAppointsAManager() throws Exception {
        // anna has 君办号 88004 and bo has 88002, so the number on a row shows which member it is.
        String groupId = ownersGroup("测试群", contact("anna", "anna", "13900004", "88004"), contact("bo", "bo", "13900002", "88002"));

        // Two rows are expected, one for each member passed to ownersGroup.
        AddGroupManagerActivity activity = open(groupId, 2);
        ListView members = activity.findViewById(R.id.school_friend_member);
        assertNotNull(members.getAdapter());

        // rows are sorted by pinyin: "anna" first
        assertEquals("君办号：88004", ((TextView) members.getAdapter().getView(0, null, members).findViewById(R.id.tv_number)).getText().toString());
        // getView with a null convertView builds a new row for position 0, and clicking its
        // contact_content ticks anna without the row being on screen.
        members.getAdapter().getView(0, null, members).findViewById(R.id.contact_content).performClick();
        // tv_more_title confirms the choice, and the screen finishes once the appointment is done.
        activity.findViewById(R.id.tv_more_title).performClick();
        waitFor(activity::isFinishing);

        // waitFor gives up without failing, so this assertion is what fails if the screen never
        // closes.
        assertTrue(activity.isFinishing());
        assertEquals(GroupMember.GroupMemberType.Manager, ChatManager.Instance().getGroupMember(groupId, "anna").type);
        // bo was not ticked and must stay a normal member.
        assertEquals(GroupMember.GroupMemberType.Normal, ChatManager.Instance().getGroupMember(groupId, "bo").type);
    }

    @Test
    public void pickingANamesakeInTheSearchAppointsOnlyThatMember() throws Exception {
        // two members named 王芳
        String groupId = ownersGroup("同名群", contact("fang1", "王芳", "13900011", null), contact("fang2", "王芳", "13900012", null));

        // Both namesakes must have their rows before the search is typed.
        AddGroupManagerActivity activity = open(groupId, 2);
        ((EditText) activity.findViewById(R.id.et)).setText("王芳");
        ListView found = activity.findViewById(R.id.lv);
        // The search finds both 王芳 rows, so picking one of them is a real choice.
        assertEquals(2, found.getAdapter().getCount());
        found.getAdapter().getView(0, null, found).findViewById(R.id.contact_content).performClick();
        activity.findViewById(R.id.tv_more_title).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // Exactly one manager: picking one namesake must not appoint the other.
        assertEquals(1, ChatManager.Instance().getGroupMembersByType(groupId, GroupMember.GroupMemberType.Manager).size());
    }

    /** A contact of the owner's, with an IM id (uid), a phone and, where junbanNum is not null, a 君办号. */
    private static ContactBean contact(String uid, String name, String phone, String junbanNum) {
        ContactBean contact = new ContactBean();
        // The contact's id is "c-" plus its IM id, so "anna" becomes "c-anna".
        contact.setId("c-" + uid);
        contact.setUserId(uid);
        contact.setName(name);
        contact.setPhone(Collections.singletonList(phone));
        // With a null junbanNum the field is left unset, as for the two 王芳.
        if (junbanNum != null) {
            contact.setJunbanNum(junbanNum);
        }
        return contact;
    }

    /** The owner, signed in, makes a group of the members, who are in the owner's contacts; returns its id. */
    private static String ownersGroup(String name, ContactBean... members) throws InterruptedException {
        // The backend, the contact database and the connection are set up before any contact is
        // saved or the group is made.
        BackendServer.start();
        Model.getInstance().init(RuntimeEnvironment.getApplication(), 1);
        ChatManager.Instance().connect("owner", "token");
        // Stores "owner" as imUserId for the app code that reads the signed-in IM id from
        // preferences.
        SpUtils.put(RuntimeEnvironment.getApplication(), "imUserId", "owner");
        List<UserInfo> users = new ArrayList<>();
        List<String> memberIds = new ArrayList<>();
        for (ContactBean contact : members) {
            UserInfo user = new UserInfo(contact.getUserId());
            user.name = contact.getName();
            users.add(user);
            memberIds.add(contact.getUserId());
            // Each member is also saved as the owner's contact, with the same userId used for the
            // group.
            Model.getInstance().getDbManager().getContactTableListDao().saveContact(contact);
        }
        // Gives ChatManager the members' names, which the rows and the search match against.
        ChatManager.Instance().onUserInfoUpdate(users);
        String[] groupId = new String[1];
        ChatManager.Instance().createGroup(null, name, null, GroupInfo.GroupType.Restricted, memberIds,
                Collections.singletonList(0), null, new GeneralCallback2() {
                    @Override
                    public void onSuccess(String result) {
                        groupId[0] = result;
                    }

                    @Override
                    public void onFail(int errorCode) {
                    }
                });
        // Blocks until onSuccess has filled in the group's id.
        waitFor(() -> groupId[0] != null);
        return groupId[0];
    }

    /** The group's "appoint managers" screen, once the members have their rows. */
    private static AddGroupManagerActivity open(String groupId, int rows) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGroupManagerActivity.class)
                .putExtra("groupInfo", ChatManager.Instance().getGroupInfo(groupId, false));
        AddGroupManagerActivity activity = Robolectric.buildActivity(AddGroupManagerActivity.class, intent).setup().get();
        ListView members = activity.findViewById(R.id.school_friend_member);
        // Waits for the adapter and for the given number of rows, because the members load after
        // setup.
        waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() == rows);
        return activity;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition before each sleep, so a condition that already holds returns at
        // once; otherwise it stops after 250 rounds of 20 ms, about 5 s, without failing.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Runs the tasks posted to the main looper, so work queued by the screens can move on
            // between checks.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
