package com.milelix.junbanpt.module.newmain.player;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

import com.milelix.junbanpt.module.newmain.view.PlayerContainer;

/**
 * The standard Jiaozi player for the small-video screens. In a list cell (setVideoList) with a
 * PlayerContainer, the container takes the video's own aspect ratio once its size is known; as
 * the video of a whole screen (setVideoActivity), it keeps the screen on while playing.
 */
public class JZVideoPlayerStandard extends JzvdStd {

    private PlayerContainer playerContainer;
    private boolean videoList;
    private boolean videoActivity;

    public JZVideoPlayerStandard(Context context) {
        super(context);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The url plays on the given screen (SCREEN_NORMAL, SCREEN_FULLSCREEN...) under title.
     */
    public void setUp(String url, int screen, String title) {
        setUp(url, title, screen);
    }

    public void setPlayerContainer(PlayerContainer playerContainer) {
        this.playerContainer = playerContainer;
    }

    public void setVideoList(boolean videoList) {
        this.videoList = videoList;
    }

    public void setVideoActivity(boolean videoActivity) {
        this.videoActivity = videoActivity;
        setKeepScreenOn(videoActivity && state == STATE_PLAYING);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
        if (videoList && playerContainer != null && width > 0 && height > 0) {
            playerContainer.setWidthRatio(width).setHeightRatio(height);
            playerContainer.requestLayout();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (videoActivity) {
            setKeepScreenOn(true);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        setKeepScreenOn(false);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        setKeepScreenOn(false);
    }
}
