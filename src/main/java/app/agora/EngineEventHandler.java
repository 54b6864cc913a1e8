/*
 * Turns the Agora engine's callbacks into calls on every registered LiveEngine: the anonymous
 * IRtcEngineEventHandler in handler fans each event out, sometimes to two LiveEngine methods, and
 * logs the main ones through the EngineCallback. The join callback records the local uid that
 * later local video stats are reported under, and the leave log reads the channel name from the
 * shared ChannelState.
 */
package app.agora;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

import ce.rtc.EngineCallback;
import io.agora.rtc.IRtcEngineEventHandler;

/**
 * Receives the Agora engine's events (through {@link #handler}, given to RtcEngine.create) and
 * hands each to every registered LiveEngine. Event data codes: 9 error, 10 remote video stats,
 * 11 local video stats.
 */
public class EngineEventHandler {
    private final Context context;
    private final ChannelState state;
    private final EngineCallback logger;
    /**
     * Copy-on-write, so the dispatch loops iterate a snapshot: adding or removing an engine during
     * a callback does not break the loop, and the current pass still reaches the engines present
     * when it began.
     */
    private final CopyOnWriteArrayList<LiveEngine> handlers = new CopyOnWriteArrayList<>();
    /**
     * Set only by onJoinChannelSuccess; it is 0 before the first join.
     */
    private int localUid;

    public EngineEventHandler(Context context, ChannelState state, EngineCallback logger) {
        this.context = context;
        this.state = state;
        this.logger = logger;
    }

    public void addHandler(LiveEngine engine) {
        // Registering an engine a second time has no effect, so each engine gets each event once.
        if (!handlers.contains(engine)) {
            handlers.add(engine);
        }
    }

    public void removeHandler(LiveEngine engine) {
        handlers.remove(engine);
    }

    private void log(String msg) {
        // With no EngineCallback the log lines are dropped, while the events are still dispatched.
        if (logger != null) {
            logger.onStatsUpdate("QQLive EngineEventHandler", msg);
        }
    }

    public final IRtcEngineEventHandler handler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // The mask prints the uid as an unsigned 32-bit number, e.g. uid -1 logs as
            // 4294967295.
            log("onJoinChannelSuccess " + channel + " " + (uid & 0xFFFFFFFFL) + " " + elapsed);
            localUid = uid;
            for (LiveEngine h : handlers) {
                h.onJoinChannelSuccess(channel, uid, elapsed);
                // Each engine hears of the join twice: first the raw Agora callback, then
                // onChannelJoined with the constants 3 and 1.
                h.onChannelJoined(elapsed, 3, 1);
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            log("onRejoinChannelSuccess " + channel + " " + (uid & 0xFFFFFFFFL) + " " + elapsed);
            for (LiveEngine h : handlers) {
                // A rejoin reports onRejoinState with 0 before onReconnect; localUid stays as set
                // by the first join.
                h.onRejoinState(0, elapsed);
                h.onReconnect(channel, uid, elapsed);
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            // The channel name comes from ChannelState, so this logs null if reset() has already
            // cleared it.
            log("onLeaveChannel " + state.channelName);
            for (LiveEngine h : handlers) h.onLeaveChannel(stats);
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            log("onUserJoined " + (uid & 0xFFFFFFFFL));
            for (LiveEngine h : handlers) h.onUserJoined(uid, elapsed);
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            log("onUserOffline " + (uid & 0xFFFFFFFFL) + " " + reason);
            for (LiveEngine h : handlers) h.onUserOffline(uid, reason);
        }

        @Override
        public void onError(int err) {
            log("onError " + err);
            for (LiveEngine h : handlers) {
                // The error goes out as event data 9 before the dedicated onError call.
                h.onEventData(9, err);
                h.onError(err);
            }
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            for (LiveEngine h : handlers) h.onNetworkQuality(uid, txQuality, rxQuality);
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            for (LiveEngine h : handlers) h.onAudioVolumeIndication(speakers, totalVolume);
        }

        @Override
        public void onFirstLocalAudioFrame(int elapsed) {
            for (LiveEngine h : handlers) h.onFirstLocalAudioFrame(elapsed);
        }

        @Override
        public void onFirstRemoteAudioFrame(int uid, int elapsed) {
            for (LiveEngine h : handlers) h.onFirstRemoteAudioFrame(uid, elapsed);
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            for (LiveEngine h : handlers) h.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            for (LiveEngine h : handlers) h.onFirstRemoteVideoFrame(uid, width, height, elapsed);
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            // Agora's remote audio state change is delivered under the onRemoteStreamMuted name,
            // with its state and reason passed unchanged.
            for (LiveEngine h : handlers) h.onRemoteStreamMuted(uid, state, reason, elapsed);
        }

        @Override
        public void onConnectionStateChanged(int connState, int reason) {
            log("onConnectionStateChanged " + connState + " " + reason);
            for (LiveEngine h : handlers) {
                h.onConnectionStateChanged(connState, reason);
                // 4: reconnecting after the link broke
                if (connState == 4) h.onTempBroken();
            }
        }

        @Override
        public void onConnectionLost() {
            log("onConnectionLost");
            for (LiveEngine h : handlers) h.onConnectionLost();
        }

        @Override
        public void onLocalVideoStats(LocalVideoStats stats) {
            for (LiveEngine h : handlers) {
                // The frame rate is narrowed to short and the frozen time is reported as 0; the
                // whole stats object then follows as event 11.
                h.onLocalStats(localUid, stats.sentBitrate, (short) stats.sentFrameRate, (short) 0);
                h.onEventData(11, stats);
            }
        }

        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {
            // Remote video stats reach engines only as event 10 data.
            for (LiveEngine h : handlers) h.onEventData(10, stats);
        }
    };
}
