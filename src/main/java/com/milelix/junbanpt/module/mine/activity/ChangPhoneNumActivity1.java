/*
 * Second step of changing the phone number: the user types a new number, requests an SMS code for
 * it and submits the number together with the code. The finish button is enabled only while both
 * fields hold text; each field's watcher checks the other field. Both the code request and the
 * submission first check the number's format. A successful submission opens ChangeSuccessActivity
 * and closes this screen. A successful code request starts a 60 second countdown whose
 * subscription is replaced on each new request and disposed in onDestroy.
 */
package com.milelix.junbanpt.module.mine.activity;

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

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ChangPhoneNumActivity1 extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvGet)
    TextView tvGet;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    /**
     * Read from the field again on each click, so the submission uses the number in the field at
     * that moment.
     */
    private String strPhone;
    private String strCode;
    private Disposable disposable;

    @Override
    public void initView() {
        title.setText("变更手机号");
    }

    @Override
    public void initLoad() {
        // Finish is enabled only when this field has text and the trimmed code field is also
        // non-empty.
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
                    if (ValidationUtils.isNotEmpty(etCode.getText().toString().trim())) {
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
        // Mirrors the phone watcher with the fields swapped, so typing in either field
        // re-evaluates the button.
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
                    if (ValidationUtils.isNotEmpty(etPhone.getText().toString().trim())) {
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
        // Neither watcher has fired yet, so the button is disabled explicitly for the initial
        // empty fields.
        tvFinish.setEnabled(false);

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
                strCode = etCode.getText().toString().trim();
                // The phone format is checked before the code; return here has the same effect as
                // break, because nothing follows the switch.
                if (!ValidationUtils.isPhone(strPhone)) {
                    ToastUtils.showShort(context, "请输入正确的手机号");
                    return;
                }
                // The code must be exactly six characters after trimming, or no request is sent.
                if (!ValidationUtils.isNotEmpty(strCode) || strCode.length() != 6) {
                    ToastUtils.showShort(context,"验证码错误");
                    break;
                }
                getPhoneNum(strPhone,strCode);
                break;
            case R.id.tvGet:
                DeviceUtil.startOrCloseKeyboard(tvGet);
                strPhone = etPhone.getText().toString().trim();
                // The code request is sent only for a number that passes the same format check as
                // the submission.
                if (!ValidationUtils.isPhone(strPhone)) {
                    ToastUtils.showShort(context, "请输入正确的手机号");
                    return;
                }
                getVerifyCode(strPhone);
                break;
        }
    }

    /**
     * 变更手机号
     */
    private void getPhoneNum(String phoneNumber,String validCode) {
        // These keys become the fields of the JSON body posted to the update endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phoneNumber);
        map.put("validCode", validCode);
        RetrofitManager.sendPostRequestJson(Constant.UPDATEPHONE, map, ExampleResult.class,
                new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(ExampleResult t1) {
                        // Result codes are handled as on the previous screen: 1 opens the success
                        // screen and finishes, 100002 is an expired code, 100003 is a wrong code,
                        // and anything else shows the server's message.
                        if (t1.getCode()==1) {
                            Intent intent=new Intent(context,ChangeSuccessActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (t1.getCode()==100002) {
                            ToastUtils.showShort(context,"验证码已失效，请重新获取");
                        } else if (t1.getCode()==100003){
                            ToastUtils.showShort(context,"验证码错误");
                        }else{
                            ToastUtils.showShort(context,t1.getMsg());
                        }
                    }

                    // Unlike the previous screen, this failure hook adds no action of its own.
                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    /**
     * 获取短信验证码
     *
     * @param phoneNumber
     *
     */
    private void getVerifyCode(String phoneNumber) {
        // The new number is sent as the phoneNumber query parameter, so the code goes to the
        // number being changed to.
        RetrofitManager.sendGetRequest(Constant.GETNEWPHONENUMBERVALIDCODE+"?phoneNumber="+phoneNumber, ExampleResult.class,
                new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(ExampleResult t1) {
                        // The countdown starts only on result code 1, while the server's message
                        // is shown as a toast in every case.
                        if (t1.getCode()==1) {
                            refreshTime(tvGet);
                        }
                        ToastUtils.showShort(context, t1.getMsg());
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }

    /**
     * 倒计时方法
     */
    public void refreshTime(TextView tv) {
        // Any running countdown is disposed first, so a repeated request restarts it from 59
        // seconds.
        if (disposable != null) {
            disposable.dispose();
        }
        // Emits 1 to 60 one second apart, starting immediately, and displays 60 minus each value,
        // from "59s" down to "0s". The button is then re-enabled on completion, and observeOn
        // keeps these view updates on the main thread.
        disposable = Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    tv.setEnabled(false);
                    tv.setText(String.format("%ds", 60 - aLong));
                })
                .doOnComplete(() -> {
                    tv.setEnabled(true);
                    tv.setText("重新获取");
                })
                .subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposal ends the timer, so its callbacks cannot update views after the activity is
        // destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chang_phone_num1;
    }
}
