/*
 * Search bar with two modes chosen by XML attributes. In show-only mode the edit field is replaced
 * by a text label, and the voice icon only posts a request to searchVoiceLiveData. In the editable
 * mode, typing posts the text to searchContentLiveData after a 400 ms pause, and the keyboard
 * search key posts it as a submitted search. The voice icon asks for microphone permission and
 * runs speech recognition; printResult joins the recognized pieces and submits them. The close
 * icon clears the field, and setSearchContent fills both the field and the label.
 */
package com.milelix.junbanpt.module.business.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.business.bean.SearchContent;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.LogUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonSearchView extends LinearLayout {
    private Context context;
    public EditText inputEt; // 输入框
    private ImageView voice;
    private ImageView iv_search_close;
    private String hintString;
    private TextView showTextView;
    private boolean isPlayVoice;
    private boolean justForShow;  //是否是点击进搜索界面的输入框
    /**
     * Recognition pieces keyed by their sn field. The linked map keeps arrival order, so joining
     * its values rebuilds the sentence in order.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Created only in the editable mode.
     */
    private IatUtil iatUtil;
    /**
     * Recreated each time voice input starts, and dismissed by recognition errors and by final
     * results.
     */
    private VoicePopWindow popWindow;
    /**
     * Posted with true for submitted searches (search key and voice result) and with false for the
     * typing pause.
     */
    public MutableLiveData<SearchContent> searchContentLiveData = new MutableLiveData<>();
    public MutableLiveData<SearchContent> searchVoiceLiveData = new MutableLiveData<>();

    /**
     * Any non-empty value turns off the keyboard search handling below.
     */
    private String setType = "";

    public CommonSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommonSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CommonSearchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Styleable indexes: 0 is the hint, 1 the voice autostart flag and 2 the show-only flag.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonSearchView);
        hintString = typedArray.getString(0);
        justForShow = typedArray.getBoolean(2, false);
        isPlayVoice = typedArray.getBoolean(1, false);
        typedArray.recycle();

        View view = inflate(context, R.layout.layout_commonsearch, this);
        inputEt = view.findViewById(R.id.et);
        voice = view.findViewById(R.id.iv_voice);
        iv_search_close = view.findViewById(R.id.iv_search_close);
        showTextView = view.findViewById(R.id.etTv);
        if (!TextUtils.isEmpty(hintString)) {
            inputEt.setHint(hintString);
            showTextView.setHint(hintString);
        }
        if (justForShow) {
            inputEt.setVisibility(GONE);
            showTextView.setVisibility(VISIBLE);
            // Show-only mode creates no recognizer; tapping voice only posts an empty request with
            // true.
            if (isPlayVoice)
                voice.setOnClickListener(v -> searchVoiceLiveData.postValue(new SearchContent("", true)));
        } else {
            iatUtil = new IatUtil();
            iatUtil.initIat(context);
            iatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
                @Override
                public void onBegin() {
                }

                @Override
                public void callBack(RecognizerResult recognizerResult, boolean b) {
                    printResult(recognizerResult, b);

                }

                @Override
                public void onError() {
                    popWindow.dismiss();
                }
            });
            iv_search_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputEt.setText("");
                    iv_search_close.setVisibility(GONE);
                }
            });
            // With the voice attribute set, voice input starts during construction.
            if (isPlayVoice)
                setVoice(context);
            voice.setOnClickListener(v -> setVoice(context));
            inputEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Text is captured now and compared 400 ms later; the post happens only if it
                    // is unchanged. For example, typing "a" then "b" within 400 ms posts just "ab"
                    // once. Calls to setText from setSearchContent, the close icon or a voice
                    // result also run this watcher, so clearing posts "" after the pause.
                    String txt = inputEt.getText().toString();
                    if (!TextUtils.isEmpty(inputEt.getText().toString())) {
                        iv_search_close.setVisibility(VISIBLE);
                    } else {
                        iv_search_close.setVisibility(GONE);

                    }
                    postDelayed(() -> {
                        if (txt.equals(inputEt.getText().toString()))
                            searchContentLiveData.postValue(new SearchContent(inputEt.getText().toString(), false));
                    }, 400);
                }
            });

            inputEt.setOnEditorActionListener((v, actionId, event) -> {
                // The search-key check is nested inside this condition, so when setType is
                // non-empty the key posts nothing. Returning false leaves the action unconsumed
                // for the system's own handling.
                if (setType.equals(""))
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        LogUtils.logInfo("searchcontent", "按搜索按钮====");
                        searchContentLiveData.postValue(new SearchContent(inputEt.getText().toString(), true));
                    }
                return false;
            });
        }

    }

    private void setVoice(Context context) {
        // apply first requests RECORD_AUDIO and closes CommonUtil's dialog when it is granted; ok
        // skips that. Both paths hide the keyboard, create a new popup, clear old pieces and start
        // recognition, and both cast context to Activity.
        CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
            @Override
            public void apply() {
                SoulPermission.getInstance().checkAndRequestPermissions(
                        Permissions.build(Manifest.permission.RECORD_AUDIO),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                CommonUtil.dissmissDialog();
                                HideSoftKeyboard.hideSoftKeyboard((Activity) context, inputEt);
                                popWindow = new VoicePopWindow(context, R.layout.activity_group_list);
                                mIatResults.clear();
                                iatUtil.starIat();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                CommonUtil.refusePermission(context, refusedPermissions, "1");
                            }
                        });

            }

            @Override
            public void ok() {
                HideSoftKeyboard.hideSoftKeyboard((Activity) context, inputEt);
                popWindow = new VoicePopWindow(context, R.layout.activity_group_list);
                mIatResults.clear();
                iatUtil.starIat();
            }
        });

    }

    /**
     * 语音转换
     *
     * @param results
     * @param isLast
     */
    private void printResult(RecognizerResult results, boolean isLast) {

        // The text comes from the JSON parser while sn is read from the same result string. If
        // that parse fails, sn stays null and the piece is stored under a null key, which
        // LinkedHashMap accepts.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        // Every stored piece is joined, so a later piece with the same sn replaces the earlier one
        // instead of being appended.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
            Log.e("sn", "sn=====" + mIatResults.get(key));
        }
        // Only the last piece acts. A result that is just "." or "。" only closes the popup.
        if (isLast) {
            mIatResults.clear();
            if (resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。")) {
                popWindow.dismiss();
            } else {
                if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                    popWindow.setContent(resultBuffer.toString().trim());
                    // After 1 s the trimmed text is copied into the field, the popup closes and a
                    // submitted search is posted. The setText call also triggers the typing
                    // watcher's delayed post.
                    new Handler().postDelayed(() -> {
                        inputEt.setText(resultBuffer.toString().trim());
                        popWindow.dismiss();
                        searchContentLiveData.postValue(new SearchContent(inputEt.getText().toString(), true));
                    }, 1000);
                } else {
                    popWindow.dismiss();
                }

            }
        }


    }

    /**
     * Empty content leaves the field and label as they are and only hides the close icon.
     */
    public void setSearchContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            inputEt.setText(content);
            showTextView.setText(content);
            iv_search_close.setVisibility(VISIBLE);
        } else {
            iv_search_close.setVisibility(GONE);
        }
    }


    public void setHintText(String hintText) {
        inputEt.setHint(hintText);
        showTextView.setHint(hintText);

    }

    public void setType(String type) {
        this.setType = type;
    }

    public String getSearchContent() {
        // Returns "" when inputEt is not set.
        return inputEt != null ? inputEt.getText().toString() : "";
    }

    public void setPlayVoice() {
        // Voice input starts 1 s later through a Handler bound to the calling thread's looper.
        new Handler().postDelayed(() -> {
            setVoice(context);
        }, 1000);

    }
}
