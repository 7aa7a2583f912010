/*
 * Entry point that runs a permission check on an activity, optionally filtered by marker strings.
 */
package com.milelix.junbanpt.utils.permissions.api;

import androidx.fragment.app.FragmentActivity;

public  interface PermissionServer {
    void checkPermisstion(FragmentActivity context,PermissionLisenter permissionLisenter, String... mark);
}
