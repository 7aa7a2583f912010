/*
 * Collects a lawyer-intervention request. Two bottom-sheet dialogs pick values for tv1 and tv2,
 * etText counts its characters against 50, and a voice button fills etText by speech. initLoad()
 * sets up the counter and the IatUtil recognizer, whose result callback feeds printResult(). The
 * voice button first goes through CommonUtil's permission flow for RECORD_AUDIO, then creates a
 * VoicePopWindow and starts recognition. printResult() gathers partial results in mIatResults. On
 * the last one, it waits one second, appends the joined text to etText and closes the popup.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.Manifest;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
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
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.IatUtil;
import com.milelix.junbanpt.module.ai.JsonParser;
import com.milelix.junbanpt.module.arround.util.VoicePopWindow;
import com.milelix.junbanpt.module.newmain.util.CommonUtil;
import com.milelix.junbanpt.utils.HideSoftKeyboard;
import com.milelix.junbanpt.utils.ToastUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InterventionActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvVoiceClick)
    TextView tvVoiceClick;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    private VoicePopWindow popWindow;

    @Override
    public void initView() {
        title.setText("律师介入");
    }

    @Override
    public void initLoad() {
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The warning fires only when the length lands exactly on 50. The counter below is
                // refreshed on every change, for example "12/50".
                if (editable.toString().length() == 50) {
                    ToastUtils.showShort(context, "已超过最大允许输入范围");
                }
                tvNum.setText(editable.length() + "/50");
            }
        });
        // The recognizer is created and given its callback before the voice button can start it,
        // so recognition results reach printResult().
        mIatUtil = new IatUtil();
        mIatUtil.initIat(context);
        mIatUtil.setRecognizerCallBack(new IatUtil.IRecognizerCallBack() {
            @Override
            public void callBack(RecognizerResult reslutBean, boolean isLast) {
                printResult(reslutBean, isLast);
            }

            @Override
            public void onBegin() {
            }

            @Override
            public void onError() {
                // An error closes the popup created when recognition started, and nothing is added
                // to etText.
                popWindow.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_intervention;
    }

    /**
     * Dispatches on the clicked view's id. The five ids here match the views whose clicks the
     * binding class forwards.
     */
    @OnClick({R.id.rlBack, R.id.tv1, R.id.tv2, R.id.tvFinish, R.id.tvVoiceClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvVoiceClick:
                // The whole voice flow is skipped when isDoubleClick() returns true.
                if (!isDoubleClick()) {
                    // Both CommonUtil callbacks end the same way: they hide the keyboard, create a
                    // new VoicePopWindow for this layout and start recognition. apply() first asks
                    // SoulPermission for RECORD_AUDIO. If that is refused, it passes the refused
                    // permissions to CommonUtil.refusePermission instead of recording. ok() starts
                    // recognition directly.
                    CommonUtil.permissionBefore(context, "1", new CommonUtil.PermissionApply() {
                        @Override
                        public void apply() {
                            SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.RECORD_AUDIO), new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    CommonUtil.dissmissDialog();
                                    HideSoftKeyboard.hideSoftKeyboard(InterventionActivity.this, tvVoiceClick);
                                    // A fresh popup is created for each session. It replaces the
                                    // one held in the field, which printResult() and onError()
                                    // later dismiss.
                                    popWindow = new VoicePopWindow(context, R.layout.activity_intervention);
                                    mIatUtil.starIat();
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    CommonUtil.refusePermission(context, refusedPermissions, "1");
                                }
                            });
                        }

                        @Override
                        public void ok() {
                            HideSoftKeyboard.hideSoftKeyboard(InterventionActivity.this, tvVoiceClick);
                            popWindow = new VoicePopWindow(context, R.layout.activity_intervention);
                            mIatUtil.starIat();
                        }
                    });

                }
                break;
            case R.id.tvFinish:

                break;
            case R.id.tv1:
                // Full-width bottom sheet that a tap outside cannot close. Each option writes its
                // label into tv1 ("个人" personal or "公司" company) and dismisses the sheet.
                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.intervention_dialog)             //自定义布局
                        .setGravity(Gravity.BOTTOM)
                        .setDimAmount(0.6f)                                     //灰度深浅
                        .setScreenWidthAspect(this, 1.0f)        //宽度
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.rlClick2).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tv1.setText("个人");
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.rlClick3).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tv1.setText("公司");
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();
                break;
            case R.id.tv2:
                // Same sheet style for tv2, with three case types. tDialog is shared, so it refers
                // to whichever sheet was opened last.
                tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.intervention_dialog1)             //自定义布局
                        .setGravity(Gravity.BOTTOM)
                        .setDimAmount(0.6f)                                     //灰度深浅
                        .setScreenWidthAspect(this, 1.0f)        //宽度
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.rlClick2).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tv2.setText("婚姻家庭");
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.rlClick3).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tv2.setText("财务纠纷");
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.rlClick4).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tv2.setText("交通事故");
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();
                break;
        }
    }

    /**
     * Holds the most recently built sheet so that its option handlers can dismiss it.
     */
    TDialog tDialog;


    /**
     * 音频识别工具类
     */
    private IatUtil mIatUtil;
    /**
     * Keyed by each result's sn field. LinkedHashMap keeps keys in arrival order, so joining the
     * values rebuilds the sentence in order, and a repeated sn replaces its earlier text in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();

    private void printResult(RecognizerResult results, boolean isLast) {
        // Each callback carries JSON. JsonParser pulls out its text, and the sn field is read
        // separately to key that text.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            // If the JSON cannot be parsed, sn stays null and the text is still stored under the
            // null key, which LinkedHashMap allows. optString gives "" when sn is missing.
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        // The buffer is rebuilt on every call. For example, sn 1 -> "hello" and sn 2 -> " world"
        // give "hello world". Only the last call uses it.
        final StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        // Only the last result updates the screen. A lone "." or "。" returns early, leaving etText
        // untouched and closing popWindow.
        if (isLast) {
            // Clearing the map on the last result makes the next session start with an empty map.
            mIatResults.clear();
            if (resultBuffer.toString().equals(".") || resultBuffer.toString().equals("。")) {
                popWindow.dismiss();
                return;
            }
            // The popup shows the trimmed text at once. Later, etText gets the untrimmed text
            // appended to what it already holds.
            if (!TextUtils.isEmpty(resultBuffer.toString().trim())) {  //判断字符串是否为空
                popWindow.setContent(resultBuffer.toString().trim());
                // During the one-second delay the popup keeps showing the text. After it, the text
                // is appended, the cursor is moved to the end and the popup is closed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        etText.setText(etText.getText().toString() + resultBuffer.toString());
                        etText.setSelection(etText.getText().toString().length());
                        popWindow.dismiss();
                    }
                }, 1000);
            } else {
                popWindow.dismiss();
            }
        }
    }
}
