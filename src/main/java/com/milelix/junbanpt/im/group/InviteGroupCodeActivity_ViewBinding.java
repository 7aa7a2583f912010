/*
 * Binds the activity's annotated view fields and click handlers, in the form of a ButterKnife
 * binder. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument constructor finds each required view, casts it to its field's type and assigns it,
 * and wires iv_back and tv_add to onViewClicked through debouncing listeners. unbind reverses this
 * by nulling every field and detaching both listeners.
 */
package com.milelix.junbanpt.im.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteGroupCodeActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this, and a null target marks the bindings as released, so a second unbind
     * throws.
     */
    private InviteGroupCodeActivity target;

    /**
     * Held so unbind can remove the click listener from the back view.
     */
    private View view7f090433;

    /**
     * Held so unbind can remove the click listener from the add view.
     */
    private View view7f090bb6;

    public InviteGroupCodeActivity_ViewBinding(InviteGroupCodeActivity target) {
        // With the decor view as root, the lookups search the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    public InviteGroupCodeActivity_ViewBinding(final InviteGroupCodeActivity target, View source) {
        this.target = target;

        View view;
        // When an id is absent from the bound layout, findRequiredView throws an
        // IllegalStateException that names the field. Every id listed here must therefore exist in
        // that layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f090433 = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled. A quick double tap on add therefore calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", CircleImageView.class);
        target.tvEwmName = Utils.findRequiredViewAsType(source, R.id.tv_ewm_name, "field 'tvEwmName'", TextView.class);
        target.llInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'llInfoLayout'", LinearLayout.class);
        target.ivEwmIcon = Utils.findRequiredViewAsType(source, R.id.iv_ewm_icon, "field 'ivEwmIcon'", ImageView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        view7f090bb6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.llLayout1 = Utils.findRequiredViewAsType(source, R.id.ll_layout_1, "field 'llLayout1'", LinearLayout.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.llLayout2 = Utils.findRequiredViewAsType(source, R.id.ll_layout_2, "field 'llLayout2'", LinearLayout.class);
        target.normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normal'", RelativeLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.groupOther = Utils.findRequiredViewAsType(source, R.id.group_other, "field 'groupOther'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        InviteGroupCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvName = null;
        target.rl = null;
        target.ivHeadIcon = null;
        target.tvEwmName = null;
        target.llInfoLayout = null;
        target.ivEwmIcon = null;
        target.tvDesc = null;
        target.tvAdd = null;
        target.ivSave = null;
        target.tvSave = null;
        target.llLayout1 = null;
        target.ivShare = null;
        target.tvShare = null;
        target.llLayout2 = null;
        target.normal = null;
        target.tvTip = null;
        target.groupOther = null;

        // Detaching the listeners stops these views from reaching the activity through the click
        // callbacks.
        view7f090433.setOnClickListener(null);
        view7f090433 = null;
        view7f090bb6.setOnClickListener(null);
        view7f090bb6 = null;
    }
}
