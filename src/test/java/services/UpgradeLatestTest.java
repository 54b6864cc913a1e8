/*
 * Checks the upgrade check when the server offers no newer version. When home opens, it must call
 * check_latest yet show neither the upgrade dialog nor the already-latest toast. A check started
 * by hand shows that toast and still no dialog. Each instance makes its own backend, and tearDown
 * closes it.
 */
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

/** The upgrade check when the server has no newer version: quiet at home's check, a word when the user asks. (UpgradeTest has the download; one test a class: one start to home a process.) */
@RunWith(RobolectricTestRunner.class)
public class UpgradeLatestTest {
    private final Backend backend;

    public UpgradeLatestTest() throws Exception {
        backend = new Backend();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void noNewVersionSaysSoWhenAskedAndStaysQuietOnTheAutomaticCheck() throws Exception {
        // Clearing toasts first means the null-or-other-toast test below judges only toasts shown
        // since this start.
        ShadowToast.reset();
        Device device = UpgradeTest.home(backend);
        BaseActivity2 page = (BaseActivity2) device.top();
        assertTrue(backend.server.served().contains("/pb/v1/upgrade/check_latest"));
        assertTrue(!(UpgradeTest.upgradeDialog() instanceof UpgradeDialog));
        // The check passes with no toast at all or with a toast lacking the already-latest text,
        // so unrelated toasts from the start do not fail the quiet case.
        assertTrue(ShadowToast.getLatestToast() == null
                || Device.find(ShadowToast.getLatestToast().getView(), "upgrade_already_latest_version") == null);

        new UpgradeChecker(page).setForceUpdate(false);
        // The one-second settle lets the server's answer to the hand-started check come back
        // before the latest toast is read.
        device.settle(Duration.ofSeconds(1));
        assertTrue(!(UpgradeTest.upgradeDialog() instanceof UpgradeDialog));
        assertNotNull(Device.find(ShadowToast.getLatestToast().getView(), "upgrade_already_latest_version"));
    }
}
