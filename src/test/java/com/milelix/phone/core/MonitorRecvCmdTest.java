package com.milelix.phone.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The call core's wait for the peer's media (PhoneService arms it when joining a room): a wait that nothing
 * cancels within 5 seconds is reported as a time-out.
 */
public class MonitorRecvCmdTest {

    /** Asked for at once after construction, and again while the first time-out is being reported: both report. */
    @Test
    public void everyWaitAskedForReportsItsTimeOut() throws Exception {
        CountDownLatch timeOuts = new CountDownLatch(2);
        MonitorRecvCmd[] monitor = new MonitorRecvCmd[1];
        monitor[0] = new MonitorRecvCmd(() -> {
            timeOuts.countDown();
            if (timeOuts.getCount() == 1) {
                monitor[0].monitor();
            }
        });
        monitor[0].monitor();
        assertTrue(timeOuts.await(12, TimeUnit.SECONDS));
    }

    /** Interrupted while it waits for a monitor(), as its owner stops it: the thread ends. */
    @Test
    public void anInterruptEndsTheThread() throws Exception {
        MonitorRecvCmd monitor = new MonitorRecvCmd(() -> { });
        Thread.sleep(200);
        monitor.interrupt();
        monitor.join(2000);
        assertFalse(monitor.isAlive());
    }
}
