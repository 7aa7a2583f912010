/*
 * Shows a bottom popup for composing chat text in a conversation, with a keyboard bar, a
 * voice-dictation panel and an emoji panel. The constructor captures the activity and its window,
 * then init inflates the layout, wires the listeners in initView and prepares speech recognition
 * in setIat. Pressing and holding the mic view starts recognition and releasing it stops it.
 * Recognized segments are collected in mIatResults and appended to the text field when the last
 * segment arrives. Sending builds a TextMessageContent with a safe-mode flag, passes it to
 * MessageViewModel and closes the popup, while tapping the text field hands the draft to
 * AudioInputActivity instead.
 */
package com.milelix.junbanpt.im.conversation.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;

import com.iflytek.cloud.RecognizerResult;
import com.lqr.emoji.EmotionLayout;
import com.lqr.emoji.IEmotionSelectedListener;
import com.lqr.emoji.LQREmotionKit;
import com.lqr.emoji.MoonUtils;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.viewmodel.MessageViewModel;
import com.milelix.junbanpt.im.widget.InputAwareLayout;
import com.milelix.junbanpt.im.widget.KeyboardHeightFrameLayout;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.utils.ToastUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InputPopwindow implements View.OnClickListener, View.OnTouchListener, IEmotionSelectedListener {
    /**
     * Limit checked in onEmojiSelected against messageEmojiCount; at 50 the next insert is refused
     * with a toast.
     */
    private static final int MAX_EMOJI_PER_MESSAGE = 50;
    private static final int TYPING_INTERVAL_IN_SECOND = 10;
    TextView tvName;
    EditText et;
    TextView tvText;
    ImageView iv;
    ImageView ivBack;
    TextView ivClear;
    TextView tvSend;
    TextView tvSend2;
    private LinearLayout ll;
    ImageView keyImageView;
    ImageView voiceImageView;
    EmotionLayout emotionLayout;
    ImageView emotionImageView;
    LinearLayout ll_close;
    RelativeLayout rlVoice;
    LinearLayout llTilte;
    KeyboardHeightFrameLayout emotionContainerFrameLayout;
    int height;
    LinearLayout llKeybroad;
    WindowManager windowManager;
    WindowManager.LayoutParams params;
    private InputAwareLayout rootLinearLayout;
    private Window window = null;
    private boolean isFirst = true;
    private boolean isEdit = true;
    private Activity mContext;
    private LayoutInflater mInflater;
    private PopupWindow mPopupWindow;
    private View anchor;
    private Conversation conversation;
    private IatUtil iatUtil;
    /**
     * Keyed by the recognizer's sn field so a repeated sn overwrites its earlier text;
     * LinkedHashMap keeps insertion order so joining the values rebuilds the sentence in order.
     * Cleared on every ACTION_DOWN of the mic view.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Counts emoji inserted through the panel; decremented on every /DEL press even when the
     * deleted character was plain text, floored at 0, and reset by the clear button.
     */
    private int messageEmojiCount = 0;
    /**
     * Selects safe mode "2" (true) or "1" (false) in sendTextMsg and is forwarded to
     * AudioInputActivity as "issafe".
     */
    private boolean isSafe;

    /**
     * The activity must also be a FragmentActivity, since sendTextMsg casts it to obtain the
     * MessageViewModel. The anchor's height is read once during init, so an anchor not yet laid
     * out yields 0.
     */
    public InputPopwindow(Activity context, View anchor, Conversation conversation, boolean isSafe) {
        mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.anchor = anchor;
        windowManager = context.getWindowManager();
        window = context.getWindow();
        params = context.getWindow().getAttributes();
        this.conversation = conversation;
        this.isSafe = isSafe;
        init();
    }

    public void init() {
        View view = mInflater.inflate(R.layout.conversatioin_ext_example_layout, null);
        // Created focusable so the popup receives key input and back presses.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Routes every dismissal through dismiss(); its isShowing check makes the repeated call a
        // no-op once the window is already closed.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                dismiss();

            }
        });
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(anchor.getHeight());
        // With ADJUST_PAN and INPUT_METHOD_NEEDED the soft keyboard may open over the popup and
        // the content pans instead of resizing.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //设置获取焦点
        mPopupWindow.setFocusable(true);
        //设置点击弹窗外隐藏自身
        mPopupWindow.setOutsideTouchable(true);
        //设置布局
        mPopupWindow.setContentView(view);
        initView(view);
        setIat();
        // initView makes et non-focusable, so a tap lands here rather than opening the keyboard;
        // the current text travels as "data" along with the conversation and safe flag, and this
        // popup closes.
        et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mContext.startActivity(new Intent(mContext, AudioInputActivity.class).putExtra("issafe", isSafe).putExtra("conversation",conversation).putExtra("data",et.getText().toString()));
                dismiss();
            }
        });
    }

    private void showKeybord() {
        llTilte.setVisibility(View.VISIBLE);
        rlVoice.setVisibility(View.GONE);
        llKeybroad.setVisibility(View.VISIBLE);
    }

    /**
     * Also reveals keyImageView so the user can switch back to the keyboard bar.
     */
    private void showVoice() {
        llTilte.setVisibility(View.VISIBLE);
        rlVoice.setVisibility(View.VISIBLE);
        llKeybroad.setVisibility(View.GONE);
        keyImageView.setVisibility(View.VISIBLE);

    }


    /**
     * Treats the keyboard as shown when the root view's bottom lies more than 100 dp below the
     * visible display frame; at density 3 the threshold is 300 px.
     */
    private boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }


    private void initView(View v) {
        ivBack = v.findViewById(R.id.iv_back);
        tvName = v.findViewById(R.id.tv_name);
        llTilte = v.findViewById(R.id.ll_tilte);
        et = v.findViewById(R.id.et);
        keyImageView = v.findViewById(R.id.keyImageView);
        ll_close = v.findViewById(R.id.ll_close);
        ivClear = v.findViewById(R.id.iv_clear);
        iv = v.findViewById(R.id.iv);
        tvText = v.findViewById(R.id.tv_text);
        tvSend = v.findViewById(R.id.tv_send);
        rlVoice = v.findViewById(R.id.rl_voice);
        emotionImageView = v.findViewById(R.id.emotionImageView);
        voiceImageView = v.findViewById(R.id.voiceImageView);
        llKeybroad = v.findViewById(R.id.ll_keybroad);
        emotionLayout = v.findViewById(R.id.emotionLayout);
        emotionContainerFrameLayout = v.findViewById(R.id.emotionContainerFrameLayout);
        rootLinearLayout = v.findViewById(R.id.rootLinearLayout);
        tvSend2 = v.findViewById(R.id.tv_send2);
        // Keeps taps on the field going to its click listener instead of raising the keyboard.
        et.setFocusable(false);
        // Pixel cap used in voice mode; switching to the keyboard raises it to 500.
        et.setMaxHeight(250);
        ivBack.setOnClickListener(this);
        ll_close.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        // A touch listener rather than a click listener, because recording follows the
        // press-and-hold gesture.
        iv.setOnTouchListener(this);
        tvSend2.setOnClickListener(this);
        voiceImageView.setOnClickListener(this);
        keyImageView.setOnClickListener(this);
        emotionImageView.setOnClickListener(this);
        emotionLayout.setEmotionSelectedListener(this);
    }

    /**
     * 初始化语音识别回调
     */
    private void setIat() {
        // The recognizer is initialised once per popup and reused for every press of the mic view.
        iatUtil = new IatUtil();
        iatUtil.initIat(mContext);
        iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult recognizerResult, boolean isLast) {
                //在此处理回调结果
                printResult(recognizerResult, isLast);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onBegin() {
                Log.e("onBegin", "onBegin=====");
            }
        });
    }

    /**
     * Each callback re-parses the segment text and separately reads its sn; if the JSON fails to
     * parse, sn stays null and the text is stored under a null key. The joined text is rebuilt on
     * every call, but only the final call writes it to the field.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);//按sn保存每段识别结果

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }

        if (isLast == true) {
            // A result that is only "." or "。" or blank is dropped, so a silent press adds no
            // punctuation to the draft.
            if (resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。") || TextUtils.isEmpty(resultBuffer.toString().trim())) {
                return;
            }
            // Appends the trimmed dictation to any existing draft, then moves the caret to the
            // end.
            et.setText(et.getText().toString() + resultBuffer.toString().trim());
            showVoiceSend();
            et.setSelection(et.getText().length());
        }
    }

    /**
     * Replaces the close control with the clear and send buttons once there is dictated text.
     */
    private void showVoiceSend() {
        ll_close.setVisibility(View.GONE);
        ivClear.setVisibility(View.VISIBLE);
        tvSend.setVisibility(View.VISIBLE);
    }

    public void show() {
        // Shown at the bottom of the anchor's window with no offset.
        mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.keyImageView:         //转文本
                et.setMaxHeight(500);       //打开键盘时的高度，应根据自己情况做调整。
                showKeybord();
                InputMethodManager manager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(et, 0);
                break;
            case R.id.emotionImageView:
                // Toggles between the emoji panel and the soft keyboard through InputAwareLayout,
                // making the panel visible before asking for it.
                if (rootLinearLayout.getCurrentInput() == emotionContainerFrameLayout) {
                    rootLinearLayout.showSoftkey(et);
                } else {
                    emotionContainerFrameLayout.setVisibility(View.VISIBLE);
                    rootLinearLayout.show(et, emotionContainerFrameLayout);
                }
                // Lifts the keyboard bar by the recorded keyboard height so it sits above
                // whichever input is now open.
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) llKeybroad.getLayoutParams();
                p.bottomMargin = rootLinearLayout.getKeyboardHeight();
                llKeybroad.setLayoutParams(p);
                break;
            case R.id.voiceImageView://转语音
                showVoice();
                break;
            case R.id.iv_back:		//返回
                dismiss();
                break;
            case R.id.ll_close:		//关闭窗口
                dismiss();
                break;
            // Restores the initial voice-mode controls and resets the emoji count along with the
            // text.
            case R.id.iv_clear:		//清空输入框
                et.setText("");
                messageEmojiCount = 0;
                tvSend.setVisibility(View.GONE);
                ll_close.setVisibility(View.VISIBLE);
                ivClear.setVisibility(View.GONE);
                break;
            case R.id.tv_send:		//发送消息
               sendTextMsg();
                break;
            case R.id.tv_send2:
               sendTextMsg();
                break;
            default:
                break;
        }
    }

    /**
     * Blank or whitespace-only input sends nothing and leaves the popup open; otherwise the
     * untrimmed text is sent.
     */
    private void sendTextMsg() {
        if (!TextUtils.isEmpty(et.getText().toString().trim())) {
            TextMessageContent textMessageContent=new TextMessageContent(et.getText().toString());
            if(isSafe){
                textMessageContent.setSafeMode("2");
            }else {
                textMessageContent.setSafeMode("1");
            }
            // Throws ClassCastException if the activity is not a FragmentActivity.
            ViewModelProviders.of((FragmentActivity) mContext).get(MessageViewModel.class).sendTextMsg(conversation, textMessageContent);
            dismiss();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.e("event====", "event========" + event.getAction());
        // tvText is hidden while listening and restored when the finger lifts.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clearing first starts each press as a fresh dictation instead of adding to the
                // previous segments.
                mIatResults.clear();
                iatUtil.startInput();
                tvText.setVisibility(View.GONE);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL is handled like UP so an interrupted gesture still stops listening.
            case MotionEvent.ACTION_CANCEL:
                tvText.setVisibility(View.VISIBLE);
                iatUtil.mIat.stopListening();
                break;
        }

        // Consuming every event keeps the whole gesture on this view, so the UP or CANCEL that
        // stops recognition always arrives here.
        return true;
    }

    @Override
    public void onEmojiSelected(String key) {
        Editable mEditable = et.getText();
        // The panel's delete key is sent to the field as a hardware DEL key event so it removes
        // the character before the caret.
        if (key.equals("/DEL")) {
            messageEmojiCount--;
            messageEmojiCount = messageEmojiCount < 0 ? 0 : messageEmojiCount;
            et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            Log.e("messageEmojiCount","messageEmojiCount========="+messageEmojiCount);
            if (messageEmojiCount >= MAX_EMOJI_PER_MESSAGE) {
                ToastUtils.show( mContext,"最多允许输入50个表情符号");
                return;
            }
            messageEmojiCount++;

            // The key is a numeric code point parsed by Integer.decode, which accepts a "0x" hex
            // prefix; "0x1F600" gives code point 128512, which toChars turns into two UTF-16 chars
            // that the loop joins.
            char[] codes = Character.toChars(Integer.decode(key));
            String emojiStr = Character.toString(codes[0]);
            for (int i = 1; i < codes.length; i++) {
                emojiStr += Character.toString(codes[i]);
            }
            int isCorsur = et.getSelectionStart();
            int editEnd = et.getSelectionEnd();
            // 判断光标位置
            if (isCorsur < 0) {
                isCorsur = 0;
            }
            // 插入字符
            mEditable.replace(isCorsur, editEnd, emojiStr);
            int end = et.getSelectionEnd();

            // Re-scans the whole text so every emoji code gets its image span, then restores the
            // caret read just after the insert.
            MoonUtils.replaceEmoticons(LQREmotionKit.getContext(), mEditable, 0, mEditable.toString().length());
            et.setSelection(end);
        }
    }

    @Override
    public void onStickerSelected(String s, String s1, String s2) {

    }


}
