/*
 * Shared base application for the student app. In the main process, onCreate runs the checkFirst
 * hook, sets the app type, loads stored and remote address data and logs version details. It also
 * wires SessionManager to the student option and base-info endpoints and their callbacks. It then
 * registers a value getter through which web pages read user or location data as JSON. The state
 * listener clears per-user data on logout and refreshes it on login. The web-view flag is set in
 * every process.
 */
package com.velrator.livestudent.logic;

import com.google.protobuf.nano.MessageNano;
import com.velrator.base.BaseApplication;
import com.velrator.base.view.html.BaseJSWebView;

import org.json.JSONException;
import org.json.JSONObject;

import app.account.AccountManager;
import app.account.OnlineSessionHelper;
import app.address.AddressDao;
import app.address.AddressRepository;
import app.eventbus.LiveEventHub;
import app.info.VersionConfig;
import app.js.Actions;
import app.grade.Address;
import util.log.Logger;
import app.messages.BaseInfoResponse;
import app.messages.OptionResponse;
import app.messages.Request;
import app.mqtt.MqttManager;
import app.resources.AddressManager;
import app.resources.PrivilegeManager;
import app.session.SessionManager;
import app.url.ApiUrl;
import account.DataCache;
import account.UserSession;
import ce.view.util.TernaryUtil;

public class LogicApplication extends BaseApplication {

	/**
	 * On logout, the address, account and session caches are cleared, a logout event with an empty
	 * payload is posted, privileges are cleared and MQTT logs out. On login, online info is always
	 * reported, but addresses and privileges reload only when the changed flag is true.
	 */
	public static final class AccountStateListener implements SessionManager.StateListener {

		@Override
		public void onLogout(boolean changed) {
			AddressRepository.getInstance().clearAll();
			AccountManager.INSTANCE().reset();
			OnlineSessionHelper.INSTANCE.clearUserCache();
			LiveEventHub.instance.getEvent("logic_et_logout", String.class).post("");
			PrivilegeManager.getInstance().clearUserLevel();
			MqttManager.logout();
		}

		@Override
		public void onLogin(boolean changed) {
			OnlineSessionHelper.INSTANCE.reportOnlineInfo();
			if (changed) {
				AddressRepository.getInstance().reload();
				PrivilegeManager.getInstance().refresh();
			}
		}
	}

	/**
	 * Saves the option response when one arrives, then refreshes privileges even when the result
	 * is null.
	 */
	public static final class StudentInfoLoadCallback implements SessionManager.LoadCallback {

		public static final StudentInfoLoadCallback INSTANCE = new StudentInfoLoadCallback();

		public StudentInfoLoadCallback() {
		}

		@Override
		public final void onLoaded(MessageNano messageNano) {
			if (messageNano != null) {
				AccountManager.INSTANCE().saveOptionRsp((OptionResponse) messageNano);
			}
			PrivilegeManager.getInstance().refresh();
		}
	}

	/**
	 * Passes non-null base info to AccountManager; a null result is dropped without any call.
	 */
	public static final class BaseInfoCallback implements SessionManager.ResultCallback {

		public static final BaseInfoCallback INSTANCE = new BaseInfoCallback();

		public BaseInfoCallback() {
		}

		@Override
		public final void onLoaded(MessageNano messageNano) {
			if (messageNano != null) {
				AccountManager.INSTANCE().onBaseInfoReceived(messageNano);
			}
		}
	}

	/**
	 * checkFirst runs first, so a subclass's patch check happens before the rest of the setup.
	 * AddressDao is initialised before the repository reload and the address list load that follow
	 * it.
	 */
	private final void config() {
		if (isMainProcess()) {
			checkFirst();
			DataCache.getInstance().setAppType(8);
			AddressDao.init(this);
			AddressRepository.getInstance().reload();
			AddressManager.getInstance().loadAddressList();
			VersionConfig.logVersionInfo();
			initAccountManager();
			initJSManagerCustomerGetter();
		}
		BaseJSWebView.setLollipopFixed(true);
	}

	/**
	 * Writes the current address's city, district and coordinates into obj and returns its JSON
	 * text. If a put fails, for example on a non-finite latitude, which JSONObject rejects, it
	 * returns an empty string.
	 */
	private final String fillLocationInfoForJS(JSONObject obj) {
		try {
			Address current = Address.getCurrent();
			obj.put("cityid", current.city.id);
			obj.put("cityname ", current.city.name);
			obj.put("district", current.district);
			obj.put("latitude", current.latLng.latitude);
			obj.put("longitude", current.latLng.longitude);
			String result = obj.toString();
			return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Builds the user JSON from AccountManager, DataCache and UserSession, and returns an empty
	 * string on a JSON error. It includes city id and name, login flag 1 or 0, session, token and
	 * user id, and sex as 0 when the sex type is 0 or 1 for any other value. Grade, hf_session_id
	 * and the nested hf_user_info object are added last.
	 */
	private final String fillUserInfoForJS(JSONObject obj) {
		try {
			AccountManager optionForCity = AccountManager.INSTANCE();
			obj.put("cityid", optionForCity.getCityId());
			DataCache dataCache = DataCache.getInstance();
			AccountManager optionForCityName = AccountManager.INSTANCE();
			obj.put("cityname", dataCache.getCityNameById(optionForCityName.getCityId()));
			obj.put("islogin", TernaryUtil.select(UserSession.isLoggedIn(), Integer.valueOf(1), Integer.valueOf(0)));
			obj.put("sessionid", UserSession.getSessionId());
			obj.put("token", UserSession.getToken());
			obj.put("userid", UserSession.getUserId());
			AccountManager optionForSex = AccountManager.INSTANCE();
			obj.put("sex", TernaryUtil.select(optionForSex.getSexType() == 0, Integer.valueOf(0), Integer.valueOf(1)));
			AccountManager optionForGrade = AccountManager.INSTANCE();
			obj.put("gradeid", optionForGrade.getGradeId());
			AccountManager optionForSession = AccountManager.INSTANCE();
			obj.put("hf_session_id", optionForSession.getHfSessionId());
			JSONObject userInfoJson = new JSONObject();
			AccountManager optionForUserInfo = AccountManager.INSTANCE();
			Request hfUserInfo = optionForUserInfo.getHfUserInfo();
			// With no user info held, hf_user_info is still added, as an empty object. Otherwise
			// request fields map to the page's keys, e.g. sequence to user_id and title to name.
			if (hfUserInfo != null) {
				userInfoJson.put("user_id", hfUserInfo.sequence);
				userInfoJson.put("user_type", hfUserInfo.mode);
				userInfoJson.put("name", hfUserInfo.title);
				userInfoJson.put("head_image", hfUserInfo.subtitle);
				userInfoJson.put("sex_type", hfUserInfo.level);
			}
			obj.put("hf_user_info", userInfoJson);
			String result = obj.toString();
			return result;
		} catch (JSONException e) {
			Logger.error(e);
			return "";
		}
	}

	/**
	 * Mode 0 and the student endpoints configure SessionManager. Options go to OptionResponse with
	 * the student-info callback, and base info goes to BaseInfoResponse with its own callback.
	 */
	private final void initAccountManager() {
		SessionManager sessionManager = SessionManager.getInstance();
		sessionManager.setMode(0);
		sessionManager.setStateListener(new AccountStateListener());
		sessionManager.setOptionUrl(ApiUrl.STUDENT_OPTION_URL.getService());
		sessionManager.setRequestClass(OptionResponse.class);
		sessionManager.setStudentInfoCallback(StudentInfoLoadCallback.INSTANCE);
		sessionManager.setBaseInfoUrl(ApiUrl.STUDENT_GET_BASE_INFO.getService());
		sessionManager.setBaseInfoClass(BaseInfoResponse.class);
		sessionManager.setBaseInfoCallback(BaseInfoCallback.INSTANCE);
	}

	private final void initJSManagerCustomerGetter() {
		// Web pages ask for values by key; only userinfo and locationinfo produce JSON. A null or
		// any other key gives an empty string, and each call builds a fresh JSONObject.
		Actions.INSTANCE.registerValueGetter(new Actions.ValueGetter() {
			@Override
			public final String getValue(String key) {
				JSONObject obj = new JSONObject();
				// dispatch on the requested info key
				if (key != null) {
					int hashCode = key.hashCode();
					// The hash check only narrows the choice; equals must still match, so a
					// different key with the same hash falls through to the empty result.
					if (hashCode != -265850119) {
						if (hashCode == -57663005 && key.equals("locationinfo")) {
							return LogicApplication.this.fillLocationInfoForJS(obj);
						}
					} else if (key.equals("userinfo")) {
						return LogicApplication.this.fillUserInfoForJS(obj);
					}
				}
				return "";
			}
		});
	}

	/**
	 * Hook run from config in the main process before any other setup; empty here, and
	 * MainApplication overrides it to check for patches.
	 */
	public void checkFirst() {
	}

	@Override
	public void onCreate() {
		super.onCreate();
		config();
	}
}
