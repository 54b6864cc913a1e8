/*
 * Launches driving directions from a start point to a destination passed in the intent. onCreate
 * reads the extras, and if the start point is missing or invalid it asks for location permission
 * and takes a single AMap location fix. The callback, onLocationChanged, stores that fix as the
 * start and releases the client. resolveDestination then geocodes the destination on an io thread,
 * filling in destLatLng when only an address was given. openNaviApp then moves back to the UI
 * thread and either hands a route URI to the installed map app or shows the web route page in an
 * embedded WebFragment. Failures end in a toast and finish(), or in a dialog offering retry or
 * cancel.
 */
package com.velrator.base.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;

import app.base.BaseActivity;
import app.dialog2.DialogBuilder;
import app.grade.Address;
import app.web.JsEnvironment;
import util.log.Logger;
import permission.DeniedPermission;
import permission.LocationModeHelper;
import permission.PermissionRequestBuilder;
import permission.ToastPermissionListener;
import app.res2.LayoutRes;
import app.res2.StringRes2;
import app.res2.ViewIds;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import app.toast.ToastUtil;
import app.info.AppInfo;
import app.info.MathUtil;
import app.base.WebFragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 使用高德地图引导导航页
 */
public class AMapNavigationActivity extends BaseActivity implements AMapLocationListener {

    /**
     * Intent extra keys read in onCreate: the page title, an optional start LatLng, and the
     * destination as a LatLng, an address string, or both.
     */
    private static final String NAVI_TITLE = "navi_title";
    private static final String NAVI_START_LATLNG = "navi_start_latlng";
    private static final String NAVI_DES_LATLNG = "navi_des_latlng";
    private static final String NAVI_DES_ADDRESS = "navi_des_address";

    /**
     * Start point; it comes from the intent or, when that is absent or invalid, from the one-shot
     * location fix in onLocationChanged.
     */
    public LatLng startLatLng;
    /**
     * Destination point; if only destAddress was passed, it is filled in by forward geocoding
     * inside resolveDestination.
     */
    public LatLng destLatLng;
    public String destAddress;
    public String naviTitle;
    /**
     * Name given for the destination in both the app URI and the web URL; set by
     * resolveDestination.
     */
    public String destName;

    /**
     * Non-null only between startLocation and stopLocation.
     */
    public AMapLocationClient locationClient;
    public GeocodeSearch geocodeSearch;
    public WebFragment contentFragment;

    /**
     * The start is usable only when it is non-null and both latitude and longitude differ from
     * those of Address.EMPTY; the && means a point matching Address.EMPTY on just one axis is
     * already rejected. The second check can then override the result: a fix at (90.0, -80.0) ends
     * with false whatever the first test said, so the caller shows the location-fail dialog.
     */
    public final boolean HasValidLocation() {
        boolean validLatLng = false;
        if (startLatLng != null && startLatLng.latitude != Address.EMPTY.latLng.latitude
                && startLatLng.longitude != Address.EMPTY.latLng.longitude)
            validLatLng = true;
        // 排除定位返回的 (90, -80) 无效坐标
        if (startLatLng != null && MathUtil.isEqual(startLatLng.latitude, 90)
                && MathUtil.isEqual(startLatLng.longitude, -80))
            validLatLng = false;
        return validLatLng;
    }

    /**
     * Needs at least one of destLatLng or destAddress; with neither, it toasts and finishes. The
     * geocoder calls inside subscribe block, so the work runs on Schedulers.io(), and openNaviApp
     * posts its UI work back to the main thread.
     */
    public void resolveDestination() {
        if (destLatLng == null && TextUtils.isEmpty(destAddress)) {
            ToastUtil.show(StringRes2.text_navi_address_invalid);
            finish();
            return;
        }
        Observable.create(new ObservableOnSubscribe<Object>() {

            @Override
            public void subscribe(ObservableEmitter<Object> e) {
                String addressArea = null, geoAddressDetail = null;
                // When coordinates were passed, reverse geocoding only adds area text; destLatLng
                // is left as given.
                if (destLatLng != null) {
                    // 通过经纬度反向地址编码获得城市区域和详细地址
                    RegeocodeAddress regeocodeAddress = reverseGeocode(destLatLng);
                    if (regeocodeAddress != null) {
                        addressArea = regeocodeAddress.getProvince()
                                + regeocodeAddress.getCity() + regeocodeAddress.getDistrict();
                        geoAddressDetail = destAddress;
                    }
                }
                else {
                    // 通过地址编码获得经纬度，城市区域和详细地址
                    GeocodeAddress geoAddress = geocodeByName(destAddress, null);
                    if (geoAddress != null) {
                        LatLonPoint point = geoAddress.getLatLonPoint();
                        destLatLng = new LatLng(point.getLatitude(), point.getLongitude());
                        addressArea = geoAddress.getProvince()
                                + geoAddress.getCity() + geoAddress.getDistrict();
                        geoAddressDetail = destAddress;
                        String geoMessage = "geo addressDetail : " + geoAddressDetail
                                + ",addressArea : " + addressArea;
                    }
                }
                // geoAddressDetail is either null or destAddress in every branch above, so
                // destName always ends up equal to destAddress.
                destName = TextUtils.isEmpty(geoAddressDetail) ? destAddress
                        : geoAddressDetail;
                // Called on the io thread; openNaviApp itself switches to the UI thread.
                openNaviApp();
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Requests the coarse, fine and extra-location-command permissions together; once they are
     * granted, a single location fix starts.
     */
    public final void requestLocationPermission() {
        PermissionRequestBuilder permissionRequestBuilder = new PermissionRequestBuilder();
        permissionRequestBuilder.setActivity(this);
        permissionRequestBuilder.addPermissionsVarargs(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        permissionRequestBuilder.setListener(new ToastPermissionListener() {

            @Override
            public void onGranted() {
                super.onGranted();
                startLocation();
            }

            @Override
            public void onDenied(ArrayList<DeniedPermission> permissions) {
                // When the extra-commands permission is the only one refused, the request is
                // repeated with just coarse and fine location so navigation can still go ahead.
                // Any other refusal, or a refusal of this second request, shows the permission
                // dialog.
                if (permissions.size() == 1 && Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
                        .equals(permissions.get(0).permissionName)) {
                    PermissionRequestBuilder permissionRequestBuilder = new PermissionRequestBuilder();
                    permissionRequestBuilder.setActivity(AMapNavigationActivity.this);
                    permissionRequestBuilder.addPermissionsVarargs(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION);
                    permissionRequestBuilder.setListener(new ToastPermissionListener() {
                        @Override
                        public void onGranted() {
                            super.onGranted();
                            startLocation();
                        }

                        @Override
                        public void onDenied(ArrayList<DeniedPermission> permissions) {
                            showPermissionDialog();
                        }
                    });
                    permissionRequestBuilder.request();
                }
                else {
                    showPermissionDialog();
                }
            }
        });
        permissionRequestBuilder.request();
    }

    /**
     * The dialog is not cancelable, so the user must pick retry, which restarts the permission
     * request and then a new fix, or cancel, which finishes the activity.
     */
    public final void showLocationFailDialog() {
        new DialogBuilder(this).setTitle(StringRes2.location_fail_title)
                .setMessageRes(StringRes2.location_fail_content).setCancelable(false)
                .setNeutralButton(StringRes2.location_retry,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestLocationPermission();
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(StringRes2.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                .show();
    }

    /**
     * Work is posted to the UI thread because resolveDestination calls this from an io thread and
     * the body starts activities and fragments.
     */
    public final void openNaviApp() {
        postOnUi(new Runnable() {
            @Override
            public void run() {
                // Both route forms need both endpoints; destLatLng can still be null here when
                // forward geocoding found nothing.
                if (startLatLng == null || destLatLng == null) {
                    Logger.i("mapnavi", "showNaviInWeb: " + startLatLng + ", "
                            + destLatLng);
                    ToastUtil.show(StringRes2.text_navi_address_invalid);
                    finish();
                    return;
                }
                // Built before the branch so it is ready for the web fallback.
                String url = getWebNaviUrl();
                // Detects the map app by whether its data directory exists rather than by asking
                // the package manager.
                boolean isAMapInstalled = new File("/data/data/com.autonavi.minimap")
                        .exists();
                if (isAMapInstalled) {
                    try {
                        Intent intent = new Intent();
                        intent.setPackage("com.autonavi.minimap");
                        // Route-planning URI carrying the start and destination latitude and
                        // longitude plus destName; the trailing dev, m and t parameters are fixed
                        // values.
                        intent.setData(Uri.parse(
                                "amapuri://route/plan/?sourceApplication=sampleapp&slat="
                                        + startLatLng.latitude + "&slon"
                                        + "=" + startLatLng.longitude + "&dlat="
                                        + destLatLng.latitude + "&dlon="
                                        + destLatLng.longitude + "&dname="
                                        + destName + "&dev=0&m=0&t=0"));
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        startActivity(intent);
                        // Finishes once the external app has taken over, so this activity does not
                        // stay behind it.
                        finish();
                        return;
                    }
                    catch (ActivityNotFoundException e) {
                        // 无法打开高德地图时改用网页导航
                    }
                    catch (Exception e) {
                        return;
                    }
                }
                // Reached when the map app is absent or could not handle the intent.
                showWebNavi(url);
            }
        });
    }

    /**
     * Gives three choices: OK re-runs the permission request, cancel finishes, and the third
     * button opens system settings so location can be granted there. The settings handler calls
     * neither dismiss nor finish.
     */
    public final void showPermissionDialog() {
        new DialogBuilder(this).setTitle(StringRes2.location_permission_title)
                .setMessageRes(StringRes2.location_permission_content).setCancelable(false)
                .setNeutralButton(StringRes2.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestLocationPermission();
                        dialog.dismiss();
                    }
                }).setPositiveButton(StringRes2.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                .setNegativeButton(
                        StringRes2.dlg_positive_audio_record_permission_request,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    Intent i = new Intent(
                                            Settings.ACTION_SETTINGS);
                                    startActivity(i);
                                }
                                catch (Exception e) {
                                    // A failure to open settings is only logged.
                                    Logger.error("mapnavi",
                                            "jump to system settings", e);
                                }
                            }
                        })
                .show();
    }

    /**
     * Creates a new client on each call, set to the mode LocationModeHelper picks; the result
     * arrives in onLocationChanged, which also releases the client.
     */
    public final void startLocation() {
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption()
                .setLocationMode(LocationModeHelper
                        .getLocationMode());
        // 设置只返回一次
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    /**
     * Can be called repeatedly: it unregisters, stops and destroys the client, then nulls the
     * field, so a later call from onDestroy does nothing.
     */
    public final void stopLocation() {
        if (locationClient != null){
            locationClient.unRegisterLocationListener(this);
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * Blocking search, called here only from the io thread in resolveDestination. It returns the
     * first match, and null when the result is null or empty or the call throws.
     */
    public GeocodeAddress geocodeByName(String name, String cityName) {
        try {
            GeocodeQuery query = new GeocodeQuery(name, cityName);
            List<GeocodeAddress> result = geocodeSearch.getFromLocationName(query);
            if (result != null && result.size() > 0) {
                return result.get(0);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Blocking reverse lookup of the point with a radius of 1000 and the autonavi coordinate type;
     * it returns null when the search throws AMapException.
     */
    public final RegeocodeAddress reverseGeocode(LatLng latlng) {
        RegeocodeQuery query = new RegeocodeQuery(
                new LatLonPoint(latlng.latitude, latlng.longitude), 1000, "autonavi");
        try {
            return geocodeSearch.getFromLocation(query);
        }
        catch (AMapException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The web page takes longitude before latitude, unlike the app URI. Example: start (31.2,
     * 121.4) and destination (30.5, 114.3) give start=121.4,31.2&dest=114.3,30.5. The key is read
     * through AppInfo.getMetaData.
     */
    public final String getWebNaviUrl() {
        String appKey = AppInfo.getMetaData("com.amap.api.jskey");
        return "http://m.amap.com/navi/?start=" + startLatLng.longitude + "," + startLatLng.latitude
                + "&dest=" + destLatLng.longitude + "," + destLatLng.latitude
                + "&destName=" + this.destName + "&naviBy=car&key=" + appKey;
    }

    /**
     * The URL reaches WebFragment under the param_url argument; the callback never overrides URL
     * loading, and onStart applies naviTitle as the page title.
     */
    public final void showWebNavi(String url) {
        contentFragment = new WebFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("param_url", url);
        contentFragment.setArguments(bundle);
        contentFragment
                .setPageCallback(new JsEnvironment.PageCallback() {
                    @Override
                    public boolean shouldOverrideUrl(WebView webView, String url) {
                        return false;
                    }

                    @Override
                    public void onStart() {
                        setPageTitle(naviTitle);
                    }

                    @Override
                    public void onStop() {
                    }
                });

        // The fragment fills the full-screen container from the layout set in onCreate.
        fragmentHelper.setContainer(ViewIds.full_screen_fragment_container);
        fragmentHelper.show(contentFragment);
    }

    /**
     * 地址定位回调 AMapLocationListener
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means success; a null location or any other code goes straight to the
        // failure dialog.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            startLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            if (HasValidLocation()) {
                resolveDestination();
            }
            else {
                showLocationFailDialog();
            }
        }
        else {
            showLocationFailDialog();
        }
        // Runs after either outcome, since the fix is one-shot and the client is not reused.
        stopLocation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_full_screen_fragment);
        // getExtras() is read without a null check, so callers must always supply extras.
        this.naviTitle = getIntent().getExtras().getString(NAVI_TITLE);
        this.startLatLng = getIntent().getExtras().getParcelable(NAVI_START_LATLNG);
        this.destLatLng = getIntent().getExtras().getParcelable(NAVI_DES_LATLNG);
        this.destAddress = getIntent().getExtras().getString(NAVI_DES_ADDRESS);
        // Falls back to the default navigation title when none was passed.
        if (TextUtils.isEmpty(this.naviTitle)) {
            this.naviTitle = getString(StringRes2.title_amap_navi);
        }
        initTitleBar();
        // Must exist before resolveDestination, which can run just below.
        geocodeSearch = new GeocodeSearch(this);

        // A valid start from the intent skips permissions and location entirely.
        if (HasValidLocation()) {
            resolveDestination();
        }
        else {
            requestLocationPermission();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the location client if the activity closes before a fix arrives.
        super.onDestroy();
        stopLocation();
    }
}
