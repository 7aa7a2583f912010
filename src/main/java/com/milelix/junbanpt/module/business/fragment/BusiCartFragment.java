/*
 * Shows the cart as a two-tab pager (reserve page, takeout page) with one edit toggle that both
 * pages share. The right button flips showCheck and pushes the new value to both pages. Switching
 * tabs, showing the fragment again while editing, or the cart-delete MessageEvent all call reset
 * to turn edit mode off, and the first two also reload data. EventBus registration is tied to the
 * view's lifetime, so events are only received while the view exists.
 */
package com.milelix.junbanpt.module.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseFragmentNow;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.view.ControlScrollViewPager;
import com.milelix.junbanpt.module.news.adapter.TabFragmentAdapter;
import com.milelix.junbanpt.utils.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusiCartFragment extends BaseFragmentNow {

    @BindView(R.id.viewpager)
    ControlScrollViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.right_btn)
    TextView right_btn;
    @BindView(R.id.title)
    TextView tv_title;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    /**
     * Source of truth for edit mode; the button label and both pages' check boxes are set from it,
     * so all three must be updated together.
     */
    public boolean showCheck;//是否显示选择按钮

    List<Fragment> fragments;

    /**
     * Held as fields so that the tab listener, the edit toggle and onHiddenChanged reach the same
     * instances the pager shows.
     */
    BusiCarTabReserveFragment reserveFragment;
    BusiCarTabTakeoutFragment takeoutFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_busicart;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void init(View view) {
        right_btn.setText("编辑");
        tv_title.setText("购物车");
        // Back does not close anything here; it only posts a MsgEvent for whichever subscriber
        // handles that type.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MsgEvent("changeSelect0", ""));
            }
        });

        reserveFragment = new BusiCarTabReserveFragment();
        takeoutFragment = new BusiCarTabTakeoutFragment();
        // List order fixes the page index (0 reserve, 1 takeout). The titles array and the
        // positions checked in onTabSelected depend on this order.
        fragments = new ArrayList<Fragment>() {{
            add(reserveFragment);
            add(takeoutFragment);
        }};
        String[] titles = new ArrayList<String>() {{
            add("预订");
            add("外卖");
        }}.toArray(new String[2]);

        viewPager.setAdapter(new TabFragmentAdapter(fragments, titles, getActivity().getSupportFragmentManager(), getContext()));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab change always leaves edit mode first, then reloads only the newly selected
                // page.
                reset();
                if (tab.getPosition() == 0) {
                    reserveFragment.loadData();
                } else if (tab.getPosition() == 1) {
                    takeoutFragment.loadData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Example: a first tap sets showCheck true, the label to "取消" and shows checks in both
        // pages; a second tap reverses all three.
        right_btn.setOnClickListener(v -> {
            showCheck = !showCheck;
            updateCheckText();
            takeoutFragment.showCheck(showCheck);
            reserveFragment.showCheck(showCheck);
        });

    }

    /**
     * Forces edit mode off in the label and both pages whatever the current value, so it is
     * harmless to call when already off.
     */
    public void reset() {
        showCheck = false;
        updateCheckText();

        takeoutFragment.showCheck(false);
        reserveFragment.showCheck(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the cart is shown again, both tabs reload once their pages are made (a page
        // made later loads as it is made). Edit mode is cleared only if it was on.
        if (!hidden && takeoutFragment.getView() != null) {
            reserveFragment.loadData();
            takeoutFragment.loadData();
            if (showCheck) reset();
        }
    }

    private void updateCheckText() {
        if (showCheck) {
            right_btn.setText("取消");
        } else {
            right_btn.setText("编辑");
        }
    }

    public void getCarData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before the view is built and paired with unregister in onDestroyView;
        // EventBus rejects a second register of the same subscriber, so the pair must stay
        // balanced.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread because reset touches views; only the exact type string below acts,
     * and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        String type = messageEvent.getType();
        if (type.equals("美食购物车全选后点击删除按钮更新购物车状态")) {
            reset();
        }
    }

}
