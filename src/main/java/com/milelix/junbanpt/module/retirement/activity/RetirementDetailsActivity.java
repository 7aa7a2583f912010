/*
 * Two requests run one after the other before a transfer can be sent: initLoad either passes the
 * user id straight to getAccount or first asks the IM lookup for it, and getAccount's reply fills
 * receivePensionNo and the two labels. receivePensionNo is the only state shared between that
 * loading path and the confirm click, so the click refuses to send while it is still "". The click
 * then checks the amount and calls transfer, which posts the sender id, receiving number, amount
 * and note. Only on a successful reply does it post the reload event and close the screen.
 */
package com.milelix.junbanpt.module.retirement.activity;

import android.annotation.SuppressLint;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.netphone.bean.EnterpriseDetailsImBean;
import com.milelix.junbanpt.module.retirement.bean.RetirmentDetailsBean;
import com.milelix.junbanpt.module.retirement.utils.PointLengthFilter;
import com.milelix.junbanpt.utils.CommonService;
import com.milelix.junbanpt.utils.PhoneMessageEvent;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Gives pension coins to one person. The person comes as the user id "id" (recent partners,
 * search) or as the IM user id "imUserId" (contacts), which is first turned into the user id.
 * Shows the holder and number of their pension account; the amount (two decimals at most) and an
 * optional note go from the account stored under "yanglaoId" to theirs. After a transfer the
 * pension screen is told to reload ("转赠养老币数据刷新").
 */
public class RetirementDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvName;
    private TextView tvAccount;
    private EditText etMoney;
    private EditText etRemark;
    /** The receiving account's number; "" until its detail has loaded. */
    private String receivePensionNo = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_retirement_details;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText("转赠养老币");
        tvName = findViewById(R.id.tvName);
        tvAccount = findViewById(R.id.tvAccount);
        etMoney = findViewById(R.id.etMoney);
        etRemark = findViewById(R.id.etRemark);
        // Only the amount field gets this filter; the note is sent as typed, trimmed.
        etMoney.setFilters(new InputFilter[]{new PointLengthFilter(2)});
        findViewById(R.id.rlBack).setOnClickListener(this);
        findViewById(R.id.tvSure).setOnClickListener(this);
    }

    /**
     * When both extras are present, "id" wins. When neither is present nothing is loaded,
     * receivePensionNo stays "", and the confirm button only shows the missing-account toast.
     */
    @Override
    public void initLoad() {
        String id = getIntent().getStringExtra("id");
        String imUserId = getIntent().getStringExtra("imUserId");
        if (id != null) {
            getAccount(id);
        } else if (imUserId != null) {
            // The IM user id is appended to the lookup path. Only a reply with code 1 and data
            // leads on to getAccount with its clientId; any other reply leaves the screen without
            // an account and shows no message.
            RetrofitManager.sendGetRequest(CommonService.IsInMyCIontact + imUserId, EnterpriseDetailsImBean.class, new RetrofitManager.AbstractResultHandler<EnterpriseDetailsImBean>(context) {
                @Override
                public void onBeforeResult() {
                }

                @Override
                public void onResult(EnterpriseDetailsImBean bean) {
                    if (bean.getCode() == 1 && bean.getData() != null) {
                        getAccount(bean.getData().getClientId());
                    }
                }

                @Override
                public void onAfterFailure() {
                    disCollentToa();
                }
            });
        }
    }

    /**
     * The pension account of the user userId.
     */
    private void getAccount(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        RetrofitManager.sendPostRequestJson(Constant.CANCELLATIONUSERDETAIL, params, RetirmentDetailsBean.class, new RetrofitManager.AbstractResultHandler<RetirmentDetailsBean>(context) {
            @Override
            public void onBeforeResult() {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResult(RetirmentDetailsBean bean) {
                // A reply without pensionNo counts as "no account". receivePensionNo keeps its
                // earlier value ("" on the first load), so the transfer stays blocked and the
                // toast tells the user why.
                if (bean.getCode() == 1 && bean.getData() != null && bean.getData().getPensionNo() != null) {
                    receivePensionNo = bean.getData().getPensionNo();
                    tvName.setText("持有者姓名: " + bean.getData().getName());
                    tvAccount.setText("养老账号: " + receivePensionNo);
                } else {
                    ToastUtils.show(context, "此用户未开通养老账户，无法接受转赠。");
                }
            }

            @Override
            public void onAfterFailure() {
                disCollentToa();
            }
        });
    }

    /**
     * The sender is read from preferences at send time; when "yanglaoId" is absent, the default ""
     * is what goes out as id.
     */
    private void transfer(String amount) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", SpUtils.getString(context, "yanglaoId", ""));
        params.put("receivePensionNo", receivePensionNo);
        // The amount is sent as the trimmed text the user typed, not as the parsed double, so
        // "1.50" goes out as "1.50" and not as 1.5.
        params.put("amount", amount);
        params.put("remark", etRemark.getText().toString().trim());
        // The dialog is shown before the request and dismissed in onBeforeResult, so it closes
        // before the reply is handled.
        showDialog();
        RetrofitManager.sendPostRequestJson(Constant.CONFIRMTRANSFER, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {
                dissDialog();
            }

            @Override
            public void onResult(ExampleResult result) {
                // The server's message is shown on success and on refusal alike; only code 1 posts
                // the event and closes the screen.
                ToastUtils.show(context, result.getMsg());
                if (result.getCode() == 1) {
                    // The event carries no payload: its text alone tells receivers what to reload.
                    EventBus.getDefault().post(new PhoneMessageEvent("转赠养老币数据刷新", null));
                    finish();
                }
            }

            @Override
            public void onAfterFailure() {
                disCollentToa();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvSure:
                // While isDoubleClick reports true, the tap is ignored, so one confirm cannot send
                // two transfers.
                if (isDoubleClick()) {
                    return;
                }
                if (receivePensionNo.isEmpty()) {
                    ToastUtils.show(context, "未获取到对方的养老账号");
                    return;
                }
                String amount = etMoney.getText().toString().trim();
                double money;
                // Text that does not parse is treated as 0, so it ends in the same toast as 0 or a
                // negative value. For example, "" throws and becomes 0, giving the toast, while
                // "0.01" parses to 0.01 and is sent.
                try {
                    money = Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                    money = 0;
                }
                if (money <= 0) {
                    ToastUtils.show(context, "请输入转赠数量");
                    return;
                }
                transfer(amount);
                break;
        }
    }
}
