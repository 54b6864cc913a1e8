/*
 * Routes live-streaming work to one of several RtcEngine instances keyed by line type, and relays
 * each engine's callbacks to its own observers. addLive stores an engine under the key returned by
 * its getState and makes this object both its event handler and its listener, so engine events
 * come back here. EventHandler events fan out to every registered handler in registration order,
 * while onEvent, onStatsUpdate and onUserLeft go only to the single EngineCallback listener.
 * setCurrentLiveType or initSdk must run after the matching addLive to pick the engine; until then
 * currentLive is null and every control method does nothing beyond logging.
 */
package ce.live;

import android.view.SurfaceView;

import ce.rtc.EngineCallback;
import ce.rtc.EventHandler;
import ce.rtc.MetricLog;
import ce.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveManager implements LiveManagerApi, EventHandler, EngineCallback {
    public EngineCallback listener;
    /**
     * Defaults to 1. The isLiveType checks compare against 1, 2 and 3, but any int is accepted and
     * simply finds no engine if none was stored under it.
     */
    public int currentLiveType = 1;
    /**
     * Insertion-ordered map from an engine's getState value to the engine; adding a second engine
     * with the same value replaces the first.
     */
    public final Map<Integer, RtcEngine> liveMap = new LinkedHashMap<>();
    /**
     * Null until a type with a stored engine is selected; setLiveTypeSilently changes
     * currentLiveType without updating this field, so the two can disagree.
     */
    public RtcEngine currentLive;
    /**
     * Handlers receive callbacks in the order they were added; duplicates are kept and called
     * again, and null entries are skipped at dispatch. Adding a handler from inside a callback
     * would make the for-each loop throw ConcurrentModificationException.
     */
    public final List<EventHandler> listeners = new ArrayList<EventHandler>();

    @Override
    public void onConnected() {
        // The EventHandler methods below all use this same fan-out: each non-null handler is
        // called in turn on the caller's thread.
        for (EventHandler it : listeners) {
            if(null != it) {
                it.onConnected();
            }
        }
    }

    @Override
    public void onRoleChanged(int role) {
        for (EventHandler it : listeners) {
            if(null != it) {
                it.onRoleChanged(role);
            }
        }
    }

    @Override
    public void onEvent(int code, String first, String second) {
        // Unlike the fan-out methods, this one, onStatsUpdate and onUserLeft reach only the single
        // listener, and they are dropped when it is null.
        if(null != listener) {
            listener.onEvent(code, first, second);
        }
    }

    @Override
    public void onMetricLog(MetricLog log) {
        for (EventHandler it : listeners) {
            if(null != it) {
                it.onMetricLog(log);
            }
        }
    }

    @Override
    public void onMessage(Object message) {
        for (EventHandler it : listeners) {
            if(null != it) {
                it.onMessage(message);
            }
        }
    }

    @Override
    public void onStreamAdded(String stream) {
        for (EventHandler it : listeners) {
            if(null != it) {
                it.onStreamAdded(stream);
            }
        }
    }

    @Override
    public void onVolumeChanged(String userStreamId, float volume) {
        for (EventHandler it : listeners) {
            if(null != it) {
                it.onVolumeChanged(userStreamId, volume);
            }
        }
    }

    @Override
    public void onStreamStats(String userStreamId, int audio, int video, int audioK, int videoK) {
        for (EventHandler it : listeners) {
            if(null != it) {
                it.onStreamStats(userStreamId, audio, video, audioK, videoK);
            }
        }
    }

    @Override
    public void onStatsUpdate(String tag, String sep) {
        if(null != listener) {
            listener.onStatsUpdate(tag, sep);
        }
    }

    @Override
    public void onStreamMuted(String stream, boolean muted) {
        for (EventHandler it : listeners) {
            if(null != it) {
                it.onStreamMuted(stream, muted);
            }
        }
    }

    @Override
    public void onConnectionState(boolean connected, int retry) {
        for (EventHandler it : listeners) {
            if(null != it) {
                it.onConnectionState(connected, retry);
            }
        }
    }

    @Override
    public void onDisconnected() {
        for (EventHandler it : listeners) {
            if(null != it) {
                it.onDisconnected();
            }
        }
    }

    @Override
    public void onError(int result) {
        for (EventHandler it : listeners) {
            if(null != it) {
                it.onError(result);
            }
        }
    }

    @Override
    public void onCustomData(Object data) {
        for (EventHandler it : listeners) {
            if(null != it) {
                it.onCustomData(data);
            }
        }
    }

    @Override
    public void onStreamRemoved(String stream) {
        for (EventHandler it : listeners) {
            if(null != it) {
                it.onStreamRemoved(stream);
            }
        }
    }

    @Override
    public void onUserLeft(String channel, String uid) {
        if(null != listener) {
            listener.onUserLeft(channel, uid);
        }
    }

    @Override
    public void onReconnecting() {
        for (EventHandler it : listeners) {
            if(null != it) {
                it.onReconnecting();
            }
        }
    }

    @Override
    public void onWarning(int warning) {
        for (EventHandler it : listeners) {
            if(null != it) {
                it.onWarning(warning);
            }
        }
    }

    @Override
    public void onUserJoined(String uid) {
        for (EventHandler it : listeners) {
            if(null != it) {
                it.onUserJoined(uid);
            }
        }
    }

    @Override
    public void onFirstFrame() {
        for (EventHandler it : listeners) {
            if(null != it) {
                it.onFirstFrame();
            }
        }
    }

    @Override
    public void onLocalError(int result) {
        for (EventHandler it : listeners) {
            if(null != it) {
                it.onLocalError(result);
            }
        }
    }

    @Override
    public void onUserOffline(String uid) {
        for (EventHandler it : listeners) {
            if(null != it) {
                it.onUserOffline(uid);
            }
        }
    }

    @Override
    public void onAudioRoute(int route) {
        for (EventHandler it : listeners) {
            if(null != it) {
                it.onAudioRoute(route);
            }
        }
    }

    @Override
    public void onStreamError(String stream) {
        for (EventHandler it : listeners) {
            if(null != it) {
                it.onStreamError(stream);
            }
        }
    }

    /**
     * Log lines travel through onStatsUpdate with a fixed tag, so they reach the listener like
     * engine stats and are lost when no listener is set.
     */
    public final void logInfo(String message) {
        onStatsUpdate("QQLive BaseLogicLiveManager", message);
    }

    // 本地记录后再交给listener
    private void logMessage(String message) {
        logInfo(message);
        if(null != listener) {
            listener.onUserLeft("QQLive BaseLogicLiveManager", message);
        }
    }

    public final boolean isLiveTypeOne() {
        return currentLiveType == 1;
    }

    public final boolean isLiveTypeTwo() {
        return currentLiveType == 2;
    }

    public final boolean isLiveTypeThree() {
        return currentLiveType == 3;
    }

    public final EngineCallback getListener() {
        return listener;
    }

    public final void setListener(EngineCallback callback) {
        listener = callback;
    }

    public final int getCurrentLiveType() {
        return currentLiveType;
    }

    // 只改类型，不切换当前直播实例
    public final void setLiveTypeSilently(int type) {
        currentLiveType = type;
    }

    public void addLive(RtcEngine live) {
        // The engine's own getState value decides its slot, so the type later passed to
        // setCurrentLiveType must match it; for example, an engine reporting 2 is reachable only
        // after setCurrentLiveType(2).
        int type = live.getState();
        logMessage("addLive " + type);
        // Registering this object on the engine is how the engine's events reach the fan-out
        // methods above.
        live.setEventHandler(this);
        live.setEventListener(this);
        liveMap.put(type, live);
    }

    public void setCurrentLiveType(int type) {
        logMessage("setCurrentLiveType " + type);
        currentLiveType = type;
        // Picks the engine for the new type at once. If none is stored under that type,
        // currentLive becomes null and later control calls are skipped, even if a previous engine
        // was selected before.
        currentLive = liveMap.get(currentLiveType);
        logMessage("setCurrentLiveType current live " + currentLive);
    }

    /**
     * Appends without checking for duplicates or null. setObserver and setEventHandler also land
     * here, so each of their calls adds another handler rather than replacing one.
     */
    public final void addListener(EventHandler listener) {
        listeners.add(listener);
    }

    public void initCurrentLive(String appId, String logPath, boolean isDebug) {
        logMessage("initCurrentLive appId: " + appId + " logPath: " + logPath + " isLocalTestValid: " + isDebug);
        if(null != currentLive) {
            currentLive.initialize(appId, logPath, isDebug);
        }
    }

    public void setPushAudioEnable(boolean enabled) {
        logMessage("setPushAudioEnable " + enabled);
        if(null != currentLive) {
            currentLive.setAudioEnabled(enabled);
        }
    }

    public void startPushStream() {
        logMessage("startPushStream");
        if(null != currentLive) {
            currentLive.release();
        }
    }

    public void startPullStream() {
        logMessage("startPullStream ");
        if(null != currentLive) {
            currentLive.leave();
        }
    }

    public void stopPullStream() {
        if(null != currentLive) {
            currentLive.destroy();
        }
    }

    public void stopPushStream() {
        logMessage("stopPushStream");
        if(null != currentLive) {
            currentLive.enableVideo();
        }
    }

    public void setPreview(String type, SurfaceView surface) {
        logMessage("setPreview streamId: " + type + "  surfaceView: " + surface);
        if(null != currentLive) {
            currentLive.setPreview(type, surface);
        }
    }

    public void addPullStream(String streamId, SurfaceView surfaceView) {
        logMessage("addPullStream " + streamId + "  view:" + surfaceView);
        if(null != currentLive) {
            currentLive.addPullStream(streamId, surfaceView);
        }
    }

    /**
     * The engine receives sendMessage with optionalInfo and optionalUid before joinChannel with
     * the channel, optionalInfo and token; the two null checks are separate but test the same
     * field.
     */
    public void joinRoom(String channelName, String optionalInfo, String optionalUid, String token) {
        logMessage("setJoinRoom room: " + channelName + "  uid " + optionalInfo + " userName: " + optionalUid);
        if(null != currentLive) {
            currentLive.sendMessage(optionalInfo, optionalUid);
        }

        if(null != currentLive) {
            currentLive.joinChannel(channelName, optionalInfo, token);
        }
    }

    public final void logInfo(String tag, String message) {
        onStatsUpdate(tag, message);
    }

    /** The log manager receives the engines' events, stats and log lines. */
    public final void setLogManager(EngineCallback logManager) {
        setListener(logManager);
    }

    /** An observer gets every engine event, as a handler does. */
    public final void setObserver(EventHandler observer) {
        addListener(observer);
    }

    public final void setEventHandler(EventHandler handler) {
        addListener(handler);
    }

    /**
     * Only stored and returned; nothing in this class reads it to choose an engine.
     */
    public int originLiveType = 1;

    /** Takes up a line type: it becomes the current one (its engine once one is added). */
    public final void experienceLiveType(int type) {
        setCurrentLiveType(type);
    }

    public final int getLiveLineType() {
        return currentLiveType;
    }

    public final void setOriginLiveType(int type) {
        originLiveType = type;
    }

    public final int getOriginLiveType() {
        return originLiveType;
    }

    /** Initialises the SDK of the current line: its engine, once added, becomes the current one. */
    public void initSdk(String appId, String logPath, boolean isDebug) {
        // Unlike calling initCurrentLive directly, this first refreshes currentLive from
        // currentLiveType, so a type set through setLiveTypeSilently takes effect here.
        currentLive = liveMap.get(currentLiveType);
        initCurrentLive(appId, logPath, isDebug);
    }
}
