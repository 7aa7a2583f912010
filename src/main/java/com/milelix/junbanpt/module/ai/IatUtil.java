/*
 * Wraps an iFlytek SpeechRecognizer to recognise speech from the microphone or from an audio file,
 * and passes results, end of speech and errors to one IRecognizerCallBack. initIat must run first
 * to create the recognizer. Each start method then resets the parameters through setIatParam, sets
 * its own silence limits and starts listening with this object as listener. setRecognizerCallBack
 * must be called before recognition starts, because the listener methods call the callback without
 * a null check.
 */
package com.milelix.junbanpt.module.ai;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.milelix.junbanpt.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class IatUtil implements RecognizerListener {
    private String mEngineType = "cloud";
    public SpeechRecognizer mIat;
    private String resultType = "json";
    private IRecognizerCallBack callBack;
    private String TAG = "IatUtil";
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "chushihuainit============" + code);
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
        }
    };

    /**
     * Registers with the speech service and creates mIat; every other method dereferences mIat, so
     * calling any of them first throws NullPointerException.
     */
    public void initIat(Context context) {

        SpeechUtility.createUtility(context, "appid=YOUR_IFLYTEK_APPID");
        mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
    }

    //语音识别
    public void starIat() {
        setIatParam();
        // vad_bos and vad_eos are the leading and trailing silence limits in milliseconds; here
        // recognition stops after 1000 ms of silence following speech.
        mIat.setParameter("vad_bos", "4000");
        mIat.setParameter("vad_eos", "1000");
        mIat.startListening(this);
    }

    //语音识别音频
    public void starAudio(String audioPath) {
        setIatParam();
        mIat.setParameter("vad_bos", "9999");
        mIat.setParameter("vad_eos", "10000");
        // -2: the recogniser reads the audio file at asr_source_path, not the microphone
        mIat.setParameter("audio_source", "-2");
        mIat.setParameter("asr_source_path", audioPath);
        mIat.startListening(this);
    }

    //语音识别
    public void startInput() {
        setIatParam();
        // A 20000 ms trailing limit lets dictation run through long pauses, compared with 1000 ms
        // in starIat.
        mIat.setParameter("vad_bos", "5000");
        mIat.setParameter("vad_eos", "20000");
        mIat.startListening(this);
    }

    //写音频
    public void executeStream(String path, Context context) {
        setIatParam();
        mIat.setParameter("vad_bos", "9000");
        mIat.setParameter("vad_eos", "10000");
        mIat.setParameter("audio_source", "-2");
        mIat.setParameter("asr_source_path", path);
        int ret = mIat.startListening(this);
        // A non-zero return is the start error code; it is shown to the user, and the file is not
        // read.
        if (ret != 0) {
            ToastUtils.show(context, "识别失败" + ret);
        } else {
            InputStream open = null;
            try {
                File pcmFile = new File(path);

                open = new FileInputStream(pcmFile);

                // The file is fed to the recognizer in chunks of at most 1280 bytes; len is passed
                // so that a short final read writes only the bytes actually read.
                byte[] audioData = new byte[1280];
                // 音频文件内流读写至byte数组
                while (open.available() > 0) {
                    int len = open.read(audioData);
                    // 音频数据写入
                    Log.e("read", "read====" + len);
                    mIat.writeAudio(audioData, 0, len);
                }
                open.close();
                // 通知音频流写入结束
                mIat.stopListening();

            } catch (IOException e) {

                // On a read failure the session is cancelled rather than stopped, so the partly
                // fed session is abandoned instead of finished.
                mIat.cancel();
                ToastUtils.show(context, "读取音频流失败");
            } finally {
                closeQuietly(open);
            }
        }
    }

    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads a whole file into one array sized by available(), and returns null if opening or
     * reading fails.
     */
    public static byte[] readAudioFile(Context context, String filename) {
        InputStream open = null;
        try {
            open = new FileInputStream(filename);
            byte[] buffer = new byte[open.available()];
            open.read(buffer);
            open.close();

            return buffer;
        } catch (
                IOException ex) {
            ex.printStackTrace();
            return null;
        } finally {
            closeQuietly(open);
        }
    }

    /**
     * 参数设置
     */
    public void setIatParam() {
        // 清空参数
        mIat.setParameter("params", null);
        // Common settings re-applied before every session: engine type, json result format and
        // zh_cn language.
        mIat.setParameter("engine_type", mEngineType);
        mIat.setParameter("result_type", resultType);
        mIat.setParameter("language", "zh_cn");
        mIat.setParameter("asr_ptt", "0");
    }

    public void setIatLocation(String locationpath) {
        // 设置音频保存路径
        mIat.setParameter("audio_format", "wav");
        mIat.setParameter("asr_audio_path", locationpath);
    }

    @Override
    public void onBeginOfSpeech() {
    }

    /**
     * End of speech is reported to the callback through onBegin.
     */
    @Override
    public void onEndOfSpeech() {
        Log.e("sn", "onEndOfSpeech====");
        callBack.onBegin();
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
        Log.d(TAG, "onVolumeChanged" + volume + data.toString());
    }

    @Override
    public void onError(SpeechError error) {
        Log.d(TAG, "SpeechError============"+error);
        callBack.onError();

    }

    /**
     * Each partial result is forwarded, and isLast marks the final one for the session.
     */
    @Override
    public void onResult(RecognizerResult result, boolean isLast) {
        Log.d(TAG, "recognizerResult============" + result);

        callBack.callBack(result, isLast);
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }

    public void setRecognizerCallBack(IRecognizerCallBack callBack) {
        this.callBack = callBack;
    }

    public interface IRecognizerCallBack {
        void callBack(RecognizerResult results, boolean isLast);

        void onBegin();

        void onError();
    }
}
