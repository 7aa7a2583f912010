/*
 * Wires CheckableUserViewHolder.checkBox to the R.id.checkbox view found in the row, on top of the
 * fields UserViewHolder_ViewBinding binds, and releases it on unbind.
 */
package com.milelix.junbanpt.im.conversation.pick.viewholder;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.Utils;

import com.milelix.junbanpt.R;
import com.milelix.junbanpt.im.conversation.mention.UserViewHolder_ViewBinding;

public class CheckableUserViewHolder_ViewBinding extends UserViewHolder_ViewBinding {
    private CheckableUserViewHolder target;

    public CheckableUserViewHolder_ViewBinding(CheckableUserViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails if the row layout has no R.id.checkbox, or if that view
        // isn't a CheckBox.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        CheckableUserViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The own field is cleared before super.unbind clears the parent's fields, the reverse of
        // the order the constructor bound them in.
        target.checkBox = null;

        super.unbind();
    }
}
