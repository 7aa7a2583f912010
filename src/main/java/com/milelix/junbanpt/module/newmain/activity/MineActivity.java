/*
 * Hosts a MineFragment2 in the content_frag container and closes itself when a MessageEvent with
 * one particular type arrives.
 */
package com.milelix.junbanpt.module.newmain.activity;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.fragment.MineFragment2;
import com.milelix.junbanpt.utils.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineActivity extends BaseActivity {
    @BindView(R.id.content_frag)
    FrameLayout contentFrag;
    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public void initView() {
        // After the activity is recreated, the fragment manager restores the earlier fragment into
        // content_frag, so returning here avoids stacking a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.content_frag) != null) {
            return;
        }
        MineFragment2 mineFragment = new MineFragment2();
        // Adds a fragment instance to content_frag only when none is present yet.
        getSupportFragmentManager().beginTransaction().add(R.id.content_frag,mineFragment).commit();
    }

    /**
     * Delivered on the main thread. finish() runs only when the type equals the string in the
     * condition; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(MessageEvent event) {
        if(event.getType().equals("结束我的页面")){
            finish();
        }
    }

    /**
     * Left empty: this screen makes no request of its own.
     */
    @Override
    public void initLoad() {

    }
}
