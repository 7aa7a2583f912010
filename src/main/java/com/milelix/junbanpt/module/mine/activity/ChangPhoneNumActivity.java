/*
 * First step of changing the account's phone number: it shows the stored number in masked form,
 * requests an SMS code for it and checks the code the user enters. A successful code request
 * starts a 60 second countdown on the get button; a successful check opens ChangPhoneNumActivity1
 * and closes this screen. The finish button stays disabled until the code field holds text. The
 * countdown subscription is kept in a field so that it can be replaced on a new request and
 * disposed when the activity is destroyed.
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
import com.milelix.junbanpt.module.login.fragment.MineFragment1;
import com.milelix.junbanpt.module.login.fragment.NetPhoneFragment;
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

public class ChangPhoneNumActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvGet)
    TextView tvGet;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.tvKefu)
    TextView tvKefu;

    /**
     * Stays null when no user name is stored, because initLoad only fills it when the stored value
     * is non-empty.
     */
    String mobile;
    private String strCode;
    private Disposable disposable;


    @Override
    public void initView() {
        title.setText("变更手机号");
    }

    @Override
    public void initLoad() {
        // The stored value is compared to the empty string, so the masked number is only shown for
        // a saved, non-empty user name.
        if(!SpUtils.get(context,"userName","").equals("")){
            mobile = SpUtils.get(context,"userName","")+"";
            // Masks characters 4 to 7. For example, "13512345678" becomes "135****5678". A shorter
            // value keeps up to its first 3 characters.
            String mobile1 = ValidationUtils.maskPhone(mobile);
            tvPhone.setText(mobile1);
        }
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables finish only when the trimmed code is non-empty; for example, typing
                // three spaces makes s non-empty but the trimmed text empty, so the button stays
                // dimmed and disabled.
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
        // The watcher only fires on text changes, so the button must be disabled here for the
        // untouched empty field.
        tvFinish.setEnabled(false);
    }

    @OnClick({R.id.rlBack, R.id.tvFinish, R.id.tvGet, R.id.tvKefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:
                DeviceUtil.startOrCloseKeyboard(tvFinish);
                strCode = etCode.getText().toString().trim();
                // Only codes of exactly six characters are sent; for example, "12345" shows the
                // wrong-code toast, and break leaves the switch without a request.
                if (!ValidationUtils.isNotEmpty(strCode) || strCode.length() != 6) {
                    ToastUtils.showShort(context,"验证码错误");
                    break;
                }
                getPhoneNum(strCode);
                break;
            case R.id.tvGet:
                DeviceUtil.startOrCloseKeyboard(tvGet);
                getVerifyCode(mobile,SpUtils.get(context,"userId","")+"");
                break;
            case R.id.tvKefu:
                // Login state is stored as the string "true"; any other value sends the user to
                // the login flow instead of the support dialog.
                if (!SpUtils.get(context, "isLogin", "").equals("true")) {
                    NetPhoneFragment.login(this);
                } else {
                    String number = "13800000000";
                    MineFragment1.showMsgDialogs(this, "君办客服", number, "");
                }
                break;
        }
    }

    /**
     * 获取短信验证码
     */
    private void getVerifyCode(String phoneNumber,String uid) {
        RetrofitManager.sendGetRequest(Constant.GETCHANGEPHONENUMBERVALIDCODE, ExampleResult.class,
                new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(ExampleResult t1) {
                        // Only result code 1 starts the countdown, but the server's message is
                        // shown as a toast for every result.
                        if (t1.getCode()==1) {
                            refreshTime(tvGet);
                        }
                        ToastUtils.show(context,t1.getMsg());
                    }

                    @Override
                    public void onAfterFailure() {
                        disCollentToa();
                    }
                });
    }

    /**
     * 倒计时方法
     */
    public void refreshTime(TextView tv) {
        // Disposing the old countdown keeps two timers from writing to the same button after a
        // repeated request.
        if (disposable != null) {
            disposable.dispose();
        }
        // intervalRange emits 1 through 60, the first value at once and then one per second, so
        // the button shows "59s" first and "0s" last. Completion then re-enables it. The timer
        // ticks off the main thread, so observeOn moves the view updates onto the UI thread.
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
        // Stops the countdown so its callbacks never touch the views of a destroyed activity.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 验证手机验证码
     */
    private void getPhoneNum(String nnn) {
        // The code travels as the validCode query parameter of a GET request.
        RetrofitManager.sendGetRequest(Constant.VALIDCHANGEPHONENUMBERVALIDCODE+"?validCode="+nnn, ExampleResult.class,
                new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(ExampleResult t1) {
                        // Code 1 moves on to entering the new number; 100002 means an expired code
                        // and 100003 a wrong one; any other code shows the server's message.
                        if (t1.getCode()==1) {
                            Intent intent=new Intent(context,ChangPhoneNumActivity1.class);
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

                    @Override
                    public void onAfterFailure() {
                        disCollentToa();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chang_phone_num;
    }
}
