/*
 * Shows the lease screen: a fixed title and right-button label, a back control that closes the
 * activity, and a finish control that opens a centered dialog. Its views and click wiring come
 * from the companion binding class, which routes all three controls into onClick.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;

public class LeaseActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvName1)
    TextView tvName1;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    /**
     * A new dialog replaces this one on each finish tap, so it holds only the most recent dialog.
     */
    TDialog tDialogs;

    @OnClick({R.id.rlBack,R.id.tvFinish,R.id.right_btn})
    public void onClick(View v){
        // Dispatches by view id; rlBack, right_btn and tvFinish are the only ids registered for
        // this handler.
        switch (v.getId()){
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                break;
            case R.id.tvFinish:
                // The dialog is centered, dims the background to 0.6, spans 80% of the screen
                // width and closes on a touch outside it.
                tDialogs = new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.pro_yj_dialog)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 0.8f)
                        .setCancelableOutside(true)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                            }
                        })
                        .create();
                tDialogs.show();

                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_lease;
    }

    @Override
    public void initView() {
        title.setText("我要出租");
        rightBtn.setText("添加房屋");

    }

    @Override
    public void initLoad() {

    }

}
