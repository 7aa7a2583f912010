// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud.SpeechRecognizer). There is no speech
// service here: start-up reports an error code to the InitListener, and every session ends at once
// with SpeechError (no service) through the RecognizerListener, on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Map<String, String> parameters = new HashMap<>();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInit(SpeechError.ERROR_NO_SPEECH_SERVICE));
        }
        return new SpeechRecognizer();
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
    public int startListening(final RecognizerListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(SpeechError.noService()));
        }
        return SpeechError.ERROR_NO_SPEECH_SERVICE;
    }

    public int writeAudio(byte[] buffer, int offset, int length) {
        return SpeechError.ERROR_NO_SPEECH_SERVICE;
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public boolean destroy() {
        parameters.clear();
        return true;
    }
}
