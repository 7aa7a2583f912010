/*
 * Assigns containerLayout of StatusNotificationContainerViewHolder from the required
 * notificationContainerLayout view in the source view, and unbind clears both the field and the
 * held target.
 */
package com.milelix.junbanpt.im.conversationlist.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milelix.junbanpt.R;

public class StatusNotificationContainerViewHolder_ViewBinding implements Unbinder {
    private StatusNotificationContainerViewHolder target;

    public StatusNotificationContainerViewHolder_ViewBinding(StatusNotificationContainerViewHolder target, View source) {
        this.target = target;

        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.notificationContainerLayout, "field 'containerLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        StatusNotificationContainerViewHolder target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerLayout = null;
    }
}
