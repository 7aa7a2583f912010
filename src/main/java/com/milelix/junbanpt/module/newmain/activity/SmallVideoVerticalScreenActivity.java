/*
 * Shows the vertical screen layout and closes when rlBack or title is tapped; initLoad and
 * initView do nothing.
 */
package com.milelix.junbanpt.module.newmain.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * 小视频竖屏播放界面
 */
public class SmallVideoVerticalScreenActivity extends BaseActivity {

    /**
     * SmallVideoVerticalScreenActivity_ViewBinding fills this field and sets its click listener.
     */
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_small_video_vertical_screen;
    }
    @OnClick({R.id.rlBack, R.id.title})
    public void onClick(View view) {
        // Both ids share one case body, so either tap only finishes the activity.
        switch (view.getId()) {
            case R.id.rlBack:
            case R.id.title:
                finish();
                break;
        }
    }
}
