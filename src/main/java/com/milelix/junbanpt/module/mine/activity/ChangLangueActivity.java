/*
 * Shows a language settings screen whose title is set in initView and whose three rows route their
 * clicks to one handler. The back row closes the screen, and the second language row only shows a
 * toast.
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
import com.milelix.junbanpt.utils.ToastUtils;

public class ChangLangueActivity extends BaseActivity {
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
    public void initLoad() {
    }

    @Override
    public void initView() {
        title.setText("语言设置");
    }


    /**
     * Picks the action by view id: rlBack finishes the activity, rlYuyan1 shows a toast, and a
     * click on rlYuyan matches no case and does nothing.
     */
    @OnClick({R.id.rlBack, R.id.rlYuyan, R.id.rlYuyan1})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlYuyan1:
                ToastUtils.show(context,"暂不支持语言切换");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chang_langue;
    }
}
