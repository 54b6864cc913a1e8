/*
 * Checks whether audio recording is granted and, if not, shows a dialog on the main thread
 * offering to open system settings. The dialog appears only when the stored context is an
 * Activity; with any other context the check has no visible effect.
 */
package app.recorder.audio;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.TypedValue;

import androidx.core.content.PermissionChecker;

import app.dialog2.CompatDialog;
import app.info.ThreadRunner;
import util.log.Logger;
import app.res2.AttrIds;
import app.res2.StringRes2;

/**
 * Presents a dialog leading to the system settings if the audio record permission is not granted.
 */
public class PermissionDialogHelper {

    public Context context;

    public PermissionDialogHelper(Context context) {
        this.context = context;
    }

    public void checkPermissionAndPrompt() {
        int permissionCheck = PermissionChecker.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        // PERMISSION_GRANTED is 0 and PermissionChecker's denied results are negative, so only a
        // granted permission returns early.
        if (permissionCheck >= PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // ThreadRunner.runOnMain builds the dialog on the main thread, whatever thread called the
        // check.
        ThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                showPermissionDialog();
            }
        });
    }

    public final void showPermissionDialog() {
        if (this.context instanceof Activity) {
            TypedValue typedValue = new TypedValue();
            // Resolves the compat alert theme attribute to a style resource id for the dialog,
            // following references to the final id.
            this.context.getTheme().resolveAttribute(AttrIds.compatAlertTheme, typedValue, true);
            CompatDialog.Builder builder = new CompatDialog.Builder(this.context, typedValue.resourceId);
            builder.setMessage(StringRes2.dlg_msg_audio_record_permission_request);
            builder.setTitle(StringRes2.dlg_title_audio_record_permission_request);
            builder.setNegativeButton(StringRes2.cancel, null);
            // The neutral button dismisses the dialog and opens the general settings screen. If
            // starting it throws, the error is logged and nothing else happens.
            builder.setNeutralButton(context.getString(StringRes2.dlg_positive_audio_record_permission_request), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    try {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Logger.error("AudioRecordRequestPermissionDialog", "jump to system settings", e);
                    }
                }
            });
            builder.show2();
        }
    }

}
