/*
 * Stores file and text messages in a single chat with chatWith, then builds FileRecordActivity
 * directly with that conversation as its "conversation" extra and reads its RecyclerView. The
 * first test checks that only file messages are listed, the later-inserted first, and that text
 * typed into the et field filters them by name at once. The second checks that a term with no
 * match hides the list, and that clearing the term restores both files newest first with the tip
 * hidden.
 */
package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.file.FileRecordActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Browsing a conversation's files (FileRecordActivity, from the chat's info): only the files of the chat are
 * listed, the newest first, and a term narrows them by name.
 */
@RunWith(RobolectricTestRunner.class)
public class FileRecordTest {

    @After
    public void settle() {
        ImSession.settle();
    }

    @Test
    public void theChatsFilesAreListedAndSearched() throws Exception {
        // Three messages are inserted in order. The text message in the middle must not be listed,
        // so two items are expected.
        Conversation withAnna = chatWith("13504142701", "13504142700",
                file("会议纪要.docx"), new TextMessageContent("文件发你了"), file("现场照片.zip"));

        FileRecordActivity files = Robolectric.buildActivity(FileRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FileRecordActivity.class).putExtra("conversation", withAnna)).setup().get();
        RecyclerView list = files.findViewById(R.id.rv);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 2);
        String shown = ImSession.textOf(list);
        // Order is checked by position in the combined text: the later-inserted file must appear
        // before the earlier one.
        assertTrue(shown, shown.indexOf("现场照片.zip") >= 0 && shown.indexOf("现场照片.zip") < shown.indexOf("会议纪要.docx"));

        ((EditText) files.findViewById(R.id.et)).setText("纪要");
        // The count is read right after setText without waiting, so filtering has to happen at
        // once.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(ImSession.textOf(list).contains("会议纪要.docx"));
    }

    /** A term that matches nothing, then an emptied field: every file is back, shown, the newest first. */
    @Test
    public void clearingTheTermShowsAllFilesAgainNewestFirst() throws Exception {
        Conversation withBen = chatWith("13504142703", "13504142702", file("报价单.xlsx"), file("合同.pdf"));

        FileRecordActivity files = Robolectric.buildActivity(FileRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FileRecordActivity.class).putExtra("conversation", withBen)).setup().get();
        RecyclerView list = files.findViewById(R.id.rv);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 2);
        EditText term = files.findViewById(R.id.et);
        term.setText("发票");
        // With no match, the whole list is hidden.
        assertEquals(View.GONE, list.getVisibility());

        term.setText("");
        assertEquals(View.VISIBLE, list.getVisibility());
        // Once the files are back, the tip is hidden again.
        assertEquals(View.GONE, files.findViewById(R.id.tipTextView).getVisibility());
        String shown = ImSession.textOf(list);
        assertTrue(shown, shown.indexOf("合同.pdf") >= 0 && shown.indexOf("合同.pdf") < shown.indexOf("报价单.xlsx"));
    }

    /** The user's (myPhone) chat with a new contact who sent the messages, in order. */
    private static Conversation chatWith(String peerPhone, String myPhone, MessageContent... sent) throws InterruptedException {
        // Registers the peer, then signs in as myPhone, then stores each content as received from
        // the peer in argument order, so the last argument is the newest message.
        String peer = ImSession.register(peerPhone);
        ImSession.start(myPhone);
        Conversation conversation = new Conversation(Conversation.ConversationType.Single, peer);
        for (MessageContent content : sent) {
            ChatManager.Instance().insertMessage(conversation, peer, content, null, true, 0);
        }
        return conversation;
    }

    private static FileMessageContent file(String name) {
        FileMessageContent content = new FileMessageContent();
        content.setName(name);
        // Only a name and a size of 2048 are set; there is no file on disk behind it.
        content.setSize(2048);
        return content;
    }
}
