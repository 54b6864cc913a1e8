package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;

import app.exit.SystemUiHost;
import app.resources.HtmlNavigatorKt;

import com.velrator.livestudent.logic.webview.LogicHtmlActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import device.Backend;
import device.Device;

/**
 * Job 1: the web screen opens a page with the url and title it was given, under its title bar (the title, the back
 * arrow; none when asked), and reloads it when a page it opened answers 5990.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {
    private Backend backend;

    /**
     * The test creates a Backend only inside its body, so one that failed before that point leaves
     * nothing to close; hence the null check.
     */
    @After
    public void close() {
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void routeOpensThePageWithItsUrlAndTitleAndReloadsOnResult5990() throws Exception {
        backend = new Backend();
        Device device = new Device().start();
        // The program's route to web pages: HtmlNavigatorKt.showHtml → "/html/main" with html_url.
        HtmlNavigatorKt.showHtml((SystemUiHost) device.top(), "https://h5.example/report.html", 3);
        // Gives the routed activity time to start before it is read as the top activity.
        device.settle(Duration.ofMillis(300));
        Activity top = device.top();
        assertEquals(LogicHtmlActivity.class, top.getClass());
        WebPage page = new WebPage(top);
        assertEquals("https://h5.example/report.html", page.web.getLastLoadedUrl());

        Intent extras = new Intent().putExtra("param_url", "https://h5.example/homework.html").putExtra("title", "练习");
        WebPage titled = WebPage.open(device, extras);
        // the title bar shows the page's title and the back arrow
        ActionBar bar = titled.activity.getSupportActionBar();
        assertTrue(bar.isShowing());
        assertNotNull(Device.find(titled.titleBar(), "练习"));
        assertNotNull(titled.titleBar().getNavigationIcon());
        assertEquals("https://h5.example/homework.html", titled.web.getLastLoadedUrl());
        // The count is taken right before the result, so the next checks only look at reloads
        // caused by that result.
        int reloads = titled.web.getReloadInvocations();
        titled.activity.onActivityResult(5990, Activity.RESULT_OK, null);
        assertEquals(reloads + 1, titled.web.getReloadInvocations());
        // Another request's answer does not reload the page.
        titled.activity.onActivityResult(12, Activity.RESULT_OK, null);
        assertEquals(reloads + 1, titled.web.getReloadInvocations());
        // the back arrow leaves the page
        ShareBranchTest.find(titled.titleBar(), ImageButton.class).performClick();
        // A finished activity is only marked as finishing here, not destroyed, so that flag is
        // what the test checks.
        assertTrue(titled.activity.isFinishing());

        WebPage bare = WebPage.open(device, new Intent().putExtra("param_url", "https://h5.example/full.html")
                .putExtra("show_title_bar", false));
        // Passes both when the activity has no action bar at all and when it keeps one hidden.
        assertFalse(bare.activity.getSupportActionBar() != null && bare.activity.getSupportActionBar().isShowing());
    }
}
