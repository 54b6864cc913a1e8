package com.garrora.mediasdk.permissioneverywhere;

/**
 * Receives the answer of PermissionRequest.enqueue.
 */
public interface PermissionResultCallback {
    void onComplete(PermissionResponse response);
}
