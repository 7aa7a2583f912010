/*
 * On creation, starts a SystemAlertWindow with request code 7562. When that result returns, it
 * broadcasts "allowed_permisstion" if the permission check passes or MIUI reports the permission
 * allowed, and "fail_permisstion" otherwise, then closes.
 */
package com.milelix.junbanpt.utils.permissions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.milelix.junbanpt.utils.permissions.utils.Miui;
import com.milelix.junbanpt.utils.permissions.utils.PermissionUtil;

/**
 * 中间过度Activity
 */
public final class BridgeActivity extends Activity {

    public static final String PERMISSION = "has_permission";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemAlertWindow window = new SystemAlertWindow(this);
        // 7562 must match the check in onActivityResult, or no broadcast is sent for this request.
        window.start(7562);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (7562 == requestCode) {
            if (PermissionUtil.hasPermissionOnActivityResult(this) || (Miui.isMIUI() && Miui.isAllowed(this))) {
                sendBroadcast(new Intent("allowed_permisstion"));
            } else {
                sendBroadcast(new Intent("fail_permisstion"));
            }
        }
        // The activity finishes on every result, including ones with other request codes, which
        // broadcast nothing.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the bridge cannot be left before a result arrives.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
