/*
 * Binds the incoming-call screen's eight views into WaitIngCallPhoneActivity and sends taps on the
 * hang-up and answer views to its onViewClicked through DebouncingOnClickListener. It keeps those
 * two clickable views so that unbind can detach their listeners. unbind nulls every field and
 * throws when it is called a second time.
 */
package com.milelix.junbanpt.module.netphone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class WaitIngCallPhoneActivity_ViewBinding implements Unbinder {
    private WaitIngCallPhoneActivity target;

    /**
     * Kept only so that unbind can remove the click listeners again.
     */
    private View guaduanClickView;
    private View jietingClickView;

    public WaitIngCallPhoneActivity_ViewBinding(WaitIngCallPhoneActivity target) {
        // The window's decor view is the search root, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public WaitIngCallPhoneActivity_ViewBinding(final WaitIngCallPhoneActivity target, View source) {
        this.target = target;

        target.rlJietingIng = Utils.findRequiredViewAsType(source, R.id.rl_jieting_ing, "field 'rlJietingIng'", RelativeLayout.class);
        // The view is looked up untyped first because it serves both as the typed field and as the
        // click source; the error text names both uses.
        View guaduanView = Utils.findRequiredView(source, R.id.iv_guaduan, "field 'ivGuaduan' and method 'onViewClicked'");
        target.ivGuaduan = Utils.castView(guaduanView, R.id.iv_guaduan, "field 'ivGuaduan'", TextView.class);
        guaduanClickView = guaduanView;
        // The debouncing listener drops clicks that arrive in quick succession, before the
        // activity's own 500 ms isDoubleClick check runs.
        guaduanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvNameImg = Utils.findRequiredViewAsType(source, R.id.tvNameImg, "field 'tvNameImg'", TextView.class);
        View jietingView = Utils.findRequiredView(source, R.id.rl_jieting, "field 'rlJieting' and method 'onViewClicked'");
        target.rlJieting = Utils.castView(jietingView, R.id.rl_jieting, "field 'rlJieting'", RelativeLayout.class);
        jietingClickView = jietingView;
        jietingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.ivjieting = Utils.findRequiredViewAsType(source, R.id.ivjieting, "field 'ivjieting'", ImageView.class);
        target.ivWait = Utils.findRequiredViewAsType(source, R.id.ivWait, "field 'ivWait'", ImageView.class);
    }

    @Override
    public void unbind() {
        WaitIngCallPhoneActivity target = this.target;
        // A null target means unbind already ran, so a second call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlJietingIng = null;
        target.ivGuaduan = null;
        target.tvType = null;
        target.tvNameImg = null;
        target.rlJieting = null;
        target.tvName = null;
        target.ivjieting = null;
        target.ivWait = null;

        // Detaching the listeners stops the views from keeping the activity reachable through the
        // captured target.
        guaduanClickView.setOnClickListener(null);
        guaduanClickView = null;
        jietingClickView.setOnClickListener(null);
        jietingClickView = null;
    }
}
