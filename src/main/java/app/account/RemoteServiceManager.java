/*
 * Starts and binds a separate RemoteService, then talks to it through the RemoteService2
 * interface. Once connected, it registers remoteCallback and then calls start. The callback
 * forwards messages to MsgAssist, maps log events onto Logger, turns position updates into the
 * current Address plus an LBS broadcast, and answers status queries from UserSession. The binder
 * reference is cleared on disconnect, and both calls into it skip while it is null.
 */
package app.account;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import app.mqtt.MsgAssist;
import app.info.ServiceUtils;
import app.info.LocationUtils;
import app.grade.Address;
import app.grade.City;
import app.grade.LatLng2;
import app.location.ListenerRegistry;
import app.remote.RemoteCallback;
import app.remote.RemoteService2;
import account.DataCache;
import account.UserSession;
import util.log.Logger;

import com.velrator.livestudent.logic.services.RemoteService;

public class RemoteServiceManager extends ListenerRegistry {

    /**
     * Holds the application context, so the long-lived singleton does not keep an Activity alive.
     */
    public Context appContext;

    public RemoteService2 remoteService;

    public static volatile RemoteServiceManager instance;

    public RemoteServiceManager(Context appContext) {
        this.appContext = appContext.getApplicationContext();
    }

    /**
     * The context argument matters only on the first call; later calls return the existing manager
     * whatever they pass.
     */
    public static RemoteServiceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RemoteServiceManager.class) {
                if (instance == null) {
                    instance = new RemoteServiceManager(context);
                }
            }
        }
        return instance;
    }

    public void startRemoteService() {
        try {
            // The service is started before binding, so it keeps running after an unbind; an
            // exception from either step is logged, and if starting fails no bind is attempted.
            Intent intent = new Intent(appContext, RemoteService.class);
            intent.setAction("com.velrator.livestudent.logic.action.REMOTE_SERVICE");
            ServiceUtils.startService(appContext, intent);
            bindRemoteService();
        } catch (Exception e) {
            Logger.logError("RemoteServiceManager", e);
        }
    }

    public void bindRemoteService() {
        Intent intent = new Intent(appContext, RemoteService.class);
        intent.setAction("com.velrator.livestudent.logic.action.REMOTE_SERVICE");
        // BIND_AUTO_CREATE creates the service when needed, and serviceConnection receives the
        // binder.
        appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public final void registerRemoteCallback() {
        // The field is read once into a local, so a disconnect between the check and the call
        // cannot null it.
        RemoteService2 remoteService = this.remoteService;
        if (remoteService != null) {
            try {
                remoteService.registerCallback(remoteCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void notifyRemoteReady() {
        RemoteService2 remoteService = this.remoteService;
        if (remoteService != null) {
            try {
                remoteService.start();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public RemoteCallback remoteCallback = new RemoteCallback.RemoteCallbackStub() {

        @Override
        public void onMessage(String jsonStr) {
            MsgAssist.onOldMessage(jsonStr);
        }

        @Override
        public void onEvent(String level, String subModule, String message) {

            // A null or empty level counts as d. The v, d and i levels are dropped, as is any
            // unknown level, so only w, e, o and wtf reach Logger.
            if (TextUtils.isEmpty(level)) {
                level = "d";
            }
            switch (level) {
                case "v":
                    break;
                case "d":
                    break;
                case "i":
                    break;
                case "w":
                    Logger.warn(subModule, message);
                    break;
                case "e":
                    Logger.error(subModule, message);
                    break;
                case "o":
                    Logger.log(subModule, message);
                    break;
                case "wtf":
                    Logger.wtf(subModule, message);
                    break;
            }
        }

        @Override
        public void onPositionUpdate(String province, String cityStr, String cityCode, String region,
                                     double lat, double lon, float accuracy) {
            // LocationUtils normalises the raw city code before DataCache looks up or creates the
            // city; the assembled address becomes the current one before the broadcast announces
            // the fix.
            LatLng2 latLng = new LatLng2(lat, lon);
            City city = DataCache.getInstance().getOrCreateCityByCode(province, LocationUtils.getCityCode(cityCode));
            Address availableAddress = new Address(cityStr, latLng, city, region);
            Address.setCurrent(availableAddress);
            Address.setAccuracy(accuracy);
            Intent intent = new Intent();
            intent.setAction("com.qq.student.LBS_SUCCESS");
            appContext.sendBroadcast(intent);
        }

        @Override
        public String getStatus() {

            // Lets the remote process query the session status held in this process.
            return UserSession.getStatus();
        }
    };

    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the binder, and the callback is registered before start so it is
            // in place when the service is told to begin.
            remoteService = RemoteService2.RemoteServiceStub.asInterface(service);
            registerRemoteCallback();
            notifyRemoteReady();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Register and start calls do nothing until the next connection.
            remoteService = null;
        }
    };
}
