/*
 * Plays audio through one shared static MediaPlayer, either a single resource by id or a list of
 * audio paths played in order. startMediaPlayList stores the list, start index and callback in
 * static fields. startMediaId then prepares each path, and its completion listener advances the
 * index and starts the next path, so a list chains itself until it ends. stopMedia and pauseMedia
 * act on whatever player is current and report state changes to the stored callback. Only one
 * sound plays at a time, because each start releases the previous player first.
 */
package com.milelix.junbanpt.module.news.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.milelix.junbanpt.module.news.activity.NewsActivity;
import com.milelix.junbanpt.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;

public class MediaPlay {
    /**
     * The current player, or null when nothing is loaded; every method here reads and replaces it.
     */
    private static MediaPlayer mMediaPlayer;
    private NewsActivity context;
    private static MediaPlayCallBack mMediaPlayerCallBack;
    /**
     * Position in mAudioPlayIdList of the item now playing; the completion listener increments it.
     */
    private static int mCurrentListIndex;
    private static ArrayList<String> mAudioPlayIdList;

    private MediaPlay(){

    }

    /**
     * 开始播放
     *
     * @param context
     */
    public static void startMedia(Context context,int rowid) {
        // Releases any running player first, which also sends STOP to a list's callback if a list
        // was playing.
        MediaPlay.stopMedia();
        mMediaPlayer = MediaPlayer.create(context, rowid);
        mMediaPlayer.start();

        // This listener only frees the player; unlike list playback it starts nothing afterwards.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != null) {
                    mp.stop();
                    mp.release();
                }
                mMediaPlayer = null;
            }
        });
    }

    /**
     * 开始播放
     * @param context 上下文
     * @param mediaPlayerCallBack 播放状态回调函数
     * @param AudioPlayIdList 音频列表
     * @param currentListIndex  开始播放的音频编号
     */
    public static void startMediaPlayList(Context context, MediaPlayCallBack mediaPlayerCallBack, ArrayList<String> AudioPlayIdList, int currentListIndex) {
         // Returns before any state changes, so an empty list or an index past the end leaves the
         // current playback untouched.
         if (AudioPlayIdList == null || AudioPlayIdList.size() == 0 || currentListIndex >= AudioPlayIdList.size()) {
            return;
        }
        mMediaPlayerCallBack = mediaPlayerCallBack;
        ArrayList<String> AudioPathList = new ArrayList<>();
        mAudioPlayIdList = AudioPlayIdList;
        mCurrentListIndex = currentListIndex;
        Log.e("NewsActivity","mCurrentListIndex is  "+mCurrentListIndex);
        if( mMediaPlayerCallBack!=null){
            // Reports START with the index playback starts from.
            mMediaPlayerCallBack.mediaPlayCallBack(MediaPlayCallBack.STATE_PLAY, MediaPlayCallBack.STATE_START, mCurrentListIndex);
        }
         // A null entry shows a toast instead, even though START was already reported for this
         // index.
         if(mAudioPlayIdList.get(mCurrentListIndex)!=null){
             startMediaId(context, mAudioPlayIdList.get(mCurrentListIndex));
         }else{
             ToastUtils.showShort(context,"暂无可播报内容");
         }

    }

    private static void startMediaId(Context context, String AudioId) {
        // An existing player, such as a paused one, is stopped and released, and AudioId plays in
        // a fresh one.
        if (mMediaPlayer != null) {
             mMediaPlayer.stop();
             mMediaPlayer.release();
             mMediaPlayer = null;
             // Recurses once: the player is now null, so the else branch runs.
             startMediaId(context, AudioId);
        } else {
            mMediaPlayer = new MediaPlayer();
            boolean prepared = false;
            try {
                   String audioUrl =  AudioId;
                 Log.e("MediaPlay", "audioUrl is "+audioUrl );
                mMediaPlayer.setDataSource(audioUrl);
                // Synchronous prepare, so the calling thread waits until the source is ready.
                mMediaPlayer.prepare();
                prepared = true;
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // On any failure the player is freed and the chain stops here, with no callback sent.
            if (!prepared) {
                mMediaPlayer.release();
                mMediaPlayer = null;
                return;
            }
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp != null) {
                        mp.stop();
                        mp.release();
                    }
                    mMediaPlayer = null;

                    if (mAudioPlayIdList!=null) {
                        // Example: with three items started at index 1, the first completion moves
                        // the index to 2 and sends CUT 2. The next completion moves it to 3 and
                        // sends STOP with 3.
                        mCurrentListIndex++;
                        if (mCurrentListIndex < mAudioPlayIdList.size()) {
                            if (mMediaPlayerCallBack != null) {
                                mMediaPlayerCallBack.mediaPlayCallBack(MediaPlayCallBack.STATE_PLAY, MediaPlayCallBack.STATE_CUT, mCurrentListIndex);
                            }
                            startMediaId(context, mAudioPlayIdList.get(mCurrentListIndex));
                        }  else {
                            if (mMediaPlayerCallBack != null) {
                                mMediaPlayerCallBack.mediaPlayCallBack(MediaPlayCallBack.STATE_PLAY, MediaPlayCallBack.STATE_STOP, mAudioPlayIdList.size());
                            }
                        }
                    }
                }
            });

        }
    }

    public static void stopMedia() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            // For a list, STOP carries -1 and the callback is cleared, so the call at 150 fires
            // only when no list was active.
            if (mAudioPlayIdList!=null) {
                if (mMediaPlayerCallBack != null) {
                    mMediaPlayerCallBack.mediaPlayCallBack(MediaPlayCallBack.STATE_PLAY, MediaPlayCallBack.STATE_STOP, -1);
                    mMediaPlayerCallBack = null;
                }
                 mAudioPlayIdList = null;
            }
            mCurrentListIndex = 0;
            if (mMediaPlayerCallBack != null) {
                mMediaPlayerCallBack.mediaPlayCallBack(MediaPlayCallBack.STATE_START, MediaPlayCallBack.STATE_STOP, -1);
            }

        }
    }

    public static void pauseMedia() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }
        // PAUSE is reported whenever a callback is set, even if nothing was playing.
        if(mMediaPlayerCallBack!=null){
            mMediaPlayerCallBack.mediaPlayCallBack(MediaPlayCallBack.STATE_START, MediaPlayCallBack.STATE_PAUSE, -1);
        }

    }
}
