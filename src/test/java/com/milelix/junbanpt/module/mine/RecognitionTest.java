/*
 * Drives ZxingActivity's photo modes through the Screens helpers, with a fresh sign-in and storage
 * and camera permissions for each test. Object mode takes a photo and waits for a dialog fragment
 * holding a result grid, then closes it. Text mode takes a photo, expects no screen to start, and
 * then expects an empty scan history.
 */
package com.milelix.junbanpt.module.mine;

import static com.milelix.junbanpt.module.mine.Screens.allowFiles;
import static com.milelix.junbanpt.module.mine.Screens.dialogView;
import static com.milelix.junbanpt.module.mine.Screens.open;
import static com.milelix.junbanpt.module.mine.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.mine.activity.ScanHistoryActivity;
import com.milelix.junbanpt.module.mine.activity.ZxingActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scanner's photo modes: identifying an object, reading text from a photo and its history. */
@RunWith(RobolectricTestRunner.class)
public class RecognitionTest {

    @Test
    public void photoInObjectModeShowsTheResultSheet() throws Exception {
        AppRun.signIn("13912341660");
        allowFiles(RuntimeEnvironment.getApplication());
        ZxingActivity scanner = Robolectric.buildActivity(ZxingActivity.class).setup().get();
        // The mode is chosen before the shutter is tapped, so the photo is taken in object mode.
        tap(scanner, R.id.llbottom_shiwu);
        tap(scanner, R.id.ib_take_photo);
        // The result sheet arrives later than the tap, so the test polls until dialogView finds
        // the grid in a shown dialog fragment.
        AppRun.waitFor(() -> dialogView(scanner, R.id.gridview) != null);
        GridView results = (GridView) dialogView(scanner, R.id.gridview);
        assertNotNull(results.getAdapter());
        AppRun.tap(dialogView(scanner, R.id.ib_close));
        // Once closed, no dialog fragment holds the grid, so dialogView returns null.
        assertNull(dialogView(scanner, R.id.gridview));
    }

    @Test
    public void textRecognitionHasNoServiceSoNothingIsKept() throws Exception {
        AppRun.signIn("13912341670");
        allowFiles(RuntimeEnvironment.getApplication());
        ZxingActivity scanner = Robolectric.buildActivity(ZxingActivity.class).setup().get();
        tap(scanner, R.id.llbottom_picture_Identifier);
        // In text mode right_btn is shown; it is the way into the history checked below.
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.right_btn).getVisibility());
        tap(scanner, R.id.ib_take_photo);
        // Gives a recognition attempt a fixed second; peekNextStartedActivity reads without
        // consuming the intent.
        Thread.sleep(1000);
        assertNull(shadowOf(scanner).peekNextStartedActivity());   // no recognition result screen

        ScanHistoryActivity history = open(tap(scanner, R.id.right_btn));
        RecyclerView rows = history.findViewById(R.id.rv);
        // A list with no adapter counts as zero rows.
        assertEquals(0, rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount());
    }
}
