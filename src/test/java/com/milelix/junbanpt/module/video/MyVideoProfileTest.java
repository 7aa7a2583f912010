/*
 * Checks the signed-in user's own video profile from both sides. The first test signs in one user
 * to learn their id, then switches to a second user who opens that profile and follows it. It
 * switches back, saves a work and hosts NewVideoMineFragment in a bare FragmentActivity. It then
 * expects one fan, one visitor, one work, a follow-back on the fans screen and one visitor row.
 * The second test stores a video, a like and a view for a third user, then checks the likes tab
 * and the history screen; fragments made by a pager are looked up with waits.
 */
package com.milelix.junbanpt.module.video;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.row;
import static com.milelix.junbanpt.testsupport.AppRun.signIn;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.login.fragment.NewVideoMineFragment;
import com.milelix.junbanpt.module.video.activity.GuanzhuFensiActivity;
import com.milelix.junbanpt.module.video.activity.LookHistoryActivity;
import com.milelix.junbanpt.module.video.activity.VideoPersonActivity;
import com.milelix.junbanpt.module.video.activity.VisitorActivity;
import com.milelix.junbanpt.module.video.fragment.MyVideoFragment;
import com.milelix.junbanpt.module.video.fragment.MyVideoLikeFragment;
import com.milelix.junbanpt.module.video.fragment.UserFansFragment;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * See my video profile: a fan who visited and followed me shows in my counts, my fans
 * (where I follow back) and my visitors; my own work, the videos I liked and those I watched are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class MyVideoProfileTest {

    @Test
    public void myFansVisitorsAndWorksAreMine() throws InterruptedException {
        signIn("13900201002");
        // The id the sign-in stored under "userId"; the default "" is returned if nothing was
        // stored.
        String me = SpUtils.getString(RuntimeEnvironment.getApplication(), "userId", "");
        // another user opens my profile (a visit) and follows me
        switchUser("13900201001");
        // Opening the profile as the second user is what records a visit for the first.
        VideoPersonActivity profile = Robolectric.buildActivity(VideoPersonActivity.class,
                new Intent().putExtra("userId", me)).setup().get();
        TextView follow = profile.findViewById(R.id.tv_edit);
        // The label is tapped only once it reads "关注", after the profile has arrived, because a
        // tap made earlier is ignored.
        waitFor(() -> "关注".contentEquals(follow.getText()));
        AppRun.tap(follow);
        // The label turns to "已关注" once the follow is stored.
        waitFor(() -> "已关注".contentEquals(follow.getText()));

        // Back as the profile owner, so the save and the counts below belong to this user.
        switchUser("13900201002");
        Map<String, Object> work = new HashMap<>();
        work.put("context", "我的第一个作品");
        // The save URL comes from getVideoList with its appPage segment replaced by save; unlike
        // in the second test, no userId is put in the body.
        call(h -> RetrofitManager.sendPostRequestJson(CommonService.getVideoList.replace("appPage", "save"), work, ExampleResult.class, h));
        // A plain FragmentActivity hosts the fragment outside its usual screen; commitNow attaches
        // it synchronously, so getView is not null on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewVideoMineFragment mine = new NewVideoMineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        TextView fans = mine.getView().findViewById(R.id.tv_fans);
        TextView visitors = mine.getView().findViewById(R.id.tv_look);
        // Expects one fan and one visitor, from the follow and the visit made as the second user.
        waitFor(() -> "1".contentEquals(fans.getText()) && "1".contentEquals(visitors.getText()));
        // MyVideoFragment is a child of mine, so it is looked up through mine's child fragment
        // manager once it exists.
        RecyclerView works = fragment(mine, MyVideoFragment.class).getView().findViewById(R.id.rv_list);
        waitFor(() -> works.getAdapter().getItemCount() == 1);

        AppRun.tap(mine.getView().findViewById(R.id.ll_fans));
        // The tap's started Intent is read through the shadow, and the fans screen is built from
        // it.
        Intent toFans = shadowOf(host).getNextStartedActivity();
        assertEquals(GuanzhuFensiActivity.class.getName(), toFans.getComponent().getClassName());
        GuanzhuFensiActivity fansScreen = Robolectric.buildActivity(GuanzhuFensiActivity.class, toFans).setup().get();
        RecyclerView fanList = fragment(fansScreen.getSupportFragmentManager(), UserFansFragment.class)
                .getView().findViewById(R.id.rv_list);
        waitFor(() -> fanList.getAdapter().getItemCount() == 1);
        TextView followBack = row(fanList, 0).findViewById(R.id.tv_button);
        // A fan this user does not follow yet is offered "回关".
        assertEquals("回关", followBack.getText().toString());
        AppRun.tap(followBack);
        // The button is read afresh from row 0 inside the wait rather than through followBack, so
        // the check also sees the text if the row has been rebound.
        waitFor(() -> "互相关注".contentEquals(((TextView) row(fanList, 0).findViewById(R.id.tv_button)).getText()));

        AppRun.tap(mine.getView().findViewById(R.id.ll_look));
        Intent toVisitors = shadowOf(host).getNextStartedActivity();
        assertEquals(VisitorActivity.class.getName(), toVisitors.getComponent().getClassName());
        VisitorActivity visitorScreen = Robolectric.buildActivity(VisitorActivity.class, toVisitors).setup().get();
        RecyclerView visitorList = visitorScreen.findViewById(R.id.rv_list);
        // One visitor row, for the second user's visit.
        waitFor(() -> visitorList.getAdapter().getItemCount() == 1);
    }

    @Test
    public void myLikesAndHistoryShowTheirVideos() throws InterruptedException {
        signIn("13900201003");
        Map<String, Object> video = new HashMap<>();
        video.put("userId", "author-201");
        video.put("context", "湖边的日落");
        ExampleResult saved = call(h -> RetrofitManager.sendPostRequestJson(
                CommonService.getVideoList.replace("appPage", "save"), video, ExampleResult.class, h));
        Map<String, Object> seen = new HashMap<>();
        // The same body, holding the saved video's id and its author, serves both the like call
        // and the history call.
        seen.put("videoId", ((Map<?, ?>) saved.getData()).get("id"));
        seen.put("authorId", "author-201");
        call(h -> RetrofitManager.sendPostRequestJson(CommonService.likeVideo, seen, ExampleResult.class, h));
        call(h -> RetrofitManager.sendPostRequestJson(CommonService.addVideoHistory, seen, ExampleResult.class, h));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewVideoMineFragment mine = new NewVideoMineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // The likes tab is selected first, so that MyVideoLikeFragment gets created; the fragment
        // helper waits for it.
        AppRun.tap(mine.getView().findViewById(R.id.rl_like));
        RecyclerView likes = fragment(mine, MyVideoLikeFragment.class).getView().findViewById(R.id.rv_list);
        waitFor(() -> likes.getAdapter().getItemCount() == 1);
        // The row shows 1, for the single like posted above.
        assertEquals("1", ((TextView) row(likes, 0).findViewById(R.id.tv_zan)).getText().toString());

        AppRun.tap(mine.getView().findViewById(R.id.tv_look_all));
        Intent toHistory = shadowOf(host).getNextStartedActivity();
        LookHistoryActivity history = Robolectric.buildActivity(LookHistoryActivity.class, toHistory).setup().get();
        RecyclerView watched = history.findViewById(R.id.rv_list);
        waitFor(() -> watched.getAdapter().getItemCount() == 1);
        // Tapping a watched video starts a screen whose "type" extra is "history".
        AppRun.tap(row(watched, 0));
        assertEquals("history", shadowOf(history).getNextStartedActivity().getStringExtra("type"));
    }

    /** Signs another user in, once the screens the last sign-in opened (the main screen) are passed. */
    private static void switchUser(String phone) throws InterruptedException {
        // Each call takes one recorded Intent off the queue, so the loop ends once none is left
        // and later lookups see only Intents started after the switch.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // skip
        }
        signIn(phone);
    }

    private static Fragment fragment(Fragment parent, Class<?> type) throws InterruptedException {
        // Searches the parent's child fragment manager, where a pager inside that fragment adds
        // its pages.
        return fragment(parent.getChildFragmentManager(), type);
    }

    /** The fragment of the type once the pager has made it. */
    private static Fragment fragment(FragmentManager manager, Class<?> type) throws InterruptedException {
        // Waits first because pages are created asynchronously, so the get() below does not run on
        // an empty stream.
        waitFor(() -> manager.getFragments().stream().anyMatch(type::isInstance));
        // If several fragments match, the first in the manager's list is returned.
        return manager.getFragments().stream().filter(type::isInstance).findFirst().get();
    }
}
