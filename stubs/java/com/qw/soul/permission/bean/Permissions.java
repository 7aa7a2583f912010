// Stand-in for SoulPermission (com.qw.soul.permission): the names of the permissions asked for together.
package com.qw.soul.permission.bean;

public class Permissions {

    private final String[] mNames;

    private Permissions(String[] names) {
        mNames = names;
    }

    public static Permissions build(String... permissions) {
        return new Permissions(permissions == null ? new String[0] : permissions.clone());
    }

    public String[] getPermissionsString() {
        return mNames.clone();
    }
}
