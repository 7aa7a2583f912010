/*
 * Shows an alert saying the named permission was not granted and has to be enabled by hand. The
 * positive button opens this app's system details settings page. The cancel button or backing out
 * only closes the dialog.
 */
package com.milelix.junbanpt.module.ai.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionDialog {

    public static void permissionDialog(final Context context, final String permissionName) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("权限设置").setMessage("获取" + permissionName + "权限失败将导致部分功能无法正常使用，需要到设置页面手动授权").setPositiveButton("去授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The "package" URI built from the application context's package name targets this
                // app's own details page, where its permissions can be switched on.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getApplicationContext().getPackageName(), null);

                intent.setData(uri);

                context.startActivity(intent);
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        }).show();

    }

}
