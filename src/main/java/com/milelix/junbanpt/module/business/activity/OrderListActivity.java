/*
 * Hosts a BusiOrderFragment in containerFrameLayout under the tag "content", adding it only if no
 * fragment with that tag is present. It finishes when a "changeSelect0" MsgEvent is delivered on
 * the main thread; other event types are ignored. The back view is bound here as a field only.
 */
package com.milelix.junbanpt.module.business.activity;

import android.widget.ImageView;

import butterknife.BindView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.business.fragment.BusiOrderFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：我的订单列表
 */
public class OrderListActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;

    @Override
    public void initView() {
        afterViews();

    }

    @Override
    public void initLoad() {

    }

    protected void afterViews() {

        if (getSupportFragmentManager().findFragmentByTag("content") == null) {
            BusiOrderFragment home1Fragment = new BusiOrderFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.containerFrameLayout, home1Fragment, "content").commit();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MsgEvent messageEvent) {
        switch (messageEvent.getType()) {
            case "changeSelect0":
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }
}
