/*
 * The request arrives only in the intent extras and the answer leaves only through the
 * ResultReceiver, so one instance serves exactly one request.
 */
package com.garrora.mediasdk.permissioneverywhere;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Window-less activity that shows the system permission dialog for the permissions in its intent
 * and answers the ResultReceiver with the grant results, then finishes.
 */
public class PermissionActivity extends Activity {
    private ResultReceiver resultReceiver;
    private String[] permissions;
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultReceiver = getIntent().getParcelableExtra(Const.RESULT_RECEIVER);
        permissions = getIntent().getStringArrayExtra(Const.PERMISSIONS_ARRAY);
        requestCode = getIntent().getIntExtra(Const.REQUEST_CODE, Const.DEFAULT_CODE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        } else {
            // Before Android M, permissions are granted at install time. A new int array is all
            // zeros, which equals PackageManager.PERMISSION_GRANTED, so every permission is
            // reported granted.
            int[] granted = new int[permissions.length];
            onRequestPermissionsResult(requestCode, permissions, granted);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Bundle resultData = new Bundle();
        resultData.putStringArray(Const.PERMISSIONS_ARRAY, permissions);
        resultData.putIntArray(Const.GRANT_RESULT, grantResults);
        if (resultReceiver != null) {
            resultReceiver.send(requestCode, resultData);
        }
        // Runs even when there is no receiver, so the activity never stays open after an answer.
        finish();
    }
}
