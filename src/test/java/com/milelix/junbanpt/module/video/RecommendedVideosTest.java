/*
 * Checks the recommended feed against a backend started before each test. The test stores a video,
 * then reads the server's first page to learn which video the feed opens at, since earlier tests
 * may have stored others. It takes that video's id, text and like count. It then opens the video
 * screen, waits for the recommendation fragment's episode view to show that text and a like label,
 * taps like, and expects the label to change and a like record and a view record to be stored.
 */
package com.milelix.junbanpt.module.video;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.aliplayer.view.AUIVideoEpisodeListView;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.video.activity.LookVideoActivity;
import com.milelix.junbanpt.module.video.fragment.VideoTuijianFragment;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/** Watch recommended videos and like one: the feed shows the server's videos. */
@RunWith(RobolectricTestRunner.class)
public class RecommendedVideosTest {

    private static final String CENTER = BaseUtil.INTELLIGENCECENTER + "appbrace-center/";

    @Before
    public void setUp() {
        BackendServer.start();
    }

    @Test
    public void theFeedShowsAVideoAndRecordsTheLikeAndTheView() throws InterruptedException {
        Map<String, Object> video = new HashMap<>();
        video.put("userId", "author-7");
        video.put("nickName", "王芳");
        video.put("context", "公园里的早晨");
        video.put("newVideoUrl", BaseUtil.IMAGE_FRONT + "video/park.mp4");
        video.put("likeCount", 3);
        video.put("commentCount", 0);
        video.put("likeStatus", 0);
        video.put("followStatus", 1);
        // The returned id is not kept, because the server's first page decides which video is
        // checked.
        send("short-viedo/save", video);
        // the feed opens at the first video of the server's first page (other tests may have
        // stored videos before this one)
        Map<?, ?> first = (Map<?, ?>) ((List<?>) page("short-viedo/appPage?current=1").get("records")).get(0);
        String videoId = String.valueOf(first.get("id"));
        // A missing likeCount counts as 0; if the video saved here comes first, 3 gives "点赞 3"
        // before the tap and "已赞 4" after it.
        int likes = first.get("likeCount") == null ? 0 : ((Number) first.get("likeCount")).intValue();

        LookVideoActivity activity = Robolectric.buildActivity(LookVideoActivity.class).setup().get();
        // Stays null if no VideoTuijianFragment is attached, and the wait below then fails on
        // null.
        AUIVideoEpisodeListView found = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoTuijianFragment) {
                found = fragment.getView().findViewById(R.id.aui_episode_view);
            }
        }
        // An effectively final copy, so that the wait lambda may capture it.
        AUIVideoEpisodeListView feed = found;
        // A missing text is compared as "".
        String text = first.get("context") == null ? "" : String.valueOf(first.get("context"));
        // Waits for both the text and a non-empty like label, so the assert below never reads a
        // label that has not been filled yet.
        waitFor(() -> feed.findViewById(R.id.tv_content) != null
                && text.contentEquals(((TextView) feed.findViewById(R.id.tv_content)).getText())
                && ((TextView) feed.findViewById(R.id.tv_like)).getText().length() > 0);
        TextView like = feed.findViewById(R.id.tv_like);
        assertEquals("点赞 " + likes, like.getText().toString());

        AppRun.tap(like);
        // Checked with no wait after the tap.
        assertEquals("已赞 " + (likes + 1), like.getText().toString());
        // Exactly one like record must exist for the video.
        waitFor(() -> total("video-like/appPage?videoId=" + videoId) == 1);
        // the video on screen was recorded as viewed
        waitFor(() -> total("video-history/appPage?videoId=" + videoId) >= 1);
    }

    /** Posts to an appbrace-center endpoint; returns the reply's data. */
    private static Object send(String path, Map<String, Object> body) throws InterruptedException {
        ExampleResult reply = call(h -> RetrofitManager.sendPostRequestJson(CENTER + path, body, ExampleResult.class, h));
        Object data = reply.getData();
        // A map reply yields its "id" entry; any other data is returned as it is.
        return data instanceof Map ? ((Map<?, ?>) data).get("id") : data;
    }

    /** The number of records a page endpoint of appbrace-center reports. */
    private static int total(String pathAndQuery) {
        // A page without "total" fails here with a NullPointerException when the null is unboxed.
        return ((Number) page(pathAndQuery).get("total")).intValue();
    }

    /** The page a page endpoint of appbrace-center answers. */
    private static Map<?, ?> page(String pathAndQuery) {
        ExampleResult reply;
        try {
            reply = call(h -> RetrofitManager.sendGetRequest(CENTER + pathAndQuery, ExampleResult.class, h));
        } catch (InterruptedException e) {
            // Rethrown unchecked so that total and page can be called inside the waitFor
            // conditions.
            throw new IllegalStateException(e);
        }
        // Cast without a check, so a reply whose data is not a map fails with a
        // ClassCastException.
        return (Map<?, ?>) reply.getData();
    }
}
