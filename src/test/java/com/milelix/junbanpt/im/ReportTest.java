/*
 * Builds the evidence screen directly with a chat that already holds one received message and a
 * reason picked by name and id. A first submit with no message picked must leave the screen open.
 * Tapping the evidence count opens the chat in picking mode; the test builds that started chat,
 * taps the message row and confirms, then checks the count line and that the second submit closes
 * the screen with the upload toast.
 */
package com.milelix.junbanpt.im;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.im.detail.ImEvidenceActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Reporting a chat with evidence (ImEvidenceActivity, after a reason picked on ImReportActivity): the user picks
 * the offending message from the chat, describes it and sends the complaint; without a message it is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @After
    public void settle() {
        ImSession.settle();
    }

    @Test
    public void aMessageIsReportedWithADescription() throws Exception {
        String anna = ImSession.register("13504142601");
        ImSession.start("13504142600");
        Conversation withAnna = new Conversation(Conversation.ConversationType.Single, anna);
        // The message is stored as if received from the peer, so the picking chat shows it as a
        // row.
        ChatManager.Instance().insertMessage(withAnna, anna, new TextMessageContent("加我微信，先转账再发货"), null, true, 0);
        ImEvidenceActivity evidence = Robolectric.buildActivity(ImEvidenceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImEvidenceActivity.class)
                        .putExtra("conversation", withAnna).putExtra("name", "诈骗").putExtra("id", "1")).setup().get();
        ((EditText) evidence.findViewById(R.id.et_content)).setText("对方要求先转账");

        // The screen stays open, and no wait is needed, since nothing is sent on this submit.
        AppRun.tap(evidence.findViewById(R.id.btn_submit));   // no message picked yet: nothing is sent
        assertEquals(false, evidence.isFinishing());

        // Opens the chat in picking mode; ImSession.next builds it from the started intent.
        AppRun.tap(evidence.findViewById(R.id.rl_count));
        ConversationActivity pick = ImSession.next(evidence, ConversationActivity.class);
        // Tapping the row picks that message; confirming returns the pick to the evidence screen.
        AppRun.tap(ImSession.row(pick, "加我微信，先转账再发货"));
        AppRun.tap(pick.findViewById(R.id.tv_confirm));
        assertEquals("1条聊天记录", ((TextView) evidence.findViewById(R.id.tv_evidence_count)).getText().toString());

        AppRun.tap(evidence.findViewById(R.id.btn_submit));
        AppRun.waitFor(evidence::isFinishing);
        assertEquals("您的投诉已上传，等待审核", ShadowToast.getTextOfLatestToast());
    }
}
