package app.agora;

import ce.rtc.RtcEngine;
import io.agora.rtc.IRtcEngineEventHandler;

/**
 * An engine driven by Agora's events (handed over by EngineEventHandler), with the push/pull
 * controls under their Agora names. RtcEngine's calls are carried onto them: getState() is the
 * engine type, setAudioEnabled() the push audio, release() starts the local preview and push,
 * enableVideo() stops it, destroy() leaves and ends the engine.
 */
public interface LiveEngine extends RtcEngine {

    int getType();

    void setPushAudioEnable(boolean enable);

    void startPreview();

    void stopPreview();

    void finish();

    /**
     * Returns the engine type, not a connection state.
     */
    @Override
    default int getState() {
        return getType();
    }

    @Override
    default void setAudioEnabled(boolean enabled) {
        setPushAudioEnable(enabled);
    }

    /**
     * These defaults route RtcEngine's calls to the five methods above, which are the only ones an
     * engine has to provide for them.
     */
    @Override
    default void release() {
        startPreview();
    }

    @Override
    default void enableVideo() {
        stopPreview();
    }

    @Override
    default void destroy() {
        finish();
    }

    /** Pulling is set up per stream by addPullStream; nothing to start here. */
    @Override
    default void leave() {
    }

    /** Agora carries no user info message. */
    @Override
    default void sendMessage(String to, String message) {
    }

    /**
     * After each call of this comes onChannelJoined, from the same join event.
     */
    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onReconnect(String channel, int uid, int elapsed);

    /**
     * On a rejoin it is called with state 0, before onReconnect.
     */
    void onRejoinState(int state, int elapsed);

    void onChannelJoined(int elapsed, int state, int role);

    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

    void onUserJoined(int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onError(int errCode);

    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

    void onFirstLocalAudioFrame(int elapsed);

    void onFirstRemoteAudioFrame(int uid, int elapsed);

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed);

    void onRemoteStreamMuted(int uid, int state, int reason, int elapsed);

    void onConnectionStateChanged(int state, int reason);

    void onConnectionLost();

    void onTempBroken();

    /**
     * EngineEventHandler always passes 0 for totalFrozenTime.
     */
    void onLocalStats(int uid, int sentBitrate, short sentFrameRate, short totalFrozenTime);

    /**
     * event is 9, 10 or 11; data holds one item, the error code or the stats object.
     */
    void onEventData(int event, Object... data);

    /** A log line (tag, text), as EngineCallback.onStatsUpdate. */
    void onStatsUpdate(String key, String msg);
}
