/*
 * A screen that shows a title and an editable text, both taken from intent extras. ButterKnife
 * binds its views and its back click, and back closes the screen.
 */
package com.milelix.junbanpt.im.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * A text to edit under a title (extras "name": the title, "content": the text).
 */
public class ImDetailEditActivity extends BaseActivity {
    /**
     * ButterKnife fills these fields by binding, so they cannot be private and hold views only
     * after binding has run.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_content)
    EditText et_content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_detail_edit;
    }

    @Override
    public void initView() {
        tv_name.setText(getIntent().getStringExtra("name"));
        // A missing extra passes null, which TextView shows as empty text.
        et_content.setText(getIntent().getStringExtra("content"));
    }

    @Override
    public void initLoad() {
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
    }
}
