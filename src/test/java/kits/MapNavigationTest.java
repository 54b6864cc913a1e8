/*
 * One Robolectric test of the navigation screen. It starts the app, agrees to the consent dialog,
 * grants the location permissions and enables GPS on the shadowed LocationManager. It first opens
 * the screen with no location available and checks the failure dialog. It then simulates a fix,
 * taps retry, and reads the start point and the web fragment's URL.
 */
package kits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.base.WebFragment;
import app.res2.StringRes2;
import com.velrator.base.activity.AMapNavigationActivity;
import device.Backend;
import device.Device;

/**
 * Map navigation: the screen asks for the location permissions (permission/* over Dexter), takes one fix from the
 * device, geocodes the destination's address and shows the web navigation from the fix to the destination. Without
 * a fix it offers to try again.
 */
@RunWith(RobolectricTestRunner.class)
public class MapNavigationTest {

    @Test
    public void asksForLocationThenShowsTheRouteToTheAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (Backend backend = new Backend()) {
            Device device = new Device().start();
            // The consent dialog appears once the device starts, before anything else can be used.
            Device.click(Device.dialog().getWindow().getDecorView(), "y9"); // the privacy consent: agree
            device.settle(Duration.ofSeconds(2));

            // Granted on the application's shadow, so the screen's permission check passes without
            // a prompt.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
            LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            // GPS is on but no location has been given yet, which drives the screen into its
            // failed-fix branch.
            shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

            // No fix yet: the screen says locating failed and offers to try again
            open(device, "东方明珠");
            AMapNavigationActivity navi = (AMapNavigationActivity) device.top();
            assertNotNull("no dialog after a failed fix", Device.dialog());
            // With no fix, the start point stays unset.
            assertTrue(navi.startLatLng == null);

            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(39.9837);
            here.setLongitude(116.3164);
            // The fix is stamped with the current time.
            here.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(here);
            // Retry is found by the text of the string resource, not by a view id.
            Device.click(Device.dialog().getWindow().getDecorView(), app.getString(StringRes2.location_retry));
            device.settle(Duration.ofSeconds(2));

            // A 1e-6 tolerance on the simulated latitude.
            assertEquals(39.9837, navi.startLatLng.latitude, 1e-6);
            String url = webUrl(navi);
            // The URL lists points as longitude,latitude, so the start reads 116.3164,39.9837, the
            // fix of the lines above reversed. The destination comes from geocoding the address.
            assertTrue(url, url.startsWith("http://m.amap.com/navi/?start=116.3164,39.9837&dest=121.4998,31.2397"));
            assertTrue(url, url.contains("&destName=东方明珠&naviBy=car"));
        }
    }

    /**
     * Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK. The address
     * goes in "navi_des_address", and the two-second settle lets the screen try to locate before
     * the caller asserts.
     */
    private static void open(Device device, String address) {
        Context from = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(from, AMapNavigationActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("navi_title", "navigation");
        intent.putExtra("navi_des_address", address);
        from.startActivity(intent);
        device.settle(Duration.ofSeconds(2));
    }

    /**
     * Returns the "param_url" argument of the first WebFragment, and fails the test if the screen
     * holds none.
     */
    private static String webUrl(AMapNavigationActivity navi) {
        for (Fragment f : navi.getSupportFragmentManager().getFragments()) {
            if (f instanceof WebFragment) {
                return f.getArguments().getString("param_url");
            }
        }
        throw new AssertionError("no web navigation shown");
    }
}
