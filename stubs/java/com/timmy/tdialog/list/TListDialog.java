// Stand-in for TDialog (com.timmy.tdialog): the list variant of TDialog; the app builds it like a plain
// TDialog (layout, size, gravity, dim, bind listener), so it shows and binds its layout the same way.
package com.timmy.tdialog.list;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentManager;

import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.listener.OnBindViewListener;

public class TListDialog extends TDialog {

    public static class Builder {

        private final TListDialog mDialog = new TListDialog();

        public Builder(FragmentManager fragmentManager) {
            mDialog.mShowManager = fragmentManager;
            mDialog.mShowTag = "TListDialog";
        }

        public Builder setLayoutRes(@LayoutRes int layoutRes) {
            mDialog.mLayoutRes = layoutRes;
            return this;
        }

        /** Window width as this share of the screen width. */
        public Builder setScreenWidthAspect(Context context, float aspect) {
            mDialog.mWidth = screenPart(context, aspect, true);
            return this;
        }

        /** Window height as this share of the screen height. */
        public Builder setScreenHeightAspect(Context context, float aspect) {
            mDialog.mHeight = screenPart(context, aspect, false);
            return this;
        }

        public Builder setHeight(int heightPx) {
            mDialog.mHeight = heightPx;
            return this;
        }

        public Builder setGravity(int gravity) {
            mDialog.mGravity = gravity;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            mDialog.mDimAmount = dimAmount;
            return this;
        }

        /** Whether a touch outside the window closes it. */
        public Builder setCancelOutside(boolean cancelableOutside) {
            mDialog.mCancelableOutside = cancelableOutside;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            mDialog.mBindViewListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mDialog.mDismissListener = listener;
            return this;
        }

        public TListDialog create() {
            return mDialog;
        }
    }
}
