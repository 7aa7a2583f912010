/*
 * Checks that each tab of SmallVideoActivity lists only the videos of its own type. Three videos
 * are first saved through the app's RetrofitManager to BackendServer: one of type ent and two of
 * type sport. Each tab's list is found as the RecyclerView of the SmallVideoFragment whose
 * user-visible hint is set. The test polls until that list's adapter holds the expected count. It
 * then reads a row title by binding a view holder by hand.
 */
package com.milelix.junbanpt.module.newmain.activity;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * Watching small videos: each tab of SmallVideoActivity lists the videos of its own type.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallVideoActivityTest {

    @Test
    public void eachTabListsItsTypeOfVideos() throws Exception {
        // BackendServer has to be running before saveVideo posts to it and asserts the save.
        BackendServer.start();
        // videos the backend holds (test data: the app itself only reads them)
        saveVideo("ent", "演唱会现场");
        // Two sport videos against one ent video make the expected counts differ (1 versus 2), so
        // a tab showing the other type's videos fails its count wait.
        saveVideo("sport", "篮球集锦");
        saveVideo("sport", "足球进球");

        SmallVideoActivity activity = Robolectric.buildActivity(SmallVideoActivity.class).setup().get();
        RecyclerView ent = listOfVisibleTab(activity);
        // The adapter may be attached or filled only after an asynchronous load, so both null and
        // the count are polled; an exact count of 1 also keeps the sport videos out of this tab.
        waitFor(() -> ent.getAdapter() != null && ent.getAdapter().getItemCount() == 1);
        assertEquals("演唱会现场", titleOfRow(ent, 0));

        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Runs the main-thread work queued by the page change, so the second tab's fragment is the
        // user-visible one before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sport = listOfVisibleTab(activity);
        waitFor(() -> sport.getAdapter() != null && sport.getAdapter().getItemCount() == 2);
        // Row 0 is expected to be the sport video saved first.
        assertEquals("篮球集锦", titleOfRow(sport, 0));
    }

    /**
     * Returns the list of the first SmallVideoFragment with its user-visible hint set; if none has
     * it, the test fails with an AssertionError instead of getting null.
     */
    private static RecyclerView listOfVisibleTab(SmallVideoActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SmallVideoFragment && f.getUserVisibleHint()) {
                return f.getView().findViewById(R.id.rv);
            }
        }
        throw new AssertionError("no visible tab");
    }

    private static String titleOfRow(RecyclerView list, int position) {
        // Creating and binding a holder directly reads a row's title without measuring or laying
        // out the RecyclerView.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tvTitle3)).getText().toString();
    }

    private static void saveVideo(String type, String title) throws InterruptedException {
        Map<String, Object> video = new HashMap<>();
        video.put("type", type);
        video.put("title", title);
        // The address is built from the title, so each saved video gets its own address.
        video.put("address", "http://127.0.0.1/" + title + ".mp4");
        video.put("source", "君办");
        video.put("author", "小君");
        ExampleResult saved = call(h -> RetrofitManager.sendPostRequestJson(BaseUtil.INTELLIGENCECENTER + "appbrace-center/small-video/save",
                video, ExampleResult.class, h));
        // A result code of 1 is treated as a successful save.
        assertEquals(1, saved.getCode());
    }
}
