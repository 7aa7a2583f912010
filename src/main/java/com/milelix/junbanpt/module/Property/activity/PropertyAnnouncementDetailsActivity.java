/*
 * Shows one property announcement, with a title taken from the launching intent and a share icon
 * that opens a share dialog at the bottom. onClick sends back clicks to finish and share clicks to
 * shareContacts, which builds a TListDialog, wires its four buttons and shows it. The dialog is
 * kept in the tDialogs field so each button's listener can dismiss it. The QQ button first checks
 * that a QQ client is installed and requests storage write permission, or shows a toast when QQ is
 * not installed.
 */
package com.milelix.junbanpt.module.Property.activity;

import android.Manifest;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

public class PropertyAnnouncementDetailsActivity extends BaseActivity {

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_btn_image)
    ImageView rightBtnImage;
    /**
     * Holds the dialog most recently built by shareContacts. The button listeners read it only
     * when clicked, and by then create() has already assigned it.
     */
    TDialog tDialogs;

    @Override
    public void initView() {
        // Falls back to the fixed title when the intent carries no "title" extra, for example when
        // the activity is started without extras.
        if (getIntent().getStringExtra("title")!=null){
            title.setText(getIntent().getStringExtra("title"));
        } else {
            title.setText("物业公告");
        }
        rightBtnImage.setImageResource(R.mipmap.pro_fenxiang);
    }

    @Override
    public void initLoad() {

    }

    @OnClick({R.id.rlBack, R.id.right_btn_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.right_btn_image:
                shareContacts();
                break;
        }
    }

    private void shareContacts() {
        // The dialog is anchored at the bottom, spans the full screen width (aspect 1.0) and dims
        // the background by 0.6. A touch outside it does not close it.
        tDialogs = new TListDialog.Builder(getSupportFragmentManager())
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
                        // 分享至沟通
                        viewHolder.getView(R.id.tvShareJun).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialogs.dismiss();
                            }
                        });
                        // 分享至微信
                        viewHolder.getView(R.id.tvShareWeiXin).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tDialogs.dismiss();
                            }
                        });
                        // 分享至QQ
                        viewHolder.getView(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // When QQ is missing, the user gets a toast instead of a
                                // permission request.
                                if (WxShareUtils.isQQClientAvailable(context)) {
                                    // Requests WRITE_EXTERNAL_STORAGE through SoulPermission,
                                    // which reports the outcome to one of the two callbacks below.
                                    SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                            new CheckRequestPermissionsListener() {
                                                @Override
                                                public void onAllPermissionOk(Permission[] allPermissions) {
                                                }

                                                @Override
                                                public void onPermissionDenied(Permission[] refusedPermissions) {    //部分权限未正常授予
                                                }
                                            });
                                } else {
                                    ToastUtils.showShort(context, "您还没有安装QQ");
                                }
                                // Runs after either branch, so the dialog closes whether or not QQ
                                // was found.
                                tDialogs.dismiss();
                            }
                        });
                    }
                })
                .create();
        // Each share click builds and shows a fresh dialog and replaces the reference held in
        // tDialogs.
        tDialogs.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_property_announcement_details;
    }

}
