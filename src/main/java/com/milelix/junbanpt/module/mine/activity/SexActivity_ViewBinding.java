/*
 * Attaches SexActivity's nine layout views to its fields and sends clicks on the back row, the
 * right button and the two option rows to its onClick method. The constructor searches a root view
 * by id and fails on a missing or mistyped view. The four clickable views are also kept privately,
 * so unbind can detach their listeners after it has cleared the activity's fields. unbind may run
 * only once.
 */
package com.milelix.junbanpt.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class SexActivity_ViewBinding implements Unbinder {
    private SexActivity target;

    /**
     * Raw references to the four clickable views, kept apart from the activity's fields so their
     * listeners can still be removed after those fields are nulled.
     */
    private View rlBackView;
    private View rightBtnView;
    private View ll1View;
    private View ll2View;

    /**
     * Searches the whole window from its decor view, so the content view must already be set.
     */
    public SexActivity_ViewBinding(SexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SexActivity_ViewBinding(final SexActivity target, View source) {
        this.target = target;

        View view;
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        // rlBack, right_btn, ll1 and ll2 all go to the one onClick method, which picks its action
        // from the clicked view's id. The debouncing wrapper helps keep a quick double tap, for
        // example on the right button, from reaching onClick twice.
        view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onClick'");
        target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
        target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
        rightBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rightBtnImage = Utils.findRequiredViewAsType(source, R.id.right_btn_image, "field 'rightBtnImage'", ImageView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onClick'");
        target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", LinearLayout.class);
        ll1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onClick'");
        target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", LinearLayout.class);
        ll2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears all nine activity fields and removes the four listeners, so the views no longer hold
     * callbacks that capture the activity.
     */
    @Override
    public void unbind() {
        SexActivity target = this.target;
        // A second call throws because target is null after the first call. This check comes
        // before the View fields are touched, so setOnClickListener is never called on null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.rlBack = null;
        target.title = null;
        target.rightBtn = null;
        target.rightBtnImage = null;
        target.iv1 = null;
        target.ll1 = null;
        target.iv2 = null;
        target.ll2 = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
        ll1View.setOnClickListener(null);
        ll1View = null;
        ll2View.setOnClickListener(null);
        ll2View = null;
    }
}
