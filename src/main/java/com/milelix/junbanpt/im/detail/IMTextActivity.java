package com.milelix.junbanpt.im.detail;

import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * A collected text: who sent it, when, the text. "More" deletes it from the collection. Extras "id" (the
 * collection record), "name", "time", "text".
 */
public class IMTextActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_text;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_name)).setText("详情");
        ((TextView) findViewById(R.id.tv_collect_author)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_collect_date)).setText(getIntent().getStringExtra("time"));
        ((TextView) findViewById(R.id.tv_text)).setText(getIntent().getStringExtra("text"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.ivMore).setOnClickListener(v -> CollectDetailDelete.delete(this, getIntent().getStringExtra("id"), this::finish));
    }

    @Override
    public void initLoad() {
    }
}
