/*
 * Drives NetPhoneActivity under Robolectric in two cases: a group call built from an Intent
 * carrying a list of invitee beans, and an answer Intent carrying only a room id. Each test starts
 * BackendServer first so the screen's network calls have somewhere to go. The screen's state is
 * then read through view visibility, the AudioManager and the latest toast. In the first test the
 * speaker checks and the Back press must come before hang-up, because hang-up finishes the
 * activity.
 */
package com.milelix.junbanpt.module.netphone;

import static com.milelix.junbanpt.testsupport.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.netphone.activity.NetPhoneActivity;
import com.milelix.junbanpt.module.netphone.bean.NetPhoneSufaceViewbean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/**
 * Holding a multi-party video call: the group call screen (NetPhoneActivity, an orphan opened as an
 * outgoing call, type "boda", with the invitees) shows a placeholder per invitee. The call server's stand-in opens
 * the room and takes the invite, but nobody joins here: the placeholders stay, the hands-free switch still routes
 * the sound, Back does not leave the call, and hang-up does.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiPartyCallTest {

    @Test
    public void anOutgoingGroupCallShowsItsInviteesWhileNobodyJoinsUntilHungUp() {
        BackendServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // An ArrayList goes into the Intent through the Serializable overload of putExtra; the
        // positions are "1" and "2".
        ArrayList<NetPhoneSufaceViewbean> invited = new ArrayList<>();
        invited.add(invitee("callee-72a", "1"));
        invited.add(invitee("callee-72b", "2"));
        Intent open = new Intent(app, NetPhoneActivity.class).putExtra("type", "boda").putExtra("mineId", "caller-72")
                .putExtra("therisId", "callee-72a").putExtra("viewbeans", invited);
        NetPhoneActivity call = Robolectric.buildActivity(NetPhoneActivity.class, open).setup().get();

        // With two invitees, the first two placeholder views show and the third stays gone.
        assertEquals(View.VISIBLE, call.findViewById(R.id.image).getVisibility());
        assertEquals(View.VISIBLE, call.findViewById(R.id.image1).getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.image2).getVisibility());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The speaker starts off. Each tap toggles it, and both the toast text and AudioManager's
        // own state are checked after every tap.
        assertFalse(audio.isSpeakerphoneOn());
        tap(call.findViewById(R.id.tv_mianti));
        assertEquals("免提已打开", ShadowToast.getTextOfLatestToast());
        assertTrue(audio.isSpeakerphoneOn());
        tap(call.findViewById(R.id.tv_mianti));
        assertEquals("免提已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(audio.isSpeakerphoneOn());
        // Turning the speaker back off leaves the call's audio mode in place.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());

        // A true result means the screen consumed Back; the unfinished activity and the
        // still-visible placeholder show that the call was neither left nor reset.
        assertTrue(call.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(call.isFinishing());
        assertEquals(View.VISIBLE, call.findViewById(R.id.image1).getVisibility());

        tap(call.findViewById(R.id.tv_guaduan));
        assertTrue(call.isFinishing());
    }

    @Test
    public void anIncomingCallWhoseRoomDoesNotLoadClosesTheScreen() {
        BackendServer.start();
        Context app = RuntimeEnvironment.getApplication();
        // This is an answer with a room id and no invitee list; setup alone is enough for the
        // screen to give up on it.
        Intent open = new Intent(app, NetPhoneActivity.class).putExtra("type", "jieting").putExtra("roomId", "room-72c");
        ActivityController<NetPhoneActivity> call = Robolectric.buildActivity(NetPhoneActivity.class, open).setup();
        assertTrue(call.get().isFinishing());
        // Destroying the screen puts the audio mode back to MODE_NORMAL, so a closed call leaves
        // no communication mode behind.
        call.destroy();
        assertEquals(AudioManager.MODE_NORMAL, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getMode());
    }

    /**
     * Fills only the two fields the group screen reads in this test.
     */
    private static NetPhoneSufaceViewbean invitee(String userId, String position) {
        NetPhoneSufaceViewbean bean = new NetPhoneSufaceViewbean();
        bean.setUserId(userId);
        bean.setPosition(position);
        return bean;
    }
}
