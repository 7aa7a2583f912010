/*
 * Shows a collected voice message and plays it from its URL on tap. The activity holds at most one
 * MediaPlayer in mediaPlayer. togglePlay either creates and prepares a player asynchronously when
 * none exists, or tears the current one down through stop. Completion, playback errors, setup
 * exceptions and onDestroy all go through stop, which releases the player, clears the field and
 * unselects the icon so the next tap starts fresh.
 */
package com.milelix.junbanpt.im.detail;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.utils.ToastUtils;

import java.io.IOException;

/**
 * A collected voice message: who sent it, when, its length; a tap plays or stops it. Extras "name", "time",
 * "url", "dura" (seconds).
 */
public class ImVoiceActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_more_title)
    TextView tvMoreTitle;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_collect_author)
    TextView tvCollectAuthor;
    @BindView(R.id.tv_collect_date)
    TextView tvCollectDate;
    @BindView(R.id.ll_voice)
    LinearLayout llVoice;

    /**
     * Non-null only between a tap that starts playback and the next stop; togglePlay decides
     * between starting and stopping by this nullness alone.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_voice;
    }

    @Override
    public void initView() {
        tvName.setText("详情");
        tvMoreTitle.setText("");
        ivMore.setVisibility(View.GONE);
        tvCollectAuthor.setText(getIntent().getStringExtra("name"));
        tvCollectDate.setText(getIntent().getStringExtra("time"));
        // The seconds value gets two apostrophes as its unit mark, so "12" shows as 12''.
        tvText.setText(getIntent().getStringExtra("dura") + "''");
    }

    @Override
    public void initLoad() {
    }

    @OnClick({R.id.iv_back, R.id.ivMore, R.id.ll_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_voice:
                togglePlay();
                break;
            default:
                break;
        }
    }

    private void togglePlay() {
        if (mediaPlayer != null) {
            stop();
            return;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(getIntent().getStringExtra("url"));
            // Playback begins only when asynchronous preparation finishes, so the tap returns at
            // once instead of waiting for the network.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(mp -> stop());
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener after it.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stop();
                return true;
            });
            mediaPlayer.prepareAsync();
            // The selected icon marks the playing state; it is set as soon as preparation starts,
            // before any sound is heard.
            iv.setSelected(true);
        } catch (IOException | RuntimeException e) {
            stop();
            ToastUtils.show(this, "无法播放该语音");
        }
    }

    private void stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // not started yet
            }
            // Release runs whether or not stop succeeded, and nulling the field afterwards lets
            // togglePlay build a new player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        iv.setSelected(false);
    }

    @Override
    protected void onDestroy() {
        // Releasing here keeps the player and its audio from outliving the screen.
        stop();
        super.onDestroy();
    }
}
