/*
 * Plays the looping ring and end-call tones from raw resources, holding one MediaPlayer per tone.
 * init must come before any play call, because it supplies the Context used to create the players.
 * deInit stops and releases both players.
 */
package com.milelix.phone.core;

import android.content.Context;
import android.media.MediaPlayer;

public class PhoneMediaPlayer {

    private Context appContext;
    private MediaPlayer mediaPlayer=null;
    private MediaPlayer mediaPlayerEnd=null;
    /**
     * Calling deInit first means that re-initialising releases any players made with the previous
     * context.
     */
    public void init(Context context){
        deInit();
        appContext=context;
    }
    public void deInit() {

        if(mediaPlayer!=null) {
            if(mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if(mediaPlayerEnd!=null) {
            if(mediaPlayerEnd.isPlaying()) {
                mediaPlayerEnd.stop();
            }
            mediaPlayerEnd.release();
            mediaPlayerEnd = null;
        }
    }

    /**
     * Stops the ring without releasing the player; it is released the next time playRing or deInit
     * runs.
     */
    public void stopRing()
    {
        if(mediaPlayer==null)
        {
            return;
        }
        mediaPlayer.stop();
    }


    /**
     * Each call releases the previous player and builds a new one, so repeated calls never leave
     * two ring players alive; the tone loops until stopRing or deInit.
     */
    public void playRing() {

        if(mediaPlayer!=null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
        }
        if(mediaPlayer!=null)
            mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(appContext, R.raw.ring);

        mediaPlayer.setLooping(true);
        mediaPlayer.start(); // no need to call prepare(); create() does that for you
    }

    public void stopEndCallRing()
    {
        if(mediaPlayerEnd==null)
        {
            return;
        }
        mediaPlayerEnd.stop();
    }
    public void playEndCallRing() {

        if(mediaPlayerEnd!=null) {
            if (mediaPlayerEnd.isPlaying())
                mediaPlayerEnd.stop();
        }
        if(mediaPlayerEnd!=null)
            mediaPlayerEnd.release();
        mediaPlayerEnd = MediaPlayer.create(appContext, R.raw.endcall);
        mediaPlayerEnd.setLooping(true);
        mediaPlayerEnd.start(); // no need to call prepare(); create() does that for you
    }

}
