/*
 * A Robolectric test of a group announcement going from writing to reading. The signed-in owner
 * makes a group with one member through GroupListTest.group and opens the announcement screen with
 * that GroupInfo. From there the owner taps through to SetGroupAnnouncementActivity and saves a
 * text. The test then checks the toast, the newest message in the group chat and what a newly
 * opened announcement screen shows.
 */
package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.wildfirechat.message.GongGaoMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.group.GroupAnnouncementLookActivity;
import com.milelix.junbanpt.im.group.SetGroupAnnouncementActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Reading the group announcement (GroupAnnouncementLookActivity, from the group's info): the owner writes one,
 * it is posted in the group's chat, and the announcement screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupAnnouncementTest {

    /**
     * Runs after every test, pass or fail, handing cleanup to ImSession.
     */
    @After
    public void settle() {
        ImSession.settle();
    }

    @Test
    public void anAnnouncementIsPublishedAndRead() throws Exception {
        String anna = ImSession.register("13504141901");
        ImSession.start("13504141900");
        String groupId = GroupListTest.group("三号楼业主", anna);
        // The GroupInfo read here is passed as the extra to both announcement screens the test
        // opens.
        GroupInfo group = ChatManager.Instance().getGroupInfo(groupId, false);

        GroupAnnouncementLookActivity look = open(group);
        // tv_location on the reading screen leads to the editor, which next picks up.
        AppRun.tap(look.findViewById(R.id.tv_location));
        SetGroupAnnouncementActivity edit = ImSession.next(look, SetGroupAnnouncementActivity.class);
        ((EditText) edit.findViewById(R.id.et_content)).setText("周六上午停水，请提前储水");
        AppRun.tap(edit.findViewById(R.id.tv_save));
        // Waits for the editor to close before reading the toast, so the toast checked is the one
        // the save produced.
        AppRun.waitFor(edit::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        List<Message> posted = ChatManager.Instance().getMessages(new Conversation(Conversation.ConversationType.Group, groupId, 0), 0, true, 10, null);
        assertTrue(posted.get(posted.size() - 1).content instanceof GongGaoMessageContent);
        // A new screen is opened because look was set up before the announcement existed.
        TextView content = open(group).findViewById(R.id.tvContent);
        // Polls for the text rather than reading it once right after setup.
        AppRun.waitFor(() -> "周六上午停水，请提前储水".equals(content.getText().toString()));
    }

    /** The announcement screen as the group's info opens it. */
    private static GroupAnnouncementLookActivity open(GroupInfo group) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupAnnouncementLookActivity.class).putExtra("groupInfo", group);
        // setup takes the activity through create, start and resume, as opening it from the
        // group's info would.
        return Robolectric.buildActivity(GroupAnnouncementLookActivity.class, intent).setup().get();
    }
}
