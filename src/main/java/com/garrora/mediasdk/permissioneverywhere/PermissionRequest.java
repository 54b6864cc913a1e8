/*
 * Requests runtime permissions by starting PermissionActivity, passing the request code, the
 * permission list and a ResultReceiver as extras. The outcome comes back either by blocking in
 * call or through a callback in enqueue. The receiver runs on the main looper, builds a
 * PermissionResponse from the returned bundle and stores it in the public response field. When
 * every permission is already held, no activity is started and a granted response is produced
 * immediately.
 */
package com.garrora.mediasdk.permissioneverywhere;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

public class PermissionRequest {
    public Context context;
    public String[] permissions;
    public int requestCode;
    public PermissionResponse response;
    public PermissionRequest(Context context, String[] permissions, int requestCode) {
        this.context = context;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    public PermissionResponse call() throws InterruptedException {
        if (!Util.hasPermission(context, permissions)) {
            // The calling thread waits on this monitor until the receiver posts the result.
            final Object lock = new Object();
            Intent intent = new Intent(context, PermissionActivity.class);
            intent.putExtra(Const.REQUEST_CODE, requestCode);
            intent.putExtra(Const.PERMISSIONS_ARRAY, permissions);
            // Binding the Handler to the main looper makes onReceiveResult run on the main thread.
            intent.putExtra(Const.RESULT_RECEIVER, new ResultReceiver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onReceiveResult(int resultCode, Bundle mBundle) {
                    super.onReceiveResult(resultCode, mBundle);
                    int[] res = mBundle.getIntArray(Const.GRANT_RESULT);
                    String[] permissions = mBundle.getStringArray(Const.PERMISSIONS_ARRAY);
                    response = new PermissionResponse(permissions, res, resultCode);
                    synchronized (lock) {
                        lock.notifyAll();
                    }
                }
            });
            // NEW_TASK is needed because the context may not be an Activity, and starting an
            // activity from any other context requires it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            synchronized (lock) {
                // Blocks until notifyAll in onReceiveResult; an InterruptedException propagates to
                // the caller.
                lock.wait();
            }
        } else {
            // 已有权限时，直接回传一个授权的响应
            response = new PermissionResponse(permissions, new int[]{PackageManager.PERMISSION_GRANTED}, requestCode);
        }
        return response;
    }

    public void enqueue(final PermissionResultCallback callback) {
        if (!Util.hasPermission(context, permissions)) {
            Intent intent = new Intent(context, PermissionActivity.class);
            intent.putExtra(Const.REQUEST_CODE, requestCode);
            intent.putExtra(Const.PERMISSIONS_ARRAY, permissions);
            intent.putExtra(Const.RESULT_RECEIVER, new ResultReceiver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onReceiveResult(int resultCode, Bundle mBundle) {
                    super.onReceiveResult(resultCode, mBundle);
                    int[] res = mBundle.getIntArray(Const.GRANT_RESULT);
                    String[] permissions = mBundle.getStringArray(Const.PERMISSIONS_ARRAY);
                    response = new PermissionResponse(permissions, res, resultCode);
                    callback.onComplete(new PermissionResponse(permissions, res, resultCode));
                }
            });
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // When the permissions are already held, the callback runs synchronously on the
            // calling thread with a single PERMISSION_GRANTED entry, which is exactly what
            // isGranted inspects.
            callback.onComplete(new PermissionResponse(permissions, new int[]{PackageManager.PERMISSION_GRANTED}, requestCode));
        }
    }
}
