/*
 * Wraps a speech synthesizer that speaks text through an online engine. initTts must be called
 * first, since every other method dereferences mTts. startTts and startTtsVoice read a voice name
 * from preferences under different keys, empty the audio chunk list, apply fixed parameters and
 * start speaking with this object as listener. As listener it logs progress, collects audio chunks
 * from buffer events, and on completion forwards the result to the callback from
 * setSynthesizerCallBack, which must be set before speaking ends.
 */
package com.milelix.junbanpt.module.ai;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.msc.util.log.DebugLog;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.SpUtils;

import java.util.Vector;

public class TtsUtil implements SynthesizerListener {

    public SpeechSynthesizer mTts;
    private static final String TAG = "TtsUtil";
    /**
     * Audio chunks of the current session; cleared at each start so its size at completion counts
     * only that session.
     */
    private Vector<byte[]> container = new Vector<byte[]>();
    /**
     * Replaced at every start by the stored preference, with this same value as fallback.
     */
    private String voicer = "xiaoyan";
    private ISynthesizerCallBack callBack;

    public void initTts(Context context) {
        mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
    }

    public void startTts(String content) {
        // Reads key aiVoice, while startTtsVoice reads key voicer, so the two entry points can use
        // different stored voices.
        voicer = (String) SpUtils.get(MyApplication.getContext(), "aiVoice", "xiaoyan");
        container.clear();
        // Parameters must be applied before startSpeaking so the voice just read takes effect.
        setParam();
        mTts.startSpeaking(content, this);
    }

    public void startTtsVoice(String content) {
        voicer = (String) SpUtils. get(MyApplication.getContext(), "voicer", "xiaoyan");
        container.clear();
        setParam();
        mTts.startSpeaking(content, this);
    }

    public boolean isSpeaking() {
        return mTts.isSpeaking();
    }

    public void stopSpeak() {
        mTts.stopSpeaking();
    }

    public void pauseSpeak() {
        mTts.pauseSpeaking();
    }

    public void resumeSpeak() {
        mTts.resumeSpeaking();
    }

    private void setParam() {
        // Clearing params first drops earlier settings before the fixed values below are set.
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        mTts.setParameter("engine_type", "cloud");
        mTts.setParameter("rdn", "2");
        // Turns on audio data notification, which delivers the 21001 events that fill container.
        mTts.setParameter("tts_data_notify", "1");

        // 设置在线合成发音人
        mTts.setParameter("voice_name", voicer);
        mTts.setParameter("speed", "50");
        // 设置合成音调
        mTts.setParameter("pitch", "50");
        // 设置合成音量
        mTts.setParameter("volume", "50");

        // 设置播放器音频流类型
        mTts.setParameter("stream_type", "3");

        // 设置播放合成音频打断音乐播放，默认为true
        mTts.setParameter("request_audio_focus", "false");

    }

    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
        }
    };

    @Override
    public void onSpeakBegin() {

    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos,
                                 String info) {
        Log.e("MscSpeechLog_", "percent =" + percent);
    }

    @Override
    public void onSpeakPaused() {
    }

    @Override
    public void onSpeakResumed() {
    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {
        Log.e("MscSpeechLog_", "percent =" + percent);
    }

    @Override
    public void onCompleted(SpeechError speechError) {

        System.out.println("oncompleted");
        // Called on success and failure alike; a null speechError means synthesis ended without
        // error.
        callBack.callBack(speechError);
        if (speechError == null) {
            DebugLog.LogD("播放完成," + container.size());
        }
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        // 会话 ID 事件
        if (20001 == eventType) {
            Log.d(TAG, "session id =" + obj.getString("session_id"));
        }

        // 如果使用实时音频流合成并保存音频，可是使用以下回调：
        if (21001 == eventType) {
            // Each 21001 event carries one chunk under buffer; chunks are appended in arrival
            // order.
            byte[] buf = obj.getByteArray("buffer");
            Log.e("MscSpeechLog_", "bufis =" + buf.length);
            container.add(buf);
        }
    }

    public void setSynthesizerCallBack(ISynthesizerCallBack iSynthesizerCallBack) {
        this.callBack = iSynthesizerCallBack;
    }

    public interface ISynthesizerCallBack {
        void callBack(SpeechError speechError);
    }

}
