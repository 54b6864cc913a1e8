package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Backend;
import device.Device;

/** A first start asks for the privacy consent (app.privacy.PrivacyManager) before anything else. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
    @Test
    public void firstStartShowsThePrivacyConsentWithAgreeAndDecline() throws Exception {
        // try-with-resources closes the backend even when an assertion fails.
        try (Backend backend = new Backend()) {
            Device device = new Device().start();
            // The consent shows on the start page itself, before any other page opens.
            assertEquals(com.velrator.livestudent.start.StartActivity.class, device.top().getClass());
            Dialog consent = Device.dialog();
            assertNotNull(consent);
            // The strings' names were shrunk: each has its own name as its text. y9 agrees, yd declines.
            assertNotNull(Device.find(consent.getWindow().getDecorView(), "y9"));
            // Both buttons sit in one dialog, so the user can only go on by choosing between them.
            assertNotNull(Device.find(consent.getWindow().getDecorView(), "yd"));
        }
    }
}
