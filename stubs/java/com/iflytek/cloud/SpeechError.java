// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud.SpeechError): an error code with its
// description.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    /** Reported by this stand-in for every session: no speech engine or service is installed. */
    static final int ERROR_NO_SPEECH_SERVICE = 21001;

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    static SpeechError noService() {
        return new SpeechError(ERROR_NO_SPEECH_SERVICE, "no speech service: the iFlytek engine is not installed");
    }

    @Override
    public String toString() {
        return "SpeechError " + errorCode + ": " + getMessage();
    }
}
