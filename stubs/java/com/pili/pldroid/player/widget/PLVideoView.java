// Stand-in for PLDroidPlayer (com.pili.pldroid.player.widget.PLVideoView): a video view that plays
// through Android's own VideoView/MediaPlayer and reports to the PLMediaPlayer listeners.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;

import java.util.HashMap;

/**
 * Plays through one VideoView. It passes the listeners a PLMediaPlayer handle that setVideoPath
 * makes anew and that offers no playback control. In PLDroidPlayer, the handle given to listeners
 * is the working player.
 */
public class PLVideoView extends FrameLayout {
    private static final String TAG = "PLVideoView";
    /** Display modes of setDisplayAspectRatio. */
    private static final int ASPECT_RATIO_ORIGIN = 0;
    private static final int ASPECT_RATIO_FIT_PARENT = 1;
    private static final int ASPECT_RATIO_PAVED_PARENT = 2;
    private static final int ASPECT_RATIO_16_9 = 3;
    private static final int ASPECT_RATIO_4_3 = 4;
    /** Error codes given to OnErrorListener. */
    private static final int ERROR_UNKNOWN = -1;
    private static final int ERROR_OPEN_FAILED = -2;
    private static final int ERROR_IO = -3;

    private final VideoSurface surface;
    private PLMediaPlayer player;
    private MediaPlayer mediaPlayer;
    private AVOptions options;
    private View coverView;
    private IMediaController mediaController;
    private boolean debugLogging;
    private boolean looping;
    private float playSpeed = 1f;
    private int displayAspectRatio = ASPECT_RATIO_FIT_PARENT;
    private int videoWidth;
    private int videoHeight;

    private PLMediaPlayer.OnInfoListener onInfoListener;
    private PLMediaPlayer.OnErrorListener onErrorListener;
    private PLMediaPlayer.OnCompletionListener onCompletionListener;
    private PLMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private PLMediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener;

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new VideoSurface(context);
        addView(surface, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        surface.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            mp.setLooping(looping);
            applyPlaySpeed();
            mp.setOnBufferingUpdateListener((m, percent) -> {
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(player, percent);
                }
            });
            mp.setOnVideoSizeChangedListener((m, width, height) -> onVideoSize(width, height));
            onVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
        });
        surface.setOnInfoListener((mp, what, extra) -> {
            debug("info " + what + "/" + extra);
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && coverView != null) {
                coverView.setVisibility(View.GONE);
            }
            return onInfoListener != null && onInfoListener.onInfo(player, what, extra);
        });
        surface.setOnErrorListener((mp, what, extra) -> {
            debug("error " + what + "/" + extra);
            int code;
            if (extra == MediaPlayer.MEDIA_ERROR_IO || extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
                code = ERROR_IO;
            } else if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                code = ERROR_UNKNOWN;
            } else {
                code = ERROR_OPEN_FAILED;
            }
            return onErrorListener != null && onErrorListener.onError(player, code);
        });
        surface.setOnCompletionListener(mp -> {
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(player);
            }
        });
    }

    /**
     * The options only go into the PLMediaPlayer handle made by the next setVideoPath, and the
     * VideoView never reads them. So no option changes playback here, unlike PLDroidPlayer, which
     * applies them to its player.
     */
    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setDebugLoggingEnabled(boolean enabled) {
        debugLogging = enabled;
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(PLMediaPlayer.OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLMediaPlayer.OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    /** Kept for the API; Android's player hands out no decoded frames, so it is never called. */
    public void setOnVideoFrameListener(PLMediaPlayer.OnVideoFrameListener listener) {
    }

    /** Kept for the API; Android's player hands out no decoded frames, so it is never called. */
    public void setOnAudioFrameListener(PLMediaPlayer.OnAudioFrameListener listener) {
    }

    /** A view shown over the video until its first frame is drawn. */
    public void setCoverView(View view) {
        coverView = view;
    }

    public void setMediaController(IMediaController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(surface);
            controller.setAnchorView(this);
        }
    }

    public void setVideoPath(String path) {
        player = new PLMediaPlayer(getContext(), options);
        mediaPlayer = null;
        if (coverView != null) {
            coverView.setVisibility(View.VISIBLE);
        }
        debug("open " + path);
        surface.setVideoPath(path);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    /** speed is (numerator << 16) | denominator, e.g. 0x00010002 plays at half speed. */
    public void setPlaySpeed(int speed) {
        int numerator = speed >>> 16;
        int denominator = speed & 0xFFFF;
        if (numerator > 0 && denominator > 0) {
            playSpeed = (float) numerator / denominator;
            applyPlaySpeed();
        }
    }

    private void applyPlaySpeed() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(playSpeed));
            } catch (IllegalStateException | IllegalArgumentException e) {
                Log.w(TAG, "play speed " + playSpeed + " not applied", e);
            }
        }
    }

    /** 0 original size, 1 fit the view, 2 fill the view, 3 16:9, 4 4:3. */
    public void setDisplayAspectRatio(int ratio) {
        displayAspectRatio = ratio;
        requestLayout();
    }

    public int getDisplayAspectRatio() {
        return displayAspectRatio;
    }

    /** What the player knows of the stream: video size and duration. */
    public HashMap<String, String> getMetadata() {
        HashMap<String, String> metadata = new HashMap<>();
        if (mediaPlayer != null) {
            metadata.put("width", String.valueOf(videoWidth));
            metadata.put("height", String.valueOf(videoHeight));
            metadata.put("duration", String.valueOf(surface.getDuration()));
        }
        return metadata;
    }

    /** Android's player does not report the bitrate; 0. */
    public long getVideoBitrate() {
        return 0;
    }

    /** Android's player does not report the frame rate; 0. */
    public int getVideoFps() {
        return 0;
    }

    public void start() {
        surface.start();
    }

    public void pause() {
        surface.pause();
    }

    public void stopPlayback() {
        surface.stopPlayback();
        mediaPlayer = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && mediaController != null) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void onVideoSize(int width, int height) {
        if (width == videoWidth && height == videoHeight) {
            return;
        }
        videoWidth = width;
        videoHeight = height;
        requestLayout();
        if (onVideoSizeChangedListener != null) {
            onVideoSizeChangedListener.onVideoSizeChanged(player, width, height);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        surface.forcedWidth = -1;
        surface.forcedHeight = -1;
        if (width > 0 && height > 0) {
            float box = (float) width / height;
            float video = videoWidth > 0 && videoHeight > 0 ? (float) videoWidth / videoHeight : 0;
            switch (displayAspectRatio) {
                case ASPECT_RATIO_ORIGIN:
                    if (video > 0) {
                        surface.force(videoWidth, videoHeight);
                    }
                    break;
                case ASPECT_RATIO_PAVED_PARENT:
                    surface.force(width, height);
                    break;
                case ASPECT_RATIO_16_9:
                    fit(width, height, box, 16f / 9f);
                    break;
                case ASPECT_RATIO_4_3:
                    fit(width, height, box, 4f / 3f);
                    break;
                default:
                    if (video > 0) {
                        fit(width, height, box, video);
                    }
                    break;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void fit(int width, int height, float box, float aspect) {
        if (box > aspect) {
            surface.force(Math.round(height * aspect), height);
        } else {
            surface.force(width, Math.round(width / aspect));
        }
    }

    private void debug(String message) {
        if (debugLogging) {
            Log.d(TAG, message);
        }
    }

    /** The VideoView inside, sized by the display mode instead of its own aspect fitting. */
    private static class VideoSurface extends VideoView {
        int forcedWidth = -1;
        int forcedHeight = -1;

        VideoSurface(Context context) {
            super(context);
        }

        void force(int width, int height) {
            forcedWidth = width;
            forcedHeight = height;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (forcedWidth > 0 && forcedHeight > 0) {
                setMeasuredDimension(forcedWidth, forcedHeight);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
}
