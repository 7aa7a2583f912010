/*
 * On Android 11 (API 30) and later, checks whether the app has all-files access. If it does not, a
 * centered dialog asks the user whether to grant it and, if they agree, opens the system settings
 * page for this package. The dialog is kept in the static tDialog so its button listeners can
 * dismiss it. The settings screen is started for result with REQUESTCODE11, so the calling
 * activity must match that code in its result handler to react when the user returns.
 */
package com.milelix.junbanpt.module.mine.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.third.utils.UIUtils;

public class RequestPermission {
    public static TDialog tDialog;
    public static int REQUESTCODE11 = 3301;
    public static void request(FragmentActivity context){
        // Below API 30 nothing happens. When access is already granted, no dialog is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                //弹窗
                (tDialog = new TListDialog.Builder(context.getSupportFragmentManager())
                        .setLayoutRes(R.layout.phone_dialog_more)
                        .setGravity(Gravity.CENTER)
                        .setDimAmount(0.6f)
                        .setScreenWidthAspect(context, 0.8f)
                        .setCancelOutside(false)
                        .setOnBindViewListener(new OnBindViewListener() {
                            @Override
                            public void bindView(BindViewHolder viewHolder) {
                                viewHolder.setText(R.id.tvMsg, "此功能需要允许访问以管理所有文件，需要开启吗？");
                                viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        tDialog.dismiss();
                                    }
                                });

                                viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                        intent.setData(Uri.parse("package:" + UIUtils.getPackageName()));
                                        context.startActivityForResult(intent, REQUESTCODE11);

                                        tDialog.dismiss();
                                    }
                                });
                            }
                        })
                        .create())
                        .show();

            }
        }
    }
}
