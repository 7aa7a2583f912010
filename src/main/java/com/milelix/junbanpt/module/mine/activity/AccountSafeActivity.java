/*
 * Runs the account-and-security screen: a masked phone number, an identity-verification label, and
 * rows leading to password, phone, login-method, gesture, verification and account-cancellation
 * screens. On load it shows the stored number and asks the server for the verification status.
 * Tapping the verification row asks for the status again; getDetails then fetches the verification
 * record and opens the detail or submission screen. Every row except back first requires the
 * "isLogin" preference to equal "true"; otherwise it shows the login prompt. auditStatus is shared
 * by these network callbacks and holds the latest status the server returned.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.Property.bean.GetAddressBean;
import com.milelix.junbanpt.module.login.SetPasswordActivity;
import com.milelix.junbanpt.module.login.fragment.MineFragment;
import com.milelix.junbanpt.module.mine.bean.AccountSafeBean;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;
import com.milelix.junbanpt.utils.ValidationUtils;

public class AccountSafeActivity extends BaseActivity {
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rlMima)
    RelativeLayout rlMima;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.rlChangePhone)
    RelativeLayout rlChangePhone;
    @BindView(R.id.rlMore)
    RelativeLayout rlMore;
    @BindView(R.id.rlShoushi)
    RelativeLayout rlShoushi;
    @BindView(R.id.tvShenfen)
    TextView tvShenfen;
    @BindView(R.id.rlShenfen)
    RelativeLayout rlShenfen;
    @BindView(R.id.rlZhuxiao)
    RelativeLayout rlZhuxiao;

    @Override
    public void initView() {
        title.setText("账号与安全");
    }

    /**
     * Starts at "3" and is replaced by each successful status response. It only feeds the label
     * and the choice of screen.
     */
    private String auditStatus = "3";

    @Override
    public void initLoad() {
        // Same masking as the account screen: the first 3 characters, "****", then everything from
        // index 7. A shorter value keeps up to its first 3 characters.
        if (!SpUtils.get(context, "userName", "").equals("")) {
            String photo = "" + SpUtils.get(context, "userName", "");
            String phoneNum1 = ValidationUtils.maskPhone(photo);
            tvPhoneNum.setText(phoneNum1);
        }
        // An empty type takes the label-only branch of getRenzheng, so nothing opens on load.
        getRenzheng("");
        // Makes the cancellation row visible by default; of the code here, only getIsPass can hide
        // it again.
        rlZhuxiao.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches a dictionary list. For each entry whose dictValue is "switchIsOn", it shows the
     * cancellation row only when the entry's dictLabel equals "V" plus the installed version name,
     * and hides it otherwise. For example, installed version 2.1.0 gives "V2.1.0": an entry
     * labelled "V2.1.0" shows the row, and one labelled "V2.0.9" hides it. When several entries
     * match, the last one decides. A code other than 1, or an empty list, changes nothing.
     */
    public void getIsPass(final Context context) {
        RetrofitManager.sendGetRequest(Constant.GETDICTDATATREELISTBYDICTTYPE + "?dictType=XIAOMI_SWITCH",
                GetAddressBean.class, new RetrofitManager.AbstractResultHandler<GetAddressBean>(context) {
                    @Override
                    public void onBeforeResult() {
                    }

                    @Override
                    public void onResult(GetAddressBean getAddressBean) {
                        if (getAddressBean.getCode() == 1) {
                            if (getAddressBean.getData().size() != 0) {
                                // 获取软件版本号
                                String localVersion = "";
                                // A failed version lookup is only logged, and the comparison below
                                // then runs against the unchanged initial value.
                                try {
                                    localVersion = "V" + AboutUsActivity.getVersionName(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                for (GetAddressBean.Data bean : getAddressBean.getData()) {
                                    //  dictLabel 是版本号 dictValue是开关状态
                                    if (bean.getDictValue().equals("switchIsOn")) {
                                        if (bean.getDictLabel().equals(localVersion)) {
                                            rlZhuxiao.setVisibility(View.VISIBLE);
                                        } else {
                                            rlZhuxiao.setVisibility(View.GONE);
                                        }
                                    }

                                }
                            }
                        }
                    }

                    @Override
                    public void onAfterFailure() {
                    }
                });
    }


    /**
     * Asks the server whether the user has verified their identity. With type "0" it stores the
     * returned auditStatus and passes it to getDetails, which does the navigation. With any other
     * type it only sets the label: the verified text for status "1" and the unverified text for
     * every other status. A response code other than 1 leaves both the field and the label
     * untouched, and failures are ignored.
     */
    private void getRenzheng(final String type) {
//验证是否认证过
        RetrofitManager.sendGetRequest(Constant.VERIFYAUTHENTICATION, AccountSafeBean.class, new RetrofitManager.AbstractResultHandler<AccountSafeBean>(context) {
            @Override
            public void onResult(AccountSafeBean accountSafeBean) {
                if (accountSafeBean.getCode() == 1) {
                    if (type.equals("0")) {
                        //查询认证详情并跳转
                        auditStatus = accountSafeBean.getData().getAuditStatus();
                        getDetails(context, auditStatus);
                    } else {
                        auditStatus = accountSafeBean.getData().getAuditStatus();
                        if (auditStatus.equals("1")) {
                            tvShenfen.setText("已认证");
                        } else {
                            tvShenfen.setText("未认证");
                        }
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

    /**
     * Fetches the user's verification record using the stored "userId", then opens a screen chosen
     * by auditStatus and by whether a record came back. Status "1" with a record opens the detail
     * screen with that record. Any other status with a record opens the submission screen with
     * both the status and the record. No record opens the submission screen with the status only.
     * It is static, so callers can use it with their own Context.
     */
    public static void getDetails(final Context context, final String auditStatus) {
//查询详情
        RetrofitManager.sendGetRequest(Constant.QUERYIDENTITYAUTHENTICATION + "?userId=" + SpUtils.get(context, "userId", ""),
                AccountSafeBean.class, new RetrofitManager.AbstractResultHandler<AccountSafeBean>(context) {
                    @Override
                    public void onResult(AccountSafeBean accountSafeBena) {
                        if (accountSafeBena.getCode() == 1) {
                            // 如果认证信息为空 跳转到认证页面

                            if (accountSafeBena.getData() != null) {
                                if (auditStatus.equals("1")) {
                                    context.startActivity(new Intent(context, ShenFenDetailsActivity.class)
                                            .putExtra("AccountSafeBena", accountSafeBena.getData()));
                                } else {
                                    context.startActivity(new Intent(context, ShenFenActivity.class)
                                            .putExtra("auditStatus", auditStatus)
                                            .putExtra("AccountSafeBena", accountSafeBena.getData()));
                                }
                            } else {
                                context.startActivity(new Intent(context, ShenFenActivity.class)
                                        .putExtra("auditStatus", auditStatus));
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




    /**
     * Every row except back is guarded twice: isDoubleClick filters a quick repeat tap, then the
     * login flag decides between the login prompt and the target screen.
     */
    @OnClick({R.id.rlBack, R.id.rlMima, R.id.rlChangePhone, R.id.rlMore, R.id.rlShoushi, R.id.rlShenfen, R.id.rlZhuxiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlZhuxiao:
                if (!isDoubleClick()) {
                    if (!SpUtils.get(context, "isLogin", "").equals("true")) {
                        MineFragment.loginNoPop(this);
                    } else {
                        startActivity(new Intent(context, ZhuxiaoActivity.class));
                    }

                }
                break;

            case R.id.rlShenfen:
                if (!isDoubleClick()) {
                    if (!SpUtils.get(context, "isLogin", "").equals("true")) {
                        MineFragment.loginNoPop(this);
                    } else {
                        //先验证是否认证过
                        getRenzheng("0");

                    }
                }
                break;
            case R.id.rlShoushi:
                if (!isDoubleClick()) {
                    if (!SpUtils.get(context, "isLogin", "").equals("true")) {
                        MineFragment.loginNoPop(this);
                    } else {
                        startActivity(new Intent(context, GestureSettingActivity.class));
                    }

                }
                break;
            case R.id.rlMore:
                if (!isDoubleClick()) {
                    if (!SpUtils.get(context, "isLogin", "").equals("true")) {
                        MineFragment.loginNoPop(this);
                    } else {
                        startActivity(new Intent(context, MoreLoginTypeActivity.class));
                    }

                }
                break;
            case R.id.rlChangePhone:
                if (!isDoubleClick()) {
                    if (!SpUtils.get(context, "isLogin", "").equals("true")) {
                        MineFragment.loginNoPop(this);
                    } else {
                        startActivity(new Intent(context, ChangPhoneNumActivity.class));
                    }

                }
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlMima:
                if (!isDoubleClick()) {
                    if (!SpUtils.get(context, "isLogin", "").equals("true")) {
                        MineFragment.loginNoPop(this);
                    } else {
                        // An "init_status" of "0" opens the first-password screen with type "mine"
                        // passed along. Any other value, including none stored, opens the
                        // change-password screen.
                        if (SpUtils.get(context, "init_status", "").equals("0")) {
                            startActivity(new Intent(context, SetPasswordActivity.class).
                                    putExtra("type", "mine"));
                        } else {
                            startActivity(new Intent(context, SetNewPasswordActivity.class));
                        }
                    }


                }

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
    }
}
