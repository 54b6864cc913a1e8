/*
 * Base activity that keeps a list of pending runtime permissions and, while some are missing,
 * shows one of two non-cancelable dialogs: one asks again or cancels/quits, and the other opens
 * system settings or quits. checkPermissions is the entry point: it clears the list once
 * everything is granted, does not reopen dialogs that are already showing, and otherwise delegates
 * to checkAndPrompt. Denial is remembered in PrefManager booleans keyed by permission name. It
 * also picks the supported resolution whose aspect ratio, then width, best matches the screen.
 */
package ui.permission;

import android.os.Bundle;
import android.text.TextUtils;

import account.PrefManager;
import app.dialog2.DialogBuilder;
import app.dialog2.DialogSetup;
import app.exit.ActivityStack;
import app.info.DensityUtil;
import app.info.MathUtil;
import app.info.PermissionUtils;
import app.info.PlatformInfo;
import app.proto4.KeyValue;
import app.res2.StringRes2;
import app.base.BaseActivity2;
import permission.DeniedPermission;
import permission.PermissionRequestBuilder;
import permission.ToastPermissionListener;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 权限检查基类
 */
public class PermissionActivity extends BaseActivity2 {
    /**
     * Replaced by setPendingPermissions and emptied by clearPending; the anonymous listener reads
     * it through getPendingPermissions.
     */
    public ArrayList<String> pendingPermissions = new ArrayList<>();

    public String title;
    public String content;

    public DialogSetup settingsDialogSetup;
    public DialogSetup quitDialogSetup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both dialogs use these strings, so they can only be built after onCreate.
        title = getString(StringRes2.get_force_permission_title);
        content = getString(StringRes2.get_force_permission_content);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void checkPermissions() {
        if (pendingPermissions.isEmpty()) {
            return;
        }
        // 所有权限已申请通过
        boolean allGranted = true;
        for (String permission : pendingPermissions) {
            if (!PermissionUtils.hasPermission(permission)) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            clearPending();
            return;
        }

        // Nothing to do while every existing dialog is already showing
        if ((settingsDialogSetup != null) || (quitDialogSetup != null)) {
            // Returns only when every dialog that exists is showing. If neither has been built
            // yet, or one was built and then dismissed, it proceeds to checkAndPrompt.
            if (((settingsDialogSetup == null) || settingsDialogSetup.isShowing())
                    && ((quitDialogSetup == null) || quitDialogSetup.isShowing())) {
                return;
            }
        }
        checkAndPrompt();
    }

    public float getDialogWidthRatio() {
        return 0.7f;
    }

    public void setPendingPermissions(String[] permissions) {
        pendingPermissions.clear();
        Collections.addAll(pendingPermissions, permissions);
    }

    public void clearPending() {
        pendingPermissions.clear();
    }

    public final void checkAndPrompt() {
        // The loop stops at the first permission that isPermissionDenied reports. Because that
        // check also requires the permission to be missing, allGranted is already false whenever
        // the loop breaks.
        boolean allGranted = true;
        boolean isRequestedInSP = false;
        for (String permission : pendingPermissions) {
            if (!PermissionUtils.hasPermission(permission)) {
                allGranted = false;
            }
            if (isPermissionDenied(permission)) {
                isRequestedInSP = true;
                break;
            }
        }

        // Missing and denied leads to the quit dialog; missing but not denied leads to the
        // settings dialog only when dialogs are disabled. Every other case, including the default
        // isDialogEnabled true with nothing denied yet, just clears the list.
        if (!allGranted) {
            if (isRequestedInSP) {
                promptQuit();
                return;
            }
            if (!isDialogEnabled()) {
                promptSettings();
                return;
            }
        }
        clearPending();
    }

    /**
     * Starts a system request for every pending permission; it is reached through requestAgain
     * from the quit dialog's first button.
     */
    public final void quitDialog() {
        PermissionRequestBuilder permissionRequestBuilder = new PermissionRequestBuilder();
        permissionRequestBuilder.setActivity(this);
        permissionRequestBuilder.addPermissions(pendingPermissions);
        permissionRequestBuilder.setListener(new ToastPermissionListener() {
            @Override
            public void onDenied(ArrayList<DeniedPermission> deniedPermissions) {
                boolean pending = true;
                boolean permanently = false;
                for (DeniedPermission deniedPermission : deniedPermissions) {
                    // Each denied permission that is still pending gets its PrefManager flag set
                    // false, which makes isPermissionDenied report it from then on.
                    if (getPendingPermissions(PermissionActivity.this).contains(deniedPermission.permissionName)) {
                        PrefManager.putBoolean(deniedPermission.permissionName, false);
                        pending = false;
                    }
                    // The flag ends true when at least one denied entry is not marked permanently
                    // denied, and that selects the quit dialog, which can ask again, over the
                    // settings one.
                    if (!deniedPermission.permanentlyDenied) {
                        permanently = true;
                    }
                }

                // A prompt follows only when dialogs are disabled and a pending permission was
                // denied; otherwise the pending list is dropped.
                if (!isDialogEnabled() && !pending) {
                    if (permanently) {
                        promptQuit(PermissionActivity.this);
                    } else {
                        promptSettings(PermissionActivity.this);
                    }
                } else {
                    clearPending();
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                clearPending();
            }
        });
        permissionRequestBuilder.request();
    }

    /**
     * 询问是否继续
     */
    public final void promptQuit() {
        // isAlive comes from the base class; nothing is built or shown when it is false.
        if (!isAlive()) {
            return;
        }
        // Built once and cached, so the second button's label is fixed by isDialogEnabled at first
        // build.
        if (quitDialogSetup == null) {
            DialogBuilder dialogBuilder = new DialogBuilder(this, getDialogWidthRatio());
            dialogBuilder.setTitle(title);
            dialogBuilder.setMessage(content);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setNeutralButton(StringRes2.ok, (dialog, which) -> {
                dialog.dismiss();
                // Waits 100 ms after dismissing before requesting again.
                runDelayed(100L, () -> requestAgain(PermissionActivity.this));
            });
            dialogBuilder.setPositiveButton(isDialogEnabled() ? StringRes2.cancel : StringRes2.quit, (dialog, which) -> {
                dialog.dismiss();
                // With dialogs enabled, this clears the pending list and leaves the app running;
                // otherwise ActivityStack.finishAll closes every activity.
                if (isDialogEnabled()) {
                    clearPending();
                } else {
                    ActivityStack.finishAll();
                }
            });
            quitDialogSetup = dialogBuilder.build();
        }

        // Repeated calls reuse the showing dialog instead of showing it twice.
        if (!quitDialogSetup.isShowing()) {
            quitDialogSetup.show();
        }
    }

    /**
     * Overriding this to false makes checkAndPrompt show the settings dialog for permissions that
     * are missing but not yet denied, and turns the quit dialog's second button into quit.
     */
    public boolean isDialogEnabled() {
        return true;
    }

    /**
     * 移动到设置页面
     */
    public final void promptSettings() {
        if (!isAlive()) {
            return;
        }
        if (settingsDialogSetup == null) {
            DialogBuilder dialogBuilder = new DialogBuilder(this, getDialogWidthRatio());
            dialogBuilder.setTitle(title);
            dialogBuilder.setMessage(content);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setNeutralButton(StringRes2.base_text_setting, (dialog, which) -> {
                dialog.dismiss();
                runDelayed(100L, PlatformInfo::openSettings);
            });
            dialogBuilder.setPositiveButton(StringRes2.quit, (dialog, which) -> {
                dialog.dismiss();
                ActivityStack.finishAll();
            });
            settingsDialogSetup = dialogBuilder.build();
        }

        if (!settingsDialogSetup.isShowing()) {
            settingsDialogSetup.show();
        }
    }

    public final boolean isPermissionDenied(String permission) {
        // Denied means not granted and either the platform says to show a rationale or the stored
        // flag for that name reads false.
        return !PermissionUtils.hasPermission(permission) && (PermissionUtils.shouldShowRationale(this, permission) || !PrefManager.getBoolean(permission));
    }

    public KeyValue selectBestResolution(KeyValue[] supportMap) {
        KeyValue avMap = null;
        if ((supportMap == null) || (supportMap.length <= 0)) {
            return null;
        }

        int index = -1;
        double minRadioInterval = Double.MAX_VALUE;
        // Height over width; for a 2340x1080 screen this is about 2.1667, so ios_x (2.1653, gap
        // 0.0013) beats 720p (1.7778, gap 0.389).
        double screenAspectRatio = 1.0f * DensityUtil.getScreenHeight() / DensityUtil.getScreenWidth();

        for (int i = 0; i < supportMap.length; i++) {
            double dRadioInterval = Math.abs(screenAspectRatio - aspectRatioOf(supportMap[i].value));
            // On an equal ratio gap, the width closer to the screen width wins: on a 1080-wide
            // screen, ios_6p (1242, off by 162) beats 720p (720, off by 360). A strict comparison
            // keeps the earlier item on equal distance.
            if (MathUtil.isEqual(dRadioInterval, minRadioInterval)) {
                // Same aspect ratio: prefer the width closest to the screen width
                double curItemValueX = widthOf(supportMap[i].value);
                // Ignores a tie that happens before any item has been selected.
                if (index >= 0) {
                    double curResultValueX = widthOf(supportMap[index].value);
                    if (MathUtil.isLess(Math.abs(curItemValueX - DensityUtil.getScreenWidth()), Math.abs(curResultValueX - DensityUtil.getScreenWidth()))) {
                        index = i;
                    }
                }
            } else if (MathUtil.isLess(dRadioInterval, minRadioInterval)) {
                minRadioInterval = dRadioInterval;
                index = i;
            }
        }

        // Unknown keys get a ratio of -1, giving a gap of screen ratio plus 1, so they can still
        // be chosen when nothing matches better.
        if ((index >= 0) && (index < supportMap.length)) {
            avMap = supportMap[index];
        }

        return avMap;
    }

    /**
     * 支持的分辨率 -- 宽高比
     */
    public final double aspectRatioOf(String value) {
        // Empty or unrecognised keys return -1.
        if (TextUtils.isEmpty(value)) {
            return -1.0;
        }
        switch (value) {
            case "ios_x":
                return 2.1653332710266113;
            case "ios_6p":
                return 1.7777777910232544;
            case "ios_4s":
                return 1.5;
            case "720p":
                return 1.7777777910232544;
            default:
                return -1.0;
        }
    }

    /**
     * 支持的分辨率 -- 宽
     */
    public final double widthOf(String value) {
        // Empty or unrecognised keys return -1, matching aspectRatioOf.
        if (TextUtils.isEmpty(value)) {
            return -1.0;
        }
        switch (value) {
            case "ios_x":
                return 1125.0;
            case "ios_6p":
                return 1242.0;
            case "ios_4s":
                return 640.0;
            case "720p":
                return 720.0;
            default:
                return -1.0;
        }
    }


    @Override
    public void onDenied() {
        handleDenied();
    }

    /**
     * These static forwarders let the anonymous listener and the dialog lambdas reach instance
     * members; the list is returned as a raw ArrayList.
     */
    public static ArrayList getPendingPermissions(PermissionActivity that) {
        return that.pendingPermissions;
    }

    public static void promptQuit(PermissionActivity that) {
        that.promptQuit();
    }

    public static void promptSettings(PermissionActivity that) {
        that.promptSettings();
    }

    /**
     * Starts a fresh system permission request through quitDialog.
     */
    public static void requestAgain(PermissionActivity that) {
        that.quitDialog();
    }
}
