/*
 * Logs the user in with the device fingerprint. initLoad gets FingerprintManager on API 23 and
 * above and starts a scan through setOpenFinger, which stops with a toast if there is no manager,
 * no hardware or no enrolled finger. A successful match sends the stored refresh token as
 * fingerprintId, together with platform and deviceId, in a JSON POST. On result code 1 the
 * response is saved through AccountFragment.saveSp. mCancellationSignal holds the current scan so
 * an error or onDestroy can cancel it, and the page closes on a request failure, the cancel button
 * or a matching MessageEvent.
 */
package com.milelix.junbanpt.module.login;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.bean.LoginBean;
import com.milelix.junbanpt.module.login.fragment.AccountFragment;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FingerLoginActivity extends BaseActivity {
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    private Context context = this;
    private FingerprintManager manager;


    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        // Below API 23 manager stays null, but setOpenFinger returns on its own version check
        // first, so no toast appears there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager = this.getSystemService(FingerprintManager.class);
        }
        setOpenFinger();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_finger_login;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void setOpenFinger() {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        if (null == manager) {
            ToastUtils.show(context, "系统指纹已删除，请使用其他方式登录君办");
            return;
        }
        if (!manager.isHardwareDetected()) {
            ToastUtils.show(context, "没有指纹识别功能");// 判断是否有指纹识别
            return;
        }

        if (!manager.hasEnrolledFingerprints()) {
            ToastUtils.show(context, "系统指纹已删除，请使用其他方式登录君办");
            return;
        }
        final CancellationSignal signal = new CancellationSignal();
        FingerprintManager.AuthenticationCallback authenticationCallback = new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {

                // Only error code 7 shows the system's message; any other error ends the scan
                // without a toast.
                if (errorCode == 7) {
                    ToastUtils.show(context, errString.toString());
                }
                // The identity check means that if tvMsg has started a newer scan, this older
                // scan's error does not cancel or clear that newer signal.
                if (mCancellationSignal == signal) {
                    //调用cancel停止对指纹的扫描
                    mCancellationSignal.cancel();
                    mCancellationSignal = null;
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                // The saved refresh_token, defaulting to an empty string, is used as the
                // fingerprint id; the concatenation turns whatever SpUtils returns into a String.
                login("" + SpUtils.get(context, "refresh_token", ""));
            }

            @Override
            public void onAuthenticationFailed() {
                ToastUtils.show(context, "匹配失败,请重试");
            }
        };
        //创建一个CancellationSignal对象，调用cancel即可停止指纹扫描。

        mCancellationSignal = signal;
        // The scan runs until a match, an error or cancellation through the stored signal.
        manager.authenticate(null, mCancellationSignal, 0, authenticationCallback, null);

    }

    //指纹登录
    private void login(String fingerprintId) {
        Map<String, String> map = new HashMap<>();
        map.put("fingerprintId", fingerprintId);
        map.put("platform", "ANDROID");
        map.put("deviceId", "" + SpUtils.get(context, "deviceId", ""));
        RetrofitManager.sendPostRequestJson(Constant.FINGERPRINTID, map,
                LoginBean.class, new RetrofitManager.AbstractResultHandler<LoginBean>(context) {
                    @Override
                    public void onBeforeResult() {

                    }

                    @Override
                    public void onResult(LoginBean bean) {
                        // The server's msg is shown for every result and only code 1 saves the
                        // login; this handler does not close the page.
                        ToastUtils.showShort(context, bean.getMsg());
                        if (bean.getCode() == 1) {
                            AccountFragment.saveSp(context, bean);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                        // A failed request closes the page rather than letting the user scan
                        // again.
                        finish();
                    }
                });
    }

    /**
     * The signal for the scan in progress, or null when there is none; setOpenFinger, its error
     * callback and onDestroy all share it.
     */
    CancellationSignal mCancellationSignal;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling on destroy stops the sensor scan so its callbacks no longer reach this
        // activity.
        if (mCancellationSignal != null) {
            //调用cancel停止对指纹的扫描
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only this fixed type string finishes the page; all other event types are ignored.
        switch (event.getType()) {
            case "指纹登录页结束":
                finish();
                break;
        }
    }

    @OnClick({R.id.btnCancel, R.id.tvMsg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                // Cancel switches to OtherLoginActivity and removes this page from the back stack.
                startActivity(new Intent(context, OtherLoginActivity.class));
                finish();
                break;
            case R.id.tvMsg:
                // Tapping the message starts another scan, going through the same checks again.
                setOpenFinger();
                break;
        }
    }
}
