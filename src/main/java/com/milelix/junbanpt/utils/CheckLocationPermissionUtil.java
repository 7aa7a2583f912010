/*
 * Checks that device location is usable before a screen needs it. When the GPS provider is on, it
 * only reports whether fine-location permission is granted and requests nothing. When GPS is off,
 * it shows a modal dialog offering the system location settings and returns false at once, so the
 * caller learns the outcome later through the request code or the cancel callback.
 */
package com.milelix.junbanpt.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;

/**
 * 检查定位权限
 */
public class CheckLocationPermissionUtil {
    // 检查权限
    public static boolean checkLocationPermission(FragmentActivity activity, Fragment fragment, int requestCode) {
        // Passes a null cancel listener, so pressing cancel only closes the dialog.
        return CheckLocationPermissionUtil.checkLocationPermission(activity, fragment, requestCode, null);
    }

    // 检查权限
    public static boolean checkLocationPermission(final FragmentActivity activity, final Fragment fragment, final int requestCode, final CancelDialogListener cancelDialogListener) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With GPS on, no dialog is shown and the result rests solely on the permission check, so
        // a GPS-on device without the permission still returns false.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            return ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        // A one-element array lets the click listeners below, which are built before the dialog
        // exists, dismiss it later through a final reference.
        final TListDialog[] dialogs = new TListDialog[1];

        // Outside touches are disabled, so the dialog closes only through its cancel or OK button.
        dialogs[0] = new TListDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.phone_dialog_more)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.6f)
                .setScreenWidthAspect(activity, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        viewHolder.setText(R.id.tvMsg, "开启定位查看周边数据");

                        viewHolder.getView(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The callback runs before dismissal and only when a listener was
                                // passed.
                                if (cancelDialogListener != null) {
                                    cancelDialogListener.onCancelDialog();
                                }
                                dialogs[0].dismiss();
                            }
                        });
                        viewHolder.getView(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // When a fragment is given, launching through it routes the result
                                // with requestCode to that fragment rather than to the activity.
                                if (fragment != null) {
                                    fragment.startActivityForResult(intent, requestCode);
                                } else {
                                    activity.startActivityForResult(intent, requestCode);
                                }
                                dialogs[0].dismiss();
                            }
                        });
                    }
                })
                .create();
        dialogs[0].show();

        // False here only means the dialog was shown; the caller must check again after the user
        // returns from settings.
        return false;
    }

    public interface CancelDialogListener {
        void onCancelDialog();
    }
}
