package profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.velrator.livestudent.mod_profile.ui.EditInfoActivity;
import com.velrator.livestudent.mod_profile.ui.info.EditNickNameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import app.color.ViewIds;
import device.Backend;
import device.Device;
import device.Login;

/**
 * Job 5: the profile editor page (/mod_profile/activity/edit), opened from the me tab's header. The page's calls
 * (window.jsBridge.invoke, as its script makes them: Robolectric's WebView runs no script) open the native
 * editors, and what an editor saves goes back to the page's result function.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorPageTest {
    private Backend backend;
    private Device device;
    private EditInfoActivity page;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        device = Screens.startLoggedIn(backend);
        page = Screens.editorPage(device);
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void nicknameCallOpensTheEditorAndTheSavedNickReachesThePage() {
        // a page mistake: params that are not JSON open nothing
        call("live_edit_nick", "nick=小红");
        assertEquals(page, device.top());

        call("live_edit_nick", "{\"nick\":\"演示学生\"}");
        Activity editor = device.top();
        assertEquals(EditNickNameActivity.class, editor.getClass());
        EditText field = editor.findViewById(ViewIds.nick_name);
        assertEquals("演示学生", field.getText().toString());
        field.setText("小红");
        // Saving goes through the menu item, as the toolbar's save would.
        editor.onOptionsItemSelected(new RoboMenuItem(ViewIds.menu_save_item));
        Screens.until(device, editor::isFinishing, Duration.ofSeconds(5));
        // The editor finishes before the result reaches the page. The settle lets the page's
        // script call run before it is read.
        device.settle(Duration.ofMillis(300));

        assertEquals("小红", backend.server.profile(Login.DEMO_PHONE).name());
        assertEquals("onNative([{\"name\":\"live_edit_nick\",\"status\":\"success\",\"param\":{\"nick\":\"小红\"}}])",
                web().getLastEvaluatedJavascript());
    }

    private ShadowWebView web() {
        return shadowOf(page.getPage().webView);
    }

    private void call(String method, String params) {
        Screens.call(device, page, method, params);
    }
}
