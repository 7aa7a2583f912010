// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud.SpeechSynthesizer). There is no speech
// service here: start-up reports an error code to the InitListener, and each startSpeaking ends at
// once with SpeechError (no service) through SynthesizerListener.onCompleted, on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Map<String, String> parameters = new HashMap<>();

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInit(SpeechError.ERROR_NO_SPEECH_SERVICE));
        }
        return new SpeechSynthesizer();
    }

    /** A null value removes the parameter; the name "params" with null clears them all. */
    public boolean setParameter(String name, String value) {
        if ("params".equals(name) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(name);
        } else {
            parameters.put(name, value);
        }
        return true;
    }

    /** Returns the error code (non-zero: not started) and reports the error to the listener. */
    public int startSpeaking(String text, final SynthesizerListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onCompleted(SpeechError.noService()));
        }
        return SpeechError.ERROR_NO_SPEECH_SERVICE;
    }

    public boolean isSpeaking() {
        return false;
    }

    public void stopSpeaking() {
    }

    public void pauseSpeaking() {
    }

    public void resumeSpeaking() {
    }
}
