/*
 * Shows the add-bank-card screen. Tapping the confirm text opens a centred dialog reporting the
 * card as bound, and its OK button closes both the dialog and the screen. The code text is wired
 * to onClick, but its branch takes no action.
 */
package com.milelix.junbanpt.module.mine.activity;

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

public class AddBankCardActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvClick)
    TextView tvClick;
    /**
     * Holds the dialog so the OK button's listener, which is created while the dialog is still
     * being built, can dismiss it later.
     */
    TDialog tDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    public void initView() {
        title.setText("添加银行卡");

    }

    @Override
    public void initLoad() {

    }


    @OnClick({R.id.rlBack, R.id.tvCode, R.id.tvClick})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvCode:
                break;
            case R.id.tvClick:

                (tDialog = new TDialog.Builder(getSupportFragmentManager())
                        .setLayoutRes(R.layout.realnam_dialog)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(this, 0.8f)
                        .setCancelableOutside(true)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder holder) {
                                holder.setText(R.id.tvMsg, "您已完成绑卡");
                                holder.setText(R.id.btnOk, "我知道了");
                                holder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })// dialog布局文件里的控件点击
                        .create())
                        .show();

                break;

        }
    }
}
