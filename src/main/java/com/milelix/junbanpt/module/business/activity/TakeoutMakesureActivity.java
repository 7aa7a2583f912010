/*
 * An order confirmation screen where tapping the address area opens an address picker dialog and
 * tapping the send-time area opens a send-time picker. Both dialogs are built once in initView and
 * reused on every tap. The launcher passes no extras, and initLoad fetches nothing.
 */
package com.milelix.junbanpt.module.business.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;

import butterknife.BindView;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.business.view.SelectAddrDialog;
import com.milelix.junbanpt.module.business.view.SelectSendtimeDialog;

public class TakeoutMakesureActivity extends BaseActivity {

    @BindView(R.id.addrLayer)
    Layer addrLayer;
    @BindView(R.id.addr)
    TextView addrText;
    @BindView(R.id.sendTypeLayer)
    Layer sendTimeLayer;
    /**
     * Created once in initView; each tap shows this same instance again.
     */
    private SelectAddrDialog selectAddrDialog;
    private SelectSendtimeDialog selectSendtimeDialog;
    public static void start(Context context){
        context.startActivity(new Intent(context,TakeoutMakesureActivity.class));
    }
    @Override
    public void initView() {
        selectAddrDialog = new SelectAddrDialog(context,data -> {

        });


        selectSendtimeDialog = new SelectSendtimeDialog(context, bean -> {

        });



        // Click listeners go on the Layer helpers that group each row's views, not on a single
        // child view.
        addrLayer.setOnClickListener(view -> {
            selectAddrDialog.show();
        });
        sendTimeLayer.setOnClickListener(view -> {
            selectSendtimeDialog.show();
        });
    }

    @Override
    public void initLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_takeout_makesure;
    }
}
