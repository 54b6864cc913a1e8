/*
 * Drives the web screen's title-bar bridge methods and checks both what the toolbar shows and what
 * the bridge sends back to the page. Each page.call invokes the bridge and idles the main looper,
 * so a toolbar lookup or page.answer() right after it sees the result. Both tests open the page
 * and then change one toolbar one step after another, so every assertion depends on the buttons
 * the earlier steps left there. Status results come wrapped in onNative(...) because notifyTo
 * names that function first, while a button's own success callback comes back as a bare "name()"
 * call.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import device.Backend;
import device.Device;
import device.Login;

/**
 * The page's own buttons in the screen's title bar, tapped there (registShareBtn / registRightItems:
 * add, change, remove; registRightBar) and the page taking the back key (registerBackListener).
 */
@RunWith(RobolectricTestRunner.class)
public class PageMenuTest {
    private Backend backend;

    /**
     * Clears the QQ-installed flag so the next test does not start with QQ present, and closes the
     * backend only when this test created one.
     */
    @After
    public void close() {
        Tencent.setQQInstalled(false);
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void pageButtonsShareOrCallThePageAndBackGoesToThePageWhileItListens() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        Device device = new Device().start();
        WebPage page = WebPage.open(device, new Intent().putExtra("param_url", "https://h5.example/invite.html"));
        // Without this the expected onNative([...]) answers below would not be produced, since the
        // page has not yet named its result function.
        page.notifyTo("onNative");

        // The tag "s" is what registRightItems later uses to find this button. The single channel
        // in "type" is why the share sheet below holds exactly one item.
        page.call("registShareBtn", "{\"tag\":\"s\",\"btnname\":\"分享\",\"title\":\"邀请好友\",\"content\":\"一起上课\","
                + "\"link\":\"https://h5.example/invite\",\"type\":[2],\"callbacks\":{\"success\":\"menuOk\"}}", "");
        // This button has no share fields, so tapping it only calls its success callback.
        page.call("registShareBtn", "{\"tag\":\"h\",\"btnname\":\"说明\",\"callbacks\":{\"success\":\"openHelp\"}}", "");
        Toolbar bar = page.titleBar();
        assertNotNull(Device.find(bar, "分享"));
        assertNotNull(Device.find(bar, "说明"));

        // A plain button calls the page.
        page.tapBar("说明");
        assertEquals("openHelp()", page.answer());

        // The share button opens the sheet with the page's channel; the share's outcome goes to its callback.
        Tencent.setQQInstalled(true);
        Tencent.SHARED.clear();
        page.tapBar("分享");
        device.settle(Duration.ofMillis(300));
        Dialog sheet = Device.dialog();
        assertNotNull(sheet);
        RecyclerView grid = ShareBranchTest.find(sheet.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(1, grid.getAdapter().getItemCount());
        // The grid has to be measured and laid out before it creates view holders; otherwise
        // findViewHolderForAdapterPosition returns null and the click fails.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        device.settle(Duration.ofMillis(300));
        // The title comes from the registShareBtn parameters, which shows the sheet used the
        // button's own share data.
        assertEquals("邀请好友", Tencent.SHARED.get(0).params.getString("title"));
        assertEquals("menuOk()", page.answer());

        // registRightItems: change the help button (the page hears it was found), then remove it.
        page.call("registRightItems", "[{\"type\":3,\"paramDict\":\"{\\\"tag\\\":\\\"h\\\",\\\"btnname\\\":\\\"帮助\\\"}\"}]", "cbM");
        assertEquals("onNative([{\"name\":\"registRightItems\",\"status\":\"success\",\"callbackName\":\"cbM\",\"param\":\"\"}])", page.answer());
        assertNotNull(Device.find(page.titleBar(), "帮助"));
        // The change renames the button in place, so the old text is gone from the bar.
        assertNull(Device.find(page.titleBar(), "说明"));
        // No button has tag "x", so the change reports status fail to the page.
        page.call("registRightItems", "[{\"type\":3,\"paramDict\":\"{\\\"tag\\\":\\\"x\\\"}\"}]", "cbN");
        assertTrue(page.answer().contains("\"status\":\"fail\""));
        // Type 2 removes the button tagged "h" and leaves the share button.
        page.call("registRightItems", "[{\"type\":2,\"paramDict\":\"{\\\"tag\\\":\\\"h\\\"}\"}]", "");
        assertNull(Device.find(page.titleBar(), "帮助"));
        assertNotNull(Device.find(page.titleBar(), "分享"));

        // registRightBar: the page's text shows in the bar and a tap answers the page; unregistRightBar takes it away.
        page.call("registRightBar", "提交", "");
        page.tapBar("提交");
        // The tap produces the success answer; it has no callbackName because the callback
        // argument was empty.
        assertEquals("onNative([{\"name\":\"registRightBar\",\"status\":\"success\",\"param\":\"\"}])", page.answer());
        page.call("unregistRightBar", "", "");
        assertNull(Device.find(page.titleBar(), "提交"));

        // Back goes to the page while it listens, and leaves the page once it stops.
        page.call("registerBackListener", "{\"status\":1}", "");
        page.activity.onBackPressed();
        assertEquals("onNative([{\"name\":\"registerBackListener\",\"status\":\"success\",\"param\":\"\"}])", page.answer());
        assertFalse(page.activity.isFinishing());
        page.call("registerBackListener", "{\"status\":0}", "");
        page.activity.onBackPressed();
        assertTrue(page.activity.isFinishing());
    }

    @Test
    public void aRightItemsListWithAnEntryThatIsNoObjectStillAddsTheOthers() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        Device device = new Device().start();
        WebPage page = WebPage.open(device, new Intent().putExtra("param_url", "https://h5.example/invite.html"));

        // The first entry is a bare string, not an object. The test expects it to be skipped while
        // the type 1 entry still adds its button.
        page.call("registRightItems", "[\"h\",{\"type\":1,\"paramDict\":\"{\\\"tag\\\":\\\"h\\\",\\\"btnname\\\":\\\"说明\\\"}\"}]", "");
        assertNotNull(Device.find(page.titleBar(), "说明"));
    }
}
