/*
 * Logs in with phone and password against the local Backend in three cases. The first is the demo
 * account succeeding and passing the guide to home. The second covers the rules that enable the
 * submit button and the server's answers to a wrong password and to an unknown phone. The third is
 * back navigation from the password form to the SMS-code form. Each test starts through
 * Steps.startAndAgree and switches the login screen to its password form before anything else.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import account.UserSession;
import app.resources2.ResourceIds;
import app.resources2.StringResources;
import com.velrator.livestudent.mod_home.HomeActivity;
import com.velrator.livestudent.mod_login.login.GuideActivity;
import com.velrator.livestudent.mod_login.login.LoginActivity;
import device.Backend;
import device.Device;
import device.Login;

/** Password login: phone and password → the session the server gave is kept → guide (first run) → home. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    /**
     * Annotated as both Before and After, so Steps.newProcess runs around every test and no login
     * state set by one test is seen by the next.
     */
    @Before
    @After
    public void newProcess() throws Exception {
        Steps.newProcess();
    }

    @Test
    public void demoAccountLogsInWithItsPasswordAndGoesHome() throws Exception {
        try (Backend backend = new Backend()) {
            Device device = Steps.startAndAgree();
            Activity login = device.top();
            // The login screen opens on the SMS-code form, and this link swaps in the password
            // form within the same activity. The settle lets that swap finish before the fields
            // are looked up.
            login.findViewById(ResourceIds.fragment_register_tv_login_with_password).performClick();
            device.settle(Duration.ofMillis(500));
            EditText phone = login.findViewById(ResourceIds.login_with_phone_num);
            assertEquals("the phone field says what it takes", login.getString(StringResources.login_text_hint_input_phone_number), String.valueOf(phone.getHint()));
            Steps.type(login, ResourceIds.login_with_phone_num, Login.DEMO_PHONE);
            Steps.type(login, ResourceIds.login_with_password, Login.DEMO_PASSWORD);
            login.findViewById(ResourceIds.fragment_login_tv_submit).performClick();
            device.settle(Duration.ofSeconds(2));

            // The Backend records each path it served, and the password-login path has to be among
            // them.
            assertTrue(backend.server.served().contains("/pb/v1/qq_live/password_login"));
            assertTrue(UserSession.isLoggedIn());
            // The token and user id must be the ones the Backend issued for this phone. The user
            // id is compared as text, so the server's number goes through String.valueOf.
            assertEquals(backend.server.token(Login.DEMO_PHONE), UserSession.getToken());
            assertEquals(String.valueOf(backend.server.userId(Login.DEMO_PHONE)), UserSession.getUserId());
            // A fresh process has not yet passed the guide, so the login lands on GuideActivity
            // before home.
            assertEquals(GuideActivity.class, device.top().getClass());
            Steps.passGuide(device, login);
            assertEquals(HomeActivity.class, device.top().getClass());
        }
    }

    @Test
    public void submitStaysOffForAShortPhoneOrPasswordAndTheServerRefusesAWrongOne() throws Exception {
        try (Backend backend = new Backend()) {
            Device device = Steps.startAndAgree();
            Activity login = device.top();
            login.findViewById(ResourceIds.fragment_register_tv_login_with_password).performClick();
            device.settle(Duration.ofMillis(500));
            View submit = login.findViewById(ResourceIds.fragment_login_tv_submit);

            // 1380000000 has only ten digits. With the valid demo password beside it, the disabled
            // submit shows that phone length alone is enough to block it.
            Steps.type(login, ResourceIds.login_with_phone_num, "1380000000");
            Steps.type(login, ResourceIds.login_with_password, Login.DEMO_PASSWORD);
            device.settle(Duration.ofMillis(200));
            assertFalse("10 digits are no phone number", submit.isEnabled());
            Steps.type(login, ResourceIds.login_with_phone_num, Login.DEMO_PHONE);
            // abc12 is five characters. Paired with the valid demo phone, this isolates the
            // password-length rule.
            Steps.type(login, ResourceIds.login_with_password, "abc12");
            device.settle(Duration.ofMillis(200));
            assertFalse("5 characters are too short a password", submit.isEnabled());

            // A wrong password: the server's message shows, nobody is logged in, the form stays.
            Steps.type(login, ResourceIds.login_with_password, "abc124");
            device.settle(Duration.ofMillis(200));
            // abc124 is one character longer than the refused password and enables submit, so six
            // characters pass the length check.
            assertTrue(submit.isEnabled());
            submit.performClick();
            device.settle(Duration.ofSeconds(2));
            assertEquals("密码错误", Steps.lastToast());
            assertFalse(UserSession.isLoggedIn());
            assertEquals(LoginActivity.class, device.top().getClass());

            // A phone without an account: the app offers to register it, which opens the SMS-code form with it.
            Steps.type(login, ResourceIds.login_with_phone_num, "13900000009");
            device.settle(Duration.ofMillis(200));
            submit.performClick();
            device.settle(Duration.ofSeconds(2));
            Dialog offer = Device.dialog();
            assertNotNull(offer);
            Device.click(offer.getWindow().getDecorView(), "login_register_now");
            device.settle(Duration.ofSeconds(1));
            // The register form is another fragment in the same activity, so its phone field is
            // found on login and must hold the number carried over from the password form.
            assertEquals("13900000009", ((android.widget.EditText) login.findViewById(ResourceIds.fragment_register_edit_phone_number)).getText().toString());
        }
    }

    /** Back on the password form goes back one step, to the SMS-code form, and the login screen stays. */
    @Test
    public void backFromThePasswordFormReturnsToTheSmsForm() throws Exception {
        try (Backend backend = new Backend()) {
            Device device = Steps.startAndAgree();
            Activity login = device.top();
            login.findViewById(ResourceIds.fragment_register_tv_login_with_password).performClick();
            device.settle(Duration.ofMillis(500));
            assertNotNull(login.findViewById(ResourceIds.fragment_login_tv_submit));

            // Back goes to the activity directly. It has to pop the password form instead of
            // finishing the login screen.
            login.onBackPressed();
            device.settle(Duration.ofMillis(500));
            assertFalse(login.isFinishing());
            assertEquals(login, device.top());
            // The password form's submit is gone from the view tree while the SMS form's submit is
            // present, which tells the two forms apart.
            assertNull(login.findViewById(ResourceIds.fragment_login_tv_submit));
            assertNotNull(login.findViewById(ResourceIds.fragment_register_tv_submit));
        }
    }
}
