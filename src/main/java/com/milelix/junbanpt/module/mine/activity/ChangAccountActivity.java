/*
 * Shows an account-switching screen with two selectable rows, each carrying its own marker image.
 * Tapping a row makes its image visible and the other row's invisible, so after any row tap
 * exactly one of the two markers shows. The initial state comes from the layout. The back row
 * finishes the activity.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class ChangAccountActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ivYuyan)
    ImageView ivYuyan;
    @BindView(R.id.rlYuyan)
    RelativeLayout rlYuyan;
    @BindView(R.id.ivYuyan1)
    ImageView ivYuyan1;
    @BindView(R.id.rlYuyan1)
    RelativeLayout rlYuyan1;

    @Override
    public void initView() {
        title.setText("切换账号");

    }

    /**
     * Nothing to load; the screen has no data source.
     */
    @Override
    public void initLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chang_account;
    }


    @OnClick({R.id.rlBack, R.id.rlYuyan, R.id.rlYuyan1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlYuyan:
                ivYuyan.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the hidden image's space, so the rows do not
                // shift when the selection changes.
                ivYuyan1.setVisibility(View.INVISIBLE);

                break;
            case R.id.rlYuyan1:
                ivYuyan1.setVisibility(View.VISIBLE);
                ivYuyan.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
