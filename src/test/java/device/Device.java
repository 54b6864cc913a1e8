package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's part under Robolectric: launches the manifest's launcher activity as a phone does (Robolectric has
 * already created the manifest's Application), then starts each activity the app asks for, lets the main looper and
 * the app's own threads run, and tells what is showing.
 */
public final class Device {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers in launch order, oldest first. top() and the clear-top search walk it from the
     * end.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** The activities started for a result: the intent that started each and the activity that asked. */
    private final Map<Activity, Intent> requests = new HashMap<>();
    private final Map<Activity, Activity> callers = new HashMap<>();
    /**
     * Set for any resumed activity of the app, including ones a test builds itself.
     */
    private Activity resumed;
    /** Intents the app started, oldest first, that the device has not launched yet. */
    private final java.util.ArrayDeque<Intent> asked = new java.util.ArrayDeque<>();

    {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) { resumed = activity; }
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /** Launches the activity that the manifest's MAIN/LAUNCHER intent filter names, then lets the app run. */
    public Device start() {
        // ARouter keeps the context of its first init (one a process): routes opened without one start from this
        // test's application, as from a new process's
        try {
            // A missing class or field fails start() rather than letting routes run without a
            // context.
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Only activities of this app's package are considered.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        if (launcher == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        main.setClassName(app, launcher.activityInfo.name);
        launch(main);
        // The launcher gets three seconds of clock time to start whatever it opens.
        return settle(Duration.ofSeconds(3));
    }

    /** Runs the main looper for the given clock time, starting every activity the app starts meanwhile. */
    public Device settle(Duration time) {
        // Wall-clock time, not looper time. The loop always runs once, even for a zero duration.
        long end = System.currentTimeMillis() + time.toMillis();
        do {
            // Each pass moves the main looper's clock 100 ms, while sleep() gives the app's
            // threads 20 ms of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            while ((next = nextStarted()) != null) {
                // the page that asks for a result is the last one shown when it asks (a test may have built it itself)
                Activity caller = resumed != null && !resumed.isFinishing() ? resumed : top();
                launch(next);
                // Implicit intents add no controller, and -1 means the intent was not started for
                // a result. Neither is recorded for delivery.
                if (caller != null && next.getComponent() != null && requestCode(next) >= 0) {
                    Activity callee = started.get(started.size() - 1).get();
                    requests.put(callee, next);
                    callers.put(callee, caller);
                }
            }
            deliverResults();
            sleep();
        } while (System.currentTimeMillis() < end);
        return this;
    }

    /** The activity on top: the last one started that is not finishing, or null. */
    public Activity top() {
        // Newest first, skipping pages that finished or were destroyed.
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity activity = started.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** The device's controller of an activity it launched, to take it through what the system does (home key and back). */
    public ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        // Activities a test built itself have no controller here.
        throw new IllegalArgumentException("not launched by the device: " + activity);
    }

    /** The activities of the type the device launched (the finished ones too), oldest first. */
    public <T extends Activity> List<T> launched(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : started) {
            if (type.isInstance(controller.get())) {
                found.add(type.cast(controller.get()));
            }
        }
        return found;
    }

    /** The dialog showing, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is checked; a hidden one counts as none.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The view under root that shows the text, or null. */
    public static View find(View view, String text) {
        // Depth first in child order: the first view whose whole text matches wins.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view under root that shows the text (or the nearest parent of it that takes taps). */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        // With no listener on the way up, the topmost view that was reached gets the click.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Writes a PNG picture of what the top activity (and a dialog over it) shows. */
    public void picture(File png) throws IOException {
        View decor = top().getWindow().getDecorView();
        // At least 1×1, since a bitmap cannot have zero size before the decor is laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = dialog();
        // a dialog shows over the page it belongs to, not over the pages opened above that one
        if (dialog != null && (ownerOf(dialog) == null || ownerOf(dialog) == top())) {
            View dialogView = dialog.getWindow().getDecorView();
            // The dialog is drawn centred: a 1080×1920 page and an 800×400 dialog give an offset
            // of (140, 760).
            canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The activity whose window shows the dialog (the activity its context wraps), or null. */
    private static Activity ownerOf(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** As the system does: an activity started for a result hands its result to the one that asked when it finishes. */
    private void deliverResults() {
        // A copy of the keys, since finished entries are removed while iterating.
        for (Activity callee : new ArrayList<>(callers.keySet())) {
            if (callee.isFinishing() || callee.isDestroyed()) {
                Activity caller = callers.remove(callee);
                // Hands over the intent that asked, with the code and data the callee set; both
                // maps lose the pair.
                shadowOf(caller).receiveResult(requests.remove(callee), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
            }
        }
    }

    /** The request code the app started the intent with (-1: not for a result), as the instrumentation logged it. */
    private static int requestCode(Intent intent) {
        try {
            // Robolectric's shadow instrumentation logs each intent started for a result. Any
            // reflective failure reads as -1.
            Object instrumentation = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
            Method find = instrumentation.getClass().getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
            find.setAccessible(true);
            Object logged = find.invoke(instrumentation, intent);
            Field code = logged.getClass().getDeclaredField("requestCode");
            code.setAccessible(true);
            return code.getInt(logged);
        } catch (ReflectiveOperationException e) {
            return -1;
        }
    }

    /** The oldest intent the app started that is not launched yet: the system starts them in the order asked. */
    private Intent nextStarted() {
        // The shadow hands out newest first. Reversing each batch keeps the queue oldest first
        // across calls.
        List<Intent> newer = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) { // the shadow hands the newest first
            newer.add(0, next);
        }
        asked.addAll(newer);
        return asked.poll();
    }

    private void launch(Intent intent) {
        if (intent.getComponent() == null) {
            return; // an implicit intent (a browser, another app): no activity of this app
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Only both flags together reuse an open page; either one alone starts a new one.
            int clearToSingle = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
            // Newest first, so the nearest live page of the class is the one reused.
            for (int i = started.size() - 1; i >= 0 && (intent.getFlags() & clearToSingle) == clearToSingle; i--) {
                if (started.get(i).get().getClass() == type && !started.get(i).get().isFinishing()) {
                    // as the system: the pages above the open one of the class close and it takes the new intent
                    for (int above = i + 1; above < started.size(); above++) {
                        started.get(above).get().finish();
                    }
                    started.get(i).newIntent(intent);
                    return;
                }
            }
            // setup() takes the new activity through create, start and resume.
            started.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the app started a class it does not have: " + intent.getComponent(), e);
        }
    }

    private static void sleep() {
        try {
            // Real time for background threads; an interrupt is kept for the caller to see.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
