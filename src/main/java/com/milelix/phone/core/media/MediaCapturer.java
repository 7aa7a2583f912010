package com.milelix.phone.core.media;

import android.content.Context;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * The local media of one call: a WebRTC factory, the microphone track and the camera track. The
 * factory relies on WebRTC having been initialised (MediasoupClient.initialize does that).
 * init() makes the factory, initCamera() picks the camera (front first), createVideoTrack() starts
 * capturing into a track shown in the given view, createAudioTrack() opens the microphone, and
 * deInit() stops and frees everything so the next call starts clean.
 */
public class MediaCapturer {

    private static final int VIDEO_WIDTH = 640;
    private static final int VIDEO_HEIGHT = 480;
    private static final int VIDEO_FPS = 30;

    private PeerConnectionFactory factory;
    private AudioSource audioSource;
    private AudioTrack audioTrack;
    private CameraVideoCapturer videoCapturer;
    private SurfaceTextureHelper surfaceTextureHelper;
    private VideoSource videoSource;
    private VideoTrack videoTrack;
    /**
     * True while the call is voice only: the camera is stopped and the video track disabled.
     */
    private boolean voiceOnly = false;
    private boolean capturing = false;

    public void init() {
        if (factory == null) {
            factory = PeerConnectionFactory.builder().createPeerConnectionFactory();
        }
        voiceOnly = false;
    }

    /**
     * Opens the front camera, or the first camera when there is no front one. Throws
     * IllegalStateException when the device has no camera.
     */
    public void initCamera(Context context) {
        if (videoCapturer != null) {
            return;
        }
        CameraEnumerator enumerator = Camera2Enumerator.isSupported(context)
                ? new Camera2Enumerator(context) : new Camera1Enumerator(true);
        String[] names = enumerator.getDeviceNames();
        String chosen = null;
        for (String name : names) {
            if (enumerator.isFrontFacing(name)) {
                chosen = name;
                break;
            }
        }
        if (chosen == null && names.length > 0) {
            chosen = names[0];
        }
        if (chosen == null) {
            throw new IllegalStateException("no camera");
        }
        videoCapturer = enumerator.createCapturer(chosen, null);
        if (videoCapturer == null) {
            throw new IllegalStateException("camera " + chosen + " cannot be opened");
        }
    }

    /**
     * Starts the camera into a new video track drawn in view. Returns null without a camera.
     */
    public VideoTrack createVideoTrack(Context context, SurfaceViewRenderer view, EglBase.Context eglContext) {
        if (factory == null) {
            init();
        }
        if (videoCapturer == null) {
            initCamera(context);
        }
        if (videoTrack == null) {
            surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglContext);
            videoSource = factory.createVideoSource(false);
            videoCapturer.initialize(surfaceTextureHelper, context, videoSource.getCapturerObserver());
            videoTrack = factory.createVideoTrack("ARDAMSv0", videoSource);
        }
        if (!voiceOnly && !capturing) {
            videoCapturer.startCapture(VIDEO_WIDTH, VIDEO_HEIGHT, VIDEO_FPS);
            capturing = true;
        }
        videoTrack.setEnabled(!voiceOnly);
        if (view != null) {
            videoTrack.addSink(view);
        }
        return videoTrack;
    }

    public AudioTrack createAudioTrack() {
        if (factory == null) {
            init();
        }
        if (audioTrack == null) {
            audioSource = factory.createAudioSource(new MediaConstraints());
            audioTrack = factory.createAudioTrack("ARDAMSa0", audioSource);
        }
        audioTrack.setEnabled(true);
        return audioTrack;
    }

    /**
     * voice true turns the call into a voice call (camera stopped, video track off); false turns
     * the camera back on.
     */
    public void setVideoOrVoice(boolean voice) {
        voiceOnly = voice;
        if (videoTrack != null) {
            videoTrack.setEnabled(!voice);
        }
        if (videoCapturer == null) {
            return;
        }
        if (voice && capturing) {
            stopCapture();
        } else if (!voice && !capturing && videoTrack != null) {
            videoCapturer.startCapture(VIDEO_WIDTH, VIDEO_HEIGHT, VIDEO_FPS);
            capturing = true;
        }
    }

    /**
     * Switches between front and back camera. cameraInLocalView tells which of the two views
     * shows the camera; that view is mirrored for the front camera only.
     */
    public void changeVideoCapturer(final SurfaceViewRenderer localView, final SurfaceViewRenderer remoteView,
                                    final boolean cameraInLocalView) {
        if (videoCapturer == null) {
            return;
        }
        videoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                SurfaceViewRenderer view = cameraInLocalView ? localView : remoteView;
                if (view != null) {
                    view.setMirror(isFrontCamera);
                }
            }

            @Override
            public void onCameraSwitchError(String error) {
            }
        });
    }

    public void deInit() {
        if (videoCapturer != null) {
            stopCapture();
            videoCapturer.dispose();
            videoCapturer = null;
        }
        if (videoTrack != null) {
            videoTrack.dispose();
            videoTrack = null;
        }
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
        if (audioTrack != null) {
            audioTrack.dispose();
            audioTrack = null;
        }
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
        voiceOnly = false;
    }

    private void stopCapture() {
        try {
            videoCapturer.stopCapture();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        capturing = false;
    }
}
