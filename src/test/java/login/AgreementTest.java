/*
 * Checks the login's terms gate against a fake backend whose options ask for new terms. A shared
 * helper saves a login, waits until the loaded option status reads 1, starts the app and waits for
 * the terms screen. Each test then taps agree or decline and checks the status AccountManager
 * keeps and where the login goes next.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.account.AccountManager;
import com.velrator.livestudent.mod_home.HomeActivity;
import com.velrator.livestudent.mod_login.login.GuideActivity;
import com.velrator.livestudent.mod_login.login.LoginActivity;
import com.velrator.livestudent.mod_login.login.protocol.StudentProtocolActivity;
import device.Backend;
import device.Device;
import device.Login;

/**
 * The agreement gate: when the student's options (loaded at login) ask for new terms, the login shows them before
 * going on; the choice is kept by AccountManager.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {
    /**
     * Runs Steps.newProcess both before and after each test, so neither test starts from or leaves
     * behind the other's process state.
     */
    @Before
    @After
    public void newProcess() throws Exception {
        Steps.newProcess();
    }

    /** A saved login whose options ask for the new terms: the start stops at them. */
    static Device startAtTheNewTerms(Backend backend) {
        backend.server.newAgreement();
        Login.saved(backend, Login.DEMO_PHONE);
        // The session before loaded the options and kept them: a start's own load may come after its login passes on.
        app.session.SessionManager.getInstance().loadUserInfo();
        // Idles the paused main looper in 50 ms steps until the status reads 1 or 10 s of wall
        // time pass; on timeout the loop simply ends, and the terms wait below fails instead.
        for (long end = System.currentTimeMillis() + 10_000; AccountManager.getInstance().getOptionStatus() != 1
                && System.currentTimeMillis() < end; ) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        Device device = Steps.startAndAgree();
        Activity terms = Steps.await(device, StudentProtocolActivity.class, Duration.ofSeconds(20));
        assertTrue(backend.server.served().contains("/pt/v1/student/options"));
        assertEquals(StudentProtocolActivity.class, terms.getClass());
        // The default of -1 makes a missing update_tag extra fail this check rather than read as
        // some other value.
        assertEquals("new terms are an update", 1, terms.getIntent().getIntExtra("update_tag", -1));
        return device;
    }

    @Test
    public void agreeingToNewTermsIsKeptAndTheLoginGoesOn() throws Exception {
        try (Backend backend = new Backend()) {
            Device device = startAtTheNewTerms(backend);
            Activity terms = device.top();
            Device.click(terms.getWindow().getDecorView(), "同意");
            device.settle(Duration.ofSeconds(1));

            assertEquals(3, AccountManager.getInstance().getOptionStatus());
            // A fresh AccountManager reads 3 as well, so the choice is stored and not only held by
            // the shared instance.
            assertEquals("kept for the next start", 3, new AccountManager().getOptionStatus());
            assertEquals(GuideActivity.class, device.top().getClass());
            Steps.passGuide(device, Steps.last(LoginActivity.class));
            assertEquals(HomeActivity.class, device.top().getClass());
        }
    }

    @Test
    public void decliningTheTermsIsKeptAndClosesTheLogin() throws Exception {
        try (Backend backend = new Backend()) {
            Device device = startAtTheNewTerms(backend);
            Activity terms = device.top();
            LoginActivity login = Steps.last(LoginActivity.class);
            assertNotNull(login);
            Device.click(terms.getWindow().getDecorView(), "不同意");
            device.settle(Duration.ofMillis(500));
            // After two 500 ms settles the login must be finishing and no activity may be left on
            // top.
            device.settle(Duration.ofMillis(500));

            assertEquals(2, AccountManager.getInstance().getOptionStatus());
            assertEquals("kept for the next start", 2, new AccountManager().getOptionStatus());
            assertTrue(login.isFinishing());
            assertNull("nothing goes on: no guide, no home", device.top());
        }
    }
}
