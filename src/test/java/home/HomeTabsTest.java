package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.velrator.base.view.badge.StrokeBadgeView;
import com.velrator.base.view.tab.TabLayout;
import com.velrator.livestudent.mod_home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import app.eventbus.LiveEventHub;
import app.me.HomePageFragment;
import ce.home.tabs.EvtTabBadge;
import device.Backend;
import device.Device;
import device.Login;

/** Home: the bottom tabs from the home service, switching them, and the badges the tab events set. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeTabsTest {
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

    @Test
    public void homeShowsLearningAndMeTabsAndTheirBadges() {
        Device device = Login.home();
        Activity home = device.top();
        assertEquals(HomeActivity.class, home.getClass());
        // the month view's answer leaves no dialog over home
        assertNull(Device.dialog());
        View decor = home.getWindow().getDecorView();
        TabLayout tabs = home.findViewById(app.res.strings.ViewIds.tab_bottom);
        // There are exactly two tabs, so position 0 is learning and position 1 is the user centre.
        assertEquals(2, tabs.getTabHost().getTabCount());
        // string names stand for their text here
        assertNotNull(Device.find(decor, "home_bottom_tab_learning"));
        assertNotNull(Device.find(decor, "home_bottom_tab_user_center"));
        // the learning tab is selected first and shows the learning centre
        assertEquals(0, tabs.getSelectedPosition());
        // The learning fragment is tagged with its route. The badge event below names the same
        // path, which is how it finds the learning tab.
        assertNotNull(((HomeActivity) home).getSupportFragmentManager().findFragmentByTag("/mod_course/fragment/main"));
        assertEquals(HomePageFragment.class,
                ((HomeActivity) home).getSupportFragmentManager().findFragmentByTag("/mod_course/fragment/main").getClass());
        // each module tile of the learning centre shows its icon
        int tiles = 0;
        // Home.all skips hidden views, so only tiles on screen are counted, and other image views
        // are left out by id.
        for (ImageView icon : Home.all(decor, ImageView.class)) {
            if (icon.getId() == app.me.ResourceIds.cl_modul_icon) {
                assertNotNull(icon.getDrawable());
                tiles++;
            }
        }
        // At least four rather than an exact number, so adding tiles keeps this passing.
        assertTrue(tiles >= 4);

        // a badge event puts a count on the learning tab
        EvtTabBadge badge = new EvtTabBadge();
        badge.path = "/mod_course/fragment/main";
        badge.badgeCount = 3;
        LiveEventHub.get("evt_home_tab_badge", EvtTabBadge.class).post(badge);
        // Badge events are applied only once the paused looper runs.
        device.settle(Duration.ofMillis(300));
        StrokeBadgeView learningBadge = tabs.getTabHost().getTab(0).getCustomView().findViewById(app.res.ViewIds.tv_unread_numbers);
        assertEquals(View.VISIBLE, learningBadge.getVisibility());
        assertEquals(3, learningBadge.getBadgeCount());
    }
}
