/*
 * Drives the SMS-code login screen under Robolectric against a local Backend whose server records
 * each code it sends and the token and user id it gives out. Every test opens a fresh Backend in
 * try-with-resources, starts the app and agrees to the consent through Steps, then uses
 * enterPhoneAndCode to type a phone and read back the code. The tests then check where the app
 * went: the guide and home for a known or newly registered phone, or the login form kept for a
 * wrong code.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import device.Backend;
import device.Device;
import device.Login;

/** SMS-code login and registration: phone → code (as the server "sent" it) → logged in; a new phone also gives its name. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    /**
     * Cleaning both before and after each test means a test that fails partway still leaves no
     * login or first-run state for the next one.
     */
    @Before
    @After
    public void newProcess() throws Exception {
        Steps.newProcess();
    }

    /** Asks for a code for the phone on the SMS form and types what the server sent. */
    static void enterPhoneAndCode(Device device, Backend backend, Activity login, String phone) {
        Steps.type(login, ResourceIds.fragment_register_edit_phone_number, phone);
        // Gives the app 200 ms to take the typed phone before the get-code tap.
        device.settle(Duration.ofMillis(200));
        login.findViewById(ResourceIds.fragment_register_tv_get_verify_code).performClick();
        device.settle(Duration.ofSeconds(2));
        if (backend.server.lastSmsCode(phone) == null) {
            // The first tap asks whether an image code is needed; when the answer comes within the button's
            // 500 ms click guard, its own second click is dropped and the user taps again.
            login.findViewById(ResourceIds.fragment_register_tv_get_verify_code).performClick();
            device.settle(Duration.ofSeconds(2));
        }
        // If neither tap made the server record a code, code is null here and the length check
        // fails with a NullPointerException.
        String code = backend.server.lastSmsCode(phone);
        assertEquals(6, code.length());
        Steps.type(login, ResourceIds.fragment_register_edit_verify_code, code);
        device.settle(Duration.ofMillis(200));
    }

    @Test
    public void demoAccountLogsInWithASmsCode() throws Exception {
        try (Backend backend = new Backend()) {
            Device device = Steps.startAndAgree();
            Activity login = device.top();
            // The demo phone already has an account, so the submit below logs straight in.
            enterPhoneAndCode(device, backend, login, Login.DEMO_PHONE);
            View submit = login.findViewById(ResourceIds.fragment_register_tv_submit);
            assertTrue(submit.isEnabled());
            submit.performClick();
            device.settle(Duration.ofSeconds(2));

            // The session must hold exactly the token the server issued for this phone, not just
            // any token.
            assertEquals(backend.server.token(Login.DEMO_PHONE), UserSession.getToken());
            // Steps.newProcess cleared guideCompleted and the first-run flags, so a login here
            // always lands on the guide before home.
            assertEquals(GuideActivity.class, device.top().getClass());
            Steps.passGuide(device, login);
            assertEquals(HomeActivity.class, device.top().getClass());
        }
    }

    @Test
    public void aNewPhoneRegistersWithItsRealName() throws Exception {
        try (Backend backend = new Backend()) {
            // The phone differs from the demo phone, which is what makes the server treat it as a
            // new account.
            String phone = "13700000002";
            Device device = Steps.startAndAgree();
            Activity login = device.top();
            enterPhoneAndCode(device, backend, login, phone);
            login.findViewById(ResourceIds.fragment_register_tv_submit).performClick();
            device.settle(Duration.ofSeconds(2));

            // No account yet: the name form comes, its submit on only with a name.
            View submit = login.findViewById(ResourceIds.ctv_submit);
            // The name form's submit stays off until the name field has text.
            assertFalse(submit.isEnabled());
            Steps.type(login, ResourceIds.let_real_name, "李小明");
            device.settle(Duration.ofMillis(200));
            assertTrue(submit.isEnabled());
            submit.performClick();
            device.settle(Duration.ofSeconds(2));

            long userId = backend.server.userId(phone);
            // A non-zero id that differs from the demo account's shows the server created a new
            // account rather than reusing one.
            assertNotEquals(0, userId);
            assertNotEquals(backend.server.userId(Login.DEMO_PHONE), userId);
            // UserSession keeps the user id as text, so the server's long is compared as a string.
            assertEquals(String.valueOf(userId), UserSession.getUserId());
            assertEquals(backend.server.token(phone), UserSession.getToken());
            assertEquals(GuideActivity.class, device.top().getClass());
            Steps.passGuide(device, login);
            assertEquals(HomeActivity.class, device.top().getClass());
        }
    }

    @Test
    public void aWrongCodeIsRefusedAndTheFormStays() throws Exception {
        try (Backend backend = new Backend()) {
            Device device = Steps.startAndAgree();
            Activity login = device.top();
            enterPhoneAndCode(device, backend, login, Login.DEMO_PHONE);
            String sent = backend.server.lastSmsCode(Login.DEMO_PHONE);
            // Any code other than the one sent will do: a sent code of 482913 gives 000000, and
            // only a sent 000000 switches to 111111.
            String wrong = sent.equals("000000") ? "111111" : "000000";
            Steps.type(login, ResourceIds.fragment_register_edit_verify_code, wrong);
            device.settle(Duration.ofMillis(200));
            login.findViewById(ResourceIds.fragment_register_tv_submit).performClick();
            device.settle(Duration.ofSeconds(2));

            // Steps.lastToast reads the first TextView inside the custom toast view.
            assertEquals("验证码错误", Steps.lastToast());
            assertFalse(UserSession.isLoggedIn());
            assertEquals(LoginActivity.class, device.top().getClass());
            // The get-code button counts down meanwhile.
            assertFalse(login.findViewById(ResourceIds.fragment_register_tv_get_verify_code).isEnabled());
        }
    }
}
