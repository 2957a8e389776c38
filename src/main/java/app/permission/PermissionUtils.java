package app.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Storage permission checks of the share screens. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** Whether the storage permission was refused before, so its reason should be shown first. */
    public static boolean shouldShowRationale(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
