/*
 * Visitor application screen: it sets the title and right-button text, opens a bottom share sheet,
 * and lets the user pick start and end date-times. onClick switches on the clicked view's id. Back
 * finishes the screen, right_btn starts VisitorApplyHistoryActivity, and ivShare calls
 * shareContacts. Each of the two time icons builds a TimePickerView whose selection getTime
 * formats into the matching text view. tDialogs is shared between shareContacts and its button
 * callbacks, so each button dismisses the sheet it belongs to.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.Manifest;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.netphone.utils.WxShareUtils;
import com.milelix.junbanpt.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class VisitorApplyActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tvStarTime)
    TextView tvStarTime;
    @BindView(R.id.ivStarTime)
    ImageView ivStarTime;
    @BindView(R.id.rlClick1)
    RelativeLayout rlClick1;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.ivEndTime)
    ImageView ivEndTime;
    @BindView(R.id.rlClick2)
    RelativeLayout rlClick2;
    @BindView(R.id.tvFinish)
    TextView tvFinish;

    /**
     * Assigned in shareContacts and read by the sheet's button listeners to dismiss that sheet.
     */
    TDialog tDialogs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitor_apply;
    }

    @Override
    public void initLoad() {

    }

    @Override
    public void initView() {

        title.setText("访客申请");
        rightBtn.setText("申请记录");
    }


    /**
     * Builds a full-width bottom sheet with a 0.6 dim that does not close on outside touches. Each
     * of its four options ends by dismissing it.
     */
    private void shareContacts() {
        tDialogs=new TListDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_share)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(this, 1.0f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.getView(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareJun).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialogs.dismiss();
                            }
                        });
                        viewHolder.getView(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If the QQ client is present, a storage-write permission request
                                // is started through SoulPermission; otherwise the user gets a
                                // toast.
                                if(WxShareUtils.isQQClientAvailable(context)) {
                                    SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                            new CheckRequestPermissionsListener() {
                                                @Override
                                                public void onAllPermissionOk(Permission[] allPermissions) {

                                                }

                                                @Override
                                                public void onPermissionDenied(Permission[] refusedPermissions) {

                                                }
                                            });


                                }else{
                                    // Shown only when the QQ client check fails.
                                    ToastUtils.showShort(context,"您还没有安装QQ");
                            }
                                // Runs on both branches, right after the permission request has
                                // been started, not after its result arrives.
                                tDialogs.dismiss();
                        }
                        });
                    }
                })
                .create();
        tDialogs.show();
    }

    @OnClick({R.id.rlBack,R.id.right_btn,R.id.ivShare, R.id.ivStarTime, R.id.ivEndTime, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn:
                startActivity(new Intent(context,VisitorApplyHistoryActivity.class));
                break;
            case R.id.ivShare:
                shareContacts();
                break;
            case R.id.ivStarTime:

                // The current moment is the picker's lower bound, so earlier times cannot be
                // chosen. endtime starts as now, and the set call replaces only its year, month
                // and day, keeping the current time of day.
                Calendar time = Calendar.getInstance();
                Calendar endtime = Calendar.getInstance();
                endtime.set(2069, Calendar.DECEMBER, 31);
                TimePickerView pvTime1 = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvStarTime.setText(getTime(date));
                    }
                })

                        .setType(new boolean[]{true, true, true, true, true, true})// 年月日时分秒全部显示
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setRangDate(time, endtime)
                        .setLabel("年","月","日","时","分","秒")
                        .build();

                // The picker is rebuilt on every click, so the range's lower bound is always the
                // moment of that click.
                pvTime1.show();

                break;
            case R.id.ivEndTime:

                // Built the same way as the start picker but writes to tvEndTime; the two pickers
                // are independent, so the end range does not depend on the chosen start.
                Calendar time2 = Calendar.getInstance();
                Calendar endtime2 = Calendar.getInstance();
                endtime2.set(2069, Calendar.DECEMBER, 31);
                TimePickerView pvTime2 = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvEndTime.setText(getTime(date));
                    }
                })

                        .setType(new boolean[]{true, true, true, true, true, true})// 年月日时分秒全部显示
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setRangDate(time2,endtime2)
                        .setLabel("年","月","日","时","分","秒")
                        .build();

                pvTime2.show();
                break;
            case R.id.tvFinish:

                break;
        }
    }
    /**
     * Creates a new SimpleDateFormat on each call, using the default locale and time zone, with
     * 24-hour zero-padded fields. For example, a selection of five minutes and seven seconds past
     * nine in the evening gives a time part of "21:05:07".
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
