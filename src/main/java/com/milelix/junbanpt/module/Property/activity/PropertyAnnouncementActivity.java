/*
 * Shows the property announcement screen: a title plus two tabs, "未读" and "已读", each backed by a
 * ProUnreadFragment. initLoad builds a FragmentPagerItemAdapter from fragment classes, sets it on
 * the NoScrollViewPager and then attaches the SmartTabLayout. The back button closes the activity.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.utils.NoScrollViewPager;
import com.milelix.junbanpt.module.mine.fragment.ProUnreadFragment;

import java.util.ArrayList;
import java.util.List;

public class PropertyAnnouncementActivity extends BaseActivity {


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
    public void initView() {
        title.setText("物业公告");
    }

    @Override
    public void initLoad() {
        List<Fragment> list = new ArrayList<>();
        list.add(new ProUnreadFragment());
        list.add(new ProUnreadFragment());

        // The adapter is given classes, not instances, and creates a ProUnreadFragment for each
        // page itself. Both tabs share one fragment type but get separate instances.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("未读", ProUnreadFragment.class)
                .add("已读", ProUnreadFragment.class)
                .create());
        nsvp.setAdapter(adapter);
        // SmartTabLayout builds its tabs from the pager's adapter, so setAdapter has to run first.
        stl.setViewPager(nsvp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_announcement;
    }

    @OnClick(R.id.rlBack)
    public void onClick(View view) {
        // Only rlBack is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
        }
    }
}
