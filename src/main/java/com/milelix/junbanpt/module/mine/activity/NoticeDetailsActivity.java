/*
 * Shows a single notice. The header title is fixed, and the name and body text come from the
 * "title" and "content" Intent extras. The back view closes the screen.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class NoticeDetailsActivity extends BaseActivity {


    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContact)
    TextView tvContact;

    @Override
    public void initView() {
        title.setText("消息");
    }

    @Override
    public void initLoad() {
        // Each extra is checked on its own. A missing extra leaves that TextView with whatever
        // text the layout gives it.
        if (getIntent().getStringExtra("title") != null) {
            tvName.setText(getIntent().getStringExtra("title"));
        }
        if (getIntent().getStringExtra("content") != null) {
            tvContact.setText(getIntent().getStringExtra("content"));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_details;
    }


    @OnClick(R.id.rlBack)
    public void onViewClicked(View view) {
        // The switch handles only rlBack, the one view bound to this method.
        switch (view.getId()) {
            case R.id.rlBack:
                NoticeDetailsActivity.this.finish();
                break;
        }
    }
}
