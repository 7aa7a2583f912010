/*
 * Shows a read-only summary of the record in the Intent's AccountSafeBena extra: name, sex, a
 * masked ID number, and start and end dates. initView sets the title and initLoad fills the
 * fields. rlBack closes the screen, and destruction posts the same EventBus message that
 * ShenFenActivity posts.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.mine.bean.AccountSafeBean;
import com.milelix.junbanpt.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class ShenFenDetailsActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.ivImage)
    ImageView ivImage;


    @Override
    public int getLayoutId() {
        return R.layout.activity_shen_fen_details;
    }

    @Override
    public void initView() {
        title.setText("身份认证");
    }

    @Override
    public void initLoad() {
        // The extra must be present, because every field below is read from it.
        AccountSafeBean.Data accountSafeBena = (AccountSafeBean.Data) getIntent().getSerializableExtra("AccountSafeBena");
        tvName.setText(accountSafeBena.getName());
        // Only "0" maps to the first label; every other value, unknown ones included, shows the
        // second.
        if (accountSafeBena.getSex().equals("0")) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }

        // Masked ID number: keep the first and the last character
        tvNum.setText(accountSafeBena.getIdCard().substring(0, 1)+"****************"+accountSafeBena.getIdCard().substring(accountSafeBena.getIdCard().length() - 1));
        tvStart.setText(accountSafeBena.getStartDate());
        tvEnd.setText(accountSafeBena.getEndDate());
    }

    @OnClick({R.id.rlBack})
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent on every destruction, the same message that ShenFenActivity posts.
        EventBus.getDefault().post(new MessageEvent("跳转实名认证结束页面", ""));
    }
}
