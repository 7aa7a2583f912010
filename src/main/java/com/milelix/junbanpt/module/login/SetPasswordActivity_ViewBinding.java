/*
 * Connects SetPasswordActivity's annotated fields and its click handler to views in the layout,
 * and later removes that link. The constructor finds each id in the source view and casts it into
 * the matching target field. For the four clickable ids it also sets a listener that forwards to
 * onViewClicked, and it keeps those views so unbind can clear their listeners. unbind nulls the
 * target fields and listeners and throws if it is called a second time.
 */
package com.milelix.junbanpt.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
    private SetPasswordActivity target;

    /**
     * Uses the window's decor view as the source, so the lookups search the whole activity window.
     */
    public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the error raised when the required id is absent from
        // the source view.
        view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        // Kept only so unbind can remove this listener.
        rlBackView = view;
        // The debouncing listener filters out rapid repeat clicks before forwarding to the shared
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // title and etPwd have no click binding, so they are looked up with their type and their
        // views are not kept.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivEye, "field 'ivEye' and method 'onViewClicked'");
        target.ivEye = Utils.castView(view, R.id.ivEye, "field 'ivEye'", ImageView.class);
        ivEyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFinish, "field 'tvFinish' and method 'onViewClicked'");
        target.tvFinish = Utils.castView(view, R.id.tvFinish, "field 'tvFinish'", TextView.class);
        tvFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_btn, "field 'right_btn' and method 'onViewClicked'");
        target.right_btn = Utils.castView(view, R.id.right_btn, "field 'right_btn'", TextView.class);
        rightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * These four fields hold the clickable views only for unbind.
     */
    private View rlBackView;

    private View ivEyeView;

    private View tvFinishView;

    private View rightBtnView;

    @Override
    public void unbind() {
        // Copied into a local variable so the field can be cleared first while the activity's
        // fields are still reachable.
        SetPasswordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the rest, so a second unbind call hits the exception above.
        this.target = null;

        target.rlBack = null;
        target.title = null;
        target.etPwd = null;
        target.ivEye = null;
        target.tvFinish = null;
        target.right_btn = null;

        // Removing the listeners drops the anonymous classes that still hold a reference to the
        // target.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        ivEyeView.setOnClickListener(null);
        ivEyeView = null;
        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
    }
}
