/*
 * Holds the permissions, grant results and request code returned from a permission request.
 */
package com.garrora.mediasdk.permissioneverywhere;

import android.content.pm.PackageManager;

public class PermissionResponse {

    public String[] permission;
    public int[] grantResult;
    public int requestCode;

    public PermissionResponse(String[] permission, int[] grantResult, int requestCode) {
        this.permission = permission;
        this.grantResult = grantResult;
        this.requestCode = requestCode;
    }

    public int[] getGrantResult() {
        return grantResult;
    }

    public String[] getPermission() {
        return permission;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isGranted() {
        // Only the first grant result decides; a null or empty array counts as denied, and results
        // for any further permissions are ignored.
        return grantResult != null && grantResult.length > 0 && PackageManager.PERMISSION_GRANTED == grantResult[0];
    }
}
