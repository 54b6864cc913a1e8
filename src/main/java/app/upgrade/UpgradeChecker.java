/*
 * Drives an in-app upgrade. setForceUpdate asks UpgradeManager for a version check, and onResult
 * stores the new version's URL, name, notes and code, then shows a non-cancelable dialog whose
 * neutral button downloads the package with progress shown in that dialog. When the download
 * completes, the APK goes to InstallActivity, asking first for the unknown-sources permission on
 * API 26 and later where needed, and the dialog's button becomes a continue-install action. One
 * lazily created dialog is shared by all these steps and is cleared after a download error, so a
 * later call builds a fresh one.
 */
package app.upgrade;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.base.BaseActivity2;
import app.dialog.callback.ButtonCallback;
import app.dialog.content.DialogBase;
import app.dialog2.DialogBuilder;
import app.download.DownloadListener;
import app.download.DownloadTask;
import app.download.Downloader;
import app.exit.ActivityStack;
import app.info.AppInfo;
import app.location.UpgradeManager;
import util.log.Logger;
import app.res2.StringRes2;
import app.toast.ToastUtil;

import com.velrator.base.activity.InstallActivity;

public class UpgradeChecker implements UpgradeManager.UpgradeCallback {

    /**
     * Created by createDialog and set back to null after a download error while the activity is
     * active; showDialog and setProgress calls assume it is non-null.
     */
    public UpgradeDialog dialog;

    /**
     * These four are filled from the last RET_NEW_VER result, and buildDialog reads them, so they
     * have to be set before the dialog is first created.
     */
    public String downloadUrl;
    public String version;
    public String title;
    public Integer versionCode;

    /**
     * When true, error and already-latest results produce no toast; only a new version leads to
     * visible UI.
     */
    public boolean forceUpdate = false;

    public Context context;
    public Downloader downloader;
    public UpgradeManager updateManager;

    public UpgradeChecker(Context context) {
        this.context = context;
        updateManager = UpgradeManager.getInstance();
        downloader = Downloader.getInstance();
    }

    public final void buildDialog(DialogBuilder builder) {
        builder.setMessage(title);
        // The title resource is a format string with one placeholder, filled with the version
        // name.
        builder.setTitle(String.format(context.getString(StringRes2.upgrade_version_title), version));
        builder.setCancelable(false);
        builder.setNeutralButton(StringRes2.btn_text_upgrade, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startDownload();
            }
        });
        // A version code of 3 turns the second button into a quit button that finishes every
        // activity; any other code makes it an ignore button with no listener attached.
        boolean forceUpdate = versionCode == 3;
        builder.setPositiveButton(forceUpdate ? StringRes2.quit : StringRes2.btn_text_ignore, forceUpdate ?
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityStack.finishAll();
                    }
                } : null);
    }

    public final void showUpdate() {
        // Returns early when the BaseActivity2 host reports itself inactive; any other kind of
        // context goes straight on.
        if (context instanceof BaseActivity2) {
            if (!((BaseActivity2) context).isActive()) {
                return;
            }
        }
        createDialog();
        // If the package at this URL is already downloaded, the download path starts at once, so
        // completion and install can follow without the user pressing the upgrade button.
        if(downloader.isDownloaded(downloadUrl)){
            startDownload();
        }
        showDialog();
    }

    public void createDialog() {
        // The dialog is built only once, so new title or version values show up only after the
        // dialog has been reset to null.
        if (dialog == null) {
            DialogBuilder builder = new UpgradeDialog.Builder(context);
            buildDialog(builder);
            dialog = (UpgradeDialog) builder.build();
        }
    }

    public void showDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void startDownload() {
        createDialog();
        // Setting progress to 0 also switches the console from its buttons to the progress area,
        // through setPercent.
        dialog.setProgress(0);
        downloader.download(downloadUrl, new DownloadListener() {
            @Override
            public void onProgress(DownloadTask task) {
                // Each callback touches the UI only when the context is an active BaseActivity2;
                // with any other context, progress, error dismissal and install are all skipped.
                if(context instanceof BaseActivity2){
                    BaseActivity2 activity = ((BaseActivity2)context);
                    if(activity.isActive()){
                        dialog.setProgress((int)task.getProgress());
                    }
                }
            }

            @Override
            public void onError(DownloadTask task, int errorCode, Throwable t) {
                if (t != null) {
                    ToastUtil.show(t.getMessage());
                } else {
                    ToastUtil.show(StringRes2.upgrade_default_error);
                }
                if(context instanceof BaseActivity2){
                    BaseActivity2 activity = ((BaseActivity2)context);
                    if(activity.isActive()){
                        dialog.dismiss();
                        // Dropping the reference lets the next startDownload or showUpdate build a
                        // new dialog.
                        dialog = null;
                    }
                }
            }

            @Override
            public void onComplete(DownloadTask task) {
                if(context instanceof BaseActivity2){
                    BaseActivity2 activity = ((BaseActivity2)context);
                    if(activity.isActive()){
                        // The first call launches installation, and the second turns the dialog's
                        // button into a continue-install action that calls installApk again with
                        // the same file.
                        startInstall(UpgradeChecker.this, (BaseActivity2)context, task.getFile().getAbsolutePath());
                        startInstall(UpgradeChecker.this, task.getFile().getAbsolutePath());
                    }
                }
            }

            @Override
            public void onCancel(DownloadTask task) {

            }
        });
    }

    public static void startInstall(UpgradeChecker checker, BaseActivity2 activity, String apkPath) {
        checker.installApk(activity, apkPath);
    }

    public static void startInstall(UpgradeChecker checker, String apkPath) {
        checker.showContinueInstall(apkPath);
    }

    public final void installApk(final BaseActivity2 activity, final String filePath) {
        // Below API 26 no per-app permission check is made; from 26 on, installation goes ahead
        // only if this app may already request package installs.
        if (Build.VERSION.SDK_INT < 26 || activity.getPackageManager().canRequestPackageInstalls()) {
            InstallActivity.start(activity, filePath);
        } else {
            try {
                // The listener is registered before settings is launched; on any result it acts
                // only for the request code 4242 used below, then removes itself and returns
                // false.
                activity.addActivityResultListener(new BaseActivity2.ActivityResultListener() {
                    @Override
                    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                        if (requestCode == 4242) {
                            if (activity.getPackageManager().canRequestPackageInstalls()) {
                                InstallActivity.start(activity, filePath);
                            } else {
                                ToastUtil.show("没有赋予 未知来源安装权限");
                            }
                        }
                        activity.removeActivityResultListener(this);
                        return false;
                    }
                });
                Intent installIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                // The package: URI points the settings screen at this app's own unknown-sources
                // toggle.
                installIntent.setData(Uri.parse("package:" + AppInfo.getPackageName()));
                activity.startActivityForResult(installIntent, 4242);
            } catch (android.content.ActivityNotFoundException ex) {
                // If no settings screen handles the intent, the error is only logged and
                // installation does not start.
                Logger.error(ex);
            }
        }
    }

    public final void showContinueInstall(final String filePath) {
        if (this.dialog != null) {
            // The switch happens only when the button section is an UpgradeConsoleView: progress
            // is hidden, the button panel comes back, and button -1 is relabelled and rebound so
            // that pressing it retries the install.
            DialogBase db = dialog.getSection(DialogBase.Section.CONSOLE);
            if (db instanceof UpgradeConsoleView) {
                ((UpgradeConsoleView) db).showDownloadProgress(false);
                ((UpgradeConsoleView) db).setButtonTextQuietly(-1, "继续安装");
                ((UpgradeConsoleView) db).setButtonListener(-1, new ButtonCallback() {
                    @Override
                    public void onClick(int which) {
                        startInstall(UpgradeChecker.this, (BaseActivity2) context, filePath);
                    }
                });
            }
        }
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        // Setting the flag also starts a version check with this object as the callback, and its
        // outcome arrives in onResult.
        updateManager.checkUpgrade(this);
    }

    @Override
    public void onResult(UpgradeManager.UpgradeResult result, Integer versionCode, String versionName, String manifest, String packageUrl) {
        switch (result) {
            case RET_ERROR:
                if (forceUpdate) {
                    return;
                }
                ToastUtil.show(StringRes2.upgrade_check_version_failed);
                break;
            case RET_NEW_VER:
                // The reported details are stored before showUpdate because buildDialog reads them
                // from these fields.
                downloadUrl = packageUrl;
                this.version = versionName;
                this.title = manifest;
                this.versionCode = versionCode;
                showUpdate();
                break;
            case RET_NO_NEW_VER:
                if (forceUpdate) {
                    return;
                }
                ToastUtil.show(StringRes2.upgrade_already_latest_version);
                break;
        }
    }

    public static Class<? extends UpgradeDialog> dialogClass;

    public static void setDialogClass(Class<? extends UpgradeDialog> dc) {
        dialogClass = dc;
    }

    public static Class<? extends UpgradeDialog> getDialogClass() {
        return dialogClass;
    }

}
