/*
 * Connects InviteConfirmActivity's annotated fields and click handler to the views of its layout
 * through ButterKnife. The constructor looks up every view by id, casts it to the field's type and
 * assigns it. It also wires the back, add and cancel views to the activity's onClick through
 * debouncing listeners. unbind reverses this by clearing the fields and the listeners, and may run
 * only once per binding.
 */
package com.milelix.junbanpt.im.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteConfirmActivity_ViewBinding implements Unbinder {
    private InviteConfirmActivity target;

    /**
     * Holds the three clickable views so that unbind can detach their listeners after the
     * activity's fields are cleared.
     */
    private View view7f090433;

    private View view7f090bb6;

    private View view7f090bd9;

    /**
     * Binds against the window's decor view, so the activity's layout must already be set when
     * this runs.
     */
    public InviteConfirmActivity_ViewBinding(InviteConfirmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InviteConfirmActivity_ViewBinding(final InviteConfirmActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is not in the layout. The description string only
        // goes into that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f090433 = view;
        // The debouncing listener ignores a click that comes too soon after another one, in
        // addition to the activity's own isDoubleClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_more_title, "field 'tvMoreTitle'", TextView.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", CircleImageView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        view7f090bb6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        view7f090bd9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvInvitename = Utils.findRequiredViewAsType(source, R.id.tv_invitename, "field 'tvInvitename'", TextView.class);
    }

    @Override
    public void unbind() {
        InviteConfirmActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvName = null;
        target.tvMoreTitle = null;
        target.rl = null;
        target.iv = null;
        target.tvNum = null;
        target.rv = null;
        target.tvAdd = null;
        target.tvCancle = null;
        target.tvInvitename = null;

        // Removing the listeners stops the views from holding listener objects that refer back to
        // the activity.
        view7f090433.setOnClickListener(null);
        view7f090433 = null;
        view7f090bb6.setOnClickListener(null);
        view7f090bb6 = null;
        view7f090bd9.setOnClickListener(null);
        view7f090bd9 = null;
    }
}
