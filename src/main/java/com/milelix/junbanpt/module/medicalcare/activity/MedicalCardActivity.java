/*
 * Shows the electronic medical insurance card screen. Tapping rlBack closes it. Tapping ivJihuo
 * opens a centred dialog whose llClick entry starts MedicalCardSuccessActivity and closes this
 * screen. The dialog is kept in tDialog so that the click handler created inside the builder's
 * bind callback can dismiss it later.
 */
package com.milelix.junbanpt.module.medicalcare.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

/**
 * 描述：电子医保卡
 */

public class MedicalCardActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ivJihuo)
    ImageView ivJihuo;


    @Override
    public void initView() {
        title.setText("电子医保卡");
    }

    @Override
    public void initLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_card;
    }


    /**
     * The ids listed here are the only views routed to this method. Each needs a matching case, or
     * its taps fall into default and do nothing.
     */
    @OnClick({R.id.rlBack, R.id.ivJihuo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.ivJihuo:
                //弹出医保卡弹窗
                tDialog =  new TListDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.medical_dialog)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                View llClick;
                                llClick = viewHolder.getView(R.id.llClick);
                                llClick.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // tDialog is read only at tap time, after create() has
                                        // assigned it, so it is set by then. The handler starts
                                        // the next screen, finishes this one, then dismisses the
                                        // dialog.
                                        startActivity(new Intent(context, MedicalCardSuccessActivity.class));
                                        finish();
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create();
                tDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Holds the most recently built dialog. Each tap on ivJihuo replaces it with a new one.
     */
    TDialog tDialog;
}
