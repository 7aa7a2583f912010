package com.milelix.phone.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.wildfirechat.client.ConnectionStatus;
import cn.wildfirechat.remote.ChatManager;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.milelix.junbanpt.module.mine.utils.LogOut;
import com.milelix.junbanpt.module.netphone.bean.ContactBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.testsupport.AppRun;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.phone.core.activity.RecvActivity;
import com.milelix.phone.core.activity.ShowFragment;
import com.milelix.phone.core.activity.ShowVideoFragment;
import com.milelix.phone.core.service.PhoneClientService;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Receiving a VoIP call and using the in-call controls. The call core, set up by the main screen
 * after login, gets an incoming call from the signalling library ("in_call", PhoneMessage.NotifyMsg) and opens the
 * ringing screen (RecvActivity) with the caller's name from the address book. Declining closes it; answering shows
 * the in-call screen, but with no signalling server here (the native stand-in answers failure) joining the room
 * fails and says so. The in-call controls still act on the device: hands-free, the timer, switching a video call
 * to voice and hanging up.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    private static final String CALLER = "caller-91";

    /** The device plays the ring and end-call sounds (Robolectric's player knows no media of its own). */
    @Before
    public void sounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void settle() {
        LogOut.logOut(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        ChatManager.Instance().setUserSource(null);
    }

    @Test
    public void anIncomingCallRingsWithTheCallersNameAndCanBeDeclined() throws Exception {
        MainNowActivity main = signedIn("13809100001");
        RecvActivity ringing = ring(main, "audio", "room-91a");
        TextView type = ringing.findViewById(R.id.tvType);
        assertEquals("邀请您语音通话", type.getText().toString());
        assertEquals("老周", ((TextView) ringing.findViewById(R.id.tvNameRecv)).getText().toString());

        AppRun.tap(ringing.findViewById(R.id.iv_guaduan));
        assertTrue(ringing.isFinishing());
        // the app leaves its 60 s no-answer timer armed after a decline; disarmed here so it cannot fire in a later test
        ringing.stopTimer();
    }

    /** The caller giving up ("stop_call") closes the ringing screen. */
    @Test
    public void theRingingStopsWhenTheCallerHangsUp() throws Exception {
        MainNowActivity main = signedIn("13809100002");
        RecvActivity ringing = ring(main, "video", "room-91b");
        assertEquals("邀请您视频通话", ((TextView) ringing.findViewById(R.id.tvType)).getText().toString());
        Thread signalling = new Thread(() -> PhoneMessage.NotifyMsg("stop_call", "{\"roomId\":\"room-91b\"}"));
        signalling.start();
        signalling.join();
        assertTrue(ringing.isFinishing());
        // the app leaves its 60 s no-answer timer armed here too; disarmed so it cannot fire in a later test
        ringing.stopTimer();
    }

    /** A caller with a picture in the address book shows it on the ringing screen in place of the default avatar. */
    @Test
    public void theRingingScreenShowsTheCallersPicture() throws Exception {
        MainNowActivity main = signedIn("13809100003");
        File picture = new File(main.getFilesDir(), "caller-91.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        ContactBean caller = Model.getInstance().getDbManager().getContactTableListDao().getContactByUserId(CALLER);
        caller.setAvatarPath(picture.getPath());
        Model.getInstance().getDbManager().getContactTableListDao().saveContact(caller);

        RecvActivity ringing = ring(main, "audio", "room-91c");
        ImageView avatar = ringing.findViewById(R.id.ivWait);
        AppRun.waitFor(() -> {
            Request load = new DrawableImageViewTarget(avatar).getRequest();
            return load != null && load.isComplete();
        });
        AppRun.tap(ringing.findViewById(R.id.iv_guaduan));
        ringing.stopTimer();
    }

    @Test
    public void anAnsweredVoiceCallFailsToJoinButItsControlsWork() throws Exception {
        MainNowActivity main = signedIn("13809200001");
        RecvActivity ringing = ring(main, "audio", "room-92a");
        answer(ringing, ShowFragment.class);
        assertEquals("incall failure", ShadowToast.getTextOfLatestToast());
        assertEquals("老周", ((TextView) ringing.findViewById(R.id.tvName)).getText().toString());

        // a second of the call goes by (the device clock; the timer ticks every second)
        TextView timer = ringing.findViewById(R.id.timerView);
        AppRun.waitFor(() -> "00:00".contentEquals(timer.getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.waitFor(() -> "00:01".contentEquals(timer.getText()));

        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        AppRun.tap(ringing.findViewById(R.id.ivSpeaker));
        assertTrue(audio.isSpeakerphoneOn());
        AppRun.tap(ringing.findViewById(R.id.ivSpeaker));
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());

        AppRun.tap(ringing.findViewById(R.id.tvGuaduanYuyin));
        assertTrue(ringing.isFinishing());
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    /** A video call can be turned into a voice call: the pictures go and the voice layout stays. */
    @Test
    public void anAnsweredVideoCallSwitchesToVoice() throws Exception {
        MainNowActivity main = signedIn("13809200002");
        RecvActivity ringing = ring(main, "video", "room-92b");
        answer(ringing, ShowVideoFragment.class);

        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        AppRun.tap(ringing.findViewById(R.id.ivSpeaker));
        assertFalse(audio.isSpeakerphoneOn());
        AppRun.tap(ringing.findViewById(R.id.ivSpeaker));
        assertTrue(audio.isSpeakerphoneOn());

        assertEquals(View.VISIBLE, ringing.findViewById(R.id.local_video_view).getVisibility());
        AppRun.tap(ringing.findViewById(R.id.tvYuyin));
        assertEquals(View.GONE, ringing.findViewById(R.id.local_video_view).getVisibility());
        assertEquals(View.GONE, ringing.findViewById(R.id.remote_video_view).getVisibility());
        assertEquals(View.VISIBLE, ringing.findViewById(R.id.rlYuyin).getVisibility());

        AppRun.tap(ringing.findViewById(R.id.tvGuaduan));
        assertTrue(ringing.isFinishing());
    }

    /**
     * Signs the phone in and lands on the main screen, which connects to IM and sets the call core up with itself.
     * Screens former tests left open stop listening first (the login's sticky event would set the call core up with
     * them), and no call core runs yet.
     */
    private static MainNowActivity signedIn(String phone) throws Exception {
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object s : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            Activity screen = s instanceof Activity ? (Activity) s : s instanceof Fragment ? ((Fragment) s).getActivity() : null;
            if (screen != null && screen.getApplication() != RuntimeEnvironment.getApplication()) {
                EventBus.getDefault().unregister(s);
            }
        }
        PhoneClientService.getInstance().deInit();
        AppRun.signIn(phone);
        String me = (String) SpUtils.get(RuntimeEnvironment.getApplication(), "imUserId", "");
        MainNowActivity main = Robolectric.buildActivity(MainNowActivity.class, AppRun.started(MainNowActivity.class)).setup().get();
        for (int i = 0; i < 100 && !(ChatManager.Instance().getConnectionStatus() == ConnectionStatus.ConnectionStatusConnected
                && me.equals(ChatManager.Instance().getUserId())); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // the caller is in my address book
        ContactBean caller = new ContactBean();
        caller.setId("contact-91");
        caller.setName("周");
        caller.setNickName("老周");
        caller.setUserId(CALLER);
        caller.setPhone(new ArrayList<>(Collections.singletonList("13809109999")));
        Model.getInstance().getDbManager().getContactTableListDao().saveContact(caller);
        return main;
    }

    /** The signalling library reports an incoming call (on its own thread); returns the ringing screen the core opens. */
    private static RecvActivity ring(MainNowActivity main, String type, String roomId) throws Exception {
        Thread signalling = new Thread(() -> PhoneMessage.NotifyMsg("in_call", "{\"type\":\"" + type + "\",\"userId\":\"" + CALLER
                + "\",\"userName\":\"" + CALLER + "\",\"roomId\":\"" + roomId + "\",\"roomRtp\":\"{}\"}"));
        signalling.start();
        signalling.join();
        Intent open = AppRun.started(RecvActivity.class);
        assertEquals(type, open.getStringExtra("type"));
        assertEquals(roomId, open.getStringExtra("roomId"));
        RecvActivity ringing = Robolectric.buildActivity(RecvActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return ringing;
    }

    /** Taps answer, allows what the screen asks for and returns the in-call screen it shows. */
    private static <T extends Fragment> T answer(RecvActivity ringing, Class<T> screen) throws Exception {
        AppRun.tap(ringing.findViewById(R.id.rl_jieting));
        String[] asked = shadowOf(ringing).getLastRequestedPermission().requestedPermissions;
        int[] granted = new int[asked.length];
        for (int i = 0; i < granted.length; i++) {
            granted[i] = PackageManager.PERMISSION_GRANTED;
        }
        ShadowToast.reset();
        ringing.onRequestPermissionsResult(1000, asked, granted);
        AppRun.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && screen.isInstance(ringing.getSupportFragmentManager().findFragmentById(R.id.framgment_container_recv)));
        return screen.cast(ringing.getSupportFragmentManager().findFragmentById(R.id.framgment_container_recv));
    }
}
