/*
 * Robolectric tests of the group list screen. After signing in, each test makes two groups with 安娜
 * through group, which creates the group in ChatManager and blocks until its id comes back. Each
 * test then builds GroupListActivity and waits for two rows. After that, one test filters and
 * opens a group's chat, and the other checks that the filter survives a stop and restart. The
 * other tests of this package also use group and waitForUploadedPortrait.
 */
package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback2;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.group.GroupListActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.net.BaseUtil;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Listing my groups (GroupListActivity, from the contacts tab or a new chat): the groups the user is in are
 * listed, a term narrows them by name, and a tap opens the group's chat.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupListTest {

    @After
    public void settle() {
        ImSession.settle();
    }

    @Test
    public void myGroupsAreListedSearchedAndOpened() throws Exception {
        String anna = ImSession.register("13504141701");
        ImSession.start("13504141700");
        group("周末登山队", anna);
        String family = group("家庭群", anna);

        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        RecyclerView list = groups.findViewById(R.id.rv);
        // The list fills after setup, so the test waits for an adapter holding both groups.
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        String shown = ImSession.textOf(list);
        assertEquals(true, shown.contains("周末登山队") && shown.contains("家庭群"));

        ((EditText) groups.findViewById(R.id.et)).setText("家庭");
        // Read without waiting: the term narrows the adapter as soon as the text is set.
        assertEquals(1, list.getAdapter().getItemCount());
        // Lays the list out so that getChildAt(0) is the one remaining row, 家庭群.
        ImSession.layout(list);
        AppRun.tap(list.getChildAt(0));
        ConversationActivity chat = ImSession.next(groups, ConversationActivity.class);
        // The chat gets its conversation as the extra "conversation"; a group type and family's id
        // show that the tapped row was the right one.
        Conversation conversation = chat.getIntent().getParcelableExtra("conversation");
        assertEquals(Conversation.ConversationType.Group, conversation.type);
        assertEquals(family, conversation.target);
    }

    @Test
    public void theSearchStillAppliesWhenTheScreenComesBack() throws Exception {
        String anna = ImSession.register("13504141711");
        ImSession.start("13504141710");
        group("周末登山队", anna);
        group("家庭群", anna);

        ActivityController<GroupListActivity> controller = Robolectric.buildActivity(GroupListActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv);
        AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        ((EditText) controller.get().findViewById(R.id.et)).setText("家庭");
        assertEquals(1, list.getAdapter().getItemCount());

        // the user leaves the screen and comes back: the list loads again, the term still in the box
        RecyclerView.Adapter<?> before = list.getAdapter();
        // Takes the screen through leaving and coming back, as pressing home and returning would.
        controller.pause().stop().restart().start().resume();
        // A new adapter object is the sign that the list loaded again.
        AppRun.waitFor(() -> list.getAdapter() != before);
        assertEquals("家庭", ((EditText) controller.get().findViewById(R.id.et)).getText().toString());
        // After the reload the filter must still hold: one row, 家庭群, and no 周末登山队.
        assertEquals(1, list.getAdapter().getItemCount());
        String shown = ImSession.textOf(list);
        assertEquals(true, shown.contains("家庭群") && !shown.contains("周末登山队"));
    }

    /** Waits until the group's portrait is one uploaded to the backend (GenerateGroupPortrait). */
    static void waitForUploadedPortrait(String groupId) throws InterruptedException {
        // String.valueOf turns a null portrait into "null", so a group without one keeps the wait
        // going instead of throwing.
        AppRun.waitFor(() -> String.valueOf(ChatManager.Instance().getGroupInfo(groupId, false).portrait).startsWith(BaseUtil.BASE_URL));
    }

    /** A group the signed-in user makes with the member; returns its id. */
    static String group(String name, String member) throws InterruptedException {
        // A one-element array lets the anonymous callback hand back the id, because it can only
        // capture final locals.
        String[] id = new String[1];
        ChatManager.Instance().createGroup(null, name, null, GroupInfo.GroupType.Restricted, Collections.singletonList(member),
                Collections.singletonList(0), null, new GeneralCallback2() {
                    @Override
                    public void onSuccess(String result) {
                        id[0] = result;
                    }

                    @Override
                    public void onFail(int errorCode) {
                    }
                });
        // Blocks until onSuccess has stored an id.
        AppRun.waitFor(() -> id[0] != null);
        return id[0];
    }
}
