package com.milelix.junbanpt.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Explains that contacts can only be synced with the contacts permission, and offers to open the
 * app's settings page to grant it.
 */
public class ContactPermissionDialog extends AlertDialog {

    public ContactPermissionDialog(Context context) {
        super(context);
        setTitle("通讯录权限未开启");
        setMessage("同步通讯录需要读取联系人权限，请在设置中开启通讯录权限。");
        setButton(BUTTON_POSITIVE, "去设置", (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> dismiss());
    }
}
