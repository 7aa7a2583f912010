/*
 * Contract template details: tapping tv1 opens a payment-choice dialog at the bottom of the screen
 * and rlBack closes the activity. payChoose builds the dialog, keeps it in tDialogs and shows it.
 * Listeners set up inside the dialog dismiss it through that field, so it must be assigned before
 * any of them can run. The three option icons switch to the selected image when tapped.
 */
package com.milelix.junbanpt.module.mine.activity;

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

public class HouseContractDetailsActivity extends BaseActivity {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    @BindView(R.id.tv1)
    TextView tv1;
    /**
     * Holds the most recently built payment dialog; the click listeners inside it read this field
     * when tapped, not when they were set up.
     */
    TDialog tDialogs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_contract_details;
    }

    /**
     * Nothing is loaded; the screen shows only static layout content and the title set in
     * initView.
     */
    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {
        title.setText("房屋买卖合同标准模板");
    }

    @OnClick({R.id.rlBack, R.id.tv1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tv1:
                payChoose();
                break;
        }
    }

    private void payChoose() {
        // Each call builds a new dialog and replaces the reference; tapping outside does not close
        // it, so only tvPay or iv4 can dismiss it.
        tDialogs = new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.pay_choose_dialog) // 设置弹窗布局
                .setGravity(Gravity.BOTTOM)  // 设置弹窗显示的位置
                .setDimAmount(0.6f)            // 设置弹窗背景的透明度
                .setScreenWidthAspect(HouseContractDetailsActivity.this, 1.0f)
                .setCancelOutside(false)     // 点击dialog外是否可取消弹窗
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(final BindViewHolder viewHolder) {
                        final ImageView iv1 = viewHolder.getView(R.id.iv1);
                        final ImageView iv2 = viewHolder.getView(R.id.iv2);
                        final ImageView iv3 = viewHolder.getView(R.id.iv3);

                        // tvPay closes the dialog and starts no other action in this code.
                        viewHolder.getView(R.id.tvPay).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialogs.dismiss();
                            }
                        });
                        // iv4 is a second way to close the dialog, which matters because tapping
                        // outside does not.
                        viewHolder.getView(R.id.iv4).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tDialogs.dismiss();
                            }
                        });
                        // Each option listener changes only its own icon to he10; none resets the
                        // other two, so after tapping iv1 and then iv3 both show he10.
                        viewHolder.getView(R.id.iv1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                iv1.setImageResource(R.mipmap.he10);
                            }
                        });
                        viewHolder.getView(R.id.iv2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                iv2.setImageResource(R.mipmap.he10);
                            }
                        });
                        viewHolder.getView(R.id.iv3).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                iv3.setImageResource(R.mipmap.he10);
                            }
                        });

                    }
                })

                .create();
        // create() runs before show() and its result is stored in tDialogs first, so the field is
        // already set whenever a dismiss listener fires.
        tDialogs.show();
    }
}
