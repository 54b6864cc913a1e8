/*
 * Runs the city picker as a logged-in student and checks each choice in three places: the success
 * toast, the city id stored on the fake server and in AccountManager, and the picker finishing.
 * setUp registers the remote service for binding, logs in, and then grants the location
 * permissions. Two picks from the list come first. Then comes a located pick, which first fails
 * with no position and succeeds after the phone is given one and the row is tapped again.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager;
import app.grade.Address;
import app.eventbus.EventObserver;
import app.eventbus.LiveEventHub;
import com.velrator.livestudent.R;
import com.velrator.livestudent.logic.services.RemoteService;
import com.velrator.livestudent.mod_profile.ui.city.SelectCityActivity;
import device.Backend;
import device.Device;
import device.Login;

/**
 * Job 3b: the city picker (/mod_profile/activity/edit/city, opened with the city as the page's bridge opens it): a
 * city of the list, or the one located (the remote service's location client, from the phone's position).
 */
@RunWith(RobolectricTestRunner.class)
public class CityTest {
    private Backend backend;
    private Device device;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // the system's part: binding the remote service's intent reaches the service
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Robolectric binds nothing itself, so this created service's binder is registered for its
        // component name; binding that component then reaches this instance.
        RemoteService service = org.robolectric.Robolectric.buildService(RemoteService.class).create().get();
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, RemoteService.class), service.onBind(new android.content.Intent()));
        device = Screens.startLoggedIn(backend);
        // the student allows the location the picker asks for
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void picksTwoCitiesFromTheListThenTheLocatedOneAfterARetry() throws Exception {
        List<String> told = new ArrayList<>();
        // Records every value posted on profile_e_city; each value is JSON text carrying a cityId.
        LiveEventHub.get("profile_e_city", String.class).observeForever(new EventObserver<String>() {
            @Override
            public void onValue(String city) {
                told.add(city);
            }
        });
        // From city 1 to 上海, expected id 2; then from city 2 to 杭州, expected id 3.
        pick(1, "上海", 2);
        pick(2, "杭州", 3);
        assertEquals(2, told.size());
        // The second post carries the 杭州 pick, id 3.
        assertEquals(3, new JSONObject(told.get(1)).getInt("cityId"));

        // the phone has no position: the location row offers the retry
        Activity picker = Screens.open(device, Screens.route("/mod_profile/activity/edit/city").withInt("city_id", 3));
        TextView row = picker.findViewById(R.id.profile_tv_located_city);
        // Waits up to 8 seconds for the row to leave the locating text, then expects the failure
        // text.
        Screens.until(device, () -> !picker.getString(R.string.profile_city_locating).contentEquals(row.getText()), Duration.ofSeconds(8));
        assertEquals(picker.getString(R.string.profile_city_locate_failed), row.getText().toString());

        // the phone gets a position in Beijing; a tap on the row locates again
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9850);
        fix.setLongitude(116.3150);
        fix.setAccuracy(30f);
        fix.setTime(System.currentTimeMillis());
        org.robolectric.Shadows.shadowOf(picker.getSystemService(LocationManager.class)).simulateLocation(fix);
        // Tapping the failed row starts a new lookup rather than picking a city.
        row.performClick();
        Screens.until(device, () -> "北京".contentEquals(row.getText()), Duration.ofSeconds(3));
        assertEquals("北京", row.getText().toString());
        assertEquals("海淀区", Address.getCurrent().district);

        Screens.clearToasts();
        // Tapping the row once it shows a city picks that city, which must store id 1.
        row.performClick();
        Screens.until(device, () -> Screens.lastToast() != null, Duration.ofSeconds(5));
        assertEquals("profile_modify_success", Screens.lastToast());
        assertEquals(1, backend.server.profile(Login.DEMO_PHONE).cityId());
        assertEquals(1, AccountManager.getInstance().getCityId());
        assertTrue(picker.isFinishing());
    }

    private void pick(int current, String name, int id) {
        // Opens the picker with the current city passed in the city_id extra.
        Activity picker = Screens.open(device, Screens.route("/mod_profile/activity/edit/city").withInt("city_id", current));
        assertEquals(SelectCityActivity.class, picker.getClass());
        View root = picker.getWindow().getDecorView();
        // 北京 must be listed whatever the current city is.
        assertNotNull(Device.find(root, "北京"));
        Screens.clearToasts();
        View row = Device.find(root, name);
        // The found text's parent is taken as the list. The click goes through performItemClick
        // with its position and id, so the list's item listener runs.
        android.widget.ListView list = (android.widget.ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        // Waits up to 5 seconds for any toast, then requires the success one.
        Screens.until(device, () -> Screens.lastToast() != null, Duration.ofSeconds(5));
        assertEquals("profile_modify_success", Screens.lastToast());
        assertEquals(id, backend.server.profile(Login.DEMO_PHONE).cityId());
        assertEquals(id, AccountManager.getInstance().getCityId());
        assertTrue(picker.isFinishing());
    }
}
