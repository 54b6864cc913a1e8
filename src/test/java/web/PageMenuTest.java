package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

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
 * The page's own buttons in the title bar (registShareBtn / registRightItems: add, change, remove)
 * and the page taking the back key (registerBackListener).
 */
@RunWith(RobolectricTestRunner.class)
public class PageMenuTest {
    private Backend backend;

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
        page.notifyTo("onNative");

        page.call("registShareBtn", "{\"tag\":\"s\",\"btnname\":\"分享\",\"title\":\"邀请好友\",\"content\":\"一起上课\","
                + "\"link\":\"https://h5.example/invite\",\"type\":[2],\"callbacks\":{\"success\":\"menuOk\"}}", "");
        page.call("registShareBtn", "{\"tag\":\"h\",\"btnname\":\"说明\",\"callbacks\":{\"success\":\"openHelp\"}}", "");
        Menu menu = menu(page);
        assertEquals(2, menu.size());
        assertEquals("分享", menu.getItem(0).getTitle().toString());

        // A plain button calls the page.
        page.activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(1));
        assertEquals("openHelp()", page.answer());

        // The share button opens the sheet with the page's channel; the share's outcome goes to its callback.
        Tencent.setQQInstalled(true);
        Tencent.SHARED.clear();
        page.activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(0));
        device.settle(Duration.ofMillis(300));
        Dialog sheet = Device.dialog();
        assertNotNull(sheet);
        RecyclerView grid = ShareBranchTest.find(sheet.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        device.settle(Duration.ofMillis(300));
        assertEquals("邀请好友", Tencent.SHARED.get(0).params.getString("title"));
        assertEquals("menuOk()", page.answer());

        // registRightItems: change the help button (the page hears it was found), then remove it.
        page.call("registRightItems", "[{\"type\":3,\"paramDict\":\"{\\\"tag\\\":\\\"h\\\",\\\"btnname\\\":\\\"帮助\\\"}\"}]", "cbM");
        assertEquals("onNative([{\"name\":\"registRightItems\",\"status\":\"success\",\"callbackName\":\"cbM\",\"param\":\"\"}])", page.answer());
        assertEquals("帮助", menu(page).getItem(1).getTitle().toString());
        page.call("registRightItems", "[{\"type\":3,\"paramDict\":\"{\\\"tag\\\":\\\"x\\\"}\"}]", "cbN");
        assertTrue(page.answer().contains("\"status\":\"fail\""));
        page.call("registRightItems", "[{\"type\":2,\"paramDict\":\"{\\\"tag\\\":\\\"h\\\"}\"}]", "");
        assertEquals(1, menu(page).size());

        // Back goes to the page while it listens, and leaves the page once it stops.
        page.call("registerBackListener", "{\"status\":1}", "");
        page.activity.onBackPressed();
        assertEquals("onNative([{\"name\":\"registerBackListener\",\"status\":\"success\",\"param\":\"\"}])", page.answer());
        assertFalse(page.activity.isFinishing());
        page.call("registerBackListener", "{\"status\":0}", "");
        page.activity.onBackPressed();
        assertTrue(page.activity.isFinishing());
    }

    /** The title bar's menu as the activity builds it (the page fragment adds its buttons). */
    private static Menu menu(WebPage page) {
        shadowOf(Looper.getMainLooper()).idle();
        MenuBuilder menu = new MenuBuilder(page.activity);
        page.activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu;
    }
}
