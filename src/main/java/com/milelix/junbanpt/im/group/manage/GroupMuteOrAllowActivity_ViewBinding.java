/*
 * Assigns the muteSwitchButton view to the activity's switchButton field, and clears that field
 * again on unbind.
 */
package com.milelix.junbanpt.im.group.manage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.milelix.junbanpt.R;

public class GroupMuteOrAllowActivity_ViewBinding implements Unbinder {
    private GroupMuteOrAllowActivity target;

    public GroupMuteOrAllowActivity_ViewBinding(GroupMuteOrAllowActivity target) {
        // The single-argument constructor searches the activity's whole window, starting at its
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    public GroupMuteOrAllowActivity_ViewBinding(GroupMuteOrAllowActivity target, View source) {
        this.target = target;

        target.switchButton = Utils.findRequiredViewAsType(source, R.id.muteSwitchButton, "field 'switchButton'", SwitchButton.class);
    }

    @Override
    public void unbind() {
        GroupMuteOrAllowActivity target = this.target;
        // Throws on a second unbind, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchButton = null;
    }
}
