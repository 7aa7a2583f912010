/*
 * Changes the password. etPwd holds the current password and etPwd1 the new one, as the argument
 * order passed to setPassWord shows. Two text watchers keep the finish button disabled until both
 * trimmed fields reach 8 characters, and each eye icon toggles masking of its own field. On
 * finish, both values must be 8 to 16 characters, pass ValidationUtils.isPwdRight and differ from
 * each other before the update request is sent. A success code stores init_status "1" and closes
 * the screen.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.Intent;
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
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.ValidationUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

public class SetNewPasswordActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.ivEye)
    ImageView ivEye;
    @BindView(R.id.etPwd1)
    EditText etPwd1;
    @BindView(R.id.ivEye1)
    ImageView ivEye1;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tvForget)
    TextView tvForget;

    /**
     * Whether each field currently shows plain text; both start false, so the first tap on an eye
     * reveals that field.
     */
    private boolean isShow;
    private boolean isShow1;
    /**
     * Trimmed field values captured when the finish button is tapped.
     */
    private String strPwd;
    private String strPwd1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_new_password;
    }

    @Override
    public void initView() {
        title.setText("设置密码");

    }

    @Override
    public void initLoad() {
        // Both watchers apply the same rule to both fields, so editing one field can enable or
        // disable the button depending on the other. For example, 8 characters in each enables it,
        // while 7 in either keeps it off.
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty edited field disables the button at once; otherwise both trimmed
                // lengths must be at least 8. The 16-character limit and the format rule are
                // checked only on tap.
                if (ValidationUtils.isNotEmpty(s.toString())) {
                    if (etPwd1.getText().toString().trim().length() >= 8 && etPwd.getText().toString().trim().length() >= 8) {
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
        // Mirror of the etPwd watcher, so the button reacts to whichever field changes.
        etPwd1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ValidationUtils.isNotEmpty(s.toString())) {
                    if (etPwd1.getText().toString().trim().length() >= 8 && etPwd.getText().toString().trim().length() >= 8) {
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

        // Starts disabled because the watchers fire only on edits, not for the initial empty text.
        tvFinish.setEnabled(false);

    }


    @OnClick({R.id.rlBack, R.id.ivEye, R.id.ivEye1, R.id.tvFinish, R.id.tvForget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivEye:
                // After the transformation changes, setSelection puts the cursor back at the end
                // of the text.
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
            case R.id.ivEye1:
                if (isShow1) {
                    isShow1 = false;
                    ivEye1.setImageResource(R.mipmap.password_off);
                    etPwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPwd1.setSelection(etPwd1.getText().toString().length());
                } else {
                    isShow1 = true;
                    ivEye1.setImageResource(R.mipmap.password_on);
                    etPwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPwd1.setSelection(etPwd1.getText().toString().length());
                }
                break;
            case R.id.tvFinish:
                DeviceUtil.startOrCloseKeyboard(tvFinish);
                // Trimmed, so surrounding spaces neither count toward the length nor reach the
                // server. For example, " abcd1234 " becomes "abcd1234", 8 characters, which passes
                // the length check.
                strPwd = etPwd.getText().toString().trim();
                strPwd1 = etPwd1.getText().toString().trim();
                // Each check returns on its first failure with the same format toast, so the user
                // is not told which field or rule failed. A 17-character entry fails here even
                // though the watcher enabled the button.
                if (strPwd.length() < 8 || strPwd.length() > 16) {
                    ToastUtils.showShort(context, "密码输入格式不正确");
                    return;
                }

                if (strPwd1.length() < 8 || strPwd1.length() > 16) {
                    ToastUtils.showShort(context, "密码输入格式不正确");
                    return;
                }
                if (!ValidationUtils.isPwdRight(strPwd1)) {
                    ToastUtils.showShort(context, "密码输入格式不正确");
                    return;
                }

                if (!ValidationUtils.isPwdRight(strPwd)) {
                    ToastUtils.showShort(context, "密码输入格式不正确");
                    return;
                }

                //判断密码是否相同
                if (strPwd.equals(strPwd1)) {
                    ToastUtils.showShort(context, "新密码不能与原密码相同");
                    return;
                }
                setPassWord(strPwd, strPwd1);


                break;
            case R.id.tvForget:
                // Opens FindPassWordLoginActivity without finishing this screen, so Back returns
                // here.
                startActivity(new Intent(context, FindPassWordLoginActivity.class));
                break;
        }
    }

    /**
     * 设置新密码
     */
    private void setPassWord(String oldPassword, String newPassword) {

        // Sent as a JSON body with the new and old passwords under separate keys.
        Map<String, Object> map = new HashMap<>();
        map.put("newPassword", newPassword);
        map.put("oldPassword", oldPassword);

        RetrofitManager.sendPostRequestJson(Constant.UPDATEPASSWORD, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                // The server message is shown whatever the outcome. Only code 1 stores init_status
                // "1" and closes the screen; any other code leaves the user here to try again.
                ToastUtils.showShort(context, result.getMsg());
                if (result.getCode() == 1) {
                    SpUtils.put(context, "init_status", "1");
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {
                // Failure handling is left to the inherited disCollentToa.
                disCollentToa();
            }

            @Override
            public void onBeforeResult() {

            }
        });
    }
}
