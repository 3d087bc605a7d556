/*
 * Asks for runtime permissions: requestMissing checks each permission and asks only for those not
 * yet granted. The singleton runs it over every permission the manifest declares. The answer to a
 * request comes later in the activity's onRequestPermissionsResult, not here.
 */
package runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请清单中声明的动态权限
 */
public class PermissionsManager {

    private static PermissionsManager instance;

    /**
     * Made on first call and then reused.
     */
    public static PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        String[] requested;
        try {
            // GET_PERMISSIONS fills requestedPermissions from the manifest; if the package lookup
            // fails, the method returns without calling action.
            requested = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        // onGranted runs at once only when nothing is declared or all is already granted;
        // otherwise a request with code 1 is shown and action is not called here.
        if (requested == null || requestMissing(activity, requested, 1)) {
            action.onGranted();
        }
    }

    /**
     * 都已有时返回true；缺少时按requestCode申请，结果在onRequestPermissionsResult
     */
    public static boolean requestMissing(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // With CAMERA granted and WRITE_EXTERNAL_STORAGE not, only storage is requested and
            // the method returns false.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
        return false;
    }
}
