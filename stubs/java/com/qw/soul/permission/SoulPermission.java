// Stand-in for SoulPermission (com.qw.soul.permission): checks permissions with ContextCompat, asks the
// system for the missing ones from the activity on top (tracked with ActivityLifecycleCallbacks) and
// reports the real result to the listener. It starts tracking on first use (and again when the
// application changes); the activities created before that are found among the system's activity records.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SoulPermission {

    private static final String FRAGMENT_TAG = "com.qw.soul.permission.request";
    private static final SoulPermission INSTANCE = new SoulPermission();

    private Application mApplication;
    /** Live activities, the most recently resumed last. */
    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();

    private SoulPermission() {
    }

    /**
     * The one instance; the first call starts tracking the app's activities. When the application is
     * another one than the tracked (a host that starts the app anew in the same class loader), tracking
     * moves to it and the old one's activities are forgotten.
     */
    public static SoulPermission getInstance() {
        synchronized (INSTANCE) {
            Application application = (Application) callActivityThread("currentApplication");
            if (application != null && application != INSTANCE.mApplication) {
                if (INSTANCE.mApplication != null) {
                    INSTANCE.mApplication.unregisterActivityLifecycleCallbacks(INSTANCE.mTracker);
                }
                INSTANCE.mActivities.clear();
                INSTANCE.mApplication = application;
                application.registerActivityLifecycleCallbacks(INSTANCE.mTracker);
            }
        }
        return INSTANCE;
    }

    private static Object callActivityThread(String method) {
        try {
            return Class.forName("android.app.ActivityThread").getMethod(method).invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** For activities created before tracking began: the resumed (else any live) one of the system's activity records. */
    private static Activity activityOfThread() {
        Object thread = callActivityThread("currentActivityThread");
        if (thread == null) {
            return null;
        }
        try {
            Field field = thread.getClass().getDeclaredField("mActivities");
            field.setAccessible(true);
            Activity any = null;
            for (Object record : ((Map<?, ?>) field.get(thread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity == null || activity.isFinishing()) {
                    continue;
                }
                // the activity's own state: hosts that drive activities directly leave the record's "paused" unset
                Field resumedField = Activity.class.getDeclaredField("mResumed");
                resumedField.setAccessible(true);
                if (resumedField.getBoolean(activity)) {
                    return activity;
                }
                any = activity;
            }
            return any;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private Context context() {
        if (mApplication == null) {
            throw new IllegalStateException("SoulPermission: no application found");
        }
        return mApplication;
    }

    /** The activity the user sees now, or null when none is alive. */
    @Nullable
    public Activity getTopActivity() {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i).get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return activityOfThread();
    }

    public Permission checkSinglePermission(@NonNull String permissionName) {
        boolean granted = ContextCompat.checkSelfPermission(context(), permissionName) == PackageManager.PERMISSION_GRANTED;
        return new Permission(permissionName,
                granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED, false);
    }

    public void checkAndRequestPermission(@NonNull String permissionName, @NonNull final CheckRequestPermissionListener listener) {
        checkAndRequestPermissions(Permissions.build(permissionName), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                listener.onPermissionOk(allPermissions[0]);
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                listener.onPermissionDenied(refusedPermissions[0]);
            }
        });
    }

    /**
     * Passes all permissions to onAllPermissionOk when they are granted already; otherwise asks for the
     * missing ones from the top activity and reports what the user decided.
     */
    public void checkAndRequestPermissions(@NonNull Permissions permissions, @NonNull CheckRequestPermissionsListener listener) {
        String[] names = permissions.getPermissionsString();
        List<String> missing = new ArrayList<>();
        Permission[] checked = new Permission[names.length];
        for (int i = 0; i < names.length; i++) {
            checked[i] = checkSinglePermission(names[i]);
            if (!checked[i].isGranted()) {
                missing.add(names[i]);
            }
        }
        if (missing.isEmpty()) {
            listener.onAllPermissionOk(checked);
            return;
        }
        Activity activity = getTopActivity();
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // No screen to ask from, or a system that grants only at install time: the missing ones stay refused.
            List<Permission> refused = new ArrayList<>();
            for (Permission permission : checked) {
                if (!permission.isGranted()) {
                    refused.add(permission);
                }
            }
            listener.onPermissionDenied(refused.toArray(new Permission[0]));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.mNames = missing.toArray(new String[0]);
        fragment.mAllNames = names;
        fragment.mListener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Opens the system settings page of this app, where the user can grant permissions by hand. */
    public void goApplicationSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context().getPackageName(), null));
        Activity activity = getTopActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context().startActivity(intent);
        }
    }

    private final Application.ActivityLifecycleCallbacks mTracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            moveToTop(activity);
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            moveToTop(activity);
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
            remove(activity);
        }
    };

    private void moveToTop(Activity activity) {
        remove(activity);
        mActivities.add(new WeakReference<>(activity));
    }

    private void remove(Activity activity) {
        Iterator<WeakReference<Activity>> it = mActivities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }

    /**
     * Headless fragment that asks the system for the permissions once it is attached, receives the
     * answer, hands it to the listener and removes itself.
     */
    @SuppressWarnings("deprecation")
    public static class RequestFragment extends android.app.Fragment {

        private static final int REQUEST_CODE = 0x50E1;

        String[] mNames;
        String[] mAllNames;
        CheckRequestPermissionsListener mListener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mListener == null) {
                // Re-created by the system after the caller is gone: nobody waits for an answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(mNames, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || mListener == null) {
                return;
            }
            Activity activity = getActivity();
            List<Permission> all = new ArrayList<>();
            List<Permission> refused = new ArrayList<>();
            for (String name : mAllNames) {
                int result = ContextCompat.checkSelfPermission(activity, name);
                for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                    if (permissions[i].equals(name)) {
                        result = grantResults[i];
                    }
                }
                boolean rationale = result != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
                Permission permission = new Permission(name, result, rationale);
                all.add(permission);
                if (!permission.isGranted()) {
                    refused.add(permission);
                }
            }
            CheckRequestPermissionsListener listener = mListener;
            mListener = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (refused.isEmpty()) {
                listener.onAllPermissionOk(all.toArray(new Permission[0]));
            } else {
                listener.onPermissionDenied(refused.toArray(new Permission[0]));
            }
        }
    }
}
