/*
 * Signs in a test phone number, opens the help screen, taps its feedback entry and checks two
 * results: the feedback screen is started, and the capture centre holds a record of the tap. The
 * record is read back through the app's own Retrofit GET helper, polled until it appears, and
 * checked for device OS, a province code of "-1" and a session id that begins with the user id
 * stored at sign-in.
 */
package com.milelix.junbanpt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.H5;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.mine.activity.HelpActivity;
import com.milelix.junbanpt.module.mine.activity.OpinionUpdataActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Usage analytics: a signed-in user's tap is recorded with the device and session it came from. */
@RunWith(RobolectricTestRunner.class)
public class UsageAnalyticsTest {

    @Test
    public void openingFeedbackIsRecorded() throws Exception {
        AppRun.signIn("13900002031");
        // Read before the tap so the session id prefix can be compared with the id the sign-in
        // saved.
        String userId = String.valueOf(SpUtils.get(RuntimeEnvironment.getApplication(), "userId", ""));
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        H5.drain();
        AppRun.tap(help.findViewById(R.id.tvFankui));
        assertEquals(OpinionUpdataActivity.class.getName(), H5.started(help).getComponent().getClassName());

        String query = BaseUtil.CAPTURECENTER + "capture/list?eventKey=sum_feedback&phoneNumber=13900002031";
        // Polls until the query returns at least one record for this event key and phone number;
        // only the first record is checked.
        AppRun.waitFor(() -> !records(query).isEmpty());
        Map<?, ?> event = records(query).get(0);
        assertEquals("Android", event.get("deviceOs"));
        assertEquals("-1", event.get("provinceCode"));      // no area known yet
        assertTrue(String.valueOf(event.get("sessionId")).startsWith(userId));
    }

    /** What the capture centre stored for the query (read as any other service would). */
    private static List<Map<?, ?>> records(String query) {
        try {
            ExampleResult reply = AppRun.call(h -> RetrofitManager.sendGetRequest(query, ExampleResult.class, h));
            @SuppressWarnings("unchecked")
            List<Map<?, ?>> data = (List<Map<?, ?>>) reply.getData();
            return data;
        } catch (InterruptedException e) {
            // Wrapped as unchecked so records() declares no checked exception.
            throw new IllegalStateException(e);
        }
    }
}
