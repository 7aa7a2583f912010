/*
 * Exercises the message list and text detail screens against the message centre. Helpers save
 * notices through RetrofitManager requests. The screens are then built with Robolectric and polled
 * with waitFor until their asynchronous loads have landed. readFlags queries the server again, so
 * read state is checked where it is held and not on screen. All three tests build their type ids
 * from TYPE, and their suffixes keep each test's notices apart.
 */
package com.milelix.junbanpt.module.netphone;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.tap;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.activity.MessageListActivity;
import com.milelix.junbanpt.module.netphone.activity.TextMessageDetailActivity;
import com.milelix.junbanpt.module.netphone.bean.EmptyResultBean;
import com.milelix.junbanpt.module.netphone.bean.MessageListResultBean;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/**
 * Reading messages by type and marking them read, and hearing a message read aloud: a type's messages are
 * listed newest first; opening one marks only it read and shows it, and "play" reads its text aloud.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailTest {

    /**
     * The title-only and paging tests append suffixes to this id, so their notices stay out of
     * what readFlags queries.
     */
    private static final String TYPE = "message-detail-test";

    @Test
    public void anOpenedMessageIsMarkedReadAndReadAloud() throws Exception {
        NetRun.signIn("13800870001");
        store(TYPE, "停电通知", "周五下午停电检修", "2024-06-01 08:00:00");
        store(TYPE, "缴费提醒", "本月物业费请于月底前缴纳", "2024-06-02 08:00:00");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)
                .putExtra("messageTypeId", TYPE).putExtra("title", "社区公告");
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler);
        // Row 1 being bound means both stored notices are laid out, so row 0 can safely be read
        // next.
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        // Position 0 holds the later publish time, so the second notice stored is expected here.
        View newest = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("缴费提醒", ((TextView) newest.findViewById(R.id.messageTitle)).getText().toString());
        tap(newest.findViewById(R.id.itemView));

        Intent shown = AppRun.started(TextMessageDetailActivity.class);
        // Either single-read pattern ends the wait once the mark-read request has landed; the
        // assert below then pins which of the two it was.
        waitFor(() -> "[0, 1]".equals(readFlags()) || "[1, 0]".equals(readFlags()));
        assertEquals("[1, 0]", readFlags());   // newest first: only the opened one is read

        // The detail screen is built from the very intent the list started, so it gets whatever
        // extras the list put on it.
        TextMessageDetailActivity detail = Robolectric.buildActivity(TextMessageDetailActivity.class, shown).setup().get();
        TextView content = detail.findViewById(R.id.content);
        waitFor(() -> "本月物业费请于月底前缴纳".contentEquals(content.getText()));
        tap(detail.findViewById(R.id.playAudioLl));
        // The speech engine sits in a private field, so reflection is used to reach its
        // Robolectric shadow and the last text spoken.
        TextToSpeech speech = (TextToSpeech) readField(detail, "mTextToSpeech");
        assertEquals("本月物业费请于月底前缴纳", ((ShadowTextToSpeech) Shadow.extract(speech)).getLastSpokenText());
        assertEquals("暂停", ((TextView) detail.findViewById(R.id.text_play)).getText().toString());
    }

    /** A notice with a title only: English play says there is no text to read, and the button shows play again. */
    @Test
    public void aNoticeWithoutTextIsNotReadInEnglish() throws Exception {
        NetRun.signIn("13800870002");
        // This notice is built inline instead of through store because it must have no content
        // entry at all.
        Map<String, Object> message = new HashMap<>();
        message.put("parentMsgTypeId", TYPE + "-title-only");
        message.put("msgTypeName", "社区公告");
        message.put("title", "停水通知");
        message.put("publishTime", "2024-06-03 08:00:00");
        message.put("readFlag", "1");
        call(h -> RetrofitManager.sendPostRequestJson(BaseUtil.MESSAGECENTER + "message-info/save", message,
                EmptyResultBean.class, h));
        // The list is read back to get the server-assigned id of the first record, which the
        // detail screen takes as msgId.
        MessageListResultBean page = call((RetrofitManager.AbstractResultHandler<MessageListResultBean> h) ->
                RetrofitManager.sendGetRequest(Constant.QUERYMESSAGELISTBYTYPE + "?id=" + TYPE + "-title-only", MessageListResultBean.class, h));

        Intent shown = new Intent(RuntimeEnvironment.getApplication(), TextMessageDetailActivity.class)
                .putExtra("msgId", page.getData().getRecords().get(0).getId());
        TextMessageDetailActivity detail = Robolectric.buildActivity(TextMessageDetailActivity.class, shown).setup().get();
        TextView title = detail.findViewById(R.id.messageTitle);
        waitFor(() -> "停水通知".contentEquals(title.getText()));
        // Play is tapped before the English button; only the state after the English tap is
        // asserted.
        tap(detail.findViewById(R.id.playAudioLl));
        tap(detail.findViewById(R.id.playEnglishLl));
        assertEquals("没有可播报的文字内容", ShadowToast.getTextOfLatestToast());
        assertEquals("播放", ((TextView) detail.findViewById(R.id.text_play)).getText().toString());
    }

    /** 21 messages come in two pages; at the bottom of the second, the last, no further page is asked for. */
    @Test
    public void theLastPageAsksForNoFurtherPage() throws Exception {
        NetRun.signIn("13800870003");
        // i runs from 10 to 30, which gives 31 - 10 = 21 notices, each with a distinct two-digit
        // day.
        for (int i = 10; i < 31; i++) {
            store(TYPE + "-pages", "通知" + i, "第" + i + "条", "2024-05-" + i + " 08:00:00");
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)
                .putExtra("messageTypeId", TYPE + "-pages");
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler);
        // Waits for a first page of 20 with isShow false, the same condition the final assertion
        // checks.
        waitFor(() -> rows.getAdapter().getItemCount() == 20 && !list.isShow());
        // A large scroll reaches the bottom and loads the second page, which adds the one
        // remaining row (21 - 20 = 1).
        rows.scrollBy(0, 100000);
        waitFor(() -> rows.getAdapter().getItemCount() == 21 && !list.isShow());

        rows.scrollBy(0, 100000);   // shows the 21st, the last
        assertFalse(list.isShow());
    }

    /** A notice the message centre holds (test data: the app only reads them). */
    private static void store(String type, String title, String content, String time) throws InterruptedException {
        Map<String, Object> message = new HashMap<>();
        message.put("parentMsgTypeId", type);
        message.put("msgTypeName", "社区公告");
        message.put("title", title);
        message.put("content", content);
        message.put("publishTime", time);
        // Notices start unread, so the first test can see exactly one flag change when a message
        // is opened.
        message.put("readFlag", "0");
        call(h -> RetrofitManager.sendPostRequestJson(BaseUtil.MESSAGECENTER + "message-info/save", message,
                EmptyResultBean.class, h));
    }

    /** The read flags of the type's messages, newest first, as the server holds them. */
    private static String readFlags() {
        try {
            // Only TYPE is queried, and the records are taken in the server's order, which the
            // assertions treat as newest first.
            MessageListResultBean page = call((RetrofitManager.AbstractResultHandler<MessageListResultBean> h) ->
                    RetrofitManager.sendGetRequest(Constant.QUERYMESSAGELISTBYTYPE + "?id=" + TYPE, MessageListResultBean.class, h));
            StringBuilder flags = new StringBuilder("[");
            for (int i = 0; i < page.getData().getRecords().size(); i++) {
                // Produces the same form as List.toString; for example, flags 1 then 0 give [1,
                // 0].
                flags.append(i == 0 ? "" : ", ").append(page.getData().getRecords().get(i).getReadFlag());
            }
            return flags.append("]").toString();
        } catch (InterruptedException e) {
            // The exception is rethrown unchecked so that callers, including the waitFor lambdas,
            // need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * getDeclaredField searches only the runtime class, so a field declared in a superclass would
     * not be found.
     */
    private static Object readField(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
