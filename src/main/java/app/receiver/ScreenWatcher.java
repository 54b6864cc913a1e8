/*
 * Reports screen-on, screen-off and unlock broadcasts to a Listener. On registration
 * checkCurrentState asks PowerManager whether the screen is on and fires onScreenOn or onScreenOff
 * at once, so the listener starts from a known state; onUserPresent only comes from later
 * broadcasts. Unregistering clears the listener, after which every path skips the callback.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.text.TextUtils;

import app.info.AppHolder;

/**
 * @brief 屏幕状态监听
 */
public final class ScreenWatcher extends NetworkWatcher {

    public interface Listener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }

    public Listener listener;

    public ScreenWatcher(Listener listener) {
        this.listener = listener;
    }

    public static ScreenWatcher create(Listener listener) {
        return new ScreenWatcher(listener);
    }

    @Override
    public IntentFilter createFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        return filter;
    }

    @Override
    public void onRegistered() {
        // 注册时 检查当前屏幕状态
        checkCurrentState();
    }

    @Override
    public void onUnregistered() {
        listener = null;
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        String action = intent.getAction();
        String str = "ScreenWatcher : action=" + action;
        // The empty check keeps a null action out of the switch, which would throw
        // NullPointerException; with no listener the broadcast is dropped.
        if (!TextUtils.isEmpty(action) && listener != null) {
            switch (action) {
                case Intent.ACTION_SCREEN_ON: // 开屏
                    listener.onScreenOn();
                    break;
                case Intent.ACTION_SCREEN_OFF: // 锁屏
                    listener.onScreenOff();
                    break;
                case Intent.ACTION_USER_PRESENT: // 解锁
                    listener.onUserPresent();
                    break;
            }
        }
    }

    /**
     * Reports nothing when the power service is unavailable; otherwise exactly one of onScreenOn
     * or onScreenOff, if a listener is set.
     */
    public final void checkCurrentState() {
        PowerManager powerManager = (PowerManager)
                AppHolder.getContext().getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            boolean screenOn = powerManager.isScreenOn();
            if (screenOn) {
                if (listener != null) {
                    listener.onScreenOn();
                }
            } else {
                if (listener != null) {
                    listener.onScreenOff();
                }
            }
        }
    }
}
