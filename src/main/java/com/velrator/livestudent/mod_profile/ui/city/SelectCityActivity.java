/*
 * Lets the user pick a city after first trying to locate the device. On creation it registers a
 * receiver for the location-success broadcast and asks for location permissions, then reports each
 * outcome to the inherited cityPicker through setResult codes. Once permission is granted,
 * locating starts and a 5-second timeout message is scheduled. Whichever comes first sets the
 * result: the broadcast, which also removes the pending timeout, or the timeout itself. A chosen
 * city is sent to the server, and on success the account's city is updated, a profile_e_city event
 * is posted and the screen finishes.
 */
package com.velrator.livestudent.mod_profile.ui.city;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;

import account.DataCache;
import app.account.AccountManager;
import app.account.RemoteServiceManager;
import app.grade.Address;
import app.url.ApiUrl;
import app.eventbus.LiveEventHub;
import app.messages.SetBaseInfoRequest;
import app.messages.SetBaseInfoResponse;
import permission.DeniedPermission;
import permission.PermissionRequestBuilder;
import permission.ToastPermissionListener;
import app.api.ApiCallback;
import app.api.ApiRequest2;
import app.color.StringIds;
import app.toast.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/mod_profile/activity/edit/city")
public final class SelectCityActivity extends app.profile3.SelectCityActivity {
    @Override
    public void onLocationRequested() {
        PermissionRequestBuilder builder = new PermissionRequestBuilder();
        builder.setActivity(this);
        builder.addPermissionsVarargs(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS");
        // Every outcome of this request ends either in startLocating or in setResult(-2, 0) on the
        // picker.
        builder.setListener(new ToastPermissionListener() {

            @Override
            public void onGranted() {
                super.onGranted();
                startLocating();
            }

            @Override
            public void onDenied(ArrayList<DeniedPermission> deniedPermissions) {
                // Only the extra-commands permission was refused: retry with the location permissions alone
                if (deniedPermissions.size() == 1 && Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
                        .equals(deniedPermissions.get(0).permissionName)) {
                    // The retry leaves out the extra-commands permission, so refusing only that
                    // one does not stop locating.
                    PermissionRequestBuilder retryBuilder = new PermissionRequestBuilder();
                    retryBuilder.setActivity(SelectCityActivity.this);
                    retryBuilder.addPermissionsVarargs(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION);
                    retryBuilder.setListener(new ToastPermissionListener() {
                        @Override
                        public void onGranted() {
                            super.onGranted();
                            startLocating();
                        }

                        @Override
                        public void onDenied(ArrayList<DeniedPermission> deniedPermissions) {
                            super.onDenied(deniedPermissions);
                            // A second refusal gives up with code -2, the same as the other denial
                            // path.
                            cityPicker.setResult(-2, 0);
                        }
                    });
                    retryBuilder.request();
                } else {
                    super.onDenied(deniedPermissions);
                    cityPicker.setResult(-2, 0);
                }
            }

        });
        builder.request();
    }

    /**
     * Called from the grant callbacks. It notifies the remote service, reports -1 if the picker is
     * already locating, and schedules message 1010, so that handleMessage reports 0 if no success
     * broadcast arrives within 5000 ms.
     */
    public final void startLocating() {
        RemoteServiceManager.getInstance(this).notifyRemoteReady();
        if (cityPicker.isLocating()) {
            cityPicker.setResult(-1, 0);
        }
        sendMessageDelayed(1010, 5000L);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Timeout case: fires 5 s after startLocating unless the success broadcast removed it
            // first.
            case 1010:
                cityPicker.setResult(0, 0);
                break;
        }
        return super.handleMessage(msg);
    }

    public final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.qq.student.LBS_SUCCESS".equals(intent.getAction())) {
                // Removing the pending timeout first keeps a late 1010 message from replacing this
                // success result with code 0.
                removeMessages(1010);
                cityPicker.setResult(1, Address.getCurrent().city.id);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter ifilter = new IntentFilter("com.qq.student.LBS_SUCCESS");
        // The receiver is registered before locating is requested, so a success broadcast sent
        // right after the grant still reaches it; onDestroy unregisters it.
        registerReceiver(locationReceiver, ifilter);
        onLocationRequested();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(locationReceiver);
    }

    @Override
    public void onCitySelected(int resultCode) {
        // Only positive city ids and -1 cause a server update. For example, resultCode 2 sends
        // cityId 2, while 0 or -2 does nothing.
        if (resultCode > 0 || resultCode == -1) {
            requestCityChange(resultCode);
        }
    }

    /**
     * The local account, the event and finish all run only in onSuccess, after the server accepts
     * the new id.
     */
    public final void requestCityChange(final int cityId) {
        SetBaseInfoRequest request = new SetBaseInfoRequest();
        request.cityId = cityId;
        ApiRequest2 cityChangeRequest = createRequest(ApiUrl.STUDENT_SET_BASE_INFO.getService());
        cityChangeRequest.setBody(request);
        cityChangeRequest.setActivity(this);
        cityChangeRequest.setListener(new ApiCallback(SetBaseInfoResponse.class) {

            @Override
            public void onSuccess(Object o) {
                ToastUtil.show(StringIds.profile_modify_success);
                AccountManager.INSTANCE().setCityId(cityId);
                JSONObject value = new JSONObject();
                try {
                    value.put("cityId", cityId);
                    value.put("cityName", DataCache.getInstance().getCityNameById(cityId));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                // Listeners of profile_e_city receive the JSON text, e.g.
                // {"cityId":2,"cityName":"上海"}, before the screen closes.
                LiveEventHub.INSTANCE
                        .getEvent("profile_e_city", String.class)
                        .setValue(value.toString());
                finish();
            }

            @Override
            public boolean onError(int errorCode, Object errorObj) {
                ToastUtil.show(getString(StringIds.profile_modify_failure));
                return true;
            }

        });
        cityChangeRequest.execute();
    }
}
