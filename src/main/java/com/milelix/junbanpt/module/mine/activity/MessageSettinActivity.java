package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;

/**
 * Message alert settings: sound and vibration for new messages and calls. Each switch shows the
 * flag kept in the preferences ("messageVoiceFlag" / "messageVibrationFlag", "1" on, saved at
 * login from the user's settings and read by the call screens); a tap asks the server to turn it
 * the other way and, when the server agrees, stores the new value.
 */
public class MessageSettinActivity extends BaseActivity implements View.OnClickListener {

    private static final String VOICE = "messageVoiceFlag";
    private static final String VIBRATION = "messageVibrationFlag";

    RelativeLayout rlBack;
    TextView title;
    ImageView ivVoice;
    ImageView ivVibration;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_settin;
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rlBack);
        title = findViewById(R.id.title);
        ivVoice = findViewById(R.id.ivVoice);
        ivVibration = findViewById(R.id.ivVibration);
        title.setText("新消息提醒");
        rlBack.setOnClickListener(this);
        ivVoice.setOnClickListener(this);
        ivVibration.setOnClickListener(this);
    }

    @Override
    public void initLoad() {
        showFlag(ivVoice, VOICE);
        showFlag(ivVibration, VIBRATION);
    }

    private boolean isOn(String key) {
        return SpUtils.get(context, key, "").equals("1");
    }

    private void showFlag(ImageView imageView, String key) {
        imageView.setImageResource(isOn(key) ? R.mipmap.phone_yes : R.mipmap.phone_no);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivVoice:
                if (!isDoubleClick()) {
                    change(ivVoice, VOICE, isOn(VOICE) ? Constant.CLOSEVOICE : Constant.OPENVOICE, !isOn(VOICE));
                }
                break;
            case R.id.ivVibration:
                if (!isDoubleClick()) {
                    change(ivVibration, VIBRATION, isOn(VIBRATION) ? Constant.CLOSEVIBRATION : Constant.OPENVIBRATION, !isOn(VIBRATION));
                }
                break;
        }
    }

    /**
     * Sends the switch to the server (an empty JSON body: the server knows the user from the
     * token). Only code 1 changes the stored flag and the icon.
     */
    private void change(final ImageView imageView, final String key, String url, final boolean on) {
        HashMap<String, Object> map = new HashMap<>();
        RetrofitManager.sendPostRequestJson(url, map, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {
            }

            @Override
            public void onResult(ExampleResult result) {
                if (result.getCode() == 1) {
                    SpUtils.put(context, key, on ? "1" : "0");
                    showFlag(imageView, key);
                } else {
                    ToastUtils.show(context, result.getMsg());
                }
            }

            @Override
            public void onAfterFailure() {
                disCollentToa();
            }
        });
    }
}
