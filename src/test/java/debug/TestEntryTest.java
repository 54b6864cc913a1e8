/*
 * Drives the app end to end on a Backend whose server is stopped. It turns on the local-test
 * system property, lets the start fail on the network, and enters the test menu from the error
 * dialog. From that menu it opens a UI-standard demo and returns, then adds a host mapping and
 * renames its original host. After each save it checks both HostManager's contents and the rows of
 * the list.
 */
package debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.host.HostManager;
import app.res2.ViewIds;
import com.velrator.base.test.TestActivity;
import com.velrator.base.test.TestContainerActivity;
import com.velrator.base.test.uistandard.BaseUIStandardV3Activity;
import com.velrator.base.test.uistandard.TestSwitchActivity;
import device.Backend;
import device.Device;

/**
 * On a local-test build the start's network-error dialog offers the internal test entry: its menu opens the
 * UI-standard demos and the host override list, whose editor stores a mapping in HostManager that the list shows
 * when the editor closes.
 */
@RunWith(RobolectricTestRunner.class)
public class TestEntryTest {
    /**
     * Runs after every test, so the local-test flag set inside a test does not stay on for later
     * tests in the same JVM.
     */
    @After
    public void clearProperty() {
        System.clearProperty("qing.local.test");
    }

    @Test
    public void networkErrorDialogOpensTheTestMenuAndItsPages() throws Exception {
        // Set before the Device starts, because the internal test entry is looked for in the
        // dialog that this start shows.
        System.setProperty("qing.local.test", "true");
        try (Backend backend = new Backend()) {
            backend.server.stop(); // the server can't be reached
            Device device = new Device().start();
            // The consent dialog comes first. Only after agreeing and settling for three seconds
            // is the network-error dialog the one Device.dialog() returns.
            Device.click(Device.dialog().getWindow().getDecorView(), "y9"); // the privacy consent: agree
            device.settle(Duration.ofSeconds(3));
            Device.click(Device.dialog().getWindow().getDecorView(), "internal_test");
            device.settle(Duration.ofSeconds(1));
            TestActivity menu = (TestActivity) device.top();

            menu.findViewById(ViewIds.ssiUiStandardPage).performClick();
            device.settle(Duration.ofSeconds(1));
            BaseUIStandardV3Activity ui = (BaseUIStandardV3Activity) device.top();
            Device.click(ui.getWindow().getDecorView(), "Switch");
            device.settle(Duration.ofSeconds(1));
            assertEquals(TestSwitchActivity.class, device.top().getClass());
            // back to the menu
            device.top().onBackPressed();
            // Two backs are needed: the first closes the switch demo and this one closes the
            // UI-standard page, which leaves the test menu on top.
            ui.onBackPressed();
            device.settle(Duration.ofMillis(300));
            assertEquals(menu, device.top());

            // The host list opens inside the same menu screen, which is why btn_add is looked up
            // on menu and not on a new activity.
            menu.findViewById(ViewIds.ssiTestPage).performClick();
            device.settle(Duration.ofSeconds(1));
            menu.findViewById(ViewIds.btn_add).performClick();
            device.settle(Duration.ofSeconds(1));
            TestContainerActivity editor = (TestContainerActivity) device.top();
            ((EditText) editor.findViewById(ViewIds.et_ori_host)).setText("api.example");
            ((EditText) editor.findViewById(ViewIds.et_dst_host)).setText("api-test.example");
            editor.findViewById(ViewIds.btn_save).performClick();
            device.settle(Duration.ofMillis(300));
            // The mapping is read straight from the HostManager singleton, keyed by the original
            // host with the replacement as its value.
            assertEquals("api-test.example", HostManager.getInstance().getContents().get("api.example"));
            // the editor closed: the list shows the saved host
            assertEquals(menu, device.top());
            RecyclerView list = menu.findViewById(ViewIds.rv_manual_host_list);
            // Both sides of the mapping have to be visible in the list once the editor has closed.
            assertNotNull(Device.find(list, "api.example"));
            assertNotNull(Device.find(list, "api-test.example"));

            // the host's original name edited: the mapping moves to the new name
            ((View) Device.find(list, "api.example").getParent().getParent()).findViewById(ViewIds.btn_edit).performClick();
            device.settle(Duration.ofSeconds(1));
            // The editor reopened from the row's edit button changes only the original-host field,
            // so the saved replacement has to carry over to the new key.
            editor = (TestContainerActivity) device.top();
            ((EditText) editor.findViewById(ViewIds.et_ori_host)).setText("api2.example");
            editor.findViewById(ViewIds.btn_save).performClick();
            device.settle(Duration.ofMillis(300));
            assertEquals("api-test.example", HostManager.getInstance().getContents().get("api2.example"));
            // The old key must be gone from both HostManager and the list, which shows that an
            // edit moves the mapping instead of adding a second one.
            assertFalse(HostManager.getInstance().getContents().containsKey("api.example"));
            assertNull(Device.find(list, "api.example"));
        }
    }
}
