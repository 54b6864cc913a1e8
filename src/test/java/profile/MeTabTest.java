/*
 * Opens home with the demo student's login saved and taps the me tab. Once the server has served
 * the course statistics request, it reads every shown text of the tab's fragment. Those texts must
 * hold the server's nickname for the student, the city, five row titles and the pending-comment
 * count.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalTime;
import java.util.List;

import app.color.StringIds;
import app.profile.UserCenterFragment;
import device.Backend;
import device.Device;
import device.Login;

/**
 * Job 1: the me tab of home (/mod_profile/user_center): nickname, city, its rows' titles and the count of courses
 * waiting for a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // Only the saved login is laid down here; the test starts the device itself through
        // Login.home instead of Screens.startLoggedIn.
        Login.saved(backend, Login.DEMO_PHONE);
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void showsTheStudentsNicknameCityAndPendingComments() {
        Device device = Login.home();
        Activity home = device.top();
        Device.click(home.getWindow().getDecorView(), "home_bottom_tab_user_center");
        // Texts are read only after the statistics request is served, and the settle gives its
        // reply time to reach the tab.
        Screens.until(device, () -> backend.server.served().contains("/pt/v2/student/statistics_on_course"), Duration.ofSeconds(3));
        device.settle(Duration.ofMillis(300));
        Fragment tab = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("/mod_profile/user_center");
        assertEquals(UserCenterFragment.class, tab.getClass());
        List<String> shown = Screens.texts(tab.requireView());
        assertTrue(shown.toString(), shown.contains(backend.server.profile(Login.DEMO_PHONE).name()));
        assertTrue(shown.toString(), shown.contains("北京"));
        for (int title : new int[] {StringIds.profile_user_center_pen, StringIds.profile_user_center_shop,
                StringIds.profile_user_center_appraise, StringIds.profile_user_center_setting, StringIds.profile_user_center_about}) {
            assertTrue(shown.toString(), shown.contains(home.getString(title)));
        }
        // the server counts the lessons over: the seed's of two days ago, and today's 19:00-20:00 once over
        int over = LocalTime.now().isBefore(LocalTime.of(20, 0)) ? 1 : 2;
        // Example: run at 19:30, isBefore(20:00) is true, over is 1 and the tab must show "1个待评价";
        // at 20:15 over is 2.
        assertTrue(shown.toString(), shown.contains(over + "个待评价"));
    }
}
