package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.conversation.forward.ForwardActivity;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job "forward messages to chats": a message's long-press "转发" opens the picker of recent chats; the user
 * ticks another chat, confirms, and the message is sent there.
 */
@RunWith(RobolectricTestRunner.class)
public class ForwardTest {

    @After
    public void settle() {
        ImSession.settle();
    }

    @Test
    public void messageIsForwardedToAnotherChat() throws Exception {
        String anna = ImSession.register("13504141501");
        String bo = ImSession.register("13504141502");
        MainNowActivity main = ImSession.start("13504141500");
        CreateConversationTest.contact("c-1501", anna, "安娜", "13504141501");
        CreateConversationTest.contact("c-1502", bo, "博文", "13504141502");
        Conversation withAnna = new Conversation(Conversation.ConversationType.Single, anna);
        Conversation withBo = new Conversation(Conversation.ConversationType.Single, bo);
        ChatManager.Instance().insertMessage(withBo, bo, new TextMessageContent("你好"), null, false, 0);
        ChatManager.Instance().insertMessage(withAnna, anna, new TextMessageContent("会议改到三点"), null, true, 0);
        StartConversationUtils.openActivity("0", anna, main);
        ConversationActivity chat = ImSession.next(main, ConversationActivity.class);

        ImSession.menu(chat, "会议改到三点", "转发");
        ForwardActivity forward = ImSession.next(chat, ForwardActivity.class);
        RecyclerView recent = forward.findViewById(R.id.rv);
        ImSession.layout(recent);
        View boRow = null;
        for (int i = 0; i < recent.getChildCount(); i++) {
            if (ImSession.withText(recent.getChildAt(i), "博文") != null) {
                boRow = recent.getChildAt(i);
            }
        }
        boRow.performClick();
        forward.findViewById(R.id.tv_more_title).performClick();
        ImSession.dialog(forward).findViewById(R.id.btnOk).performClick();

        AppRun.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        List<Message> toBo = ChatManager.Instance().getMessages(withBo, 0, true, 10, null);
        Message last = toBo.get(toBo.size() - 1);
        assertEquals(MessageDirection.Send, last.direction);
        assertEquals("会议改到三点", ((TextMessageContent) last.content).getContent());
    }

    @Test
    public void aPickedChatShowsOnceInTheSearchResults() throws Exception {
        String anna = ImSession.register("13504141511");
        String bo = ImSession.register("13504141512");
        MainNowActivity main = ImSession.start("13504141510");
        CreateConversationTest.contact("c-1511", anna, "安娜", "13504141511");
        CreateConversationTest.contact("c-1512", bo, "博文", "13504141512");
        Conversation withAnna = new Conversation(Conversation.ConversationType.Single, anna);
        Conversation withBo = new Conversation(Conversation.ConversationType.Single, bo);
        ChatManager.Instance().insertMessage(withBo, bo, new TextMessageContent("你好"), null, false, 0);
        ChatManager.Instance().insertMessage(withAnna, anna, new TextMessageContent("会议改到三点"), null, true, 0);
        StartConversationUtils.openActivity("0", anna, main);
        ConversationActivity chat = ImSession.next(main, ConversationActivity.class);

        ImSession.menu(chat, "会议改到三点", "转发");
        ForwardActivity forward = ImSession.next(chat, ForwardActivity.class);
        RecyclerView recent = forward.findViewById(R.id.rv);
        ImSession.layout(recent);
        AppRun.row(recent, "博文").performClick();
        ((EditText) forward.findViewById(R.id.et)).setText("博");

        RecyclerView found = forward.findViewById(R.id.searchRv);
        ImSession.layout(found);
        int rows = 0;
        for (int i = 0; i < found.getChildCount(); i++) {
            if (ImSession.withText(found.getChildAt(i), "博文") != null) {
                rows++;
            }
        }
        assertEquals(1, rows);
    }
}
