package com.milelix.junbanpt.module.newmain.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.fragment.MineFragment2;
import com.milelix.junbanpt.module.netphone.fragment.HomeNewFragment;
import com.milelix.junbanpt.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * Using the main screen: it opens on Home, and the Mine tab shows MineFragment2. Home taken away
 * before its banner list answers leaves the answer nothing to fail on.
 */
@RunWith(RobolectricTestRunner.class)
public class MainNowTest {

    @Test
    public void opensOnHomeAndSwitchesToMine() throws Exception {
        BackendServer.start();
        MainNowActivity main = Robolectric.buildActivity(MainNowActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof HomeNewFragment);

        ((RadioButton) main.findViewById(R.id.mine_rb)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof MineFragment2);
    }

    @Test
    public void homeRemovedBeforeTheBannerAnswersDoesNotCrash() throws Exception {
        BackendServer.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeNewFragment home = new HomeNewFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();       // the banner list answers after Home is gone
    }

    private static Fragment shown(MainNowActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.content_frag) {
                visible = f;
            }
        }
        return visible;
    }
}
