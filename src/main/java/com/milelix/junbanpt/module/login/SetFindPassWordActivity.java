/*
 * Lets the user set a new password after account recovery, using the phone number passed in the
 * intent. A text watcher lights up the finish button once the trimmed input has at least 8
 * characters. On click, the length must also be at most 16 and the format check must pass before
 * setPassWord posts the password and phone number. Any server result shows its message and closes
 * the screen.
 */
package com.milelix.junbanpt.module.login;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.utils.DeviceUtil;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.ValidationUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

public class SetFindPassWordActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.ivEye)
    ImageView ivEye;
    /**
     * Tracks whether the password is shown as plain text; the eye icon flips it.
     */
    private boolean isShow;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    private String strPwd;
    private Context context=this;
    private String username;
    private String token;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_find_pass_word;
    }

    @Override
    public void initView() {
        title.setText("设置密码");

    }


    @Override
    public void initLoad() {

        username = getIntent().getStringExtra("phone");
        // Reads the intent extra under this key into token; setPassWord sends only password and
        // phone number.
        token = getIntent().getStringExtra("messgae");
        // The finish button starts disabled, and only the watcher below enables it.
        tvFinish.setEnabled(false);
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (ValidationUtils.isNotEmpty(editable.toString())) {

                    // The enable rule checks only the minimum length. A 17-character input enables
                    // the button, but the click handler then rejects it.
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

    @OnClick({R.id.rlBack, R.id.ivEye, R.id.tvFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivEye:
                if (isShow) {
                    //隐藏密码
                    isShow = false;
                    ivEye.setImageResource(R.mipmap.password_off);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Moves the cursor to the end of the text after the visibility change.
                    etPwd.setSelection(etPwd.getText().toString().length());
                } else {
                    //显示密码
                    isShow = true;
                    ivEye.setImageResource(R.mipmap.password_on);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().toString().length());
                }
                break;
            case R.id.tvFinish:
                // Calls the keyboard helper with the finish button before the input is checked.
                DeviceUtil.startOrCloseKeyboard(tvFinish);
                strPwd = etPwd.getText().toString().trim();
                // The accepted length is 8 to 16 trimmed characters, and the pattern check
                // follows. Both failures show the same toast.
                if (strPwd.length() >= 8 && strPwd.length() <= 16) {
                    if (ValidationUtils.isPwdRight(strPwd)) {

                        setPassWord(strPwd);

                    } else {
                        ToastUtils.showShort(context, "密码输入格式不正确");
                    }

                } else {
                    ToastUtils.showShort(context, "密码输入格式不正确");
                }

                break;
        }
    }

    /**
     * Posts the password and phone number as JSON to the reset endpoint.
     */
    private void setPassWord(String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        params.put("phoneNumber", username);
        RetrofitManager.sendPostRequestJson(Constant.RESETPASS, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult exampleResult) {
                // Any delivered result, whatever its content, shows its message and closes the
                // screen; a failure keeps the screen open with no extra handling here.
                ToastUtils.showShort(context, exampleResult.getMsg());
                finish();
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }
}
