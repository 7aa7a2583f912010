/*
 * A FrameLayout stacks a full-size SurfaceView under a ScanBoxView. The camera and the surface can
 * become ready in either order, and whichever is ready second starts the preview. An accepted
 * frame goes to a worker HandlerThread that is created on first use; there it gets a brightness
 * check and a decode. Its result comes back through the main handler, which clears the in-flight
 * flag and hands a non-null result to the delegate while scanning is on. onDestroy releases the
 * camera and the worker thread.
 */
package com.milelix.junbanpt.utils.sacn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * Camera scanner: a back-camera preview with a ScanBoxView on top. startCamera() opens the
 * preview, startSpotAndShowRect() shows the frame and decodes preview frames on a worker thread
 * (subclasses do the decoding) until one yields a result for Delegate.onScanQRCodeSuccess;
 * the average brightness of the frames is reported when it crosses dark/light. takePhoto grabs a
 * picture as a Bitmap.
 */
@SuppressWarnings("deprecation")
public abstract class QRCodeView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public interface TakePhotoListener {
        void onTakePhoto(Bitmap bitmap);
    }

    private static final String TAG = "QRCodeView";
    /**
     * Average of sampled Y bytes (0 to 255) below which the scene counts as dark.
     */
    private static final int DARK_LUMINANCE = 60;

    /**
     * Delegate and photo callbacks are posted here, so they run on the main thread whichever
     * thread produced them.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected Delegate delegate;
    protected final ScanBoxView scanBoxView;
    private final SurfaceView surfaceView;
    private Camera camera;
    private boolean surfaceReady;
    private boolean spotting;
    /**
     * Set while one frame is on the worker; frames arriving meanwhile are dropped, so at most one
     * is in flight.
     */
    private boolean decoding;
    private boolean photoEnabled = true;
    /**
     * Null until the first report, so the first decoded frame always notifies the delegate; after
     * that only changes do.
     */
    private Boolean dark;
    private HandlerThread decodeThread;
    private Handler decodeHandler;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void setSacnLineColor(int colorRes) {
        scanBoxView.setScanLineColorRes(colorRes);
    }

    /**
     * Hides (true) or shows the scan frame; with the frame hidden no frames are decoded.
     */
    public void hiddenScanRect(boolean hidden) {
        scanBoxView.setHidden(hidden);
        if (hidden) {
            spotting = false;
        }
    }

    /**
     * Whether takePhoto may capture pictures.
     */
    public void setfalg(boolean flag) {
        this.photoEnabled = flag;
    }

    public void startCamera() {
        // A second call keeps the camera already open.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() with no id opens the first back-facing camera and returns null when
            // there is none; that case is sent down the error path.
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
            // Only the on-screen preview is rotated; callback frames stay in sensor (landscape)
            // layout, which frameArea allows for.
            camera.setDisplayOrientation(90);
            if (surfaceReady) {
                startPreview();
            }
        } catch (Exception e) {
            Log.e(TAG, "open camera failed", e);
            // Cleared so a later startCamera can try again.
            camera = null;
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        spotting = false;
        if (camera != null) {
            try {
                // The callback is removed before stopping and releasing, so no frame is delivered
                // for a released camera.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
            } catch (Exception e) {
                Log.e(TAG, "release camera failed", e);
            }
            camera = null;
        }
    }

    /**
     * Shows the frame and starts decoding preview frames.
     */
    public void startSpotAndShowRect() {
        scanBoxView.setHidden(false);
        spotting = true;
        if (camera != null && surfaceReady) {
            // If the camera or surface is not ready yet, startPreview sets the callback later
            // because spotting is already true.
            camera.setPreviewCallback(this);
        }
    }

    public void openFlashlight() {
        setFlash(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlash(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlash(String mode) {
        if (camera == null) return;
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        } catch (Exception e) {
            Log.e(TAG, "flash " + mode + " failed", e);
        }
    }

    /**
     * Takes a picture and hands it over as a Bitmap (null when no picture could be taken).
     */
    public void takePhoto(TakePhotoListener listener) {
        // With no camera or photos switched off, the listener is answered at once with null.
        if (camera == null || !photoEnabled) {
            listener.onTakePhoto(null);
            return;
        }
        try {
            // Only the JPEG callback is given; its bytes are decoded in that callback and the
            // Bitmap is posted to the main thread.
            camera.takePicture(null, null, (data, cam) -> {
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                mainHandler.post(() -> listener.onTakePhoto(bitmap));
            });
        } catch (Exception e) {
            Log.e(TAG, "takePicture failed", e);
            listener.onTakePhoto(null);
        }
    }

    public void onDestroy() {
        stopCamera();
        if (decodeThread != null) {
            // decodeHandler is cleared with the thread, so onPreviewFrame rebuilds both together
            // if frames come again.
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        delegate = null;
    }

    private void startPreview() {
        try {
            // The display is attached before startPreview; the frame callback is set only when
            // scanning was already requested.
            camera.setPreviewDisplay(surfaceView.getHolder());
            if (spotting) {
                camera.setPreviewCallback(this);
            }
            camera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "start preview failed", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            // The camera stays open, so surfaceCreated can restart the preview on the new surface.
            camera.stopPreview();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (!spotting || decoding || data == null || cam == null) {
            return;
        }
        Camera.Size size;
        try {
            // If the preview size cannot be read, the frame is skipped and decoding stays false.
            size = cam.getParameters().getPreviewSize();
        } catch (Exception e) {
            return;
        }
        if (decodeThread == null) {
            decodeThread = new HandlerThread("qrcode-decode");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
        }
        decoding = true;
        final int width = size.width;
        final int height = size.height;
        // The crop is computed now, from the view's current size, and handed to the worker with
        // the frame.
        final Rect area = scanBoxView.isOnlyDecodeScanBoxArea() ? frameArea(width, height) : null;
        decodeHandler.post(() -> {
            reportBrightness(data, width, height);
            String result = decode(data, width, height, area);
            mainHandler.post(() -> {
                decoding = false;
                // Spotting is checked again on the main thread, so a scan stopped meanwhile is not
                // reported; the first success turns spotting off, and later results are ignored.
                if (result != null && spotting && delegate != null) {
                    spotting = false;
                    delegate.onScanQRCodeSuccess(result);
                }
            });
        });
    }

    /**
     * The scan frame mapped into the (landscape) preview frame.
     */
    private Rect frameArea(int previewWidth, int previewHeight) {
        Rect box = scanBoxView.getBox();
        // Before layout there is no size to scale by, so the whole frame is decoded.
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        // The preview is rotated 90 degrees on screen: screen x runs along preview y.
        float sx = previewHeight / (float) getWidth();
        // Example: a 1080x1920 view over a 1920x1080 preview gives sx = 1 and sy = 1. The box
        // (189, 449, 891, 1151) then maps to Rect(449, 189, 1151, 891), with screen top and bottom
        // becoming preview x.
        float sy = previewWidth / (float) getHeight();
        return new Rect((int) (box.top * sy), (int) (box.left * sx), (int) (box.bottom * sy), (int) (box.right * sx));
    }

    private void reportBrightness(byte[] data, int width, int height) {
        long sum = 0;
        int pixels = width * height;
        // Only the first width*height bytes (the NV21 Y plane) are sampled, about 1000 of them.
        // For 1920x1080, 2073600 pixels give step 2073 and 1001 samples.
        int step = Math.max(1, pixels / 1000);
        int count = 0;
        for (int i = 0; i < pixels && i < data.length; i += step) {
            // The mask reads the signed byte as 0 to 255.
            sum += data[i] & 0xff;
            count++;
        }
        // An empty array yields no samples and no report.
        if (count == 0) return;
        boolean isDark = sum / count < DARK_LUMINANCE;
        if (dark == null || dark != isDark) {
            dark = isDark;
            mainHandler.post(() -> {
                if (delegate != null) {
                    delegate.onCameraAmbientBrightnessChanged(isDark);
                }
            });
        }
    }

    /**
     * Decodes one NV21 preview frame (only area, when given); null when nothing was found.
     * Runs on the worker thread.
     */
    protected abstract String decode(byte[] data, int width, int height, Rect area);
}
