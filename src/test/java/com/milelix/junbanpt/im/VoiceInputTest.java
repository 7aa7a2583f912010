/*
 * Covers voice typing in a chat when speech recognition produces nothing. The voice tile on the
 * extension panel opens a PopupWindow. A press and release on its talk button leaves the text
 * field empty and the send button hidden. Tapping the field opens AudioInputActivity, where text
 * typed by hand is sent. The sent text is read back from the conversation history through
 * ChatManager.
 */
package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.conversation.ext.AudioInputActivity;
import com.milelix.junbanpt.im.conversation.util.StartConversationUtils;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Typing a message by voice: "语音输入" opens the voice popup; holding the talk button gets no text (there
 * is no speech service here), so the user taps the field, types in the input screen and sends.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceInputTest {

    @Test
    public void holdToTalkGetsNoTextAndTypingSends() throws Exception {
        String peer = ImSession.register("13504141201");
        MainNowActivity main = ImSession.start("13504141200");
        // Recording is granted up front, so the empty result comes from having no speech service,
        // not from a denied permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        StartConversationUtils.openActivity("0", peer, main);
        ConversationActivity chat = ImSession.next(main, ConversationActivity.class);

        // The panel is opened with performClick directly, so no AppRun.tap step runs in between.
        chat.findViewById(R.id.extImageView).performClick();
        ((View) ImSession.withText(chat.findViewById(R.id.conversationExtViewPager), "语音输入").getParent()).performClick();
        // The voice panel is a PopupWindow rather than an activity, so it is found as the latest
        // popup on the shadow application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View talk = popup.getContentView().findViewById(R.id.iv);
        // Both touch events share this downTime. The release uses eventTime now + 1500, so the
        // press lasts 1.5 s.
        long now = SystemClock.uptimeMillis();
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState. The press is
        // at point (0, 0) with no modifier keys.
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppRun.waitFor(() -> true);
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now + 1500, MotionEvent.ACTION_UP, 0, 0, 0));
        EditText field = popup.getContentView().findViewById(R.id.et);
        assertEquals("", field.getText().toString());
        // The send button stays GONE while the field is empty, so typing in the input screen is
        // the only way left to send.
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.tv_send).getVisibility());

        field.performClick();
        // ImSession.next takes the screen started from the chat by the field tap.
        AudioInputActivity input = ImSession.next(chat, AudioInputActivity.class);
        ((EditText) input.findViewById(R.id.et)).setText("明天见");
        input.findViewById(R.id.tv_send).performClick();

        Conversation conversation = new Conversation(Conversation.ConversationType.Single, peer);
        AppRun.waitFor(() -> !ChatManager.Instance().getMessages(conversation, 0, true, 10, null).isEmpty());
        List<Message> sent = ChatManager.Instance().getMessages(conversation, 0, true, 10, null);
        // The first entry of the fetched history must hold exactly the typed text.
        assertEquals("明天见", ((TextMessageContent) sent.get(0).content).getContent());
        // After sending, the input screen finishes and control returns to the chat.
        assertTrue(input.isFinishing());
    }
}
