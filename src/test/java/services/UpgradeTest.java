package services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.base.BaseActivity2;
import app.download.Downloader;
import app.upgrade.UpgradeDialog;
import com.velrator.base.activity.InstallActivity;
import device.Backend;
import device.Device;
import device.Login;

/**
 * The upgrade: the check against the server's latest version (UpgradeChecker over UpgradeManager), the dialog,
 * the download with its progress (Downloader) and the hand-over to the installer (InstallActivity, after the
 * unknown-sources permission). Home runs the check when it opens; a check the user asks for says when there is no
 * new version (UpgradeLatestTest, UpgradeForcedTest: one test a class, as one start to home a process).
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    private static final byte[] APK = "PK\u0003\u0004 the new student app".getBytes();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /** The start with the demo student's login saved, to home (device.Login.home). */
    static Device home(Backend backend) {
        Login.saved(backend, Login.DEMO_PHONE);
        return Login.home();
    }

    /** The upgrade dialog showing (a page's loading dialog may show over it), or null. */
    static Dialog upgradeDialog() {
        for (Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpgradeDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    static View button(Dialog dialog, String text) {
        return Device.find(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void aNewVersionShowsTheDialogAndItsPackageDownloadsIntoTheInstaller() throws Exception {
        backend.server.services.publishVersion("9.9.9", 1, APK, backend.server.url());
        Device device = home(backend);
        BaseActivity2 page = (BaseActivity2) device.top();

        Dialog dialog = upgradeDialog();
        assertTrue(dialog instanceof UpgradeDialog);
        assertNotNull("an optional upgrade can be ignored", button(dialog, "btn_text_ignore"));
        button(dialog, "btn_text_upgrade").performClick();
        String url = backend.server.url() + stubs.server.ServicesRoutes.PACKAGE_PATH;
        assertTrue("downloaded", Start.until(device, Duration.ofSeconds(5), () -> Downloader.getInstance().isDownloaded(url)));
        File apk = Downloader.getInstance().getTargetFile(url);
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        device.settle(Duration.ofMillis(500));

        // Installing needs the unknown-sources permission: the settings page is asked for it
        Intent ask = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.getAction());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(page).receiveResult(ask, Activity.RESULT_OK, null);
        Intent install = shadowOf(page).getNextStartedActivity();
        assertEquals(InstallActivity.class.getName(), install.getComponent().getClassName());
        Activity installer = Robolectric.buildActivity(InstallActivity.class, install).setup().get();
        Intent view = shadowOf(installer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.android.package-archive", view.getType());
        assertTrue(view.getData().toString().endsWith(apk.getName()));
    }
}
