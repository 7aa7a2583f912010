/*
 * fingerLogin checks the API level, the sensor and the enrolled fingers, then shows the dialog and
 * starts a scan with a new CancellationSignal held in a static field. cancelScan is the one place
 * that cancels and clears that signal. The cancel button, the dialog's dismissal and scan errors
 * all lead to it, so a scan does not outlive its dialog. On a match the dialog closes and login
 * posts the stored refresh token together with the deviceId. The returned login is saved only when
 * the code is 1.
 */
package com.milelix.junbanpt.module.netphone.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.module.login.bean.LoginBean;
import com.milelix.junbanpt.module.login.fragment.AccountFragment;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Fingerprint login from the login screen: shows the fingerprint prompt (finger_dialog) and, once
 * the finger matches, logs in with the stored refresh token as fingerprint id
 * (Constant.FINGERPRINTID), as FingerLoginActivity does. Closing the dialog stops the scan.
 */
public class FingerUtils {

    /**
     * Static and shared across calls, so only one scan runs at a time; a new fingerLogin cancels
     * the previous scan before starting its own.
     */
    private static CancellationSignal cancellationSignal;
    /**
     * Static so the cancel button listener, which is built before create() returns, can reach the
     * dialog once it is assigned.
     */
    private static TDialog fingerDialog;

    public static void fingerLogin(final FragmentActivity activity, FragmentManager fragmentManager) {
        // FingerprintManager only exists from API 23 (M).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ToastUtils.show(activity, "没有指纹识别功能");
            return;
        }
        FingerprintManager manager = activity.getSystemService(FingerprintManager.class);
        if (manager == null || !manager.isHardwareDetected()) {
            ToastUtils.show(activity, "没有指纹识别功能");
            return;
        }
        // The sensor is present but no finger is enrolled.
        if (!manager.hasEnrolledFingerprints()) {
            ToastUtils.show(activity, "系统指纹已删除，请使用其他方式登录君办");
            return;
        }
        fingerDialog = new TDialog.Builder(fragmentManager)
                .setLayoutRes(R.layout.finger_dialog)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(activity, 0.8f)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelScan();
                                if (fingerDialog != null) {
                                    fingerDialog.dismiss();
                                }
                            }
                        });
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        cancelScan();
                    }
                })
                .create();
        // A local copy means the scan callbacks dismiss this dialog even if a later call replaces
        // the static field.
        final TDialog dialog = fingerDialog;
        dialog.show();

        // Cancels any scan still running before its signal is overwritten.
        cancelScan();
        cancellationSignal = new CancellationSignal();
        // With no crypto object the result is only a finger match and no key is unlocked.
        manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // CANCELED arrives after our own cancelScan, when the dialog is already closing,
                // so it gets no toast and no second dismiss. Other errors, such as lockout after
                // too many tries, show the system message and close the dialog.
                if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    ToastUtils.show(activity, errString.toString());
                    dialog.dismiss();
                }
                // Clearing the signal here makes the cancelScan run by the dismiss listener a
                // no-op.
                cancelScan();
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                dialog.dismiss();
                // The "" + turns the stored value, or the "" default, into a string.
                login(activity, "" + SpUtils.get(activity, "refresh_token", ""));
            }

            @Override
            public void onAuthenticationFailed() {
                // A finger that does not match does not end the scan; the dialog stays open for
                // another try.
                ToastUtils.show(activity, "匹配失败,请重试");
            }
        }, null);
    }

    private static void cancelScan() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    private static void login(final Context context, String fingerprintId) {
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
                        // The server message is shown whatever the code; only code 1 stores the
                        // login data.
                        ToastUtils.showShort(context, bean.getMsg());
                        if (bean.getCode() == 1) {
                            AccountFragment.saveSp(context, bean);
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }
}
