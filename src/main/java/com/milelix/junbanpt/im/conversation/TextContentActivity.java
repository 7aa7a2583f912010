/*
 * Shows one burn-after-reading text under a fixed title, with a fixed notice about its countdown;
 * initView fills the views and wires the back arrow, and initLoad loads nothing.
 */
package com.milelix.junbanpt.im.conversation;

import android.view.WindowManager;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * A burn-after-reading text opened for reading (extra "name": the text). The screen cannot be captured.
 */
public class TextContentActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_content;
    }

    @Override
    public void initView() {
        // FLAG_SECURE is set before any text is put on screen, so the window is already blocked
        // from screenshots and non-secure displays when the content appears.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvCountDown = findViewById(R.id.tv_count_down);
        tvName.setText("阅后即焚");
        tvContent.setText(getIntent().getStringExtra("name"));
        tvCountDown.setText("阅读后消息将在倒计时结束后销毁");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initLoad() {
    }
}
