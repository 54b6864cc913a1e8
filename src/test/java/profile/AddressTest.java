/*
 * Works the address book against the fake backend as a logged-in student, checking each step both
 * on screen and in the server's stored places for the demo account. Two addresses are added
 * through the editor and the place-search page; then one is edited, one is made default and the
 * other is deleted. Last, an editor saved with no place picked must not reach the server. Counts
 * are measured against the places present before the test, so whatever the account already holds
 * does not matter. Native graphics mode makes TextView line counts reflect real text measurement.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.List;

import app.color.StringIds;
import app.color.ViewIds;
import com.velrator.livestudent.mod_profile.ui.address.EditAddressActivity;
import com.velrator.livestudent.mod_profile.ui.address.EditAddressInputActivity;
import com.velrator.livestudent.mod_profile.ui.address.MyAddressActivity;
import device.Backend;
import device.Device;
import device.Login;
import stubs.server.ProfileState;

/**
 * Job 4: the address book (/mod_profile/activity/edit/address): add two (their rows readable), edit, set default,
 * delete; no address refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressTest {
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
    public void addsTwoEditsSetsDefaultDeletesAndRefusesAnAddressNotPicked() {
        Activity book = Screens.open(device, Screens.route("/mod_profile/activity/edit/address"));
        assertEquals(MyAddressActivity.class, book.getClass());
        // These are the places already stored, so the new ones are expected at indexes before and
        // before + 1, in the order added.
        int before = places().size();

        add(book, "北京大学", "3号楼");
        // The detail is empty here, so the saved detail is the place's address alone, as the
        // second assert shows.
        add(book, "东方明珠", "");
        List<ProfileState.SavedPlace> saved = places();
        assertEquals(before + 2, saved.size());
        ProfileState.SavedPlace first = saved.get(before);
        ProfileState.SavedPlace second = saved.get(before + 1);
        // The saved detail joins city, district, place name and typed detail: 北京市 + 海淀区 + 北京大学 +
        // 3号楼.
        assertEquals("北京市海淀区北京大学3号楼", first.detail());
        assertEquals("北京", first.cityName());
        assertEquals("上海市浦东新区东方明珠", second.detail());
        assertTrue(Screens.texts(book.getWindow().getDecorView()).containsAll(List.of(first.detail(), second.detail())));
        // each row's "默认地址" / "设为默认" reads on one line (the texts are measured as drawn: native graphics)
        ListView rows = book.findViewById(ViewIds.myaddress_list);
        // Only the rows currently laid out are children, so the check covers the visible rows.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView setDefault = rows.getChildAt(i).findViewById(ViewIds.tv_set_default_address);
            assertEquals(setDefault.getText().toString(), 1, setDefault.getLineCount());
        }

        // edit: the editor opens on the saved address
        clickInRow(book, second.detail(), ViewIds.tv_edit_address);
        Activity editor = device.top();
        assertEquals(EditAddressActivity.class, editor.getClass());
        assertNotNull(Device.find(editor.getWindow().getDecorView(), second.detail()));
        // The editor is closed without saving, returning to the book for the next step.
        editor.finish();
        device.settle(Duration.ofMillis(500));

        // set default: the server keeps only that one as default, the list puts it first
        int sent = backend.server.served().size();
        // The test targets whichever of the two is not yet default, so the click makes a real
        // change.
        ProfileState.SavedPlace target = first.isDefault() ? second : first;
        clickInRow(book, target.detail(), ViewIds.tv_set_default_address);
        // Waits up to 5 seconds for the server's state to change.
        Screens.until(device, () -> place(target.id()).isDefault(), Duration.ofSeconds(5));
        assertTrue(place(target.id()).isDefault());
        assertEquals(1, places().stream().filter(ProfileState.SavedPlace::isDefault).count());
        assertTrue(backend.server.served().subList(sent, backend.server.served().size())
                .contains("/pt/v1/student/info/setdefaultaddress"));
        device.settle(Duration.ofMillis(300));
        ListView list = book.findViewById(ViewIds.myaddress_list);
        // After the change, the list must show the default address in its first row.
        TextView topDetail = list.getChildAt(0).findViewById(ViewIds.myaddress_item_detail);
        assertEquals(target.detail(), topDetail.getText().toString());

        // delete the other one, confirmed in the dialog
        ProfileState.SavedPlace gone = target == first ? second : first;
        clickInRow(book, gone.detail(), ViewIds.tv_delete_address);
        Dialog ask = Device.dialog();
        assertNotNull(ask);
        // Toasts are cleared so that lastToast below can only come from the deletion.
        Screens.clearToasts();
        // The dialog's confirm button is found by its string resource text and tapped.
        Device.find(ask.getWindow().getDecorView(), book.getString(StringIds.profile_dlg_confirm2)).performClick();
        Screens.until(device, () -> places().stream().noneMatch(p -> p.id() == gone.id()), Duration.ofSeconds(5));
        assertEquals(before + 1, places().size());
        device.settle(Duration.ofMillis(300));
        assertEquals("profile_delete_successfully", Screens.lastToast());
        assertFalse(Screens.texts(book.getWindow().getDecorView()).contains(gone.detail()));

        // no address picked: saving is refused, nothing is sent
        book.findViewById(ViewIds.myaddress_add).performClick();
        device.settle(Duration.ofMillis(500));
        editor = device.top();
        assertEquals(EditAddressActivity.class, editor.getClass());
        // Server calls are counted again so that only those from this save are checked.
        sent = backend.server.served().size();
        Screens.clearToasts();
        save(editor);
        assertEquals("profile_maps_are_positioning_or_location_error", Screens.lastToast());
        // A refused save leaves the editor open.
        assertFalse(editor.isFinishing());
        assertFalse(backend.server.served().subList(sent, backend.server.served().size())
                .contains("/pt/v1/student/info/addaddress"));
        assertEquals(before + 1, places().size());
    }

    /** From the list: add, the place row picked from the tips for the typed name, the detail typed, save. */
    private void add(Activity book, String name, String detail) {
        // Places stored before this add; the method then waits for exactly one more.
        int count = places().size();
        View add = book.findViewById(ViewIds.myaddress_add);
        (add.isShown() ? add : book.findViewById(ViewIds.myaddress_add1)).performClick();
        device.settle(Duration.ofMillis(500));
        EditAddressActivity editor = (EditAddressActivity) device.top();
        editor.findViewById(ViewIds.ssi_address_location).performClick();
        device.settle(Duration.ofMillis(500));
        Activity input = device.top();
        assertEquals(EditAddressInputActivity.class, input.getClass());
        ((EditText) input.findViewById(ViewIds.et_address)).setText(name);
        ListView tips = input.findViewById(ViewIds.lv_address_match_list);
        // Waits for at least two tips, since index 0 is skipped below and a match is needed at 1
        // or later.
        Screens.until(device, () -> tips.getCount() > 1, Duration.ofSeconds(5));
        device.settle(Duration.ofMillis(300));
        int row = -1;
        // Keeps the last tip whose name equals the typed name exactly; row stays -1 if none does,
        // which fails the assert.
        for (int i = 1; i < tips.getCount(); i++) {
            if (name.equals(((com.amap.api.services.help.Tip) tips.getItemAtPosition(i)).getName())) {
                row = i;
            }
        }
        assertTrue("a tip for " + name, row > 0);
        tips.performItemClick(tips.getChildAt(row), row, row);
        // Picking a tip must finish the input page within 5 seconds.
        Screens.until(device, input::isFinishing, Duration.ofSeconds(5));
        assertTrue("the place picked", input.isFinishing());
        device.settle(Duration.ofMillis(300));
        EditText detailField = null;
        // The detail item wraps its field, and the last EditText in its view tree is used. setText
        // below throws a NullPointerException if there is none.
        for (View view : Screens.all(editor.findViewById(ViewIds.etitem_address_detail))) {
            if (view instanceof EditText) {
                detailField = (EditText) view;
            }
        }
        detailField.setText(detail);
        Screens.clearToasts();
        save(editor);
        // The editor finishing shows the save was accepted; the message carries the last toast.
        assertTrue("saved " + name + " (told " + Screens.lastToast() + ")", editor.isFinishing());
        device.settle(Duration.ofMillis(300));
        Screens.until(device, () -> places().size() == count + 1, Duration.ofSeconds(5));
        // On failure, the message lists the screen on top, the last toast, the editor's picked
        // address and every path the server served.
        assertEquals("added " + name + " (on " + device.top().getClass().getSimpleName() + ", told " + Screens.lastToast()
                + ", picked " + editor.addressFragment.address + ", sent " + backend.server.served() + ")", count + 1, places().size());
        device.settle(Duration.ofMillis(300));
    }

    private void save(Activity editor) {
        // Calls the menu handler directly with a RoboMenuItem for menu_save_item, as a tap on the
        // save action would.
        editor.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(ViewIds.menu_save_item));
        device.settle(Duration.ofMillis(500));
    }

    /** Clicks the control of the list row that shows the given detail. */
    private void clickInRow(Activity book, String detail, int control) {
        ListView list = book.findViewById(ViewIds.myaddress_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows are matched by their exact detail text. Only laid-out children are searched,
            // and no match fails the test.
            if (detail.equals(((TextView) row.findViewById(ViewIds.myaddress_item_detail)).getText().toString())) {
                row.findViewById(control).performClick();
                device.settle(Duration.ofMillis(500));
                return;
            }
        }
        throw new AssertionError("no row shows " + detail);
    }

    private List<ProfileState.SavedPlace> places() {
        // Reads the server's stored places for the demo account on each call, so every caller sees
        // the latest state.
        return backend.server.profile(Login.DEMO_PHONE).places();
    }

    private ProfileState.SavedPlace place(long id) {
        // Throws NoSuchElementException if the id is no longer stored.
        return places().stream().filter(p -> p.id() == id).findFirst().orElseThrow();
    }
}
