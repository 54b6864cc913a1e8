package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.SeedPlaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap location client (the SDK is not served). It answers from the platform's
 * LocationManager: the newest last-known fix of the providers the mode allows (GPS and network on
 * high accuracy, GPS alone on device sensors, network alone on battery saving), handed to the
 * listeners on the main thread. Without permission the fix carries error 12, without any fix 6.
 * A fix is described as the SDK does by the nearest of the places the map search stand-in knows
 * (services.core.SeedPlaces) within PLACE_RADIUS metres: province, city, city code, district and
 * address; farther from all of them it has its point only.
 */
public class AMapLocationClient {
    /** How far from a known place a fix is still described by it, in metres. */
    public static final double PLACE_RADIUS = 50000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        started = true;
        handler.post(this::deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    public boolean isStarted() {
        return started;
    }

    private void deliver() {
        if (!started) {
            return;
        }
        AMapLocation fix = locate();
        for (AMapLocationListener l : new ArrayList<>(listeners)) {
            l.onLocationChanged(fix);
        }
        if (option.isOnceLocation()) {
            started = false;
        } else if (started) {
            handler.postDelayed(this::deliver, 2000L);
        }
    }

    private AMapLocation locate() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        Location best = null;
        try {
            for (String p : providers) {
                Location l = lm == null ? null : lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            AMapLocation denied = new AMapLocation("lbs");
            denied.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            return denied;
        }
        if (best == null) {
            AMapLocation none = new AMapLocation("lbs");
            none.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            return none;
        }
        AMapLocation fix = new AMapLocation(best);
        fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        SeedPlaces.Place place = SeedPlaces.nearest(new LatLonPoint(best.getLatitude(), best.getLongitude()), PLACE_RADIUS);
        if (place != null) {
            fix.setProvince(place.province);
            fix.setCity(place.city);
            fix.setCityCode(place.cityCode);
            fix.setDistrict(place.district);
            fix.setAddress(place.formatAddress());
        }
        return fix;
    }
}
