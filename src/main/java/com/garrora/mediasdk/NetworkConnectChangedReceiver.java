/*
 * Only connectivity broadcasts are handled, and only once APP.app is set. The active network is
 * read once, and all three flags come from that single snapshot.
 */
package com.garrora.mediasdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps APP's wifi/mobile flags in step with CONNECTIVITY_ACTION and tells native code the new
 * network type through APP.setConnected.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        APP app = APP.app;
        if (app == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No ConnectivityManager or no active network counts as disconnected, so both type flags
        // come out false.
        boolean connected = info != null && info.isConnected();
        app.setWifi(connected && info.getType() == ConnectivityManager.TYPE_WIFI);
        app.setMobile(connected && info.getType() == ConnectivityManager.TYPE_MOBILE);
        // The wifi and mobile flags are set first, so they are already current when setConnected
        // is called.
        app.setConnected(connected);
    }
}
