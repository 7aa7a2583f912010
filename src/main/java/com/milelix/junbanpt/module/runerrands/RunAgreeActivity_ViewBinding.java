/*
 * Binds RunAgreeActivity's eight view fields from a root view and clears them again on unbind. The
 * one-argument constructor takes the window's decor view as root, so it needs the activity's
 * content already set; every lookup throws if an id is missing or has the wrong type. unbind nulls
 * the target and each field, and a second call throws.
 */
package com.milelix.junbanpt.module.runerrands;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class RunAgreeActivity_ViewBinding implements Unbinder {
    private RunAgreeActivity target;

    public RunAgreeActivity_ViewBinding(RunAgreeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RunAgreeActivity_ViewBinding(RunAgreeActivity target, View source) {
        this.target = target;

        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
        // The field tv_title is bound to the id R.id.title, not to an id matching the field name.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);

        target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
        target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
        target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
        target.tv_four = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tv_four'", TextView.class);
        target.tv_five = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tv_five'", TextView.class);
        target.tv_six = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tv_six'", TextView.class);


    }

    @Override
    public void unbind() {
        RunAgreeActivity target = this.target;
        // Clearing target before the fields makes unbind one-shot: a later call finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.tv_title = null;

        target.tv_one = null;
        target.tv_two = null;
        target.tv_three = null;
        target.tv_four = null;
        target.tv_five = null;
        target.tv_six = null;



    }
}
