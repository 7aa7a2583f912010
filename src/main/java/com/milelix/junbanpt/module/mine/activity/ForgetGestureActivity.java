/*
 * Lets the user reset the app's gesture unlock by confirming an SMS code. initLoad reads the
 * launch type extra, shows the stored phone number with its middle masked, and enables the finish
 * button only while the code field has text. The get-code button requests a code and, on success,
 * starts a 60-second countdown held in disposable. The finish button sends a six-character code
 * and, on success, clears the gesture switch in the local unlocking table and closes the screen.
 * When the screen was launched with type "jiaoyan", leaving it first reselects a main tab from a
 * stored preference.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.newmain.activity.MainNowActivity;
import com.milelix.junbanpt.utils.DeviceUtil;
import com.milelix.junbanpt.utils.SpUtils;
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

public class ForgetGestureActivity extends BaseActivity {

    /**
     * Defaults to an empty string, so the equals checks in onClick and onKeyDown never meet null
     * when the extra is absent.
     */
    private String type="";

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGet)
    TextView tvGet;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    /**
     * Holds the running countdown, so a new request can cancel the old one and onDestroy can stop
     * it.
     */
    private Disposable disposable;
    String mobile;
    private String strCode;

    @Override
    public void initView() {
        title.setText("手机验证码");
    }

    @Override
    public void initLoad() {
        // The extra is read only when present; otherwise the empty default stays.
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }

        if (!SpUtils.get(context, "userName", "").equals(""))
        {
            // Mask the middle digits of the stored phone number
            mobile=SpUtils.get(context, "userName", "") + "";
            // Math.min keeps both substrings in range for short numbers. For example,
            // "12345678901" becomes "123****8901", while "12345" becomes "123****" because the
            // second slice starts at the string's length.
            String qaaa=mobile.substring(0,Math.min(3,mobile.length()));
            String qbbb=mobile.substring(Math.min(7,mobile.length()),mobile.length());
            String qccc=qaaa+"****"+qbbb;
            tvPhone.setText(qccc);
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
                // The button turns on only when both the raw text and the trimmed text pass
                // isNotEmpty. Otherwise it gets the lighter background and is disabled.
                if (ValidationUtils.isNotEmpty(editable.toString())) {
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
        // The button starts disabled because the watcher fires only on later edits.
        tvFinish.setEnabled(false);
    }

    @OnClick({R.id.rlBack, R.id.tvFinish, R.id.tvGet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                // Tab restoration runs before finish and reaches the tab group through
                // MainNowActivity's static rgTab field.
                if(type.equals("jiaoyan")){
                    onCheckedChanged();
                }
                finish();
                break;
            case R.id.tvFinish:
                DeviceUtil.startOrCloseKeyboard(tvFinish);
                strCode = etCode.getText().toString().trim();
                // The length check gates the request: a 5- or 7-character entry only shows the
                // error toast and sends nothing.
                if (ValidationUtils.isNotEmpty(strCode) && strCode.length() == 6) {
                    getPhoneNum(strCode);
                } else {
                    ToastUtils.showShort(context,"验证码错误");
                }
                break;
            case R.id.tvGet:
                DeviceUtil.startOrCloseKeyboard(tvGet);
                getVerifyCode();
                break;
        }
    }

    private void getPhoneNum(String validCode) {
        // The code is appended as typed, after trimming, as the validCode query parameter.
        String url = Constant.VALIDRESETAPPFUNCTIONUNLOCKVALIDCODE + "?validCode=" + validCode;
        RetrofitManager.sendGetRequest(url, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult msg) {
                // A code of 1 counts as success: the gesture switch for the stored userId is set
                // to an empty string and the screen closes. The server's message is shown whatever
                // the code.
                if (msg.getCode() == 1) {
                    Model.getInstance().getDbManager().getUnlockingTableDao().updateShoushiKaiguan(SpUtils.get(ForgetGestureActivity.this.context, "userId", "") + "","");
                    ForgetGestureActivity.this.finish();
                }
                ToastUtils.show(ForgetGestureActivity.this.context,msg.getMsg());
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    private void getVerifyCode() {
        RetrofitManager.sendGetRequest(Constant.GETRESETAPPFUNCTIONUNLOCKVALIDCODE, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult msg) {
                if (msg.getCode() == 1) {
                    // The countdown starts only after the server accepts the request, so a failed
                    // send leaves the button enabled.
                    ForgetGestureActivity.this.refreshTime(tvGet);
                }
                ToastUtils.show(ForgetGestureActivity.this.context,msg.getMsg());
            }

            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onAfterFailure() {
            }
        });
    }

    public void refreshTime(final TextView tv) {
        // Cancels any earlier countdown, so two timers never write to the same label.
        if (disposable != null) {
            disposable.dispose();
        }
        // intervalRange emits 1 through 60, one second apart, starting at once, so the label runs
        // from "59s" down to "0s". doOnComplete then re-enables it with the retry text, and
        // observeOn keeps both updates on the main thread.
        disposable = Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                tv.setEnabled(false);
                tv.setText(String.format("%ds", (60 - aLong)));
            }
        }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                tv.setEnabled(true);
                tv.setText("重新获取");
            }
        }).subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops ticks from touching the views after the activity is gone.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This runs on every key press, not only back, and then hands the event to the default
        // handling.
        if(type.equals("jiaoyan")){
            onCheckedChanged();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onCheckedChanged(){
        // A stored value of "1", "3" or "4" selects the main, message or mine tab of
        // MainNowActivity's tab group. Any other value leaves the tabs as they are.
        if (SpUtils.get(context, "onCheckedChanged", "").equals("1")) {
            RadioButton rb = MainNowActivity.rgTab.findViewById(R.id.main_rb);
            rb.setChecked(true);
        } else if (SpUtils.get(context, "onCheckedChanged", "").equals("3")) {
            RadioButton rb = MainNowActivity.rgTab.findViewById(R.id.message_rb);
            rb.setChecked(true);
        } else if (SpUtils.get(context, "onCheckedChanged", "").equals("4")) {
            RadioButton rb = MainNowActivity.rgTab.findViewById(R.id.mine_rb);
            rb.setChecked(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_gesture;
    }

}
