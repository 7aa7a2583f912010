package com.milelix.junbanpt.module.newmain.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.fragment.MineFragment2;
import com.milelix.junbanpt.module.netphone.bean.EmptyResultBean;
import com.milelix.junbanpt.module.netphone.fragment.HomeNewFragment;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;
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
 * Using the main screen: it opens on Home, and the Mine tab shows MineFragment2. Home taken away
 * before its banner list or its unread notice count answers leaves the answers nothing to fail on.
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
        homeRemovedBeforeItsAnswers();
    }

    @Test
    public void homeRemovedBeforeItsUnreadNoticeCountAnswersDoesNotCrash() throws Exception {
        AppRun.signIn("13800880001");
        Map<String, Object> notice = new HashMap<>();
        notice.put("parentMsgTypeId", "1556805863526576130");   // the property notices tile's type
        notice.put("title", "停水通知");
        notice.put("readFlag", "0");
        AppRun.call(h -> RetrofitManager.sendPostRequestJson(BaseUtil.MESSAGECENTER + "message-info/save", notice,
                EmptyResultBean.class, h));
        try {
            homeRemovedBeforeItsAnswers();
        } finally {   // the notice goes, as other tests' notices do
            AppRun.call(h -> RetrofitManager.sendPostRequestJson(BaseUtil.MESSAGECENTER + "message-info/delete", notice,
                    EmptyResultBean.class, h));
        }
    }

    /** Adds Home to a screen and takes it away at once, then lets its requests answer. */
    private static void homeRemovedBeforeItsAnswers() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeNewFragment home = new HomeNewFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();       // the answers come after Home is gone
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
