/*
 * Drives the crash repair screen under Robolectric: the app is started, the screen is built from a
 * plain intent, and the tests advance the main looper's clock while reading the screen's detail
 * text. One test seeds a patch file and a cache file. It checks that both are gone by the time the
 * detail reaches its completion text, and that the process is killed only after the screen's
 * 30-second stay. The other test fakes a running patch process, so no second repair starts, and
 * the screen gives up at one minute and kills both processes.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import ce.patch.RepairManager;
import com.velrator.livestudent.R;
import com.velrator.livestudent.patch.FastCrashRepairActivity;
import device.Backend;
import device.Device;

/**
 * Crash repair: the repair screen (FastCrashRepairActivity, opened by intent as a crash repair opens it; nothing
 * in the code starts it yet) runs the repair (RepairLauncher: caches and the hot patch cleaned), shows its steps,
 * and ends by restarting the app's processes.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashRepairTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        // ShadowProcess keeps its kill record across tests, so clearing it stops an earlier test's
        // kill from satisfying wasKilled here.
        ShadowProcess.clearKilledProcesses();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /**
     * The app start runs before the screen is built; setup() takes the activity through create,
     * start, resume and visible.
     */
    private FastCrashRepairActivity openRepair() {
        new Device().start();
        return Robolectric.buildActivity(FastCrashRepairActivity.class, new Intent(app, FastCrashRepairActivity.class)).setup().get();
    }

    private static String detail(FastCrashRepairActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_crash_repair_detail)).getText().toString();
    }

    @Test
    public void theRepairCleansThePatchAndTheCachesShowsItsStepsAndRestarts() throws Exception {
        // A patch file nested in a directory under filesDir, plus a one-byte file in the cache
        // directory; the repair must remove both.
        File patch = new File(app.getFilesDir(), "tinker/patch-1/classes.dex");
        patch.getParentFile().mkdirs();
        Files.write(patch.toPath(), new byte[]{1, 2, 3});
        File cached = new File(app.getCacheDir(), "page.cache");
        Files.write(cached.toPath(), new byte[]{4});

        FastCrashRepairActivity screen = openRepair();
        assertEquals("开始尝试修复", detail(screen));
        // Right after opening, the detail shows its first text and the repair manager already
        // reports repair mode.
        assertTrue(RepairManager.getInstance().isInRepairMode());
        // Back is ignored while repairing: the screen must not start finishing.
        screen.onBackPressed();
        assertFalse("the repair can't be left", screen.isFinishing());

        // Two seconds of looper time let the repair begin. The loop then alternates real sleeps
        // with looper idling, so work on other threads can post its updates, and stops after 5 s
        // of wall clock; the assertion that follows reports a timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        long end = System.currentTimeMillis() + 5000;
        while (!"修复完成".equals(detail(screen)) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("修复完成", detail(screen));
        assertFalse(patch.exists());
        // The whole patch directory must be gone, not only the file.
        assertFalse(new File(app.getFilesDir(), "tinker").exists());
        assertFalse(cached.exists());

        // the screen stays up 30 s from the start, then the app restarts
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Toasts are reset so that the latest toast is the one shown at restart; 30 s of looper
        // time then pass the screen's stay.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNotNull(Device.find(ShadowToast.getLatestToast().getView(), "尝试修复完成，重新启动"));
        assertFalse(RepairManager.getInstance().isRepairing());
    }

    @Test
    public void aRepairAlreadyRunningIsNotStartedTwiceAndTheScreenGivesUpAfterAMinute() throws Exception {
        // the patch service's process is up: a repair is under way already
        ActivityManager.RunningAppProcessInfo patchProcess = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":patch", 4242, new String[]{app.getPackageName()});
        // The fake process carries this app's uid and the package name plus ':patch'; its pid,
        // 4242, is later checked as killed.
        patchProcess.uid = Process.myUid();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Robolectric's ActivityManager shadow returns this list as the running app processes.
        shadowOf(am).setProcesses(List.of(patchProcess));

        FastCrashRepairActivity screen = openRepair();
        // Three seconds of looper time and a short real sleep give a repair the chance to start. A
        // detail still at its first text and isRepairing false show that none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no second repair", "开始尝试修复", detail(screen));
        assertFalse(RepairManager.getInstance().isRepairing());

        ShadowToast.reset();
        // With 3 s already passed, 58 more (61 in all) cross the one-minute limit. The timeout
        // toast then shows and both this process and pid 4242 are killed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertNotNull(Device.find(ShadowToast.getLatestToast().getView(), "本次修复时间过长，自动终止，请稍候再试！"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(ShadowProcess.wasKilled(4242));
    }
}
