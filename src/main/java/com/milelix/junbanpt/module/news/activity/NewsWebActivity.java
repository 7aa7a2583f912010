/*
 * Shows a web page chosen by intent extras and, for news pages, offers a bottom dialog that reads
 * the article aloud with Android TextToSpeech. getContact fetches the article text by id into
 * contact. The header button then speaks that text and opens the dialog, whose buttons pause or
 * resume, restart, or fetch a Chinese or English translation to speak instead. The type flag and
 * the dialog's icon and label track whether speech is shown as playing; the play button, the
 * utterance-done callback and onResume all update them together. The engine is created in
 * onInitView, stopped in onStop and shut down in onDestroy.
 */
package com.milelix.junbanpt.module.news.activity;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseWebViewActivity;
import com.milelix.junbanpt.im.bean.TranslateBean;
import com.milelix.junbanpt.module.news.bean.NewsWebBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Implements OnInitListener so the engine built in initTextToSpeech reports its readiness to
 * onInit.
 */
public class NewsWebActivity extends BaseWebViewActivity implements TextToSpeech.OnInitListener {

    /**
     * Created in initTextToSpeech and nulled in onDestroy; submit, translate and every dialog
     * button speak through it.
     */
    private TextToSpeech mTextToSpeech;
    private TextView tvRightNameImg;
    /**
     * Stays empty unless the intent carries a "rightType" extra; only the value "news" can reveal
     * the read-aloud button.
     */
    private String rightType = "";
    /**
     * A new dialog is built on each header-button click; imageView and tvPlay are assigned in its
     * bindView and point into the latest one.
     */
    TDialog tDialog;
    ImageView imageView;
    TextView tvPlay;
    /**
     * Article text from getContact, empty until that request succeeds; it is both what gets spoken
     * and the source text sent for translation.
     */
    private String contact = "";
    /**
     * True while the dialog shows the playing state with the pause label; false after a pause,
     * onResume or a finished utterance. The play button toggles on it.
     */
    private boolean type = true;

    @Override
    protected void onInitView() {

        tvRightNameImg = findViewById(R.id.tvRightNameImg);
        if (getIntent().getStringExtra("rightType") != null) {
            rightType = getIntent().getStringExtra("rightType");
            // The read-aloud button becomes visible only for rightType "news" when no
            // "getItemViewType" extra is passed; otherwise its layout visibility is left alone.
            if (getIntent().getStringExtra("getItemViewType") == null && rightType.equals("news")) {
                tvRightNameImg.setVisibility(View.VISIBLE);
            }
        }

        setTitle();

        if (getIntent().getStringExtra("title") != null) {
            setHeadName(getIntent().getStringExtra("title"));
        }
        if (getIntent().getStringExtra("url") != null) {
            loadUrl(getIntent().getStringExtra("url"));
        }
        // Without an "id" extra, contact stays empty and the dialog has nothing to read, because
        // submit ignores empty text.
        if (getIntent().getStringExtra("id") != null) {
            getContact(getIntent().getStringExtra("id"));
        }

        back();
        // Must run before any click can reach the dialog handlers, which call mTextToSpeech
        // without a null check.
        initTextToSpeech();
        tvRightNameImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each open starts in the playing state and tries to speak at once; submit does
                // nothing if speech is already running or the text is still empty.
                type = true;
                submit(contact);
                // setCancelOutside(false) leaves ivClose as the dialog's own close control, and
                // that button also stops speech.
                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.dialog_im_file_read)
                        .setGravity(Gravity.BOTTOM)
                        .setDimAmount(0.f)
                        .setScreenWidthAspect(NewsWebActivity.this, 1.0f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                imageView = viewHolder.getView(R.id.ivPlay);
                                tvPlay = viewHolder.getView(R.id.tvPlay);
                                viewHolder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mTextToSpeech.stop();
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.llPlay).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The pause branch stops the engine. The resume branch
                                        // restarts from the start of contact, because
                                        // TextToSpeech.stop drops the queue and leaves no point to
                                        // resume from.
                                        if (type) {
                                            imageView.setImageResource(R.mipmap.icon_im_file_read_bofang);
                                            tvPlay.setText("播放");
                                            mTextToSpeech.stop();
                                            type = false;

                                        } else {
                                            imageView.setImageResource(R.mipmap.xin3);
                                            tvPlay.setText("暂停");
                                            type = true;
                                            submit(contact);
                                        }
                                    }
                                });
                                viewHolder.getView(R.id.llAgain).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Calls speak directly with QUEUE_FLUSH and skips submit's
                                        // isSpeaking check, so the article restarts even while it
                                        // is being spoken.
                                        mTextToSpeech.speak(contact, TextToSpeech.QUEUE_FLUSH, null, "");
                                        imageView.setImageResource(R.mipmap.xin3);
                                        tvPlay.setText("暂停");
                                        type = true;
                                    }
                                });
                                viewHolder.getView(R.id.llChina).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mTextToSpeech.isSpeaking()) {
                                            mTextToSpeech.stop();
                                        } else {
                                            mTextToSpeech.stop();
                                        }
                                        // The engine was stopped just above, so the translated
                                        // text that translate later queues with QUEUE_ADD plays as
                                        // the only utterance. The pause label is shown before the
                                        // reply arrives; if the request fails, nothing is spoken.
                                        translate("zh");
                                        imageView.setImageResource(R.mipmap.xin3);
                                        tvPlay.setText("暂停");
                                        type = true;
                                    }
                                });
                                viewHolder.getView(R.id.llEnglish).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mTextToSpeech.stop();
                                        // Same flow as llChina with target "en"; the engine's
                                        // language is not changed here and stays as onInit set it.
                                        translate("en");
                                        imageView.setImageResource(R.mipmap.xin3);
                                        tvPlay.setText("暂停");
                                        type = true;
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();
            }
        });
    }

    /**
     * Fills contact from the response's detail field. Both failure hooks are empty, so on error
     * contact keeps its earlier value, which is "" on first load.
     */
    private void getContact(String id) {
        RetrofitManager.sendGetRequest(Constant.QUERYINFO + "?id=" + id, NewsWebBean.class,
                new RetrofitManager.AbstractResultHandler<NewsWebBean>(this) {
                    @Override
                    public void onResult(NewsWebBean result) {
                        contact = result.getData().getDetail();

                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the screen returns while the dialog is showing, the labels are reset to the stopped
        // state to match the engine, which onStop has already stopped.
        if (tDialog != null) {
            if (tDialog.isVisible()) {
                imageView.setImageResource(R.mipmap.icon_im_file_read_bofang);
                tvPlay.setText("播放");
                mTextToSpeech.stop();
                type = false;
            }
        }

    }

    private void initTextToSpeech() {
        //1.创建TTS实例
        mTextToSpeech = new TextToSpeech(this, this);
        //2.设置音调，值越大声音越尖（女生），值越小则变成男声,1.0是常规
        mTextToSpeech.setPitch(1.2f);
        //3.设置语速
        mTextToSpeech.setSpeechRate(1.0f);
        //4.播放监听
        mTextToSpeech.setOnUtteranceProgressListener(new TtsProgress());
    }

    /**
     * 播放
     *
     * @param text 要播报的文本
     */
    private void submit(String text) {
        // Returns early on null or empty text, for example when getContact has not replied yet.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        //调用 TTS 引擎合成并播放
        if (mTextToSpeech != null && !mTextToSpeech.isSpeaking()) {
            // Skips when the engine is already speaking, so a second open of the dialog does not
            // restart the article.
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "");
        }
    }

    /**
     * On any status other than SUCCESS no language is set, so the engine keeps its default.
     */
    @Override
    public void onInit(int status) {
        // TTS 引擎初始化成功
        if (status == TextToSpeech.SUCCESS) {
            //支持中文播报
            mTextToSpeech.setLanguage(Locale.CHINA);
        }
    }


    /**
     * Utterance callbacks may arrive off the main thread, so each UI change is posted with
     * runOnUiThread.
     */
    private class TtsProgress extends UtteranceProgressListener {
        @Override
        public void onStart(String utteranceId) {
            //status Speaking...
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //Speaking
                }
            });

        }

        @Override
        public void onDone(String utteranceId) {
            //status STOP
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each finished utterance resets the dialog to the stopped state. The stop()
                    // below also drops anything still queued behind it.
                    imageView.setImageResource(R.mipmap.icon_im_file_read_bofang);
                    tvPlay.setText("播放");
                    mTextToSpeech.stop();
                    type = false;
                }
            });
        }

        @Override
        public void onError(String utteranceId) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Speech stops whenever the activity stops; onResume brings the dialog labels back in
        // line.
        mTextToSpeech.stop();
    }

    @Override
    protected void onDestroy() {
        // After shutdown the field is nulled, so the null checks in submit and on a translation
        // reply skip any later call.
        if (mTextToSpeech != null) {
            // 释放语音
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        super.onDestroy();
    }

    /**
     * The argument is the target language code sent as "targetLange"; the whole of contact is sent
     * under "content".
     */
    private void translate(String translate) {
        Map<String, Object> translatemap = new HashMap<>();
        translatemap.put("content", contact);
        translatemap.put("targetLange", translate);
        RetrofitManager.sendPostRequestJson(CommonService.translationWord, translatemap, TranslateBean.class,
                new RetrofitManager.AbstractResultHandler<TranslateBean>(NewsWebActivity.this) {
                    @Override
                    public void onResult(TranslateBean result) {
                        // Only code 1 counts as success; the translated text is appended with
                        // QUEUE_ADD after whatever the engine still holds.
                        if (1 == result.getCode()) {
                            if (mTextToSpeech != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getTransRes())) {
                                mTextToSpeech.speak(result.getData().getTransRes(), TextToSpeech.QUEUE_ADD, null, "");
                            }
                        }
                    }

                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onAfterFailure() {

                    }
                });
    }

}
