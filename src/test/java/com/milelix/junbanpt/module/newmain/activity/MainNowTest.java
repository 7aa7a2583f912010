package com.milelix.junbanpt.module.newmain.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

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
 * Using the main screen: it opens on Home, and the Mine tab shows MineFragment2.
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
