/*
 * Each test runs against a fresh loopback Backend with the demo account's session saved, starts
 * the app through Login.home, walks from the me tab to the appraisal list and checks which page
 * each tab's WebView was asked to load. shownUrl is the shared reader of that URL, and
 * CourseCardActionsTest uses it too; setUp and tearDown pair one Backend with one close per test.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.velrator.base.view.tab.TabLayout;
import com.velrator.livestudent.mod_course.appraise.AppraiseListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.List;

import app.url.H5Url;
import device.Backend;
import device.Device;
import device.Login;

/** Appraisals: the "to evaluate" tab opens first with its list page, the "evaluated" tab shows the other page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppraiseListTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /**
     * Returns the URL Robolectric recorded for the last load of the first WebView that Home.all
     * finds under the decor view, or null when the window holds no WebView; nothing is rendered,
     * so only the requested URL can be compared.
     */
    static String shownUrl(Activity activity) {
        List<WebView> pages = Home.all(activity.getWindow().getDecorView(), WebView.class);
        return pages.isEmpty() ? null : shadowOf(pages.get(0)).getLastLoadedUrl();
    }

    @Test
    public void appraisalTabsShowTheirListPages() {
        Device device = Login.home();
        // the me tab's third row (the courses waiting for a comment) opens it
        Device.click(device.top().getWindow().getDecorView(), "home_bottom_tab_user_center");
        device.settle(Duration.ofSeconds(1));
        // The me page is found by its fragment tag; requireView throws if that fragment has no
        // view yet, which is why the tab switch is settled before this lookup.
        androidx.fragment.app.Fragment me = ((androidx.fragment.app.FragmentActivity) device.top())
                .getSupportFragmentManager().findFragmentByTag("/mod_profile/user_center");
        ((app.settings.binding.SettingsFragmentBinding) androidx.databinding.DataBindingUtil.bind(me.requireView()))
                .settingThird.performClick();
        device.settle(Duration.ofSeconds(1));
        Activity appraise = device.top();
        assertEquals(AppraiseListActivity.class, appraise.getClass());
        assertNotNull(((android.widget.ImageView) appraise.findViewById(app.me.ResourceIds.back)).getDrawable());
        assertNotNull(Device.find(appraise.getWindow().getDecorView(), "text_to_be_evaluated"));
        assertNotNull(Device.find(appraise.getWindow().getDecorView(), "text_appraise_done"));
        TabLayout tabs = appraise.findViewById(app.me.ResourceIds.tab_layout);
        assertEquals(0, tabs.getSelectedPosition());
        assertEquals(H5Url.WAIT_APPRAISE_LIST.getService().getUrl(), shownUrl(appraise));

        // a tap on the tab (its view holds the tab's text)
        ((android.view.View) tabs.getTabHost().getTab(1).getCustomView().getParent()).performClick();
        // Settling runs whatever the tap posted to the paused main looper before the selected
        // position and the second page's URL are read.
        device.settle(Duration.ofMillis(600));
        assertEquals(1, tabs.getSelectedPosition());
        assertEquals(H5Url.APPRAISE_LIST.getService().getUrl(), shownUrl(appraise));
    }
}
