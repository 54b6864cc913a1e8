/*
 * Collects live-class metrics and log lines and sends them to the log endpoint through one
 * background HandlerThread. Metric entries build up in the static pendingMetrics list while the
 * static started flag is set, and each full batch of 20 is posted as a Base64 JSON array. The
 * handler runs message code 1 for a text upload, 2 for a pass over stored records, 3 for a
 * log-file write and 4 for a LogUploader upload. A text upload that fails is saved in LogStore,
 * and a later code 2 pass sends saved records one at a time. start() must run before record calls
 * have any effect, and stop() unregisters the network listener.
 */
package app.livelog;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import account.UserSession;
import app.endpoint.ApiEndpoint;
import ce.error.AppException;
import app.api.ApiRequest;
import app.http.HttpRequest;
import app.info.DateFormats;
import app.info.ThreadRunner;
import app.keymap.ChannelManager;
import app.keymap.TimeUtils;
import app.location.UblManager;
import app.receiver.NetworkMonitor;
import ce.rtc.EngineCallback;
import ce.rtc.MetricLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class LiveLogger implements EngineCallback {
    /**
     * Interval arguments passed to ChannelManager.schedule for the "live" and "p2p" ticks in
     * start().
     */
    public static int liveChannelType = 2;
    public static int p2pChannelType = 10;
    public static LiveLogger instance = null;
    /**
     * Shared by every instance and written from caller threads, so the list is synchronized; bulk
     * reads still copy it first.
     */
    public static List<HashMap<String, Object>> pendingMetrics = Collections.synchronizedList(new ArrayList<HashMap<String, Object>>());
    public static String courseId = "";
    /**
     * Static, so start() or stop() on any instance turns recording on or off for all of them.
     */
    public static boolean started = false;
    public Handler handler;
    public int classType;
    public HandlerThread handlerThread;
    public StreamEventReporter reporter = new StreamEventReporter();
    public LogStore logStore;
    public NetworkMonitor networkMonitor;
    /**
     * Chooses which latency metrics reportStreamStats records.
     */
    public boolean isZegoEngine;

    /**
     * Creates the singleton on first use with double-checked locking, and replaces it whenever the
     * requested channel type differs from the current instance's classType.
     */
    public static LiveLogger getInstance(Context context, int channelClassType) {
        if (instance == null) {
            synchronized (LiveLogger.class) {
                if (instance == null) {
                    instance = new LiveLogger(context, channelClassType);
                }
            }
        }
        if (channelClassType != instance.classType) {
            synchronized (LiveLogger.class) {
                instance = new LiveLogger(context, channelClassType);
            }
        }
        return instance;
    }

    /**
     * Each instance gets its own database-backed LogStore, background thread and network listener.
     */
    public LiveLogger(Context context, int channelClassType) {
        this.classType = channelClassType;
        this.logStore = new LogStore(context);
        // The thread must be started before getLooper() so the handler binds to its looper and all
        // message work runs off the caller's thread.
        this.handlerThread = new HandlerThread("LiveLog");
        this.handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Object obj;
                // Message codes: 1 uploads a text payload, 2 sends one stored record, 3 appends to
                // the log file, 4 calls LogUploader.uploadLogs with a String payload or null.
                switch (msg.what) {
                    case 1:
                        sendLogTextOf(LiveLogger.this, (String) msg.obj);
                        return;
                    case 2:
                        triggerUpload(LiveLogger.this);
                        return;
                    case 3:
                        writeLogFileOf(LiveLogger.this, (String) msg.obj);
                        return;
                    case 4:
                        obj = msg.obj;
                        LogUploader.uploadLogs(obj instanceof String ? (String) obj : null);
                        return;
                    default:
                        return;
                }
            }
        };
        // Wi-Fi or mobile connectivity triggers a pass over stored records; disconnection does
        // nothing.
        this.networkMonitor = NetworkMonitor.create(new NetworkMonitor.NetworkListener() {
            @Override
            public void onWifiConnected() {
                LiveLogger.scheduleFlushOf(LiveLogger.this);
            }

            @Override
            public void onMobileConnected() {
                LiveLogger.scheduleFlushOf(LiveLogger.this);
            }

            @Override
            public void onDisconnected() {
            }
        });
        // Posts one code 2 pass at construction so records saved by earlier runs are retried.
        scheduleFlush();
        this.reporter.setLiveLogger(this);
    }

    /**
     * Sends one saved record for the current classType; on success it deletes that record and
     * schedules another pass, so the store drains one record per successful reply.
     */
    public final void uploadStoredRecords() {
        LogStore.LogRecord record = this.logStore.queryRecord(this.classType);
        if (record == null || TextUtils.isEmpty(record.text)) {
            return;
        }
        HttpRequest request = new HttpRequest(ApiEndpoint.ETS_LOG.getUrlConfig());
        HashMap<String, String> params = new HashMap();
        params.put("eventType", "2");
        // Payloads under 512 bytes in the default charset go as the "msg" parameter with content
        // type 0; larger ones go in the body with content type 1.
        if (record.text.getBytes().length < 512) {
            request.setContentType(0);
            params.put("msg", record.text);
        } else {
            request.setContentType(1);
            request.setBody(record.text);
        }
        request.setParams(params);
        request.setMethod(2);
        request.setCallback(new ApiRequest.ResponseCallback<String>() {
            @Override
            public void onSuccess(ApiRequest<String> apiRequest, String result) {
                // The record is deleted by its saved time and classType, which identify the row to
                // remove.
                LiveLogger.getLogStoreOf(LiveLogger.this).deleteRecord(record.classType, record.time);
                LiveLogger.scheduleFlushOf(LiveLogger.this);
            }

            // On error the record stays stored and is retried at the next connectivity change or
            // code 2 pass.
            @Override
            public void onError(ApiRequest<String> apiRequest, AppException exception) {
            }
        });
        request.enqueue();
    }

    @Override
    public void onEvent(int type, String event, String msg) {
        // The line is written to the log file on the handler thread, not on the calling engine
        // thread.
        Message message = this.handler.obtainMessage(3);
        message.what = 3;
        // Builds "<formatted time> <label>:event:msg\n", where the label depends on whether type
        // is 0, 1 or any other value.
        message.obj = DateFormats.DateFormatter.format(Long.valueOf(System.currentTimeMillis())) + (type == 0 ? " agora" : type == 1 ? " zego" : " zby") + ":" + event + ":" + msg + "\n";
        this.handler.sendMessage(message);
    }

    public static void triggerUpload(LiveLogger logger) {
        logger.uploadStoredRecords();
    }

    /**
     * Does nothing unless recording has started and a metrics object is present; each value
     * becomes its own metric entry.
     */
    public final void reportStreamStats(MetricLog metrics) {
        if (started && metrics != null) {
            recordMetric("sys.stream.send.network", Integer.valueOf(metrics.sendNetworkQuality));
            recordMetric("sys.stream.recv.network", Integer.valueOf(metrics.recvNetworkQuality));
            recordMetric("sys.stream.video.local.send.fps", Double.valueOf(metrics.sendVideoFPS));
            recordMetric("sys.stream.recv.fps", Double.valueOf(metrics.recvVideoFPS));
            // With isZegoEngine set, receive and send RTT are recorded; otherwise a single audio
            // delay value.
            if (this.isZegoEngine) {
                recordMetric("sys.zego.recv.rtt", Double.valueOf(metrics.recvAudioRTT));
                recordMetric("sys.zego.send.rtt", metrics.sendAudioRTT);
            } else {
                recordMetric("sys.stream.audio.delay", metrics.audioDelay);
            }
            recordMetric("sys.stream.video.local.send.bitrate", Double.valueOf(metrics.videoBitrate));
        }
    }

    public static void reportStreamStatsOf(LiveLogger liveLogger, MetricLog metricLog) {
        liveLogger.reportStreamStats(metricLog);
    }

    public static void sendLogTextOf(LiveLogger liveLogger, String text) {
        liveLogger.uploadLogText(text);
    }

    public static void scheduleFlushOf(LiveLogger liveLogger) {
        liveLogger.scheduleFlush();
    }

    /**
     * Sends an event payload with eventType "1" using the same 512-byte split as the text uploads;
     * its callbacks are empty, so a failed send is lost, not stored.
     */
    public final void uploadLog(String event) {
        HttpRequest request = new HttpRequest(ApiEndpoint.ETS_LOG.getUrlConfig());
        HashMap<String, String> params = new HashMap();
        params.put("eventType", "1");
        if (event.getBytes().length < 512) {
            request.setContentType(0);
            params.put("msg", event);
        } else {
            request.setContentType(1);
            request.setBody(event);
        }
        request.setParams(params);
        request.setMethod(2);
        request.setCallback(new ApiRequest.ResponseCallback<String>() {
            @Override
            public void onSuccess(ApiRequest<String> apiRequest, String result) {
            }

            @Override
            public void onError(ApiRequest<String> apiRequest, AppException exception) {
            }
        });
        // Uses send() where the other uploads use enqueue(), and it is called on the caller's
        // thread, not through the handler.
        request.send();
    }

    public void logEvent(String key, Object obj) { recordMetric(key, obj); }

    public void reportEvent(String code, Map<String, String> params) { uploadTaggedEvent(code, params); }

    public void logStreamEvent(String key, String value, String peerUid) { recordPeerMetric(key, value, peerUid); }

    /**
     * Wraps one value with its metric name, timestamp and a shared tag map, then may post a batch;
     * it is ignored while not started.
     */
    public void recordMetric(String key, Object obj) {
        if (started) {
            HashMap<String, Object> entry = new HashMap<>();
            entry.put("metric", key);
            entry.put("timestamp", TimeUtils.getTimestamp());
            entry.put("value", obj);
            // Tags combine app details, the mapped classroom type, the current user and the static
            // courseId at the moment of recording.
            HashMap tags = new HashMap();
            tags.put("appversion", app.info.AppInfo.getVersionName());
            tags.put("app_context", "sampleclassroom");
            tags.put("classroomType", getClassroomType());
            tags.put("appname", AppInfo.appName);
            tags.put("uid", UserSession.getUserId());
            tags.put("course_id", courseId);
            tags.put("appplatform", AppInfo.appPlatform);
            entry.put("tags", tags);
            pendingMetrics.add(entry);
            flushIfFull();
        }
    }

    /**
     * Same as recordMetric plus an opposite_uid tag for the peer the value refers to.
     */
    public void recordPeerMetric(String key, Object obj, String peerUid) {
        if (started) {
            HashMap<String, Object> entry = new HashMap<>();
            entry.put("metric", key);
            entry.put("timestamp", TimeUtils.getTimestamp());
            entry.put("value", obj);
            HashMap tags = new HashMap();
            tags.put("opposite_uid", peerUid);
            tags.put("appversion", app.info.AppInfo.getVersionName());
            tags.put("app_context", "sampleclassroom");
            tags.put("classroomType", getClassroomType());
            tags.put("appname", AppInfo.appName);
            tags.put("uid", UserSession.getUserId());
            tags.put("course_id", courseId);
            tags.put("appplatform", AppInfo.appPlatform);
            entry.put("tags", tags);
            pendingMetrics.add(entry);
            flushIfFull();
        }
    }

    @Override
    public void onStatsUpdate(String key, String result) {
        String line = key + " --> " + result;
    }

    /**
     * Fixed context tags are added first, so keys in params with the same names replace them.
     */
    public void uploadEventLog(String module, String category, Map<String, String> params) {
        HashMap<String, String> data = new HashMap();
        data.put("app_context", "sampleclassroom");
        data.put("classroomType", getClassroomType());
        data.put("course_id", courseId);
        if (params != null) {
            data.putAll(params);
        }
        // UblManager builds the final map with the "10000" code and the given module and category;
        // appname is then added before encoding.
        Map<String, Object> log = UblManager.getInstance().buildLogParams("10000", module, category, data, true);
        log.put("appname", AppInfo.appName);
        // The JSON string is Base64-encoded with flag 2 (NO_WRAP), so the payload has no line
        // breaks, and sent through uploadLog.
        uploadLog(Base64.encodeToString(UblManager.getInstance().toJsonString(log).getBytes(), 2));
    }

    public void uploadTaggedEvent(String module, Map<String, String> params) {
        uploadEventLog(module, null, params);
    }

    /**
     * Queues a caller-built entry as is, with no tags added, and only while started.
     */
    public void addMetric(HashMap<String, Object> metric) {
        if (!started) {
            return;
        }
        pendingMetrics.add(metric);
        flushIfFull();
    }

    public void setZegoEngine(boolean isZegoEngine) {
        this.isZegoEngine = isZegoEngine;
    }

    /**
     * Once 20 or more entries are pending, posts them as one Base64 JSON array for a code 1
     * upload.
     */
    public final void flushIfFull() {
        if (pendingMetrics.size() >= 20) {
            Message message = this.handler.obtainMessage(1);
            List<HashMap<String, Object>> tempList = new ArrayList();
            // A copy is encoded so the synchronized list is not read while other threads add to
            // it.
            tempList.addAll(pendingMetrics);
            message.obj = Base64.encodeToString(new JSONArray(tempList).toString().getBytes(), 2);
            this.handler.sendMessage(message);
            // Only the copied entries are removed, so entries added after the copy stay pending
            // for the next batch.
            for (HashMap<String, Object> s : tempList) {
                pendingMetrics.remove(s);
            }
        }
    }

    /**
     * Queues a timestamped line for a code 3 log-file write.
     */
    public void writeLogLine(String content) {
        Message message = this.handler.obtainMessage(3);
        message.what = 3;
        message.obj = DateFormats.DateFormatter.format(Long.valueOf(System.currentTimeMillis())) + " " + content + "\n";
        this.handler.sendMessage(message);
    }

    /**
     * Uploads a text payload with eventType "2"; if the request fails, the text is stored so it is
     * not lost.
     */
    public final void uploadLogText(final String text) {
        HttpRequest request = new HttpRequest(ApiEndpoint.ETS_LOG.getUrlConfig());
        HashMap<String, String> params = new HashMap();
        params.put("eventType", "2");
        if (text.getBytes().length < 512) {
            request.setContentType(0);
            params.put("msg", text);
        } else {
            request.setContentType(1);
            request.setBody(text);
        }
        request.setParams(params);
        request.setMethod(2);
        request.setCallback(new ApiRequest.ResponseCallback<String>() {
            @Override
            public void onSuccess(ApiRequest<String> apiRequest, String result) {
            }

            @Override
            public void onError(ApiRequest<String> apiRequest, AppException exception) {
                // A failed upload is saved under this instance's classType, then a code 2 pass is
                // posted to retry from the store.
                LiveLogger.getLogStoreOf(LiveLogger.this).insertRecord(LiveLogger.getClassTypeOf(LiveLogger.this), text);
                LiveLogger.scheduleFlushOf(LiveLogger.this);
            }
        });
        request.enqueue();
    }

    public static void writeLogFileOf(LiveLogger liveLogger, String text) {
        liveLogger.writeLogFile(text);
    }

    /**
     * Maps the channel class type to a tag string: 0 gives "1", 1 gives "2", 2 gives "3", and any
     * other value also gives "1".
     */
    public String getClassroomType() {
        switch (this.classType) {
            case 0:
                return "1";
            case 1:
                return "2";
            case 2:
                return "3";
            default:
                return "1";
        }
    }

    public static int getClassTypeOf(LiveLogger liveLogger) {
        return liveLogger.classType;
    }

    public static LogStore getLogStoreOf(LiveLogger liveLogger) {
        return liveLogger.logStore;
    }

    /**
     * Logs a departing user as "<time> uid:info" through the code 3 file writer.
     */
    @Override
    public void onUserLeft(String uid, String info) {
        Message message = this.handler.obtainMessage(3);
        message.what = 3;
        message.obj = DateFormats.DateFormatter.format(Long.valueOf(System.currentTimeMillis())) + " " + uid + ":" + info + "\n";
        this.handler.sendMessage(message);
    }

    public void setCourseId(String courseId) {
        LiveLogger.courseId = courseId;
    }

    public StreamEventReporter getObserver() {
        return this.reporter;
    }

    /**
     * Schedules a code 4 upload one second later only when LogUploader reports pending logs; the
     * return value tells whether it was scheduled.
     */
    public boolean sendWelcomeLog() {
        if (!LogUploader.hasPendingLogs()) {
            return false;
        }
        Message message = this.handler.obtainMessage(4);
        message.what = 4;
        message.obj = "示例课堂日志";
        this.handler.sendMessageDelayed(message, 1000);
        return true;
    }

    public void clearPending() {
        pendingMetrics.clear();
    }

    public final void writeLogFile(String text) {
        LogUploader.writeLog(text);
    }

    public boolean isStarted() {
        return started;
    }

    public void discardLog(String logKey) {
    }

    /**
     * The listener is registered only in start(), so it is unregistered only when started; pending
     * metrics are kept until flushPending or clearPending.
     */
    public void stop() {
        if (started) {
            this.networkMonitor.unregister();
        }
        started = false;
    }

    /**
     * Sends every pending entry, however few, as one code 1 upload, then empties the list.
     */
    public void flushPending() {
        if (!pendingMetrics.isEmpty()) {
            Message message = this.handler.obtainMessage(1);
            message.obj = Base64.encodeToString(new JSONArray(pendingMetrics).toString().getBytes(), 2);
            this.handler.sendMessage(message);
            pendingMetrics.clear();
        }
    }

    /**
     * The started guard keeps repeated calls from scheduling the tick listeners and registering
     * the monitor twice.
     */
    public void start() {
        if (!started) {
            started = true;
            // On each "live" tick with state 0, the reporter's current MetricLog is passed to
            // reportStreamStats.
            ChannelManager.getInstance().schedule("live", liveChannelType, new ChannelManager.ChannelListener() {
                @Override
                public void onTick(String tag, int state) {
                    if (state == 0 && LiveLogger.getObserverOf(LiveLogger.this) != null) {
                        LiveLogger.reportStreamStatsOf(LiveLogger.this, LiveLogger.getObserverOf(LiveLogger.this).getMetricLog());
                    }
                }
            });
            // On each "p2p" tick with state 0, a ping check and a CPU check are started.
            ChannelManager.getInstance().schedule("p2p", p2pChannelType, new ChannelManager.ChannelListener() {
                @Override
                public void onTick(String tag, int state) {
                    if (state == 0) {
                        LiveLogger.this.startNetworkChecks();
                    }
                }
            });
            this.networkMonitor.register();
        }
    }

    public static StreamEventReporter getObserverOf(LiveLogger liveLogger) {
        return liveLogger.reporter;
    }

    /**
     * Removing queued code 2 messages first merges repeated triggers into one pending pass over
     * stored records.
     */
    public final void scheduleFlush() {
        this.handler.removeMessages(2);
        this.handler.sendMessage(this.handler.obtainMessage(2));
    }

    /**
     * Both checks run through ThreadRunner.runOnScheduler, so the blocking ping and the CPU
     * sampling stay off the caller's thread; each records one metric when it finishes.
     */
    public void startNetworkChecks() {
        ThreadRunner.runOnScheduler(5, new Runnable() {
            @Override
            public void run() {
                // PingRunner fills this task, and its ratio is recorded as the ping metric
                // afterwards.
                LogRecord pingTask = new LogRecord("www.baidu.com", 3, 5, new StringBuffer());
                PingRunner.execute(pingTask);
                LiveLogger.this.recordMetric("sys.network.ping.baidu", Double.valueOf(pingTask.getRatio()));
            }
        });

        ThreadRunner.runOnScheduler(5, new Runnable() {
            @Override
            public void run() {
                // May block for about 360 ms on devices below API level 24 while /proc/stat is
                // sampled twice.
                int cpu = CpuUsage.getCpuUsageCompat();
                String rccc = cpu + "";

                LiveLogger.this.recordMetric("sys.cpu.myprocess.usage", cpu);
            }
        });
    }
}
