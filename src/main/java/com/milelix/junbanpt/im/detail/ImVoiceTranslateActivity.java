/*
 * Plays one voice recording whose address and duration come from the launching intent. initView
 * shows the duration and prepares a MediaPlayer, and taps on two controls either start that
 * prepared player or rebuild it. The mediaPlayer field is the state that the click handler shares
 * with the error listener and onDestroy, and it is null whenever there is no usable player. Each
 * tap also sets the AudioManager mode, which onDestroy puts back to normal.
 */
package com.milelix.junbanpt.im.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

import java.io.IOException;

public class ImVoiceTranslateActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_voice_time)
    TextView tv_voice_time;
    @BindView(R.id.iv_voice_red_pot)
    ImageView iv_voice_red_pot;
    @BindView(R.id.tv_fun2)
    TextView tv_fun2;
    @BindView(R.id.tv_fun3)
    TextView tv_fun3;
    @BindView(R.id.ll_layout_2)
    LinearLayout ll_layout_2;
    @BindView(R.id.ll_layout_3)
    LinearLayout ll_layout_3;
    @BindView(R.id.ll_voice_root)
    LinearLayout llVoiceRoot;
    @BindView(R.id.tv_voice_translate_text)
    TextView tvVoiceTranslateText;
    @BindView(R.id.ll_voice_layout)
    LinearLayout llVoiceLayout;

    private Drawable drawableText;
    private Drawable drawableEye;
    private Drawable drawableSpeak;
    /**
     * Current player: setPlayer replaces it, and it is set to null after a playback error, a
     * failed preparation or destroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Assigned only in initView; onClick uses it without a null check, so clicks rely on initView
     * having run first.
     */
    private AudioManager am;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_voice_translate;
    }

    @Override
    public void initView() {
        drawableText = getResources().getDrawable(R.mipmap.convert_text);
        drawableEye = getResources().getDrawable(R.mipmap.speak_play);
        drawableSpeak = getResources().getDrawable(R.mipmap.speak2);
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        tv_voice_time.setText(getIntent().getStringExtra("duration"));
        String url = getIntent().getStringExtra("url");
        // Prepares the player without starting it, so playback begins only on the first tap of the
        // voice row or the icon.
        setPlayer("0");
    }

    /**
     * The type argument is never read; both "0" and "1" build the same player from the intent's
     * "url" extra.
     */
    private void setPlayer(String type) {
        try {
            // Any existing player is stopped and released first, so only one native player is held
            // at a time.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(getIntent().getStringExtra("url"));
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.setLooping(false);
            // prepare() is synchronous: it returns once the source can play, or it throws
            // IOException, which is handled below.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.release();
                    // The field is cleared only if it still points at the failed player, so a
                    // newer player created in the meantime is kept; returning true marks the error
                    // as handled.
                    if (mediaPlayer == mp) {
                        mediaPlayer = null;
                    }
                    return true;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // A player that failed to prepare is released and dropped, so the next tap builds a
            // fresh one.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

    }


    @Override
    public void initLoad() {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.ll_voice_root, R.id.iv_back, R.id.iv_icon3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_icon3:
                // Switches to communication mode with the speakerphone turned off before playing.
                am.setMode(AudioManager.MODE_IN_COMMUNICATION);
                am.setSpeakerphoneOn(false);
                // A prepared or finished player is started. If the player is null or already
                // playing, it is rebuilt without starting. Example: a tap during playback stops
                // it, and the next tap plays the recording again from the start.
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                } else {
                    setPlayer("1");
                }
                break;
            case R.id.ll_voice_root:
                // Tapping the row hides the red dot before playing.
                iv_voice_red_pot.setVisibility(View.GONE);
                am.setMode(AudioManager.MODE_NORMAL);
                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                } else {
                    setPlayer("0");
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (am != null) {
            // Restores normal mode so the communication mode set by the icon tap does not outlast
            // this screen.
            am.setMode(AudioManager.MODE_NORMAL);
        }

    }
}
