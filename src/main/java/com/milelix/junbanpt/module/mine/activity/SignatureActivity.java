/*
 * Edits the user's signature text, shows a character counter out of 200, and can fill the text
 * from speech recognition. initLoad restores the locally saved text, starts the live counter and
 * sets up the recognizer, whose result callbacks feed printResult. Tapping the voice control
 * checks microphone permission, opens a popup and starts listening. The final result is inserted
 * at the cursor a second later, and then the popup closes. Saving posts the text to the server.
 * Only on success code 1 does it store the text locally, notify other screens over EventBus and
 * close.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.Manifest;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.cloud.RecognizerResult;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.DeviceUtil;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SignatureActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.tvVoice)
    TextView tvVoice;
    @BindView(R.id.tvVoiceClick)
    TextView tvVoiceClick;

    @Override
    public void initView() {
        title.setText("个性签名");
        rightBtn.setText("保存");
    }

    @Override
    public void initLoad() {
        // The saved value is read three times, and the counter shows its length, so a saved
        // 12-character text shows 12/200.
        if (!SpUtils.get(context, "signature", "").equals("")) {
            etText.setText(SpUtils.get(context, "signature", "") + "");
            tvVoice.setText(SpUtils.get(context, "signature", "").toString().length() + "/200");
        }
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The toast fires only when the length is exactly 200. The counter below updates
                // on every edit.
                if (editable.toString().length() == 200) {
                    ToastUtils.showShort(context, "已达到输入上限");
                }
                tvVoice.setText(editable.length() + "/200");
            }
        });


        //语音识别使用
        mIatUtil = new IatUtil();
        // The callback set below sends every partial and final result to printResult, and an error
        // closes the popup.
        mIatUtil.initIat(context);
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult results, boolean isLast) {
                printResult(results, isLast);
            }

            @Override
            public void onBegin() {

            }

            @Override
            public void onError() {
                popWindow.dismiss();
            }
        });
    }

    private IatUtil mIatUtil;
    /**
     * Linked order keeps fragments in arrival order, so joining the values rebuilds the sentence.
     * A repeated sn replaces its earlier fragment instead of adding more text.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());

        // If the result JSON cannot be parsed, sn stays null and that fragment is stored under the
        // null key.
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        final StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        if (isLast) {
            // The buffer is already built at this point. Clearing on the last result makes the
            // next listening session start from an empty map.
            mIatResults.clear();
        }

        // Only the final callback inserts text. A result that is just "." or "。" skips this whole
        // block and only closes the popup.
        if (isLast && !resultBuffer.toString().equals(".") && !resultBuffer.toString().equals("。")) {
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {
                popWindow.setContent(resultBuffer.toString().trim());
                // The popup shows the recognized text for one second before the text is written
                // into the field.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int inputIndex = etText.getSelectionStart();
                        Editable editable = etText.getEditableText();
                        // No selection (-1) or a cursor at the very end falls to append. Otherwise
                        // the text goes in at the cursor, e.g. cursor 3 in abcdef gives abc, then
                        // the text, then def.
                        if (inputIndex >= 0 && inputIndex < editable.length()) {
                            editable.insert(inputIndex, resultBuffer.toString());
                        } else {
                            editable.append(resultBuffer.toString());
                        }
                        popWindow.dismiss();
                    }
                }, 1000);
            } else {
                popWindow.dismiss();
            }
        } else if (isLast) {
            popWindow.dismiss();
        }
    }

    private VoicePopWindow popWindow;

    @OnClick({R.id.rlBack, R.id.right_btn, R.id.tvVoiceClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                // The keyboard is toggled before saving, and the string concatenation turns the
                // editable into a plain string.
                DeviceUtil.startOrCloseKeyboard(rightBtn);
                save(etText.getText().toString()+"");
                break;
            case R.id.tvVoiceClick:
                // Nothing happens when isDoubleClick reports a repeat tap, so rapid taps do not
                // start a second session.
                if (!isDoubleClick()) {
                    DeviceUtil.startOrCloseKeyboard(tvVoiceClick);
                    // permissionBefore picks the path. apply requests RECORD_AUDIO first, while ok
                    // starts at once. Both paths create a fresh popup before starting recognition.
                    CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {

                            SoulPermission.getInstance()
                                    .checkAndRequestPermissions(
                                            Permissions.build(Manifest.permission.RECORD_AUDIO)
                                            , new CheckRequestPermissionsListener() {
                                                @Override
                                                public void onAllPermissionOk(Permission[] allPermissions) {
                                                    CommonUtil.dissmissDialog();
                                                    popWindow = new VoicePopWindow(context, R.layout.activity_signature);
                                                    mIatUtil.starIat();
                                                }

                                                @Override
                                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                                    // On refusal no popup is created and recognition
                                                    // does not start.
                                                    CommonUtil.refusePermission(context, refusedPermissions, "1");
                                                }
                                            });
                        }

                        @Override
                        public void ok() {
                            popWindow = new VoicePopWindow(context, R.layout.activity_signature);
                            mIatUtil.starIat();
                        }
                    });
                }
                break;

        }
    }

    private void save(final String singur) {
        Map<String, Object> map = new HashMap<>();
        map.put("motto", singur);
        // The text is sent as the motto field of a JSON body.
        RetrofitManager.sendPostRequestJson(Constant.UPDATEUSERMOTTO
                , map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(ExampleResult result) {
                        // Any other code leaves the local copy unchanged and the screen open.
                        if (result.getCode() == 1) {
                            SpUtils.put(context, "signature", singur);
                            EventBus.getDefault().post(new MessageEvent("更新个人信息", ""));
                            ToastUtils.showShort(context, result.getMsg());
                            finish();
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // When the request fails, the inherited disCollentToa runs and the screen
                        // stays open.
                        disCollentToa();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recognizer is stopped and destroyed only if one exists.
        if (null != mIatUtil.mIat) {
            // 退出时释放连接
            mIatUtil.mIat.stopListening();
            mIatUtil.mIat.destroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature;
    }

}
