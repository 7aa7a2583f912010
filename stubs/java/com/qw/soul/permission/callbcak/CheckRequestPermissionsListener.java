// Stand-in for SoulPermission (com.qw.soul.permission; "callbcak" is the library's own spelling): the
// outcome of checking and, if needed, requesting several permissions.
package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

public interface CheckRequestPermissionsListener {
    /** Every permission is granted. */
    void onAllPermissionOk(Permission[] allPermissions);

    /** At least one is refused; only the refused ones are passed. */
    void onPermissionDenied(Permission[] refusedPermissions);
}
