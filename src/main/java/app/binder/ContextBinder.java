package app.binder;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Binds a screen's context as the app's current one (the home screen binds itself when its tabs load), so
 * work that outlives a screen can reach a live context; unbinding clears it if it is still this one.
 */
public final class ContextBinder {
    /**
     * Weak, so a bound screen can still be collected; current() then returns null.
     */
    private static WeakReference<Context> bound = new WeakReference<>(null);

    private final Context context;

    public ContextBinder(Context context) {
        this.context = context;
    }

    public void bind(boolean bind) {
        if (bind) {
            bound = new WeakReference<>(context);
        } else if (bound.get() == context) {
            bound = new WeakReference<>(null);
        }
    }

    /** The context bound last, or null. */
    public static Context current() {
        return bound.get();
    }
}
