/*
 * Screen for deleting the user's account. A back tap closes it. A finish tap sends a logged-out
 * user to login, or shows a confirm dialog whose OK button posts the cancellation request. When
 * the reply carries code 1, the handler shows a toast, logs out, exits and restarts the app, then
 * finishes this activity. Views reach their fields through the matching binding class. The dialog
 * is kept in a field so its button listeners can dismiss it.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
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
import com.milelix.junbanpt.module.login.bean.ExampleResult;
import com.milelix.junbanpt.module.login.fragment.MineFragment;
import com.milelix.junbanpt.module.mine.utils.LogOut;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;
import com.milelix.junbanpt.utils.net.Constant;
import com.milelix.junbanpt.utils.net.RetrofitManager;

import java.util.HashMap;

public class ZhuxiaoActivity extends BaseActivity {


    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhuxiao;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        // The Chinese text is the header shown on this screen; initView is the place for view
        // setup, with initLoad left empty.
        title.setText("注销帐号");
    }

    /**
     * A field, not a local, because the dialog's own button listeners must reach it; it is
     * assigned by create() before show(), so it is set before either button can be tapped.
     */
    TDialog tDialog;

    @OnClick({R.id.rlBack, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:
                // When isDoubleClick reports true the tap is dropped, so a quick second tap does
                // not open a second dialog or login prompt.
                if (isDoubleClick()) {
                    return;
                }
                // Login is stored as the string "true" under "isLogin"; any other value, including
                // the "" default for a missing key, counts as logged out.
                if (!SpUtils.get(context, "isLogin", "").equals("true")) {
                    MineFragment.loginNoPop(this);
                } else {
                    // A centered dialog at 80% of screen width with 0.6 dimming that cannot be
                    // closed by an outside tap, so the user must choose cancel or OK.
                    tDialog = new TListDialog.Builder(getSupportFragmentManager())
                            .setLayoutRes(R.layout.phone_dialog_more)
                            .setGravity(Gravity.CENTER)
                            .setDimAmount(0.6f)
                            .setScreenWidthAspect((Activity) this, 0.8f)
                            .setCancelOutside(false)
                            .setOnBindViewListener(new OnBindViewListener() {
                                @Override
                                public void bindView(BindViewHolder viewHolder) {
                                    viewHolder.setText(R.id.tvMsg, "注销后您的账号数据将永久删除确定注销？");
                                    viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            tDialog.dismiss();
                                        }
                                    });
                                    viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // zhuxiao only starts the request; its result arrives
                                            // later through the handler, so the dialog is already
                                            // dismissed when onResult runs.
                                            zhuxiao();
                                            tDialog.dismiss();
                                        }
                                    });
                                }
                            })
                            .create();
                    tDialog.show();
                }
                break;
        }
    }

    private void zhuxiao() {
        // params stays empty, so the request body carries no fields of its own.
        HashMap<String, Object> params = new HashMap<>();
        RetrofitManager.sendPostRequestJson(Constant.CANCELLATIONUSER, params, ExampleResult.class, new RetrofitManager.AbstractResultHandler<ExampleResult>(context) {
            @Override
            public void onBeforeResult() {

            }

            @Override
            public void onResult(ExampleResult bean) {
                // Only code 1 counts as success; any other code leaves the screen open and this
                // handler shows nothing.
                if (bean.getCode() == 1) {
                    ToastUtils.show(ZhuxiaoActivity.this.context, "注销成功");
                    LogOut.logOut(ZhuxiaoActivity.this.context);
                    exitAPP(ZhuxiaoActivity.this.context);
                    restartApp(ZhuxiaoActivity.this.context);
                    // finish closes this screen last, after logout, exit and restart have been
                    // started from its context.
                    ZhuxiaoActivity.this.finish();
                }
            }

            // Nothing is done here on failure; the screen stays as it is.
            @Override
            public void onAfterFailure() {

            }


        });
    }
}
