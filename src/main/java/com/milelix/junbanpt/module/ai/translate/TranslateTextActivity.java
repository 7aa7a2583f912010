/*
 * Translates one text from the history again and lets the user edit, retranslate and hear it.
 * initView reads the intent extras into fields, wires the buttons and creates the speech engine.
 * initLoad then translates the starting text without saving it. Each tap on translate sends the
 * edited text and saves the result. initLoad reads et, which initView assigns, so initView must
 * run first. onDestroy releases the speech engine that the listen button relies on.
 */
package com.milelix.junbanpt.module.ai.translate;

import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.arround.dao.DbController;
import com.milelix.junbanpt.module.arround.dao.TranslateHistoryBean;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A text translation of the history opened on its own: the text (the "text" extra) is translated
 * again from "fromStr"/"fromCode" to "targetStr"/"targetCode" and can be edited and translated
 * anew; the translation can be read aloud. Each new translation is added to the history, and the
 * screen then answers 2000 so the history list reloads.
 */
public class TranslateTextActivity extends BaseActivity {
    private EditText et;
    private TextView tvResult;
    private String fromCode;
    private String targetCode;
    private String fromStr;
    private String targetStr;
    /**
     * Shared history database handle; saveHistory writes each saved translation through it.
     */
    private DbController dbController;
    /**
     * Created at the end of initView and nulled in onDestroy; its language is set to Chinese only
     * once onInit reports SUCCESS.
     */
    private TextToSpeech mTextToSpeech;

    @Override
    public int getLayoutId() {
        return R.layout.activity_translate_text;
    }

    @Override
    public void initView() {
        dbController = DbController.getInstance(this);
        // Any missing extra leaves its field null. fromCode is used only when saving, while
        // targetCode is also sent with every request.
        fromCode = getIntent().getStringExtra("fromCode");
        targetCode = getIntent().getStringExtra("targetCode");
        fromStr = getIntent().getStringExtra("fromStr");
        targetStr = getIntent().getStringExtra("targetStr");
        et = findViewById(R.id.et);
        tvResult = findViewById(R.id.tv_result);
        ((TextView) findViewById(R.id.tv_name)).setText(fromStr);
        ((TextView) findViewById(R.id.tv_word)).setText(targetStr);
        // initLoad translates this starting text at once when it is not blank.
        et.setText(getIntent().getStringExtra("text"));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_translate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trim check rejects input that is only whitespace, but the untrimmed text is
                // what gets sent.
                if (TextUtils.isEmpty(et.getText().toString().trim())) {
                    ToastUtils.show(TranslateTextActivity.this, "请输入要翻译的内容");
                    return;
                }
                // save is true because only translations the user starts are added to the history.
                translate(et.getText().toString(), true);
            }
        });
        ImageView ivListen = findViewById(R.id.iv_listen);
        ivListen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the result currently shown, so before any successful translation the
                // text is empty and the user only gets a toast.
                String text = tvResult.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show(TranslateTextActivity.this, "没有可播报的文字内容");
                    return;
                }
                // QUEUE_FLUSH drops any speech still playing, so repeated taps restart the reading
                // instead of queueing it.
                mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "");
            }
        });
        // The listener uses the field, which is assigned when the constructor returns; the engine
        // is used only after a later click.
        mTextToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    mTextToSpeech.setLanguage(Locale.CHINA);
                }
            }
        });
    }

    @Override
    public void initLoad() {
        // save is false so that opening an entry does not add a duplicate history row; blank
        // starting text sends no request.
        if (!TextUtils.isEmpty(et.getText().toString().trim())) {
            translate(et.getText().toString(), false);
        }
    }

    /**
     * Asks the server for the translation; save adds the result to the history.
     */
    private void translate(String text, boolean save) {
        // The request carries only the text and the target code; fromCode is not sent.
        Map<String, Object> params = new HashMap<>();
        params.put("content", text);
        params.put("targetLange", targetCode);
        RetrofitManager.sendPostRequestJson(CommonService.translationWord, params, TextTranslateBean.class, new RetrofitManager.AbstractResultHandler<TextTranslateBean>(this) {
            @Override
            public void onResult(TextTranslateBean bean) {
                // Success needs code 1 and a data object. Otherwise the server's msg is shown, the
                // old result stays and the keyboard stays open.
                if (bean.getCode() == 1 && bean.getData() != null) {
                    tvResult.setText(bean.getData().getTransRes());
                    HideSoftKeyboard.hideSoftKeyboard(TranslateTextActivity.this, et);
                    // Only a shown result is saved, so failed requests never reach the history.
                    if (save) {
                        saveHistory(text, bean.getData().getTransRes());
                    }
                } else {
                    ToastUtils.show(TranslateTextActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
                // Network or transport failure, as opposed to a server reply with another code,
                // which is handled in onResult.
                ToastUtils.show(TranslateTextActivity.this, "翻译失败，请重试！");
            }
        });
    }

    private void saveHistory(String text, String result) {
        TranslateHistoryBean bean = new TranslateHistoryBean();
        bean.set_id(null);
        bean.setContent(text);
        bean.setResult(result);
        // Type "1" makes TranslateHistoryAdapter draw this row with its text layout.
        bean.setType("1");
        // false means not collected, so the adapter shows the white collect icon.
        bean.setState(false);
        // Both the language fields and the language-code fields get the codes; the readable names
        // go into the Str fields.
        bean.setFromLanguage(fromCode);
        bean.setToLanguage(targetCode);
        bean.setFromLanguageCode(fromCode);
        bean.setToLanguageCode(targetCode);
        bean.setFromLanguageStr(fromStr);
        bean.setToLanguageStr(targetStr);
        // The history is ordered by this text, written as the home screen writes it.
        bean.setFileResult(new SimpleDateFormat("yyyy-MM-dd :HH:mm:ss").format(new Date()));
        dbController.insertTranslateHistory(bean);
        // Set on every save; several saves in one visit still give a single 2000 when the screen
        // closes.
        setResult(2000);
    }

    @Override
    protected void onDestroy() {
        // stop cuts off speech in progress and shutdown frees the engine; the field is nulled so
        // nothing reuses a released engine.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        super.onDestroy();
    }
}
