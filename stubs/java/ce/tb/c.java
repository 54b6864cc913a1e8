// Stand-in for the obfuscated LiveEventBus (Jeremy Liao) that the event bus wraps; no served package carries these names.
package ce.tb;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * Stand-in for one key of the event bus (obfuscated LiveEventBus Observable). Values are delivered
 * on the main thread; the last value is kept for sticky observers.
 * Posting: a(v) post, b(v) post and forget the value once delivered, c(v) post (kept for sticky
 * observers), d(v) post in order (at once when on the main thread), a(v, ms) post after a delay,
 * a(owner, v, ms) the same unless owner is destroyed by then.
 * Observing: b(owner, o) values posted from now on while owner is alive, a(owner, o) the same plus
 * the last value, a(o) forever from now on, b(o) forever plus the last value, c(o) remove.
 */
public final class c<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final b core;
    private final String key;
    private final List<Entry> observers = new ArrayList<>();
    private boolean hasValue;
    private T value;

    private final class Entry {
        final Observer<? super T> observer;
        final LifecycleOwner owner;
        LifecycleEventObserver lifecycleObserver;

        Entry(Observer<? super T> observer, LifecycleOwner owner) {
            this.observer = observer;
            this.owner = owner;
        }

        boolean active() {
            if (owner == null) {
                return true;
            }
            Lifecycle.State state = owner.getLifecycle().getCurrentState();
            return state.isAtLeast(core.config.alwaysActive ? Lifecycle.State.CREATED : Lifecycle.State.STARTED);
        }
    }

    c(b core, String key) {
        this.core = core;
        this.key = key;
    }

    private static boolean onMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private static void runOnMain(Runnable r) {
        if (onMain()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private void dispatch(T v, boolean forget) {
        hasValue = !forget;
        value = forget ? null : v;
        for (Entry e : new ArrayList<>(observers)) {
            if (observers.contains(e) && e.active()) {
                try {
                    e.observer.onChanged(v);
                } catch (RuntimeException ex) {
                    ce.zb.b logger = core.config.logger;
                    if (logger != null) {
                        logger.a(Level.SEVERE, "observer of " + key + " failed", ex);
                    }
                    throw ex;
                }
            }
        }
    }

    public void a(T v) {
        MAIN.post(() -> dispatch(v, false));
    }

    public void b(T v) {
        MAIN.post(() -> dispatch(v, true));
    }

    public void c(T v) {
        MAIN.post(() -> dispatch(v, false));
    }

    public void d(T v) {
        runOnMain(() -> dispatch(v, false));
    }

    public void a(T v, long delayMillis) {
        MAIN.postDelayed(() -> dispatch(v, false), delayMillis);
    }

    public void a(LifecycleOwner owner, T v, long delayMillis) {
        MAIN.postDelayed(() -> {
            if (owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                dispatch(v, false);
            }
        }, delayMillis);
    }

    private void add(LifecycleOwner owner, Observer<? super T> observer, boolean sticky) {
        runOnMain(() -> {
            if (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            Entry entry = new Entry(observer, owner);
            observers.add(entry);
            if (owner != null) {
                entry.lifecycleObserver = (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        remove(entry);
                    }
                };
                owner.getLifecycle().addObserver(entry.lifecycleObserver);
            }
            if (sticky && hasValue && entry.active()) {
                observer.onChanged(value);
            }
        });
    }

    private void remove(Entry entry) {
        observers.remove(entry);
        if (entry.owner != null && entry.lifecycleObserver != null) {
            entry.owner.getLifecycle().removeObserver(entry.lifecycleObserver);
        }
        if (observers.isEmpty() && core.config.autoClear) {
            hasValue = false;
            value = null;
            core.remove(key, this);
        }
    }

    public void a(LifecycleOwner owner, Observer<T> observer) {
        add(owner, observer, true);
    }

    public void b(LifecycleOwner owner, Observer<T> observer) {
        add(owner, observer, false);
    }

    public void a(Observer<T> observer) {
        add(null, observer, false);
    }

    public void b(Observer<T> observer) {
        add(null, observer, true);
    }

    public void c(Observer<T> observer) {
        runOnMain(() -> {
            for (Entry e : new ArrayList<>(observers)) {
                if (e.observer == observer) {
                    remove(e);
                }
            }
        });
    }
}
