package com.milelix.junbanpt.module.netphone;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.tap;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.activity.DialUpActivity;
import com.milelix.junbanpt.module.netphone.activity.MessageListActivity;
import com.milelix.junbanpt.module.netphone.bean.EmptyResultBean;
import com.milelix.junbanpt.module.netphone.fragment.MessageTypeListFragment;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * Reading messages by type: the Messages tab lists each message type with its latest message and
 * unread count, and a tap opens that type's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {

    @Test
    public void messageTypesAreListedAndOpenTheirMessages() throws Exception {
        BackendServer.start();
        // a notice the message centre holds (test data: the app only reads them)
        Map<String, Object> message = new HashMap<>();
        message.put("parentMsgTypeId", "messages-tab-test");
        message.put("msgTypeName", "物业通知");
        message.put("title", "停水通知");
        message.put("content", "明日9点停水");
        message.put("publishTime", "2024-05-01 09:00:00");
        message.put("readFlag", "0");
        call(h -> RetrofitManager.sendPostRequestJson(BaseUtil.MESSAGECENTER + "message-info/save", message, EmptyResultBean.class, h));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageTypeListFragment tab = new MessageTypeListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        RecyclerView list = tab.getView().findViewById(R.id.recycler);
        // other test classes of the run keep their own notices in the shared stand-in: find this type's row
        waitFor(() -> typeRow(list, "物业通知") != null);
        View row = typeRow(list, "物业通知");
        assertEquals("物业通知", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("停水通知:明日9点停水", ((TextView) row.findViewById(R.id.desc)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.dotNumber)).getText().toString());

        row.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(MessageListActivity.class.getName(), open.getComponent().getClassName());
    }

    /** The tab's dial button shows with its word and opens the dial pad. */
    @Test
    public void theDialButtonOpensTheDialPad() throws Exception {
        NetRun.signIn("13800880201");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageTypeListFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View dial = host.findViewById(R.id.iv_shownumber);
        assertTrue(dial.isShown() && dial.getWidth() > 0 && dial.getHeight() > 0);
        assertEquals("拨号", ((TextView) ((ViewGroup) dial.getParent()).getChildAt(1)).getText().toString());
        tap(dial);
        assertEquals(DialUpActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** Scrolls the list to the row of the message type with that title and returns it, or null. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View typeRow(RecyclerView list, String title) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder probe = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(probe, i);
            if (title.contentEquals(((TextView) probe.itemView.findViewById(R.id.title)).getText())) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(i);
                return shown == null ? null : shown.itemView;
            }
        }
        return null;
    }

    /** The tab says "暂无消息" only while it lists neither message types nor chats. */
    @Test
    public void noEmptyNoticeOverChats() throws Exception {
        BackendServer.start();
        // nothing in the message centre (test data: the notices other tests saved go)
        for (String flag : new String[]{"0", "1"}) {
            Map<String, Object> gone = new HashMap<>();
            gone.put("readFlag", flag);
            call(h -> RetrofitManager.sendPostRequestJson(BaseUtil.MESSAGECENTER + "message-info/delete", gone, EmptyResultBean.class, h));
        }
        ChatManager.Instance().connect("messages-tab-chats", "token");   // a user with no chats yet

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageTypeListFragment tab = new MessageTypeListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View empty = tab.getView().findViewById(R.id.empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);   // nothing to list
        assertEquals(View.GONE, tab.getView().findViewById(R.id.tvResult).getVisibility());   // one 暂无消息: not the chat list's too

        ChatManager.Instance().insertMessage(new Conversation(Conversation.ConversationType.Single, "messages-tab-peer"),
                "messages-tab-peer", new TextMessageContent("在吗"), null, true, 0);
        waitFor(() -> empty.getVisibility() == View.GONE);
    }
}
