/*
 * Settings screen: shows the stored phone number masked, the app version and the cache size, and
 * sends each row tap to another screen or to a dialog. initView and initLoad fill the labels from
 * SpUtils values and helper calls. For most rows onViewClicked reads the "isLogin" flag and sends
 * a logged-out user to loginNoPops instead of the row's screen. The cache-clear and logout rows
 * open a confirmation dialog kept in the shared tDialog field, and that dialog's buttons do the
 * work. onEvent refreshes the login label and phone number after a login event and closes the
 * screen after a phone-number change event.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.wildfirechat.remote.ChatManager;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.Property.activity.MyAddressActivity;
import com.milelix.junbanpt.module.login.SetPasswordActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.login.fragment.MineFragment;
import com.milelix.junbanpt.module.mine.utils.LogOut;
import com.milelix.junbanpt.module.netphone.utils.CleanDataUtils;
import com.milelix.junbanpt.utils.MessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.utils.ValidationUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {

    /**
     * Holds the dialog shown last; the button listeners read this field at tap time, so they
     * dismiss whichever dialog was assigned most recently.
     */
    TDialog tDialog;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.tvQiehuan)
    TextView tvQiehuan;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.rlChangePhone)
    RelativeLayout rlChangePhone;
    @BindView(R.id.rlMima)
    RelativeLayout rlMima;
    @BindView(R.id.rlShoushi)
    RelativeLayout rlShoushi;
    @BindView(R.id.rlMore)
    RelativeLayout rlMore;
    @BindView(R.id.rlSafe)
    RelativeLayout rlSafe;
    @BindView(R.id.tvClear)
    TextView tvClear;
    @BindView(R.id.rlClear)
    RelativeLayout rlClear;
    @BindView(R.id.rlGuanyu)
    RelativeLayout rlGuanyu;
    @BindView(R.id.tvGuanyu)
    TextView tvGuanyu;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    @BindView(R.id.rlMessage)
    RelativeLayout rlMessage;
    @BindView(R.id.rlYuyan)
    RelativeLayout rlYuyan;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        // Only a non-empty stored userName is shown; otherwise tvPhoneNum keeps the text from the
        // layout.
        if(!SpUtils.get(context,"userName","").equals("")){
            // Mask the middle digits of the phone number
            String phone = "" + SpUtils.get(context, "userName", "");
            // Shows the first 3 and last characters from index 7 on. For example, "13812345678"
            // becomes "138****5678". A shorter value keeps up to its first 3 characters.
            phone=ValidationUtils.maskPhone(phone);
            tvPhoneNum.setText(phone);
        }
    }

    @Override
    public void initLoad() {
        title.setText("设置");

        // Only the exact stored string "true" counts as logged in. A missing key defaults to ""
        // and shows the log-in label "去登录"; otherwise the log-out label "退出登录" is shown.
        if(!SpUtils.get(context,"isLogin","").equals("true")){
            tvLogout.setText("去登录");
        }else {
            tvLogout.setText("退出登录");
        }
        // If reading the version fails, tvGuanyu keeps its layout text and version stays "".
        try {
            version = AboutUsActivity.getVersionName(context);
            tvGuanyu.setText("版本号 V" +version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failure while computing the cache size is only printed, and tvClear keeps its previous
        // text.
        try {
            String totalCacheSize = CleanDataUtils.getTotalCacheSize(context);
            tvClear.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts as "" through field initialization, which runs before initLoad, so it is not null
     * when the version label is built.
     */
    private String version  = "";

    /**
     * Back, language and about run without the isDoubleClick guard. The other entries
     * require it to return false.
     */
    @OnClick({R.id.rlBack, R.id.rlChangePhone, R.id.rlSafe,R.id.rlYuyan, R.id.rlMima, R.id.rlMore, R.id.rlShoushi, R.id.tvQiehuan,R.id.rlMessage, R.id.rlClear, R.id.rlGuanyu, R.id.rlAddress, R.id.tvLogout})
    public void onViewClicked(View view) {
        // Each id in the @OnClick list has a case below; a new row needs both its id in that list
        // and a case here.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlAddress:
                // Pattern shared by the guarded rows: a tap that isDoubleClick reports as repeated
                // does nothing; otherwise a logged-out user goes to loginNoPops and a logged-in
                // user opens the row's screen.
                if (!isDoubleClick()) {
                    if(!SpUtils.get(context,"isLogin","").equals("true")){
                        loginNoPops(this);
                    }else {
                        startActivity(new Intent(context, MyAddressActivity.class));
                    }
                }
                break;
            case R.id.rlYuyan:
                // The language row opens without a login check, so it also works when logged out.
                startActivity(new Intent(context, ChangLangueActivity.class));
                break;
            case R.id.rlChangePhone:
                if (!isDoubleClick()) {
                    if(!SpUtils.get(context,"isLogin","").equals("true")){
                        loginNoPops(this);
                    }else {
                        startActivity(new Intent(context, ChangPhoneNumActivity.class));
                    }
                }
                break;
            case R.id.rlSafe:
                if (!isDoubleClick()) {
                    if(!SpUtils.get(context,"isLogin","").equals("true")){
                        loginNoPops(this);
                    }else {
                        startActivity(new Intent(context, AccountSafeActivity.class));
                    }
                }
                break;
            case R.id.rlMima:
                if (!isDoubleClick()) {
                    if(!SpUtils.get(context,"isLogin","").equals("true")){
                        loginNoPops(this);
                    }else {
                        // An "init_status" of "0" opens SetPasswordActivity with type "mine". Any
                        // other value, including a missing key that defaults to "", opens
                        // SetNewPasswordActivity.
                        if (SpUtils.get(context,"init_status","").equals("0")){
                            startActivity(new Intent(context, SetPasswordActivity.class).putExtra("type","mine"));
                        }else{
                            startActivity(new Intent(context, SetNewPasswordActivity.class));
                        }
                    }
                }
                break;
            case R.id.rlMore:
                if (!isDoubleClick()) {
                    if(!SpUtils.get(context,"isLogin","").equals("true")){
                        loginNoPops(this);
                    }else {
                        startActivity(new Intent(context, MoreLoginTypeActivity.class));
                    }
                }
                break;
            case R.id.rlShoushi:
                if (!isDoubleClick()) {
                    if(!SpUtils.get(context,"isLogin","").equals("true")){
                        loginNoPops(this);
                    }else {
                        startActivity(new Intent(context, GestureSettingActivity.class));
                    }
                }
                break;
            case R.id.tvQiehuan:
                if (!isDoubleClick()) {
                    if(!SpUtils.get(context,"isLogin","").equals("true")){
                        loginNoPops(this);
                    }else {
                        startActivity(new Intent(context, ChangAccountActivity.class));
                    }
                }
                break;
            case R.id.rlMessage:
                if (!isDoubleClick()) {
                    if(!SpUtils.get(context,"isLogin","").equals("true")){
                        loginNoPops(this);
                    }else {
                        startActivity(new Intent(context, MessageSettinActivity.class));
                    }
                }
                break;
            case R.id.rlClear:
                // Unlike the other guarded rows this one has no login check, so the cache can be
                // cleared while logged out.
                if (isDoubleClick()) break;
                (tDialog = new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.setText(R.id.tvMsg, "是否清除缓存？");
                                // Outside taps do not dismiss the dialog, because
                                // setCancelOutside(false) was set above, so these two buttons are
                                // the way to close it from inside.
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tDialog.dismiss();
                                    }
                                });
                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // If clearAllCache throws, the label update and the toast
                                        // are skipped, but the dialog is still dismissed below.
                                        try {
                                            CleanDataUtils.clearAllCache(context);
                                            // The label is set to the fixed text "0.00M" instead
                                            // of measuring the cache size again.
                                            tvClear.setText("0.00M");
                                            ToastUtils.show(context,"清除成功");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        }).create()).show();
                break;
            case R.id.rlGuanyu:
                // The about screen opens without the double-click guard or a login check.
                startActivity(new Intent(context, AboutUsActivity.class));
                break;
            case R.id.tvLogout:
                if (!isDoubleClick()) {
                    if(!SpUtils.get(context,"isLogin","").equals("true")){
                        // A logged-out user sees no confirmation dialog; the tap goes straight to
                        // the login flow.
                        loginNoPops(this);
                    }else {
                        (tDialog = new TListDialog.Builder(getSupportFragmentManager())
                                .setLayoutRes(R.layout.phone_dialog_more)
                                .setGravity(Gravity.CENTER)
                                .setDimAmount(0.6f)
                                .setScreenWidthAspect(this, 0.8f)
                                .setCancelOutside(false)
                                .setOnBindViewListener(new OnBindViewListener() {
                                    @Override
                                    public void bindView(BindViewHolder viewHolder) {
                                        viewHolder.setText(R.id.tvMsg, "退出登录后您体验君办APP将会受限，确定要退出登录吗？");
                                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                tDialog.dismiss();
                                            }
                                        });
                                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The dialog is dismissed first, and then
                                                // LogOut.logOut, exitAPP and restartApp run in that
                                                // order on the same tap.
                                                tDialog.dismiss();
                                                LogOut.logOut(context);
                                                exitAPP(context);
                                                restartApp(context);

                                            }
                                        });
                                    }
                                }).create()).show();
                    }
                }
                break;
        }
    }

    /**
     * Posts an empty JSON parameter map to Constant.CANCELLATIONUSER. Only a result code of 1
     * shows the toast, runs LogOut.logOut and closes this screen; the failure and before-result
     * hooks overridden here are empty.
     */
    private void zhuxiao() {
        HashMap<String, Object> params = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.CANCELLATIONUSER, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onResult(ExampleResult result) {
                if (result.getCode() == 1) {
                    ToastUtils.show(context, "注销成功");
                    LogOut.logOut(context);
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {

            }

            @Override
            public void onBeforeResult() {

            }
        });
    }

    /**
     * Disconnects the chat client through ChatManager before handing control to
     * MineFragment.loginNoPop with the given context.
     */
    private void loginNoPops(Context context) {
        ChatManager.Instance().disconnect(true, false);
        MineFragment.loginNoPop(context);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Despite the event's text, this branch does not finish the screen. It switches the label
        // to "退出登录" and shows the stored phone number again, masked as in initView.
        if(event.getType().equals("登录成功结束当前页")){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvLogout.setText("退出登录");
                    // An empty stored userName leaves tvPhoneNum with whatever it showed before
                    // the event.
                    if(!SpUtils.get(context,"userName","").equals("")){
                        String phone = "" + SpUtils.get(context, "userName", "");
                        // Same masking as in initView.
                        phone=ValidationUtils.maskPhone(phone);
                        tvPhoneNum.setText(phone);
                    }
                }
            });

        }
        // A phone-number change event closes this screen instead of refreshing tvPhoneNum.
        if (event.getType().equals("更换手机号成功")){
            finish();
        }
    }
}
