/*
 * Checks two collection paths end to end, through real screens and the IM client's local store.
 * Each test registers a peer, signs in, inserts the peer's text messages with
 * ChatManager.insertMessage, and opens the chat through StartConversationUtils. It then picks a
 * message's menu entry through ImSession.menu. Success of the collect step is read only from the
 * "收藏成功" toast. An ImCollectActivity is then built by Robolectric, either from the intent that
 * Mine's entry started or with no intent, and its RecyclerView is polled for the collected item.
 */
package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.im.detail.IMTextActivity;
import com.milelix.junbanpt.im.detail.ImCollectActivity;
import com.milelix.junbanpt.module.login.fragment.MineFragment2;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Collect chat items; browse my collection: a message collected from a chat (long-press "收藏") is
 * listed under Mine's "收藏" (ImCollectActivity, S.queryMyCollectionList), and a tap shows it in full; messages
 * picked together ("多选") are collected as one chat record.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @After
    public void settle() {
        ImSession.settle();
    }

    @Test
    public void aCollectedMessageIsListedInMyCollection() throws Exception {
        String peer = ImSession.register("13504155101");
        MainNowActivity main = ImSession.start("13504155100");
        // The message is stored as sent by the peer before the chat is opened, so it is already in
        // the list when its menu is opened.
        ChatManager.Instance().insertMessage(new Conversation(Conversation.ConversationType.Single, peer), peer,
                new TextMessageContent("周六上午十点社区义诊"), null, true, 0);
        StartConversationUtils.openActivity("0", peer, main);
        ConversationActivity chat = ImSession.next(main, ConversationActivity.class);
        ImSession.menu(chat, "周六上午十点社区义诊", "收藏");
        // The toast is the only signal the test reads that collecting has finished, so it polls
        // until the toast shows.
        AppRun.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        ((RadioButton) main.findViewById(R.id.mine_rb)).setChecked(true);
        // Checking the Mine radio button switches the main screen to MineFragment2, which is then
        // looked up by its class.
        MineFragment2 mine = (MineFragment2) AppRun.fragment(main.getSupportFragmentManager(), MineFragment2.class);
        AppRun.tap(mine.getView().findViewById(R.id.collectLl));
        // The activity is built from the intent that the tap started, as returned by
        // AppRun.started, so it receives the same extras.
        ImCollectActivity collection = Robolectric.buildActivity(ImCollectActivity.class,
                AppRun.started(ImCollectActivity.class)).setup().get();
        RecyclerView list = collection.findViewById(R.id.rv);
        AppRun.waitFor(() -> AppRun.row(list, "周六上午十点社区义诊") != null);

        // The tap goes to the row's tv_text. The detail screen is built from the intent that tap
        // started, and that intent must carry the "id" extra asserted below.
        AppRun.tap(AppRun.row(list, "周六上午十点社区义诊").findViewById(R.id.tv_text));
        Intent detail = AppRun.started(IMTextActivity.class);
        IMTextActivity shown = Robolectric.buildActivity(IMTextActivity.class, detail).setup().get();
        assertEquals("周六上午十点社区义诊", ((TextView) shown.findViewById(R.id.tv_text)).getText().toString());
        assertNotNull(detail.getStringExtra("id"));
    }

    @Test
    public void messagesCollectedTogetherAreOneChatRecord() throws Exception {
        String peer = ImSession.register("13504155111");
        MainNowActivity main = ImSession.start("13504155110");
        Conversation conversation = new Conversation(Conversation.ConversationType.Single, peer);
        ChatManager.Instance().insertMessage(conversation, peer, new TextMessageContent("明早八点小区门口集合"), null, true, 0);
        ChatManager.Instance().insertMessage(conversation, peer, new TextMessageContent("记得带水"), null, true, 0);
        StartConversationUtils.openActivity("0", peer, main);
        ConversationActivity chat = ImSession.next(main, ConversationActivity.class);
        // Enters multi-select from the first message's menu and then taps the second message's
        // row. The record checked below must hold both texts.
        ImSession.menu(chat, "明早八点小区门口集合", "多选");
        AppRun.tap(ImSession.row(chat, "记得带水"));
        AppRun.tap(chat.findViewById(R.id.collectMultiMessageTextView));
        AppRun.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // Built here without an intent, unlike the first test, so the screen has to load the
        // collection list by itself.
        ImCollectActivity collection = Robolectric.buildActivity(ImCollectActivity.class).setup().get();
        RecyclerView list = collection.findViewById(R.id.rv);
        // Exactly one item is expected: the two messages collected together form one entry, titled
        // "聊天记录", with both texts in its content.
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View record = AppRun.row(list, 0);
        assertEquals("聊天记录", ((TextView) record.findViewById(R.id.compositeTitleTextView)).getText().toString());
        String lines = ((TextView) record.findViewById(R.id.compositeContentTextView)).getText().toString();
        assertTrue(lines, lines.contains("明早八点小区门口集合") && lines.contains("记得带水"));
    }
}
