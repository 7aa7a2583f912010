/*
 * Plays the video named by the "address" extra and picks its layout from the video's own size.
 * initLoad shows a dialog and starts a worker thread that reads duration, width and height with
 * MediaMetadataRetriever. The worker clears isHorizontalScreen when height exceeds width, and
 * always sends message 1 to mHandler. On the main thread, the handler closes the dialog and starts
 * either jz or the player inside container. onPause releases all videos, and onDestroy drops any
 * message still pending.
 */
package com.milelix.junbanpt.module.newmain.activity;

import android.annotation.SuppressLint;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.newmain.player.JZVideoPlayerStandard;
import com.milelix.junbanpt.module.newmain.view.PlayerContainer;
import com.milelix.junbanpt.module.news.utils.MyJzvdStd;

import java.util.HashMap;

/**
 * 小视频横屏播放界面
 */
public class SmallVideoScreenActivity extends BaseActivity {

    @BindView(R.id.jz)
    MyJzvdStd jz;

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;

    @BindView(R.id.player)
    JZVideoPlayerStandard player;

    @BindView(R.id.container)
    PlayerContainer container;

    private String VIDEO_URL;
    /**
     * Only the worker ever changes this, and only to false, so a square video or one whose
     * metadata failed stays on the jz path.
     */
    private boolean isHorizontalScreen = true;//横屏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void initLoad() {

        showDialog();
        // Stored here on the main thread; the handler reads it after the worker finishes.
        VIDEO_URL = getIntent().getStringExtra("address");

        getVideoWidthAndHeightAndVideoTimes(getIntent().getStringExtra("address"));
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_small_video_screen_activitty;
    }

    @OnClick({R.id.rlBack, R.id.title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
            case R.id.title:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a message 1 that is still queued, so it cannot start playback once the screen is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // When the player library takes the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops when the screen is left, and nothing in this class restarts it on resume.
        Jzvd.releaseAllVideos();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A screen closed before the metadata came starts nothing.
            if (msg.what == 1 && !isFinishing() && !isDestroyed()) {
                dissDialog();
                Log.e("SmallVideo", "handler isHorizontalScreen" + isHorizontalScreen);
                // Example: a video 1920 wide and 1080 high keeps this branch; one 1080 wide and
                // 1920 high takes the container branch below.
                if (isHorizontalScreen) {
                    jz.setVisibility(View.VISIBLE);
                    jz.setUp(VIDEO_URL, "");
                    jz.startVideo();
                } else {
                    container.setVisibility(View.VISIBLE);
                    player.setVisibility(View.VISIBLE);
                    container.setHeightRatio(9).setWidthRatio(16);
                    player = findViewById(R.id.player);
                    player.setUp(VIDEO_URL, 0, "");
                    player.setVideoList(true);
                    //设置jzvd所在视频列表控件单元对象
                    player.setPlayerContainer(container);
                    player.positionInList = 0;//设置初始位置
                    player.startVideo();
                    player.setVideoActivity(true);
                }
            }
        }
    };


    /**
     * 获取播放视频的一些信息
     * @param path
     */
    private void getVideoWidthAndHeightAndVideoTimes(final String path) {
        final android.media.MediaMetadataRetriever mediaMetadataRetriever = new android.media.MediaMetadataRetriever();
        new Thread() {
            @Override
            public void run() {
                super.run();

                float width = 0f;
                float height = 0f;
                float videoTimes = 0f;
                try {
                    // setDataSource reaches the network for a web address, so it runs on this
                    // worker, with an empty header map; a failure falls back like failed metadata.
                    mediaMetadataRetriever.setDataSource(path, new HashMap<String, String>());
                    // extractMetadata returns null for a missing key, and parseFloat then throws,
                    // so any missing value resets all three to zero in the catch.
                    videoTimes = Float.parseFloat(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    width = Float.parseFloat(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    height = Float.parseFloat(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                } catch (Exception e) {
                    width = 0f;
                    height = 0f;
                    videoTimes = 0f;
                } finally {
                    Log.i("zzm", "视频的宽：  " + width);
                    Log.i("zzm", "视频的高：  " + height);
                    Log.i("zzm", "视频的长度：  " + videoTimes);
                    try {
                        // release() declares IOException in current SDKs
                        mediaMetadataRetriever.release();
                    } catch (java.io.IOException e) {
                        e.printStackTrace();
                    }
                    //判断视频的宽和高
                    if (height > width) {//竖
                        isHorizontalScreen = false;
                    }
                    // Sent from finally, so the handler runs and the dialog closes even when
                    // reading failed.
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            }
        }.start();
    }
}
