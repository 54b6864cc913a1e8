/*
 * Drives two start branches on a fresh device. Pressing the consent dialog's three buttons in turn
 * leaves no activity on top. Agreeing while the server is stopped brings up the network-error
 * dialog, and its retry reaches the login page once the server is restarted on its old port.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import com.velrator.livestudent.mod_login.login.LoginActivity;
import device.Backend;
import device.Device;

/** The start's other ways: declining the privacy consent to the end exits; with the server down, retry goes on. */
@RunWith(RobolectricTestRunner.class)
public class StartBranchesTest {
    @Test
    public void decliningTheConsentToTheEndExits() throws Exception {
        try (Backend backend = new Backend()) {
            Device device = new Device().start();
            // Each press is followed by a half-second settle, so the next dialog is showing before
            // Device.dialog() is read again.
            for (String button : new String[]{"yd", "ye", "yf"}) { // decline, decline again, exit
                Device.click(Device.dialog().getWindow().getDecorView(), button);
                device.settle(Duration.ofMillis(500));
            }
            assertNull(device.top());
        }
    }

    @Test
    public void withTheServerDownTheNetworkErrorDialogRetriesOnceItIsUp() throws Exception {
        try (Backend backend = new Backend()) {
            // The port is kept so the restarted server answers at the same address the app tried
            // before.
            int port = backend.server.port();
            backend.server.stop();
            Device device = new Device().start();
            Device.click(Device.dialog().getWindow().getDecorView(), "y9"); // agree
            device.settle(Duration.ofSeconds(3));
            assertNotNull(Device.find(Device.dialog().getWindow().getDecorView(), "not_useable_net_try"));

            backend.server.start(port);
            Device.click(Device.dialog().getWindow().getDecorView(), "try_again");
            device.settle(Duration.ofSeconds(4));
            assertEquals(LoginActivity.class, device.top().getClass());
        }
    }
}
