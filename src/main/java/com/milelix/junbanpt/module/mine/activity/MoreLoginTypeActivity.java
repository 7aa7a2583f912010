/*
 * Lets the signed-in user turn fingerprint login on or off, but only after a fingerprint scan.
 * onResume reads the user's stored fingerprint flag from the local database ("0" means bound) into
 * check and the switch icon. Tapping the switch runs setOpenFinger, which checks for hardware and
 * enrolled prints, shows a cancel dialog and starts FingerprintManager.authenticate. A successful
 * scan calls openFinger or closeFinger depending on check, and a server reply with code 1 updates
 * check, the icon, the database flag and the stored refresh_token. mCancellationSignal is shared
 * by the dialog, the scan callback and onDestroy, and whichever ends the scan cancels and clears
 * it.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.mine.bean.OpenFinger;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;

/**
 * 更多登录方式
 */
public class MoreLoginTypeActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;
    /**
     * Set only in onResume on API 23 and later; setOpenFinger treats a null manager as if the
     * system fingerprints had been removed.
     */
    private FingerprintManager manager;
    /**
     * Holds a value only while a scan is running; every path that ends the scan cancels it and
     * sets it back to null, and the null checks keep cancel from running twice.
     */
    CancellationSignal mCancellationSignal;
    /**
     * True when fingerprint login is off, so the next successful scan opens it; false when it is
     * bound, so the next scan closes it. It starts true until onResume reads the database.
     */
    private boolean check = true;
    /**
     * Dialog from the latest showTishi; the scan callbacks dismiss it, so it must exist before
     * authenticate starts.
     */
    TDialog tDialogs;
    @Override
    public int getLayoutId() {
        return R.layout.activity_more_login_type;
    }


    @Override
    public void initView() {
        title.setText("更多登录方式");
    }

    @Override
    protected void onResume(){
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager = getSystemService(FingerprintManager.class);
            // Looks up the flag for the saved userId, turned into a String key by the ""+ prefix,
            // and compares it with "0". This runs on every resume, so the switch matches the
            // stored flag whenever the screen comes back.
            if (Model.getInstance().
                    getDbManager().getPersonalInfoTableDao().getFinger(""+SpUtils.get(context,"userId",""))
                    .equals("0")){//已绑定的时候
                check = false;
                ivCheck.setImageResource(R.mipmap.phone_yes);
            }else {
                check = true;
                ivCheck.setImageResource(R.mipmap.phone_no);
            }
        }
    }

    @OnClick({R.id.rlBack, R.id.ivCheck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivCheck:
                setOpenFinger();
                break;
        }
    }

    /**
     * Shows a centered dialog at 80% of screen width with 0.6 dim that a tap outside can't close.
     * Both its cancel button and its dismiss listener stop the running scan, so closing the dialog
     * by any route also ends authentication.
     */
    private void showTishi(){
        tDialogs = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.finger_dialog)
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mCancellationSignal != null) {
                                    mCancellationSignal.cancel();
                                    mCancellationSignal = null;
                                }
                                // Dismissing fires the dismiss listener, which then finds the
                                // signal already null and does nothing more.
                                tDialogs.dismiss();
                            }
                        });
                    }

                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (mCancellationSignal != null) {
                            mCancellationSignal.cancel();
                            mCancellationSignal = null;
                        }
                    }
                })
                .create();
        tDialogs.show();
    }
    //开启指纹操作
    private void setOpenFinger() {
        // Below API 23 a tap on the switch does nothing, because FingerprintManager isn't
        // available there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;
        // A missing manager is handled like deleted prints: if the database still says bound, the
        // server is asked to close fingerprint login, and the toast is shown either way.
        if (manager == null){
            if (Model.getInstance().
                    getDbManager().getPersonalInfoTableDao().getFinger(""+SpUtils.get(context,"userId",""))
                    .equals("0")){//已绑定的时候
                closeFinger();
            }
            ToastUtils.show(context, "系统指纹已删除，请使用其他方式登录君办");
            return;
        }
        // 指纹不可用
        if (!manager.isHardwareDetected()) {
            ToastUtils.show(context, "没有指纹识别功能");
            return;
        }
        // 未录入指纹
        if (!manager.hasEnrolledFingerprints()) {
            // With no enrolled prints a bound account is closed the same way, so the stored flag
            // stops saying bound.
            if (Model.getInstance().
                    getDbManager().getPersonalInfoTableDao().getFinger(""+SpUtils.get(context,"userId",""))
                    .equals("0")){//已绑定的时候
                closeFinger();
            }
            ToastUtils.show(context, "系统指纹已删除，请使用其他方式登录君办");
            return;
        }

        // The dialog is shown before the scan starts, so every callback below has a dialog to
        // dismiss.
        showTishi();

        // 指纹识别回调
        FingerprintManager.AuthenticationCallback authCallback = new FingerprintManager.AuthenticationCallback() {

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Only error code 7 shows the system's message to the user; every error dismisses
                // the dialog and drops the signal.
                if(errorCode == 7){
                    ToastUtils.show(context,errString.toString());
                }
                tDialogs.dismiss();
                if (mCancellationSignal != null) {
                    mCancellationSignal.cancel();
                    mCancellationSignal = null;
                }
            }
            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                Log.e("======helpCode",helpCode+"");
            }

            @Override
            public void onAuthenticationFailed() {
                // A print that doesn't match leaves the scan running; the toast only asks for
                // another try.
                ToastUtils.show(context,"匹配失败,请重试");
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                // check picks the direction: true opens, false closes. The request finishes later,
                // so the dialog closes and the success toast shows before the server answers.
                if (check){
                    openFinger();
                }else {
                    closeFinger();
                }
                tDialogs.dismiss();
                ToastUtils.show(context,"验证成功");
            }
        };
        mCancellationSignal = new CancellationSignal();
        // Starts the scan with no crypto object and flags 0. The stored signal lets the dialog,
        // the error callback and onDestroy stop it.
        manager.authenticate(null, mCancellationSignal, 0, authCallback, null);
    }
    //关闭指纹
    private void closeFinger() {
        // Posts an empty JSON body to the close endpoint. On code 1 the switch shows off (check
        // true), the user's database flag becomes "1" and refresh_token is overwritten with an
        // empty value. Any other code or a failure changes nothing.
        HashMap<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.CLOSEFINGERPRINT, map, ExampleResult.class,
                new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
                    @Override
                    public void onResult(ExampleResult result) {
                        if(result.getCode() == 1){
                            check = true;
                            ivCheck.setImageResource(R.mipmap.phone_no);
                            Model.getInstance().
                                    getDbManager().getPersonalInfoTableDao().updateFinger(""+SpUtils.get(context,"userId","")
                                    ,"1");
                            SpUtils.put(context,"refresh_token","");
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


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a scan still running when the screen goes away, so no callback reaches a destroyed
        // activity.
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    /**
     * Mirror of closeFinger. On code 1 it marks the account bound (check false, yes icon, database
     * flag "0") and stores the returned fingerprintId as refresh_token.
     */
    private void openFinger() {
        HashMap<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.OPENFINGERPRINT, map, OpenFinger.class,
                new RetrofitManager.AbstractResultHandler<OpenFinger>(context) {
                    @Override
                    public void onResult(OpenFinger result) {
                        if(result.getCode() == 1){
                            check = false;
                            ivCheck.setImageResource(R.mipmap.phone_yes);
                            Model.getInstance().
                                    getDbManager().getPersonalInfoTableDao().updateFinger(""+SpUtils.get(context,"userId","")
                                    ,"0");
                            SpUtils.put(context,"refresh_token",result.getData().getFingerprintId());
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


    @Override
    public void initLoad() {

    }
}
