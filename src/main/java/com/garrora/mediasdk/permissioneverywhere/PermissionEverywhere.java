package com.garrora.mediasdk.permissioneverywhere;

import android.content.Context;

/**
 * Entry point: builds a PermissionRequest that can be sent from any context (no Activity needed).
 */
public class PermissionEverywhere {

    /**
     * Only builds the request; no dialog is shown yet. requestCode comes back with the answer.
     */
    public static PermissionRequest getPermission(Context context, String[] permissions, int requestCode) {
        return new PermissionRequest(context, permissions, requestCode);
    }
}
