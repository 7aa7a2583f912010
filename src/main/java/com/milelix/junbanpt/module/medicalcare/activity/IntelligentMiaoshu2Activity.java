/*
 * Second step of the chain: tvClick1 and tvClick2 form a two-button single choice shown only
 * through styling, and tvFinish opens IntelligentMiaoshu3Activity and closes this screen. rlBack
 * simply finishes. The matching binding class fills the fields and routes the four clickable views
 * to onClick.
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

public class IntelligentMiaoshu2Activity extends BaseActivity {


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
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    @Override
    public int getLayoutId() {
        return R.layout.activity_intelligent_miaoshu2;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initLoad() {
    }

    /**
     * Each choice case sets both buttons. The tapped one gets bg_color_7980e6_20_all with white
     * text, and the other reverts to bg_color_7980e6_15 with color_7980e6 text, so after a tap the
     * two never both show the selected style.
     */
    @OnClick({R.id.rlBack, R.id.tvClick1, R.id.tvClick2, R.id.tvFinish})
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
                break;
            case R.id.tvClick2:
                tvClick2.setBackground(getResources().getDrawable(R.drawable.bg_color_7980e6_20_all));
                tvClick2.setTextColor(getResources().getColor(R.color.white));
                tvClick1.setBackground(getResources().getDrawable(R.drawable.bg_color_7980e6_15));
                tvClick1.setTextColor(getResources().getColor(R.color.color_7980e6));
                break;
            case R.id.tvFinish:
                // The Intent has no extras, so nothing chosen here reaches step three. Finishing
                // keeps this step off the back stack.
                startActivity(new Intent(context,IntelligentMiaoshu3Activity.class));
                finish();
                break;
        }
    }
}
