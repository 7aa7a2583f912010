/*
 * Hosts the IM ConversationListFragment under the tag "content" and finishes on a "changeSelect0"
 * MsgEvent. Half a second after setup, it posts a sticky MessageEvent for the subscriber that
 * decides whether the chat page shows a title. It reuses activity_order_list as its layout.
 */
package com.milelix.junbanpt.module.business.activity;

import android.os.Handler;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.im.conversationlist.ConversationListFragment;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：我的消息
 */
public class MyMessageActivity extends BaseActivity {


    @Override
    public void initView() {
        afterViews();

    }

    @Override
    public void initLoad() {

    }

    protected void afterViews() {

        // The tag check keeps a restored activity from adding a second conversation fragment.
        if (getSupportFragmentManager().findFragmentByTag("content") == null) {
            ConversationListFragment home1Fragment = new ConversationListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.containerFrameLayout, home1Fragment, "content").commit();
        }
        // The post is delayed 500 ms and made sticky, so a subscriber that registers after the
        // fragment attaches still receives the latest copy. The Handler runs the task on the
        // looper of the thread calling afterViews.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().postSticky(new MessageEvent("聊天页面是否显示title", ""));
            }
        }, 500);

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
