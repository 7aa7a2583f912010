/*
 * Tests SmallVideoScreenActivity, which gets a video address in the "address" extra and shows its
 * player in the jz view. The first test makes Robolectric's metadata retriever throw for the
 * address. It expects jz to turn visible and isShow() to be false. The second test holds the
 * background thread that reads the metadata by replacing ShadowLog's stream: a line off the main
 * thread that contains the marker blocks on a latch. The test closes the screen and then releases
 * the thread. It expects jz not to be visible once the main looper has run what the thread posted.
 */
package com.milelix.junbanpt.module.newmain.activity;

import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.milelix.junbanpt.R;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * Playing a small video full screen from its web address.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallVideoScreenActivityTest {

    @Test
    public void anAddressThatCannotBeReadStillPlaysInTheStandardPlayer() throws InterruptedException {
        String address = "http://127.0.0.1:9/gone.mp4";
        // Registers a failure for exactly this data source, so reading this video's metadata
        // throws IllegalArgumentException.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(address, new HashMap<>()),
                new IllegalArgumentException("unreachable"));
        SmallVideoScreenActivity screen = Robolectric.buildActivity(SmallVideoScreenActivity.class,
                new Intent().putExtra("address", address)).setup().get();
        View jz = screen.findViewById(R.id.jz);
        // jz is polled because it turns visible after the failed metadata read, not during setup.
        waitFor(() -> jz.getVisibility() == View.VISIBLE);
        assertFalse(screen.isShow());
    }

    @Test
    public void aScreenClosedBeforeTheVideoSizeIsKnownPlaysNothing() throws InterruptedException {
        // the metadata thread is held at its log of the size until the user has left the screen
        CountDownLatch left = new CountDownLatch(1);
        // Keeps the thread caught at the log line so the test can join it after releasing the
        // latch.
        AtomicReference<Thread> metadata = new AtomicReference<>();
        // ShadowLog.stream is global, so the original is saved here and restored in the finally
        // block for later tests.
        PrintStream log = ShadowLog.stream;
        ShadowLog.stream = new PrintStream(System.out) {
            @Override
            public void println(String line) {
                // Only a marked line written off the main thread is held. Holding a main-thread
                // line would block the test itself, because the latch is released from the main
                // thread.
                if (line.contains("zzm") && Thread.currentThread() != Looper.getMainLooper().getThread()) {
                    metadata.set(Thread.currentThread());
                    try {
                        left.await();
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag, and the line is still printed after an
                        // interrupted wait.
                        Thread.currentThread().interrupt();
                    }
                }
                super.println(line);
            }
        };
        try {
            ActivityController<SmallVideoScreenActivity> controller = Robolectric.buildActivity(SmallVideoScreenActivity.class,
                    new Intent().putExtra("address", "http://127.0.0.1:9/clip.mp4")).setup();
            SmallVideoScreenActivity screen = controller.get();
            // Waits until the metadata thread has reached its log line and is parked on the latch.
            waitFor(() -> metadata.get() != null);
            // The back press and the whole lifecycle down to destroy run while the metadata read
            // is still pending.
            screen.onBackPressed();
            controller.pause().stop().destroy();
            left.countDown();
            // Joining ensures the thread has finished, including anything it posts to the main
            // looper, before the idle below runs that work.
            metadata.get().join();
            shadowOf(Looper.getMainLooper()).idle();
            // assertNotEquals accepts both GONE and INVISIBLE; only a VISIBLE player after destroy
            // fails.
            assertNotEquals(View.VISIBLE, screen.findViewById(R.id.jz).getVisibility());
        } finally {
            // A second countDown does nothing on a latch already at zero, and it frees a held
            // thread if the test failed before the release above.
            left.countDown();
            ShadowLog.stream = log;
        }
    }
}
