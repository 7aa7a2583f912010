/*
 * Process-wide singleton that routes call audio between loudspeaker, earpiece and headset through
 * AudioManager. init stores the context and the audio mode found at that moment. setState picks
 * the route: state 1 goes to the headset, otherwise the loudspeaker if video is set, else the
 * earpiece. restore puts back the saved mode and clears video. Every route method fetches
 * AudioManager again from the stored context, so init must run first.
 */
package com.milelix.phone.core;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public class SpeakerManager {

    private boolean video = false;
    private AudioManager audioManager;
    /**
     * Mode captured by init, written back by restore.
     */
    private int oldMode;
    private Context context;
    private static volatile SpeakerManager instance;
    /**
     * 1 means headset. Example: with video true, setState(0) leaves this at 0, so changeToSpeaker
     * sets MODE_IN_COMMUNICATION and turns the speaker on.
     */
    private int mState=0;

    public void setVideo(boolean video) {
        this.video = video;
    }

    /**
     * Double-checked locking; the volatile field makes a fully constructed instance visible to
     * other threads.
     */
    public static SpeakerManager getInstance() {
        if (instance == null) {
            synchronized (SpeakerManager.class) {
                if (instance == null) {
                    instance = new SpeakerManager();
                }
            }
        }
        return instance;
    }

    public void setState(int state) {
        mState = state;
       if(state == 1){
           changeToHeadset();
       }else  if (video == true) {
           changeToSpeaker();
       } else {
           changeToReceiver();
       }
    }

    public void init(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.context = context;
        if (audioManager != null)
            oldMode = audioManager.getMode();
    }

    public void changeToSpeaker() {
        // Returns quietly before init. An mState other than 0 or 1 leaves the audio route
        // unchanged.
        if (context == null) return;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            if (mState==0){
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(true);
            }else if(mState == 1){
                audioManager.setSpeakerphoneOn(false);
            }
        }
    }

    public void changeToHeadset() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(false);
    }

    public void changeToReceiver() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // MODE_IN_COMMUNICATION exists only from API 11, so older releases use MODE_IN_CALL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        audioManager.setSpeakerphoneOn(false);
    }

    public void mute(boolean enable) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Microphone mute through AudioManager applies device-wide, not only to this call.
        audioManager.setMicrophoneMute(enable);
    }

    public void restore() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(oldMode);
        video = false;
    }
}
