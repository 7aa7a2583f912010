/*
 * Shows a report image from the url in the launching Intent in a zoomable PhotoView, loaded with
 * Glide. The title bar's right button opens HealthHistoryActivity, and back closes the screen.
 */
package com.milelix.junbanpt.module.business.health;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class ReportFailActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.iv)
    PhotoView iv;
    @Override
    public int getLayoutId() {
        return R.layout.activity_report_fail;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        title.setText("报告解读");
        right_btn.setText("历史报告");
        right_btn.setTextColor(ContextCompat.getColor(context, R.color.blue_387AF5));


        // The url comes only from the launching Intent; nothing else on this screen sets it.
        String url=getIntent().getStringExtra("url");
        // Glide loads the image in the background and sets it on the PhotoView when it arrives.
        Glide.with(context).load(url).into(iv);


    }

    /**
     * Only the two listed ids reach this method, so the default branch is never taken by these
     * bindings.
     */
    @OnClick({R.id.rlBack,  R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;

            case R.id.right_btn:
                startActivity(new Intent(context, HealthHistoryActivity.class));
                break;
            default:
                break;
        }
    }
}
