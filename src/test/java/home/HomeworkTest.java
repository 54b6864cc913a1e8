/*
 * One Robolectric test on a tall w360dp-h1400dp screen. From the logged-in home screen it taps the
 * homework module and checks the homework screen, its statistic request and the count badges on
 * its two tabs. It then switches tabs and checks which list page each tab shows.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.velrator.base.view.badge.StrokeBadgeView;
import com.velrator.base.view.tab.TabLayout;
import com.velrator.livestudent.mod_course.homework.HomeWorkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import app.url.H5Url;
import device.Backend;
import device.Device;
import device.Login;

/**
 * Homework, opened from the learning centre's "homework" module: the homework and preview tabs carry the
 * server's unfinished counts (one homework to do, two previews) and show their list pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeworkTest {
    /**
     * Set up fresh for each test; the test reads its served log.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /**
     * The badge view inside a tab's custom view. It looks the id up in app.me.ResourceIds, unlike
     * the home tab tests.
     */
    static StrokeBadgeView badge(TabLayout tabs, int position) {
        return tabs.getTabHost().getTab(position).getCustomView().findViewById(app.me.ResourceIds.tv_unread_numbers);
    }

    @Test
    public void homeworkTabsShowUnfinishedCountsAndTheirPages() {
        Device device = Login.home();
        Activity home = device.top();
        // A tap on the view that shows this text; the one-second settle lets the new screen start
        // and load.
        Device.click(home.getWindow().getDecorView(), "作业");
        device.settle(Duration.ofSeconds(1));
        Activity homework = device.top();
        assertEquals(HomeWorkActivity.class, homework.getClass());
        // The statistic request is where the tab counts come from.
        assertTrue(backend.server.served().contains("/pt/v1/slice/homework/student/statistic"));
        assertNotNull(((ImageView) homework.findViewById(app.me.ResourceIds.back)).getDrawable());

        TabLayout tabs = homework.findViewById(app.me.ResourceIds.tab_host);
        // the homework tab (first of the strip) opens first, with its list page
        assertEquals(0, tabs.getSelectedPosition());
        assertEquals(H5Url.HOMEWORK_LIST.getService().getUrl(), AppraiseListTest.shownUrl(homework));
        assertEquals(View.VISIBLE, badge(tabs, 0).getVisibility());
        // 1 and 2 are the unfinished counts the backend returns for homework and previews.
        assertEquals(1, badge(tabs, 0).getBadgeCount());
        assertEquals(View.VISIBLE, badge(tabs, 1).getVisibility());
        assertEquals(2, badge(tabs, 1).getBadgeCount());

        ((View) tabs.getTabHost().getTab(1).getCustomView().getParent()).performClick();
        // The settle lets the selection change and the new page load before the asserts.
        device.settle(Duration.ofMillis(600));
        assertEquals(1, tabs.getSelectedPosition());
        assertEquals(H5Url.PREVIEW_LIST.getService().getUrl(), AppraiseListTest.shownUrl(homework));
    }
}
