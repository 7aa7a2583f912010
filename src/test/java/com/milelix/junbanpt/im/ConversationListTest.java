/*
 * Exercises the Messages tab's conversation list and the bulk-delete screen against the IM
 * client's local store. The first two tests switch the main screen to the Messages tab and wait
 * for the fragment tagged "third" and its child tagged "conversations" before reading the list.
 * The first test follows a stored incoming message from its row into the chat. The second drops
 * and restores the connection and watches the list's status text. The last two seed conversations
 * with insertMessage and build SelectAllConversationListActivity directly. They read its rows
 * through the ListView adapter and tick each row's check view.
 */
package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.conversationlist.ConversationListFragment;
import com.milelix.junbanpt.im.conversationlist.SelectAllConversationListActivity;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Seeing my conversations: a message that came in shows on the Messages tab's chats with its text and
 * unread count; tapping the row opens the chat and reads it; while the IM client is down the list says so.
 * Deleting several conversations (SelectAllConversationListActivity, which nothing in the app starts):
 * the checked ones go.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    @After
    public void settle() {
        ImSession.settle();
    }

    @Test
    public void incomingMessageIsListedUnreadAndOpens() throws Exception {
        String peer = ImSession.register("13504141101");
        MainNowActivity main = ImSession.start("13504141100");
        // The peer's own id is the conversation target, the same value the chat's "conversation"
        // extra is compared with below.
        Conversation conversation = new Conversation(Conversation.ConversationType.Single, peer);
        // the other side's message (no IM server here: stored as received)
        ChatManager.Instance().insertMessage(conversation, peer, new TextMessageContent("晚上一起吃饭吗"), null, true, 0);

        ((RadioButton) main.findViewById(R.id.message_rb)).setChecked(true);
        // Both lookups are repeated inside the condition because either fragment can still be
        // missing right after the tab is selected.
        AppRun.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("third") != null
                && main.getSupportFragmentManager().findFragmentByTag("third").getChildFragmentManager().findFragmentByTag("conversations") != null);
        ConversationListFragment list = (ConversationListFragment) main.getSupportFragmentManager().findFragmentByTag("third")
                .getChildFragmentManager().findFragmentByTag("conversations");
        RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        // Once the text shows, child 0 is taken as that conversation's row, and its unread badge
        // must read "1" for the one inserted message.
        ImSession.idleUntil(() -> ImSession.textOf(rows).contains("晚上一起吃饭吗"));
        View row = rows.getChildAt(0);
        assertEquals("1", ((TextView) row.findViewById(R.id.unreadCountTextView)).getText().toString());

        row.performClick();
        ConversationActivity chat = ImSession.next(main, ConversationActivity.class);
        // The opened chat carries the same conversation as a Parcelable extra, which is compared
        // here with equals.
        assertEquals(conversation, chat.getIntent().getParcelableExtra("conversation"));
        assertTrue(ImSession.textOf(chat.findViewById(R.id.msgRecyclerView)).contains("晚上一起吃饭吗"));
        // Opening the chat leaves the conversation with no unread messages.
        assertEquals(0, ChatManager.Instance().getUnreadCount(conversation).unread);
    }

    @Test
    public void connectionStateShowsWhileTheImClientIsDown() throws Exception {
        MainNowActivity main = ImSession.start("13504141103");
        ((RadioButton) main.findViewById(R.id.message_rb)).setChecked(true);
        AppRun.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("third") != null
                && main.getSupportFragmentManager().findFragmentByTag("third").getChildFragmentManager().findFragmentByTag("conversations") != null);
        View chats = main.getSupportFragmentManager().findFragmentByTag("third").getChildFragmentManager().findFragmentByTag("conversations").getView();

        // After disconnecting, the list must show "连接失败". The reconnect uses the id and token that
        // the app keeps in SpUtils under "imUserId" and "imToken".
        ChatManager.Instance().disconnect(true, false);
        ImSession.idleUntil(() -> ImSession.textOf(chats).contains("连接失败"));
        // connected again as the main screen connects
        ChatManager.Instance().connect((String) SpUtils.get(main, "imUserId", ""), (String) SpUtils.get(main, "imToken", ""));
        // Waits until no text containing "连接" is left, which covers the failure message and any
        // other connection text that contains it.
        ImSession.idleUntil(() -> !ImSession.textOf(chats).contains("连接"));
    }

    @Test
    public void checkedConversationsAreDeleted() throws Exception {
        ImSession.start("13504141102");
        List<Conversation.ConversationType> types = Arrays.asList(Conversation.ConversationType.Single, Conversation.ConversationType.Group);
        // The count is taken before inserting because the signed-in account may already have
        // conversations, so the later assertions are relative to it.
        int before = ChatManager.Instance().getConversationList(types, Collections.singletonList(0)).size();
        for (String other : new String[]{"im-del-1", "im-del-2", "im-keep"}) {
            ChatManager.Instance().insertMessage(new Conversation(Conversation.ConversationType.Single, other), other,
                    new TextMessageContent("来自" + other), null, false, 0);
        }

        SelectAllConversationListActivity screen = Robolectric.buildActivity(SelectAllConversationListActivity.class).setup().get();
        ListView rows = screen.findViewById(R.id.school_friend_member);
        // One new row per inserted peer.
        assertEquals(before + 3, rows.getAdapter().getCount());
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each row is built fresh through the adapter's getView instead of being read from the
            // ListView, so every position is reached even if it has not been laid out.
            View row = rows.getAdapter().getView(i, null, rows);
            String text = ImSession.textOf(row);
            // Matches the rows of im-del-1 and im-del-2 but not that of im-keep.
            if (text.contains("来自im-del-")) {
                row.findViewById(R.id.check).performClick();
            }
        }
        // right_btn deletes the checked conversations, so two rows go and before + 1 are left.
        screen.findViewById(R.id.right_btn).performClick();

        assertEquals(before + 1, rows.getAdapter().getCount());
        List<String> left = new ArrayList<>();
        // The store is checked as well, so a row hidden only in the adapter would not pass.
        for (ConversationInfo info : ChatManager.Instance().getConversationList(types, Collections.singletonList(0))) {
            left.add(info.conversation.target);
        }
        assertTrue(left.contains("im-keep"));
        assertFalse(left.contains("im-del-1") || left.contains("im-del-2"));
    }

    @Test
    public void selectAllIsOfferedAgainAfterADelete() throws Exception {
        ImSession.start("13504141104");
        for (String other : new String[]{"im-all-1", "im-all-2", "im-stay"}) {
            ChatManager.Instance().insertMessage(new Conversation(Conversation.ConversationType.Single, other), other,
                    new TextMessageContent("来自" + other), null, false, 0);
        }

        SelectAllConversationListActivity screen = Robolectric.buildActivity(SelectAllConversationListActivity.class).setup().get();
        ListView rows = screen.findViewById(R.id.school_friend_member);
        TextView selectAll = screen.findViewById(R.id.right_btn1);
        // Select-all changes the label to "取消全选". Clicking im-stay's check view afterwards leaves
        // that row out of the deletion.
        AppRun.tap(selectAll);
        assertEquals("取消全选", selectAll.getText().toString());
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (ImSession.textOf(row).contains("来自im-stay")) {
                row.findViewById(R.id.check).performClick();
            }
        }
        AppRun.tap(screen.findViewById(R.id.right_btn));

        // only the unchecked chat is left, nothing is checked: select-all is offered again
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("全选", selectAll.getText().toString());
    }
}
