/*
 * Shows a form of five items, each with an image toggle and an input field, under the title set in
 * initView. Taps go through onClick, which either closes the screen on back or flips one item's
 * flag and swaps its icon. The input fields, tvNum and the finish and right buttons are not read
 * or handled in this class.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * 一键缴费
 */
public class OnePaymentActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.ivShuifei)
    ImageView ivShuifei;
    @BindView(R.id.etShuifei)
    EditText etShuifei;
    @BindView(R.id.ivDianfei)
    ImageView ivDianfei;
    @BindView(R.id.etDianfei)
    EditText etDianfei;
    @BindView(R.id.ivRanqi)
    ImageView ivRanqi;
    @BindView(R.id.etRanqi)
    EditText etRanqi;
    @BindView(R.id.ivErci)
    ImageView ivErci;
    @BindView(R.id.etErci)
    EditText etErci;
    @BindView(R.id.ivGongnuan)
    ImageView ivGongnuan;
    @BindView(R.id.etGongnuan)
    EditText etGongnuan;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    /**
     * Each of the five flags starts true and flips on every tap of its own icon; false means that
     * icon currently shows yijian_yes.
     */
    private boolean shuifei = true;
    private boolean dianfei = true;
    private boolean ranqi = true;
    private boolean erci = true;
    private boolean gongnuan = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_payment;
    }

    @Override
    public void initView() {
        title.setText("一键缴费");
        // Only the title texts are set; the toggle icons keep whatever images the layout gives
        // them until first tapped.
        rightBtn.setText("添加房屋");

    }

    @Override
    public void initLoad() {

    }

    /**
     * right_btn and tvFinish are bound here but have no case below, so tapping them does nothing.
     */
    @OnClick({R.id.rlBack, R.id.right_btn, R.id.ivShuifei, R.id.ivDianfei, R.id.ivRanqi, R.id.ivErci, R.id.ivGongnuan, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivShuifei:
                // Example: the first tap on ivShuifei turns shuifei from true to false and shows
                // yijian_yes; a second tap restores true and yijian_no. The other four cases
                // repeat this for their own flag and icon.
                if (shuifei) {
                    shuifei = false;
                    ivShuifei.setImageResource(R.mipmap.yijian_yes);
                } else {
                    shuifei = true;
                    ivShuifei.setImageResource(R.mipmap.yijian_no);
                }
                break;
            case R.id.ivDianfei:
                if (dianfei) {
                    dianfei = false;
                    ivDianfei.setImageResource(R.mipmap.yijian_yes);
                } else {
                    dianfei = true;
                    ivDianfei.setImageResource(R.mipmap.yijian_no);
                }
                break;
            case R.id.ivRanqi:
                if (ranqi) {
                    ranqi = false;
                    ivRanqi.setImageResource(R.mipmap.yijian_yes);
                } else {
                    ranqi = true;
                    ivRanqi.setImageResource(R.mipmap.yijian_no);
                }
                break;
            case R.id.ivErci:
                if (erci) {
                    erci = false;
                    ivErci.setImageResource(R.mipmap.yijian_yes);
                } else {
                    erci = true;
                    ivErci.setImageResource(R.mipmap.yijian_no);
                }
                break;
            case R.id.ivGongnuan:
                if (gongnuan) {
                    gongnuan = false;
                    ivGongnuan.setImageResource(R.mipmap.yijian_yes);
                } else {
                    gongnuan = true;
                    ivGongnuan.setImageResource(R.mipmap.yijian_no);
                }
                break;

        }
    }
}
