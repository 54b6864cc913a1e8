/*
 * Holds the signed-in account's profile, option settings, online-session reply and course
 * statistics in one lazily created singleton, restoring them from the local store and preferences
 * when it is built. Server replies arrive through onBaseInfoReceived, saveOptionRsp,
 * loadOnlineInfo and loadCourseStatistics; each keeps the reply it accepts, and the first two also
 * persist it under fixed keys. City and grade ids are mirrored to preferences by their setters. A
 * new city notifies the single registered listener and reloads the city config, whose result ends
 * in the onSyncDone hook. Getters fall back to empty strings or fixed defaults when no account is
 * held.
 */
package app.account;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.messages.ContentReply;
import app.messages.DisplayInfo;
import app.messages.SetBaseInfoResponse;
import app.messages.Request;
import app.messages.CityExtraConfigResponse;
import app.messages.SetBaseInfoRequest;
import app.messages.CourseStatisticsResponse;
import app.messages.BaseInfoResponse;
import app.messages.OptionResponse;
import app.messages.PersonAccount;
import app.location.ScoreManager;

import app.eventbus.LiveEventHub;
import app.grade.Address;
import app.info.DbUtil;
import app.info.DeviceInfo;
import app.parcel.StringParcel;
import app.resources.StringResources;
import app.score.ScoreTaskResponse;
import app.url.ApiUrl;
import app.http.client.RequestParams;
import app.toast.ToastUtil;
import util.log.Logger;
import ce.error.AppException;
import app.api.ApiCallback;
import app.api.ApiCallback2;
import app.api.ApiRequest;
import app.api.ApiRequest2;
import account.DataCache;
import account.PrefManager;
import account.UserSession;

import com.google.protobuf.nano.MessageNano;
import com.velrator.base.BaseApplication;

/**
 * 账号信息管理类
 *
 */
public final class AccountManager extends app.location.UserSession {
    /**
     * Published through double-checked locking in getInstance; volatile makes other threads see a
     * fully built manager.
     */
    public static volatile AccountManager instance;
    /**
     * Mirrored in preferences under key_s_cityid; setCityId only ever writes positive values, and
     * 0 means no city is known yet, which getCityId fills from the current location.
     */
    public int cityId;
    /**
     * Mirrored in preferences under key_s_gradeid; 0 means no grade has been set.
     */
    public int gradeId;
    /**
     * These empty replies are overwritten by loadFromCache in the constructor, and reset puts
     * fresh empty ones back; isLoggedIn is judged from baseInfoRsp.
     */
    public BaseInfoResponse baseInfoRsp = new BaseInfoResponse();
    public OptionResponse optionRsp = new OptionResponse();
    /**
     * Filled by loadOnlineInfo; until then the session id and user info getters read this empty
     * reply.
     */
    public ContentReply onlineInfo = new ContentReply();
    /**
     * Replaced only by a successful loadCourseStatistics and never persisted.
     */
    public CourseStatisticsResponse courseStatistics = new CourseStatisticsResponse();

    public interface SetInfoCallback {
        void onResult(boolean isSuccess);
    }

    public interface CityChangeListener {
        void onCityChanged(int cityId);
    }

    public interface SyncCallback {
        void onResult(boolean fetchSuccess);
    }

    /**
     * A single listener, replaced by each setCityChangeListener call and fired only when setCityId
     * stores a new positive id.
     */
    public CityChangeListener cityChangeListener;

    /**
     * Field initializers run before this body, so the cached values loaded here overwrite the
     * empty defaults.
     */
    public AccountManager() {
        loadFromCache();
    }

    /** The same store under the name the callers use (AccountOption.INSTANCE()). */
    public static AccountManager INSTANCE() {
        return getInstance();
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                // The second check stops two threads that both saw null from each building a
                // manager.
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    public AccountManager setCityId(int cityId) {
        // Zero, negative or unchanged ids are neither stored nor announced: with cityId 12, a call
        // with 12 or 0 leaves the preference and the listener untouched.
        if (cityId > 0 && this.cityId != cityId) {
            this.cityId = cityId;
            PrefManager.putInt("key_s_cityid", this.cityId);
            if (null != cityChangeListener) {
                cityChangeListener.onCityChanged(this.cityId);
            }
        }

        // Runs on every call, even when nothing changed, so the city config is requested again for
        // the held id; loadCityConfig itself skips when that id is not positive.
        loadCityConfig();
        return this;
    }

    /**
     * Drops the in-memory profile, option and online replies without touching their stored copies,
     * the ids or courseStatistics, so a later loadFromCache brings back what was saved.
     */
    @Override
    public void reset() {

        baseInfoRsp = new BaseInfoResponse();
        optionRsp = new OptionResponse();
        onlineInfo = new ContentReply();
        optionRsp.isLocal = true;
    }

    /**
     * 更新基本信息
     *
     */
    public final void updateBaseInfo(final int cityId, final int gradeId,
            final SetInfoCallback callback) {

        if (cityId < 0 && gradeId < 0 && callback != null) {
            callback.onResult(false);
        }

        SetBaseInfoRequest body = new SetBaseInfoRequest();

        // Only positive ids go into the request, so updateBaseInfo(5, 0, cb) sends the city alone
        // and leaves the grade unset.
        if (cityId > 0) {
            body.cityId = cityId;
        }

        if (gradeId > 0) {
            body.gradeId = gradeId;
        }

        ApiRequest2 request = new ApiRequest2(ApiUrl.LIVE_STUDENT_SET_BASE_INFO.getService());
        request.setBody(body);
        request.setResponseCallback(new ApiCallback(SetBaseInfoResponse.class) {

            @Override
            public void onSuccess(Object data) {

                // The local ids change only after the server accepts them; setCityId here may fire
                // the city listener and reload the city config.
                if (cityId > 0) {
                    setCityId(cityId);
                }
                if (gradeId > 0) {
                    setGradeId(gradeId);
                }
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onError(AppException exception, boolean byUser, int errCode, Object msg) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }

        });
        request.send();
    }

    /**
     * 加载城市配置
     *
     */
    public void loadCityExtraConfig(final int cityId, final SyncCallback callback) {

        RequestParams params = ApiUrl.CITY_EXTRA_CONFIG.getService();
        params.addParam("city_id", String.valueOf(cityId));

        ApiRequest2 request = new ApiRequest2(params);
        request.setMode(0);
        request.setResponseCallback(new ApiCallback(CityExtraConfigResponse.class) {
            @Override
            public void onError(AppException exception, boolean byUser, int errCode, Object msg) {
                // On failure the answer falls back to the locally cached open-city list, so a
                // given callback gets a result either way.
                if (callback != null) {
                    callback.onResult(DataCache.getInstance().isOpenCity(cityId));
                }
            }

            @Override
            public void onSuccess(Object data) {
                // The server's isOpen flag is used when a config is present; otherwise the same
                // local fallback as on error applies.
                final CityExtraConfigResponse.CityConfig config = ((CityExtraConfigResponse) data).config;
                if (config != null) {
                    if (callback != null) {
                        callback.onResult(config.isOpen);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(DataCache.getInstance().isOpenCity(cityId));
                    }
                }
            }
        });
        request.send();
    }

    /**
     * 保存option
     */
    public void saveOptionRsp(OptionResponse rsp) {

        // rsp and rsp.response must not be null, since the level is read before any check.
        Logger.log("AccountOption", "onOptionSyncDone  errCode=" + rsp.response.level);
        // Only level 0 replaces and persists the option; any other level is just logged and leaves
        // the held and stored option as they were.
        if (rsp.response.level == 0) {
            optionRsp = rsp;
            DbUtil.save(defaultStore, "key_rsp_opti", optionRsp);
            Logger.log("AccountOption", "onOptionSyncDone. [" + optionRsp.optionType + ", "
                    + optionRsp.optionValue + ", " + optionRsp.isLocal + "]");
        }
    }

    public final void saveAccountInfo(DisplayInfo accountInfo) {

        // Edits the held account in place and persists the whole base info reply; account is
        // dereferenced, which setUserName and setAvatar guard through isLoggedIn.
        BaseInfoResponse baseInfoRsp = this.baseInfoRsp;
        PersonAccount personAccount = baseInfoRsp.account;
        personAccount.accountInfo = accountInfo;
        baseInfoRsp.account = personAccount;
        DbUtil.save(defaultStore, "key_rsp_bi", baseInfoRsp);
    }

    /**
     * 刷新基本信息
     *
     */
    public void refreshBaseInfo(SetInfoCallback callback) {

        // Resends the held ids; an id still at 0 is omitted by updateBaseInfo.
        updateBaseInfo(cityId, gradeId, callback);
    }

    public void setCityChangeListener(CityChangeListener cityChangeListener) {

        this.cityChangeListener = cityChangeListener;
    }

    /**
     * 设置基本信息
     *
     */
    public void onBaseInfoReceived(MessageNano msg) {

        // msg must be a BaseInfoResponse or the cast throws; the reply is persisted before any id
        // is applied.
        baseInfoRsp = (BaseInfoResponse) msg;
        DbUtil.save(defaultStore, "key_rsp_bi", baseInfoRsp);
        // User type and id are applied first, then the grade before the city, so the grade is
        // already set when setCityId notifies its listener and reloads the city config.
        applyBaseInfoConfig();

        setGradeId(baseInfoRsp.gradeId);
        setCityId(baseInfoRsp.cityId);

        // setGradeId ignores a grade of 0 or less, so the local grade survives and refreshBaseInfo
        // uploads it: a server grade of 0 with a local grade of 7 sends 7, with no callback.
        if (baseInfoRsp.gradeId <= 0) {
            refreshBaseInfo(null);
        }
    }

    /**
     * 更新option
     *
     */
    public void setOptionStatus(Boolean bChecked) {
        // Maps true to 3 and false to 2; a null argument throws on unboxing. The change is stored
        // locally only, with no server request.
        optionRsp.optionStatus = (bChecked) ? 3 : 2;
        DbUtil.save(defaultStore, "key_rsp_opti", optionRsp);
    }

    /**
     * 城市配置加载完成回调
     */
    public void onSyncDone(boolean fetchSuccess) {
    }

    public AccountManager setGradeId(int gradeId) {
        // Only positive grades are stored; unlike setCityId there is no change check or listener,
        // so each positive call rewrites the preference.
        if (gradeId > 0) {
            this.gradeId = gradeId;
            PrefManager.putInt("key_s_gradeid", this.gradeId);
        }
        return this;
    }

    public AccountManager setUserName(String userName) {
        // Ignored while logged out; otherwise the new name goes into the held account info and the
        // local store only.
        if (isLoggedIn()) {
            DisplayInfo accountInfo = baseInfoRsp.account.accountInfo;
            accountInfo.text = userName;
            saveAccountInfo(accountInfo);
        }
        return this;
    }

    /**
     * 显示登录积分奖励提示
     */
    public void showLoginReward() {
        // The reward appears only as a toast, and only when taskInfo is present, its status is not
        // -1 and its score is positive; errors show nothing.
        ScoreManager.getInstance().requestScoreTask(new ApiCallback2<ScoreTaskResponse>() {

            @Override
            public void onSuccess(ScoreTaskResponse rsp) {
                super.onSuccess(rsp);
                // 如果积分奖励值为0 就不提示了
                if (rsp.taskInfo != null && rsp.taskInfo.status != -1
                        && rsp.taskInfo.score > 0) {
                    ToastUtil
                            .show(BaseApplication.getCtx().getString(StringResources.login_score_reward,
                                    rsp.taskInfo.score));
                }
            }

            @Override
            public void onError(AppException exception, boolean byUser, int errCode, Object msg) {
                // 不提示
            }
        });
    }

    public AccountManager setAvatar(String avatar) {
        // Same rule as setUserName, writing the avatar into the source field.
        if (isLoggedIn()) {
            DisplayInfo accountInfo = baseInfoRsp.account.accountInfo;
            accountInfo.source = avatar;
            saveAccountInfo(accountInfo);
        }
        return this;
    }

    public void loadCityConfig() {
        // Nothing is requested until a positive city id is known; the result reaches the
        // onSyncDone hook rather than a caller.
        if (cityId > 0) {

            loadCityExtraConfig(cityId, new SyncCallback() {
                @Override
                public void onResult(boolean fetchSuccess) {
                    onSyncDone(fetchSuccess);
                }
            });
        }
    }

    public String getAccountNo() {
        // Logged-out state yields an empty string rather than null.
        return isLoggedIn() ? baseInfoRsp.account.accountNo : "";
    }

    public int getCityId() {
        // A 0 id is filled lazily from the current location's city code through setCityId, so it
        // is also persisted, announced and triggers a config load; with no location or no positive
        // code, 0 is returned.
        if (cityId == 0) {
            Address address = Address.getCurrent();
            if (address != null && address.city != null) {
                int cityCode = address.city.code;
                if (cityCode > 0) {
                    setCityId(cityCode);
                }
            }
        }
        return cityId;
    }

    public int getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        String gradeName = DataCache.getInstance().getGradeNameById(gradeId);
        // A grade name equal to 未知 is returned as an empty string.
        return gradeName.equals("未知") ? "" : gradeName;
    }

    public String getUserName() {
        if (!isLoggedIn()) {
            return "";
        }

        String userName = baseInfoRsp.account.accountInfo.text;
        // Null and empty names both become an empty string, as with the avatar below.
        return TextUtils.isEmpty(userName) ? "" : userName;
    }

    public String getAvatar() {
        if (!isLoggedIn()) {
            return "";
        }

        String avatar = baseInfoRsp.account.accountInfo.source;
        return TextUtils.isEmpty(avatar) ? "" : avatar;
    }

    public String getHfSessionId() {
        // Both online getters read the reply kept by loadOnlineInfo, or the empty default before
        // it succeeds.
        return onlineInfo.description;
    }

    public Request getHfUserInfo() {
        return onlineInfo.extra;
    }

    public int getSexType() {
        // Logged-out users get 2; logged-in ones get the level field of their account info.
        return isLoggedIn() ? baseInfoRsp.account.accountInfo.level : 2;
    }

    public int getOptionStatus() {
        return optionRsp.optionStatus;
    }

    public boolean isLoggedIn() {
        // Login state rests only on the cached base info holding both account and accountInfo; no
        // token or session is checked.
        return baseInfoRsp.account != null && baseInfoRsp.account.accountInfo != null;
    }

    public boolean isOptionEnabled() {
        return optionRsp.optionEnabled;
    }

    public boolean isOptionReady() {
        return optionRsp != null && optionRsp.optionReady;
    }

    @Override
    public void loadFromCache() {

        // The base info must be loaded before applyBaseInfoConfig, which reads it to set the user
        // type and id.
        baseInfoRsp = (BaseInfoResponse) DbUtil.load(defaultStore, "key_rsp_bi", BaseInfoResponse.class);
        applyBaseInfoConfig();

        optionRsp = (OptionResponse) DbUtil.load(defaultStore, "key_rsp_opti", OptionResponse.class);

        // Options restored from the store are flagged isLocal, as reset does for its empty option.
        optionRsp.isLocal = true;

        // Ids come from the preferences written by setGradeId and setCityId, not from the cached
        // base info.
        gradeId = PrefManager.getInt("key_s_gradeid");
        cityId = PrefManager.getInt("key_s_cityid");
    }

    public void loadCourseStatistics() {
        ApiRequest2 request = new ApiRequest2(ApiUrl.COURSE_STATISTICS_INFO.getService());
        request.setCallback(new ApiCallback2<CourseStatisticsResponse>() {

            @Override
            public void onSuccess(CourseStatisticsResponse rsp) {
                // The reply is kept and then posted on the course statistics event; no error
                // override is given, so on failure the previous value stays.
                courseStatistics = rsp;
                LiveEventHub.INSTANCE.getEvent("evt_req_course_statistics_info_done", CourseStatisticsResponse.class)
                        .onValue(courseStatistics);
            }
        });
        request.send();
    }

    /**
     * 在线登录
     */
    public void loadOnlineInfo() {
        StringParcel body = new StringParcel();
        // The device id is the whole request body.
        body.text = DeviceInfo.getDeviceId();

        ApiRequest2 request = new ApiRequest2(ApiUrl.ONLINE_LOGIN_HF.getService());
        request.setBody(body);
        request.setResponseCallback(new ApiCallback2<ContentReply>() {
            @Override
            public void onSuccess(ContentReply rsp) {
                super.onSuccess(rsp);
                // The reply is stored before the event is posted, so observers reading
                // getHfSessionId see the new value.
                onlineInfo = rsp;
                LiveEventHub.INSTANCE.getEvent("evt_req_online_info_done", ContentReply.class).onValue(rsp);
            }

            @Override
            public boolean onError(int errCode, @Nullable Object msg) {
                // Error 1005 counts as handled: the event is posted with the onlineInfo already
                // held, so observers such as the one OnlineSessionHelper registers still run;
                // other codes go to the default handling.
                if (errCode == 1005) {
                    LiveEventHub.INSTANCE.getEvent("evt_req_online_info_done", ContentReply.class)
                            .onValue(onlineInfo);
                    return true;
                }
                return super.onError(errCode, msg);
            }
        });
        request.send();

    }

    /**
     * 用户基本信息处理
     */
    public final void applyBaseInfoConfig() {

        int userType = (baseInfoRsp.hasUserType) ? baseInfoRsp.userType : 1; // 未带userType信息时默认为1
        // The type goes to the account.UserSession singleton, while the user id is set on the
        // inherited session from the local user id.
        UserSession.getInstance().setUserType(userType);

        setUserId(UserSession.getLocalUserId());
    }
}
