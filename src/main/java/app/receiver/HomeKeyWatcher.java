/*
 * Turns the system's close-system-dialogs broadcast into Home-key and recent-apps callbacks. The
 * base class registers the receiver with this filter, each broadcast reaches handleIntent, and the
 * reason extra picks the callback; any other reason is ignored. Unregistering drops the listener,
 * so no callback follows.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * @brief Home键监听
 */
public final class HomeKeyWatcher extends NetworkWatcher {

    /**
     * May be null; every callback checks it first.
     */
    public Listener listener;

    public interface Listener {
        void onHomeKey();

        void onRecentApps();
    }

    public HomeKeyWatcher(Listener listener) {
        this.listener = listener;
    }

    public static HomeKeyWatcher create(Listener listener) {
        return new HomeKeyWatcher(listener);
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            String reason = intent.getStringExtra("reason");
            // A switch on a null String throws NullPointerException, so broadcasts without a
            // reason stop here.
            if (reason != null) {
                String str = "action:" + action + ",reason:" + reason;
                // 按 Home 键或最近任务键
                if (listener != null) {
                    switch (reason) {
                        case "homekey":
                            listener.onHomeKey();
                            break;
                        case "recentapps":
                            listener.onRecentApps();
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onRegistered() {

    }

    @Override
    public IntentFilter createFilter() {
        return new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    @Override
    public void onUnregistered() {
        listener = null;
    }
}
