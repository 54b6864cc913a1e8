/*
 * Builds user-behaviour log records as flat key/value maps, serialises them to JSON or a query
 * string, and passes them through a worker HandlerThread to a LogListener. Uploading reads stored
 * entries back from DataCache and drops empty, unreadable or over-14-day-old ones. The rest go out
 * as one Base64 JSON array, but only when more than five are ready and five seconds have passed
 * since the last send. The server's reply decides whether the stored entries are updated or
 * deleted. The volatile uploading flag keeps regular uploads from overlapping; the flush path
 * ignores it. A token login helper and a static app-start timer sit alongside.
 */
package app.location;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import account.CallbackTask;
import account.DataCache;
import account.UserSession;
import app.endpoint.ApiEndpoint;
import ce.error.AppException;
import app.grade.IdLabel;
import app.grade.ParamMap;
import app.api.ApiRequest;
import app.http.HttpRequest;
import app.info.AppInfo;
import app.info.DeviceInfo;
import app.info.IntParser;
import app.info.NetworkUtil;
import app.info.PlatformInfo;
import app.info.VersionConfig;
import app.keymap.TimeUtils;
import util.log.Logger;

import com.velrator.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这是一个用户行为日志管理器
 * <p/>
 * 用于对数据的缓存和上传
 */
public final class UblManager {

    /**
     * Lazily created singleton; getInstance builds it under a class lock so concurrent first
     * callers share one instance.
     */
    public static UblManager instance = null;
    /**
     * Per-event-code parameters saved by cacheAndLog and read back by logCachedEvent, so a later
     * action record repeats the parameters of the event it belongs to.
     */
    public StatsCache cache = new StatsCache();
    /**
     * True while a regular upload is running; upload sets it, and setUploading(false, false)
     * clears it when that chain ends or stops early, often from an asynchronous callback.
     */
    public volatile boolean uploading;

    /**
     * Device and app fields added to each record that asks for common params; filled by
     * fillCommonParams only while empty, then reused.
     */
    public HashMap<String, String> commonParams = new HashMap<>();

    /**
     * Receives each built record through onLog and upload results through onStatusChanged; while
     * it is null, uploadOldLogs and flushLogs load nothing.
     */
    public LogListener listener;

    /**
     * Chooses the format in toJsonString: a JSON object when true, a key=value&... query string
     * when false.
     */
    public boolean useJson = true;

    public static UblManager getInstance() {

        // The unlocked check skips the lock once the instance exists; the check inside the lock
        // stops two threads that both saw null from each constructing one.
        if (UblManager.instance == null) {
            synchronized (UblManager.class) {
                if (instance == null) {
                    instance = new UblManager();
                }
            }
        }

        return UblManager.instance;
    }

    public UblManager setListener(LogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The worker thread is started before the Handler is built because getLooper needs a running
     * thread; workerThread is a field initializer, so it already exists when this body runs.
     */
    public UblManager() {
        workerThread.start();
        handler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {

                // Runs on the worker thread, so listener delivery and any upload started here
                // happen off the caller's thread, one message at a time.
                switch (msg.what) {
                    // 要求打印log
                    case MSG_LOG_DATA:
                        if (msg.getData() == null) {
                            return;
                        }
                        String logBody = msg.getData().getString("log_body");
                        boolean toUpload = msg.getData().getBoolean("need_upload");

                        // Records arriving through this handler reach the listener with
                        // upload=false; logServerRequest and logAppStart call the listener
                        // directly with true.
                        notifyListener(logBody);

                        // 立即触发缓存log的清理工作
                        if (toUpload) {
                            // Within this class, logCachedEvent and cacheAndLog request this
                            // immediate upload; upload still returns early if one is already
                            // running.
                            upload();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Message code set by enqueueLog and matched in handleMessage; any other code is ignored.
     */
    private static final int MSG_LOG_DATA = 0x07;
    public Handler handler;
    public HandlerThread workerThread = new HandlerThread("UBL manager");

    /**
     * Combines buildLogParams and toJsonString, so the output format follows useJson.
     */
    public final String buildLogBody(String logType, String _eventCode,
                                String _actionCode, Map<String, String> _customParams,
                                boolean _needCommonParams) {

        Map<String, Object> logParams = buildLogParams(logType, _eventCode, _actionCode, _customParams,
                _needCommonParams);
        return toJsonString(logParams);
    }


    /**
     * Joins entries as key=value pairs separated by &, with no URL encoding: {a=1, b=2} gives
     * a=1&b=2 in HashMap order. The & left after the last pair is deleted, and a null or empty map
     * gives an empty string.
     */
    public final String mapToQuery(Map<String, Object> params) {

        StringBuilder builder = new StringBuilder();
        if (null == params || params.size() == 0) {
            return builder.toString();
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        builder.deleteCharAt(builder.length() - 1);

        return builder.toString();
    }

    /**
     * Clears and refills commonParams; each empty value falls back to unknown, except osversion
     * and cpuabi, which are stored as returned. buildLogParams calls it only while the map is
     * empty, so values read for the first record are reused afterwards.
     */
    public final void fillCommonParams() {

        commonParams.clear();

        String clientId = DeviceInfo.getClientId();
        String channelId = VersionConfig.getChannel();


        commonParams.put("imei", TextUtils.isEmpty(DeviceInfo.getImei()) ? UNKNOWN : DeviceInfo.getImei());
        commonParams.put("clientid", TextUtils.isEmpty(clientId) ? UNKNOWN
                : clientId);
        commonParams
                .put("appname", TextUtils.isEmpty(BaseApplication.getAppNameInternal()) ? UNKNOWN
                        : BaseApplication.getAppNameInternal());
        commonParams
                .put("appplatform", TextUtils.isEmpty(PlatformInfo.getPlatform()) ? UNKNOWN
                        : PlatformInfo.getPlatform());
        commonParams
                .put("appversion", TextUtils.isEmpty(String.valueOf(AppInfo.getVersionCode())) ? UNKNOWN : String.valueOf(AppInfo.getVersionCode()));
        commonParams.put("osversion", DeviceInfo.getSystemVersion());
        commonParams.put("channelid", TextUtils.isEmpty(channelId) ? UNKNOWN : channelId);
        commonParams.put("devicemodel", TextUtils.isEmpty(DeviceInfo.getDeviceModel()) ? UNKNOWN
                : DeviceInfo.getDeviceModel());
        commonParams.put("devicecompany", TextUtils.isEmpty(DeviceInfo
                .getManufacturer()) ? UNKNOWN : DeviceInfo.getManufacturer());
        commonParams.put("cpuabi", DeviceInfo.getCpuAbi());
    }

    /**
     * 通知外部监听器
     *
     * @param payload 日志的具体内容
     */
    public final void notifyListener(String payload) {
        // Without a listener the record is dropped with no error.
        if (listener != null)
            listener.onLog(payload, false);
    }

    /**
     * 记录用户行为日志
     *
     * @param eventCode 自定义事件标识
     * @param params    参数
     */
    public void logStatsEvent(String eventCode, ParamMap params) {

        // Stats records carry common params and never ask for an immediate upload; params must be
        // non-null, since getParams is called on it directly.
        enqueueLog(LOGTYPE_USR_ACTION_STATS, eventCode, null, params.getParams(),
                true, false);
    }

    /**
     * 记录统计日志，不带额外参数
     *
     * @param eventCode 自定义事件标识
     */
    public void logEvent(String eventCode) {
        enqueueLog(LOGTYPE_USR_ACTION_STATS, eventCode, null, null, true, false);
    }

    /**
     * 记录缓存的事件的行为，只事件名称或者标识符称已经施放缓存
     *
     * @param eventCode  事件的编号（必填）
     * @param actionCode 行为的标识符（必填）
     */
    public void logEventBody(String eventCode, String actionCode) {

        // 1. try find
        logCachedEvent(eventCode, actionCode, null);
    }

    /**
     * 记录缓存的事件的行为，可以添加一些辅助的参数
     *
     * @param eventCode  事件的编号（必填）
     * @param actionCode 行为的标识符（必填）
     * @param params     用户的额外添加参数
     */
    public void logCachedEvent(String eventCode, String actionCode, ParamMap params) {

        // 缓存中的事件参数
        ParamMap cachedParams = cache.find(eventCode);
        // Caller params get the cached ones merged into them; with no caller params the cached map
        // is used as is, and with neither the record has no custom params.
        if (params != null) {
            params.merge(cachedParams);
        } else {
            params = cachedParams;
        }

        // Duration-event records always request an immediate upload once the worker thread has
        // delivered them.
        enqueueLog(LOGTYPE_USR_ACTION_DURATION_EVENTS, eventCode, actionCode, params == null ? null : params.getParams(), true,
                true);
    }

    //请求服务器日志
    public void logServerRequest(String host, String hostIp, String
            netType, String dnsStatus, String cost, String resolvedIp, String errorCode) {
        // This record skips isLogEnabled and the worker thread; it is built here and handed
        // straight to the listener with upload=true.
        HashMap<String, Object> params = new HashMap<>();
        params.put("host", host);
        params.put("hostip", hostIp);
        params.put("status", netType);
        params.put("dnsstatus", dnsStatus);
        params.put("cost", cost);
        params.put("resolved_ip", resolvedIp);
        params.put("error_code", errorCode);

        final String logBody;

        // Built-in and common fields are added after the request fields, so on a key clash the
        // built-in value wins.
        params.putAll(buildLogParams(LOGTYPE_USR_ACTION_STATS, EVENTCODE_SERVER_REQUEST, null, null, true));
        logBody = toJsonString(params);

        if (listener != null) {
            listener.onLog(logBody, true);
        }
    }

    /**
     * 记录用户的行为日志
     *
     * @param logType            日志类型
     * @param eventCode          事件编号
     * @param actionCode         事件标识符
     * @param params             事件附加参数
     * @param needCommonParams   是否需要公用的参数
     * @param needUpLoadAtOnCome 是否需要立即发送
     */
    public void enqueueLog(String logType, String eventCode,
                           String actionCode, Map<String, String> params,
                           boolean needCommonParams, boolean needUpLoadAtOnCome) {

        // 是否缓存和上传日志
        if (!isLogEnabled()) {
            // With logging disabled the record is dropped before it is built, so nothing reaches
            // the listener.
            return;
        }

        final String logBody;
        // The body, including its ts, is built on the caller's thread at call time; only listener
        // delivery and upload run on the worker thread.
        logBody = buildLogBody(logType, eventCode, actionCode, params, needCommonParams);

        // 将log body添加到handler中进行处理
        final Message msg = Message.obtain(handler);
        // Message.obtain(handler) makes the handler the target, so sendToTarget queues it on the
        // worker looper; the Bundle carries the body and the upload flag that handleMessage reads
        // back.
        msg.what = MSG_LOG_DATA;

        Bundle data = new Bundle();
        data.putString("log_body", logBody);
        data.putBoolean("need_upload", needUpLoadAtOnCome);
        msg.setData(data);
        msg.sendToTarget();
    }

    private static final String UNKNOWN = "unknown";

    /**
     * 日志类型：统计信息
     */
    public static final String LOGTYPE_USR_ACTION_STATS = "10000";

    /**
     * 日志类型：事件信息
     */
    public static final String LOGTYPE_USR_ACTION_EVENTS = "20000";

    /**
     * 日志类型：耗时事件信息
     */
    public static final String LOGTYPE_USR_ACTION_DURATION_EVENTS = "20001";

    /**
     * 事件编号：上传的app启动的信息
     */
    public static final String EVENTCODE_APP_START = "o_app_start";

    /**
     * 事件的编号：服务器请求时的默认信息(用于统计网络请求情况)
     */
    public static final String EVENTCODE_SERVER_REQUEST = "o_server_request";


    /**
     * An empty map is ignored; otherwise built-in and common fields are added under o_app_start,
     * the JSON goes to the listener with upload=true, and AppStartTracker is reset.
     */
    public final void logAppStart(HashMap<String, Object> params, boolean upload) {
        if (params.size() > 0) {

            params.putAll(buildLogParams(LOGTYPE_USR_ACTION_STATS, EVENTCODE_APP_START, null, null, true));
            String body = toJsonString(params);
            if (listener != null)
                listener.onLog(body, true);
            AppStartTracker.reset();
        }
    }

    /** Result of a login: code 0 is success, otherwise the error code and message. */
    public interface LoginListener {
        void onResult(int code, String msg);

        void onNotice(int code, String msg);

        void onWarning(int code, String msg);
    }

    /** A login with the saved token: where the user is, and who hears the result. */
    public static class LoginRequest {
        public app.grade.LatLng2 latLng;
        public LoginListener listener;

        public LoginRequest setLatLng(app.grade.LatLng2 latLng) {
            this.latLng = latLng;
            return this;
        }

        public LoginRequest setListener(LoginListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Logs the saved session in again with its token. The reply is the session the server renewed,
     * saved in its place; then the user's data is reloaded and the listener hears code 0, or the
     * error code and message.
     */
    public void login(final LoginRequest request) {
        // Latitude and longitude are added only when a position was given.
        app.api.ApiRequest2 api = new app.api.ApiRequest2(ApiEndpoint.TOKEN_LOGIN.getUrlConfig());
        if (request.latLng != null) {
            api.addParam("lat", String.valueOf(request.latLng.latitude));
            api.addParam("lng", String.valueOf(request.latLng.longitude));
        }
        api.setCallback(new app.api.ApiCallback(app.cache.PageDetailResponse.class) {
            @Override
            public void onSuccess(Object result) {
                // The login reply of the passport (as the password login reads it): timestamp = user
                // id, title = token, author = session id, source = refresh token, note = account id.
                app.cache.PageDetailResponse reply = (app.cache.PageDetailResponse) result;
                // The session is replaced only when the reply carries a token, but user info is
                // reloaded and success reported either way.
                if (reply != null && !TextUtils.isEmpty(reply.title)) {
                    UserSession.save(String.valueOf(reply.timestamp), reply.title, reply.author,
                            reply.source, reply.note);
                }
                app.session.SessionManager.getInstance().loadUserInfo();
                if (request.listener != null) {
                    request.listener.onResult(0, null);
                }
            }

            @Override
            public void onError(AppException error, boolean isStatusError, int code, Object response) {
                if (request.listener != null) {
                    // A zero error code becomes -1, so on this path the listener never receives
                    // the success code 0.
                    request.listener.onResult(code != 0 ? code : -1, error != null ? error.getMessage() : null);
                }
            }
        });
        api.send();
    }

    /**
     * Process-wide static timer for app start: begin stamps the start time and the first step,
     * each entry in the public steps list becomes a stepN field, and finish or report turns
     * everything into one o_app_start record. Status is 2 until finish sets another value.
     */
    public static class AppStartTracker {

        public static long startTime;
        public static ArrayList<Long> steps;
        public static long endTime;
        public static int status = 2;

        /**
         * Zeroes the times and restores status 2; steps is created if missing so later code can
         * add to it without a null check.
         */
        public static void reset() {
            startTime = 0;
            if (steps == null)
                steps = new ArrayList<>();
            steps.clear();
            endTime = 0;
            status = 2;
        }

        public static void setStatus(int status) {
            AppStartTracker.status = status;
        }

        public static void finish(long time, int status) {

            finish(time, status, "");
        }

        /**
         * Does nothing while startTime is 0, as before begin or after a reset; a status of 0 is
         * reported as finished.
         */
        public static void finish(long time, int status, String msg) {
            if (startTime == 0)
                return;
            endTime = time;
            setStatus(status);
            String summary = "EventAppStart End, Status:" + status + "   " + msg + "  total=" + (endTime - startTime);
            report(status == 0);
        }

        /**
         * Steps become step1, step2, ... in list order: for steps [1000, 1200] the record holds
         * step1=1000 and step2=1200 next to status, start and end. The tracker is reset
         * afterwards, so a second report without a new begin does nothing.
         */
        public static void report(boolean finished) {
            if (startTime == 0)
                return;
            HashMap<String, Object> params = new HashMap<>();
            params.put("status", String.valueOf(status));
            params.put("start", String.valueOf(startTime));
            if (steps != null) {
                for (int i = 0; i < steps.size(); i++) {
                    params.put("step" + String.valueOf(i + 1), String.valueOf(steps.get(i)));
                }
            }
            params.put("end", String.valueOf(endTime));
            UblManager.getInstance().logAppStart(params, finished);
            AppStartTracker.reset();
        }

        /**
         * Start time and first step are read from the clock separately, so step1 is at or just
         * after start.
         */
        public static void begin() {
            startTime = System.currentTimeMillis();
            if (steps == null)
                steps = new ArrayList<>();
            if (steps.size() > 0)
                steps.clear();
            steps.add(System.currentTimeMillis());
            endTime = 0;
            status = 2;
        }

    }

    /**
     * Read from the basic config on every call, so a change affects the next record or upload.
     */
    public final boolean isLogEnabled() {

        return DataCache.getBasicConfig().isUblEnabled();
    }

    /**
     * 上传日志到服务器
     */
    public synchronized void upload() {

        if (!isLogEnabled()) {
            return;
        }

        // upload, uploadIfOnline and setUploading are synchronized on this object, so the check
        // here and the set to true below happen as one step; a second call during an upload
        // returns here.
        if (uploading) {
            return;
        }
        // Marks the regular upload busy; each branch after this either clears the flag or passes
        // the work to callbacks that clear it later.
        setUploading(false, true);
        uploadIfOnline();

    }

    /**
     * 将log_body转换为map
     *
     * @param logBody 日志内容
     * @return map表示的内容
     */
    public final Map<String, Object> parseLogBody(String logBody) {

        // An empty body gives null, which makes the upload callbacks delete the stored entry.
        if (TextUtils.isEmpty(logBody)) {
            return null;
        }
        try {
            // JSON is tried first; a JSONException makes the body be read as a query string, and
            // any other failure gives null.
            return jsonToMap(logBody);
        } catch (JSONException e) {
            // 不是JSON格式，可能是url形式，
            return parseQueryString(logBody);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Splits on & and then =, keeping only pairs that have a value: a=1&b&c= gives {a=1}. For
     * a=1=2 only the text between the first and second = is kept, giving a=1.
     */
    public final Map<String, Object> parseQueryString(String logBody) {

        Map<String, Object> map = new HashMap<>();
        String[] querys = logBody.split("\\&");
        for (String query : querys) {
            String[] entry = query.split("=");
            if (entry.length > 1) {
                map.put(entry[0], entry[1]);
            }
        }
        return map;
    }

    /**
     * 上传数据文件到服务器
     */
    public synchronized void uploadIfOnline() {

        //1. 如果手机没有联网就退出
        if (!NetworkUtil.isConnected()) {
            // Clearing the flag on each early exit lets the next upload call start again.
            setUploading(false, false);
            return;
        }

        // 2. 检测是否开启日志
        if (!isLogEnabled()) {
            setUploading(false, false);
            return;
        }

        // 3. 上传缓存文件
        uploadOldLogs();
    }

    // 常规文件上传回调
    public CallbackTask.DataCallback<List<IdLabel>> uploadCallback;//常规事件日志回调
    /**
     * Created on the first flush and reused; it hands results to uploadLogArray with flush=true,
     * which leaves the uploading flag alone.
     */
    public CallbackTask.DataCallback<List<IdLabel>> flushCallback;//强制发送日志回调
    /**
     * Time of the last send attempt in uploadLogArray, used to keep sends at least five seconds
     * apart.
     */
    public long lastUploadTime;

    /**
     * Loads stored entries from DataCache into uploadCallback, which filters them and calls
     * uploadLogArray; without a listener nothing is loaded and the busy flag is cleared.
     */
    public final void uploadOldLogs() {

        // 1. 回调监听器,上传或者清理
        if (listener != null) {

            // 上传某一区的数据的回调
            if (uploadCallback == null) {
                uploadCallback = new CallbackTask.DataCallback<List<IdLabel>>() {

                    @Override
                    public void onResult(List<IdLabel> result) {

                        // With nothing stored the upload ends here and the busy flag is cleared.
                        if (null == result || result.isEmpty()) {
                            setUploading(false, false);
                            return;
                        }

                        JSONArray jsonArray = new JSONArray();

                        for (int i = 0; i < result.size(); i++) {
                            IdLabel idLabel = result.get(i);
                            // 清理掉当前无效的label
                            if (TextUtils.isEmpty(idLabel.getLabel())
                                    || idLabel.getId() == 0) {
                                // Entries with an empty body or id 0 are deleted from the store
                                // instead of sent.
                                DataCache.getInstance().removeLogEntry(idLabel.getId());
                                continue;
                            }
                            Map<String, Object> logParams = parseLogBody(idLabel.getLabel());
                            // 清理掉当前无效的bodyMap
                            if (null == logParams) {
                                DataCache.getInstance().removeLogEntry(idLabel.getId());
                                continue;
                            }
                            // 清理过期的无效的logparams（超过14天）
                            long ts = IntParser.parseLong("" + logParams.get("ts"));
                            // 1209600000 ms is 14 days (14 × 86,400,000 ms); an entry whose ts is
                            // further back than that is deleted instead of sent.
                            if ((TimeUtils.currentTimeMillis() - ts) > 1209600000L) {
                                DataCache.getInstance().removeLogEntry(idLabel.getId());
                                continue;
                            }
                            JSONObject jsonObject = new JSONObject();
                            // A JSONException while copying keeps the keys copied so far, and the
                            // partly filled object is still added to the array.
                            try {
                                for (String key : logParams.keySet()) {
                                    jsonObject.put(key, logParams.get(key));
                                }
                            } catch (JSONException e) {
                                Logger.error(e);
                            }
                            jsonArray.put(jsonObject);
                        }

                        // After filtering the array may be empty or small; uploadLogArray then
                        // ends the upload without sending.
                        uploadLogArray(false, jsonArray);
                    }
                };
            } else {
                setUploading(false, false);
            }

            DataCache.getInstance().loadDistrictsOfCity(50, uploadCallback);

        } else {
            setUploading(false, false);
        }
    }

    /**
     * Five or fewer records are not sent, so six is the smallest batch. A send is also skipped
     * when the last attempt was under 5000 ms away in either direction: last at 10,000 and now at
     * 13,000 gives 3,000, so no send.
     */
    public final synchronized void uploadLogArray(final boolean flush, final JSONArray jsonArray) {
        if (null == jsonArray || jsonArray.length() <= 5) {//不超过5条不作发送
            setUploading(flush, false);
            return;
        }

        if (Math.abs(lastUploadTime - TimeUtils.currentTimeMillis()) < 5000) {
            setUploading(flush, false);
            return;
        }
        // Stamped before the request goes out, so a failed send still blocks the next one for five
        // seconds.
        lastUploadTime = TimeUtils.currentTimeMillis();

        // The whole array goes out as one Base64 string without line breaks, built from the JSON
        // text's bytes in the platform default charset.
        String encodeStr = new String(Base64.encode(jsonArray
                .toString().getBytes(), Base64.NO_WRAP));

        // url params
        String urlParams = "eventType=" + 5;
        HttpRequest requestEvent = new HttpRequest(ApiEndpoint.ETS_LOG.getUrlConfig());
        requestEvent.setBody(encodeStr);
        requestEvent.setUrlParams(urlParams);
        requestEvent.setResponseType(2);

        requestEvent.setCallback(new ApiRequest.ResponseCallback<String>() {
            @Override
            public void onSuccess(ApiRequest<String> request, String response) {
                // Only a body of ok, ignoring surrounding whitespace, counts as success and lets
                // the stored entries be updated or deleted; any other reply or error leaves them
                // as they are.
                if ("ok".equals(response.trim())) {
                    // 更新数据库的状态
                    reportStatus(flush, jsonArray.length(), true, true);
                } else {
                    // 更新数据库的状态
                    reportStatus(flush, jsonArray.length(), false, false);
                }
            }

            @Override
            public void onError(ApiRequest<String> request, AppException error) {
                reportStatus(flush, jsonArray.length(), false, false);
            }
        });
        requestEvent.send();
    }

    /**
     * needFlush is true only after an ok reply. A flush then deletes the sent count of entries
     * through deleteCityLog, while a regular upload calls updateCityLog and then clears the busy
     * flag. The listener hears onStatusChanged only after one of those store calls finishes, so
     * failed sends never reach it.
     */
    public final void reportStatus(boolean flush, final int uploadLength, final boolean needFlush, final boolean isSuccess) {
        if (needFlush) {
            DataCache dataCache = DataCache.getInstance();
            if (flush) {
                dataCache.deleteCityLog(uploadLength, new CallbackTask.DataCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        if (listener != null) {
                            listener.onStatusChanged(uploadLength, needFlush, isSuccess, flush);
                        }
                    }
                });
            } else {
                dataCache.updateCityLog(uploadLength, new CallbackTask.DataCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        setUploading(flush, false);
                        if (listener != null) {
                            listener.onStatusChanged(uploadLength, needFlush, isSuccess, flush);
                        }
                    }
                });
            }
        } else {
            // A failed regular upload only clears the busy flag; a failed flush has no flag to
            // clear.
            if (!flush) {
                setUploading(flush, false);
            }
        }
    }

    public final void noteLoading(boolean flush, String msg) {
    }

    /**
     * Flush calls never change the flag, so a flush can run during a regular upload without ending
     * it.
     */
    public final synchronized void setUploading(boolean flush, boolean uploading) {
        if (!flush) {
            this.uploading = uploading;
            noteLoading(flush, "call is loading ");
        }
    }

    /**
     * In JSON mode, a key whose put throws is skipped and the others are kept.
     */
    public String toJsonString(Map<String, Object> originMap) {
        if (useJson) {
            JSONObject jObject = new JSONObject();

            for (Map.Entry<String, Object> entry : originMap.entrySet()) {
                try {
                    jObject.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return jObject.toString();
        } else {
            return mapToQuery(originMap);
        }
    }

    /**
     * Copies the top-level keys as they are, so nested objects stay JSONObject or JSONArray
     * values. Text that is not a JSON object throws JSONException, which parseLogBody takes as the
     * cue to parse a query string.
     */
    public final Map<String, Object> jsonToMap(String json) throws JSONException {

        Map<String, Object> map = new HashMap<>();
        JSONObject jObject = new JSONObject(json);

        Iterator<String> it = jObject.keys();

        while (it.hasNext()) {
            String key = it.next();
            Object value = jObject.get(key);
            map.put(key, value);
        }

        return map;
    }

    // ------------------------方法抽象和封装----------------------

    public Map<String, Object> buildLogParams(String logType,
                                              String eventCode,
                                              String actionCode,
                                              Map<String, String> customParams,
                                              boolean needCommonParams) {
        // ts is the current time in milliseconds as a string; the upload callbacks read it back to
        // drop entries older than 14 days.
        Map<String, Object> _logParams = new HashMap<>();
        _logParams.put("ts", String.valueOf(TimeUtils.currentTimeMillis()));
        _logParams.put("logtype", logType);
        _logParams.put("eventcode", eventCode);
        _logParams.put("uid", TextUtils.isEmpty(UserSession.getUserId()) ? UNKNOWN
                : UserSession.getUserId());
        // network_type is 0 on Wi-Fi and 1 for any other network type.
        _logParams.put("network_type", String.valueOf(NetworkUtil.getNetworkType() ==
                NetworkUtil.NetworkType.WIFI ? 0 : 1));
        if (actionCode != null) {
            _logParams.put("actioncode", actionCode);
        }
        // 添加自定义参数
        if (customParams != null) {
            // 如果用户在调用此方法时，自定义参数与默认设置的公共参数冲突就会引起覆盖，这里保留之前设置的公共参数。
            customParams.keySet().removeAll(_logParams.keySet());
            // Removing through keySet changes the caller's map itself, so ts, logtype, eventcode,
            // uid, network_type and actioncode keep their built-in values. Common params are put
            // afterwards and overwrite any custom key of the same name.
            _logParams.putAll(customParams);
        }
        // 添加公共参数
        if (needCommonParams) {
            // commonParams is filled only while empty, so device fields read for the first record
            // are reused by all later ones.
            if (commonParams == null || commonParams.size() <= 0) {
                fillCommonParams();
            }
            _logParams.putAll(commonParams);
        }

        return _logParams;
    }

    /**
     * 缓存一次事件的参数
     *
     * @param eventCode 自定义事件标识
     * @param params    事件的参数
     */
    public void cacheAndLog(String eventCode, ParamMap params) {
        // 放置缓存
        cache.put(eventCode, params);

        // 记录事件
        enqueueLog(LOGTYPE_USR_ACTION_EVENTS, eventCode, null, params == null ? null : params.getParams(), true,
                true);
    }

    /**
     * 记录事件，不缓存参数
     *
     * @param eventCode 自定义事件标识
     */
    public void logCachedOnly(String eventCode) {
        // Null params are ignored by StatsCache.put, so only the event record is logged and params
        // cached earlier for this code stay.
        cacheAndLog(eventCode, null);
    }

    /**
     * Flushing runs only when the basic config enables it.
     */
    public void flushIfEnabled() {
        if (!DataCache.getBasicConfig().isFlushEnabled()) {
            return;
        }
        flushLogs();
    }

    /**
     * 立即发送日志，无论是否开启统计
     */
    public final void flushLogs() {
        // Unlike uploadOldLogs, this checks neither isLogEnabled nor the uploading flag; without a
        // listener it does nothing.
        if (listener != null) {
            if (flushCallback == null) {
                flushCallback = new CallbackTask.DataCallback<List<IdLabel>>() {
                    @Override
                    public void onResult(List<IdLabel> result) {
                        // An empty result just returns; this path has no busy flag to clear.
                        if (null == result || result.isEmpty()) {
                            return;
                        }
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < result.size(); i++) {
                            IdLabel idLabel = result.get(i);
                            // 清理掉当前无效的label
                            if (TextUtils.isEmpty(idLabel.getLabel())
                                    || idLabel.getId() == 0) {
                                DataCache.getInstance().removeLogEntry(idLabel.getId());
                                continue;
                            }
                            Map<String, Object> logParams = parseLogBody(idLabel.getLabel());
                            // 清理掉当前无效的bodyMap
                            if (null == logParams) {
                                DataCache.getInstance().removeLogEntry(idLabel.getId());
                                continue;
                            }
                            // 清理过期的无效的logparams（超过14天）
                            long ts = IntParser.parseLong("" + logParams.get("ts"));
                            if ((TimeUtils.currentTimeMillis() - ts) > 1209600000L) {
                                DataCache.getInstance().removeLogEntry(idLabel.getId());
                                continue;
                            }
                            JSONObject jsonObject = new JSONObject();
                            try {
                                for (String key : logParams.keySet()) {
                                    jsonObject.put(key, logParams.get(key));
                                }
                            } catch (JSONException e) {
                                Logger.error(e);
                            }
                            jsonArray.put(jsonObject);
                        }

                        // flush=true makes reportStatus delete the sent entries instead of
                        // updating them.
                        uploadLogArray(true, jsonArray);
                    }
                };
            }
            DataCache.getInstance().loadDistricts(50, flushCallback);
        }
    }

    /**
     * Holds one ParamMap per non-empty event code; a later put for the same code replaces the
     * earlier value.
     */
    protected class StatsCache {

        public HashMap<String, ParamMap> entries = new HashMap<>();

        public StatsCache() {
        }

        /**
         * Keys are compared with equals, so for a non-empty code this returns the same value as
         * entries.get; a null or empty code gives null.
         */
        public ParamMap find(String eventCode) {

            if (TextUtils.isEmpty(eventCode)) {
                return null;
            }

            for (String key : entries.keySet()) {
                if (!TextUtils.isEmpty(key) && key.equals(eventCode)) {
                    return entries.get(key);
                }
            }

            return null;
        }

        public void put(String eventCode, ParamMap params) {
            // 防止空key把原有的value覆盖掉
            if (TextUtils.isEmpty(eventCode) || params == null) {
                return;
            }

            entries.put(eventCode, params);
        }
    }

    /**
     * 发送log的标准
     */
    public interface LogListener {
        /**
         * 对状态的变化
         *
         * @param logEntries 本次处理的日志条数
         * @param needFlush  是否需要更新缓存中的日志
         * @param success    是否上传成功
         * @param flush      是否为强制发送
         */
        void onStatusChanged(int logEntries, boolean needFlush, boolean success, boolean flush);

        /**
         * 有新的Log
         *
         * @param logBody 日志内容
         * @param upload  是否需要上传
         */
        void onLog(String logBody, boolean upload);
    }
}
