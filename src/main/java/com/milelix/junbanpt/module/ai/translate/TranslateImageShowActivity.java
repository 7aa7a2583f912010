package com.milelix.junbanpt.module.ai.translate;

import android.view.View;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * Shows a translated picture of the history full screen (the "imageUrl" extra), zoomable; a tap
 * closes it.
 */
public class TranslateImageShowActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_translate_image_show;
    }

    @Override
    public void initView() {
        PhotoView iv = findViewById(R.id.iv);
        Glide.with(this).load(getIntent().getStringExtra("imageUrl")).into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initLoad() {
    }
}
