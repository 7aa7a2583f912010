// Stand-in for TDialog (com.timmy.tdialog): receives the dialog's inflated layout to fill it in and wire it.
package com.timmy.tdialog.listener;

import com.timmy.tdialog.base.BindViewHolder;

public interface OnBindViewListener {
    void bindView(BindViewHolder viewHolder);
}
