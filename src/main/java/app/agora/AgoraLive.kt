/*
 * Wraps an RTC worker thread behind the LiveEngine interface. initialize builds an AgoraWorkThread
 * with the join-failure callback and event listener, then starts it and waits for it. joinChannel
 * starts it again if needed, registers this object as an event handler, sets 320x240 video and
 * joins. Engine callbacks are turned into eventHandler calls and updates to the shared metricLog,
 * with uid 0 standing for the local userId. finish leaves the channel, unregisters this handler
 * and exits the worker.
 */
package app.agora

import android.app.Application
import android.content.Context
import android.view.SurfaceView
import ce.rtc.BaseRtcEngine
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoEncoderConfiguration

class AgoraLive(application: Application) : BaseRtcEngine(application), LiveEngine {

    /**
     * Lets callers create a renderer SurfaceView without an AgoraLive instance.
     */
    companion object RendererFactory {
        fun createRenderer(context: Context): SurfaceView? {
            return RtcEngine.CreateRendererView(context)
        }
    }

    init {
        setState(1)
    }

    private val joinListener: AgoraWorkThread.JoinFailedCallback = object : AgoraWorkThread.JoinFailedCallback {
        override fun onJoinFailed() {
            log("onJoinChannelFailed ")
            eventHandler?.onConnected()
        }
    }

    /**
     * Stays null until initialize runs; every use goes through a null check or safe call, so
     * earlier calls do nothing.
     */
    private var engine: AgoraWorkThread? = null

    override fun initialize(appId: String, logPath: String, b: Boolean) {
        super.initialize(appId, logPath, b)
        log("initLive on init call ")
        engine = AgoraWorkThread(application, logPath, joinListener, eventListener)
        engine?.setAppId(appId)
        val t = engine

        // A Thread can be started only once, so start runs only when the worker is not alive, and
        // waitReady is called before initialize returns.
        if (t != null && !t.isAlive) {
            t.start()
            t.waitReady()
        }

    }

    override fun getType(): Int {
        return 1
    }

    override fun setPushAudioEnable(b: Boolean) {
        val t = engine
        // Both calls take the same flag in opposite senses, so true enables capture and unmutes
        // the stream, and false does the reverse.
        if (t != null && t.getEngine() != null) {
            var ret = t.getEngine().enableLocalAudio(b);
            log("setPushAudioEnable enableLocalAudio result: $ret")
            ret = t.getEngine().muteLocalAudioStream(!b);
            log("setPushAudioEnable muteLocalAudioStream result: $ret")
        }
    }

    override fun onAudioVolumeIndication(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>?, totalVolume: Int) {
        speakers?.forEach {
            // uid 0 means the local user and maps to userId, or to "" when userId is null.
            val userId = if (it.uid == 0) this.userId ?: "" else it.uid.toString()
            // Scales the volume to a percentage by dividing by 255 and multiplying by 100; for
            // example 51 gives 20.0.
            val vol = it.volume.toFloat() / 255 * 100
            eventHandler?.onVolumeChanged(userId, vol)
        }
    }

    override fun startPreview() {
        engine?.startPreview2()
    }

    override fun stopPreview() {
        engine?.stopPreview()
    }

    override fun onFirstLocalAudioFrame(elapsed: Int) {
        log("onFirstLocalAudioFrame")
        eventHandler?.onMessage("")
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        if (state == 1) {
            notifyHandlerState()
        }
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        val userId = if (uid == 0) this.userId ?: "" else uid.toString()
        // metricLog accumulates fields across callbacks; each callback overwrites its own fields
        // and then sends the whole object.
        metricLog.recvNetworkQuality = rxQuality
        metricLog.sendNetworkQuality = txQuality;
        eventHandler?.onMetricLog(metricLog)
        eventHandler?.onStreamStats(userId,
            rxQuality, txQuality, mapQuality(rxQuality), mapQuality(txQuality));
    }

    /**
     * Maps a quality level to a bucket: 1 gives 0, 2 or 3 give 1, 4 or 5 give 2, and any other
     * value, including 0, gives 3.
     */
    fun mapQuality(level: Int): Int {
        return when (level) {
            1 -> 0;
            2, 3 -> 1;
            4, 5 -> 2;
            else -> 3;
        };
    }

    override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
        log("onJoinChannelSuccess  uid: $uid")
        eventHandler?.onStreamError(uid.toString())
    }

    override fun onLocalStats(uid: Int, sentBitrate: Int, sentFrameRate: Short, totalFrozenTime: Short) {
        if (uid != 0) {
            metricLog.audioDelay = sentFrameRate.toInt()
            eventHandler?.onMetricLog(metricLog)
        }

    }

    /**
     * Event 9 logs an error code, 10 reads remote video stats and 11 reads local video stats;
     * other codes are ignored. data[0] is cast without a check, so a wrong type throws
     * ClassCastException.
     */
    override fun onEventData(event: Int, vararg data: Any?) {
        when (event) {
            9 -> {
                log("on error " + data[0] as Int?)
            }
            10 -> {
                val stats = data[0] as IRtcEngineEventHandler.RemoteVideoStats
                metricLog.recvVideoFPS = stats.rendererOutputFrameRate.toDouble()
                eventHandler?.onMetricLog(metricLog)
            }
            11 -> {
                val stats = data[0] as IRtcEngineEventHandler.LocalVideoStats
                metricLog.sendVideoFPS = stats.sentFrameRate.toDouble()
                metricLog.videoBitrate = stats.sentBitrate.toDouble()
                eventHandler?.onMetricLog(metricLog)
            }
        }
    }


    override fun onChannelJoined(elapsed: Int, state: Int, role: Int) {
        log("onJoinChannelSuccess")
        eventHandler?.onCustomData("")
    }

    override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {
        notifyHandlerState()
        log("onLeaveChannel roomid is $channelId")
    }

    override fun onRemoteStreamMuted(uid: Int, state: Int, reason: Int, elapsed: Int) {
        logToFile("onRemoteAudioStateChanged uid : $uid state : $state reason : $reason")
        // State 1 reports the stream as muted; state 0 reports it as unmuted only with reason 5 or
        // 7, and every other combination reports nothing.
        if (state == 1) {
            eventHandler?.onStreamMuted(uid.toString(), true)
        } else if (state == 0 && (reason == 5 || reason == 7)) {
            eventHandler?.onStreamMuted(uid.toString(), false)
        }
    }

    override fun onFirstRemoteAudioFrame(uid: Int, elapsed: Int) {
        eventHandler?.onStreamRemoved(uid.toString())
    }

    override fun onRejoinState(state: Int, elapsed: Int) {

    }

    override fun onReconnect(channel: String?, uid: Int, elapsed: Int) {
        log("onRejoinChannelSuccess  channel$channel uid: $uid")
        eventHandler?.onDisconnected()

        notifyStateChanged(false)

        log("onReconnect channel is " + channel + " uid is " + uid + " elapsed " + elapsed + " roomid is " + channelId)
    }

    override fun onConnectionLost() {

    }

    override fun onTempBroken() {
        eventHandler?.onRoleChanged(role)
        log("onTempBroken roomid is $channelId")
        // Rejoins only when userId is set, reusing channelId and channelKey; userId must parse as
        // an Int or toInt throws NumberFormatException.
        userId?.let {
            engine?.joinChannel2(channelId, it.toInt(), channelKey)
        }
        eventHandler?.onAudioRoute(-1);
    }

    override fun onError(errCode: Int) {
        eventHandler?.onError(errCode)
    }

    override fun onStatsUpdate(key: String?, msg: String?) {

    }

    override fun joinChannel(key: String?, channel: String?, id: String?) {
        super.joinChannel(key, channel, id)
        // Without an engine only super.joinChannel runs. channel must be numeric, since
        // Integer.parseInt throws NumberFormatException on null or non-numeric text.
        engine?.let {
            if (!it.isAlive) {
                it.start()
                it.waitReady()
            }
            it.getEventHandler().addHandler(this)
            it.configEngine2(VideoEncoderConfiguration.VD_320x240, "", "")
            it.joinChannel2(key, Integer.parseInt(channel), id)
        }

    }

    override fun onUserOffline(uid: Int, result: Int) {
        log("onUserOffline this id $uid")
        eventHandler?.onUserOffline(uid.toString())

    }

    fun logToFile(msg: String) {
        eventListener?.onStatsUpdate("QQLive AgoraLive", msg)

    }

    fun log(msg: String) {
        logToFile(msg)
        reportEvent("QQLive AgoraLive", msg)

    }

    override fun finish() {
        log("finish")

        val t = engine
        if (t != null) {

            // The order matters: leave the channel first, then remove this handler, then exit the
            // worker with eventHandler.
            t.leaveChannel2(channelId)
            if (engine != null) {
                t.getEventHandler().removeHandler(this)
                t.exit2(eventHandler)

            }
        }
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        log("onUserJoined  this id $uid")

        eventHandler?.onUserJoined(uid.toString())

    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        log("onJoinChannelSuccess  channel" + channel + " uid: " + uid + " current roomid is " + channelId)
        eventHandler?.onFirstFrame();
        notifyStateChanged(true)

    }

    override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
        val id = uid.toString()
        eventHandler?.onStreamAdded(id)
        // surfaceViews is keyed by the uid as a string. Remote video is unmuted and rendered only
        // when a view is registered; otherwise it stays muted.
        val surface: SurfaceView? = surfaceViews[id]
        if (surface != null) {
            engine?.muteRemoteVideo(uid, false)
            // View.post runs the RenderTask on the view's UI thread.
            surface.post(RenderTask(surface, this, uid))
        } else {
            engine?.muteRemoteVideo(uid, true)
        }
    }

    override fun setPreview(channel: String?, view: SurfaceView?) {
        super.setPreview(channel, view)

        // The numeric channel string is passed as the int argument of startLocalVideo.
        engine?.startLocalVideo(view, Integer.parseInt(channel));
    }


    /**
     * Binds one view to one remote uid; when run, it calls startRemoteVideo and does nothing if
     * the engine is null by then.
     */
    class RenderTask(private val view: SurfaceView,private val agora: AgoraLive, private val uid: Int) :
        Runnable {
        override fun run() {
            agora.engine?.startRemoteVideo(view, uid)
        }
    }

}
