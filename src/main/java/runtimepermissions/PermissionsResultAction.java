/*
 * Callback pair for a permission request: onGranted when all is allowed, onDenied with a refused
 * permission.
 */
package runtimepermissions;

/**
 * 权限申请的结果
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
