/*
 * Shows the legal consultation screen: a header with back and "我的咨询" buttons above two tabs,
 * "法律援助" and "法律头条". The tabs are paged in a NoScrollViewPager driven by a SmartTabLayout. The
 * fields are filled and the clicks are routed by LegalAdviceActivity_ViewBinding.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.content.Intent;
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
import com.milelix.junbanpt.module.mine.fragment.LegalAdviceFragment;
import com.milelix.junbanpt.module.mine.fragment.LegalHeadlinesFragment;

import java.util.ArrayList;
import java.util.List;

public class LegalAdviceActivity extends BaseActivity {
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
        return R.layout.activity_legal_advice;
    }

    @Override
    public void initView() {
        title.setText("法律咨询");
        rightBtn.setText("我的咨询");
    }

    @Override
    public void initLoad() {
        List<Object> list = new ArrayList<>();
        list.add(new LegalAdviceFragment());
        list.add(new LegalHeadlinesFragment());
        // FragmentPagerItems pairs each tab title with a fragment class, and the adapter creates
        // the fragment instances from those classes.
        FragmentPagerItemAdapter fragmentPagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this).add("法律援助",
                LegalAdviceFragment.class).add("法律头条",
                LegalHeadlinesFragment.class).create());
        nsvp.setAdapter(fragmentPagerItemAdapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter must be set
        // first.
        stl.setViewPager(nsvp);
    }

    /**
     * A single handler for both header buttons, told apart by view id.
     */
    @OnClick({R.id.rlBack, R.id.right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                startActivity(new Intent(context, MyAdviceActivity.class));
                break;
        }
    }

}
