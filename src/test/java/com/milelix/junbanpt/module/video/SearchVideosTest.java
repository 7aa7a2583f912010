/*
 * Exercises the search screen against a backend started before each test. Videos and creator
 * records are seeded through send, which asserts that the server answers with code 1. Each
 * searching test types a term into the edit field, taps the search button and waits for the video
 * or user result lists to reach the expected counts. The history lives in SpUtils under
 * local_history. One test reads it after the screen is destroyed; another empties it first and
 * checks that a fresh screen lists no history after an empty search.
 */
package com.milelix.junbanpt.module.video;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.row;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.video.activity.SearchVideoActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/**
 * Search videos and creators: a term found in a video's text and a creator's name fills both result
 * lists and joins the history; no empty search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchVideosTest {

    /**
     * Base URL of the appbrace-center endpoints that send posts to.
     */
    private static final String CENTER = BaseUtil.INTELLIGENCECENTER + "appbrace-center/";

    @Before
    public void setUp() {
        // Runs before each test, so the seeding calls and the search requests have a server to
        // reach.
        BackendServer.start();
    }

    @Test
    public void aTermFindsVideosAndCreators() throws InterruptedException {
        Map<String, Object> video = new HashMap<>();
        video.put("userId", "hiker-1");
        video.put("nickName", "山野行者");
        video.put("context", "周末登山看日出");
        video.put("likeCount", 5);
        send("short-viedo/save", video);
        Map<String, Object> user = new HashMap<>();
        user.put("userId", "hiker-1");
        user.put("name", "登山向导老周");
        user.put("fansNum", 2);
        // Both the video's text and the creator's name contain the term searched below.
        send("app-video-user-info/save", user);

        ActivityController<SearchVideoActivity> controller = Robolectric.buildActivity(SearchVideoActivity.class).setup();
        SearchVideoActivity search = controller.get();
        ((EditText) search.findViewById(R.id.edt_text)).setText("登山");
        AppRun.tap(search.findViewById(R.id.tv_search));   // a user's tap: no former test's tap guard holds it back
        RecyclerView videos = search.findViewById(R.id.rv_video);
        RecyclerView users = search.findViewById(R.id.rv_user);
        // One hit in each list: the video found by its text and the creator found by his name.
        waitFor(() -> videos.getAdapter().getItemCount() == 1 && users.getAdapter().getItemCount() == 1);

        // The history is read only after the screen goes through pause, stop and destroy, so
        // whatever its lifecycle saves is in SpUtils by then.
        controller.pause().stop().destroy();
        // contains rather than equals, because the stored string may hold other terms as well.
        assertTrue(SpUtils.getString(RuntimeEnvironment.getApplication(), "local_history", "").contains("登山"));
    }

    @Test
    public void aCreatorNotFollowedOffersToFollow() throws InterruptedException {
        Map<String, Object> user = new HashMap<>();
        user.put("userId", "painter-1");
        user.put("name", "水彩画师小林");
        // Saved with no fansNum, and no follow for this creator is made in this test.
        send("app-video-user-info/save", user);

        SearchVideoActivity search = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edt_text)).setText("水彩");
        AppRun.tap(search.findViewById(R.id.tv_search));
        RecyclerView users = search.findViewById(R.id.rv_user);
        waitFor(() -> users.getAdapter().getItemCount() == 1);
        // A found creator who is not followed shows "关注" on the row's button.
        assertEquals("关注", ((TextView) row(users, 0).findViewById(R.id.tv_button)).getText().toString());
    }

    @Test
    public void aTermWithAnAmpersandIsSearchedWhole() throws InterruptedException {
        Map<String, Object> video = new HashMap<>();
        video.put("userId", "cook-1");
        video.put("context", "番茄&鸡蛋的做法");
        send("short-viedo/save", video);
        // The same map is reused, so the second video keeps the userId and only its text changes.
        video.put("context", "番茄牛腩");
        send("short-viedo/save", video);

        SearchVideoActivity search = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.edt_text)).setText("番茄&鸡蛋");
        AppRun.tap(search.findViewById(R.id.tv_search));
        RecyclerView videos = search.findViewById(R.id.rv_video);
        // Both videos contain 番茄 but only one contains the whole term; one hit shows the term is
        // sent intact, since a cut at & would leave 番茄 and also match 番茄牛腩.
        waitFor(() -> videos.getAdapter().getItemCount() == 1);
    }

    @Test
    public void anEmptyTermIsNotSearched() {
        // Empties the history first, so entries left by other tests cannot fill the list checked
        // below.
        SpUtils.put(RuntimeEnvironment.getApplication(), "local_history", "");
        ActivityController<SearchVideoActivity> controller = Robolectric.buildActivity(SearchVideoActivity.class).setup();
        SearchVideoActivity search = controller.get();
        // Tapped while the edit field is still empty.
        AppRun.tap(search.findViewById(R.id.tv_search));
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
        SearchVideoActivity again = Robolectric.buildActivity(SearchVideoActivity.class).setup().get();
        // A new screen, built after the first one is destroyed, reads the history back; zero rows
        // means the empty term was not stored.
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rv_history)).getAdapter().getItemCount());
    }

    private static void send(String path, Map<String, Object> body) throws InterruptedException {
        ExampleResult reply = call(h -> RetrofitManager.sendPostRequestJson(CENTER + path, body, ExampleResult.class, h));
        // Fails the test at once if a seeding call was not accepted, where 1 is the success code.
        assertEquals(1, reply.getCode());
    }
}
