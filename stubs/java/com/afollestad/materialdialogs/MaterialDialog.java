// Stand-in for material-dialogs (com.afollestad.materialdialogs.MaterialDialog): a plain Android
// Dialog showing the content text beside a progress bar, built through the same Builder calls.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds an Android Dialog from the Builder's settings: with progress set, an indeterminate
 * spinner sits left of the 16sp content text in a padded horizontal row, or a horizontal bar up to
 * max sits above it; cancelable governs both back-key and outside-touch cancelling.
 */
public class MaterialDialog extends Dialog {

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);

        Context context = builder.context;
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(builder.indeterminate ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        if (builder.showProgress) {
            ProgressBar bar = builder.indeterminate
                    ? new ProgressBar(context)
                    : new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            bar.setIndeterminate(builder.indeterminate);
            bar.setMax(builder.progressMax);
            root.addView(bar);
        }
        if (builder.content != null) {
            TextView text = new TextView(context);
            text.setText(builder.content);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            text.setPadding(builder.showProgress && builder.indeterminate ? pad : 0, 0, 0, 0);
            root.addView(text);
        }
        setContentView(root);
    }

    public static class Builder {
        private final Context context;
        private CharSequence content;
        private boolean cancelable = true;
        private boolean showProgress;
        private boolean indeterminate;
        private int progressMax;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** A spinner when indeterminate, else a bar running to max. */
        public Builder progress(boolean indeterminate, int max) {
            this.showProgress = true;
            this.indeterminate = indeterminate;
            this.progressMax = max;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
