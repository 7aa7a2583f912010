/*
 * Screen shown when location permission is missing. It displays a notice and finishes when the
 * back area is tapped. The finish button requests coarse and fine location through SoulPermission
 * and opens TestActivity once both are granted.
 */
package com.milelix.junbanpt.base;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.milelix.junbanpt.R;

public class TestLocationActivity extends BaseActivity {
    @BindView(R.id.tvText)
    TextView tvText;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.tvFinish)
    TextView tvFinish;


    @Override
    public int getLayoutId() {
        return R.layout.activity_test_location;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initLoad() {
        // The \n splits the notice onto two lines.
        tvText.setText("检测到您未开启定位权限,\n需要您开启权限后才能正常使用本功能");
    }

    @OnClick({R.id.rlBack, R.id.tvFinish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvFinish:
                // Both permissions must be granted for onAllPermissionOk to start TestActivity. On
                // refusal, the empty onPermissionDenied leaves the user on this screen.
                SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), new CheckRequestPermissionsListener() {

                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        startActivity(new Intent(context, TestActivity.class));
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                    }
                });
                break;
        }
    }
}
