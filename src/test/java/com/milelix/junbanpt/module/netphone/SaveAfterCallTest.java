/*
 * Opens GuaduanActivity twice from an Intent carrying CALLER after signing a number in.
 * Robolectric's main looper is advanced by hand to run the countdown. The add button's Intent is
 * then checked through AppRun.started.
 */
package com.milelix.junbanpt.module.netphone;

import static com.milelix.junbanpt.testsupport.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.activity.CreatContactActivity;
import com.milelix.junbanpt.module.netphone.activity.GuaduanActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Saving the number after a call (GuaduanActivity; nothing in the app opens it): the prompt
 * counts down and closes by itself after 7 s; "add" opens the new-contact form for the number.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveAfterCallTest {

    private static final String CALLER = "13800740002";

    @Test
    public void thePromptOffersTheNumberAndClosesByItself() throws Exception {
        NetRun.signIn("13800740001");
        GuaduanActivity prompt = prompt();
        // After 3 s the label reads "( 4 )", which is 7 − 3. Another 5 s brings the total to 8 s,
        // past 7, so the prompt has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("( 4 )", ((TextView) prompt.findViewById(R.id.tvTime)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(prompt.isFinishing());

        // A new prompt is needed because the first one has already finished.
        GuaduanActivity again = prompt();
        tap(again.findViewById(R.id.ivAdd));
        // The form receives the caller's number as "username" and "guaduan" as its type, and the
        // prompt closes itself.
        Intent form = AppRun.started(CreatContactActivity.class);
        assertEquals(CALLER, form.getStringExtra("username"));
        assertEquals("guaduan", form.getStringExtra("type"));
        assertTrue(again.isFinishing());
    }

    private static GuaduanActivity prompt() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GuaduanActivity.class).putExtra("phone", CALLER);
        return Robolectric.buildActivity(GuaduanActivity.class, open).setup().get();
    }
}
