/*
 * Lets the user pick a cover frame from a video at the path given in the videoPath extra. One
 * MediaMetadataRetriever opened on that file supplies every frame, while a VideoView plays the
 * same file on loop. When playback is prepared, the duration in milliseconds becomes the seek
 * bar's range, and getSeekBg fills eight strip thumbnails and a custom seek thumb. Moving the seek
 * bar posts a capture of the nearest key frame into the large preview and rebuilds the thumb, and
 * releasing it moves playback there.
 */
package com.milelix.junbanpt.module.video.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.aliplayer.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class SetFengmianActivity extends BaseActivity {

    @BindView(R.id.iv_preview)
    ImageView mImageViewPreview;
    @BindView(R.id.video_view)
    VideoView mVideoView;
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.ll_bg)
    LinearLayout ll_bg;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.iv_4)
    ImageView iv_4;
    @BindView(R.id.iv_5)
    ImageView iv_5;
    @BindView(R.id.iv_6)
    ImageView iv_6;
    @BindView(R.id.iv_7)
    ImageView iv_7;
    @BindView(R.id.iv_8)
    ImageView iv_8;
    @BindView(R.id.iv_hide)
    ImageView iv_hide;
    @BindView(R.id.rl_hide)
    RelativeLayout rl_hide;

    /**
     * Opened in initView and released in onDestroy; every frame capture reads from this one
     * instance.
     */
    private MediaMetadataRetriever mmr;
    private static final int PREVIEW_IMG_WIDTH = 1920;
    private static final int PREVIEW_IMG_HEIGHT = 1080;

    private boolean isCanSelect = false;

    @Override
    public void initLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_fengmian;
    }

    /**
     * Video length in milliseconds, set in the prepared callback; it is both the seek bar maximum
     * and the span divided into thumbnails.
     */
    private int MAX_PROGRESS;

    /**
     * Created when the activity is constructed on the main thread, so posted captures run there
     * after the current message.
     */
    Handler handler = new Handler();
    @Override
    public void initView() {

        // Dismissed at the end of getSeekBg, which runs only from the prepared callback.
        showDialog();

        mmr = new MediaMetadataRetriever();
        // the video the publish screen was opened for (its "videoPath" extra)
        String file_path = getIntent().getStringExtra("videoPath");
        mmr.setDataSource(file_path);
        mVideoView.setVideoPath(file_path);
        mVideoView.requestFocus();
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
                // getSeekBg reads MAX_PROGRESS, so it has to be assigned before that call.
                MAX_PROGRESS = mVideoView.getDuration();
                getSeekBg();
                mSeekBar.setMax(MAX_PROGRESS);
            }
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds but the retriever takes microseconds, hence the
                // factor 1000: progress 2500 asks for the frame at 2,500,000 µs. fromUser is
                // ignored, so programmatic changes capture too.
                captureFrameAt(progress*1000L);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
                int position = seekBar.getProgress();
                // Playback jumps only when the drag ends, using the same millisecond value.
                mVideoView.seekTo(position);
            }
        });
    }

    @OnClick({R.id.rlBack,R.id.tv_wancheng})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.rlBack:
                finish();
                break;
        }
    }
    @Override
    @SneakyThrows
    protected void onDestroy() {
        super.onDestroy();
        // close() exists only from API 29 and declares IOException, which SneakyThrows lets
        // through without a throws clause.
        mmr.release();
        if (Build.VERSION.SDK_INT >= 29) {
            mmr.close();
        }
    }

    //根据播放进度获取当前帧
    public void captureFrameAt(final long time) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                Bitmap bitmap = null;
                // CLOSEST_SYNC returns the nearest key frame, so the preview can differ from the
                // exact position; a null result leaves the previous preview in place.
                bitmap = mmr.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

                //显示底部bar上的图片
                Bitmap bmpGroup = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    // Scaled frames need API 27; on older devices bmpGroup stays null and iv_hide
                    // is cleared.
                    bmpGroup = mmr.getScaledFrameAtTime(time,MediaMetadataRetriever.OPTION_CLOSEST_SYNC, DensityUtils.dip2px(context,56),DensityUtils.dip2px(context,76));
                }

                if (bitmap != null) {
                    mImageViewPreview.setImageBitmap(bitmap);
                }

                iv_hide.setImageBitmap(bmpGroup);

                // The thumb is replaced by a fresh snapshot of rl_hide on each capture.
                mSeekBar.setThumb(convertViewToDrawable(rl_hide));
            }
        });
    }

    //根据播放进度获取当前帧
    public void captureFrameAt(final ImageView imageView,final long time) {
        // Each strip thumbnail is fetched in its own posted task and set only if a frame came
        // back.
        handler.post(new Runnable() {
            @Override
            public void run() {

                Bitmap bitmap = null;
                bitmap = mmr.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    public void getSeekBg() {
        // fengefen is the step in milliseconds: a 16000 ms video gives 2000, so i runs 1, 2001, …
        // 14001, giving eight sample times.
        int fengefen = MAX_PROGRESS/8;
        List<Long> progress_s = new ArrayList<Long>();
        for (int i = 1; i < MAX_PROGRESS;i=i+fengefen){
            progress_s.add(i*1000L);
        }

        // Only the first eight samples are used; a 10005 ms video gives a 1250 ms step and a ninth
        // sample at 10001 that is ignored.
        captureFrameAt(iv_1,progress_s.get(0));
        captureFrameAt(iv_2,progress_s.get(1));
        captureFrameAt(iv_3,progress_s.get(2));
        captureFrameAt(iv_4,progress_s.get(3));
        captureFrameAt(iv_5,progress_s.get(4));
        captureFrameAt(iv_6,progress_s.get(5));
        captureFrameAt(iv_7,progress_s.get(6));
        captureFrameAt(iv_8,progress_s.get(7));

        Bitmap bmpGroup = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            bmpGroup = mmr.getScaledFrameAtTime(progress_s.get(0),MediaMetadataRetriever.OPTION_CLOSEST_SYNC, DensityUtils.dip2px(context,56),DensityUtils.dip2px(context,76));
        }
        iv_hide.setImageBitmap(bmpGroup);

        mSeekBar.setThumb(convertViewToDrawable(rl_hide));
        // Moving from 0 to 1 fires onProgressChanged, which captures the frame at 1000 µs for the
        // main preview.
        mSeekBar.setProgress(1);
        dissDialog();
    }

    public Drawable convertViewToDrawable(View view) {
        // createBitmap rejects a zero width or height, so the view must already be laid out with a
        // nonzero size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return new BitmapDrawable(view.getResources(), bitmap);
    }
}
