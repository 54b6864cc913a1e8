package login;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import java.time.Duration;

import app.resources2.ResourceIds;
import device.Device;

/** What a user does on the way through the login screens, for the tests of this folder. */
final class Steps {
    /**
     * Only static helpers; never instantiated.
     */
    private Steps() {
    }

    /**
     * A new process: the app's static stores (PrefManager, UserSession) and its run flags belong to one process,
     * but the tests share one JVM. Each test starts as a new process would, and leaves none of its state behind.
     */
    static void newProcess() throws ReflectiveOperationException {
        // The activities of the test before end with its process: their event observers go with them.
        for (java.lang.ref.WeakReference<Activity> ref : new java.util.ArrayList<>(app.exit.ActivityStack.activities)) {
            // The app's own activity stack also holds activities created before follow()
            // registered its callbacks; each is added once.
            if (ref.get() != null && !created.contains(ref.get())) {
                created.add(ref.get());
            }
        }
        // Moving a LifecycleRegistry to DESTROYED removes its lifecycle-bound observers. Only a
        // LifecycleRegistry can be set from outside, so other lifecycles are left as they are.
        for (Activity activity : created) {
            if (activity instanceof androidx.lifecycle.LifecycleOwner
                    && ((androidx.lifecycle.LifecycleOwner) activity).getLifecycle() instanceof androidx.lifecycle.LifecycleRegistry) {
                ((androidx.lifecycle.LifecycleRegistry) ((androidx.lifecycle.LifecycleOwner) activity).getLifecycle())
                        .setCurrentState(androidx.lifecycle.Lifecycle.State.DESTROYED);
            }
        }
        // Emptied here so last() in the next test sees only that test's activities.
        created.clear();
        // The instance is dropped first, so init runs with no earlier instance left over.
        account.PrefManager.instance = null;
        account.PrefManager.init(org.robolectric.RuntimeEnvironment.getApplication().getPackageName());
        // These fields are private statics, hence reflection; null makes each behave as in an
        // untouched process.
        reset(account.UserSession.class, "store");
        reset(app.account.AccountManager.class, "instance");
        reset(com.velrator.base.BaseApplication.class, "sAppFirstRun");
        reset(com.velrator.base.BaseApplication.class, "sVersionFirstRun");
        // Without this, a later test would skip the guide that a first run shows.
        com.velrator.livestudent.mod_login.login.LoginActivity.guideCompleted = false;
        // (ARouter's context: device.Device.start points it at this test's application)
    }

    /**
     * The field must be static, because the receiver is null, and of a reference type, because
     * setting null on a primitive field throws IllegalArgumentException.
     */
    private static void reset(Class<?> type, String field) throws ReflectiveOperationException {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The activities the app created, in order (followed from the application's lifecycle callbacks). */
    static final java.util.List<Activity> created = new java.util.ArrayList<>();

    /** The last created activity of the type. */
    static <T extends Activity> T last(Class<T> type) {
        // Walks backwards so the newest match wins; null when none matches.
        for (int i = created.size() - 1; i >= 0; i--) {
            if (type.isInstance(created.get(i))) {
                return type.cast(created.get(i));
            }
        }
        return null;
    }

    /**
     * Empties the list, then records every activity the application creates from now on, in
     * creation order.
     */
    private static void follow() {
        created.clear();
        org.robolectric.RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(
                new android.app.Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, android.os.Bundle state) {
                        created.add(activity);
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                    }
                });
    }

    /** Launches the app and agrees to the privacy consent that a first start shows. */
    static Device startAndAgree() {
        // Following starts before the launch so the start screen itself is recorded.
        follow();
        Device device = new Device().start();
        Dialog consent = Device.dialog();
        assertNotNull("the privacy consent shows first", consent);
        Device.click(consent.getWindow().getDecorView(), "y9");
        device.settle(Duration.ofSeconds(3));
        // A JVM's first start (or a busy machine) takes longer: the start screen passes on once its loading is done.
        long end = System.currentTimeMillis() + 20_000;
        while (device.top() instanceof com.velrator.livestudent.start.StartActivity && System.currentTimeMillis() < end) {
            device.settle(Duration.ofMillis(250));
        }
        // A last short settle lets the screen after the start finish creating.
        return device.settle(Duration.ofMillis(500));
    }

    /** Lets the app run until an activity of the type is on top (a JVM's first start is slow), at most max. */
    static Activity await(Device device, Class<? extends Activity> type, Duration max) {
        // Returns whatever is on top even when the type never came, so the caller must check it.
        long end = System.currentTimeMillis() + max.toMillis();
        while (!type.isInstance(device.top()) && System.currentTimeMillis() < end) {
            device.settle(Duration.ofMillis(250));
        }
        return device.top();
    }

    /** The text of the last toast (ToastUtil shows its own view), or null. */
    static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // Null both when no toast was shown and when the toast has no view of its own.
        return toast == null || toast.getView() == null ? null : firstText(toast.getView());
    }

    /**
     * Depth-first: the text of the first TextView found, or null when the tree has none.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    static void type(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        assertNotNull("no input " + id, edit);
        // setText runs the field's text watchers; callers settle afterwards so the form reacts.
        edit.setText(text);
    }

    /** On a first run the login goes through the guide: the user taps "enter", the login screen gets its result. */
    static void passGuide(Device device, Activity login) {
        Activity guide = device.top();
        assertNotNull(guide);
        guide.findViewById(ResourceIds.tv_enter).performClick();
        device.settle(Duration.ofSeconds(2));
    }
}
