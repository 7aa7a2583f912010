package com.milelix.junbanpt.module.ai;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

/**
 * Reads text aloud with the device's text-to-speech engine (used for translated chat messages).
 * The engine is kept in mTextToSpeech so screens can ask whether it speaks and stop it.
 */
public class SpechUtils {
    public TextToSpeech mTextToSpeech;
    private IUtteranceCallBack callBack;

    public void initTextToSpeech(FragmentActivity activity) {
        mTextToSpeech = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    mTextToSpeech.setLanguage(Locale.CHINA);
                }
            }
        });
        mTextToSpeech.setPitch(1.0f);
        mTextToSpeech.setSpeechRate(1.0f);
        mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                if (callBack != null) {
                    callBack.callBack(utteranceId);
                }
            }

            @Override
            public void onError(String utteranceId) {
                if (callBack != null) {
                    callBack.callBack(utteranceId);
                }
            }
        });
    }

    public void setUtteranceCallBack(IUtteranceCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Speaks the text, dropping whatever is still being read.
     */
    public void speck(String text, FragmentActivity activity) {
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(activity, "没有可播报的文字内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mTextToSpeech.isSpeaking()) {
            mTextToSpeech.stop();
        }
        mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
    }

    /**
     * Told when an utterance has been read to its end (or failed), with its id.
     */
    public interface IUtteranceCallBack {
        void callBack(String id);
    }
}
