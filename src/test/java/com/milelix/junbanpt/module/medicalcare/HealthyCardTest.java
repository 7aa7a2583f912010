/*
 * Walks the health-card screens under Robolectric. MyHealthyCardActivity lists cards and opens
 * MyHealthyCardErweimaActivity. The application path runs HealthyCardActivity, apply, details,
 * success, then back to my cards. The next helper taps a view through AppRun.tap, takes the
 * started intent and checks its target. Each test builds the following screen from that intent, so
 * extras carry along.
 */
package com.milelix.junbanpt.module.medicalcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.medicalcare.activity.ApplyCardSuccessActivity;
import com.milelix.junbanpt.module.medicalcare.activity.ApplyHealthyCardActivity;
import com.milelix.junbanpt.module.medicalcare.activity.ApplyHealthyCardDetailsActivity;
import com.milelix.junbanpt.module.medicalcare.activity.HealthyCardActivity;
import com.milelix.junbanpt.module.medicalcare.activity.MyHealthyCardActivity;
import com.milelix.junbanpt.module.medicalcare.activity.MyHealthyCardErweimaActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Electronic health card: applied for step by step; my cards, then a card's QR code. */
@RunWith(RobolectricTestRunner.class)
public class HealthyCardTest {

    @Test
    public void cardShowsItsQrCode() {
        // The stored nickName is the name the QR page shows in tvName; userId is stored alongside
        // it.
        SpUtils.put(RuntimeEnvironment.getApplication(), "nickName", "王芳");
        SpUtils.put(RuntimeEnvironment.getApplication(), "userId", "1001");
        MyHealthyCardActivity cards = Robolectric.buildActivity(MyHealthyCardActivity.class).setup().get();
        // Idles the main looper so the list is filled and its first row exists before the count
        // and the tap.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = cards.findViewById(R.id.rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        // Tapping ivClick on the first row starts the QR screen.
        AppRun.tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivClick));
        Intent toCode = shadowOf(cards).getNextStartedActivity();
        assertEquals(MyHealthyCardErweimaActivity.class.getName(), toCode.getComponent().getClassName());

        MyHealthyCardErweimaActivity code = Robolectric.buildActivity(MyHealthyCardErweimaActivity.class, toCode).setup().get();
        assertEquals("王芳", ((TextView) code.findViewById(R.id.tvName)).getText().toString());
        // The cast expects a BitmapDrawable; a non-null bitmap shows that an image was set in
        // ivErweima.
        assertNotNull(((BitmapDrawable) ((ImageView) code.findViewById(R.id.ivErweima)).getDrawable()).getBitmap());
    }

    @Test
    public void aCardIsAppliedForStepByStep() {
        HealthyCardActivity home = Robolectric.buildActivity(HealthyCardActivity.class).setup().get();
        Intent toApply = next(home, R.id.ivJihuo, ApplyHealthyCardActivity.class);
        ApplyHealthyCardActivity apply = Robolectric.buildActivity(ApplyHealthyCardActivity.class, toApply).setup().get();
        Intent toDetails = next(apply, R.id.ivClick, ApplyHealthyCardDetailsActivity.class);
        assertTrue(apply.isFinishing());   // back from the details skips the first step
        ApplyHealthyCardDetailsActivity details = Robolectric.buildActivity(ApplyHealthyCardDetailsActivity.class, toDetails).setup().get();
        Intent toSuccess = next(details, R.id.ivClick, ApplyCardSuccessActivity.class);
        ApplyCardSuccessActivity success = Robolectric.buildActivity(ApplyCardSuccessActivity.class, toSuccess).setup().get();
        // The last step goes back to my cards and closes the success screen.
        next(success, R.id.ivClick1, MyHealthyCardActivity.class);
        assertTrue(success.isFinishing());
    }

    /** Taps the button and returns the screen it opened, checked to be the one expected. */
    private static Intent next(Activity screen, int button, Class<?> expected) {
        // getNextStartedActivity consumes the intent, so each call reads only what this tap
        // started.
        AppRun.tap(screen.findViewById(button));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }
}
