/*
 * Opens the nickname editor three times through its route with the current nick, types a new one
 * and taps save. A nick typed with spaces around it is saved trimmed, a second nick replaces it,
 * and a blank one is refused with a toast before any set_base_info request is sent. Saves are
 * checked on the server's profile, and the first also on AccountManager and the success toast. An
 * observer on profile_e_nick records the nicks sent out.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.color.ViewIds;
import app.eventbus.EventObserver;
import app.eventbus.LiveEventHub;
import com.velrator.livestudent.mod_profile.ui.info.EditNickNameActivity;
import device.Backend;
import device.Device;
import device.Login;

/** Job 2: the nickname editor (/mod_profile/activity/edit/nickname, opened with the current nick as the page's bridge opens it). */
@RunWith(RobolectricTestRunner.class)
public class NicknameTest {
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
    public void savesTwoNicknamesAndRefusesAnEmptyOne() {
        List<String> told = new ArrayList<>();
        // Registered before the first save, so both saved nicks reach told in order.
        LiveEventHub.get("profile_e_nick", String.class).observeForever(new EventObserver<String>() {
            @Override
            public void onValue(String nick) {
                told.add(nick);
            }
        });

        // The nick is typed with a space on each side; the server and AccountManager must hold it
        // without them.
        save("演示学生", " 小明 ");
        assertEquals("小明", backend.server.profile(Login.DEMO_PHONE).name());
        assertEquals("小明", AccountManager.getInstance().getUserName());
        assertEquals("profile_modify_success", Screens.lastToast());

        Activity editor = save("小明", "Lily2024");
        assertTrue(editor.isFinishing());
        assertEquals("Lily2024", backend.server.profile(Login.DEMO_PHONE).name());
        // Only the last two entries are compared, so values told got earlier do not matter.
        assertEquals(List.of("小明", "Lily2024"), told.subList(told.size() - 2, told.size()));

        // blank: refused before anything is sent, the editor stays
        long sent = backend.server.served().stream().filter("/pt/v1/student/set_base_info"::equals).count();
        // Three spaces trim to an empty nick, the case the editor refuses.
        editor = save("Lily2024", "   ");
        assertEquals("profile_nick_name_can_not_be_empty", Screens.lastToast());
        assertFalse(editor.isFinishing());
        assertEquals(sent, backend.server.served().stream().filter("/pt/v1/student/set_base_info"::equals).count());
        assertEquals("Lily2024", backend.server.profile(Login.DEMO_PHONE).name());
    }

    /** Opens the editor with the current nick, types the new one and taps save. */
    private Activity save(String current, String typed) {
        Activity editor = Screens.open(device, Screens.route("/mod_profile/activity/edit/nickname").withString("nick", current));
        assertEquals(EditNickNameActivity.class, editor.getClass());
        EditText field = editor.findViewById(ViewIds.nick_name);
        assertEquals(current, field.getText().toString());
        field.setText(typed);
        // Clearing first makes the wait below stop on this save's toast, not on an older one.
        Screens.clearToasts();
        editor.onOptionsItemSelected(new RoboMenuItem(ViewIds.menu_save_item));
        // A success and a refusal both show a toast, so waiting on any toast covers both; the
        // caller checks which one came.
        Screens.until(device, () -> Screens.lastToast() != null, Duration.ofSeconds(5));
        return editor;
    }
}
