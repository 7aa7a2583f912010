/*
 * Listener for a permission flow ending in denial, grant or cancellation.
 */
package com.milelix.junbanpt.utils.permissions.api;

public interface PermissionLisenter {
   void onDenied();

    void onGranted();

    void cancel();
}
