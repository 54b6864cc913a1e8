package media;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests do on screens: hand a finished page's result to the page that asked, wait, read toasts. */
final class Screens {
    private Screens() {
    }

    /** Runs the main looper (and lets the app's threads work) until the condition holds, at most the time given. */
    static boolean until(BooleanSupplier condition, Duration most) {
        // Uses wall time, because the app's threads run in real time and not on the paused
        // looper's clock.
        long end = System.currentTimeMillis() + most.toMillis();
        // A condition that already holds returns true at once, even with a zero duration.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Advances the paused looper by 50 ms of looper time. The 20 ms sleep then lets
            // background threads make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller and gives up.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    /** The texts the view shows (for messages). */
    static java.util.List<String> texts(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The text of the latest toast (the app's toasts are views: icon and text), or null. */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // Plain text toasts have no view of their own.
        if (toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        // The icon adds no text, so only the texts of the view are joined, with no separator.
        return String.join("", texts(toast.getView()));
    }

    /**
     * FileProvider keeps the directories it shares from the first use in the JVM, but Robolectric gives each test
     * new ones: forget them so this test's directories are read (as a new process of the app would).
     */
    static void freshFileProviders() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            // The static map is fetched and locked while it is cleared.
            synchronized (cache.get(null)) {
                ((java.util.Map<?, ?>) cache.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
