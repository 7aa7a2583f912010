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
import java.util.Arrays;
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
 * Job "appoint group managers" (AddGroupManagerActivity through GroupViewModel): the owner ticks a member of the
 * group and confirms; the member is a manager afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupManagerTest {

    @Test
    public void ownerAppointsAManager() throws Exception {
        BackendServer.start();
        Model.getInstance().init(RuntimeEnvironment.getApplication(), 1);
        ChatManager.Instance().connect("owner", "token");
        SpUtils.put(RuntimeEnvironment.getApplication(), "imUserId", "owner");
        List<UserInfo> users = new ArrayList<>();
        for (String uid : new String[]{"anna", "bo"}) {
            UserInfo user = new UserInfo(uid);
            user.name = uid;
            users.add(user);
            ContactBean contact = new ContactBean();
            contact.setId("c-" + uid);
            contact.setUserId(uid);
            contact.setName(uid);
            contact.setPhone(Collections.singletonList("1390000" + uid.length()));
            contact.setJunbanNum("8800" + uid.length());
            Model.getInstance().getDbManager().getContactTableListDao().saveContact(contact);
        }
        ChatManager.Instance().onUserInfoUpdate(users);
        String[] groupId = new String[1];
        ChatManager.Instance().createGroup(null, "测试群", null, GroupInfo.GroupType.Restricted, Arrays.asList("anna", "bo"),
                Collections.singletonList(0), null, new GeneralCallback2() {
                    @Override
                    public void onSuccess(String result) {
                        groupId[0] = result;
                    }

                    @Override
                    public void onFail(int errorCode) {
                    }
                });
        waitFor(() -> groupId[0] != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGroupManagerActivity.class)
                .putExtra("groupInfo", ChatManager.Instance().getGroupInfo(groupId[0], false));
        AddGroupManagerActivity activity = Robolectric.buildActivity(AddGroupManagerActivity.class, intent).setup().get();
        ListView members = activity.findViewById(R.id.school_friend_member);
        waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() == 2);
        assertNotNull(members.getAdapter());

        // rows are sorted by pinyin: "anna" first
        assertEquals("君办号：88004", ((TextView) members.getAdapter().getView(0, null, members).findViewById(R.id.tv_number)).getText().toString());
        members.getAdapter().getView(0, null, members).findViewById(R.id.contact_content).performClick();
        activity.findViewById(R.id.tv_more_title).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(GroupMember.GroupMemberType.Manager, ChatManager.Instance().getGroupMember(groupId[0], "anna").type);
        assertEquals(GroupMember.GroupMemberType.Normal, ChatManager.Instance().getGroupMember(groupId[0], "bo").type);
    }

    @Test
    public void pickingANamesakeInTheSearchAppointsOnlyThatMember() throws Exception {
        BackendServer.start();
        Model.getInstance().init(RuntimeEnvironment.getApplication(), 1);
        ChatManager.Instance().connect("owner", "token");
        SpUtils.put(RuntimeEnvironment.getApplication(), "imUserId", "owner");
        List<UserInfo> users = new ArrayList<>();
        for (String uid : new String[]{"fang1", "fang2"}) {   // two members named 王芳
            UserInfo user = new UserInfo(uid);
            user.name = "王芳";
            users.add(user);
            ContactBean contact = new ContactBean();
            contact.setId("c-" + uid);
            contact.setUserId(uid);
            contact.setName("王芳");
            contact.setPhone(Collections.singletonList("1390001" + uid.charAt(4)));
            Model.getInstance().getDbManager().getContactTableListDao().saveContact(contact);
        }
        ChatManager.Instance().onUserInfoUpdate(users);
        String[] groupId = new String[1];
        ChatManager.Instance().createGroup(null, "同名群", null, GroupInfo.GroupType.Restricted, Arrays.asList("fang1", "fang2"),
                Collections.singletonList(0), null, new GeneralCallback2() {
                    @Override
                    public void onSuccess(String result) {
                        groupId[0] = result;
                    }

                    @Override
                    public void onFail(int errorCode) {
                    }
                });
        waitFor(() -> groupId[0] != null);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGroupManagerActivity.class)
                .putExtra("groupInfo", ChatManager.Instance().getGroupInfo(groupId[0], false));
        AddGroupManagerActivity activity = Robolectric.buildActivity(AddGroupManagerActivity.class, intent).setup().get();
        ListView members = activity.findViewById(R.id.school_friend_member);
        waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() == 2);
        ((EditText) activity.findViewById(R.id.et)).setText("王芳");
        ListView found = activity.findViewById(R.id.lv);
        assertEquals(2, found.getAdapter().getCount());
        found.getAdapter().getView(0, null, found).findViewById(R.id.contact_content).performClick();
        activity.findViewById(R.id.tv_more_title).performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(1, ChatManager.Instance().getGroupMembersByType(groupId[0], GroupMember.GroupMemberType.Manager).size());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
