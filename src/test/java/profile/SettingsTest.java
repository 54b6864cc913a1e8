/*
 * Exercises the settings screen opened from the me tab's fourth row. The auto-connect switch is
 * saved under a per-user preference and pushed to the pen module's autoConnect flag. On the next
 * visit it shows checked and is turned off again. The reset-password row opens the reset screen
 * over settings. Logout asks first: a cancel changes nothing, while a confirm zeroes the stored
 * common-data stamp, marks the pen disconnected by the user, ends the session and leaves exactly
 * one unfinished login screen on top.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.velrator.base.view.SwitchButton;
import com.velrator.livestudent.mod_login.login.LoginActivity;
import com.velrator.livestudent.mod_login.login.RestPasswordActivity;
import com.velrator.livestudent.mod_profile.ui.profile.ProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import account.PrefManager;
import account.UserSession;
import app.color.ViewIds;
import app.renrador.RenraDorModule;
import app.resources.AutoConnectSettings;
import device.Backend;
import device.Device;
import device.Login;

/** Job 4: the settings screen (/mod_profile/activity/main), reached from the me tab's settings row. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Backend backend;
    private Device device;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // Every test starts from the same logged-in start with no screen of its own; openSettings
        // reaches settings through the me tab each time.
        device = Screens.startLoggedIn(backend);
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /** The me tab's settings row (the fourth row) opens the settings screen. */
    private ProfileActivity openSettings() {
        Screens.meRows(Screens.meTab(device)).settingFourth.performClick();
        device.settle(Duration.ofSeconds(1));
        assertEquals(ProfileActivity.class, device.top().getClass());
        return (ProfileActivity) device.top();
    }

    @Test
    public void autoConnectSwitchIsSavedForTheStudentAndToldToThePen() {
        ProfileActivity settings = openSettings();
        View screen = settings.getWindow().getDecorView();
        assertNotNull(Device.find(screen, Login.DEMO_PHONE)); // the account row
        SwitchButton auto = settings.findViewById(ViewIds.sb);
        // The demo student starts with auto-connect off, so the first click turns it on.
        assertFalse(auto.isChecked());

        auto.performClick();
        device.settle(Duration.ofMillis(300));
        // The key is the fixed prefix joined to the current user id, so the choice is kept per
        // student; the later off check reads the key AutoConnectSettings.getAutoConnectKey
        // returns.
        assertTrue(PrefManager.getBoolean2("key_is_auto_connect" + UserSession.getUserId()));
        assertTrue("the pen module now connects by itself", RenraDorModule.companion.getInstance().autoConnect);

        // the next visit shows the saved choice; switching off tells the pen too
        settings.finish();
        device.settle(Duration.ofMillis(300));
        // With settings finished, home is on top again; its me tab fragment is found by its route
        // tag, and the fourth row opens a fresh settings screen.
        Screens.meRows((app.profile.UserCenterFragment) ((androidx.fragment.app.FragmentActivity) device.top())
                .getSupportFragmentManager().findFragmentByTag("/mod_profile/user_center")).settingFourth.performClick();
        device.settle(Duration.ofSeconds(1));
        settings = (ProfileActivity) device.top();
        auto = settings.findViewById(ViewIds.sb);
        assertTrue(auto.isChecked());
        auto.performClick();
        device.settle(Duration.ofMillis(300));
        assertFalse(PrefManager.getBoolean2(AutoConnectSettings.getAutoConnectKey()));
        assertFalse(RenraDorModule.companion.getInstance().autoConnect);
    }

    @Test
    public void resetPasswordRowOpensTheResetScreen() {
        ProfileActivity settings = openSettings();
        Device.click(settings.getWindow().getDecorView(), "重置密码");
        device.settle(Duration.ofSeconds(1));
        Activity reset = device.top();
        assertEquals(RestPasswordActivity.class, reset.getClass());
        // The reset screen opens over settings, which stays unfinished beneath it.
        assertFalse(settings.isFinishing());
    }

    @Test
    public void logoutAsksFirstThenEndsTheSessionAndShowsTheLogin() {
        // as on a phone, unbinding a service does not call the connection's onServiceDisconnected
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        ProfileActivity settings = openSettings();
        // A nonzero stamp is stored so the cancel step can be seen to keep it and the confirm step
        // to set it to 0.
        PrefManager.getStore().putLong("update_common_data_date", 1765670400000L);

        // cancel: nothing changes
        Device.click(settings.getWindow().getDecorView(), "退出登录");
        device.settle(Duration.ofMillis(300));
        Dialog ask = Device.dialog();
        assertNotNull(ask);
        assertNotNull(Device.find(ask.getWindow().getDecorView(), "confirm_logout"));
        Device.click(ask.getWindow().getDecorView(), "profile_dlg_cancel");
        device.settle(Duration.ofMillis(300));
        assertNull(Device.dialog());
        // After cancel, the stamp is still the one written above and the pen was not let go.
        assertEquals(1765670400000L, PrefManager.getStore().getLong("update_common_data_date", -1L));
        assertFalse(RenraDorModule.companion.getInstance().disconnectedByUser);

        // confirm: the common data counts as stale, the pen is let go, the session ends and one login screen shows
        assertTrue(UserSession.isLoggedIn());
        Device.click(settings.getWindow().getDecorView(), "退出登录");
        device.settle(Duration.ofMillis(300));
        Device.click(Device.dialog().getWindow().getDecorView(), "profile_dlg_confirm2");
        device.settle(Duration.ofSeconds(1));
        assertNull(Device.dialog());
        assertEquals(0L, PrefManager.getStore().getLong("update_common_data_date", -1L));
        assertTrue("the pen is let go", RenraDorModule.companion.getInstance().disconnectedByUser);
        assertFalse(UserSession.isLoggedIn());
        assertEquals(LoginActivity.class, device.top().getClass());
        // Counts launched LoginActivity instances that are not finishing, so a second live login
        // screen would fail this.
        assertEquals(1, device.launched(LoginActivity.class).stream().filter(login -> !login.isFinishing()).count());
        // The register fragment's submit view must be shown on that login screen.
        assertTrue(device.top().findViewById(app.resources2.ResourceIds.fragment_register_tv_submit).isShown());
    }
}
