/*
 * Publishes a notice type, then a notice under that type, through the server's save endpoint, and
 * walks the notification screens. The type list shows the notice's content as its latest line and
 * passes the type id on. The notice list shows one notice and records it as read. Tapping that
 * notice opens the web details page with the notice's title and link. publish() returns the saved
 * record's id, and layout() binds RecyclerView rows so they can be tapped.
 */
package com.milelix.junbanpt.module.mine;

import static com.milelix.junbanpt.module.mine.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseRequestResult;
import com.milelix.junbanpt.module.mine.activity.NoticeWebDetailsActivity;
import com.milelix.junbanpt.module.mine.activity.NotificationActivity;
import com.milelix.junbanpt.module.mine.activity.NotificationListActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** System notifications: a published notice shows under its type, is marked read, and opens its page. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void publishedNoticeIsListedReadAndOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRun.signIn("13912341640");
        Map<String, Object> type = new HashMap<>();
        type.put("categoryCode", "2");
        // The type's id becomes the notice's msgTypeId, which links the two records.
        String typeId = publish(type);
        Map<String, Object> notice = new HashMap<>();
        notice.put("msgTypeId", typeId);
        notice.put("title", "周末社区义诊");
        notice.put("content", "本周六上午九点社区医院门口");
        notice.put("format", "4");
        notice.put("linkUrl", "notice/clinic.html");
        notice.put("publishTime", "2026-12-12 09:00:00");
        String noticeId = publish(notice);

        NotificationActivity types = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView typeRows = types.findViewById(R.id.rv);
        AppRun.waitFor(() -> typeRows.getAdapter().getItemCount() > 0);
        // The test expects the newly published type to be the last row.
        int row = typeRows.getAdapter().getItemCount() - 1;
        layout(typeRows);
        // tvContact is expected to show the content of the newest notice of that type.
        TextView latest = typeRows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tvContact);
        assertEquals("本周六上午九点社区医院门口", latest.getText().toString());
        AppRun.tap(typeRows.findViewHolderForAdapterPosition(row).itemView);
        Intent toList = shadowOf(types).getNextStartedActivity();
        // The type id is passed to the list screen as the msgTypeId extra.
        assertEquals(typeId, toList.getStringExtra("msgTypeId"));

        NotificationListActivity notices = open(toList);
        RecyclerView noticeRows = notices.findViewById(R.id.rv);
        AppRun.waitFor(() -> noticeRows.getAdapter().getItemCount() == 1);
        // Opening the list is expected to store the id of the last read notice under a key equal
        // to the type id.
        assertEquals(noticeId, SpUtils.get(app, typeId, ""));   // read up to this notice
        Thread.sleep(600);
        layout(noticeRows);
        AppRun.tap(noticeRows.findViewHolderForAdapterPosition(0).itemView);
        Intent page = shadowOf(notices).getNextStartedActivity();
        assertEquals(NoticeWebDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("周末社区义诊", page.getStringExtra("title"));
        assertEquals("notice/clinic.html", page.getStringExtra("url"));
    }

    /** What the message centre's operator publishes; returns its id. */
    private static String publish(Map<String, Object> record) throws InterruptedException {
        // Both types and notices are saved through a URL made by replacing "queryMessageList" with
        // "save" in QUERYMESSAGELIST, and the response data is read as a map.
        Map<String, Object> saved = AppRun.<BaseRequestResult<Map<String, Object>>>call(h -> RetrofitManager.sendPostRequestJson(
                Constant.QUERYMESSAGELIST.replace("queryMessageList", "save"), record,
                new TypeToken<BaseRequestResult<Map<String, Object>>>() { }.getType(), h)).data;
        // The id is returned as text whether the server sent it as a string or a number; a missing
        // id gives "null".
        return String.valueOf(saved.get("id"));
    }

    private static void layout(RecyclerView rv) {
        // Measuring and laying out at 1080×1920 makes the adapter bind rows, so
        // findViewHolderForAdapterPosition can find them.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
    }
}
