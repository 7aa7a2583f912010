/*
 * Shows one message fetched by id and reads its content aloud with TextToSpeech. Speech is either
 * the original text or an English version returned by a translation request. start() passes the
 * id, initView builds the speech engine and wires the buttons, and initLoad fills the views and
 * contentText. isPlaying and playChinese hold the shared playback state; setPlaying and setPuase
 * keep the icon and label matching it, and the utterance-done callback resets them. Until the
 * detail response arrives, contentText is null, so any play attempt only shows the "nothing to
 * read" toast.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.bean.TranslateBean;
import com.milelix.junbanpt.module.netphone.bean.MessageDetailResultBean;
import com.milelix.junbanpt.module.netphone.bean.MessageListBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.LogUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextMessageDetailActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    FrameLayout backFl;
    @BindView(R.id.messageTitle)
    TextView title;
    @BindView(R.id.messageTime)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.icon_play)
    ImageView playIcon;
    @BindView(R.id.text_play)
    TextView playText;
    @BindView(R.id.playLl)
    LinearLayout playLl;

    @BindView(R.id.playAudioLl)
    LinearLayout playAudioLl;
    @BindView(R.id.audioCl)
    ConstraintLayout audioCl;
    @BindView(R.id.playChineseLl)
    LinearLayout playChineseLl;
    @BindView(R.id.playEnglishLl)
    LinearLayout playEnglishLl;
    @BindView(R.id.closeFl)
    FrameLayout close;

    /**
     * Created in initView and shut down and nulled in onDestroy, after which play() skips
     * speaking.
     */
    private TextToSpeech mTextToSpeech;

    /**
     * Set before speech starts; cleared by a pause, a finished utterance, a failed translation or
     * an empty text.
     */
    private boolean isPlaying = false;
    /**
     * True means the play button speaks the original; it only becomes false after a translation
     * succeeds, and then each play re-requests the translation.
     */
    private boolean playChinese = true;

    public static void start(Context context, String msgId) {
        context.startActivity(new Intent(context, TextMessageDetailActivity.class)
                .putExtra("msgId", msgId));
    }

    /**
     * Concatenated into the query as-is, so a missing extra sends "id=null".
     */
    private String messageId;

    @Override
    public void initView() {

        initTextToSpeech();

        messageId = getIntent().getStringExtra("msgId");
        // Opens the audio panel and immediately speaks the original text, without changing
        // playChinese.
        playAudioLl.setOnClickListener(view->{
            playAudioLl.setVisibility(View.GONE);
            audioCl.setVisibility(View.VISIBLE);

            setPlaying();
            play(contentText);
        });
        // Only swaps the panels back.
        close.setOnClickListener(view->{
            playAudioLl.setVisibility(View.VISIBLE);
            audioCl.setVisibility(View.GONE);
        });
        // While playing, this pauses and stops the engine; otherwise it replays in the language
        // last used.
        playLl.setOnClickListener(view -> {

            if (isPlaying){
                if (isPlaying){
                    setPuase();
                    mTextToSpeech.stop();
                }
            }else {
                if (!isPlaying){
                    if (playChinese){
                        setPlaying();
                        play(contentText);
                    }else {
                        translate();
                    }
                }
            }

        });
        // Ignored only while Chinese is already playing; during English playback it switches, and
        // QUEUE_FLUSH in play() replaces the current speech.
        playChineseLl.setOnClickListener(view->{
            if (playChinese){
                if (isPlaying){
                    return;
                }
            }
            playChinese = true;
            setPlaying();
            play(contentText);
        });
        // playChinese is not changed here; the translation callback sets it once a result arrives.
        playEnglishLl.setOnClickListener(view->{
            if (!playChinese){
                if (isPlaying){
                    return;
                }
            }
            setPlaying();
            translate();
        });
        backFl.setOnClickListener(view -> finish());
    }

    private void setPlaying(){
        isPlaying = true;
        playIcon.setImageResource(R.drawable.audio_pause);
        playText.setText("暂停");
    }

    private void setPuase(){
        isPlaying = false;
        playIcon.setImageResource(R.drawable.audio_play);
        playText.setText("播放");
    }

    /**
     * Stays null until the detail response arrives; both play() and translate() read it.
     */
    String contentText;

    /**
     * Checks for empty text, shows a dialog, then sends a filtered copy of the text for
     * translation to "en"; the dialog is dismissed in onBeforeResult.
     */
    private void translate() {
        if (TextUtils.isEmpty(contentText)){
            Toast.makeText(this, "没有可播报的文字内容", Toast.LENGTH_SHORT).show();
            setPuase();
            return;
        }
        showDialog();
        Map<String, Object> jsonObject = new HashMap<>();
        // The filter removes spaces and punctuation, so "Hi, 你好!" is sent as "Hi你好".
        jsonObject.put("content", replaceBlank(contentText));
        jsonObject.put("targetLange", "en");

        RetrofitManager.sendPostRequestJson(CommonService.translationWord, jsonObject, TranslateBean.class, new RetrofitManager.AbstractResultHandler<TranslateBean>(this) {
            @Override
            public void onBeforeResult() {
                dissDialog();
            }

            @Override
            public void onResult(TranslateBean bean) {
                // Only code 1 switches to English and speaks the result; any other code or a
                // failure just resets the button to play.
                if (1 == bean.getCode()) {
                    LogUtils.e("===========", "========getCode===" + bean.getData());
                    bean.getData().getFromLang();
                    playChinese = false;
                    setPlaying();
                    play(bean.getData().getTransRes());
                } else {
                    setPuase();
                }
            }

            @Override
            public void onAfterFailure() {
                setPuase();
            }
        });
    }


    /**
     * Keeps only ASCII letters, digits and CJK characters in U+4E00–U+9FA5; for example "A b，1!"
     * becomes "Ab1".
     */
    public String replaceBlank(String str) {
        //非汉字字母数字
        Pattern p = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5]");
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }



    private void play(String contentText) {

        if (TextUtils.isEmpty(contentText)){
            Toast.makeText(this, "没有可播报的文字内容", Toast.LENGTH_SHORT).show();
            setPuase();
            return;
        }
        // Text longer than 4000 characters is cut to its first 3999, since substring's end index
        // is exclusive; exactly 4000 passes unchanged.
        if (contentText.length()>4000){
            contentText = contentText.substring(0,3999);
        }
        if (mTextToSpeech != null) {
            // QUEUE_FLUSH drops any utterance already in progress; the empty string is the
            // utterance id the listener receives.
            int speek = mTextToSpeech.speak(contentText, TextToSpeech.QUEUE_FLUSH, null, "");
            LogUtils.e("speek","speek==="+speek);
        }
    }

    @Override
    public void initLoad() {
        String url = Constant.QUERYMESSAGEDETAIL + "?id=" + messageId;
        RetrofitManager.sendGetRequest(url, MessageDetailResultBean.class, new RetrofitManager.AbstractResultHandler<MessageDetailResultBean>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(MessageDetailResultBean bean) {
                if (bean != null) {
                    MessageListBean.Records data = bean.getData();
                    if (data != null) {
                        // Prefixing "" turns a null title into the text "null" instead of
                        // throwing.
                        title.setText("" + data.getTitle());
                        time.setText("发布日期：" + data.getPublishTime());
                        contentText = data.getContent();
                        content.setText(contentText);

                    }
                }

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_textmessagedetail;
    }


    private void initTextToSpeech() {
        // Initialisation is asynchronous, so the Chinese locale is only set in onInit; an
        // unsupported language is just logged and speaking is still attempted.
        mTextToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int result = mTextToSpeech.setLanguage(Locale.CHINA);
                    LogUtils.e("===status====","查看文档==数据丢失或不支持===="+result);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        LogUtils.e("===status====","查看文档==数据丢失或不支持====");
                        // 手机不支持中文
                    }
                }
            }
        });
        // Pitch 1.2 is slightly higher than the normal 1.0; the rate stays normal.
        mTextToSpeech.setPitch(1.2f);//设置音调，值越大声音越尖（女生），值越小则变成男声,1.0是常规
        mTextToSpeech.setSpeechRate(1.0f);   //设置合成的语速


        mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {

            }

            @Override
            public void onDone(final String utteranceId) {//监听播放完成， utteranceId在mTextToSpeech.speak(...)中设置
                // The engine reports completion off the UI thread, so the view reset is posted
                // with runOnUiThread.
                Runnable uiUpdate = new Runnable() {
                    public void run() {
                        /* 在此处更新UI */
                        playIcon.setImageResource(R.drawable.audio_play);
                        playText.setText("播放");
                        mTextToSpeech.stop();
                        isPlaying = false;
                    }
                };
                runOnUiThread(uiUpdate);
            }

            @Override
            public void onError(String utteranceId) {

            }
        });
    }


    @Override
    protected void onDestroy() {


        // Stopping before shutdown ends any current speech; nulling makes later play() calls skip
        // speaking.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }

        super.onDestroy();
    }
}
