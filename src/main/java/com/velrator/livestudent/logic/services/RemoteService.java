/*
 * Bridges the map SDK's location client to callbacks registered from another process through the
 * binder. The binder and the listener share the callbacks list, so a callback must be registered
 * before start to hear that fix. locationClient is made on the first locate and then reused.
 * onDestroy releases it and drops every callback.
 */
package com.velrator.livestudent.logic.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import app.mqtt.MqttManager;
import app.remote.RemoteCallback;
import app.remote.RemoteService2;
import permission.LocationModeHelper;

/**
 * Runs in the ":remote" process (see the manifest). RemoteServiceManager binds it, registers its
 * callback and then calls start, which logs the push channel in and takes one position through the
 * map SDK's location client: a fix goes to the registered callbacks (onPositionUpdate), a failed
 * one as a log line (onEvent).
 */
public class RemoteService extends Service {

    /**
     * Drops any callback whose process dies. Binder calls add to it, and the location listener
     * reads it.
     */
    public final RemoteCallbackList<RemoteCallback> callbacks = new RemoteCallbackList<>();

    public AMapLocationClient locationClient;

    public final RemoteService2.RemoteServiceStub binder = new RemoteService2.RemoteServiceStub() {

        @Override
        public void start() {
            MqttManager.login();
            locate();
        }

        @Override
        public void registerCallback(RemoteCallback callback) {
            if (callback != null) {
                callbacks.register(callback);
            }
        }
    };

    public final AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // The count is fixed when the broadcast begins. This call must be paired with
            // finishBroadcast below, because a second beginBroadcast before that throws
            // IllegalStateException.
            int count = callbacks.beginBroadcast();
            for (int i = 0; i < count; i++) {
                RemoteCallback callback = callbacks.getBroadcastItem(i);
                try {
                    // Each callback gets either the full fix or, for any other error code, a
                    // warning event naming the code.
                    if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        callback.onPositionUpdate(location.getProvince(), location.getAddress(), location.getCityCode(),
                                location.getDistrict(), location.getLatitude(), location.getLongitude(),
                                location.getAccuracy());
                    } else {
                        callback.onEvent("w", "RemoteLocation", "locate failed, error " + location.getErrorCode());
                    }
                } catch (RemoteException e) {
                    // A failing callback only prints its stack trace, and the loop goes on to the
                    // rest.
                    e.printStackTrace();
                }
            }
            callbacks.finishBroadcast();
        }
    };

    public void locate() {
        // The client is built once with a one-shot option, so each later locate starts another
        // single fix on the same client.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationClient.setLocationOption(new AMapLocationClientOption()
                    .setLocationMode(LocationModeHelper.getLocationMode()).setOnceLocation(true));
            locationClient.setLocationListener(locationListener);
        }
        locationClient.startLocation();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after its process is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        // kill unregisters all callbacks and makes the list refuse new ones.
        callbacks.kill();
        super.onDestroy();
    }
}
