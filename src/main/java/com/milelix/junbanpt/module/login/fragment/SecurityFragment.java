/*
 * Runs the SMS-code login tab. init wires the views and one shared text watcher, updateButtons
 * keeps the two buttons in step with the input and the countdown, and loadData builds the
 * agreement sentence with two tappable links. A tap on tvGet sends the phone to getCode, and a
 * successful reply starts the 60-second countdown held in disposable. A tap on btnLogin checks the
 * agreement tick, the phone and a six-character code, then calls login, which passes a code-1
 * LoginBean to AccountFragment.saveSp. disposable is the one piece of state that updateButtons,
 * refreshTime and onDestroyView all read or reset.
 */
package com.milelix.junbanpt.module.login.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.login.bean.LoginBean;
import com.milelix.junbanpt.module.mine.activity.HelpDetailsActivity;
import com.milelix.junbanpt.utils.DeviceUtil;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.SpUtils;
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

/**
 * SMS-code login tab: the phone number gets a code (GETCODE), the number and code log in
 * (OAUTHTOKEN). A successful login is completed as on the password tab (AccountFragment.saveSp:
 * token, user info, settings, push alias, LoginEvent, next screen).
 */
public class SecurityFragment extends BaseFragment implements View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private TextView tvGet;
    private Button btnLogin;
    private ImageView ivClick1;
    private TextView tvProtocal;
    /**
     * The span offsets in loadData are fixed numbers computed against this exact text, so changing
     * the wording means recomputing them.
     */
    private String agreementText = "我已阅读并同意示例用户协议及隐私政策";
    /**
     * true while the agreement is not ticked; login is refused until ivClick1 flips it.
     */
    private boolean agreementNotAccepted = true;
    /**
     * Non-null and not disposed only while a countdown runs; updateButtons reads it so that typing
     * cannot re-enable tvGet before the countdown ends.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_security;
    }

    @Override
    protected void init(View view) {
        etPhone = view.findViewById(R.id.etPhone);
        etCode = view.findViewById(R.id.etCode);
        tvGet = view.findViewById(R.id.tvGet);
        btnLogin = view.findViewById(R.id.btnLogin);
        ivClick1 = view.findViewById(R.id.ivClick1);
        tvProtocal = view.findViewById(R.id.tvProtocal);
        tvGet.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        ivClick1.setOnClickListener(this);
        // The same watcher is attached to both fields, so an edit in either one re-runs
        // updateButtons.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtons();
            }
        };
        etPhone.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
        // Both buttons start disabled and turn on only when the watcher sees valid input.
        tvGet.setEnabled(false);
        btnLogin.setEnabled(false);
    }

    /**
     * Getting a code needs a valid phone (and no countdown running); logging in needs a valid
     * phone and a code.
     */
    private void updateButtons() {
        boolean phoneOk = ValidationUtils.isPhone(etPhone.getText().toString().trim());
        // While a countdown is live, tvGet's state and colour belong to refreshTime, so this
        // branch is skipped.
        if (disposable == null || disposable.isDisposed()) {
            tvGet.setEnabled(phoneOk);
            tvGet.setTextColor(getResources().getColor(phoneOk ? R.color.a777CE3 : R.color.color_9));
        }
        // Any non-empty code enables login; the exact length of six is checked only on tap, in
        // onClick.
        if (phoneOk && ValidationUtils.isNotEmpty(etCode.getText().toString().trim())) {
            btnLogin.setBackgroundResource(R.mipmap.finish_bg);
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setBackgroundResource(R.mipmap.finish_bg_qian);
            btnLogin.setEnabled(false);
        }
    }

    /**
     * Keeps the link colour without the underline a ClickableSpan draws.
     */
    class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    @Override
    protected void loadData() {
        SpannableStringBuilder builder = new SpannableStringBuilder(agreementText);
        ClickableSpan agreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), HelpDetailsActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "https://docs.example:31587/user-agreement.html");
                startActivity(intent);
            }
        };
        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), HelpDetailsActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://docs.example:31587/privacy-policy.html");
                startActivity(intent);
            }
        };
        // 7..13 is 示例用户协议, 14..18 is 隐私政策 (same text and ranges as the password tab)
        int agreementEnd = agreementText.length() - 5;
        builder.setSpan(agreement, 7, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacy, 14, agreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new NoUnderlineSpan(), 7, agreementEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new NoUnderlineSpan(), 14, agreementText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#777CE3")), 7, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#777CE3")), 14, agreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        tvProtocal.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocal.setText(builder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGet: // 获取验证码
                DeviceUtil.startOrCloseKeyboard(tvGet);
                String phone = etPhone.getText().toString().trim();
                if (ValidationUtils.isPhone(phone)) {
                    getCode(phone);
                } else {
                    ToastUtils.showShort(getContext(), "请输入正确的手机号");
                }
                break;
            case R.id.btnLogin: // 登录
                // The agreement is checked before the input, so an unticked box gets this toast
                // even when the phone or code is also wrong.
                if (agreementNotAccepted) {
                    ToastUtils.showShort(getContext(), "请阅读并勾选用户协议");
                    return;
                }
                DeviceUtil.startOrCloseKeyboard(btnLogin);
                String strPhone = etPhone.getText().toString().trim();
                String strCode = etCode.getText().toString().trim();
                if (!ValidationUtils.isPhone(strPhone)) {
                    ToastUtils.showShort(getContext(), "请输入正确的手机号");
                    return;
                }
                // An enabled button does not mean a valid code: for example "12345" enables login
                // but is refused here and no request is sent.
                if (strCode.length() != 6) {
                    ToastUtils.showShort(getContext(), "验证码错误");
                    return;
                }
                // The dialog is dismissed by login's callback, both on a result and on a failure.
                showDialog();
                login(strPhone, strCode);
                break;
            case R.id.ivClick1: // 同意协议
                // Each change from unticked to ticked writes the flag to SpUtils and calls
                // initPushService again; unticking only swaps the image and resets the flag.
                if (agreementNotAccepted) {
                    agreementNotAccepted = false;
                    ivClick1.setImageResource(R.mipmap.activation_medical_card3);
                    // 同意协议后初始化推送SDK
                    SpUtils.put(getContext(), "SDk初始化", "SDk初始化");
                    MyApplication.initPushService(getContext());
                } else {
                    agreementNotAccepted = true;
                    ivClick1.setImageResource(R.mipmap.activation_medical_card4);
                }
                break;
        }
    }

    /**
     * 获取登录验证码
     */
    private void getCode(String phone) {
        // The server's message is toasted whatever its code, and only code 1 starts the countdown.
        // On failure nothing changes and tvGet stays enabled, so the user can retry.
        RetrofitManager.sendGetRequest(Constant.GETCODE + "?phoneNumber=" + phone, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(getContext()) {
            @Override
            public void onResult(ExampleResult result) {
                ToastUtils.showShort(getContext(), result.getMsg());
                if (result.getCode() == 1) {
                    refreshTime();
                }
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {

            }
        });
    }

    /**
     * 60 s before another code can be asked for.
     */
    private void refreshTime() {
        // Any earlier countdown is disposed first so that two timers never write to the same
        // label.
        tvGet.setEnabled(false);
        if (disposable != null) {
            disposable.dispose();
        }
        // intervalRange(1, 60, 0, 1 s) emits 1 to 60, the first at once, so the label reads "59s"
        // down to "0s". On completion, disposable is cleared before updateButtons runs so that
        // call sees no countdown and re-enables tvGet if the phone is still valid.
        disposable = Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> tvGet.setText(String.format("%ds", 60 - aLong)))
                .doOnComplete(() -> {
                    tvGet.setText("重新获取");
                    disposable = null;
                    updateButtons();
                }).subscribe();
    }

    /**
     * 验证码登录
     */
    private void login(String phone, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phone);
        map.put("validCode", code);
        map.put("platform", "ANDROID");
        // The concatenation turns the stored value into a String for the JSON body.
        map.put("deviceId", "" + SpUtils.get(getContext(), "deviceId", ""));
        RetrofitManager.sendPostRequestJson(Constant.OAUTHTOKEN, map, LoginBean.class, new RetrofitManager.AbstractResultHandler<LoginBean>(getContext()) {
            @Override
            public void onResult(LoginBean response) {
                ToastUtils.showShort(getActivity(), response.getMsg());
                if (response.getCode() == 1) {
                    AccountFragment.saveSp(getContext(), response);
                }
                // The dialog is dismissed for every result, whether or not the login succeeded.
                dissDialog();
            }

            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onAfterFailure() {
                dissDialog();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops the timer from writing to tvGet after the view is gone, and nulling it
        // lets a recreated view start with no countdown.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
