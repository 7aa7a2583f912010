/*
 * Shows a pending-pickup panel with a countdown in mm:ss. The constructor inflates the layout and
 * subscribes timeText to the CountDownUtil's secondLivedata, and startTime sets up and starts the
 * countdown. The context must be an AppCompatActivity, because it serves as the lifecycle owner
 * for that subscription.
 */
package com.milelix.junbanpt.module.business.view.order;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.utils.CountDownUtil;

/**
 * 待领取的视图
 */
public class ReserveOrderTobeReceivedView extends ConstraintLayout {
    ImageView cancel;
    TextView timeText;
    public CountDownUtil countDownUtil;
    public ReserveOrderTobeReceivedView(Context context) {
        super(context);
        inflate(context,R.layout.view_ordertobereceived,this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        timeText = findViewById(R.id.time);
        cancel = findViewById(R.id.cancel);
        countDownUtil = new CountDownUtil("mm:ss");
        // The cast throws ClassCastException for any other context. The observer is bound to the
        // activity's lifecycle, so text updates stop once it is destroyed.
        countDownUtil.secondLivedata.observe( (AppCompatActivity)context, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                timeText.setText(s);
            }
        });


    }

    /**
     * Passes time to init and then starts the countdown. Each tick reaches timeText through the
     * observer registered in the constructor.
     */
    public void startTime(int time){
        countDownUtil.init(time);
        countDownUtil.start();
    }
}
