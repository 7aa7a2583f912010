// Stand-in for PLDroidPlayer (com.pili.pldroid.player.PLMediaPlayer): the player handle passed to
// the listeners of a PLVideoView, with the 1.x listener interfaces the app implements.
package com.pili.pldroid.player;

import android.content.Context;

public class PLMediaPlayer {
    private final AVOptions options;

    public PLMediaPlayer(Context context, AVOptions options) {
        this.options = options;
    }

    @Override
    public String toString() {
        return "PLMediaPlayer(" + options + ")";
    }

    public interface OnInfoListener {
        /** what: 3 = first video frame rendered, 701/702 = buffering start/end, ... */
        boolean onInfo(PLMediaPlayer mediaPlayer, int what, int extra);
    }

    public interface OnErrorListener {
        /** errorCode: -2 = cannot open the stream, -3 = I/O error; true if handled. */
        boolean onError(PLMediaPlayer mediaPlayer, int errorCode);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mediaPlayer);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(PLMediaPlayer mediaPlayer, int percent);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(PLMediaPlayer mediaPlayer, int width, int height);
    }

    /** Decoded video frames; Android's player does not hand them out, so this is never called. */
    public interface OnVideoFrameListener {
        void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts);
    }

    /** Decoded audio frames; Android's player does not hand them out, so this is never called. */
    public interface OnAudioFrameListener {
        void onAudioFrameAvailable(byte[] data, int size, int samplerate, int channels, int datawidth, long ts);
    }
}
