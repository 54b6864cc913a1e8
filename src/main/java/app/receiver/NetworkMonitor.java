/*
 * Reports connectivity changes as Wi-Fi, mobile or disconnected callbacks. Registration and each
 * connectivity broadcast read the current type and pass it to updateNetworkType, which compares it
 * with networkType, the last type seen.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.info.NetworkUtil;

/**
 * @brief 网络监听
 */
public final class NetworkMonitor extends NetworkWatcher {

    public interface NetworkListener {
        void onWifiConnected();

        void onMobileConnected();

        void onDisconnected();
    }

    public NetworkListener listener;

    // 网络类型
    public int networkType;

    public NetworkMonitor(NetworkListener listener) {
        // Starts at Integer.MIN_VALUE so the first updateNetworkType call, normally from
        // onRegistered, never matches and reports the current state.
        this.networkType = Integer.MIN_VALUE;
        this.listener = listener;
    }

    public static NetworkMonitor create(NetworkListener listener) {
        return new NetworkMonitor(listener);
    }

    @Override
    public void onRegistered() {
        // 每次注册的时候更新当前网络状态
        updateNetworkType(NetworkUtil.getNetworkType());
    }

    @Override
    public void onUnregistered() {
        listener = null;
    }

    @Override
    public IntentFilter createFilter() {
        return new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        String action = intent.getAction();
        String str = "onReceive : " + action;
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            int type = NetworkUtil.getNetworkType();
            str = "network change : new type = " + type + "   old type = " + networkType;
            updateNetworkType(type);
        }
    }

    /**
     * Callbacks fire only on a change: with networkType 1, type 1 returns early, while -1 calls
     * onDisconnected and stores -1. Other values fire nothing but are still stored, and
     * networkType is kept across unregister.
     */
    public final void updateNetworkType(int type) {
        if (networkType == type) return;
        if (listener != null) {
            switch (type) {
                case 1:
                    listener.onWifiConnected();
                    break;
                case 0:
                    listener.onMobileConnected();
                    break;
                case -1:
                    listener.onDisconnected();
                    break;
            }
        }
        networkType = type;
    }
}
