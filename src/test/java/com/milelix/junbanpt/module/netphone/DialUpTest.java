/*
 * Before each test, signs in the callee and then the caller and grants the call permissions. A
 * test types the number key by key on the dial pad and presses call. It then finds the chooser
 * dialog among the pad's fragments and clicks an option. The started intent is checked for either
 * the free voice call screen with its extras or the system dial action.
 */
package com.milelix.junbanpt.module.netphone;

import static com.milelix.junbanpt.testsupport.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.activity.DialUpActivity;
import com.milelix.junbanpt.module.netphone.activity.NetPhoneAudioActivity;
import com.milelix.junbanpt.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Dialling a number: the dial pad looks the typed number up; an app user is offered a free call,
 * a number without an account only the phone's own dialler.
 */
@RunWith(RobolectricTestRunner.class)
public class DialUpTest {

    /**
     * Signed in first in setup so this number has an account; the caller signs in after it.
     */
    private static final String CALLEE = "13800690002";

    @Before
    public void signIn() throws Exception {
        NetRun.signIn(CALLEE);
        // The caller signs in last, so the stored userId that ends up in "mineId" is the caller's.
        NetRun.signIn("13800690001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
    }

    @Test
    public void anAppUserIsOfferedAFreeVoiceCall() throws Exception {
        DialUpActivity pad = dial(CALLEE);
        Dialog chooser = dialog(pad);
        // The title joins the label, two spaces and the dialled number.
        assertEquals("呼叫  " + CALLEE, ((TextView) chooser.findViewById(R.id.tvName)).getText().toString());

        chooser.findViewById(R.id.rlYuYin).performClick();
        Intent call = shadowOf(pad).getNextStartedActivity();
        assertEquals(NetPhoneAudioActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(CALLEE, call.getStringExtra("username"));
        assertEquals("boda", call.getStringExtra("type"));
        // "mineId" is the signed-in caller's stored userId.
        assertEquals(SpUtils.get(pad, "userId", ""), call.getStringExtra("mineId"));
    }

    @Test
    public void aNumberWithoutAccountCanOnlyBeDialledByThePhone() throws Exception {
        // This number never signs in, so it has no account.
        DialUpActivity pad = dial("13800699999");
        Dialog chooser = dialog(pad);
        assertEquals("该用户还不是君办用户，不可拨打免费电话",
                ((TextView) chooser.findViewById(R.id.tvNickName)).getText().toString());

        chooser.findViewById(R.id.rlPhone).performClick();
        Intent dial = shadowOf(pad).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data is a tel: URI of the typed number.
        assertEquals("tel:13800699999", dial.getDataString());
    }

    /** Types the number on the dial pad and presses call. */
    private static DialUpActivity dial(String number) throws Exception {
        DialUpActivity pad = Robolectric.buildActivity(DialUpActivity.class).setup().get();
        // The array is indexed by digit: entry 0 is llZero, and so on up to entry 9, llNine.
        int[] keys = {R.id.llZero, R.id.llOne, R.id.llTwo, R.id.llThree, R.id.llFour, R.id.llFive, R.id.llSix,
                R.id.llSeven, R.id.llEight, R.id.llNine};
        for (char c : number.toCharArray()) {
            // c - '0' maps a digit to its key; for example '5' gives 5, which is llFive. Any
            // non-digit character would fall outside the array.
            pad.findViewById(keys[c - '0']).performClick();
            // Idling after each key lets the display update before the next press.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(number, ((TextView) pad.findViewById(R.id.tv_input)).getText().toString());
        Thread.sleep(600);   // the call button ignores a second tap within 500 ms of the last one
        pad.findViewById(R.id.ivPhone).performClick();
        return pad;
    }

    /**
     * The lookup behind the chooser is asynchronous, so the test polls until a dialog exists and
     * then fetches it again to return it.
     */
    private static Dialog dialog(DialUpActivity pad) throws Exception {
        waitFor(() -> shown(pad) != null);
        return shown(pad);
    }

    /**
     * Returns the first DialogFragment whose dialog has been created. A dialog fragment that has
     * none yet is skipped, and null means nothing is shown.
     */
    private static Dialog shown(DialUpActivity pad) {
        for (Fragment f : pad.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return ((DialogFragment) f).getDialog();
            }
        }
        return null;
    }
}
