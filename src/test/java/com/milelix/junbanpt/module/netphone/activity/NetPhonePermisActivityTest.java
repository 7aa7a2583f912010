package com.milelix.junbanpt.module.netphone.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.milelix.junbanpt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

/**
 * Granting the call, notification, overlay and auto-start permissions: on a Huawei phone the guide's second
 * page opens the permission screen, whose rows say what is still off; the overlay row explains the
 * setting and opens the system page, the battery row asks the system, and a granted one shows as on. On a
 * phone of another brand the rows show what the checks find and open their guides.
 */
@RunWith(RobolectricTestRunner.class)
public class NetPhonePermisActivityTest {

    @Test
    public void guideOpensPermissionRowsThatLeadToTheSystemSettings() {
        ShadowBuild.setBrand("HUAWEI");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.view)).setCurrentItem(1);
        guide.findViewById(R.id.ivClick2).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(NetPhonePermisActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<NetPhonePermisActivity> controller = Robolectric.buildActivity(NetPhonePermisActivity.class, next).setup();
        NetPhonePermisActivity screen = controller.get();
        assertEquals("悬浮窗", text(screen, R.id.tv2));
        assertEquals("待开启", text(screen, R.id.tv22));
        assertEquals("待开启", text(screen, R.id.tv33));

        screen.findViewById(R.id.rlXuanfu).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZiqiActivity.class.getName(), next.getComponent().getClassName());
        ZiqiActivity overlayGuide = Robolectric.buildActivity(ZiqiActivity.class, next).setup().get();
        assertEquals("悬浮窗", text(overlayGuide, R.id.title));
        overlayGuide.findViewById(R.id.tvSetting).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(overlayGuide).getNextStartedActivity().getAction());

        screen.findViewById(R.id.rlDianliang).performClick();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(screen).getNextStartedActivity().getAction());

        // the user allowed it in the system page and comes back
        PowerManager power = (PowerManager) screen.getSystemService(Context.POWER_SERVICE);
        shadowOf(power).setIgnoringBatteryOptimizations(screen.getPackageName(), true);
        controller.pause().resume();
        assertEquals("已开启", text(screen, R.id.tv33));
    }

    @Test
    public void rowsActOnAPhoneOfAnyBrand() {
        ShadowBuild.setBrand("samsung");
        NetPhonePermisActivity screen = Robolectric.buildActivity(NetPhonePermisActivity.class).setup().get();
        assertEquals("待开启", text(screen, R.id.tv22));   // no overlay permission: checked, not a default word

        screen.findViewById(R.id.rlXuanfu).performClick();
        assertEquals("悬浮窗", shadowOf(screen).getNextStartedActivity().getStringExtra("type"));
        screen.findViewById(R.id.rlZiqidong).performClick();
        Intent guide = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZiqiActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("后台耗电管理", guide.getStringExtra("type"));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
