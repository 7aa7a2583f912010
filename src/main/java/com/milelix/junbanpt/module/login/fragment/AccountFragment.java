/*
 * Logs a user in with a phone number and password once the user agreement is accepted, and also
 * offers a dropdown of saved accounts and a fingerprint login entry. init binds the views and the
 * text watchers that enable the login button, loadData builds the clickable agreement text, and
 * onClick handles taps on the registered views. A successful login runs a chain of asynchronous
 * requests: login posts the credentials, saveSp stores the token and fetches the profile, and
 * saveSettingSp stores settings and profile, rewrites local database rows, rebinds the push alias
 * and posts a login event. Fields hold the toggle states that onClick flips and the account list
 * that the popup adapter reads.
 */
package com.milelix.junbanpt.module.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragment;
import com.milelix.junbanpt.module.login.FindPassWordActivity;
import com.milelix.junbanpt.module.login.GenderActivity;
import com.milelix.junbanpt.module.login.bean.AccountAdapter;
import com.milelix.junbanpt.module.login.bean.GetSettingUserInfo;
import com.milelix.junbanpt.module.login.bean.GetUserInfo;
import com.milelix.junbanpt.module.login.bean.LoginBean;
import com.milelix.junbanpt.module.mine.activity.HelpDetailsActivity;
import com.milelix.junbanpt.module.netphone.activity.SplashActivity;
import com.milelix.junbanpt.module.netphone.bean.PersonalInfoBean;
import com.milelix.junbanpt.module.netphone.bean.aliBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.module.netphone.fragment.CallFragment;
import com.milelix.junbanpt.module.netphone.utils.FingerUtils;
import com.milelix.junbanpt.utils.DeviceUtil;
import com.milelix.junbanpt.utils.LoginEvent;
import com.milelix.junbanpt.utils.MyApplication;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.ValidationUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered as the click listener for the login button, dropdown arrow, forgot-password link,
 * fingerprint icon, agreement checkbox and fingerprint row, so every one of those taps goes
 * through onClick.
 */
public class AccountFragment extends BaseFragment implements View.OnClickListener {

    private EditText etPhone;
    private ImageView ivClick;
    private View view11;
    private EditText etPwd;
    private ImageView tvOneKeyLogin;
    private TextView tvProtocal;
    private Button btnLogin;
    private ImageView ivClick1;
    private TextView tvForget;
    private String agreementText = "我已阅读并同意示例用户协议及隐私政策";
    /**
     * Backing list for the popup's AccountAdapter; it is cleared and refilled from the database in
     * place, so item click handlers that index into it see the rows currently shown.
     */
    private List<PersonalInfoBean> list = new ArrayList<>();
    private AccountAdapter adapter;
    /**
     * Dropdown arrow state: true means the arrow shows the collapsed icon; onClick flips it before
     * opening the popup and the popup's dismiss listener resets it to true.
     */
    private boolean isClick = true;
    /**
     * Kept as a field so the cancel button's listener, created inside the builder chain, can reach
     * the dialog and dismiss it.
     */
    TDialog tDialog;
    private ImageView ivXia;
    private LinearLayout rlFinger;
    /**
     * Fingerprint row state: true means the one-key login icon is hidden; each tap on rlFinger
     * flips it.
     */
    private boolean isClick1 = true;
    private String strPhone;
    private String strPwd;
    /**
     * Starts true, so login is refused until the agreement checkbox has been tapped an odd number
     * of times.
     */
    private boolean agreementNotAccepted = true;

    @Override
    protected void init(View view) {
        etPhone = (EditText) view.findViewById(R.id.etPhone);
        ivClick = (ImageView) view.findViewById(R.id.ivClick);
        view11 = view.findViewById(R.id.view11);
        etPwd = (EditText) view.findViewById(R.id.etPwd);
        tvOneKeyLogin = (ImageView) view.findViewById(R.id.tvOneKeyLogin);
        tvProtocal = (TextView) view.findViewById(R.id.tvProtocal);
        btnLogin = (Button) view.findViewById(R.id.btnLogin);
        ivClick1 = (ImageView) view.findViewById(R.id.ivClick1);
        tvForget = (TextView) view.findViewById(R.id.tvForget);
        ivXia = (ImageView) view.findViewById(R.id.ivXia);
        rlFinger = (LinearLayout) view.findViewById(R.id.rlFinger);
        rlFinger.setOnClickListener(this);
        ivClick1.setOnClickListener(this);
        tvOneKeyLogin.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        ivClick.setOnClickListener(this);
        // Re-evaluates the login button whenever the phone text changes: it is enabled only if the
        // phone passes isPhone and the password field is non-empty after trimming, otherwise it
        // gets the pale background and is disabled.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 判断手机号
                if (ValidationUtils.isNotEmpty(s.toString())) {
                    if (ValidationUtils.isPhone(etPhone.getText().toString().trim()) && ValidationUtils.isNotEmpty(etPwd.getText().toString().trim())) {
                        btnLogin.setBackgroundResource(R.mipmap.finish_bg);
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setBackgroundResource(R.mipmap.finish_bg_qian);
                        btnLogin.setEnabled(false);
                    }
                } else {
                    btnLogin.setBackgroundResource(R.mipmap.finish_bg_qian);
                    btnLogin.setEnabled(false);
                }

            }
        });
        // Password-side check is stricter than the phone-side one: it also needs at least 8
        // trimmed characters, so typing "1234567" keeps the button disabled, while the ninth
        // keystroke of a valid pair enables it.
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 判断密码长度和手机号
                if (ValidationUtils.isNotEmpty(s.toString())) {
                    if (etPwd.getText().toString().trim().length() >= 8 && ValidationUtils.isPhone(etPhone.getText().toString().trim())) {
                        btnLogin.setBackgroundResource(R.mipmap.finish_bg);
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setBackgroundResource(R.mipmap.finish_bg_qian);
                        btnLogin.setEnabled(false);
                    }
                } else {
                    btnLogin.setBackgroundResource(R.mipmap.finish_bg_qian);
                    btnLogin.setEnabled(false);
                }
            }
        });

        // Disabled until one of the watchers above sees valid input; an empty form starts greyed
        // out.
        btnLogin.setEnabled(false);

        // Picks the one-key login icon from the fingerprint column stored for the current userId:
        // the value "0" shows shou7, any other value shows shou6. The same "0" test decides the
        // action in onClick.
        if (Model.getInstance().getDbManager().getPersonalInfoTableDao().getFinger("" + SpUtils.get(getActivity(), "userId", "")).equals("0")) {
            tvOneKeyLogin.setImageResource(R.mipmap.shou7);
        } else {
            tvOneKeyLogin.setImageResource(R.mipmap.shou6);
        }
    }

    /**
     * Drops the underline that ClickableSpan draws by default and paints the text in the paint's
     * link color; it is applied over the same ranges as the two clickable spans.
     */
    class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Runs after init. It hides the dropdown arrow when no saved account exists, then builds the
     * agreement text with two clickable ranges that each open HelpDetailsActivity with a title and
     * page address.
     */
    @Override
    protected void loadData() {
        //判断数据库是否有值，若没有，这把下拉框隐藏
        List<PersonalInfoBean> allInfo = Model.getInstance().getDbManager().getPersonalInfoTableDao().getAllInfo();
        if (allInfo.size() == 0) {
            ivClick.setVisibility(View.GONE);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(agreementText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), HelpDetailsActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "https://docs.example:31587/user-agreement.html");
                startActivity(intent);
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), HelpDetailsActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://docs.example:31587/privacy-policy.html");
                startActivity(intent);
            }
        };
        // Offsets are hard-coded against agreementText: it has 18 characters, so the first range
        // is 7 to 13 (six characters) and the second 14 to 18 (four characters), leaving index 13
        // unlinked between them. Editing the text means recomputing these numbers.
        builder.setSpan(clickableSpan, 7, agreementText.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan1, 14, agreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new NoUnderlineSpan(), 7, agreementText.length() - 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new NoUnderlineSpan(), 14, agreementText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#777CE3")), 7, agreementText.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#777CE3")), 14, agreementText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        tvProtocal.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocal.setText(builder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }

    // 显示弹框，以及数据填充
    private void showPopupWindow(View v) {
        PopupWindow mPopupWindow;
        final RecyclerView rv;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.account_dialog, null);
        view.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        mPopupWindow = new PopupWindow(view);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        Button btnOk = (Button) view.findViewById(R.id.btnOk);
        // Clear-all button: deletes every saved account, reloads the list, which should now be
        // empty, hides the dropdown arrow so it can't be reopened, and dismisses.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空一键登录的手机号
                Model.getInstance().getDbManager().getPersonalInfoTableDao().deleteAllUserInfo();
                list.clear();
                list.addAll(Model.getInstance().getDbManager().getPersonalInfoTableDao().getAllInfo());
                if (list.size() == 0) {
                    ivClick.setVisibility(View.GONE);
                }
                adapter = new AccountAdapter(R.layout.account_item, list);
                rv.setAdapter(adapter);
                mPopupWindow.dismiss();
            }
        });
        // 设置布局管理器
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Reloads the shared list so the popup reflects the database at the moment it opens,
        // including deletions made in earlier popups.
        list.clear();
        list.addAll(Model.getInstance().getDbManager().getPersonalInfoTableDao().getAllInfo());
        adapter = new AccountAdapter(R.layout.account_item, list);
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ivX:
                        // Deletes by the userid of the tapped row, then reloads from the database
                        // rather than removing one element, so list order always follows the DAO's
                        // getAllInfo result.
                        Model.getInstance().getDbManager().getPersonalInfoTableDao().deleteUserInfo(list.get(position).getUserid());
                        list.clear();
                        list.addAll(Model.getInstance().getDbManager().getPersonalInfoTableDao().getAllInfo());
                        if (list.size() == 0) {
                            ivClick.setVisibility(View.GONE);
                        }
                        AccountAdapter adapter1 = new AccountAdapter(R.layout.account_item, list);
                        rv.setAdapter(adapter1);
                        mPopupWindow.dismiss();
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 填入所选手机号
                // 隐藏弹窗 popupWindow
                etPhone.setText(list.get(position).getPhone());
                // Moves the cursor to the end of the inserted number; setText also fires the phone
                // watcher, which re-checks whether login can be enabled.
                etPhone.setSelection(etPhone.getText().length());
                mPopupWindow.dismiss();
            }
        });
        // 调整弹窗大小
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置获取焦点，也就意味着点击非弹窗界面的其他地方，弹窗会消失
        mPopupWindow.setFocusable(true);
        // 弹窗显示在View下
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mPopupWindow.showAsDropDown(v, 0, 0, Gravity.BOTTOM);
        }
        // 更新弹窗视图。弹窗在创建之后再改变其中元素的大小，需要调用update()方法刷新弹窗状态
        mPopupWindow.update();
        // Any dismissal, from a row tap, a delete or an outside tap, puts the arrow back into its
        // collapsed state so the next tap on ivClick starts from a consistent state.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isClick = true;
                ivClick.setImageResource(R.mipmap.login_xiala);
            }
        });
        //重新设置下拉框的高度
        if (list.size() > 3) {
            ViewGroup.LayoutParams lp = rv.getLayoutParams();
            lp.height = DensityUtil.dp2px(150);//重新设置高度
            rv.setLayoutParams(lp);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin: // 登录按钮
                // agreementNotAccepted starts true. Login is refused
                // until ivClick1 flips it to false.
                if (agreementNotAccepted) { //为false同意协议
                    ToastUtils.showShort(getContext(), "请阅读并勾选用户协议");
                } else {
                    // Checks run in this order: phone format, then password length of 8 to 16
                    // characters, then isPwdRight. Only when all pass is the progress dialog shown
                    // and the request sent; a 17-character password is rejected with the same
                    // message as a wrong one.
                    DeviceUtil.startOrCloseKeyboard(btnLogin);
                    strPhone = etPhone.getText().toString().trim();
                    strPwd = etPwd.getText().toString().trim();
                    if (ValidationUtils.isPhone(strPhone)) {
                        if (strPwd.length() < 8 || strPwd.length() > 16) {
                            ToastUtils.showShort(getContext(), "密码错误");
                        } else {
                            if (ValidationUtils.isPwdRight(strPwd)) {
                                //登录
                                showDialog();
                                login(strPhone, strPwd);
                            } else {
                                ToastUtils.showShort(getContext(), "密码错误");
                            }

                        }
                    } else {
                        ToastUtils.showShort(getContext(), "请输入正确的手机号");
                    }
                }
                break;

            case R.id.ivClick: // 下拉框图标
                // The icon flips before the popup opens; the popup's dismiss listener flips it
                // back, so the arrow points up only while the popup is visible.
                if (isClick) {
                    isClick = false;
                    ivClick.setImageResource(R.mipmap.login_shagnla);
                } else {
                    isClick = true;
                    ivClick.setImageResource(R.mipmap.login_xiala);
                }
                DeviceUtil.startOrCloseKeyboard(ivClick);
                showPopupWindow(view11);
                break;

            case R.id.tvForget: // 忘记密码
                startActivity(new Intent(getActivity(), FindPassWordActivity.class));
                break;

            case R.id.tvOneKeyLogin: // 一键登录
                // A stored value of "0" starts FingerUtils.fingerLogin; any other value, including
                // an empty one, shows finger_dialog1, which can only be closed through its cancel
                // button because outside taps are disabled.
                String finger = Model.getInstance().getDbManager().getPersonalInfoTableDao().getFinger("" + SpUtils.get(getActivity(), "userId", ""));
                if (finger.equals("0")) {
                    FingerUtils.fingerLogin(getActivity(), getActivity().getSupportFragmentManager());
                } else {
                    tDialog = new TListDialog.Builder(getActivity().getSupportFragmentManager())
                            .setLayoutRes(R.layout.finger_dialog1)
                            .setGravity(Gravity.CENTER)
                            .setDimAmount(0.6f)
                            .setScreenWidthAspect(getActivity(), 0.8f)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            tDialog.dismiss();
                                        }
                                    });
                                }
                            })
                            .create();
                    tDialog.show();
                }
                break;
            case R.id.ivClick1:
                // Accepting the agreement also writes a marker to SpUtils and initializes the push
                // service; unchecking only flips the flag and icon, and the push service stays
                // initialized.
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
            case R.id.rlFinger:
                // Opening the row shows the one-key login icon and, from API 23, chooses its image
                // from whether any fingerprint is enrolled: none gives shou6, some gives shou7.
                // Closing just hides the icon.
                if (isClick1) {
                    isClick1 = false;
                    ivXia.setImageResource(R.mipmap.shou5);
                    tvOneKeyLogin.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        FingerprintManager fingerprintManager = getActivity().getSystemService(FingerprintManager.class);
                        // Returning here also skips the keyboard toggle at the end of this case.
                        if (fingerprintManager == null) {
                            return;
                        }
                        if (!fingerprintManager.hasEnrolledFingerprints()) { // 未录入指纹
                            tvOneKeyLogin.setImageResource(R.mipmap.shou6);
                        } else {// 已录入指纹
                            tvOneKeyLogin.setImageResource(R.mipmap.shou7);
                        }
                    }
                } else {
                    isClick1 = true;
                    ivXia.setImageResource(R.mipmap.shou4);
                    tvOneKeyLogin.setVisibility(View.INVISIBLE);
                }
                DeviceUtil.startOrCloseKeyboard(rlFinger);
                break;
        }
    }

    /**
     * 账号密码登录
     */
    private void login(String phone, String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("phoneNumber", phone);
        map.put("platform", "ANDROID");
        map.put("password", pwd);
        map.put("deviceId", "" + SpUtils.get(getContext(), "deviceId", ""));
        RetrofitManager.sendPostRequestJson(Constant.PHONENUMBERANDPASSWORD, map, LoginBean.class, new RetrofitManager.AbstractResultHandler<LoginBean>(getContext()) {
            @Override
            public void onResult(LoginBean response) {
                ToastUtils.showShort(getActivity(), response.getMsg());
                if (response.getCode() == 1) {
                    saveSp(getContext(), response); // 存入sp
                }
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

    //保存登录信息到sp
    public static void saveSp(final Context context, final LoginBean loginBean) {
        SpUtils.put(context, "isLogin", "true");
        SpUtils.put(context, "access_token", loginBean.getData());
        // Failures and non-1 codes are ignored here, leaving isLogin "true" and the token stored
        // without profile data.
        RetrofitManager.sendGetRequest(Constant.GETUSERINFO, GetUserInfo.class, new RetrofitManager.AbstractResultHandler<GetUserInfo>(context) {
            @Override
            public void onResult(final GetUserInfo response) {
                if (response.getCode() == 1) {
                    if (TextUtils.isEmpty(response.getData().getJunBanNumber())) {
                        SpUtils.put(context, "isLogin", "false");
                        SpUtils.put(context, "sex", "");
                        Intent intent = new Intent(context, GenderActivity.class);
                        intent.putExtra("access_token", loginBean.getData());
                        context.startActivity(intent);
                    } else {
                        saveSettingSp(context, response);
                    }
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

    //保存SettingUserInfo到sp
    private static void saveSettingSp(final Context context, final GetUserInfo response) {
        RetrofitManager.sendGetRequest(Constant.SETTINGGETUSERINFO, GetSettingUserInfo.class, new RetrofitManager.AbstractResultHandler<GetSettingUserInfo>(context) {
            @Override
            public void onResult(GetSettingUserInfo response2) {
                if (response2.getCode() == 1) {
                    if (response2.getData() != null) {
                        SpUtils.put(context, "refresh_token", response2.getData().getFingerprintId());
                        SpUtils.put(context, "aiVoiceAuthor", response2.getData().getAiVoiceAuthor());
                        SpUtils.put(context, "languageSelect", response2.getData().getLanguageSelect());
                        SpUtils.put(context, "messageVibrationFlag", response2.getData().getMessageVibrationFlag());
                        SpUtils.put(context, "messageVoiceFlag", response2.getData().getMessageVoiceFlag());
                        SpUtils.put(context, "init_status", response2.getData().getInitStatus());
                    }

                    SpUtils.put(context, "familyElderlyCareNumber", response.getData().getFamilyElderlyCareNumber());
                    SpUtils.put(context, "regTime", response.getData().getRegTime());
                    SpUtils.put(context, "personalElderlyCareNumber", response.getData().getPersonalElderlyCareNumber());
                    SpUtils.put(context, "sex", response.getData().getSex());
                    SpUtils.put(context, "junBanNumber", response.getData().getJunBanNumber());
                    SpUtils.put(context, "userId", response.getData().getId());
                    SpUtils.put(context, "userName", response.getData().getPhoneNumber());
                    SpUtils.put(context, "nickName", response.getData().getNickName());
                    SpUtils.put(context, "headerIcon", response.getData().getAvatarPath());
                    SpUtils.put(context, "signature", response.getData().getMotto());
                    SpUtils.put(context, "imUserId", response.getData().getImUserId());

                    //登录之后将个人信息存入数据库中
                    PersonalInfoBean bean = new PersonalInfoBean();
                    bean.setPermission(""); // 权限
                    bean.setPhone(response.getData().getPhoneNumber()); // 用户手机号

                    bean.setUserid(response.getData().getId()); // 当前用户的唯一标识

                    bean.setUpdate_time(""); // 更新时间

                    // 获取本地数据库,该用户的指纹信息,并保存
                    String finger = Model.getInstance().getDbManager().getPersonalInfoTableDao().getFinger(response.getData().getId());
                    bean.setFinger(finger);

                    Model.getInstance().getDbManager().getPersonalInfoTableDao().savePersonalInfo(bean);

                    // 登录之后,取出数据库开关字段,重新存入以保证其它的数据不变
                    String junxun = Model.getInstance().getDbManager().getUnlockingTableDao().getJunxun(response.getData().getId());
                    String shoushi = Model.getInstance().getDbManager().getUnlockingTableDao().getShoushiKaiguan(response.getData().getId());
                    String guiji = Model.getInstance().getDbManager().getUnlockingTableDao().getShowGuiji(response.getData().getId());
                    String fingerUn = Model.getInstance().getDbManager().getUnlockingTableDao().getFingerUn(response.getData().getId());
                    // 存入数据库
                    Model.getInstance().getDbManager().getUnlockingTableDao().saveInfo(response.getData().getId(), junxun, shoushi, guiji, fingerUn);

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The alias chain is fully asynchronous: listAliases, then removeAlias with
                    // the returned string, then a request for the new alias, then addAlias. A
                    // failure at any step stops the chain silently and leaves addAlias unchanged
                    // in SpUtils.
                    CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();

                    // 移除旧别名后绑定新的推送别名
                    cloudPushService.listAliases(new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                            cloudPushService.removeAlias(s, new CommonCallback() {
                                @Override
                                public void onSuccess(String s) {
                                    // 获取推送别名
                                    RetrofitManager.sendGetRequest(Constant.GETCLIENTCONFIGINFO, aliBean.class, new RetrofitManager.AbstractResultHandler<aliBean>(context) {
                                        @Override
                                        public void onResult(aliBean response) {
                                            if (response.getCode() == 1) {
                                                cloudPushService.addAlias(response.getData().getNoticeAlias(), new CommonCallback() {
                                                    @Override
                                                    public void onSuccess(String s) {
                                                        SpUtils.put(context, "addAlias", response.getData().getNoticeAlias());
                                                        // Records the bound alias and the time it was bound,
                                                        // both only after addAlias reports success.
                                                        SpUtils.put(context, "addAliasTime", CallFragment.getTime());
                                                    }

                                                    @Override
                                                    public void onFailed(String s, String s1) {
                                                    }
                                                });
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
                                public void onFailed(String s, String s1) {
                                }
                            });
                        }

                        @Override
                        public void onFailed(String s, String s1) {
                        }
                    });

                    //发出登录成功之后的直接发出关闭当前页面的广播
                    EventBus.getDefault().postSticky(new LoginEvent("登录成功结束当前页", ""));

                    // Called only on a code 1 settings response, after all SpUtils and database
                    // writes above, so whatever it reads from storage is already up to date.
                    SplashActivity.getIsPass(context);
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
}
