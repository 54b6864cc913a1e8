/*
 * Exercises two ways into the password reset against a fake backend: the login form's forgot link,
 * and a logged-in home opening the reset by its route. forgotPasswordStep1 switches to the
 * password form, fills the phone, taps forgot and submits the SMS step, leaving the new-password
 * step on screen. Each test checks the endpoints the server served, the toast texts, the session
 * token and the activity on top, settling after each tap so the paused main looper can run the
 * queued work.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import account.UserSession;
import app.resources2.ResourceIds;
import com.velrator.livestudent.mod_home.HomeActivity;
import com.velrator.livestudent.mod_login.login.GuideActivity;
import com.velrator.livestudent.mod_login.login.LoginActivity;
import com.velrator.livestudent.mod_login.login.RestPasswordActivity;
import device.Backend;
import device.Device;
import device.Login;

/**
 * Forgot password: password form → "forgot" → phone and SMS code (step 1) → new password (step 2) → logged in
 * with it; the old password no longer logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    /**
     * Six characters long; the second test expects five characters to leave submit off and this
     * value to turn it on.
     */
    static final String NEW_PASSWORD = "xyz789";

    @Before
    @After
    public void newProcess() throws Exception {
        // Runs before and after each test, so login and session state from one test does not carry
        // into the next.
        Steps.newProcess();
    }

    /** From the password form: "forgot password", then the phone's SMS code; leaves the new-password step showing. */
    static void forgotPasswordStep1(Device device, Backend backend, Activity login, String code) {
        // The SMS-code form shows first; this link switches the same activity to the password
        // form, where the forgot link is.
        login.findViewById(ResourceIds.fragment_register_tv_login_with_password).performClick();
        device.settle(Duration.ofMillis(500));
        Steps.type(login, ResourceIds.login_with_phone_num, Login.DEMO_PHONE);
        device.settle(Duration.ofMillis(200));
        login.findViewById(ResourceIds.tv_forget).performClick();
        device.settle(Duration.ofMillis(500));
        // Step 1 is the SMS-code form again, the phone carried over from the password form.
        assertEquals(Login.DEMO_PHONE, ((android.widget.EditText) login.findViewById(ResourceIds.fragment_register_edit_phone_number)).getText().toString());
        SmsLoginTest.enterPhoneAndCode(device, backend, login, Login.DEMO_PHONE);
        // With null, the code field keeps whatever enterPhoneAndCode left in it; a non-null code
        // overwrites it before step 1 is submitted.
        if (code != null) {
            Steps.type(login, ResourceIds.fragment_register_edit_verify_code, code);
        }
        login.findViewById(ResourceIds.fragment_register_tv_submit).performClick();
        device.settle(Duration.ofMillis(500));
    }

    @Test
    public void forgottenPasswordIsResetWithASmsCodeAndTheNewOneLogsIn() throws Exception {
        try (Backend backend = new Backend()) {
            Device device = Steps.startAndAgree();
            Activity login = device.top();
            forgotPasswordStep1(device, backend, login, null);

            Steps.type(login, ResourceIds.fragment_reset_password_edit_password, NEW_PASSWORD);
            device.settle(Duration.ofMillis(200));
            login.findViewById(ResourceIds.fragment_reset_password_tv_submit).performClick();
            device.settle(Duration.ofSeconds(2));

            // The server set the password, then the app logged in with the new one.
            assertTrue(backend.server.served().contains("/pb/v1/resetpasswd"));
            // Both the reset and a later password login must have been served, and the session
            // token must then equal the one the server holds for the phone.
            assertTrue(backend.server.served().contains("/pb/v1/qq_live/password_login"));
            assertEquals(backend.server.token(Login.DEMO_PHONE), UserSession.getToken());
            assertEquals(GuideActivity.class, device.top().getClass());
            Steps.passGuide(device, login);
            assertEquals(HomeActivity.class, device.top().getClass());

            // Logged out, the old password is refused and the new one logs in.
            app.session.SessionManager.getInstance().logout();
            device.settle(Duration.ofSeconds(2));
            Activity again = device.top();
            assertEquals(LoginActivity.class, again.getClass());
            again.findViewById(ResourceIds.fragment_register_tv_login_with_password).performClick();
            device.settle(Duration.ofMillis(500));
            Steps.type(again, ResourceIds.login_with_phone_num, Login.DEMO_PHONE);
            Steps.type(again, ResourceIds.login_with_password, Login.DEMO_PASSWORD);
            device.settle(Duration.ofMillis(200));
            again.findViewById(ResourceIds.fragment_login_tv_submit).performClick();
            device.settle(Duration.ofSeconds(2));
            // DEMO_PASSWORD is the password from before the reset, so the server must refuse it
            // with this toast and leave the student logged out.
            assertEquals("密码错误", Steps.lastToast());
            assertFalse(UserSession.isLoggedIn());
            // Only the password field is retyped, so the phone typed above stays, and this second
            // submit must yield the server's token.
            Steps.type(again, ResourceIds.login_with_password, NEW_PASSWORD);
            device.settle(Duration.ofMillis(600));
            again.findViewById(ResourceIds.fragment_login_tv_submit).performClick();
            device.settle(Duration.ofSeconds(2));
            assertEquals(backend.server.token(Login.DEMO_PHONE), UserSession.getToken());
        }
    }

    /**
     * From the profile (a logged-in student; its screen opens the reset by its route): a short new password keeps
     * submit off, a wrong code is refused and changes nothing; opened again, the code that came lets the reset go
     * through and the page closes, the student still logged in with the renewed session.
     */
    @Test
    public void shortPasswordsAndWrongCodesAreRefusedThenTheProfilesResetCloses() throws Exception {
        try (Backend backend = new Backend()) {
            Login.saved(backend, Login.DEMO_PHONE);
            Device device = Steps.startAndAgree();
            Steps.await(device, GuideActivity.class, Duration.ofSeconds(20));
            Steps.passGuide(device, Steps.last(LoginActivity.class));
            Activity home = device.top();
            assertEquals(HomeActivity.class, home.getClass());
            // Opens the reset page by its route from home with ResetPasswordRoute.INSTANCE,
            // skipping the login form; the phone field must then come prefilled with the session's
            // phone.
            ce.router.ModuleRouter.INSTANCE.navigate(home, "/mod_login/reset_password", 0,
                    com.velrator.livestudent.mod_profile.ui.profile.ResetPasswordRoute.INSTANCE);
            device.settle(Duration.ofMillis(500));
            Activity reset = device.top();
            assertEquals(RestPasswordActivity.class, reset.getClass());
            android.widget.EditText phone = reset.findViewById(ResourceIds.fragment_register_edit_phone_number);
            assertEquals("the session's phone", Login.DEMO_PHONE, phone.getText().toString());

            SmsLoginTest.enterPhoneAndCode(device, backend, reset, Login.DEMO_PHONE);
            String sent = backend.server.lastSmsCode(Login.DEMO_PHONE);
            // Picks a code that is sure to differ from the one sent: if the server sent 000000 the
            // test types 111111, and for any other code it types 000000.
            Steps.type(reset, ResourceIds.fragment_register_edit_verify_code, sent.equals("000000") ? "111111" : "000000");
            device.settle(Duration.ofMillis(200));
            // Step 1 still leads on to the password step with this wrong code; the code is only
            // refused when the new password is submitted, as the toast below shows.
            reset.findViewById(ResourceIds.fragment_register_tv_submit).performClick();
            device.settle(Duration.ofMillis(500));

            View submit = reset.findViewById(ResourceIds.fragment_reset_password_tv_submit);
            Steps.type(reset, ResourceIds.fragment_reset_password_edit_password, "xyz78");
            device.settle(Duration.ofMillis(200));
            assertFalse("5 characters are too short", submit.isEnabled());
            Steps.type(reset, ResourceIds.fragment_reset_password_edit_password, NEW_PASSWORD);
            device.settle(Duration.ofMillis(200));
            assertTrue(submit.isEnabled());
            submit.performClick();
            device.settle(Duration.ofSeconds(2));
            assertEquals("验证码错误", Steps.lastToast());
            assertEquals(RestPasswordActivity.class, device.top().getClass());
            // The refused attempt must not use up or replace the sent code, and no password login
            // may have been made.
            assertEquals("the code stays good", sent, backend.server.lastSmsCode(Login.DEMO_PHONE));
            assertFalse(backend.server.served().contains("/pb/v1/qq_live/password_login"));

            // Back out of the page and open it again: the code that came stays good.
            reset.onBackPressed();
            // After two back presses the reset activity must be finishing, and a new one is then
            // opened by the same route.
            reset.onBackPressed();
            device.settle(Duration.ofMillis(300));
            assertTrue(reset.isFinishing());
            ce.router.ModuleRouter.INSTANCE.navigate(home, "/mod_login/reset_password", 0,
                    com.velrator.livestudent.mod_profile.ui.profile.ResetPasswordRoute.INSTANCE);
            device.settle(Duration.ofMillis(500));
            Activity again = device.top();
            assertEquals(RestPasswordActivity.class, again.getClass());
            // Only the code is typed on the new page, and it is the code the server really sent,
            // still valid after the refusal.
            Steps.type(again, ResourceIds.fragment_register_edit_verify_code, sent);
            device.settle(Duration.ofMillis(200));
            again.findViewById(ResourceIds.fragment_register_tv_submit).performClick();
            device.settle(Duration.ofMillis(500));
            Steps.type(again, ResourceIds.fragment_reset_password_edit_password, NEW_PASSWORD);
            device.settle(Duration.ofMillis(200));
            again.findViewById(ResourceIds.fragment_reset_password_tv_submit).performClick();
            // This time the reset must go through: a password login is served, the reset page
            // finishes, and home is on top with the server's token.
            device.settle(Duration.ofSeconds(2));

            assertTrue(backend.server.served().contains("/pb/v1/qq_live/password_login"));
            assertTrue(again.isFinishing());
            assertEquals(HomeActivity.class, device.top().getClass());
            assertEquals(backend.server.token(Login.DEMO_PHONE), UserSession.getToken());
        }
    }
}
