/*
 * Shows a wallet screen whose title and right button are set in initView; initLoad does no work.
 * Every view listed in @OnClick reaches a single onClick handler. Only the back button and the
 * balance row act: the first closes the screen, the second opens BalanceActivity.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.tvYue)
    TextView tvYue;
    @BindView(R.id.llYue)
    LinearLayout llYue;
    @BindView(R.id.tvFukuanma)
    TextView tvFukuanma;
    @BindView(R.id.llFukuanma)
    LinearLayout llFukuanma;
    @BindView(R.id.tvJinrong1)
    TextView tvJinrong1;
    @BindView(R.id.tvJinrong2)
    TextView tvJinrong2;
    @BindView(R.id.tvJinrong3)
    TextView tvJinrong3;
    @BindView(R.id.tvJinrong4)
    TextView tvJinrong4;
    @BindView(R.id.tvJinrong5)
    TextView tvJinrong5;
    @BindView(R.id.tvJinrong6)
    TextView tvJinrong6;
    @BindView(R.id.tvTouzi1)
    TextView tvTouzi1;
    @BindView(R.id.tvTouzi2)
    TextView tvTouzi2;
    @BindView(R.id.tvTouzi3)
    TextView tvTouzi3;
    @BindView(R.id.tvYouhui1)
    TextView tvYouhui1;
    @BindView(R.id.tvYouhui2)
    TextView tvYouhui2;
    @BindView(R.id.tvYouhui3)
    TextView tvYouhui3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        title.setText("我的钱包");
        rightBtn.setText("账单");
    }

    @Override
    public void initLoad() {

    }

    @OnClick({R.id.rlBack, R.id.right_btn, R.id.tvYue, R.id.llYue, R.id.tvFukuanma, R.id.llFukuanma, R.id.tvJinrong1, R.id.tvJinrong2, R.id.tvJinrong3, R.id.tvJinrong4, R.id.tvJinrong5, R.id.tvJinrong6, R.id.tvTouzi1, R.id.tvTouzi2, R.id.tvTouzi3, R.id.tvYouhui1, R.id.tvYouhui2, R.id.tvYouhui3})
    public void onClick(View view) {
        // Ids other than rlBack and llYue, including tvYue and right_btn, match no case and leave
        // the screen unchanged.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.llYue:
                // The wallet finishes right after starting BalanceActivity, so pressing back there
                // does not return to this screen.
                startActivity(new Intent(context,BalanceActivity.class));
                finish();
                break;
        }
    }
}
