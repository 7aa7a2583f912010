/*
 * Tests of the actions a text message in a one-to-one chat offers. The helper chatWith registers a
 * peer, starts the user, stores an incoming text from the peer and opens that chat. Each test then
 * reaches an action through ImSession, by long-press menu or by tap, and checks its visible
 * effect. The @After hook settles the shared session between tests.
 */
package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.im.detail.IMTextDetailActivity;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * What a chat's text message offers: copy (long-press), the text shown large (a tap), translation (long-press
 * "翻译": a Chinese text first asks for the language to translate to) and collecting it (long-press "收藏").
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageTest {

    @After
    public void settle() {
        // Settles the shared session so a test's chat and user do not carry into the next one.
        ImSession.settle();
    }

    @Test
    public void textIsCopiedAndShownLarge() throws Exception {
        ConversationActivity chat = chatWith("13504141601", "13504141600", "明天上午九点在东门集合");

        // menu long-presses the row showing this text and picks the named entry.
        ImSession.menu(chat, "明天上午九点在东门集合", "复制");
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is read back as the first item of the primary clip.
        assertEquals("明天上午九点在东门集合", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A tap on the message body, not the whole row, opens the large-text screen.
        AppRun.tap(ImSession.row(chat, "明天上午九点在东门集合").findViewById(R.id.contentTextView));
        IMTextDetailActivity large = ImSession.next(chat, IMTextDetailActivity.class);
        assertEquals("明天上午九点在东门集合", ((TextView) large.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void chineseTextAsksForTheLanguageToTranslateTo() throws Exception {
        ConversationActivity chat = chatWith("13504141603", "13504141602", "周末一起去爬山吧");

        ImSession.menu(chat, "周末一起去爬山吧", "翻译");
        // the language is detected first (0.8 s later), then the languages the service offers are listed
        FragmentManager shown = chat.getConversationFragment().getChildFragmentManager();
        // The picker is a dialog fragment in the conversation fragment's child manager, found by
        // its tag; the test idles until it is attached.
        ImSession.idleUntil(() -> shown.findFragmentByTag("TDialog") != null);
        View picker = ((DialogFragment) shown.findFragmentByTag("TDialog")).getDialog().getWindow().getDecorView();
        // Only the list and close button are checked, not which languages are offered.
        assertNotNull(picker.findViewById(R.id.rv));
        assertNotNull(picker.findViewById(R.id.iv_close));
    }

    @Test
    public void aMessageIsCollected() throws Exception {
        ConversationActivity chat = chatWith("13504141605", "13504141604", "物业电话 0431-88886666");

        ImSession.menu(chat, "物业电话 0431-88886666", "收藏");
        // The collect answer comes back asynchronously, so the toast is polled for.
        AppRun.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The chat with a new contact who wrote text to the user. */
    static ConversationActivity chatWith(String peerPhone, String myPhone, String text) throws Exception {
        String peer = ImSession.register(peerPhone);
        MainNowActivity main = ImSession.start(myPhone);
        // Stored locally with the peer as sender, so the message shows as incoming without a
        // server sending it.
        ChatManager.Instance().insertMessage(new Conversation(Conversation.ConversationType.Single, peer), peer,
                new TextMessageContent(text), null, true, 0);
        // The "0" opens the plain one-to-one chat with the peer; next returns the
        // ConversationActivity that main started.
        StartConversationUtils.openActivity("0", peer, main);
        return ImSession.next(main, ConversationActivity.class);
    }
}
