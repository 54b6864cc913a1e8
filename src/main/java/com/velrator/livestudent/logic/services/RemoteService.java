package com.velrator.livestudent.logic.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;

import app.mqtt.MqttManager;
import app.remote.RemoteCallback;
import app.remote.RemoteService2;

/**
 * Runs in the ":remote" process (see the manifest). RemoteServiceManager binds it, registers its
 * callback and then calls start, which logs the push channel in.
 */
public class RemoteService extends Service {

    public final RemoteCallbackList<RemoteCallback> callbacks = new RemoteCallbackList<>();

    public final RemoteService2.RemoteServiceStub binder = new RemoteService2.RemoteServiceStub() {

        @Override
        public void start() {
            MqttManager.login();
        }

        @Override
        public void registerCallback(RemoteCallback callback) {
            if (callback != null) {
                callbacks.register(callback);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        callbacks.kill();
        super.onDestroy();
    }
}
