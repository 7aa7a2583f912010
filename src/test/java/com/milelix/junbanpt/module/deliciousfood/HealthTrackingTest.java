/*
 * Robolectric tests of the blood-sugar entry screen, which opens bottom sheets as fragments. The
 * time-of-day row opens a sheet with a wheel that starts on its first item and closes on "next".
 * The reminder row opens a different sheet that has no wheel, and the back button finishes the
 * screen. A second test reads the wheel's private adapter by reflection to check that its seven
 * entries differ from each other. top() takes the most recently added fragment as the sheet on
 * screen.
 */
package com.milelix.junbanpt.module.deliciousfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.deliciousfood.activity.JKXueTangAddActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Health tracking (placeholder screens): adding a blood-sugar reading offers the time of day on
 * a wheel and a reminder sheet; nothing is stored.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthTrackingTest {

    @Test
    public void aSugarReadingOffersTheTimesOfDayAndAReminder() {
        JKXueTangAddActivity add = Robolectric.buildActivity(JKXueTangAddActivity.class).setup().get();

        // AppRun.tap on the row opens the time-of-day sheet.
        AppRun.tap(add.findViewById(R.id.llClickShiduan));
        // The sheet is added through a fragment transaction that commits on the main looper, so
        // idling is needed before it can be found.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = top(add);
        WheelView wheel = sheet.getView().findViewById(R.id.wheelView);
        assertNotNull(wheel);
        assertEquals(0, wheel.getCurrentItem());   // the wheel starts on its first time of day
        AppRun.tap(sheet.getView().findViewById(R.id.next));
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping "next" removes the sheet once the looper runs, so it is no longer added to the
        // activity.
        assertFalse(sheet.isAdded());

        AppRun.tap(add.findViewById(R.id.llClickZT));
        shadowOf(Looper.getMainLooper()).idle();
        // The reminder row shows a new fragment, not the closed time-of-day sheet.
        assertTrue(top(add) != sheet && top(add).isAdded());
        // The reminder sheet's layout has no wheel view, so the lookup returns null.
        assertEquals(null, top(add).getView().findViewById(R.id.wheelView));

        AppRun.tap(add.findViewById(R.id.rlBack));
        assertTrue(add.isFinishing());
    }

    /** The wheel's seven times of day differ from each other. */
    @Test
    public void theTimesOfDayAreDistinct() throws ReflectiveOperationException {
        JKXueTangAddActivity add = Robolectric.buildActivity(JKXueTangAddActivity.class).setup().get();
        AppRun.tap(add.findViewById(R.id.llClickShiduan));
        shadowOf(Looper.getMainLooper()).idle();
        // WheelView keeps its adapter in a private field named "adapter", read here by reflection.
        Field f = WheelView.class.getDeclaredField("adapter");
        f.setAccessible(true);
        ArrayWheelAdapter<?> times = (ArrayWheelAdapter<?>) f.get(top(add).getView().findViewById(R.id.wheelView));
        Set<Object> distinct = new HashSet<>();
        for (int i = 0; i < times.getItemsCount(); i++) {
            distinct.add(times.getItem(i));
        }
        // Equal entries would collapse in the HashSet, so seven distinct values means no time of
        // day repeats.
        assertEquals(7, distinct.size());
    }

    /** The sheet shown last. */
    private static Fragment top(JKXueTangAddActivity screen) {
        // getFragments() lists the fragments in the order they were added, so the last one is the
        // sheet shown most recently; an empty list would throw.
        List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }
}
