/*
 * Inserts a merged-history message into a single chat with a peer, taps it open, and collects it
 * from the history screen. texts builds the inner messages, each a TextMessageContent sent by the
 * peer. The merged message is stored as received with insertMessage, and the chat is opened
 * through StartConversationUtils. CompositeMessageContentActivity is built from the intent that
 * the tap started, and its list is polled until both inner messages are shown. Collecting is
 * confirmed only by the toast.
 */
package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.CompositeMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.conversation.message.CompositeMessageContentActivity;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Opening a merged chat history and collecting it (CompositeMessageContentActivity): a tap on the merged message in a
 * chat shows the messages it holds; its menu collects the whole record.
 */
@RunWith(RobolectricTestRunner.class)
public class CompositeMessageTest {

    @After
    public void settle() {
        ImSession.settle();
    }

    @Test
    public void aMergedHistoryIsShownAndCollected() throws Exception {
        String anna = ImSession.register("13504142901");
        MainNowActivity main = ImSession.start("13504142900");
        Conversation withAnna = new Conversation(Conversation.ConversationType.Single, anna);
        CompositeMessageContent merged = new CompositeMessageContent();
        merged.setTitle("业主群的聊天记录");
        merged.setConverstionType(1);   // a group's history
        merged.setMessages(texts(withAnna, anna, "电梯周三检修", "检修期间请走楼梯"));
        ChatManager.Instance().insertMessage(withAnna, anna, merged, null, true, 0);
        StartConversationUtils.openActivity("0", anna, main);
        ConversationActivity chat = ImSession.next(main, ConversationActivity.class);

        // The row is looked up by the text "群聊的聊天记录", not by the title set above. The tap goes to
        // its compositeContentLayout, which starts the history screen.
        AppRun.tap(ImSession.row(chat, "群聊的聊天记录").findViewById(R.id.compositeContentLayout));
        Intent opened = AppRun.started(CompositeMessageContentActivity.class);
        CompositeMessageContentActivity history = Robolectric.buildActivity(CompositeMessageContentActivity.class, opened).setup().get();
        RecyclerView records = history.findViewById(R.id.rv);
        // The adapter can still be null right after setup, so it is checked first. Two items
        // correspond to the two inner messages.
        AppRun.waitFor(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 2);
        String shown = ImSession.textOf(records);
        assertTrue(shown, shown.contains("电梯周三检修") && shown.contains("检修期间请走楼梯"));

        // ivMore opens a dialog, and that dialog's tv_all entry collects the whole record.
        AppRun.tap(history.findViewById(R.id.ivMore));
        AppRun.tap(ImSession.dialog(history).findViewById(R.id.tv_all));
        AppRun.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds the messages in the order given, all in the given conversation and from sender. Each
     * is stamped with the current time, so messages built within the same millisecond share a
     * serverTime.
     */
    private static List<Message> texts(Conversation conversation, String sender, String... texts) {
        List<Message> messages = new ArrayList<>();
        for (String text : Arrays.asList(texts)) {
            Message message = new Message();
            message.conversation = conversation;
            message.sender = sender;
            message.content = new TextMessageContent(text);
            message.serverTime = System.currentTimeMillis();
            messages.add(message);
        }
        return messages;
    }
}
