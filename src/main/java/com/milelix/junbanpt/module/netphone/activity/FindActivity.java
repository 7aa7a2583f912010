/*
 * Hosts a FindFragment inside the content_frag container, under a title view that closes the
 * screen when tapped.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.fragment.FindFragment;

public class FindActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content_frag)
    FrameLayout contentFrag;



    @Override
    public int getLayoutId() {
        return R.layout.activity_find;
    }

    @Override
    public void initView() {
        // Adds the fragment only when the container is empty, so a fragment restored by the
        // manager after recreation does not get a second copy stacked on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.content_frag) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_frag,new FindFragment()).commit();
        }

    }

    @Override
    public void initLoad() {

    }

    @OnClick(R.id.title)
    public void onClick() {
        finish();
    }
}
