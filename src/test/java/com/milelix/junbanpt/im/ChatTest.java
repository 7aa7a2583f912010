/*
 * Drives a Robolectric ConversationActivity through three kinds of send and checks each one in the
 * IM client's stored messages and in the on-screen list. Each test registers a peer and signs in
 * with a second phone number through chatWith, then acts on the chat's widgets. It then polls
 * ChatManager for the single conversation with that peer until the message is stored, asserts on
 * the message content, and waits for the RecyclerView to show it. pick wraps the picker round trip
 * that the picture and file test needs.
 */
package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.StickerMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Chatting with a contact: opened as a contact opens it (StartConversationUtils), text with an emoji typed,
 * checked for forbidden words and sent; a picture and a file sent from the "+" panel; a sticker from the emoji panel.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void settle() {
        ImSession.settle();
    }

    @Test
    public void textWithEmojiIsSentAndShown() throws Exception {
        // Each test uses its own pair of phone numbers, so the peer id and the conversation
        // queried below differ from test to test.
        String peer = ImSession.register("13504141001");
        ConversationActivity chat = chatWith(peer, "13504141000");

        EditText input = chat.findViewById(R.id.editText);
        input.setText("你好 ");
        // Puts the caret at the end so the emoji is inserted after the typed text. The assertion
        // below expects the text followed by the emoji, not the other way round.
        input.setSelection(input.length());
        chat.findViewById(R.id.emotionImageView).performClick();
        // The first child of emotionLayout is taken as the emoji grid, and a click on item 0
        // inserts the emoji that the assertion below expects.
        GridView emoji = (GridView) ((android.view.ViewGroup) chat.findViewById(R.id.emotionLayout)).getChildAt(0);
        emoji.performItemClick(null, 0, 0);
        assertEquals("你好 \uD83D\uDE00", input.getText().toString());
        chat.findViewById(R.id.sendButton).performClick();

        Conversation conversation = new Conversation(Conversation.ConversationType.Single, peer);
        // Sending completes later, so the stored list is polled until it is non-empty. The last
        // element of the returned list is then taken as the message just sent.
        AppRun.waitFor(() -> !ChatManager.Instance().getMessages(conversation, 0, true, 10, null).isEmpty());
        List<Message> sent = ChatManager.Instance().getMessages(conversation, 0, true, 10, null);
        assertEquals("你好 \uD83D\uDE00", ((TextMessageContent) sent.get(sent.size() - 1).content).getContent());
        RecyclerView messages = chat.findViewById(R.id.msgRecyclerView);
        AppRun.waitFor(() -> ImSession.textOf(messages).contains("你好"));
        // An emptied input field shows that sending also cleared what was typed.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void pictureAndFileFromThePanel() throws Exception {
        String peer = ImSession.register("13504141003");
        ConversationActivity chat = chatWith(peer, "13504141002");
        // The picture is a real 40x30 PNG in the activity's cache directory, so reading the picked
        // Uri yields a decodable image.
        File picture = new File(chat.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File document = new File(chat.getCacheDir(), "notes.txt");
        Files.write(document.toPath(), "minutes".getBytes("UTF-8"));

        // The picture is picked before the document. The assertions below read index 0 as the
        // image and index 1 as the file, so swapping these two calls would break them.
        pick(chat, "相册", picture);
        pick(chat, "文件", document);

        Conversation conversation = new Conversation(Conversation.ConversationType.Single, peer);
        // Waits for exactly two stored messages, one for each pick.
        AppRun.waitFor(() -> ChatManager.Instance().getMessages(conversation, 0, true, 10, null).size() == 2);
        List<Message> sent = ChatManager.Instance().getMessages(conversation, 0, true, 10, null);
        assertTrue(sent.get(0).content instanceof ImageMessageContent);
        // The image message keeps the picked file's path as its localPath, compared here as
        // picture.getPath().
        assertEquals(picture.getPath(), ((ImageMessageContent) sent.get(0).content).localPath);
        assertEquals("notes.txt", ((FileMessageContent) sent.get(1).content).getName());
        RecyclerView messages = chat.findViewById(R.id.msgRecyclerView);
        AppRun.waitFor(() -> ImSession.textOf(messages).contains("notes.txt"));
    }

    @Test
    public void aStickerIsSentFromTheEmojiPanel() throws Exception {
        String peer = ImSession.register("13504122001");
        ConversationActivity chat = chatWith(peer, "13504122000");

        chat.findViewById(R.id.emotionImageView).performClick();
        ViewGroup panel = chat.findViewById(R.id.emotionLayout);
        // Switches the emoji panel to its "贴图" tab. After the switch, the panel's child at index 1
        // is treated as the sticker grid, and its item 0 is sent.
        AppRun.tap(ImSession.withText(panel, "贴图"));
        ((GridView) panel.getChildAt(1)).performItemClick(null, 0, 0);

        Conversation conversation = new Conversation(Conversation.ConversationType.Single, peer);
        AppRun.waitFor(() -> !ChatManager.Instance().getMessages(conversation, 0, true, 10, null).isEmpty());
        // The conversation is new for this test, so get(0) is the sticker just sent.
        StickerMessageContent sticker = (StickerMessageContent) ChatManager.Instance().getMessages(conversation, 0, true, 10, null).get(0).content;
        Bitmap image = BitmapFactory.decodeFile(sticker.localPath);
        // The sticker's recorded width and height must equal those of the image decoded from its
        // local file. If the file cannot be decoded, decodeFile returns null and this line throws.
        assertEquals(image.getWidth(), sticker.width);
        assertEquals(image.getHeight(), sticker.height);
        RecyclerView messages = chat.findViewById(R.id.msgRecyclerView);
        // The list is laid out again on each poll because findViewById only finds item views that
        // have already been created. The wait ends once a sticker view exists.
        AppRun.waitFor(() -> {
            ImSession.layout(messages);
            return messages.findViewById(R.id.stickerImageView) != null;
        });
    }

    /** The user of myPhone signs in and opens the chat with peer as a contact opens it. */
    private static ConversationActivity chatWith(String peer, String myPhone) throws InterruptedException {
        // Signing in comes first. The returned main activity is what StartConversationUtils opens
        // from, and ImSession.next hands back the ConversationActivity that it started.
        MainNowActivity main = ImSession.start(myPhone);
        StartConversationUtils.openActivity("0", peer, main);
        return ImSession.next(main, ConversationActivity.class);
    }

    /** Opens the "+" panel, taps the entry and hands back file as what the picker chose. */
    private static void pick(ConversationActivity chat, String entry, File file) throws InterruptedException {
        // Opens the "+" panel. The entry is found by its label in the ext view pager, and the
        // click goes to the label's parent view.
        chat.findViewById(R.id.extImageView).performClick();
        View title = ImSession.withText(chat.findViewById(R.id.conversationExtViewPager), entry);
        ((View) title.getParent()).performClick();
        // Robolectric records a started-for-result intent instead of launching it. The test takes
        // that intent, checks it is a GET_CONTENT picker, and then delivers RESULT_OK with the
        // file's Uri as the chosen item.
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppRun.waitFor(() -> true);
    }
}
