/*
 * Runs the reset-password check: the user types a phone number, asks for a verification code,
 * enters it, and on success moves on to SetFindPassWordActivity with that number. Two text
 * watchers enable the get-code and finish buttons only while their inputs look valid. The get-code
 * button also stays off while the 60-second countdown in refreshTime holds a live disposable.
 * Clicks go through onViewClicked, which checks the input again before calling getVerifyCode or
 * getPhoneNum. Both of those send GET requests through RetrofitManager and branch on the result
 * code, and onDestroy disposes the countdown.
 */
package com.milelix.junbanpt.module.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

//找回密码
public class FindPassWordActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGet)
    TextView tvGet;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    private Context context = this;
    /**
     * The countdown subscription from refreshTime; it is null before the first successful request.
     * The phone watcher reads it so the get-code button is not re-enabled in the middle of a
     * countdown.
     */
    private Disposable disposable;
    private String strPhone;
    private String strCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_pass_word;
    }

    @Override
    public void initView() {
        title.setText("找回密码");

    }

    @Override
    public void initLoad() {
        // The phone watcher drives both buttons, because the finish button depends on the phone as
        // well as on the code.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ValidationUtils.isNotEmpty(s.toString())) {
                    // Get-code is enabled only for a valid trimmed phone while no countdown runs,
                    // meaning disposable is null or already disposed.
                    if (ValidationUtils.isPhone(etPhone.getText().toString().trim())
                            && (disposable == null || disposable.isDisposed())) {
                        tvGet.setEnabled(true);
                        tvGet.setTextColor(getResources().getColor(R.color.a777CE3));
                    } else {
                        tvGet.setEnabled(false);
                        tvGet.setTextColor(getResources().getColor(R.color.color_9));
                    }

                    // Finish needs a valid phone and a non-empty code; the six-character length is
                    // only enforced on click.
                    if (ValidationUtils.isPhone(etPhone.getText().toString().trim()) &&
                            ValidationUtils.isNotEmpty(etCode.getText().toString().trim())) {
                        tvFinish.setBackgroundResource(R.mipmap.finish_bg);
                        tvFinish.setEnabled(true);
                    } else {
                        tvFinish.setBackgroundResource(R.mipmap.finish_bg_qian);
                        tvFinish.setEnabled(false);
                    }
                } else {
                    // When the phone field is empty, only the finish button is reset here; tvGet
                    // keeps whatever state it had.
                    tvFinish.setBackgroundResource(R.mipmap.finish_bg_qian);
                    tvFinish.setEnabled(false);
                }
            }
        });

        // The code watcher only updates the finish button; tvGet depends on the phone field alone.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ValidationUtils.isNotEmpty(s.toString())) {
                    if (ValidationUtils.isNotEmpty(etCode.getText().toString().trim()) &&
                            ValidationUtils.isPhone(etPhone.getText().toString().trim())) {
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

        // Both buttons start disabled and stay so until a watcher sees valid input.
        tvFinish.setEnabled(false);
        tvGet.setEnabled(false);
    }

    //获取验证码
    private void getVerifyCode(String phone) {
        // Asks the server to send a reset code to the phone, which is appended directly to the
        // query string.
        RetrofitManager.sendGetRequest(Constant.GETRESETPASSWORDVALIDCODE + "?phoneNumber=" + phone, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                // The countdown starts only on result code 1, so any other reply leaves tvGet as
                // it was for another try.
                if (result.getCode() == 1) {
                    refreshTime(tvGet);
                    ToastUtils.showShort(context, result.getMsg());
                } else if (result.getCode() == 101001) {
                    ToastUtils.showShort(context, "账号不存在");
                } else {
                    ToastUtils.showShort(context, result.getMsg());
                }
            }

            @Override
            public void onAfterFailure() {
                disCollentToa();
            }
        });

    }

    //验证码倒计时
    public void refreshTime(TextView tv) {
        // Disposing any earlier countdown first stops two timers from writing to the same view.
        if (disposable != null) {
            disposable.dispose();
        }
        // intervalRange(1, 60, 0, 1, SECONDS) emits 1 through 60, the first at once and then one
        // per second. It is observed on the main thread because its callbacks change the view.
        disposable = Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tv.setEnabled(false);
                        // The label runs from 60 - 1 = "59s" on the first tick down to 60 - 60 =
                        // "0s" on the last.
                        tv.setText(String.format("%ds", 60 - aLong));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // After the 60th tick the view is re-enabled with the retry label, without
                        // checking the phone field again.
                        tv.setEnabled(true);
                        tv.setText("重新获取");
                    }
                }).subscribe();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the interval so it no longer writes to tvGet after the activity is
        // destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @OnClick({R.id.rlBack, R.id.tvFinish, R.id.tvGet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:
                DeviceUtil.startOrCloseKeyboard(tvFinish);
                strPhone = etPhone.getText().toString().trim();
                // The input is read again on click, because the watchers only decide whether the
                // button is enabled.
                strCode = etCode.getText().toString().trim().trim();
                if (!ValidationUtils.isPhone(strPhone)) {
                    ToastUtils.showShort(context, "请输入正确的手机号");
                    return;
                }
                // The code must be exactly six characters: for example "12345" has length 5 and
                // gets the wrong-code toast with no request sent.
                if (!ValidationUtils.isNotEmpty(strCode) || strCode.length() != 6) {
                    ToastUtils.showShort(context, "验证码错误");
                    return;
                }
                getPhoneNum(strPhone, strCode);
                break;
            case R.id.tvGet:
                DeviceUtil.startOrCloseKeyboard(tvGet);
                strPhone = etPhone.getText().toString().trim();
                // An invalid phone shows a toast instead of sending a request.
                if (ValidationUtils.isPhone(strPhone)) {
                    getVerifyCode(strPhone);//获取验证码
                } else {
                    ToastUtils.showShort(context, "请输入正确的手机号");
                }
                break;
        }
    }

    private void getPhoneNum(String strPhone, String code) {
        // Checks the entered code against the server, with the phone and code sent as query
        // parameters.
        RetrofitManager.sendGetRequest(Constant.VALIDRESETPASS + "?phoneNumber=" + strPhone + "&validCode=" + code, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult result) {
                // On success the server's msg goes under the key "messgae" and the phone under
                // "phone". The page then finishes, so going back skips this step.
                if (result.getCode() == 1) {
                    Intent intent = new Intent(context, SetFindPassWordActivity.class);
                    intent.putExtra("messgae", result.getMsg());
                    intent.putExtra("phone", strPhone);
                    startActivity(intent);
                    finish();
                } else if (result.getCode() == 100002) {
                    ToastUtils.showShort(context, "验证码已失效，请重新获取");
                } else if (result.getCode() == 100003) {
                    ToastUtils.showShort(context, "验证码错误");
                } else {
                    ToastUtils.showShort(context, result.getMsg());
                }
            }

            @Override
            public void onAfterFailure() {
                disCollentToa();
            }
        });
    }
}
