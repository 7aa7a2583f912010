/*
 * Binds the announcement holder's contentTextView after the parent binding's views, and clears it
 * again in unbind. A second unbind call throws IllegalStateException.
 */
package com.milelix.junbanpt.im.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class GongGaoMessageViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
    private GongGaoMessageViewHolder target;

    public GongGaoMessageViewHolder_ViewBinding(GongGaoMessageViewHolder target, View source) {
        super(target, source);

        this.target = target;

        // Throws if contentTextView is missing or is not a TextView.
        target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        GongGaoMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentTextView = null;

        super.unbind();
    }
}
