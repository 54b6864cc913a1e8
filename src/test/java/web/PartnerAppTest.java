package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import device.Backend;
import device.Device;
import device.Login;

/**
 * Job 4: the page asks to open a partner app (JS "openapp"): an installed app is started, a
 * missing one is looked up in the app market the phone has.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerAppTest {
    private Backend backend;

    @After
    public void close() {
        if (backend != null) {
            backend.close();
        }
    }

    @Test
    public void installedPartnerAppStartsAndAMissingOneOpensTheMarket() throws Exception {
        backend = new Backend();
        Login.saved(backend, Login.DEMO_PHONE);
        Device device = new Device().start();
        WebPage page = WebPage.open(device, new Intent().putExtra("param_url", "https://h5.example/center.html"));
        Application app = RuntimeEnvironment.getApplication();

        // The classroom app is not there: the phone's preferred market (Tencent's, over 360's) opens its page.
        install(app, "com.tencent.android.qqdownloader", "应用宝", true);
        install(app, "com.qihoo.appstore", "360手机助手", true);
        // Type 0 is the classroom app, which is not installed at this point.
        page.call("openapp", "{\"type\":0}", "");
        // getNextStartedActivity consumes the recorded intent, so each later check sees only what
        // the next openapp started.
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.velrator.student", market.getDataString());
        assertEquals("com.tencent.android.qqdownloader", market.getPackage());

        // Installed, it is started.
        install(app, "com.velrator.student", "示例课堂", false);
        page.call("openapp", "{\"type\":0}", "");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName("com.velrator.student", "com.velrator.student.Main"), started.getComponent());

        // The learning centre opens at its web context.
        install(app, "com.hfjy.LearningCenter", "样例书院", false);
        // Type 3 opens the learning centre through a URI in its package's scheme, not through its
        // launcher component.
        page.call("openapp", "{\"type\":3}", "");
        assertEquals("com.hfjy.LearningCenter://h5context", shadowOf(app).getNextStartedActivity().getDataString());

        // A type the page does not know opens nothing.
        page.call("openapp", "{\"type\":5}", "");
        // Null means nothing has started since the last intent was consumed.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** An app on the phone: a launcher activity, or (a market) an activity for market:// links. */
    static void install(Application app, String pkg, String label, boolean market) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        // Every installed app gets the activity pkg + ".Main"; the component check for the started
        // app depends on this name.
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(component);
        IntentFilter filter;
        if (market) {
            filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("market");
        } else {
            // A MAIN/LAUNCHER filter makes the app startable as a launcher entry.
            filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        pm.addIntentFilterForActivity(component, filter);
    }
}
