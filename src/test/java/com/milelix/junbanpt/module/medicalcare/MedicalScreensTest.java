/*
 * Walks the medical screens under Robolectric, UI only. open taps a view and hands off to started,
 * which takes the next started intent, checks its target and builds that screen from the intent.
 * Each step therefore gets the extras the previous one sent. Card activation waits for a
 * DialogFragment's dialog to show and taps inside it, found through dialog. The triage test checks
 * the symptom box's character counter.
 */
package com.milelix.junbanpt.module.medicalcare;

import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.medicalcare.activity.ActivationMedicalCardActivity;
import com.milelix.junbanpt.module.medicalcare.activity.AddInquiryActivity;
import com.milelix.junbanpt.module.medicalcare.activity.IntelligentActivity;
import com.milelix.junbanpt.module.medicalcare.activity.IntelligentIconActivity;
import com.milelix.junbanpt.module.medicalcare.activity.IntelligentMiaoshu1Activity;
import com.milelix.junbanpt.module.medicalcare.activity.MedicalCardActivity;
import com.milelix.junbanpt.module.medicalcare.activity.MedicalCardSuccessActivity;
import com.milelix.junbanpt.module.medicalcare.activity.MedicalMainActivity;
import com.milelix.junbanpt.module.medicalcare.activity.MyMedicalActivity;
import com.milelix.junbanpt.testsupport.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The medical screens (UI only): activate the medical-insurance e-card and start a smart triage.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicalScreensTest {

    @Test
    public void theMedicalCardIsActivatedStepByStep() throws InterruptedException {
        MedicalMainActivity home = Robolectric.buildActivity(MedicalMainActivity.class).setup().get();
        MedicalCardActivity card = open(home, R.id.ivMedicalCard, MedicalCardActivity.class);
        AppRun.tap(card.findViewById(R.id.ivJihuo));
        // The dialog shows after the tap, so the test waits until dialog finds a showing one.
        waitFor(() -> dialog(card) != null);
        AppRun.tap(dialog(card).findViewById(R.id.llClick));
        // Confirming in the dialog closes the card screen and starts the success screen read next.
        assertTrue(card.isFinishing());
        MedicalCardSuccessActivity success = started(card, MedicalCardSuccessActivity.class);
        ActivationMedicalCardActivity activation = open(success, R.id.ivClick, ActivationMedicalCardActivity.class);
        open(activation, R.id.ivClick, MyMedicalActivity.class);
        assertTrue(activation.isFinishing());
    }

    @Test
    public void aTriageTakesTheSymptomsAndAddsAPatient() {
        IntelligentActivity triage = Robolectric.buildActivity(IntelligentActivity.class).setup().get();
        // Adding a patient starts AddInquiryActivity, while the triage screen is still used for
        // the tvFinish tap that follows.
        open(triage, R.id.llClick, AddInquiryActivity.class);
        IntelligentIconActivity describe = open(triage, R.id.tvFinish, IntelligentIconActivity.class);
        ((EditText) describe.findViewById(R.id.etText)).setText("头痛三天");
        // Four characters typed against a 200 limit: the counter reads (4/200).
        assertEquals("(4/200)", ((TextView) describe.findViewById(R.id.tvNum)).getText().toString());
        open(describe, R.id.tvFinish, IntelligentMiaoshu1Activity.class);
    }

    /** Taps the view and builds the screen it started, which must be of the type. */
    private static <T extends Activity> T open(Activity from, int view, Class<T> type) {
        AppRun.tap(from.findViewById(view));
        return started(from, type);
    }

    /**
     * Reads and consumes the next started intent, so it must follow the action that started the
     * screen.
     */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The content of the dialog the screen shows, or null. */
    private static android.view.View dialog(FragmentActivity screen) {
        // Only a DialogFragment whose dialog is showing counts; its decor view is returned so ids
        // inside the dialog can be found.
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
            if (d != null && d.isShowing()) return d.getWindow().getDecorView();
        }
        return null;
    }
}
