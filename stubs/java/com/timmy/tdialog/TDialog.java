// Stand-in for TDialog (com.timmy.tdialog): a DialogFragment built by a Builder; it inflates the given
// layout, hands it to the OnBindViewListener through a BindViewHolder, sizes, places and dims its window
// as asked, and reports its dismissal.
package com.timmy.tdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

public class TDialog extends DialogFragment {

    protected FragmentManager mShowManager;
    protected String mShowTag = "TDialog";
    @LayoutRes
    protected int mLayoutRes;
    protected int mWidth = WindowManager.LayoutParams.WRAP_CONTENT;
    protected int mHeight = WindowManager.LayoutParams.WRAP_CONTENT;
    protected int mGravity = Gravity.CENTER;
    protected float mDimAmount = 0.2f;
    protected boolean mCancelableOutside = true;
    @StyleRes
    protected int mAnimationRes;
    protected OnBindViewListener mBindViewListener;
    protected DialogInterface.OnDismissListener mDismissListener;
    protected DialogInterface.OnKeyListener mKeyListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        if (mLayoutRes == 0) {
            // Re-created by the system without its builder settings: there is nothing to show.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mLayoutRes == 0) {
            return null;
        }
        View view = inflater.inflate(mLayoutRes, container, false);
        if (mBindViewListener != null) {
            mBindViewListener.bindView(new BindViewHolder(view));
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(mCancelableOutside);
        if (mKeyListener != null) {
            getDialog().setOnKeyListener(mKeyListener);
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = mWidth;
        params.height = mHeight;
        params.gravity = mGravity;
        params.dimAmount = mDimAmount;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (mAnimationRes != 0) {
            window.setWindowAnimations(mAnimationRes);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            mDismissListener.onDismiss(dialog);
        }
    }

    /** Shows the dialog in the builder's FragmentManager. */
    public TDialog show() {
        if (!isAdded()) {
            show(mShowManager, mShowTag);
        }
        return this;
    }

    /** Closes the dialog; one that was never shown, or is already closed, is left as it is. */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    protected static int screenPart(Context context, float aspect, boolean width) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) ((width ? metrics.widthPixels : metrics.heightPixels) * aspect);
    }

    public static class Builder {

        private final TDialog mDialog = new TDialog();

        public Builder(FragmentManager fragmentManager) {
            mDialog.mShowManager = fragmentManager;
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
        public Builder setCancelableOutside(boolean cancelableOutside) {
            mDialog.mCancelableOutside = cancelableOutside;
            return this;
        }

        public Builder setDialogAnimationRes(@StyleRes int animationRes) {
            mDialog.mAnimationRes = animationRes;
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

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            mDialog.mKeyListener = listener;
            return this;
        }

        public TDialog create() {
            return mDialog;
        }
    }
}
