package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import app.profile.UserCenterFragment;
import device.Backend;
import device.Device;
import device.Login;

/** Job 1: the me tab (/mod_profile/user_center, the fragment the home's tab hosts): nickname and city (the pending-comment count does not show yet). */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    private Backend backend;
    private Device device;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        device = Screens.startLoggedIn(backend);
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void showsTheStudentsNicknameAndCity() {
        Object tab = Screens.route("/mod_profile/user_center").navigation();
        assertEquals(UserCenterFragment.class, tab.getClass());
        FragmentActivity host = (FragmentActivity) device.top();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) tab).commitNow();
        Screens.until(device, () -> backend.server.served().contains("/pt/v2/student/statistics_on_course"), Duration.ofSeconds(3));
        device.settle(Duration.ofMillis(300));
        List<String> shown = Screens.texts(((Fragment) tab).requireView());
        assertTrue(shown.toString(), shown.contains(backend.server.profile(Login.DEMO_PHONE).name()));
        assertTrue(shown.toString(), shown.contains("北京"));
    }
}
