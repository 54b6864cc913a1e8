/*
 * Checks that the profile editor page's grade and city bridge calls, each sent with empty id
 * strings, open nothing: after both calls the same page is still on top and not finishing. Here
 * setUp only creates the backend that tearDown closes, and the test starts the device itself.
 */
package profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velrator.livestudent.mod_profile.ui.EditInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Backend;
import device.Device;

/** The profile editor page's grade and city calls without an id (a student with none yet): the page stays. */
@RunWith(RobolectricTestRunner.class)
public class EditorCallsWithoutIdTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void gradeAndCityCallsWithEmptyIdsLeaveThePageShowing() {
        Device device = Screens.startLoggedIn(backend);
        EditInfoActivity page = Screens.editorPage(device);
        Screens.call(device, page, "live_edit_grade", "{\"grade_id\":\"\"}");
        Screens.call(device, page, "live_select_city", "{\"cityId\":\"\",\"cityName\":\"\"}");
        // Identity comparison: the top activity must be this very EditInfoActivity, so neither
        // call put another screen over it.
        assertTrue(device.top() == page);
        assertFalse(page.isFinishing());
    }
}
