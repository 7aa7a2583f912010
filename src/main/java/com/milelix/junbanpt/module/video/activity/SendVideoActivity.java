/*
 * Publish screen for a recorded video: sets its title and a right-hand button that only shows a
 * toast, and handles taps on back, the visibility switch and the cover button. The switch flips
 * only_myself and swaps its icon. The cover button opens SetFengmianActivity with this screen's
 * videoPath extra.
 */
package com.milelix.junbanpt.module.video.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.utils.ToastUtils;

public class SendVideoActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    /**
     * Starts false, so the first tap on iv_switch turns it on and shows icon_switch_on.
     */
    private boolean only_myself=false;
    @BindView(R.id.iv_switch)
    ImageView iv_switch;

    @BindView(R.id.tv_set_fengmian)
    TextView tv_set_fengmian;

    @Override
    public void initLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_video;
    }

    @Override
    public void initView() {
        tv_title.setText("发布");
        right_btn.setText("存本地");
        right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.show(context,"存本地");
            }
        });

        // 设置背景的透明度，取值范围为 0 到 255
        int alpha = 100;
        // An alpha of 100 out of 255 leaves the cover button's background about 39% opaque.
        tv_set_fengmian.getBackground().setAlpha(alpha);
    }

    @OnClick({R.id.rlBack,R.id.tv_save_draft,R.id.tv_send,R.id.iv_switch,R.id.tv_set_fengmian})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.rlBack:
                finish();
                break;
            case R.id.iv_switch:
                // Passes the negation of the current flag, so each tap toggles it.
                switchClick(!only_myself);
                break;
            case R.id.tv_set_fengmian:
                // The videoPath extra this screen received is passed on unchanged, or as null if
                // it was absent.
                startActivity(new Intent(this, SetFengmianActivity.class).putExtra("videoPath", getIntent().getStringExtra("videoPath")));
                break;
        }
    }

    /**
     * The icon is the only visible sign of the flag, so both branches must set it.
     */
    private void switchClick(boolean only_myself) {
        this.only_myself = only_myself;
        if (only_myself){
            iv_switch.setImageResource(R.mipmap.icon_switch_on);
        }else {
            iv_switch.setImageResource(R.mipmap.icon_switch_off);
        }
    }
}
