/*
 * Wraps the AMap geocoding and input-tips services so a search tip can be turned into an Address
 * and a keyword into a list of tips. To resolve a tip, the code works on a background
 * "MapLocation" looper. It takes the tip's own point or geocodes its address, then
 * reverse-geocodes those coordinates into an Address. It posts the result to the main thread for
 * the shared listener and an optional per-call callback. Tip searches come back through the
 * Inputtips async listener, are filtered, and go to the same two receivers.
 */
package app.location;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import app.grade.Address;
import app.grade.LatLng2;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import account.DataCache;
import app.info.LocationUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressLocator {
    public Context context;
    /**
     * Shared receiver notified alongside any per-call callback; null means only the callback is
     * told.
     */
    public LocatorListener listenerRegistry;
    public Handler mainHandler;
    /**
     * Runs the blocking geocoder calls off the main thread; its thread lives until release() quits
     * the looper.
     */
    public Handler workerHandler;
    public GeocodeSearch geocodeSearch;
    /**
     * Created lazily on the first tips request and reused afterwards, so there is only one
     * listener slot for every request.
     */
    public Inputtips inputTipsSearch;

    public AddressLocator(Context context) {
        this.context = context;
        geocodeSearch = new GeocodeSearch(context);

        mainHandler = new Handler(Looper.getMainLooper());
        HandlerThread workerThread = new HandlerThread("MapLocation");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    /* Public Method */
    public void setListenerRegistry(LocatorListener listener) {
        this.listenerRegistry = listener;
    }

    /**
     * Blocking network call, run on the worker thread by locateTipAsync; searches within 200 of
     * the point in AMap coordinates and returns null when there is no result or any call throws.
     */
    public Address reverseGeocode(LatLng2 latLng) {
        try {
            RegeocodeAddress from = geocodeSearch.getFromLocation(new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200, GeocodeSearch.AMAP));
            if (from != null) {
                String cityName = from.getCity();
                // If the city name is null or empty, the province name is used instead.
                if (cityName == null || cityName.length() == 0) {
                    cityName = from.getProvince();
                }
                // Stays 0 when the city code cannot be parsed as an integer, for example when it
                // is null or non-numeric; the exception is printed and the address is still built.
                int cityCode = 0;
                try {
                    cityCode = Integer.valueOf(from.getCityCode());
                } catch(Exception e) {
                    e.printStackTrace();
                }
                return LocationUtils.createLocation(from.getFormatAddress(), latLng, DataCache.getInstance().getOrCreateCityByCode(cityName, cityCode), from.getDistrict());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses only the first match; returns LatLng2.INVALID when the list is null or empty, the first
     * match has no point, or the search throws.
     */
    public LatLng2 geocode(String name, String adcode) {
        try {
            List<GeocodeAddress> list = geocodeSearch.getFromLocationName(new GeocodeQuery(name, adcode));
            if (list != null && list.size() > 0) {
                LatLonPoint point = list.get(0).getLatLonPoint();
                if (point != null) {
                    return new LatLng2(point.getLatitude(), point.getLongitude());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return LatLng2.INVALID;
    }

    /**
     * Clears the shared listener, so main-thread posts that run later skip it but still reach
     * per-call callbacks. quitSafely lets messages already due finish, and later posts to
     * workerHandler are not run.
     */
    public void release() {
        this.listenerRegistry = null;
        this.context = null;
        inputTipsSearch = null;
        workerHandler.getLooper().quitSafely();
    }

    public void locateTip(Tip tip) {
        locateTipAsync(tip, null);
    }

    /**
     * Both receivers are always called on the main thread, even for a null tip, which delivers
     * null without touching the worker.
     */
    public void locateTipAsync(final Tip tip, final AddressResultListener callback) {
        if (tip == null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listenerRegistry != null) {
                        listenerRegistry.onAddressResult((Address)null);
                    }
                    if (callback != null) {
                        callback.onAddressResult(null);
                    }
                }
            });
        } else {
            workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    LatLng2 latLng;
                    if (tip.getPoint() != null) {
                        latLng = new LatLng2(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
                    } else {
                        // If geocoding fails, LatLng2.INVALID is passed on to reverseGeocode.
                        latLng = geocode(tip.getAddress(), tip.getAdcode());
                    }
                    final Address result = reverseGeocode(latLng);
                    // Hands the result back to the main thread so receivers never run on the
                    // worker.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listenerRegistry != null) {
                                listenerRegistry.onAddressResult(result);
                            }
                            if (callback != null) {
                                callback.onAddressResult(result);
                            }
                        }
                    });
                }
            });
        }
    }

    public void requestTipsAsync(String keyword, String city, final TipsResultListener callback) {
        if (inputTipsSearch == null) {
            // This no-op listener is replaced at the next step, before any query is sent.
            inputTipsSearch = new Inputtips(context, new Inputtips.InputtipsListener() {
                @Override
                public void onGetInputtips(List<Tip> list, int rCode) {

                }
            });
        }
        // Replaces the listener set by any earlier call, so results are always delivered to the
        // receivers of the latest request.
        Inputtips.InputtipsListener listener = new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int rCode) {
                List<Tip> filteredList = new ArrayList<>();
                // A null list from the service is delivered as an empty list.
                if (list != null) {
                    for (Tip tip : list) {
                        // Keeps only tips that have a point and a non-blank district not
                        // containing the tip's own name. A tip with a null district is skipped.
                        if (tip.getDistrict() != null &&
                                !TextUtils.isEmpty(tip.getDistrict().trim()) &&
                                !tip.getDistrict().trim().contains(tip.getName()) &&
                                tip.getPoint() != null) {
                            filteredList.add(tip);
                        }
                    }
                }
                // The shared listener and the callback receive the same list instance.
                if (listenerRegistry != null) {
                    listenerRegistry.onTipsResult(filteredList);
                }
                if (callback != null) {
                    callback.onTipsResult(filteredList);
                }
            }
        };
        inputTipsSearch.setInputtipsListener(listener);
        try {
            InputtipsQuery query = new InputtipsQuery(keyword, city);
            // A non-empty city limits results to that city; otherwise the keyword is searched
            // without a city limit.
            if (!TextUtils.isEmpty(city)) {
                query.setCityLimit(true);
            }
            inputTipsSearch.setQuery(query);
            inputTipsSearch.requestInputtipsAsyn();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void requestTips(String keyword, String city) {
        requestTipsAsync(keyword, city, null);
    }

    /* Interface */
    public interface AddressResultListener {
        void onAddressResult(Address result);
    }

    public interface TipsResultListener {
        void onTipsResult(List<Tip> tipList);
    }

    /**
     * Lets one object registered through setListenerRegistry receive both address and tip results.
     */
    public interface LocatorListener extends AddressResultListener, TipsResultListener {

    }
}
