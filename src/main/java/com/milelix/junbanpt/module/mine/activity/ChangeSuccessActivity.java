package com.milelix.junbanpt.module.mine.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.mine.utils.LogOut;
import com.milelix.junbanpt.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Last step of changing the phone number: the account now answers to the new number, so the user
 * is signed out and sent to log in again. Leaving this screen in any way (the button, back) does
 * that: LogOut, then "更换手机号成功", on which the settings and profile screens close and the
 * main screen opens the login screen.
 */
public class ChangeSuccessActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout rlBack;
    TextView title;
    TextView tvClick;
    private boolean done;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_success;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        tvClick = findViewById(R.id.tvClick);
        title.setText("更换手机号");
        rlBack.setOnClickListener(this);
        tvClick.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
            case R.id.tvClick:
                loginAgain();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            loginAgain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loginAgain() {
        if (done) {
            return;
        }
        done = true;
        LogOut.logOut(context);
        EventBus.getDefault().post(new MessageEvent("更换手机号成功", ""));
        finish();
    }
}
