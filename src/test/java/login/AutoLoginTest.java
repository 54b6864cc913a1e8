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

/**
 * The session a login saved: the next start logs in with it and passes the login form; once the session is ended
 * elsewhere, the login form comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {
    @Before
    @After
    public void newProcess() throws Exception {
        Steps.newProcess();
    }

    @Test
    public void aSavedSessionSkipsTheLoginFormAndASessionEndedElsewhereReturnsToIt() throws Exception {
        try (Backend backend = new Backend()) {
            Login.saved(backend, Login.DEMO_PHONE);
            // Read before the start, to show the renewed session kept the same token.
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

            // The account signs in on another phone: the server ends this session and refuses the next signed-in
            // request (the me tab's); the session goes and one login screen comes back, with its form.
            backend.server.signIn(Login.DEMO_PHONE);
            // The server has just ended this session, but nothing is refused until the next
            // signed-in request; counted first, so the check below proves exactly one new login
            // screen.
            int logins = device.launched(LoginActivity.class).size();
            Device.click(device.top().getWindow().getDecorView(), "home_bottom_tab_user_center");
            // Waits up to 5 s for the refused request to bring the login screen.
            Steps.await(device, LoginActivity.class, Duration.ofSeconds(5));
            device.settle(Duration.ofSeconds(1));
            assertFalse(UserSession.isLoggedIn());
            assertEquals(LoginActivity.class, device.top().getClass());
            assertEquals(logins + 1, device.launched(LoginActivity.class).size());
            // The form's submit is shown: this login screen stops at its form instead of passing
            // on.
            assertTrue(device.top().findViewById(app.resources2.ResourceIds.fragment_register_tv_submit).isShown());
        }
    }
}
