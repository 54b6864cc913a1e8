package services;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.base.BaseActivity2;
import app.download.Downloader;
import app.upgrade.UpgradeChecker;
import app.upgrade.UpgradeDialog;
import device.Backend;
import device.Device;

/** A forced upgrade: only quit besides the upgrade, no dismissing, and a missing package ends the download with an error. (UpgradeTest has the download; one test a class: one start to home a process.) */
@RunWith(RobolectricTestRunner.class)
public class UpgradeForcedTest {
    private final Backend backend;

    /**
     * JUnit builds one instance per test, so each test gets its own backend, and tearDown closes
     * it.
     */
    public UpgradeForcedTest() throws Exception {
        backend = new Backend();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void aForcedVersionOffersOnlyQuitAndAMissingPackageEndsTheDownloadWithAnError() throws Exception {
        // the check names a package the server doesn't have
        backend.server.services.publishVersion("9.9.9", 3, null, backend.server.url());
        Device device = UpgradeTest.home(backend);
        Dialog dialog = UpgradeTest.upgradeDialog();
        assertTrue(dialog instanceof UpgradeDialog);
        assertNull(UpgradeTest.button(dialog, "btn_text_ignore"));
        assertNotNull(UpgradeTest.button(dialog, "quit"));
        // Back is the usual way out of a dialog, and here it must leave the dialog showing.
        dialog.onBackPressed();
        assertTrue("a forced upgrade cannot be dismissed", dialog.isShowing());

        // the download fails: the dialog goes, the user is told
        ShadowToast.reset();
        // The toasts were reset just before this, so only a toast raised by the failed download
        // can end the wait.
        UpgradeTest.button(dialog, "btn_text_upgrade").performClick();
        // This waits up to 5 seconds. Checking the toast's view afterwards tells the error apart
        // from any other toast.
        assertTrue(Start.until(device, Duration.ofSeconds(5), () -> ShadowToast.getLatestToast() != null));
        assertNotNull(Device.find(ShadowToast.getLatestToast().getView(), "upgrade_default_error"));
        assertTrue(!dialog.isShowing());
        // The failed download must leave nothing marked as downloaded.
        assertTrue(!Downloader.getInstance().isDownloaded(backend.server.url() + "/download/missing.apk"));
    }
}
