/*
 * First screen of a chain: tvClick1, tvClick2 and tvClick3 act as a single-choice group whose
 * choice exists only in the buttons' styling, and tvFinish opens IntelligentMiaoshu2Activity and
 * closes this screen. The matching binding class fills the fields by id and sends all five
 * clickable views to onClick. No field records which button was tapped and the Intent carries no
 * extras, so the choice does not reach the next screen.
 */
package com.milelix.junbanpt.module.medicalcare.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class IntelligentMiaoshu1Activity extends BaseActivity {
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvClick1)
    TextView tvClick1;
    @BindView(R.id.tvClick2)
    TextView tvClick2;
    @BindView(R.id.tvClick3)
    TextView tvClick3;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    @Override
    public int getLayoutId() {
        // Every id bound in the fields above must exist in this layout, because the binding class
        // throws as soon as one required id is missing.
        return R.layout.activity_intelligent_miaoshu1;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initLoad() {
    }

    /**
     * Each choice case restyles all three buttons, not just the tapped one. The tapped button gets
     * bg_color_7980e6_20_all with white text, and the other two get bg_color_7980e6_15 with
     * color_7980e6 text. For example, tapping tvClick2 and then tvClick1 leaves only tvClick1 in
     * the white-text style, so after any tap exactly one button shows it.
     */
    @OnClick({R.id.rlBack, R.id.tvClick1, R.id.tvClick2, R.id.tvClick3, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvClick1:
                tvClick1.setBackground(getResources().getDrawable(R.drawable.bg_color_7980e6_20_all));
                tvClick1.setTextColor(getResources().getColor(R.color.white));
                tvClick2.setBackground(getResources().getDrawable(R.drawable.bg_color_7980e6_15));
                tvClick2.setTextColor(getResources().getColor(R.color.color_7980e6));
                tvClick3.setBackground(getResources().getDrawable(R.drawable.bg_color_7980e6_15));
                tvClick3.setTextColor(getResources().getColor(R.color.color_7980e6));
                break;
            case R.id.tvClick2:
                tvClick2.setBackground(getResources().getDrawable(R.drawable.bg_color_7980e6_20_all));
                tvClick2.setTextColor(getResources().getColor(R.color.white));
                tvClick1.setBackground(getResources().getDrawable(R.drawable.bg_color_7980e6_15));
                tvClick1.setTextColor(getResources().getColor(R.color.color_7980e6));
                tvClick3.setBackground(getResources().getDrawable(R.drawable.bg_color_7980e6_15));
                tvClick3.setTextColor(getResources().getColor(R.color.color_7980e6));
                break;
            case R.id.tvClick3:
                tvClick3.setBackground(getResources().getDrawable(R.drawable.bg_color_7980e6_20_all));
                tvClick3.setTextColor(getResources().getColor(R.color.white));
                tvClick1.setBackground(getResources().getDrawable(R.drawable.bg_color_7980e6_15));
                tvClick1.setTextColor(getResources().getColor(R.color.color_7980e6));
                tvClick2.setBackground(getResources().getDrawable(R.drawable.bg_color_7980e6_15));
                tvClick2.setTextColor(getResources().getColor(R.color.color_7980e6));
                break;
            case R.id.tvFinish:
               // Finishing right after starting step two keeps this screen off the back stack, so
               // backing out of step two does not return here.
               startActivity(new Intent(context,IntelligentMiaoshu2Activity.class));
                finish();
                break;
        }
    }
}
