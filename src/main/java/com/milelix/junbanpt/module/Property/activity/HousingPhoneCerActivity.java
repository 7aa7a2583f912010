/*
 * Drives a code-entry screen. tvGet passes the number shown in tvPhone and the stored userId to
 * getVerifyCode. tvFinish passes the typed code to getPhoneNum only when it is six characters long
 * after trimming, and otherwise shows a toast. refreshTime runs a 60-second countdown on a given
 * TextView, and its subscription is kept in disposable so onDestroy can stop it.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.utils.DeviceUtil;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.ValidationUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class HousingPhoneCerActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGet)
    TextView tvGet;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    /**
     * Last trimmed text read from etCode when tvFinish was tapped.
     */
    private String strCode;
    /**
     * Subscription of the countdown started by refreshTime. It stays null until refreshTime runs,
     * which is why onDestroy checks it before disposing.
     */
    private Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_housing_phone_cer;
    }

    @Override
    public void initView() {
        title.setText("房屋认证");
    }


    @Override
    public void initLoad() {

    }


    @OnClick({R.id.rlBack, R.id.tvGet, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvGet:
                DeviceUtil.startOrCloseKeyboard(tvGet);
                // SpUtils.get returns "" when no userId is stored, so the id passed on can be
                // empty. Concatenating with "" turns whatever stored value comes back into a
                // String.
                getVerifyCode(tvPhone.getText().toString(), "" + SpUtils.get(context, "userId", ""));
                break;
            case R.id.tvFinish:
                DeviceUtil.startOrCloseKeyboard(tvFinish);
                strCode = etCode.getText().toString().trim();
                // Only emptiness and length are checked, not the characters. For example, " 12345
                // " trims to five characters and shows the toast, while "12a45b" passes and
                // reaches getPhoneNum.
                if (ValidationUtils.isNotEmpty(strCode) && strCode.length() == 6) {
                    getPhoneNum(tvPhone.getText().toString(), strCode);
                } else {
                    ToastUtils.showShort(context, "验证码错误");
                }
                break;
        }
    }

    private void getVerifyCode(String userPhone, String userId) {
    }

    private void getPhoneNum(String userPhone, String strCode) {
    }


    public void refreshTime(TextView textView) {
        // intervalRange(1, 60, 0, 1, SECONDS) emits 1 through 60, the first immediately and then
        // one per second. The label therefore reads 59s, 58s and so on down to 0s, and completion
        // follows the sixtieth value about 59 seconds in.
        disposable = Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)//倒计时60秒,并且每隔1秒发一条数据
                .observeOn(AndroidSchedulers.mainThread())//转换到主线程执行
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Disabling on every tick keeps the view unclickable for the whole
                        // countdown. Only doOnComplete enables it again.
                        textView.setEnabled(false);
                        textView.setText(String.format("%ds", 60 - aLong));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        textView.setEnabled(true);
                        textView.setText("重新获取");
                    }
                })
                .subscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops any remaining ticks, so doOnNext and doOnComplete never write to views
        // of a destroyed activity.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
