package com.milelix.junbanpt.module.netphone.activity;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.base.BaseActivity;
import com.milelix.junbanpt.module.netphone.bean.PersonalInfoBean;
import com.milelix.junbanpt.module.netphone.db.Model;
import com.milelix.junbanpt.utils.MessageEventThree;
import com.milelix.junbanpt.utils.SpUtils;
import com.milelix.junbanpt.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class PermissionSettingActivity extends BaseActivity {
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tvResh)
    TextView tvResh;
    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.ivCheck)
    ImageView ivCheck;

    /**
     * Holds the opposite of the enabled state: true means syncing is off, so the next tap turns it
     * on.
     */
    private boolean check = true;

    @Override
    public void initView() {
        title.setText("权限设置");
    }

    @Override
    public void initLoad() {
        // The user id comes from preferences, with "" as the default. Only the stored value "1"
        // counts as on; any other string shows the off state.
        if (Model.getInstance().getDbManager().getPersonalInfoTableDao().getPersonalInfoPermission("" + SpUtils.get(context, "userId", "")).equals("1")) {
            check = false;
            ivCheck.setImageResource(R.mipmap.phone_yes);
            tvText.setText("您已开启自动更新通讯录功能，系统会实时更新平台通讯录的数据，时刻保持与您手机电话通讯录的数据一致");
        } else {
            check = true;
            ivCheck.setImageResource(R.mipmap.phone_no);
            tvText.setText("您可以开启自动更新通讯录功能，开启后系统会实时更新平台通讯录的数据，时刻保持与您手机电话通讯录的数据一致");
        }


    }

    @OnClick({R.id.rlBack, R.id.tvResh, R.id.ivCheck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvResh:
                // A manual refresh posts the update event, shows a toast and closes the screen
                // once permission is granted.
                SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.READ_CONTACTS, new CheckRequestPermissionListener() {
                    @Override
                    public void onPermissionOk(Permission permission) {
                        EventBus.getDefault().post(new MessageEventThree("phoneUpDataContacts", "", ""));
                        ToastUtils.showShort(context, "更新成功");
                        finish();
                    }

                    @Override
                    public void onPermissionDenied(Permission permission) {

                    }
                });
                break;
            case R.id.ivCheck:
                SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.READ_CONTACTS, new CheckRequestPermissionListener() {
                    @Override
                    public void onPermissionOk(Permission permission) {
                        // Runs only after permission is granted, so a denied request leaves the
                        // flag, icon and database unchanged.
                        if (check) {
                            check = false;
                            ivCheck.setImageResource(R.mipmap.phone_yes);
                            // Turning syncing on also starts an immediate update; turning it off
                            // posts no event.
                            EventBus.getDefault().post(new MessageEventThree("phoneUpDataContacts", "", ""));
                            tvText.setText("您已开启自动更新通讯录功能，系统会实时更新平台通讯录的数据，时刻保持与您手机电话通讯录的数据一致");
                            setCheck("1");
                        } else {
                            check = true;
                            ivCheck.setImageResource(R.mipmap.phone_no);
                            tvText.setText("您可以开启自动更新通讯录功能，开启后系统会实时更新平台通讯录的数据，时刻保持与您手机电话通讯录的数据一致");
                            setCheck("0");
                        }
                    }

                    @Override
                    public void onPermissionDenied(Permission permission) {

                    }
                });
                break;
        }
    }

    private void setCheck(String permission) {
        // Builds a full row for the current user, because savePersonalInfo is given a complete
        // bean rather than just the flag.
        PersonalInfoBean bean = new PersonalInfoBean();
        bean.setPermission(permission);
        bean.setPhone("" + SpUtils.get(context, "userName", ""));
        bean.setUserid("" + SpUtils.get(context, "userId", ""));
        bean.setUpdate_time("");
        // The existing finger value is read back from the same table and copied in, so saving the
        // flag keeps it.
        bean.setFinger(Model.getInstance().getDbManager().getPersonalInfoTableDao().getFinger("" + SpUtils.get(context, "userId", "")));
        Model.getInstance().getDbManager().getPersonalInfoTableDao().savePersonalInfo(bean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_setting;
    }
}
