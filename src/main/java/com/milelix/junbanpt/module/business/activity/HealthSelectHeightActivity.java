/*
 * Lets the user pick height and weight on two RulerView controls and mirrors each value into a
 * text view. When next is tapped, it passes both values to HealthSelectStatusActivity, together
 * with the born and sex extras this screen received. The values forwarded are whatever text the
 * labels show at that moment. The screen also closes on a healthFinish MsgEvent.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.ai.bean.MsgEvent;
import com.zkk.view.rulerview.RulerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HealthSelectHeightActivity extends BaseActivity {

    @BindView(R.id.ruler_weight)
    RulerView ruler_weight;
    @BindView(R.id.ruler_height)
    RulerView ruler_height;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.weightvalue)
    TextView valueWeight;
    @BindView(R.id.heighvalue)
    TextView heighvalue;


    @Override
    public int getLayoutId() {
        return R.layout.activity_health_select_height;
    }

    @Override
    public void initView() {
        ruler_height.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Height is truncated to a whole number, so 170.6 shows as 170.
                heighvalue.setText((int) value+"");
            }
        });
        ruler_weight.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // Weight keeps its float text, e.g. 56.3, which the status screen parses as a
                // double.
                valueWeight.setText(value + "");
            }
        });
        ruler_height.setValue(160f, 0, 300, 1);
        ruler_weight.setValue(56.3f, 0, 250, 0.1f);
        next.setOnClickListener((v)->{
            // born and sex are read from this screen's own intent and forwarded unchanged.
            startActivity(new Intent(HealthSelectHeightActivity.this.context,HealthSelectStatusActivity.class)
                    .putExtra("weight",valueWeight.getText().toString()).putExtra("height",heighvalue.getText().toString()).putExtra("born",getIntent().getStringExtra("born")).putExtra("sex",getIntent().getStringExtra("sex")));
        });
    }

    @Override
    public void initLoad() {

    }

    /**
     * Closes when the status screen posts healthFinish after saving.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//事件处理的方式
    public void onMsgEvent(MsgEvent event) {
        String type = event.getType();
        switch (type) {
            case "healthFinish":
                finish();
                break;

        }
    }
}
