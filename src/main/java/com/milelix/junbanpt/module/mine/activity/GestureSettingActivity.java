/*
 * Shows and changes one user's unlock settings: whether the gesture path is drawn, whether the
 * gesture lock is on, and whether fingerprint unlock is on. All three are string flags in the
 * unlocking table, keyed by the userId from SpUtils. They are read again on each click, and in
 * onResume, to pick the yes or no icons. Gesture changes go through CreateGestureActivity or
 * GestureLoginActivity. Fingerprint changes go through a FingerprintManager authentication shown
 * in the dialog from showTishi. A successful fingerprint enable clears the gesture flag.
 * GestureLoginActivity's event brings a passed gesture check back here through onEvent.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手势密码设置界面
 */

public class GestureSettingActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ivGuiji)
    ImageView ivGuiji;
    @BindView(R.id.ivKaiguan)
    ImageView ivKaiguan;
    @BindView(R.id.ivZhifu)
    ImageView ivZhifu;
    @BindView(R.id.rlZhifu)
    RelativeLayout rlZhifu;
    @BindView(R.id.ivFinger)
    ImageView ivFinger;
    @BindView(R.id.rlMima)
    RelativeLayout rlMima;
    @BindView(R.id.ivBaogao)
    ImageView ivBaogao;
    @BindView(R.id.rlBaogao)
    RelativeLayout rlBaogao;
    @BindView(R.id.llKaiguan)
    LinearLayout llKaiguan;
    /**
     * Assigned only in onResume, on API 23 and up. setOpenFinger treats null as having no
     * fingerprint set up.
     */
    private FingerprintManager manager ;
    TDialog tDialogs;
    /**
     * Signal for the running authenticate call. The error callback, the cancel button and the
     * dialog's dismiss listener each cancel it and set it to null, so every path checks it for
     * null first.
     */
    CancellationSignal mCancellationSignal;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gesture_setting;
    }

    @Override
    public void initView() {
        title.setText("解锁设置");
    }

    @Override
    public void initLoad() {
        // Sets the updateJunxun flag to "1" for this user each time the screen loads.
        Model.getInstance().getDbManager().getUnlockingTableDao().updateJunxun(SpUtils.get(context, "userId", "") + "", "1");
        String showGuiji = Model.getInstance().getDbManager().getUnlockingTableDao().getShowGuiji(SpUtils.get(context, "userId", "") + "");
        // Only "1" shows the yes icon. An empty or any other value shows no.
        if (showGuiji.equals("1")){
            ivGuiji.setImageResource(R.mipmap.phone_yes);
        }else {
            ivGuiji.setImageResource(R.mipmap.phone_no);
        }
    }



    @OnClick({R.id.rlBack,R.id.ivGuiji,R.id.ivKaiguan,R.id.rlMima,R.id.ivZhifu,R.id.ivFinger,R.id.rlZhifu})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivGuiji:
                String showGuiji = Model.getInstance().getDbManager().getUnlockingTableDao().getShowGuiji(SpUtils.get(context, "userId", "") + "");
                // Flips the path-display flag and its icon together. GestureLoginActivity reads
                // this flag in initView to choose stealth mode.
                if (showGuiji.equals("1")){
                    ivGuiji.setImageResource(R.mipmap.phone_no);
                    Model.getInstance().getDbManager().getUnlockingTableDao().updateShowGuiji(SpUtils.get(context, "userId", "") + "","0");
                }else {
                    ivGuiji.setImageResource(R.mipmap.phone_yes);
                    Model.getInstance().getDbManager().getUnlockingTableDao().updateShowGuiji(SpUtils.get(context, "userId", "") + "","1");
                }
                break;
            case R.id.ivKaiguan:
                String finger = Model.getInstance().getDbManager().getUnlockingTableDao().getFingerUn(SpUtils.get(context, "userId", "") + "");
                // While fingerprint is on, tapping the gesture switch first runs fingerprint
                // authentication. On success, setOpenFinger("kaiguan") turns fingerprint off and
                // then opens the gesture screen.
                if (finger.equals("1")){
                    setOpenFinger("kaiguan");
                }else {
                    String shoushiKaiguan = Model.getInstance().getDbManager().getUnlockingTableDao().getShoushiKaiguan(SpUtils.get(context, "userId", "") + "");
                    // Empty and "0" both count as off. So with no stored value the user is sent to
                    // create a gesture, not to verify one.
                    if (shoushiKaiguan.equals("")||shoushiKaiguan.equals("0")){
                        startActivity(new Intent(context, CreateGestureActivity.class).putExtra("type","xinjian"));
                    }else {
                        startActivity(new Intent(context, GestureLoginActivity.class).putExtra("type","guanbi"));
                    }
                }
                break;
            case R.id.rlMima:
                // Changing the pattern starts with a check of the current one. On success
                // GestureLoginActivity opens CreateGestureActivity with "xiugai".
                startActivity(new Intent(context, GestureLoginActivity.class).putExtra("type","xiugai"));
                break;
            case R.id.ivFinger:
                // With the gesture on, enabling fingerprint first goes through a gesture check
                // ("fingerGuanbi"). That check posts the event handled in onEvent, which then
                // calls setOpenFinger("finger"); the gesture switch goes off when it succeeds.
                String finger1 = Model.getInstance().getDbManager().getUnlockingTableDao().getShoushiKaiguan(SpUtils.get(context, "userId", "") + "");
                if (finger1.equals("1")){
                    startActivity(new Intent(context, GestureLoginActivity.class).putExtra("type","fingerGuanbi"));
                }else {
                    setOpenFinger("finger");
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        String shoushiKaiguan = Model.getInstance().getDbManager().getUnlockingTableDao().getShoushiKaiguan(SpUtils.get(context, "userId", "") + "");
        if (shoushiKaiguan.equals("1")){
            ivKaiguan.setImageResource(R.mipmap.phone_yes);
            // The llKaiguan row is visible only while the gesture flag is "1".
            llKaiguan.setVisibility(View.VISIBLE);
        }else {
            ivKaiguan.setImageResource(R.mipmap.phone_no);
            llKaiguan.setVisibility(View.GONE);
        }
        //获取指纹状态
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            manager = getSystemService(FingerprintManager.class);
            String finger = Model.getInstance().getDbManager().getUnlockingTableDao().getFingerUn(SpUtils.get(context, "userId", "") + "");
            // Below API 23 the fingerprint icon keeps whatever the layout gives it.
            if (finger.equals("1")){
                ivFinger.setImageResource(R.mipmap.phone_yes);
            }else {
                ivFinger.setImageResource(R.mipmap.phone_no);
            }
        }
    }

    /**
     * "kaiguan" continues into the gesture flow after a successful check; "finger" only toggles
     * the fingerprint flag, and turning it on turns the gesture off. Below API 23 this method does
     * nothing.
     */
    private void setOpenFinger(String finger) {
        //判断系统版本
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // With no manager, a stored fingerprint flag of "1" is cleared together with its icon,
            // and the enrol prompt is shown.
            if(manager == null){
                String finger1 = Model.getInstance().getDbManager().getUnlockingTableDao().getFingerUn(SpUtils.get(context, "userId", "") + "");
                if (finger1.equals("1")){
                    ivFinger.setImageResource(R.mipmap.phone_no);
                    Model.getInstance().getDbManager().getUnlockingTableDao().updateFingerUn(SpUtils.get(context, "userId", "") + "","0");
                }
                ToastUtils.show(context,"尚未录入指纹，请在手机设置中设置指纹");
                return;
            }

            // 硬件设备支持验证
            if (!manager.isHardwareDetected()){
                // With no sensor, only a toast is shown and the stored flag is left as it is.
                ToastUtils.show(context,"没有指纹识别功能");
            }
            else if (!manager.hasEnrolledFingerprints()){
                // If no fingerprint is enrolled, a fingerprint flag left on is turned off so the
                // setting cannot stay enabled without an enrolled finger.
                String finger1 = Model.getInstance().getDbManager().getUnlockingTableDao().getFingerUn(SpUtils.get(context, "userId", "") + "");
                if (finger1.equals("1")){
                    ivFinger.setImageResource(R.mipmap.phone_no);
                    Model.getInstance().getDbManager().getUnlockingTableDao().updateFingerUn(SpUtils.get(context, "userId", "") + "","0");
                }
                ToastUtils.show(context,"尚未录入指纹，请在手机设置中设置指纹");
            }else {
                // The dialog is shown before authenticate starts, so its cancel button and dismiss
                // listener can stop the attempt through mCancellationSignal.
                showTishi();
                FingerprintManager.AuthenticationCallback mSelfCancelled = new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        // Only lockout errors show their message. Every error closes the dialog
                        // and drops the signal.
                        if (errorCode==FingerprintManager.FINGERPRINT_ERROR_LOCKOUT){
                            ToastUtils.show(context,errString.toString());
                        }
                        tDialogs.dismiss();
                        if (mCancellationSignal != null){
                            mCancellationSignal.cancel();
                            mCancellationSignal = null;
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        // Toggles the fingerprint flag: "1" becomes "0", anything else becomes
                        // "1". Only enabling also clears the gesture flag and hides llKaiguan.
                        String finger1 = Model.getInstance().getDbManager().getUnlockingTableDao().getFingerUn(SpUtils.get(context, "userId", "") + "");
                        if (finger1.equals("1")){
                            ivFinger.setImageResource(R.mipmap.phone_no);
                            Model.getInstance().getDbManager().getUnlockingTableDao().updateFingerUn(SpUtils.get(context, "userId", "") + "","0");
                        }else {
                            ivFinger.setImageResource(R.mipmap.phone_yes);
                            Model.getInstance().getDbManager().getUnlockingTableDao().updateFingerUn(SpUtils.get(context, "userId", "") + "","1");
                            if (Model.getInstance().getDbManager().getUnlockingTableDao().getShoushiKaiguan(SpUtils.get(context, "userId", "") + "").equals("1")){
                                ivKaiguan.setImageResource(R.mipmap.phone_no);
                                llKaiguan.setVisibility(View.GONE);
                                Model.getInstance().getDbManager().getUnlockingTableDao().updateShoushiKaiguan(SpUtils.get(context, "userId", "") + "","0");
                            }
                        }
                        // The gesture flag is read after the toggle above. Example: the click
                        // found fingerprint "1" and gesture "0". Fingerprint becomes "0", gesture
                        // stays "0", and CreateGestureActivity opens with "xinjian".
                        if (finger.equals("kaiguan")){
                            String shoushiKaiguan = Model.getInstance().getDbManager().getUnlockingTableDao().getShoushiKaiguan(SpUtils.get(context, "userId", "") + "");
                            if (shoushiKaiguan.equals("")||shoushiKaiguan.equals("0")){
                                startActivity(new Intent(context, CreateGestureActivity.class).putExtra("type","xinjian"));
                            }else {
                                startActivity(new Intent(context, GestureLoginActivity.class).putExtra("type","guanbi"));
                            }
                        }
                        // Dismissing the dialog runs its OnDismissListener, which cancels and
                        // clears mCancellationSignal.
                        tDialogs.dismiss();
                        ToastUtils.show(context,"验证成功");
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // A finger that does not match only shows a toast. The attempt keeps
                        // listening until it succeeds, errors or is cancelled.
                        ToastUtils.show(context,"匹配失败,请重试");
                    }
                };
                // Each attempt gets a fresh signal. authenticate is called with no crypto object,
                // flags 0 and no handler.
                mCancellationSignal = new CancellationSignal();
                manager.authenticate(null, mCancellationSignal, 0 , mSelfCancelled, null);

            }
        }
    }

    /**
     * Builds the waiting dialog, which outside taps cannot close. Both the cancel button and any
     * dismissal cancel a running authentication.
     */
    private void showTishi() {
        tDialogs = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.finger_dialog)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 0.8f)
                .setCancelableOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder holder) {
                        //找到mDialogView的id，不需要自己findViewById
                        holder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mCancellationSignal != null){
                                    mCancellationSignal.cancel();
                                    mCancellationSignal = null;
                                }
                                tDialogs.dismiss();
                            }
                        });
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (mCancellationSignal != null){
                            mCancellationSignal.cancel();
                            mCancellationSignal = null;
                        }
                    }
                })
                .create();

        tDialogs.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(MessageEvent messageEvent){
        // Only this exact event text, posted by GestureLoginActivity for "fingerGuanbi", starts
        // the fingerprint toggle. Other event types are ignored.
        if (messageEvent.getType().equals("解锁设置关闭手势开启指纹")){
            // The subscriber already runs on the main thread, so runOnUiThread calls setOpenFinger
            // right away.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setOpenFinger("finger");
                }
            });
        }
    }

}
