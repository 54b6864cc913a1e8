package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import app.resources2.ResourceIds;
import com.velrator.livestudent.mod_login.login.LoginActivity;
import device.Backend;
import device.Device;

/** A first start: after the privacy consent the start loads config and grade list and opens the login form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartToLoginTest {
    /**
     * Runs before and after each test so no static state crosses between tests.
     */
    @Before
    @After
    public void newProcess() throws Exception {
        Steps.newProcess();
    }

    /**
     * The class's NATIVE graphics mode is what lets device.picture render real pixels.
     */
    @Test
    public void agreeingOpensTheLoginFormWithTheServersData() throws Exception {
        try (Backend backend = new Backend()) {
            Device device = Steps.startAndAgree();
            Activity top = device.top();
            assertEquals(LoginActivity.class, top.getClass());
            // The SMS-code form comes first; the phone field and the disabled submit show.
            View submit = top.findViewById(ResourceIds.fragment_register_tv_submit);
            assertTrue(top.findViewById(ResourceIds.fragment_register_edit_phone_number).isShown());
            assertTrue(submit.isShown());
            // An empty form keeps the submit off.
            assertEquals(false, submit.isEnabled());
            List<String> served = backend.server.served();
            // The list of served paths is the failure message, so a miss shows what was actually
            // requested.
            assertTrue(served.toString(), served.contains("/cpb/v4/config/app_common_config"));
            assertTrue(served.toString(), served.contains("/cpb/v2/config/grade_course_list"));
            // The grade list answered was kept: its grades grouped by their stage.
            assertEquals(3, account.DataCache.getInstance().courseGroups.size());
            // Written under target/ for looking at; the path is relative to the working directory.
            device.picture(new File("target/login-form.png").getAbsoluteFile());
        }
    }
}
