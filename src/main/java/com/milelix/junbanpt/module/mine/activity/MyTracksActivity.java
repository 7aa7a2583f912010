/*
 * Sets up a two-tab screen whose tabs both show TraBusinessFragment, with a back button that
 * closes the activity. ButterKnife fills the annotated fields before initView sets the title and
 * the right-button text. initLoad then builds the pager adapter and links the tab strip to it.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.utils.NoScrollViewPager;
import com.milelix.junbanpt.module.mine.fragment.TraBusinessFragment;

import java.util.ArrayList;
import java.util.List;

public class MyTracksActivity extends BaseActivity {


    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.stl)
    SmartTabLayout stl;
    @BindView(R.id.nsvp)
    NoScrollViewPager nsvp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_tracks;
    }

    @Override
    public void initView() {
        title.setText("我的足迹");
        rightBtn.setText("编辑");
    }

    @Override
    public void initLoad() {
        List<TraBusinessFragment> list = new ArrayList<>();
        list.add(new TraBusinessFragment());
        list.add(new TraBusinessFragment());
        // The adapter creates each page from its registered class, one TraBusinessFragment per
        // tab, and uses the given strings as tab titles.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("商家", TraBusinessFragment.class)
                .add("内容", TraBusinessFragment.class)
                .create());
        nsvp.setAdapter(adapter);
        // The tab strip builds its tabs from the pager's adapter, so this call must come after
        // setAdapter.
        stl.setViewPager(nsvp);
    }

    @OnClick({R.id.rlBack, R.id.right_btn})
    public void onClick(View view) {
        // The right button is also routed here but has no branch, so tapping it does nothing.
        if (view.getId() == R.id.rlBack) {
            finish();
        }
    }
}
