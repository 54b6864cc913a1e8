/*
 * Chooses an AMap location mode from whether GPS and Wi-Fi are switched on, using the application
 * context from BaseApplication. getLocationMode reads both switches, and each probe turns any
 * exception into false, so a failing system service lowers the mode instead of crashing.
 */
package permission;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

import com.amap.api.location.AMapLocationClientOption;
import com.velrator.base.BaseApplication;

public class LocationModeHelper {
    
    /**
     * Only the GPS result decides: GPS on gives Hight_Accuracy whether Wi-Fi is on or off, and GPS
     * off gives Battery_Saving.
     */
    public static AMapLocationClientOption.AMapLocationMode getLocationMode() {
        boolean wifiEnabled = isWifiEnabled2();
        boolean gpsEnabled = isGpsEnabled();
        if (wifiEnabled && gpsEnabled) {
            return AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
        } else if (gpsEnabled) {
            return AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
        } else {
            return AMapLocationClientOption.AMapLocationMode.Battery_Saving;
        }
    }
    
    public static boolean isGpsEnabled() {
        try {
            LocationManager lm = (LocationManager) BaseApplication.getCtx()
                    .getSystemService(Context.LOCATION_SERVICE);
            return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    public static boolean isWifiEnabled2() {
        try {
            WifiManager manager = (WifiManager) BaseApplication.getCtx().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            return manager.isWifiEnabled();
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        
    }
}
