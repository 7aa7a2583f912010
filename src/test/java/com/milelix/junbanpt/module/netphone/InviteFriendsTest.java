/*
 * Signs in, hosts the Mine tab fragment in a bare activity, then checks the share targets in turn.
 * For each one it taps the invite image, picks the target in the dialog that opens, and checks the
 * latest toast and that the dialog has closed. Both checks run on the same host, so the invite
 * image must reopen the sheet each time.
 */
package com.milelix.junbanpt.module.netphone;

import static com.milelix.junbanpt.testsupport.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.fragment.MineFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Inviting friends or sharing the app: the Mine tab's invite button offers WeChat and QQ; with
 * neither app on the phone, each says so and the sheet closes.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {

    @Test
    public void invitingWithoutWeChatOrQqSaysTheyAreMissing() throws Exception {
        NetRun.signIn("13800880001");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment2 mine = new MineFragment2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // The fragment is marked visible and the main looper drained so that its posted work
        // finishes before anything is tapped.
        mine.setUserVisibleHint(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertMissing(host, R.id.tvShareWeiXin, "您还没有安装微信");
        assertMissing(host, R.id.tvShareQQ, "您还没有安装QQ");
    }

    private static void assertMissing(FragmentActivity host, int app, String says) throws InterruptedException {
        tap(host.findViewById(R.id.inviteImg));
        Dialog sheet = NetRun.dialog(host);
        tap(sheet.findViewById(app));
        // Draining the looper lets the toast and the dismissal happen before the two assertions
        // read them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(says, ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
    }
}
