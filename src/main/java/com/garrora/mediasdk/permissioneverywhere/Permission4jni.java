/*
 * Provides static, blocking permission calls. checkPermission passes straight through to
 * PermissionCheckUtils. requestPermission enqueues an asynchronous request, then parks the calling
 * thread on a monitor until the callback records the outcome, and returns that outcome as a
 * boolean.
 */
package com.garrora.mediasdk.permissioneverywhere;

import android.os.Build;
import android.util.Log;

import com.garrora.mediasdk.APP;

import java.util.concurrent.atomic.AtomicBoolean;

public class Permission4jni {
    public static final String TAG = "Permission4jni";

    public static boolean checkPermission(String permission) {
        return PermissionCheckUtils.checkPermission(permission);
    }

    public static boolean requestPermission(final String permission, int requestCode) {
        boolean permissionGranted = true;
        Log.d(TAG, "request " + permission + " permission enter");
        // Below API 23 the request is skipped entirely and the method reports true.
        if (Build.VERSION.SDK_INT >= 23) {
            //数组初始化是为了能在callback里面能修改变量,或者声明成全局变量亦可行
            final boolean[] isPermissionGranted = {false};
            // Serves both as the monitor shared with the callback and as a flag recording whether
            // a response has already arrived.
            final AtomicBoolean isPermissionResponse = new AtomicBoolean(false);
            PermissionEverywhere.getPermission(APP.getContext(),
                    new String[]{permission},
                    requestCode)
                    .enqueue(new PermissionResultCallback() {
                        @Override
                        public void onComplete(PermissionResponse response) {
                            // The result is written and the flag set under the same monitor that
                            // the waiting thread holds, so notifyAll cannot land between that
                            // thread's check and its wait.
                            synchronized (isPermissionResponse) {
                                isPermissionGranted[0] = response.isGranted();
                                isPermissionResponse.set(true);
                                isPermissionResponse.notifyAll();
                            }
                        }
                    });
            //等待请求响应
            synchronized (isPermissionResponse) {
                // If the callback already ran, for example synchronously because the permission
                // was held, the flag is consumed and no wait happens; otherwise the thread waits
                // and clears the flag after waking.
                if (!isPermissionResponse.compareAndSet(true, false)) {
                    try {
                        isPermissionResponse.wait();
                        isPermissionResponse.set(false);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // After an interrupted wait the array still holds false, so the request is reported as
            // not granted.
            if (!isPermissionGranted[0]) {
                permissionGranted = false;
                Log.d(TAG, "request " + permission + " permission failed");
            } else
                Log.d(TAG, "request " + permission + " permission granted");
        }
        return permissionGranted;
    }
}
