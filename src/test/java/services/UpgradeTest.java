package services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.base.BaseActivity2;
import app.download.Downloader;
import app.upgrade.UpgradeChecker;
import app.upgrade.UpgradeDialog;
import com.velrator.base.activity.InstallActivity;
import device.Backend;
import device.Device;

/**
 * The upgrade: the check against the server's latest version (UpgradeChecker over UpgradeManager), the dialog,
 * the download with its progress (Downloader) and the hand-over to the installer (InstallActivity, after the
 * unknown-sources permission). Home runs the check when it opens; a check the user asks for says when there is no
 * new version.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    private static final byte[] APK = "PK\u0003\u0004 the new student app".getBytes();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // FileProvider keeps the roots it read per authority in a static map; each test here has its own files dir
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /** Home, as the logged-in start reaches it: the page showing takes the route "/mod_home/main". */
    private static BaseActivity2 home(Device device) {
        ce.router.ModuleRouter.INSTANCE.navigate(app.exit.ActivityStack.getTopActivity().get(), "/mod_home/main");
        device.settle(Duration.ofSeconds(2));
        return (BaseActivity2) device.top();
    }

    /** The upgrade dialog showing (a page's loading dialog may show over it), or null. */
    private static Dialog upgradeDialog() {
        for (Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpgradeDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    private static View button(Dialog dialog, String text) {
        return Device.find(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void aNewVersionShowsTheDialogAndItsPackageDownloadsIntoTheInstaller() throws Exception {
        backend.server.services.publishVersion("9.9.9", 1, APK, backend.server.url());
        Device device = Start.loggedIn(backend);
        BaseActivity2 page = home(device);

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

    @Test
    public void noNewVersionSaysSoWhenAskedAndStaysQuietOnTheAutomaticCheck() throws Exception {
        Device device = Start.loggedIn(backend);
        ShadowToast.reset();
        BaseActivity2 page = home(device);
        assertTrue(backend.server.served().contains("/pb/v1/upgrade/check_latest"));
        assertTrue(!(upgradeDialog() instanceof UpgradeDialog));
        assertTrue(ShadowToast.getLatestToast() == null
                || Device.find(ShadowToast.getLatestToast().getView(), "upgrade_already_latest_version") == null);

        new UpgradeChecker(page).setForceUpdate(false);
        device.settle(Duration.ofSeconds(1));
        assertTrue(!(upgradeDialog() instanceof UpgradeDialog));
        assertNotNull(Device.find(ShadowToast.getLatestToast().getView(), "upgrade_already_latest_version"));
    }

    @Test
    public void aForcedVersionOffersOnlyQuitAndAMissingPackageEndsTheDownloadWithAnError() throws Exception {
        // the check names a package the server doesn't have
        backend.server.services.publishVersion("9.9.9", 3, null, backend.server.url());
        Device device = Start.loggedIn(backend);
        home(device);
        Dialog dialog = upgradeDialog();
        assertTrue(dialog instanceof UpgradeDialog);
        assertNull(button(dialog, "btn_text_ignore"));
        assertNotNull(button(dialog, "quit"));
        dialog.onBackPressed();
        assertTrue("a forced upgrade cannot be dismissed", dialog.isShowing());

        // the download fails: the dialog goes, the user is told
        ShadowToast.reset();
        button(dialog, "btn_text_upgrade").performClick();
        assertTrue(Start.until(device, Duration.ofSeconds(5), () -> ShadowToast.getLatestToast() != null));
        assertNotNull(Device.find(ShadowToast.getLatestToast().getView(), "upgrade_default_error"));
        assertTrue(!dialog.isShowing());
        assertTrue(!Downloader.getInstance().isDownloaded(backend.server.url() + "/download/missing.apk"));
    }
}
