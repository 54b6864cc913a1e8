/*
 * Base for the broadcast watchers: owns one receiver that forwards every broadcast to
 * handleIntent, registers it through AppHolder.getContext() with the subclass filter, then calls
 * onRegistered so subclasses can report the current state.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.info.AppHolder;

/**
 * @brief 广播监听抽象类
 */
public abstract class NetworkWatcher implements Watchable {

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleIntent(context, intent);
        }
    };

    public boolean registered;

    public void register() {
        registered = true;
        AppHolder.getContext().registerReceiver(receiver, createFilter());
        onRegistered();
    }

    public void unregister() {
        // Android throws when unregistering a receiver that is not registered, so the flag turns
        // extra calls into no-ops.
        if (registered) {
            registered = false;
            AppHolder.getContext().unregisterReceiver(receiver);
            onUnregistered();
        }
    }

    public abstract IntentFilter createFilter();

    public abstract void handleIntent(Context context, Intent intent);

    public abstract void onRegistered();

    public abstract void onUnregistered();
}
