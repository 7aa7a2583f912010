/*
 * Robolectric tests of forwarding a chat message. Each test registers 博文, uses chatWithAnna to
 * sign in and open the chat with 安娜, and uses forward to long-press a message into
 * ForwardActivity. It then ticks rows of the recent-chat list or types a search term, and checks
 * the result in ChatManager's stored messages or through ShadowToast. Each test uses its own set
 * of phone numbers, and ImSession.settle runs after every one.
 */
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
 * Forwarding messages to chats: a message's long-press "转发" opens the picker of recent chats; the user
 * ticks another chat, confirms, and the message is sent there.
 */
@RunWith(RobolectricTestRunner.class)
public class ForwardTest {

    /**
     * JUnit runs this after every test, whether it passed or failed, and hands the cleanup to
     * ImSession.
     */
    @After
    public void settle() {
        ImSession.settle();
    }

    @Test
    public void messageIsForwardedToAnotherChat() throws Exception {
        String bo = ImSession.register("13504141502");
        // 安娜, 博文 and the signed-in user take the numbers ending 01, 02 and 00; the other tests
        // shift them to 11/12/10 and 21/22/20.
        ConversationActivity chat = chatWithAnna("13504141501", bo, "13504141502", "13504141500");

        ForwardActivity forward = forward(chat, "会议改到三点");
        RecyclerView recent = forward.findViewById(R.id.rv);
        View boRow = null;
        // Scans only the rows the list has laid out; if several showed 博文, the last one found
        // would be kept.
        for (int i = 0; i < recent.getChildCount(); i++) {
            if (ImSession.withText(recent.getChildAt(i), "博文") != null) {
                boRow = recent.getChildAt(i);
            }
        }
        // Ticks 博文, confirms the pick with tv_more_title, then sends with the dialog's btnOk.
        boRow.performClick();
        forward.findViewById(R.id.tv_more_title).performClick();
        ImSession.dialog(forward).findViewById(R.id.btnOk).performClick();

        // Polls until the latest toast reads 发送成功 before reading the stored messages.
        AppRun.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        Conversation withBo = new Conversation(Conversation.ConversationType.Single, bo);
        List<Message> toBo = ChatManager.Instance().getMessages(withBo, 0, true, 10, null);
        // The last entry of the returned list is taken as the forwarded copy, which must be
        // outgoing and carry the original text.
        Message last = toBo.get(toBo.size() - 1);
        assertEquals(MessageDirection.Send, last.direction);
        assertEquals("会议改到三点", ((TextMessageContent) last.content).getContent());
    }

    @Test
    public void aPickedChatShowsOnceInTheSearchResults() throws Exception {
        String bo = ImSession.register("13504141512");
        ConversationActivity chat = chatWithAnna("13504141511", bo, "13504141512", "13504141510");

        ForwardActivity forward = forward(chat, "会议改到三点");
        // Ticks 博文 first, so the search below finds a chat that is already picked.
        AppRun.row(forward.findViewById(R.id.rv), "博文").performClick();
        ((EditText) forward.findViewById(R.id.et)).setText("博");

        RecyclerView found = forward.findViewById(R.id.searchRv);
        // RecyclerView builds child views only when it lays out, so the results are laid out
        // before the rows are counted.
        ImSession.layout(found);
        int rows = 0;
        for (int i = 0; i < found.getChildCount(); i++) {
            if (ImSession.withText(found.getChildAt(i), "博文") != null) {
                rows++;
            }
        }
        // A picked chat that also matches the term must give exactly one row, not one as picked
        // plus one as found.
        assertEquals(1, rows);
    }

    @Test
    public void forwardingToTwoChatsReportsOnceWhenBothAreSent() throws Exception {
        String bo = ImSession.register("13504141522");
        ConversationActivity chat = chatWithAnna("13504141521", bo, "13504141522", "13504141520");

        ForwardActivity forward = forward(chat, "会议改到三点");
        // Two targets are ticked, so the send goes to two chats.
        AppRun.row(forward.findViewById(R.id.rv), "博文").performClick();
        AppRun.row(forward.findViewById(R.id.rv), "安娜").performClick();
        forward.findViewById(R.id.tv_more_title).performClick();
        // The count is taken right before sending, so only toasts that follow the send are
        // compared.
        int toasts = ShadowToast.shownToastCount();
        ImSession.dialog(forward).findViewById(R.id.btnOk).performClick();

        AppRun.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both sends together must add exactly one toast; with 3 toasts before, 4 are expected.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    /**
     * The user's chat with 安娜, a new contact who has just written "会议改到三点"; 博文 (IM id bo, phone boPhone),
     * a contact too, wrote "你好" before.
     */
    private static ConversationActivity chatWithAnna(String annaPhone, String bo, String boPhone, String myPhone) throws InterruptedException {
        String anna = ImSession.register(annaPhone);
        MainNowActivity main = ImSession.start(myPhone);
        CreateConversationTest.contact("c-" + annaPhone, anna, "安娜", annaPhone);
        CreateConversationTest.contact("c-" + boPhone, bo, "博文", boPhone);
        Conversation withAnna = new Conversation(Conversation.ConversationType.Single, anna);
        Conversation withBo = new Conversation(Conversation.ConversationType.Single, bo);
        // Each chat gets a message, and the tests then expect both chats among the picker's recent
        // rows; 博文's 你好 is inserted first.
        ChatManager.Instance().insertMessage(withBo, bo, new TextMessageContent("你好"), null, false, 0);
        ChatManager.Instance().insertMessage(withAnna, anna, new TextMessageContent("会议改到三点"), null, true, 0);
        // Opens the chat with 安娜 from the main screen; next then takes the ConversationActivity
        // this starts.
        StartConversationUtils.openActivity("0", anna, main);
        return ImSession.next(main, ConversationActivity.class);
    }

    /** Long-presses the message with the text and taps "转发" in its menu: the picker, its recent chats laid out. */
    private static ForwardActivity forward(ConversationActivity chat, String text) throws InterruptedException {
        ImSession.menu(chat, text, "转发");
        ForwardActivity forward = ImSession.next(chat, ForwardActivity.class);
        // The recent list is laid out here so callers can find its rows at once.
        ImSession.layout(forward.findViewById(R.id.rv));
        return forward;
    }
}
