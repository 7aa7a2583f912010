/*
 * A started service that plays one remote audio URL at a time, driven by an "action" extra. play
 * and replay build a fresh MediaPlayer and prepare it asynchronously. pause pauses playback or
 * cancels the pending start. stop releases the player and stops the service. Completion, errors,
 * an IOException during setup, and stop each post a "music_close" MsgEvent on the default
 * EventBus, which is how other code learns that playback has ended. Binding to the service is not
 * supported.
 */
package com.milelix.junbanpt.module.ai.utils;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.milelix.junbanpt.module.ai.bean.MsgEvent;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class MyServiceMusic extends Service {

    private MediaPlayer mediaPlayer;
    /**
     * Set false for each new player and true by startWhenPrepared. It guards every stop() call and
     * replay's resume branch.
     */
    private boolean prepared;
    // Handed to the player that play and replay make: marks it prepared and starts it.
    private final MediaPlayer.OnPreparedListener startWhenPrepared = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            prepared = true;
            // 开始播放音频
            mp.start();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null && intent.hasExtra("action")) {
            // Appending "" turns a missing extra into the text "null" rather than a null
            // reference, so the switch is never given null. An unknown action matches no case and
            // does nothing.
            String action = intent.getStringExtra("action") + "";
            String playUrl = intent.getStringExtra("url") + "";
            switch (action) {
                case "play":
                    try {
                        // Any previous player is stopped if it was prepared, then reset and
                        // released before the new one is made, so the field holds at most one live
                        // player.
                        if (mediaPlayer != null) {
                            if (prepared) {
                                mediaPlayer.stop();
                            }
                            mediaPlayer.reset();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        // prepareAsync() below buffers a remote URL off the main thread, and
                        // playback starts once the player is prepared.
                        Log.d("mediaPlayer", "能播放吗===========" + playUrl);
                        //音频的播放步骤
                        mediaPlayer = new MediaPlayer();
                        prepared = false;
                        // 设置播放的音频文件
                        mediaPlayer.setDataSource(playUrl);
                        mediaPlayer.setVolume(1.0f, 1.0f);
                        mediaPlayer.setLooping(false);
                        // prepareAsync() 在后台加载并缓冲音频，准备好后开始播放
                        mediaPlayer.setOnPreparedListener(startWhenPrepared);
                        mediaPlayer.prepareAsync();
                        // The listeners are attached before control returns to the main thread,
                        // so they also cover events raised while preparing.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // Completion posts the same event as errors and stop, then stops
                                // this service.
                                EventBus.getDefault().post(new MsgEvent("music_close", ""));
                                Log.e("post", "==123456==");
                                // reset() leaves the object in mediaPlayer; the next play, replay
                                // or stop, or the service's destruction, releases it.
                                mp.reset();
                                stopService(new Intent(MyServiceMusic.this.getBaseContext(), MyServiceMusic.class));
                            }
                        });
                        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                EventBus.getDefault().post(new MsgEvent("music_close", ""));
                                Log.e("post", "==123456==");
                                mp.reset();
                                stopService(new Intent(MyServiceMusic.this.getBaseContext(), MyServiceMusic.class));
                                // Returning true marks the error as handled, so the player does
                                // not also call the completion listener.
                                return true;
                            }
                        });
                    } catch (IOException e) {
                        // Only IOException is caught. On it, the new unprepared player is
                        // released and "music_close" is posted.
                        e.printStackTrace();
                        EventBus.getDefault().post(new MsgEvent("music_close", ""));
                        // The player was created before setDataSource could throw, so it is
                        // non-null here and is released without ever having been prepared.
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    break;
                case "replay":
                    // A prepared player that is not playing is resumed from its current position.
                    // Any other is torn down and restarted from url.
                    if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
                        mediaPlayer.start();
                        break;
                    }
                    // From here on, replay repeats play exactly: teardown, a new player, an async
                    // prepare and the same three listeners.
                    try {
                        if (mediaPlayer != null) {
                            if (prepared) {
                                mediaPlayer.stop();
                            }
                            mediaPlayer.reset();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        Log.d("mediaPlayer", "能播放吗===========" + playUrl);
                        mediaPlayer = new MediaPlayer();
                        prepared = false;
                        // 设置播放的音频文件
                        mediaPlayer.setDataSource(playUrl);
                        mediaPlayer.setVolume(1.0f, 1.0f);
                        mediaPlayer.setLooping(false);
                        mediaPlayer.setOnPreparedListener(startWhenPrepared);
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                EventBus.getDefault().post(new MsgEvent("music_close", ""));
                                Log.e("post", "==123456==");
                                mp.reset();
                                stopService(new Intent(MyServiceMusic.this.getBaseContext(), MyServiceMusic.class));
                            }
                        });
                        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                EventBus.getDefault().post(new MsgEvent("music_close", ""));
                                Log.e("post", "==123456==");
                                mp.reset();
                                stopService(new Intent(MyServiceMusic.this.getBaseContext(), MyServiceMusic.class));
                                return true;
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        EventBus.getDefault().post(new MsgEvent("music_close", ""));
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    break;

                case "pause":
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            // Only a playing player is paused; a prepared but idle player is left
                            // as it is.
                            mediaPlayer.pause();
                        } else if (!prepared) {
                            // Paused while still preparing: playback does not start once prepared.
                            mediaPlayer.setOnPreparedListener(null);
                        }
                    }
                    break;
                case "stop":
                    if (mediaPlayer != null) {
                        // The event is posted only when a player exists. With no player, stop does
                        // nothing, and stopService is not called either.
                        EventBus.getDefault().post(new MsgEvent("music_close", ""));
                        if (prepared) {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        stopService(new Intent(MyServiceMusic.this.getBaseContext(), MyServiceMusic.class));
                    }

                    break;
            }
        }
        // Returns the default from Service. A restart that delivers a null intent is ignored by
        // the null check above.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestroy====MyServiceMusic===========");
        // Releases a player left behind after completion or an error reset it, and any player
        // still preparing when the service is stopped from elsewhere.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
