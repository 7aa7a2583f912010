/*
 * Binds the fragment's privateChatSwitchButton field to the SwitchButton view found under the
 * given root, and unbind clears both that field and the target.
 */
package com.milelix.junbanpt.im.group.manage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.milelix.junbanpt.R;

public class GroupMemberPermissionFragment_ViewBinding implements Unbinder {
    private GroupMemberPermissionFragment target;

    public GroupMemberPermissionFragment_ViewBinding(GroupMemberPermissionFragment target, View source) {
        this.target = target;

        target.privateChatSwitchButton = Utils.findRequiredViewAsType(source, R.id.privateChatSwitchButton, "field 'privateChatSwitchButton'", SwitchButton.class);
    }

    @Override
    public void unbind() {
        GroupMemberPermissionFragment target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind throws
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.privateChatSwitchButton = null;
    }
}
