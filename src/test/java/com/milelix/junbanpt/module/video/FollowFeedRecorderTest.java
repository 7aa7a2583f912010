/*
 * Opens the video screen, finds its following-feed fragment and checks that the list holds six
 * items, then taps the post button. It follows the captured Intent into the recorder. On the test
 * device, which offers no camera, the recorder shows its no-camera tip from setup on. It keeps
 * that tip after a tap on the record control and does not finish.
 */
package com.milelix.junbanpt.module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.aliplayer.AUIVideoRecorderActivity;
import com.milelix.junbanpt.module.video.activity.LookVideoActivity;
import com.milelix.junbanpt.module.video.fragment.VideoGuanzhuFragment;
import com.milelix.junbanpt.testsupport.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The following feed: its post button opens the recorder, which on a device without a
 * camera stays open and says that it cannot record.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowFeedRecorderTest {

    @Test
    public void theRecorderSaysWhyItCannotRecord() {
        LookVideoActivity activity = Robolectric.buildActivity(LookVideoActivity.class).setup().get();
        // Stays null if no VideoGuanzhuFragment is attached, and the list lookup then fails on
        // null.
        Fragment follow = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoGuanzhuFragment) {
                follow = fragment;
            }
        }
        RecyclerView list = follow.getView().findViewById(R.id.rv_list);
        // Six items are expected, even though this test seeds no data of its own.
        assertEquals(6, list.getAdapter().getItemCount());

        AppRun.tap(follow.getView().findViewById(R.id.tv_send));   // a user's tap: no former test's tap guard holds it back
        Intent toRecorder = shadowOf(activity).getNextStartedActivity();
        assertEquals(AUIVideoRecorderActivity.class.getName(), toRecorder.getComponent().getClassName());

        // Built from the captured Intent, so the recorder receives whatever extras the feed put on
        // it.
        AUIVideoRecorderActivity recorder = Robolectric.buildActivity(AUIVideoRecorderActivity.class, toRecorder).setup().get();
        TextView tip = recorder.findViewById(R.id.tv_tip);
        assertEquals("没有可用的摄像头，无法录制", tip.getText().toString());
        AppRun.tap(recorder.findViewById(R.id.pv_record));
        // Runs any work the tap posted to the main looper before the tip is read again, so that a
        // change made by that work would show.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有可用的摄像头，无法录制", tip.getText().toString());
        // A failed record tap leaves the recorder open rather than closing it.
        assertFalse(recorder.isFinishing());
    }
}
