/*
 * Shows a timed screen for a number passed in the phone or junbanNum intent extra, and lets the
 * user add that number as a contact or close the screen. initView stores each extra that is
 * present and asks the server for the matching user's nickname, which arrives later in nickName.
 * initLoad starts a seven-second countdown that closes the screen by itself, and onDestroy cancels
 * it. The add button picks one of two contact screens depending on the phone value.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.netphone.bean.QueryNumberTypeBean;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

public class GuaduanActivity extends BaseActivity {

    @BindView(R.id.tvNameWait)
    TextView tvNameWait;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.ivFinish)
    ImageView ivFinish;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.rlwaiting)
    RelativeLayout rlwaiting;
    /**
     * These start as empty strings so that startsWith and setText still work when an extra is
     * absent.
     */
    private String phone = "";
    private String junbanNum = "";
    private String nickName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_guaduan;
    }

    @Override
    public void initView() {
        if (getIntent().getStringExtra("phone")!=null){
            phone = getIntent().getStringExtra("phone");
            // Both lookups run if both extras are present. Whichever successful reply (code 1)
            // arrives last sets nickName, and a failure leaves it unchanged.
            RetrofitManager.sendGetRequest(Constant.GETUSERINFOBYPHONENUMBER+phone, QueryNumberTypeBean.class, new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(context) {
                @Override
                public void onResult(QueryNumberTypeBean bean) {
                    if (bean.getCode() == 1) {
                        nickName = bean.getData().getNickName();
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
        if (getIntent().getStringExtra("junbanNum")!=null){
            junbanNum = getIntent().getStringExtra("junbanNum");
            RetrofitManager.sendGetRequest(Constant.GETUSERINFOBYJUNBANNUMBER+junbanNum, QueryNumberTypeBean.class, new RetrofitManager.AbstractResultHandler<QueryNumberTypeBean>(context) {
                @Override
                public void onResult(QueryNumberTypeBean bean) {
                    if (bean.getCode() == 1) {
                        nickName = bean.getData().getNickName();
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

    }

    @Override
    public void initLoad() {
        // Shows junbanNum, which stays empty when only the phone extra was supplied.
        tvName.setText(junbanNum);
        countDownTimer = new CountDownTimer(7000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adds one so the count reads from 7 down to 1. For example, a first tick with
                // about 6995 ms left gives 6 + 1 = 7.
                tvTime.setText("( "+(millisUntilFinished/1000+1)+" )");
            }

            @Override
            public void onFinish() {
                finish();

            }
        };
        countDownTimer.start();
    }

    @OnClick({R.id.ivAdd, R.id.ivFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAdd://加
                // With no phone extra, phone is empty and startsWith("9") is false, so the second
                // screen opens. nickName holds whatever the lookup has filled in by the time of
                // the tap, and it may still be empty.
                if (phone.startsWith("9")) {
                    startActivity(new Intent(this, CreatContactActivity1.class).putExtra("rukou", "ContanctSearchDetailsActivity")
                            .putExtra("type","junban").putExtra("name",nickName).putExtra("junBanNumber",junbanNum));
                }else {
                    Intent intent = new Intent(getApplicationContext(), CreatContactActivity.class);
                    intent.putExtra("type", "guaduan");
                    intent.putExtra("nickName", nickName);
                    intent.putExtra("username", phone);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.ivFinish:
                finish();
                break;
        }
    }

    CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending onFinish from calling finish() on an activity that is already
        // destroyed.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
    }
}
