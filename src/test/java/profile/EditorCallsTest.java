package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.velrator.livestudent.mod_profile.ui.EditInfoActivity;
import com.velrator.livestudent.mod_profile.ui.address.MyAddressActivity;
import com.velrator.livestudent.mod_profile.ui.city.SelectCityActivity;
import com.velrator.livestudent.mod_profile.ui.grade.SelectGradeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import device.Backend;
import device.Device;
import device.Login;

/**
 * The profile editor page's other calls (each test class runs in its own JVM: ARouter keeps the first application
 * it was given, so one start per class): grade, city and address open their editors with what the page sent; the
 * city picked goes back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorCallsTest {
    private Backend backend;
    private Device device;
    private EditInfoActivity page;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // the student allows the location the city picker asks for
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        device = Screens.startLoggedIn(backend);
        page = Screens.editorPage(device);
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void gradeCityAndAddressCallsOpenTheirEditorsWithThePagesValuesAndThePickedCityGoesBack() {
        // The page sends grade_id as a string. The picker gets it as the int extra 7.
        call("live_edit_grade", "{\"grade_id\":\"7\"}");
        Activity grade = device.top();
        assertEquals(SelectGradeActivity.class, grade.getClass());
        assertEquals(7, grade.getIntent().getIntExtra("grade_id", -1));
        // The grade picker is finished and the app settles, so the next call's device.top() is the
        // city picker, not this one.
        grade.finish();
        device.settle(Duration.ofMillis(300));

        // the city picked goes back to the page with its id and name
        call("live_select_city", "{\"cityId\":\"1\",\"cityName\":\"北京\"}");
        Activity city = device.top();
        assertEquals(SelectCityActivity.class, city.getClass());
        assertEquals(1, city.getIntent().getIntExtra("city_id", -1));
        android.view.View row = Device.find(city.getWindow().getDecorView(), "上海");
        android.widget.ListView list = (android.widget.ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Screens.until(device, city::isFinishing, Duration.ofSeconds(5));
        device.settle(Duration.ofMillis(300));
        assertEquals(2, backend.server.profile(Login.DEMO_PHONE).cityId());
        // The result goes to onNative because editorPage named it through the notify call.
        assertEquals("onNative([{\"name\":\"live_select_city\",\"status\":\"success\",\"param\":{\"cityId\":2,\"cityName\":\"上海\"}}])",
                web().getLastEvaluatedJavascript());

        // the address call carries nothing: the address book opens
        call("live_edit_address", "{}");
        Activity book = device.top();
        assertEquals(MyAddressActivity.class, book.getClass());
        // An empty call opens the book with no address_id extra.
        assertFalse(book.getIntent().hasExtra("address_id"));
        book.finish();
        device.settle(Duration.ofMillis(300));
        // This is the same page instance, back on top once the book finishes.
        assertTrue(device.top() == page);
    }

    private ShadowWebView web() {
        return shadowOf(page.getPage().webView);
    }

    private void call(String method, String params) {
        Screens.call(device, page, method, params);
    }
}
