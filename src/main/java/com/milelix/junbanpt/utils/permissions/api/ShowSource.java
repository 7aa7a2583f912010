/*
 * Shows a permission prompt on an activity and reports through a listener.
 */
package com.milelix.junbanpt.utils.permissions.api;

import androidx.fragment.app.FragmentActivity;

public interface ShowSource {
    void show(FragmentActivity context, PermissionLisenter permissionListener);
}
