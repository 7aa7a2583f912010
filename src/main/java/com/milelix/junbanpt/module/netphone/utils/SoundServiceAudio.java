/*
 * Rings exactly like SoundService, but with speakerphone switched off. onCreate sets ringtone mode
 * and builds one prepared player from the raw ring resource. Each start command loops it and steps
 * the music stream volume by ringer mode. onDestroy stops the player and frees it. The service is
 * start-only, since binding returns null.
 */
package com.milelix.junbanpt.module.netphone.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.milelix.junbanpt.R;

public class SoundServiceAudio extends Service {
    AudioManager audioManager;

    MediaPlayer mediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Turning speakerphone off instead of on is the only line that differs from SoundService.
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_RINGTONE);
        mediaPlayer = MediaPlayer.create(this, R.raw.ring);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start commands call play again on the same player; calling start on a player
        // that is already playing leaves it playing.
        play();
        return super.onStartCommand(intent, flags, startId);
    }

    private void play() {
        // 循环播放
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
        // Normal ringer mode raises the music stream by one step. Silent and vibrate modes lower
        // it by one step instead.
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:
                try {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case AudioManager.RINGER_MODE_SILENT:
                try {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case AudioManager.RINGER_MODE_VIBRATE:
                try {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player must be stopped before it is released, and it only exists if onCreate ran.
        mediaPlayer.stop();
        mediaPlayer.release();
    }

}
