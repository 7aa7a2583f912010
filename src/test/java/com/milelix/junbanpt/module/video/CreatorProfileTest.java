/*
 * Drives a creator's profile and the player against a backend started before each test, seeding
 * data over HTTP through RetrofitManager. The first test saves a user record, three videos and one
 * like. It opens the profile for that user and waits for the header, the works list and the likes
 * label to fill. It then checks that the visit was stored, and that tapping the first work starts
 * the player on that video, which in turn stores a view. The second test taps the follow label
 * before the profile has loaded and expects it to read "关注" afterwards.
 */
package com.milelix.junbanpt.module.video;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.aliplayer.view.AUIVideoEpisodeListView;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.video.activity.CommonVideoActivity;
import com.milelix.junbanpt.module.video.activity.VideoPersonActivity;
import com.milelix.junbanpt.module.video.fragment.UserVideoFragment;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.backend.BackendServer;

/** Visit a creator's profile: their works are listed and one opens in the player. */
@RunWith(RobolectricTestRunner.class)
public class CreatorProfileTest {

    /**
     * Base URL of the appbrace-center endpoints; every path and query passed to send and total is
     * appended to it.
     */
    private static final String CENTER = BaseUtil.INTELLIGENCECENTER + "appbrace-center/";

    @Before
    public void setUp() {
        // Runs before each test, so the seeding calls and the screens' own requests have a server
        // to reach.
        BackendServer.start();
    }

    @Test
    public void aWorkOfTheProfileOpensInThePlayer() throws InterruptedException {
        Map<String, Object> user = new HashMap<>();
        user.put("userId", "creator-3");
        user.put("name", "李雷");
        user.put("motto", "记录生活");
        user.put("fansNum", 12);
        user.put("type", "1");
        // Stores the profile record whose name and motto the screen's name and description views
        // show later.
        send("app-video-user-info/save", user);
        // Only the first video's id is kept, because the player should open that video and its
        // view record is looked up by it. Two of the three videos belong to creator-3; the third
        // is the one liked below.
        String first = video("creator-3", "湖边散步");
        video("creator-3", "做一碗面");
        String liked = video("someone-else", "别人的视频");
        // the creator liked someone else's video; the server gives the video with the like
        Map<String, Object> likedVideo = new HashMap<>();
        likedVideo.put("id", liked);
        likedVideo.put("context", "别人的视频");
        Map<String, Object> like = new HashMap<>();
        like.put("userId", "creator-3");
        like.put("videoId", liked);
        // The like carries the liked video nested under shortViedoListOutputDTO, with the key
        // spelled exactly as written here.
        like.put("shortViedoListOutputDTO", likedVideo);
        send("video-like/save", like);

        VideoPersonActivity profile = Robolectric.buildActivity(VideoPersonActivity.class,
                new Intent().putExtra("userId", "creator-3")).setup().get();
        TextView name = profile.findViewById(R.id.tv_name);
        // A wait rather than an assert, since the profile arrives asynchronously; startsWith lets
        // the view show text after the name.
        waitFor(() -> name.getText().toString().startsWith("李雷"));
        assertEquals("记录生活", ((TextView) profile.findViewById(R.id.tv_description)).getText().toString());
        // Set inside the loop only if a UserVideoFragment is among the activity's fragments; if
        // none is, the adapter call below fails on null.
        RecyclerView works = null;
        for (Fragment fragment : profile.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserVideoFragment) {
                works = fragment.getView().findViewById(R.id.rv_list);
            }
        }
        // Copied into an effectively final local so that the lambdas below may capture it.
        RecyclerView list = works;
        // Two items: the two videos saved for creator-3, not the one saved for someone-else.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        TextView likes = profile.findViewById(R.id.tv_like);
        // One like was saved for creator-3, so the label carries a count of 1.
        waitFor(() -> likes.getText().toString().equals("喜欢(1)"));
        // the visit was recorded for the creator
        waitFor(() -> total("app-video-access-record/page?viewUserId=creator-3") == 1);

        // RecyclerView creates view holders only during layout, so without this pass
        // findViewHolderForAdapterPosition(0) returns null and the tap fails.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        AppRun.tap(list.findViewHolderForAdapterPosition(0).itemView);
        // The tap only records the started Intent in Robolectric; the player is built from that
        // Intent below.
        Intent toPlayer = shadowOf(profile).getNextStartedActivity();
        assertEquals(CommonVideoActivity.class.getName(), toPlayer.getComponent().getClassName());
        // The profile marks this player launch with the type "look_other".
        assertEquals("look_other", toPlayer.getStringExtra("type"));

        // Building the player from the captured Intent hands it every extra the profile set.
        CommonVideoActivity player = Robolectric.buildActivity(CommonVideoActivity.class, toPlayer).setup().get();
        AUIVideoEpisodeListView feed = player.findViewById(R.id.aui_episode_view);
        // Position 0 is the first video saved, so its text must appear in the episode view's
        // content field.
        waitFor(() -> feed.findViewById(R.id.tv_content) != null
                && "湖边散步".contentEquals(((TextView) feed.findViewById(R.id.tv_content)).getText()));
        // the video opened is recorded as viewed
        waitFor(() -> total("video-history/appPage?videoId=" + first) == 1);
    }

    @Test
    public void aFollowTapBeforeTheProfileArrivesIsIgnored() throws InterruptedException {
        ActivityController<VideoPersonActivity> controller = Robolectric.buildActivity(VideoPersonActivity.class,
                new Intent().putExtra("userId", "creator-4")).create();
        TextView follow = controller.get().findViewById(R.id.tv_edit);
        AppRun.tap(follow);   // the profile has not arrived yet
        controller.start().resume().visible();
        waitFor(() -> "关注".contentEquals(follow.getText()));
    }

    /**
     * Saves a video for the user and returns its id as a string; the URL takes the text's
     * hashCode, so each distinct text gets its own file name.
     */
    private static String video(String userId, String text) throws InterruptedException {
        Map<String, Object> video = new HashMap<>();
        video.put("userId", userId);
        video.put("nickName", "李雷");
        video.put("context", text);
        video.put("newVideoUrl", BaseUtil.IMAGE_FRONT + "video/" + text.hashCode() + ".mp4");
        video.put("likeCount", 1);
        return String.valueOf(send("short-viedo/save", video));
    }

    /** Posts to an appbrace-center endpoint; returns the id of the record stored. */
    private static Object send(String path, Map<String, Object> body) throws InterruptedException {
        // call hands the lambda a handler h for the request and returns the parsed ExampleResult;
        // it may throw InterruptedException, which send passes on.
        ExampleResult reply = call(h -> RetrofitManager.sendPostRequestJson(CENTER + path, body, ExampleResult.class, h));
        Object data = reply.getData();
        // A map reply yields its "id" entry; any other data, including null, is returned as it is.
        return data instanceof Map ? ((Map<?, ?>) data).get("id") : data;
    }

    /** The number of records a page endpoint of appbrace-center reports. */
    private static int total(String pathAndQuery) {
        ExampleResult reply;
        try {
            reply = call(h -> RetrofitManager.sendGetRequest(CENTER + pathAndQuery, ExampleResult.class, h));
        } catch (InterruptedException e) {
            // Rethrown unchecked so that total declares no checked exception and can sit inside
            // the waitFor conditions.
            throw new IllegalStateException(e);
        }
        Object data = reply.getData();
        // A page reply yields its "total" as an int; a reply without map data gives -1, which none
        // of the wait conditions here accept.
        return data instanceof Map ? ((Number) ((Map<?, ?>) data).get("total")).intValue() : -1;
    }
}
