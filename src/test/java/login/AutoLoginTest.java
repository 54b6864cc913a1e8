package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import account.UserSession;
import com.velrator.livestudent.mod_home.HomeActivity;
import com.velrator.livestudent.mod_login.login.GuideActivity;
import com.velrator.livestudent.mod_login.login.LoginActivity;
import device.Backend;
import device.Device;
import device.Login;

/** The session a login saved: the next start logs in with it and passes the login form; logout comes back to it. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {
    @Before
    @After
    public void newProcess() throws Exception {
        Steps.newProcess();
    }

    @Test
    public void aSavedSessionSkipsTheLoginFormAndLogoutReturnsToIt() throws Exception {
        try (Backend backend = new Backend()) {
            Login.saved(backend, Login.DEMO_PHONE);
            String token = UserSession.getToken();
            Device device = Steps.startAndAgree().settle(Duration.ofSeconds(2));

            // The start logged the saved token in again: the server renewed the session, the app keeps it.
            assertTrue(backend.server.served().contains("/pt/v1/token_session_login"));
            assertEquals(token, UserSession.getToken());
            assertEquals(backend.server.token(Login.DEMO_PHONE), UserSession.getToken());
            // The login screen passes on at once (first run: through the guide) to home.
            assertEquals(GuideActivity.class, device.top().getClass());
            Steps.passGuide(device, Steps.last(LoginActivity.class));
            assertEquals(HomeActivity.class, device.top().getClass());

            // Logout: the session goes (LogicApplication's listener posts "logic_et_logout", LoginAppInit's
            // LogoutHandler opens /mod_login/main) and the login screen comes back, with its form.
            app.session.SessionManager.getInstance().logout();
            device.settle(Duration.ofSeconds(2));
            assertFalse(UserSession.isLoggedIn());
            assertEquals(LoginActivity.class, device.top().getClass());
            assertTrue(device.top().findViewById(app.resources2.ResourceIds.fragment_register_tv_submit).isShown());
        }
    }
}
