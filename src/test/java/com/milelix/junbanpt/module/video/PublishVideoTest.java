/*
 * Builds the publish screen with a videoPath extra, as a recording would pass it. The first test
 * taps the "only me" switch twice and compares the drawable's source resource after each tap, then
 * checks that the cover picker opens. The second test builds the cover picker from the captured
 * Intent and checks that its VideoView received the same path. No backend is involved.
 */
package com.milelix.junbanpt.module.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.VideoView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.video.activity.SendVideoActivity;
import com.milelix.junbanpt.module.video.activity.SetFengmianActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The publish screen a recording leads to: its "only me" switch turns, and it opens the
 * cover picker on the recorded video. (Recording itself needs a camera: see
 * FollowFeedRecorderTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class PublishVideoTest {

    @Test
    public void theSwitchTurnsAndTheCoverPickerOpens() {
        SendVideoActivity publish = Robolectric.buildActivity(SendVideoActivity.class,
                new Intent().putExtra("videoPath", "/sdcard/DCIM/clip.mp4")).setup().get();
        ImageView onlyMe = publish.findViewById(R.id.iv_switch);
        AppRun.tap(onlyMe);
        // Idles the main looper so that work posted by the tap runs before the drawable is read.
        shadowOf(Looper.getMainLooper()).idle();
        // After the first tap the switch shows icon_switch_on.
        assertEquals(R.mipmap.icon_switch_on, shadowOf(onlyMe.getDrawable()).getCreatedFromResId());
        AppRun.tap(onlyMe);
        shadowOf(Looper.getMainLooper()).idle();
        // After the second tap, any drawable other than icon_switch_on counts as off.
        assertNotEquals(R.mipmap.icon_switch_on, shadowOf(onlyMe.getDrawable()).getCreatedFromResId());

        AppRun.tap(publish.findViewById(R.id.tv_set_fengmian));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the target class is checked here; the next test checks the path the Intent carries.
        assertEquals(SetFengmianActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCoverPickerShowsTheRecordedVideo() {
        SendVideoActivity publish = Robolectric.buildActivity(SendVideoActivity.class,
                new Intent().putExtra("videoPath", "/sdcard/DCIM/clip.mp4")).setup().get();
        AppRun.tap(publish.findViewById(R.id.tv_set_fengmian));
        shadowOf(Looper.getMainLooper()).idle();
        SetFengmianActivity cover = Robolectric.buildActivity(SetFengmianActivity.class,
                shadowOf(publish).getNextStartedActivity()).setup().get();
        // The path given to the publish screen reaches the picker's VideoView unchanged, so the
        // Intent passed it on.
        assertEquals("/sdcard/DCIM/clip.mp4", shadowOf((VideoView) cover.findViewById(R.id.video_view)).getVideoPath());
    }
}
