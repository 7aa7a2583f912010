/*
 * Shows a centred dialog at 80% of screen width with the overlay-failed message. Pressing its OK
 * button closes the dialog and then calls the listener's onGranted.
 */
package com.milelix.junbanpt.utils.permissions.impl;

import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.list.TListDialog;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.milelix.junbanpt.R;
import com.milelix.junbanpt.utils.permissions.api.PermissionLisenter;
import com.milelix.junbanpt.utils.permissions.api.ShowSource;

public class FloatSource implements ShowSource {
     /**
      * Kept as a field so the click handler created inside show can dismiss the dialog; each call
      * to show replaces it with a new instance.
      */
     TDialog tDialog3 = null;

    @Override
    public void show(FragmentActivity context, PermissionLisenter permissionListener) {
        // Outside taps are disabled here; only the OK button handler calls the listener.
        tDialog3 = new TListDialog.Builder(context.getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_floatsource)
                .setGravity(Gravity.CENTER)
                .setScreenWidthAspect(context, 0.8f)
                .setCancelOutside(false)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        TextView papper_message = viewHolder.getView(R.id.tvMsg);
                        papper_message.setText(R.string.message_overlay_failed);
                        viewHolder.getView(R.id.btnOk).setOnClickListener(v -> {
                            tDialog3.dismiss();
                            // A null listener is allowed; the dialog still closes.
                            if (permissionListener != null) {
                                permissionListener.onGranted();
                            }
                        });
                    }
                }).create();
        tDialog3.show();
    }
}
