/*
 * Shows one index's name, range and clinical significance. They are read as strings from the
 * Intent extras project, range and clinicalSignificance, and nothing else is loaded.
 */
package com.milelix.junbanpt.module.business.health;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class IndexDetailActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_index_detail;
    }
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_range)
    TextView tv_range;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @Override
    public void initView() {
        title.setText("指数详情");
        // A missing extra gives null, and the TextView then shows empty text.
        tv_name.setText(getIntent().getStringExtra("project"));
        tv_range.setText(getIntent().getStringExtra("range"));
        tv_des.setText(getIntent().getStringExtra("clinicalSignificance"));

    }

    @Override
    public void initLoad() {

    }

    /**
     * Only the back button is bound; it closes the screen.
     */
    @OnClick({R.id.rlBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
               finish();
                break;

        }
    }

}
