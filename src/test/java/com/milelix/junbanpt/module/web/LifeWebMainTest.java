/*
 * Tests the life-service hub screen. The first test stores a life ad (type "3") and checks that
 * clicking the banner's last page starts JumpWebActivity with its link. It then checks the route
 * each tile opens and that the back button finishes the hub. The second test records one user's
 * id, signs in as a second user and opens the law page. A routeToChatPage message naming the first
 * user must then start a ConversationActivity with that user as target. Tile checks go through
 * route(), which peeks at the hub's next started intent and reads the route from it.
 */
package com.milelix.junbanpt.module.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import cn.wildfirechat.model.Conversation;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.H5;
import com.milelix.junbanpt.base.TestActivity;
import com.milelix.junbanpt.im.conversation.ConversationActivity;
import com.milelix.junbanpt.module.ai.JumpWebActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.youth.banner.Banner;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The life-service hub and its legal and real-estate services. */
@RunWith(RobolectricTestRunner.class)
public class LifeWebMainTest {

    @Test
    public void theHubShowsTheLifeAdsAndOpensTheirLinks() throws Exception {
        AppRun.signIn("13900000381");
        Map<String, Object> ad = new HashMap<>();
        ad.put("type", "3");
        // The link is asserted later against the same BaseUtil.BASE_URL value, so only the suffix
        // has to match.
        ad.put("url", BaseUtil.IMAGE_FRONT + "life-ad.png");
        ad.put("urlLink", BaseUtil.BASE_URL + "ad/life.html");
        ExampleResult saved = AppRun.call(h -> RetrofitManager.sendPostRequestJson(
                BaseUtil.INTELLIGENCECENTER + "appbrace-center/appRotation/save", ad, ExampleResult.class, h));
        // A code of 1 is the success code the login helper also requires.
        assertEquals(1, saved.getCode());

        LifeWebMainActivity hub = Robolectric.buildActivity(LifeWebMainActivity.class).setup().get();
        Banner banner = hub.findViewById(R.id.life_banner);
        // Banner is searched for its pager because the pages are reached through the pager's
        // adapter.
        ViewPager pages = pager(banner);
        AppRun.waitFor(() -> pages.getAdapter() != null);
        int last = pages.getAdapter().getCount() - 1;       // the newest life ad comes last
        // instantiateItem builds the page view for that index directly, without scrolling the
        // banner to it.
        View picture = (View) pages.getAdapter().instantiateItem(pages, last);
        H5.drain();
        picture.performClick();
        // getNextStartedActivity removes the ad's intent from the queue, so the route() peeks that
        // follow see only the tiles' starts.
        Intent link = shadowOf(hub).getNextStartedActivity();
        assertEquals(JumpWebActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(BaseUtil.BASE_URL + "ad/life.html", link.getStringExtra("url"));

        assertEquals("#/pages/property/vote", route(hub, R.id.tvFinish));
        assertEquals("#/pages/community-module/app-community", route(hub, R.id.image2));
        assertEquals("#/pages/door-service-module/index", route(hub, R.id.image3));
        assertEquals("#/pages/elderly-module/home", route(hub, R.id.image4));
        AppRun.tap(hub.findViewById(R.id.iv_life_back));
        assertTrue(hub.isFinishing());
        H5.drain();     // lets ButterKnife take clicks again (its click guard is shared by all screens)
    }

    @Test
    public void theLawServiceOpensAChatWithTheLawyer() throws Exception {
        AppRun.signIn("13900000352");
        // The "userId" preference holds the id signIn waits for. It is read now because the next
        // signIn clears it and stores the second user's id.
        String lawyer = String.valueOf(SpUtils.get(RuntimeEnvironment.getApplication(), "userId", ""));
        H5.drain();
        // The second user is the one who opens the law page and asks for the chat.
        AppRun.signIn("13900000351");

        LifeWebMainActivity hub = Robolectric.buildActivity(LifeWebMainActivity.class).setup().get();
        assertEquals("#/pages/estate-module/home/index", route(hub, R.id.image5));
        assertEquals("#/pages/law-module/home", route(hub, R.id.image6));
        TestActivity page = H5.open(shadowOf(hub).getNextStartedActivity());

        // the law page asks for a chat with its lawyer
        H5.call(page, "{\"method\":\"routeToChatPage\",\"params\":{\"userId\":\"" + lawyer + "\"}}");
        // The chat starts asynchronously. Peeking leaves the intent queued for the next line to
        // take.
        AppRun.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(lawyer, ((Conversation) chat.getParcelableExtra("conversation")).target);
        assertEquals("5", chat.getStringExtra("relationType"));
    }

    /** Taps a tile and returns the route it opens the H5 container at. */
    private static String route(LifeWebMainActivity hub, int tile) {
        H5.drain();
        AppRun.tap(hub.findViewById(tile));
        // peekNextStartedActivity leaves the intent in the queue.
        Intent started = shadowOf(hub).peekNextStartedActivity();
        // The class is asserted before the route is read, so a tile that starts some other screen
        // fails here.
        assertEquals(TestActivity.class.getName(), started.getComponent().getClassName());
        return H5.route(started);
    }

    /**
     * Only direct children of the banner are searched; a pager nested deeper is not found.
     */
    private static ViewPager pager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) group.getChildAt(i);
            }
        }
        throw new AssertionError("no pages in the banner");
    }
}
