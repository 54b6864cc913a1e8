/*
 * Receives callbacks from the EventHandler interface and forwards some of them as events to a
 * LiveLogger set through setLiveLogger; while no logger is set, each forward is skipped. Some
 * callbacks log fixed event keys together with their argument. Others report a map whose
 * media_type comes from mediaTypeName, and the two connection callbacks also report a duration
 * measured from startTime. The latest MetricLog is kept for getMetricLog, and several callbacks
 * only check their arguments or do nothing.
 */
package app.livelog;

import kotlin.jvm.internal.Intrinsics;

import ce.rtc.EventHandler;
import ce.rtc.MetricLog;

import java.util.HashMap;

public final class StreamEventReporter
        implements EventHandler {
    /**
     * Stays null until setLiveLogger is called; each callback copies it into a local variable
     * before the null check.
     */
    public LiveLogger liveLogger;
    public MetricLog metricLog;
    /**
     * Epoch milliseconds used as the start of the durations in onConnectionState and onLocalError;
     * a value of 0 turns those duration reports off.
     */
    public long startTime;

    public final MetricLog getMetricLog() {
        return this.metricLog;
    }

    public final void setLiveLogger(LiveLogger liveLogger) {
        this.liveLogger = liveLogger;
    }

    @Override
    public void onAudioRoute(int route) {
    }

    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void onMessage(Object message) {
        log("onFirstLocalAudioFrame --> userStreamId: " + message);
        LiveLogger liveLogger = this.liveLogger;
        if (liveLogger != null) {
            // The raw message object is passed through unchanged as the event value.
            liveLogger.logEvent("sys.stream.audio.local.first.frame", message);
        }
    }

    @Override
    public void onCustomData(Object data) {
        log("onFirstLocalVideoFrame --> userStreamId: " + data);
        LiveLogger liveLogger = this.liveLogger;
        if (liveLogger != null) {
            liveLogger.logEvent("sys.stream.video.local.first.frame", data);
        }
    }

    @Override
    public void onFirstFrame() {
    }

    @Override
    public void onRoleChanged(int clientRole) {
        // clientRole is treated as a media type code: it is mapped through mediaTypeName and
        // reported as o_media_disconnect, so role 2 gives media_type "2".
        StringBuilder sb = new StringBuilder();
        sb.append("onCompletelyDisconnected --> mediaType: ");
        sb.append(mediaTypeName(clientRole));
        log(sb.toString());
        HashMap hashMap = new HashMap();
        hashMap.put("media_type", mediaTypeName(clientRole));
        LiveLogger liveLogger = this.liveLogger;
        if (liveLogger != null) {
            liveLogger.reportEvent("o_media_disconnect", hashMap);
        }
    }

    @Override
    public void onStreamAdded(String userStreamId) {
        log("onFirstRemoteVideoDecoded --> userStreamId: " + userStreamId);
        LiveLogger liveLogger = this.liveLogger;
        if (liveLogger != null) {
            // Remote stream events pass an empty string as the second argument and the stream id
            // as the third.
            liveLogger.logStreamEvent("sys.stream.video.remote.first.decode", "", userStreamId);
        }
    }

    @Override
    public void onStreamRemoved(String userStreamId) {
        log("onFirstRemoteAudioFrame --> userStreamId: " + userStreamId);
        LiveLogger liveLogger = this.liveLogger;
        if (liveLogger != null) {
            liveLogger.logStreamEvent("sys.stream.audio.remote.first.frame", "", userStreamId);
        }
    }

    @Override
    public void onStreamStats(String userStreamId, int sendVideo, int sendAudio, int recvVideo, int recvAudio) {
        // Only Kotlin's null check runs: a null userStreamId throws, and otherwise the stats are
        // dropped.
        Intrinsics.checkNotNullParameter(userStreamId, "userStreamId");
    }

    @Override
    public void onVolumeChanged(String userStreamId, float volume) {
        Intrinsics.checkNotNullParameter(userStreamId, "userStreamId");
    }

    @Override
    public void onStreamError(String userStreamId) {
        log("onFirstRemoteVideoFrame --> userStreamId: " + userStreamId);
        LiveLogger liveLogger = this.liveLogger;
        if (liveLogger != null) {
            liveLogger.logStreamEvent("sys.stream.video.remote.first.frame", "", userStreamId);
        }
    }

    @Override
    public void onStreamMuted(String userStreamId, boolean isMuted) {
        Intrinsics.checkNotNullParameter(userStreamId, "userStreamId");
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onMetricLog(MetricLog metricLog) {
        // Only the most recent MetricLog is kept; getMetricLog returns it, or null before the
        // first call.
        this.metricLog = metricLog;
    }

    @Override
    public void onConnectionState(boolean isConnected, int state) {
        log("onConnect --> ");
        LiveLogger liveLogger = this.liveLogger;
        if (liveLogger != null) {
            // Whenever a logger is set, sys.network.stream is logged with 0 whether isConnected is
            // true or false; only the duration report below depends on the flag.
            liveLogger.logEvent("sys.network.stream", Integer.valueOf(0));
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Reports online time only when the flag is false and a startTime has been set.
        if (!isConnected && this.startTime != 0) {
            // Computed as now minus start, so with startTime behind the current time the value is
            // positive. As in onLocalError, a startTime of 0 skips the report.
            String valueOf = String.valueOf(currentTimeMillis - this.startTime);
            StringBuilder sb = new StringBuilder();
            sb.append("onlineTime --> mediaType: ");
            // media_type comes from the state argument. With startTime 1000 and a current time of
            // 61000, the duration is the string "60000".
            sb.append(mediaTypeName(state));
            sb.append(" duration");
            sb.append(valueOf);
            log(sb.toString());
            HashMap hashMap = new HashMap();
            hashMap.put("media_type", mediaTypeName(state));
            // The duration is sent as a decimal string, not a number.
            hashMap.put("duration", valueOf);
            LiveLogger liveLogger2 = this.liveLogger;
            if (liveLogger2 != null) {
                liveLogger2.reportEvent("o_media_online_time", hashMap);
            }
        }
    }

    @Override
    public void onLocalError(int state) {
        log("onDisconnect --> ");
        LiveLogger liveLogger = this.liveLogger;
        if (liveLogger != null) {
            // Follows onConnectionState but logs the value 1 and reports the offline-time event,
            // and measures the duration whenever startTime is nonzero, with no flag to test.
            liveLogger.logEvent("sys.network.stream", Integer.valueOf(1));
        }
        long currentTimeMillis = System.currentTimeMillis();
        long startTime = this.startTime;
        if (startTime != 0) {
            String valueOf = String.valueOf(currentTimeMillis - startTime);
            StringBuilder sb = new StringBuilder();
            sb.append("offlineTime --> mediaType: ");
            sb.append(mediaTypeName(state));
            sb.append(" duration");
            sb.append(valueOf);
            log(sb.toString());
            HashMap hashMap = new HashMap();
            hashMap.put("media_type", mediaTypeName(state));
            hashMap.put("duration", valueOf);
            LiveLogger liveLogger2 = this.liveLogger;
            if (liveLogger2 != null) {
                liveLogger2.reportEvent("o_media_offline_time", hashMap);
            }
        }
    }

    @Override
    public void onReconnecting() {
    }

    @Override
    public void onWarning(int warningCode) {
        // warningCode is used as the media type, so only codes 1 to 3 give a specific media_type;
        // any other code reports "0".
        StringBuilder sb = new StringBuilder();
        sb.append("onTempBroken --> mediaType: ");
        sb.append(mediaTypeName(warningCode));
        log(sb.toString());
        HashMap hashMap = new HashMap();
        hashMap.put("media_type", mediaTypeName(warningCode));
        LiveLogger liveLogger = this.liveLogger;
        if (liveLogger != null) {
            liveLogger.reportEvent("o_media_offline", hashMap);
        }
    }

    @Override
    public void onUserJoined(String userId) {
    }

    @Override
    public void onUserOffline(String userId) {
    }

    public final String mediaTypeName(int mediaType) {
        // Maps 1, 2 and 3 to their own digits and every other value, including 0 and negatives, to
        // "0"; for example, 5 gives "0".
        return mediaType != 1 ? mediaType != 2 ? mediaType != 3 ? "0" : "3" : "2" : "1";
    }

    public final void log(String content) {
        // The only effect is Kotlin's null check, which throws on null content; the text is not
        // written anywhere.
        Intrinsics.checkNotNullParameter(content, "content");
    }
}
