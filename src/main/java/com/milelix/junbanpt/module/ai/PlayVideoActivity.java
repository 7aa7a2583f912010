/*
 * initView finds the player view and wires the back arrow to finish the screen. initLoad then
 * reads the "url" extra and starts playback. onBackPressed and onPause hand control to the Jzvd
 * player so it can leave fullscreen and release its videos.
 */
package com.milelix.junbanpt.module.ai;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.news.utils.MyJzvdStd;
import com.milelix.junbanpt.utils.ToastUtils;

import cn.jzvd.Jzvd;

/**
 * Plays the video of an assistant answer: the "url" extra, started at once.
 */
public class PlayVideoActivity extends BaseActivity {
    private MyJzvdStd jz;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    public void initView() {
        jz = findViewById(R.id.jz);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initLoad() {
        String url = getIntent().getStringExtra("url");
        // A missing or empty url shows a toast and leaves the player idle; the screen stays open.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(this, "没有可播放的视频");
            return;
        }
        jz.setUp(url, "");
        jz.startVideo();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player used the back press itself, so the activity
        // closes only when it returns false.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every video is released on pause, so playback stops as soon as the screen is left.
        Jzvd.releaseAllVideos();
    }
}
