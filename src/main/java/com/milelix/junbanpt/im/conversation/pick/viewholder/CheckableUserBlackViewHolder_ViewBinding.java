/*
 * Binds CheckableUserBlackViewHolder's own checkBox field to R.id.checkbox, after the parent
 * binding has filled the inherited fields, and clears it again on unbind.
 */
package com.milelix.junbanpt.im.conversation.pick.viewholder;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class CheckableUserBlackViewHolder_ViewBinding extends CheckableUserViewHolder_ViewBinding {
    private CheckableUserBlackViewHolder target;

    public CheckableUserBlackViewHolder_ViewBinding(CheckableUserBlackViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        CheckableUserBlackViewHolder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only this subclass's checkBox is cleared here; super.unbind clears the hidden parent
        // field of the same name.
        target.checkBox = null;

        super.unbind();
    }
}
