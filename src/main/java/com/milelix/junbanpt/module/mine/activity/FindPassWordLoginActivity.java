/*
 * Runs the first step of password recovery: it requests an SMS code for a phone number, then
 * checks that code with the server before handing off to SetFindPassWordActivity. The phone number
 * comes from stored preferences, and only when the user is logged in. The field shows a masked
 * copy, so requests use strPhone rather than the field text. A text watcher enables the finish
 * button only when a code has been typed and the phone field's text passes isPhone. refreshTime
 * runs a 60-second countdown on the get-code button after each response, and onDestroy disposes
 * it.
 */
package com.milelix.junbanpt.module.mine.activity;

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
import com.milelix.junbanpt.module.login.SetFindPassWordActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.utils.DeviceUtil;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.ValidationUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class FindPassWordLoginActivity extends BaseActivity {
  @BindView(R.id.rlBack)
  RelativeLayout rlBack;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.etPhone)
  TextView etPhone;
  @BindView(R.id.etCode)
  EditText etCode;
  @BindView(R.id.tvGet)
  TextView tvGet;
  @BindView(R.id.tvFinish)
  TextView tvFinish;
  /**
   * strPhone is set only in initLoad for a logged-in user and otherwise stays null; strCode is
   * read from the field on each finish click.
   */
  private String strPhone, strCode;
  /**
   * Hides any inherited context field with this activity itself; the result handlers and toasts
   * use it.
   */
  private Context context = this;
  /**
   * Holds the running countdown so that a new countdown, or onDestroy, can dispose it.
   */
  private Disposable disposable;

  @Override
  public int getLayoutId() {
    return R.layout.activity_find_pass_word_login;
  }

  @Override
  public void initView() {
    title.setText("找回密码");
  }

  @Override
  public void initLoad() {
    // The login flag is stored as the string "true"; any other stored value, including the ""
    // default, counts as logged out.
    boolean b = SpUtils.get(this, "isLogin", "").equals("true");
    //如果已经登录
    if (b) {
      // Appending "" makes the stored value a String whatever type it came back as.
      strPhone = SpUtils.get(context, "userName", "") + "";
      // Masks characters 4 to 7 for display, e.g. 12345678901 becomes 123****8901. A shorter
      // value keeps up to its first three characters. strPhone keeps the full number for requests.
      String number = ValidationUtils.maskPhone(strPhone);
      etPhone.setText(number);
    }
    etCode.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Checks the new text first, then re-reads both fields, so the button state always
        // reflects the current code and phone text together.
        if (ValidationUtils.isNotEmpty(editable.toString())) {
          if (ValidationUtils.isNotEmpty(etCode.getText().toString().trim()) && ValidationUtils.isPhone(etPhone.getText().toString().trim())) {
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
    // Starts disabled, so finish cannot fire until the watcher has seen a typed code and a valid
    // phone.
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
        strCode = etCode.getText().toString().trim();
        // Checks strPhone rather than the field, because the field holds the masked text.
        if (!ValidationUtils.isPhone(strPhone)) {
          ToastUtils.showShort(context, "请输入正确的手机号");
          return;
        }
        // The trimmed code must be exactly six characters: "12345" or "1234567" shows the
        // code-error toast and sends no request.
        if (ValidationUtils.isNotEmpty(strCode) && strCode.length() == 6) {
          getPhoneNum(strPhone, strCode);

        } else {
          ToastUtils.showShort(context, "验证码错误");
        }
        break;
      case R.id.tvGet:
        DeviceUtil.startOrCloseKeyboard(tvGet);
        if (ValidationUtils.isPhone(strPhone)) {
          getVerifyCode(strPhone);
        } else {
          ToastUtils.showShort(context, "请输入正确的手机号");
        }
        break;
    }
  }

  private void getPhoneNum(String phone, String strCode) {
    RetrofitManager.sendGetRequest(Constant.VALIDRESETPASS + "?phoneNumber=" + phone + "&validCode=" + strCode, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
      @Override
      public void onBeforeResult() {

      }

      @Override
      public void onResult(ExampleResult result) {
        // Code 1 moves on to SetFindPassWordActivity with the server message and the unmasked
        // phone, then finishes this screen so back does not return to it; 100002 and 100003 get
        // fixed toasts, and any other code shows the server message.
        if (result.getCode() == 1) {

          Intent intent = new Intent(FindPassWordLoginActivity.this.context, SetFindPassWordActivity.class);
          // The receiving activity must read this exact key, spelling included.
          intent.putExtra("messgae", result.getMsg());
          intent.putExtra("phone", phone);
          FindPassWordLoginActivity.this.startActivity(intent);
          FindPassWordLoginActivity.this.finish();
        }else if (result.getCode() == 100002)
        {
          ToastUtils.showShort(FindPassWordLoginActivity.this.context,"验证码已失效，请重新获取");
        }else if (result.getCode() == 100003)
        {
          ToastUtils.showShort(FindPassWordLoginActivity.this.context,"验证码错误");
        } else {
          ToastUtils.showShort(FindPassWordLoginActivity.this.context, result.getMsg());
        }
      }

      @Override
      public void onAfterFailure() {
        FindPassWordLoginActivity.this.disCollentToa();
      }
    });
  }

  private void getVerifyCode(String strPhone) {
    RetrofitManager.sendGetRequest(Constant.GETRESETPASSWORDVALIDCODE + "?phoneNumber=" + strPhone, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
      @Override
      public void onBeforeResult() {

      }

      @Override
      public void onResult(ExampleResult result) {
        // The countdown starts for every response that reaches onResult, whatever its code, and
        // the toast shows the server's message.
        refreshTime(tvGet);
        ToastUtils.showShort(FindPassWordLoginActivity.this.context, result.getMsg());
      }

      @Override
      public void onAfterFailure() {
        FindPassWordLoginActivity.this.disCollentToa();
      }
    });
  }

  public void refreshTime(TextView tvGet) {
    // Disposing the previous countdown first stops two timers from writing to the same label.
    if (disposable != null) {
      disposable.dispose();
    }
    // intervalRange(1, 60, 0, 1 s) emits 1 through 60 one second apart, starting at once, so the
    // label reads 59s down to 0s; each tick disables the button again, and doOnComplete re-enables
    // it and resets the text.
    disposable = Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread()) //需要在主线程更新UI
            .doOnNext(count -> {
              tvGet.setEnabled(false);
              tvGet.setText(String.format("%ds", 60 - count));
            })
            .doOnComplete(() -> {
              tvGet.setEnabled(true);
              tvGet.setText("重新获取");
            })
            .subscribe();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops the timer so it no longer writes to the views of a destroyed activity.
    if (disposable != null) {
      disposable.dispose();
    }
  }
}
