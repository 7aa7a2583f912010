/*
 * Lets the user choose a login password and send it to the server. getLayoutId, initView and
 * initLoad override BaseActivity hooks. initView sets the title and adjusts the right-hand button
 * from the "type" extra. initLoad adds a text watcher that enables the finish button only when the
 * trimmed input has at least eight characters. A click on finish checks the length again with an
 * upper bound and then the ValidationUtils rule, and setPassWord posts the password. The
 * right-hand button instead opens a dialog whose OK button closes the screen with no password set.
 */
package com.milelix.junbanpt.module.login;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.utils.DeviceUtil;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.ValidationUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

public class SetPasswordActivity extends BaseActivity {

    /**
     * Captured when the activity is constructed; used as the context for toasts and for the
     * network result handler.
     */
    private Context context = this;

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.ivEye)
    ImageView ivEye;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.right_btn)
    TextView right_btn;
    /**
     * True while the password is shown as plain text; it starts false, so the first eye click
     * switches to plain text.
     */
    private boolean isShow;
    /**
     * Holds the trimmed password from the last finish click that reached validation.
     */
    private String strPwd;
    /**
     * Kept as a field so the OK listener, built inside the dialog builder, can dismiss the dialog
     * after create has assigned it.
     */
    TDialog tDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initView() {
        title.setText("设置密码");
        // When the extra is absent, right_btn keeps its layout text and visibility; "mine" hides
        // it, and any other value relabels it.
        if (getIntent().getStringExtra("type") != null) {
            if (getIntent().getStringExtra("type").equals("mine")) {
                right_btn.setVisibility(View.GONE);
            } else {
                right_btn.setText("跳过");
            }
        }
    }

    @Override
    public void initLoad() {
        // Starts disabled so an empty field cannot be submitted; after this, the watcher below
        // decides the state on every edit.
        tvFinish.setEnabled(false);

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text must be non-empty and its trimmed form at least 8 characters. For
                // example, "   abc  " is non-empty but trims to 3 characters, so the button stays
                // disabled with the finish_bg_qian background.
                if (ValidationUtils.isNotEmpty(s.toString())) {
                    // Only the lower bound is checked here: a 20-character entry enables the
                    // button, but the click handler then rejects it.
                    if (etPwd.getText().toString().trim().length() >= 8) {
                        tvFinish.setBackgroundResource(R.mipmap.finish_bg);
                        tvFinish.setEnabled(true);
                    } else {
                        tvFinish.setBackgroundResource(R.mipmap.finish_bg_qian);
                        tvFinish.setEnabled(false);
                    }
                } else {
                    tvFinish.setBackgroundResource(R.mipmap.finish_bg_qian);
                    tvFinish.setEnabled(false);
                }
            }
        });

    }

    /**
     * A single handler serves four views, and the branch is chosen by view id.
     */
    @OnClick({R.id.rlBack, R.id.ivEye, R.id.tvFinish, R.id.right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivEye:
                // Each branch flips isShow, swaps the icon and the transformation method, then
                // moves the cursor back to the end of the text.
                if (isShow) {
                    isShow = false;
                    ivEye.setImageResource(R.mipmap.password_off);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().toString().length());
                } else {
                    isShow = true;
                    ivEye.setImageResource(R.mipmap.password_on);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().toString().length());
                }
                break;
            case R.id.tvFinish:
                DeviceUtil.startOrCloseKeyboard(tvFinish);
                strPwd = etPwd.getText().toString().trim();
                // Accepts a trimmed length from 8 to 16 inclusive. For example, "abcd1234" (8
                // characters) goes on to isPwdRight, while a 17-character entry stops here. Both
                // failures show the same toast.
                if (strPwd.length() < 8 || strPwd.length() > 16) {
                    ToastUtils.showShort(context, "密码输入格式不正确");
                    return;
                } else {
                    if (!ValidationUtils.isPwdRight(strPwd)) {
                        ToastUtils.showShort(context, "密码输入格式不正确");
                        return;
                    }
                }

                // Reached only when both the length check and isPwdRight pass.
                setPassWord(strPwd);

                break;
            case R.id.right_btn:
                // A new dialog is built on every click and replaces the previous one in tDialog.
                tDialog =
                        new TListDialog.Builder(getSupportFragmentManager())
                                .setLayoutRes(R.layout.tl_dialog_one)
                                .setGravity(Gravity.CENTER)
                                .setDimAmount(0.6f)
                                .setScreenWidthAspect(this, 0.8f)
                                .setCancelOutside(true)
                                .setOnBindViewListener(new OnBindViewListener() {
                                    @Override
                                    public void bindView(BindViewHolder viewHolder) {
                                        viewHolder.setText(R.id.tvMsg, "你可以到我-账户安全-设置密码\n页面继续设置账号的登录密码");
                                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Closes the screen without calling setPassWord, so
                                                // skipping leaves the password unset.
                                                finish();
                                                tDialog.dismiss();
                                            }
                                        });
                                    }
                                }).create();
                tDialog.show();

                break;
        }
    }

    /**
     * Posts a JSON body with the single key "password" to Constant.SETPASSWORD, and the reply is
     * shown as a toast.
     */
    private void setPassWord(String password) {
        Map<String, Object> map = new HashMap();
        map.put("password", password);
        RetrofitManager.sendPostRequestJson(Constant.SETPASSWORD, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.showShort(context, result.getMsg());
                // Code 1 is the only reply that stores init_status and closes the screen; any
                // other code shows the message and leaves the screen open for another try.
                if (result.getCode() == 1) {
                    // mark the account as initialized
                    SpUtils.put(context, "init_status", "1");
                    finish();
                }
            }

            // A failed request leaves the screen open and has no extra handling here.
            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }


}
