/*
 * Runs a screen with two single-choice groups, and the clicks arrive through the companion binding
 * class, which fills the @BindView fields first. llWan and llWanNo form a two-way choice recorded
 * in wan. tvYezhu, tvYezhujiashu and tvZuke form a three-way choice recorded in yezhu. Each tap
 * repaints every member of its group, so only the tapped one looks selected, and then stores the
 * string code for that choice.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class HousingCertificationActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ivWan)
    ImageView ivWan;
    @BindView(R.id.tvWan)
    TextView tvWan;
    @BindView(R.id.llWan)
    LinearLayout llWan;
    @BindView(R.id.ivWanNo)
    ImageView ivWanNo;
    @BindView(R.id.tvWanNo)
    TextView tvWanNo;
    @BindView(R.id.llWanNo)
    LinearLayout llWanNo;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tvLou)
    TextView tvLou;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tvDanyuan)
    TextView tvDanyuan;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tvFangjian)
    TextView tvFangjian;
    @BindView(R.id.tvYezhu)
    TextView tvYezhu;
    @BindView(R.id.tvYezhujiashu)
    TextView tvYezhujiashu;
    @BindView(R.id.tvZuke)
    TextView tvZuke;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    /**
     * Code for the llWan/llWanNo pair: "1" after llWan is tapped and "2" after llWanNo. It starts
     * at "1", the same value the llWan branch stores.
     */
    private String wan = "1";
    /**
     * Code for the three-way group: "1" for tvYezhu, "2" for tvYezhujiashu and "3" for tvZuke. It
     * starts at "1", the tvYezhu value.
     */
    private String yezhu = "1";

    @Override
    public int getLayoutId() {
        return R.layout.activity_housing_certification;
    }

    @Override
    public void initView() {
        // Sets the header text. The other two screens in this package set the same string in their
        // initView.
        title.setText("房屋认证");
    }




    @Override
    public void initLoad() {

    }

    /**
     * One handler serves every id listed here and branches on view.getId(). Listed ids with no
     * case of their own (tvName, tvLou, tvDanyuan, tvFangjian, tvFinish) reach default and change
     * nothing.
     */
    @OnClick({R.id.llWan, R.id.llWanNo, R.id.rlBack, R.id.tvYezhu, R.id.tvYezhujiashu, R.id.tvZuke, R.id.tvFinish, R.id.tvName, R.id.tvLou, R.id.tvDanyuan, R.id.tvFangjian})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both icons and both label colours are set on every tap, not only the tapped side.
            // Whatever the previous state, the pair then shows exactly one option with
            // pro_house_choose and the a777CE3 label colour.
            case R.id.llWan:
                ivWan.setImageResource(R.mipmap.pro_house_choose);
                ivWanNo.setImageResource(R.mipmap.pro_house_choose_no);
                tvWan.setTextColor(getResources().getColor(R.color.a777CE3));
                tvWanNo.setTextColor(getResources().getColor(R.color.color_6));
                wan = "1";
                break;
            // Mirror of the llWan branch: icons and colours are swapped and wan becomes "2".
            // Tapping llWan again restores "1".
            case R.id.llWanNo:
                ivWan.setImageResource(R.mipmap.pro_house_choose_no);
                ivWanNo.setImageResource(R.mipmap.pro_house_choose);
                tvWan.setTextColor(getResources().getColor(R.color.color_6));
                tvWanNo.setTextColor(getResources().getColor(R.color.a777CE3));
                wan = "2";
                break;
            case R.id.rlBack:
                finish();
                break;
            // Each of the three cases sets the background and text colour of all three views. The
            // tapped view gets bg_color_777ce3_20dp with color_FFF text, and the other two get
            // bg_color_eaeef8_20 with color_3. For example, tapping tvZuke after tvYezhu leaves
            // only tvZuke highlighted and yezhu at "3".
            case R.id.tvYezhu:
                tvYezhu.setBackgroundResource(R.drawable.bg_color_777ce3_20dp);
                tvYezhujiashu.setBackgroundResource(R.drawable.bg_color_eaeef8_20);
                tvZuke.setBackgroundResource(R.drawable.bg_color_eaeef8_20);
                tvYezhu.setTextColor(getResources().getColor(R.color.color_FFF));
                tvYezhujiashu.setTextColor(getResources().getColor(R.color.color_3));
                tvZuke.setTextColor(getResources().getColor(R.color.color_3));
                yezhu = "1";
                break;
            case R.id.tvYezhujiashu:
                tvYezhu.setBackgroundResource(R.drawable.bg_color_eaeef8_20);
                tvYezhujiashu.setBackgroundResource(R.drawable.bg_color_777ce3_20dp);
                tvZuke.setBackgroundResource(R.drawable.bg_color_eaeef8_20);
                tvYezhu.setTextColor(getResources().getColor(R.color.color_3));
                tvYezhujiashu.setTextColor(getResources().getColor(R.color.color_FFF));
                tvZuke.setTextColor(getResources().getColor(R.color.color_3));
                yezhu = "2";
                break;
            case R.id.tvZuke:
                tvYezhu.setBackgroundResource(R.drawable.bg_color_eaeef8_20);
                tvYezhujiashu.setBackgroundResource(R.drawable.bg_color_eaeef8_20);
                tvZuke.setBackgroundResource(R.drawable.bg_color_777ce3_20dp);
                tvYezhu.setTextColor(getResources().getColor(R.color.color_3));
                tvYezhujiashu.setTextColor(getResources().getColor(R.color.color_3));
                tvZuke.setTextColor(getResources().getColor(R.color.color_FFF));
                yezhu = "3";
                break;
            default:
                break;
        }
    }
}
