/*
 * Drives the legacy Camera API and MediaRecorder around one SurfaceView. openCamera only succeeds
 * once the surface exists, both permissions are granted and no camera is held, so it is tried from
 * onResume, surfaceCreated and the permission result, and whichever call meets the conditions last
 * opens the preview. The record button toggles between startRecording, which unlocks the camera to
 * the recorder and posts a main-thread ticker, and stopRecording, which ends the ticker, releases
 * the recorder and either forwards or deletes the file. Pausing or losing the surface discards any
 * clip in progress and frees the camera.
 */
package com.milelix.junbanpt.module.aliplayer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.aliplayer.view.AVCircleProgressView;
import com.milelix.junbanpt.module.video.activity.SendVideoActivity;
import com.milelix.junbanpt.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records a short video with the back camera. The preview fills the screen; a tap on the round
 * button starts recording, a second tap or the time limit stops it, and the clip goes on to the
 * publish screen (SendVideoActivity, its path in the "videoPath" extra). Without a camera, the
 * permissions or a recorder that starts, the screen stays open and says why it cannot record.
 */
@SuppressWarnings("deprecation")
public class AUIVideoRecorderActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    /**
     * Limit enforced by the ticker; the recorder itself is given one second more, so the ticker
     * normally stops first and the clip still reaches the publish screen.
     */
    private static final int MAX_DURATION_MS = 15 * 1000;
    private static final int REQUEST_PERMISSIONS = 1;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private SurfaceView svPreview;
    private AVCircleProgressView pvRecord;
    private TextView tvTip;
    private TextView tvDuration;

    private Camera camera;
    private int cameraId;
    private MediaRecorder mediaRecorder;
    private File outputFile;
    /**
     * Set by the surface callbacks; openCamera waits for it because the preview needs a live
     * surface.
     */
    private boolean surfaceReady;
    /**
     * True between a successful recorder start and stopRecording; decides what the record button
     * and the lifecycle callbacks do.
     */
    private boolean recording;
    private long startTime;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs on the main thread every 100 ms while recording: it fills the ring in percent of the
     * limit and shows mm:ss, e.g. 7,500 ms elapsed gives progress 50 and 00:07, and at 15,000 ms
     * or more it stops and keeps the clip instead of posting itself again.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            pvRecord.setProgress((int) Math.min(100, elapsed * 100 / MAX_DURATION_MS));
            long seconds = elapsed / 1000;
            tvDuration.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
            if (elapsed >= MAX_DURATION_MS) {
                stopRecording(true);
            } else {
                handler.postDelayed(this, 100);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aui_video_recorder);
        svPreview = findViewById(R.id.sv_preview);
        pvRecord = findViewById(R.id.pv_record);
        tvTip = findViewById(R.id.tv_tip);
        tvDuration = findViewById(R.id.tv_duration);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        pvRecord.setOnClickListener(v -> {
            if (recording) {
                stopRecording(true);
            } else {
                startRecording();
            }
        });
        svPreview.getHolder().addCallback(this);
        tvTip.setText("轻触开始录制");
        // Only a missing camera or missing permissions are handled here; opening the camera is
        // left to onResume and surfaceCreated.
        if (Camera.getNumberOfCameras() == 0) {
            showFailure("没有可用的摄像头，无法录制");
        } else if (!hasPermissions()) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS);
        }
    }

    private boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // Grant or refusal is re-checked from the live permission state rather than read from
        // grantResults.
        if (hasPermissions()) {
            openCamera();
        } else {
            showFailure("未获得相机和录音权限，无法录制");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tried on every resume so the camera freed in onPause comes back; it does nothing until
        // the surface exists.
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause discards an unfinished clip rather than sending it on, then frees the camera.
        if (recording) {
            stopRecording(false);
        }
        releaseCamera();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // Without the surface neither preview nor recorder can continue, so the clip is discarded
        // and the camera freed.
        surfaceReady = false;
        if (recording) {
            stopRecording(false);
        }
        releaseCamera();
    }

    /**
     * Opens the back camera (or the first one) and shows its preview, once the surface exists and
     * the permissions are granted.
     */
    private void openCamera() {
        // The held-camera check keeps repeated calls from opening a second instance.
        if (camera != null || !surfaceReady || !hasPermissions()) {
            return;
        }
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            showFailure("没有可用的摄像头，无法录制");
            return;
        }
        // Falls back to camera 0 when no camera faces back.
        cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }
        try {
            camera = Camera.open(cameraId);
            // Turns the preview 90 degrees; the recorder's orientation hint uses the same angle so
            // the file is marked with the rotation seen in the preview.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(svPreview.getHolder());
            camera.startPreview();
            tvTip.setText("轻触开始录制");
        } catch (Exception e) {
            // Any failure frees a partly opened camera so a later call can try again.
            releaseCamera();
            showFailure("摄像头打开失败，无法录制");
        }
    }

    private void startRecording() {
        // Names the likeliest cause: no camera, then missing permissions, otherwise a camera that
        // failed or is not open yet.
        if (camera == null) {
            if (Camera.getNumberOfCameras() == 0) {
                showFailure("没有可用的摄像头，无法录制");
            } else if (!hasPermissions()) {
                showFailure("未获得相机和录音权限，无法录制");
            } else {
                showFailure("摄像头未就绪，无法录制");
            }
            return;
        }
        // Prefers the app's own external Movies folder and falls back to internal storage when
        // external storage is unavailable.
        File dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = getFilesDir();
        }
        outputFile = new File(dir, "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".mp4");
        try {
            // MediaRecorder needs this order: camera unlocked and attached, sources before the
            // profile, the profile (format, encoders, size) before output file and preview, then
            // prepare and start.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH));
            mediaRecorder.setOrientationHint(90);
            mediaRecorder.setMaxDuration(MAX_DURATION_MS + 1000);
            mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
            mediaRecorder.setPreviewDisplay(svPreview.getHolder().getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            // Relocks the camera for the preview and removes the partial file; recording stays
            // false.
            releaseRecorder();
            outputFile.delete();
            showFailure("录制启动失败，请稍后重试");
            return;
        }
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        tvTip.setText("录制中，轻触结束");
        handler.post(ticker);
    }

    /**
     * @param keep true: the clip goes on to the publish screen; false: it is thrown away
     */
    private void stopRecording(boolean keep) {
        // The ticker is removed first so it cannot call stop a second time on a released recorder.
        handler.removeCallbacks(ticker);
        recording = false;
        boolean saved = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when nothing has been recorded yet
            saved = false;
        }
        releaseRecorder();
        pvRecord.setProgress(0);
        tvDuration.setText("00:00");
        // Three outcomes: kept and saved goes to the publish screen and closes this one; kept but
        // unsaved deletes the file and says the clip was too short; discarded deletes it silently.
        if (!keep || !saved) {
            outputFile.delete();
            if (keep) {
                showFailure("录制时间太短，请重新录制");
            }
            return;
        }
        startActivity(new Intent(this, SendVideoActivity.class).putExtra("videoPath", outputFile.getAbsolutePath()));
        finish();
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            // reset before release returns the recorder to its idle state; clearing the field
            // makes a second call skip this block.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        // Relocking returns the camera to this process so preview and release work after
        // recording.
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
                // the camera was never unlocked
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // Preview is stopped before release; the null field lets openCamera open it again.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Shows why recording cannot go on; the toast is left out when the hint already says so.
     */
    private void showFailure(String message) {
        if (!message.contentEquals(tvTip.getText())) {
            ToastUtils.show(this, message);
        }
        tvTip.setText(message);
    }

    @Override
    protected void onDestroy() {
        // Stops a still-posted ticker so it cannot touch views after the screen is gone.
        handler.removeCallbacks(ticker);
        super.onDestroy();
    }
}
