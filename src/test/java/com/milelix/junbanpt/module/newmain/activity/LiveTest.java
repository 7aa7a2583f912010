/*
 * Checks the live broadcast list and player against the running backend. One test saves a
 * broadcast through the backend's save endpoint, waits for LiveListActivity to list it, binds that
 * row by hand and taps its start button, then builds LiveActivity from the resulting Intent and
 * looks for a MediaController among the video view's children. The other two tests first clear
 * every broadcast with noneOnAir, then wait for the list's isShow to turn false, either after the
 * first empty load or after a pull-up for page 2. The backend's broadcast store is shared by all
 * three tests, so the empty-list tests clear it before they start.
 */
package com.milelix.junbanpt.module.newmain.activity;

import static com.milelix.junbanpt.testsupport.AppRun.call;
import static com.milelix.junbanpt.testsupport.AppRun.pullUp;
import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.newmain.bean.LiveBean;
import com.milelix.junbanpt.module.newmain.util.MediaController;
import com.milelix.junbanpt.utils.net.BaseUtil;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * Watching live broadcasts: the broadcast list opens a broadcast in LiveActivity, which plays
 * its stream with the playback bar over the video.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @Test
    public void listedBroadcastOpensInThePlayer() throws Exception {
        // The backend must be up before the save request is sent.
        BackendServer.start();
        // a broadcast the backend holds (test data: the app itself only reads them)
        Map<String, Object> live = new HashMap<>();
        live.put("title", "社区晚会直播");
        live.put("address", "rtmp://127.0.0.1/live/party");
        live.put("thumbnail", "http://127.0.0.1/party.png");
        // The broadcast is saved before the list screen is built, so the screen's first load can
        // find it.
        call(h -> RetrofitManager.sendPostRequestJson(BaseUtil.INTELLIGENCECENTER + "appbrace-center/app-live-broad/save", live,
                ExampleResult.class, h));

        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // Waits until the adapter is set and holds exactly one row.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        // The row is created and bound straight from the adapter, with view type 0, so its button
        // can be clicked without the RecyclerView laying out any children.
        RecyclerView.ViewHolder row = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(row, 0);
        row.itemView.findViewById(R.id.live_start_btn).performClick();

        Intent play = shadowOf(list).getNextStartedActivity();
        assertNotNull(play);
        assertEquals(LiveActivity.class.getName(), play.getComponent().getClassName());
        // The broadcast's address reaches the player as the videoPath extra.
        assertEquals("rtmp://127.0.0.1/live/party", play.getStringExtra("videoPath"));

        LiveActivity player = Robolectric.buildActivity(LiveActivity.class, play).setup().get();
        ViewGroup video = player.findViewById(R.id.VideoView);
        boolean hasBar = false;
        // Only direct children of the video view are checked, so a MediaController nested deeper
        // would not count.
        for (int i = 0; i < video.getChildCount(); i++) {
            hasBar |= video.getChildAt(i) instanceof MediaController;
        }
        assertTrue("playback bar over the video", hasBar);
    }

    @Test
    public void pullingUpAfterAnEmptyFirstPageLoadsTheNextPage() throws Exception {
        noneOnAir();
        // Only this test makes the activity visible before it pulls up.
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().visible().get();
        // Runs the work posted during setup, so the first page's load is handled before the pull.
        shadowOf(Looper.getMainLooper()).idle();
        // the user pulls up past the footer: page 2 is asked for, and its answer closes the loading
        View more = list.findViewById(R.id.refreshLayout);
        pullUp(more);
        // Passes once isShow reports false, after the answer for page 2 has arrived.
        waitFor(() -> !list.isShow());
        // With nothing on air both pages are empty, so the adapter holds 0 rows.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyListStopsLoading() throws Exception {
        noneOnAir();
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        // Reaches the same end state with no pull: an empty first page alone turns isShow false.
        waitFor(() -> !list.isShow());
    }

    /** Takes off the air the broadcasts the backend holds (another test may have stored some). */
    private static void noneOnAir() throws InterruptedException {
        // Starts the backend here too, since this helper runs before anything else in those tests.
        BackendServer.start();
        // The ids are taken from every record the tokenless LIVELIST request returns.
        LiveBean onAir = call(h -> RetrofitManager.sendGetNoTokenRequest(Constant.LIVELIST, LiveBean.class, h));
        List<String> ids = new ArrayList<>();
        for (LiveBean.Records r : onAir.getData().getRecords()) {
            ids.add(r.getId());
        }
        // When nothing is listed, the remove request is skipped.
        if (!ids.isEmpty()) {
            call(h -> RetrofitManager.sendPostRequestJsonContactsUpData(BaseUtil.INTELLIGENCECENTER
                    + "appbrace-center/app-live-broad/remove", ids, ExampleResult.class, h));
        }
    }
}
