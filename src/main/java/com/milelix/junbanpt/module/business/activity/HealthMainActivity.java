/*
 * Opening screen of the health-record flow: it sets a fixed title, starts HealthSexActivity on
 * next, closes on rlBack, and closes itself when a healthFinish MsgEvent arrives.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.milelix.junbanpt.module.deliciousfood.activity.HealthSexActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthMainActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_main;
    }

    @Override
    public void initView() {
        title.setText("健康档案");

    }

    @Override
    public void initLoad() {

    }

    @OnClick({R.id.next, R.id.rlBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                startActivity(new Intent(context, HealthSexActivity.class));
                break;
            case R.id.rlBack:
                finish();
                break;
        }
    }

    /**
     * HealthSelectStatusActivity posts healthFinish after a successful save, which closes this
     * screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//事件处理的方式
    public void onMsgEvent(MsgEvent event) {
        String type = event.getType();
        // Event types other than healthFinish are ignored.
        switch (type) {
            case "healthFinish":
                finish();
                break;

        }
    }
}
