/*
 * Shows the screen titled with the community text. From it the back control closes the screen, tv1
 * opens ChooseCommunityActivity and tv2 opens MyCommunityListActivity. initLoad does no work, so
 * the screen shows only its layout and title.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class CommunityActivity extends BaseActivity {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;


    @Override
    public int getLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        title.setText("我的社区");
    }

    /**
     * Only these three IDs are wired to the handler; the image and right-side views are bound as
     * fields but not to it.
     */
    @OnClick({R.id.rlBack, R.id.tv1, R.id.tv2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv1:
                // Opens community selection on top of this screen, so returning from it lands back
                // here.
                startActivity(new Intent(context, ChooseCommunityActivity.class));

                break;
            case R.id.tv2:
                // Opens the community list screen, leaving this one on the stack beneath it.
                startActivity(new Intent(context, MyCommunityListActivity.class));
                break;
        }
    }
}
