/*
 * Connects GroupInfoActivity's name text, portrait image and action button to views found under a
 * root view, and sends debounced taps on the button to target.action(). The constructor fills the
 * activity fields, and unbind() later clears them and detaches the click listener.
 */
package com.milelix.junbanpt.im.group;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class GroupInfoActivity_ViewBinding implements Unbinder {
    private GroupInfoActivity target;

    private View view7f0900bf;

    public GroupInfoActivity_ViewBinding(GroupInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws with a message naming the field if the id is missing or the view has the
     * wrong type, so a layout without these ids fails binding here.
     */
    public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
        this.target = target;

        View view;
        target.groupNameTextView = Utils.findRequiredViewAsType(source, R.id.groupNameTextView, "field 'groupNameTextView'", TextView.class);
        target.groupPortraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'groupPortraitImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.actionButton, "field 'actionButton' and method 'action'");
        target.actionButton = Utils.castView(view, R.id.actionButton, "field 'actionButton'", Button.class);
        // Kept so unbind() can remove the click listener from this exact view.
        view7f0900bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.action();
            }
        });
    }

    @Override
    public void unbind() {
        GroupInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind() fail at the check above.
        this.target = null;

        target.groupNameTextView = null;
        target.groupPortraitImageView = null;
        target.actionButton = null;

        view7f0900bf.setOnClickListener(null);
        view7f0900bf = null;
    }
}
