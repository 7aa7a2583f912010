/*
 * Lets the user compose a text message by typing, picking emoji or holding a button to dictate,
 * then sends it to a conversation and closes. initView reads the starting text, the target
 * Conversation and a safe-mode flag from the intent, and it builds the speech recognizer before it
 * attaches the touch listener that uses it. Recognition results arrive in printResult, which joins
 * them in order and appends the final text to the edit box. The emoji panel, the soft keyboard and
 * the voice panel take turns at the bottom through showKeybord, showVoice and the bottom margin of
 * llKeybroad. Sending wraps the text in a TextMessageContent, hands it to MessageViewModel and
 * finishes the activity.
 */
package com.milelix.junbanpt.im.conversation.ext;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;

import com.iflytek.cloud.RecognizerResult;
import com.lqr.emoji.EmotionLayout;
import com.lqr.emoji.IEmotionSelectedListener;
import com.lqr.emoji.LQREmotionKit;
import com.lqr.emoji.MoonUtils;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.viewmodel.MessageViewModel;
import com.milelix.junbanpt.im.widget.InputAwareLayout;
import com.milelix.junbanpt.im.widget.KeyboardHeightFrameLayout;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.ai.utils.SoftKeyBoardListener;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.ToastUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioInputActivity extends BaseActivity implements IEmotionSelectedListener, View.OnTouchListener {
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_send2)
    TextView tvSend2;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.ll_keybroad)
    LinearLayout llKeybroad;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_clear)
    TextView ivClear;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_tilte)
    LinearLayout llTilte;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;

    // 最小打字间隔
    private final static int TYPING_INTERVAL_IN_SECOND = 10;
    // 每条消息最多允许输入的emoji数量
    private final static int MAX_EMOJI_PER_MESSAGE = 50;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.emotionImageView)
    ImageView emotionImageView;
    @BindView(R.id.keyImageView)
    ImageView keyImageView;
    @BindView(R.id.voiceImageView)
    ImageView voiceImageView;
    @BindView(R.id.emotionLayout)
    EmotionLayout emotionLayout;
    @BindView(R.id.emotionContainerFrameLayout)
    KeyboardHeightFrameLayout emotionContainerFrameLayout;

    @BindView(R.id.rootLinearLayout)
    InputAwareLayout rootLinearLayout;

    /*语音识别结果 **/
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Created in setIat; onTouch calls it on every press, so it must exist before the touch
     * listener is attached.
     */
    private IatUtil iatUtil;
    /**
     * Read from the "issafe" extra, defaulting to false; it chooses the safe-mode value that
     * sendTextMsg stamps on the message.
     */
    private boolean isSafe;
    private Conversation conversation;
    /**
     * Counts the emoji inserted through onEmojiSelected so the 50-emoji limit can be enforced;
     * clearing the text resets it to 0.
     */
    private int messageEmojiCount = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_input;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        // Runs first so that iatUtil is ready before iv can deliver a touch.
        setIat();
        // Pre-fills the box with any draft passed in the "data" extra; a missing extra leaves the
        // box empty.
        et.setText(getIntent().getStringExtra("data"));
        conversation = getIntent().getParcelableExtra("conversation");
        isSafe = getIntent().getBooleanExtra("issafe", false);
        tvText.setVisibility(View.GONE);
        HideSoftKeyboard.showSoftInputFromWindow(this,et);
        showKeybord();

        // Keeps the input bar just above the soft keyboard by setting its bottom margin to the
        // reported keyboard height, and drops it back to 0 when the keyboard hides.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.e("keyBoardShow==========", "keyBoardShow==========");
                showKeybord();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llKeybroad.getLayoutParams();
                params.bottomMargin = height;
                llKeybroad.setLayoutParams(params);
            }

            @Override
            public void keyBoardHide(int height) {
                Log.e("keyBoardHide==========", "keyBoardHide==========");
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llKeybroad.getLayoutParams();
                params.bottomMargin = 0;
                llKeybroad.setLayoutParams(params);
            }
        });

        iv.setOnTouchListener(this);
        emotionLayout.setEmotionSelectedListener(this);
    }

    /**
     * 设置语音识别
     */
    private void setIat() {
        iatUtil = new IatUtil();
        iatUtil.initIat(this);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onBegin() {
                Log.e("onBegin","onBegin=====");
            }
        });
    }

    /**
     * 处理识别结果
     */


    private void printResult(RecognizerResult results, boolean isLast) {
        // Each callback carries one JSON fragment: the text is extracted from it, and its "sn"
        // field numbers the fragment within the utterance.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If the JSON cannot be parsed, sn stays null and the text is stored under a null key,
        // which LinkedHashMap accepts. A repeated sn overwrites the earlier text for that number
        // instead of adding to it.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        // The buffer is rebuilt from every stored fragment on each callback, so fragments "hello"
        // (sn 1) and "world" (sn 2) give "helloworld".
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }
        if (isLast) {
            // Only on the final fragment is the text used. A result that is just a full stop ("."
            // or "。") or blank is dropped; anything else is trimmed and appended after the
            // existing text.
            if (!resultBuffer.toString().equals(".")&&!resultBuffer.toString().equals("。")&&!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                et.setText(et.getText().toString() + resultBuffer.toString().trim());
                et.setSelection(et.getText().toString().length());
                showVoiceSend();
            }
            // Cleared whenever the utterance ends, even if its text was dropped, so the next press
            // starts from an empty map.
            mIatResults.clear();
        }
    }

    /**
     * After dictation adds text, the close button gives way to the clear and send buttons.
     */
    private void showVoiceSend() {
        ivClose.setVisibility(View.GONE);
        ivClear.setVisibility(View.VISIBLE);
        tvSend.setVisibility(View.VISIBLE);
    }

    // 点击事件绑定的控件id
    @OnClick({R.id.iv_back, R.id.iv_close, R.id.iv_clear, R.id.iv, R.id.tv_text, R.id.tv_send, R.id.keyImageView, R.id.emotionImageView,
            R.id.voiceImageView, R.id.tv_send2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.emotionImageView:
                // The emotion button toggles: if the emoji panel is the current input it switches
                // back to the soft keyboard, otherwise it shows the panel.
                InputAwareLayout.InputView inputView = rootLinearLayout.getCurrentInput();
                if (inputView == emotionContainerFrameLayout) {
                    rootLinearLayout.showSoftkey(et);
                } else {
                    emotionContainerFrameLayout.setVisibility(View.VISIBLE);
                    rootLinearLayout.show(et, emotionContainerFrameLayout);
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llKeybroad.getLayoutParams();
                // Lifts the input bar by the keyboard height so it sits above whichever input is
                // now shown.
                params.bottomMargin = rootLinearLayout.getKeyboardHeight();
                llKeybroad.setLayoutParams(params);
                break;
            case R.id.keyImageView:
                // Makes the field focusable and focused before asking InputMethodManager to show
                // the keyboard, since the keyboard attaches to the focused view.
                et.setFocusable(true);
                et.setFocusableInTouchMode(true);
                et.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et, 0);
                showKeybord();
                break;
            case R.id.voiceImageView:
                // Hides the keyboard before the voice panel takes its place.
                HideSoftKeyboard.hideSoftKeyboard(AudioInputActivity.this,et);
                showVoice();
                break;
            case R.id.tv_send:
                sendTextMsg();
                break;
            case R.id.tv_send2:
                sendTextMsg();
                break;
            case R.id.iv_clear:
                et.setText("");
                // Resets the emoji counter with the text, so a cleared box allows 50 emoji again.
                messageEmojiCount = 0;
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Voice mode hides the typing bar and shows the keyboard button, giving the user a way back to
     * typing.
     */
    private void showVoice() {
        llTilte.setVisibility(View.VISIBLE);
        rlVoice.setVisibility(View.VISIBLE);
        llKeybroad.setVisibility(View.GONE);
        keyImageView.setVisibility(View.VISIBLE);
    }

    private void showKeybord() {
        llTilte.setVisibility(View.VISIBLE);
        rlVoice.setVisibility(View.GONE);
        llKeybroad.setVisibility(View.VISIBLE);
    }

    /**
     * 发送文本消息
     */
    private void sendTextMsg() {
        TextMessageContent textMessageContent = new TextMessageContent(et.getText().toString());
        if (isSafe) {
            // Safe mode is stored as a string: "2" when the "issafe" extra was true and "1"
            // otherwise.
            textMessageContent.setSafeMode("2");
        } else {
            textMessageContent.setSafeMode("1");
        }
        // The message goes to the conversation passed in the intent, and the screen closes right
        // after the send is handed off.
        ViewModelProviders.of(this).get(MessageViewModel.class).sendTextMsg(conversation, textMessageContent);
        finish();

    }

    @Override
    public void onEmojiSelected(String emojiCode) {
        Editable mEditable = et.getText();
        if (emojiCode.equals("/DEL")) {
            // Decrements the emoji count but never below 0, then sends a DEL key event so the
            // field deletes the character before the cursor.
            messageEmojiCount --;
            messageEmojiCount = messageEmojiCount < 0 ? 0 : messageEmojiCount;
            et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            Log.e("messageEmojiCount","messageEmojiCount========="+messageEmojiCount);
            // Stops at MAX_EMOJI_PER_MESSAGE: the 51st emoji shows a toast and nothing is
            // inserted.
            if (messageEmojiCount < MAX_EMOJI_PER_MESSAGE) {
                messageEmojiCount = messageEmojiCount + 1;
            } else {
                ToastUtils.show(this,"最多允许输入50个表情符号");
                return;
            }

            // emojiCode is a numeric code point string that Integer.decode parses, which also
            // accepts a "0x" prefix. A code point above the Basic Multilingual Plane, such as
            // 0x1F600, becomes two chars (a surrogate pair); smaller ones become one.
            char[] emojiChars = Character.toChars(Integer.decode(emojiCode));
            String emojiStr = Character.toString(emojiChars[0]);

            // Joins the remaining chars after the first, so a surrogate pair ends up as one
            // two-char string.
            for (int i = 1; i < emojiChars.length; i++) {
                emojiStr += Character.toString(emojiChars[i]);
            }
            int start = et.getSelectionStart();
            int end = et.getSelectionEnd();
            // A negative selection, as when the field has no selection, is clamped to 0, so the
            // emoji is inserted at the start instead of the replace call failing.
            if (start < 0) {
                start = 0;
            }
            if (end < 0) {
                end = 0;
            }
            mEditable.replace(start, end, emojiStr);
            // The cursor position after the insert is saved so it can be restored after the span
            // pass over the whole text.
            int newCursorPosition = et.getSelectionEnd();
            // Re-scans the full text and swaps emoji codes for their image spans. It covers every
            // emoji, not just the new one.
            MoonUtils.replaceEmoticons(LQREmotionKit.getContext(), mEditable, 0, mEditable.toString().length());
            et.setSelection(newCursorPosition);
        }
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath) {

    }

    @Override
    public void initLoad() {

    }

    /**
     * 实現按下录音，松开识别
     * @param view
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Pressing starts recognition and hides tvText. Release and cancel stop listening and
        // show tvText; moves are ignored.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                iatUtil.starIat();
                tvText.setVisibility(View.GONE);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tvText.setVisibility(View.VISIBLE);
                iatUtil.mIat.stopListening();
                break;
        }
        // Returning true consumes ACTION_DOWN, which is what makes Android deliver the later UP or
        // CANCEL events here so that listening stops.
        return true;
    }
}
