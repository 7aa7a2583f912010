/*
 * Plays a video or live stream from intent extras in a PLVideoView and sends a click report for
 * the given id. onCreate reads id and sends the report, then builds AVOptions from the extras
 * (codec, live flag, log level, cache, frame callbacks). It then attaches the player listeners and
 * a MediaController, sets the path and sets looping. Playback starts in onResume, pauses in
 * onPause and stops in onDestroy, and player errors other than -3 close the screen. Tips go
 * through one shared Toast that each new tip cancels and replaces.
 */
package com.milelix.junbanpt.module.newmain.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.newmain.bean.LiveOnClickBean;
import com.milelix.junbanpt.module.newmain.util.Config;
import com.milelix.junbanpt.module.newmain.util.MediaController;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

public class LiveActivity extends VideoPlayerBaseActivity {

    private static final String TAG = "LiveActivity";
    private PLVideoView mVideoView;
    /**
     * Index of the display mode. It starts at 1, and onClickSwitchScreen cycles it through 0 to 4.
     */
    private int mDisplayAspectRatio = 1;
    private TextView mStatInfoTextView;
    /**
     * From the liveStreaming extra, which defaults to 1, so a launch without that extra counts as
     * live. It decides the live-streaming option, whether a cache dir may be set, the
     * MediaController flags and whether completion refreshes progress.
     */
    private boolean mIsLiveStreaming;
    private MediaController mMediaController;
    /**
     * The toast currently shown by showToastTips; it is cancelled before the next one is shown so
     * tips replace each other instead of queueing.
     */
    private Toast mToast = null;

    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);

        id = getIntent().getStringExtra("id");
        // The report is sent before the player is set up, and its result is only logged by the
        // handler in liveOnclick.
        liveOnclick();

        String videoPath = getIntent().getStringExtra("videoPath");
        int intExtra = getIntent().getIntExtra("liveStreaming", 1);
        mIsLiveStreaming = intExtra == 1;
        mVideoView = (PLVideoView) findViewById(R.id.VideoView);
        View loadingView = findViewById(R.id.CoverView);
        mVideoView.setCoverView(loadingView);
        mStatInfoTextView = (TextView) findViewById(R.id.StatInfoTextView);

        // The mediaCodec extra, default 0, is passed straight into the mediacodec option; timeout
        // gets 10 * 1000.
        int codec = getIntent().getIntExtra("mediaCodec", 0);
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("mediacodec", codec);
        // The boolean is turned into the 0 or 1 integer that the live-streaming option takes.
        int live = 0;
        if (mIsLiveStreaming) {
            live = 1;
        }
        options.setInteger("live-streaming", live);

        boolean disableLog = getIntent().getBooleanExtra("disable-log", false);
        // disable-log picks one of two log-level values here, and at setDebugLoggingEnabled below
        // it also turns the view's debug logging off.
        options.setInteger("log-level", disableLog ? 5 : 0);

        boolean cache = getIntent().getBooleanExtra("cache", false);
        // A cache directory is set only for non-live playback with the cache extra true; live
        // streams never get one.
        if (!mIsLiveStreaming && cache) {
            options.setString("cache-dir", Config.DEFAULT_CACHE_DIR);
        }

        boolean vcallback = getIntent().getBooleanExtra("video-data-callback", false);
        // Each frame-callback option is set only when its extra is true; the matching listeners
        // below just log what they receive.
        if (vcallback) {
            options.setInteger("video-data-callback", 1);
        }
        boolean acallback = getIntent().getBooleanExtra("audio-data-callback", false);
        if (acallback) {
            options.setInteger("audio-data-callback", 1);
        }

        mVideoView.setAVOptions(options);

        mVideoView.setDebugLoggingEnabled(!disableLog);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnVideoFrameListener(mOnVideoFrameListener);
        mVideoView.setOnAudioFrameListener(mOnAudioFrameListener);

        mVideoView.setVideoPath(videoPath);

        // The two flags are opposite values, both taken from mIsLiveStreaming.
        mMediaController = new MediaController(this, !mIsLiveStreaming, mIsLiveStreaming);
        mMediaController.setOnClickSpeedAdjustListener(mOnClickSpeedAdjustListener);
        mVideoView.setMediaController(mMediaController);

        // Looping stays off unless the loop extra is true.
        boolean loop = getIntent().getBooleanExtra("loop", false);
        mVideoView.setLooping(loop);
    }

    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer mediaPlayer, int what, int extra) {
            Log.i(TAG, "OnInfo, what = " + what + ", extra = " + extra);
            // Each case's log text names what it reports. Code 3 toasts extra as milliseconds,
            // 20001 and 20002 both refresh the bitrate and fps label, and other codes are only
            // logged. The method always returns true.
            switch (what) {
                case 3:
                    showToastTips("first video render time: " + extra + "ms");
                    break;
                case 10005:
                    Log.i(TAG, "audio frame rendering, ts = " + extra);
                    break;
                case 10004:
                    Log.i(TAG, "video frame rendering, ts = " + extra);
                    break;
                case 802:
                    Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                    break;
                case 340:
                    Log.i(TAG, mVideoView.getMetadata().toString());
                    break;
                case 20001:
                case 20002:
                    updateStatInfo();
                    break;
                case 200:
                    Log.i(TAG, "Connected !");
                    break;
                case 10001:
                    Log.i(TAG, "Rotation changed: " + extra);
                    break;
                case 10003:
                    Log.i(TAG, "Gop Time: " + extra);
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mediaPlayer, int errorCode) {
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            // -3 returns false without finishing the activity; every other code finishes it and
            // returns true. -2 shows its tip through ToastUtils rather than mToast, so later tips
            // do not cancel it.
            switch (errorCode) {
                case -3:
                    Log.e(TAG, "IO Error!");
                    return false;
                case -2:
                    ToastUtils.showShort(LiveActivity.this,"主播已经离开了");
                    break;
                case -4:
                    showToastTips("failed to seek !");
                    break;
                default:
                    showToastTips("unknown error !");
                    break;
            }
            LiveActivity.this.finish();
            // Return true means the error has been handled
            // If return false, then `onCompletion` will be called
            return true;
        }
    };

    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer mediaPlayer) {
            Log.i(TAG, "Play Completed !");
            showToastTips("Play Completed !");
            // if not live streaming, refresh progress
            if (!mIsLiveStreaming) {
                mMediaController.refreshProgress();
            }
        }
    };

    private PLMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer mediaPlayer, int percent) {
            Log.i(TAG, "onBufferingUpdate: " + percent);
        }
    };

    private PLMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(PLMediaPlayer mediaPlayer, int width, int height) {
            Log.i(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);
        }
    };

    /**
     * Logs the frame's size, dimensions, format and timestamp; the data buffer itself is not read.
     */
    private PLMediaPlayer.OnVideoFrameListener mOnVideoFrameListener = new PLMediaPlayer.OnVideoFrameListener() {
        @Override
        public void onVideoFrameAvailable(byte[] data, int size, int width, int height, int format, long ts) {
            Log.i(TAG, "onVideoFrameAvailable: " + size + ", " + width + " x " + height + ", " + format + ", " + ts);
        }
    };

    /**
     * Logs the audio frame's size, sample rate, channels, data width and pts; the data buffer
     * itself is not read.
     */
    private PLMediaPlayer.OnAudioFrameListener mOnAudioFrameListener = new PLMediaPlayer.OnAudioFrameListener() {
        @Override
        public void onAudioFrameAvailable(byte[] data, int size, int samplerate, int channels, int datawidth, long pts) {
            Log.i(TAG, "onAudioFrameAvailable: " + size + ", " + samplerate + ", " + channels + ", " + datawidth + ", " + pts);
        }
    };

    // Play speed is packed as (numerator << 16) | denominator
    private MediaController.OnClickSpeedAdjustListener mOnClickSpeedAdjustListener =  new MediaController.OnClickSpeedAdjustListener() {
        @Override
        public void onClickNormal() {
            // 65537 is 0x10001, that is 1/1: normal speed.
            mVideoView.setPlaySpeed(65537);
        }

        @Override
        public void onClickFaster() {
            // 131073 is 0x20001, that is 2/1: double speed.
            mVideoView.setPlaySpeed(131073);
        }

        @Override
        public void onClickSlower() {
            // 65538 is 0x10002, that is 1/2: half speed.
            mVideoView.setPlaySpeed(65538);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so playback paused in onPause continues when the activity
        // returns.
        mVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
        // Drops the toast reference without cancelling it, so the first tip after resuming builds
        // a new toast and leaves any earlier one to expire on its own.
        mToast = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback when the activity is destroyed; nothing in this class restarts it after
        // this.
        mVideoView.stopPlayback();
    }

    public void onClickSwitchScreen(View v) {
        // Cycles 1, 2, 3, 4, 0, 1 and so on, so the first tap from the initial 1 selects mode 2.
        // The tip follows the mode the view reports back, and modes 3 and 4 show no tip.
        mDisplayAspectRatio = (mDisplayAspectRatio + 1) % 5;
        mVideoView.setDisplayAspectRatio(mDisplayAspectRatio);
        switch (mVideoView.getDisplayAspectRatio()) {
            case 0:
                showToastTips("Origin mode");
                break;
            case 1:
                showToastTips("Fit parent !");
                break;
            case 2:
                showToastTips("\u753b\u9762\u6b63\u5728\u9884\u89c8\u4e2d\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                break;
            default:
                break;
        }
    }

    /**
     * runOnUiThread lets player callbacks call this from any thread, while mToast is read and
     * replaced only inside the runnable on the UI thread.
     */
    private void showToastTips(final String tips) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(LiveActivity.this, tips, Toast.LENGTH_SHORT);
                mToast.show();
            }
        });
    }

    private void updateStatInfo() {
        // Integer division by 1024: a bitrate of 2,560,000 gives 2500, shown as "2500kbps, 25fps"
        // when the view reports 25 fps.
        final long bitrate = mVideoView.getVideoBitrate() / 1024;
        final String stat = bitrate + "kbps, " + mVideoView.getVideoFps() + "fps";
        // The text is built on the calling thread, and only setText is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mStatInfoTextView.setText(stat);
            }
        });
    }

    private void liveOnclick(){
        Log.e(TAG,"id= "+id);

        // Uses the token-carrying request with id appended directly to Constant.LIVEONCLICK.
        RetrofitManager.sendGetRequest(Constant.LIVEONCLICK + id, LiveOnClickBean.class, new RetrofitManager.AbstractResultHandler<LiveOnClickBean>(this) {
            @Override
            public void onBeforeResult() {
                Log.e(TAG,"onBeforeResult");
            }

            @Override
            public void onResult(LiveOnClickBean result) {
                // The response code and message are only logged; nothing else in this class reads
                // them.
                Log.e(TAG,"code is "+result.getCode()+"msg is"+result.getMsg());
            }

            @Override
            public void onAfterFailure() {
                Log.e(TAG,"onAfterFailure");
            }
        });

    }
}
