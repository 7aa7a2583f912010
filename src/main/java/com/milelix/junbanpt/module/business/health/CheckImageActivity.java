/*
 * Photo viewer screen. initView finds the views, sets the title and makes the back row close the
 * screen. initLoad then has Glide load the image at the passed url into the PhotoView.
 */
package com.milelix.junbanpt.module.business.health;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * Shows the photo of a health report, from the "url" extra, in a zoomable view.
 */
public class CheckImageActivity extends BaseActivity {
    TextView title;
    PhotoView iv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_image;
    }

    @Override
    public void initView() {
        title = findViewById(R.id.title);
        iv = findViewById(R.id.iv);
        findViewById(R.id.rlBack).setOnClickListener(v -> finish());
        title.setText("查看照片");
    }

    @Override
    public void initLoad() {
        // Only this one extra is read. The screen keeps no other state.
        String url = getIntent().getStringExtra("url");
        Glide.with(context).load(url).into(iv);
    }
}
