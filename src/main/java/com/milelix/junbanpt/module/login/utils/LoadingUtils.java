/*
 * Wraps a dialog holding a bare ProgressBar on a transparent window, with show and dismiss methods
 * that are safe to call repeatedly.
 */
package com.milelix.junbanpt.module.login.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A small spinner shown while the one-key login page opens and its token is checked.
 */
public class LoadingUtils {

    private Dialog dialog;

    public LoadingUtils(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // Back and outside taps cannot close it, so every show needs a matching dismiss from the
        // caller.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show() {
        // The isShowing guards make a repeated show or dismiss a no-op.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
