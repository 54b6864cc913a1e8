package app.ids2

import android.app.Application
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import account.UserSession
import ce.audio.AudioStatus
import app.info.VersionConfig
import ce.live.LiveManager
import ce.livelog.LiveLogUtil
import app.livelog.LiveLogger
import ce.rtc.EmptyEventHandler
import ce.rtc.RtcEngine
import app.agora.AgoraLive as DefaultRtcEngine
import ce.rtcsdk.SdkRtcEngine
import app.live.LiveSession as StreamRtcEngine
import ce.signal.SignalLevelUtil
import com.velrator.live.logic.manager.model.LivePlayModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Manager for handling live streaming operations and managing stream lifecycle.
 *
 * @property mContext Application context used to create the engines
 * @property mLiveLogManager Logger for live streaming events
 */
abstract class LogicLiveManager(
    private val mContext: Application,
    val mLiveLogManager: LiveLogger,
) : LiveManager() {

    companion object {
        private const val LOG_TAG = "QQLive AbstractLogicLiveManager"
    }

    // Play models for the self, main and sub streams
    var selfModel: LivePlayModel? = null
        private set

    var mainModel: LivePlayModel? = null

    var subModel: LivePlayModel? = null

    // Stream state tracking
    var mLiveStarted: Boolean = false
        private set
    private var mStreamPushing: Boolean = false
    var mSwitching: Boolean = false

    // Engine instances for the different line types
    private var mDefaultEngine: RtcEngine? = null
    private var mSDKEngine: RtcEngine? = null
    private var mStreamEngine: RtcEngine? = null

    // Further stream models
    val mStreamModelList: MutableList<LivePlayModel?> = ArrayList()

    init {
        setLogManager(mLiveLogManager)
        setObserver(mLiveLogManager.getObserver())
        setEventHandler(LogicLiveListener())
    }

    /**
     * Logs information to the local log file
     */
    private fun logLocal(message: String) {
        logInfo(LOG_TAG, message)
    }

    /**
     * Logs a message locally and forwards it to the listener
     */
    private fun logMessage(message: String) {
        logLocal(message)
        getListener()?.onUserLeft(LOG_TAG, message)
    }

    /**
     * Initiates both push and pull stream operations if needed
     */
    fun startPullPushStream() {
        logMessage("startPullPushStream mStreamPushing $mStreamPushing")

        // The flag makes repeated calls start push and pull only once. Only stopPullStream clears
        // it, and only while mLiveStarted is true.
        if (mStreamPushing) {
            return
        }

        mStreamPushing = true
        startPushStream()
        startPullStream()
    }

    /**
     * Stops the current live core and either finishes it for a switch or reinitializes the live
     */
    fun switchLive() {
        logMessage("switchLive")
        stopLiveCore()

        // While live, the restart is deferred. mSwitching is set, placeholders are shown and the
        // pull is stopped; onFinishSuccess then calls restartLive. When not live, restartLive runs
        // at once.
        if (mLiveStarted) {
            mSwitching = true
            mainModel?.livePlayView?.setDefaultIconVisible(true)
            subModel?.livePlayView?.setDefaultIconVisible(true)
            mStreamModelList.forEach { it?.livePlayView?.setDefaultIconVisible(true) }

            logMessage("switchLive finish")
            stopPullStream()
        } else {
            logMessage("switchLive reInitLive")
            mLiveStarted = false
            restartLive()
        }
    }

    /**
     * Switches the live line; when only the default engine exists, the reported
     * status is checked first and the switch happens only if it differs from the current line
     */
    open fun switchLiveIfNeeded() {
        logMessage("switchLiveIfNeeded")

        // The reported status is consulted only when the default engine is the only one created;
        // otherwise the switch is unconditional.
        val needSwitchLine = (mDefaultEngine != null && mSDKEngine == null &&
                mStreamEngine == null)

        if (needSwitchLine) {
            observeNetworkState(
                { audioStatus ->
                    val onCurrentLine = when (audioStatus?.code) {
                        1 -> isLiveTypeOne
                        2 -> isLiveTypeTwo
                        4 -> isLiveTypeThree
                        else -> true
                    }

                    if (!onCurrentLine) {
                        switchLive()
                        // Stats are uploaded only when a switch actually ran.
                        reportSwitchStats()
                    }
                }, StreamStateHandler)
        } else {
            switchLive()
        }
    }

    /**
     * Reports statistics about the line switch operation
     */
    fun reportSwitchStats() {
        val statsMap = HashMap<String, String>().apply {
            put("net_disconnect", "0")
            put("stream_disconnect", "0")
            put("sock_disconnect", "0")
        }
        mLiveLogManager.uploadTaggedEvent("o_switchstream_state", statsMap)
        mLiveLogManager.writeLogLine("\u7ebf\u8def\u5207\u6362")
    }

    /**
     * Queries the current line status
     * @param processor Callback for handling the reported status
     * @param stateChangeHandler Handler for state changes
     */
    abstract fun observeNetworkState(
        processor: (AudioStatus?) -> Unit,
        stateChangeHandler: (Int?) -> Unit,
    )

    /**
     * Initializes the live streaming with the specified parameters
     * @param appId Application identifier
     * @param liveType Type of live streaming
     */
    fun initLive(appId: String, liveType: Int) {
        logMessage("initLive: appId: $appId  liveType: $liveType")
        // Marked as started before the engines are created, so a switchLive during setup takes the
        // deferred path.
        mLiveStarted = true
        experienceLiveType(liveType)

        // Initialize the engine for the current line type
        when (getLiveLineType()) {
            1 -> initRtcEngine()
            2 -> initSdkEngine()
            3 -> initStreamEngine()
        }

        // Recorded after the engine is created, from the line type set by experienceLiveType.
        setOriginLiveType(getLiveLineType())

        val logPath = LiveLogUtil.getLogPath()
        initSdk(appId, logPath, VersionConfig.isLocalTest())
    }

    /**
     * Initializes the live room with specified parameters
     * @param roomId Room identifier
     * @param liveUid User identifier in the live
     * @param key Key passed on when joining the room
     */
    fun initLiveRoom(roomId: String, liveUid: String, key: String?) {
        // The key is masked in the log; only whether it is null is shown.
        logMessage("initLive: roomId: $roomId liveUid: $liveUid key: ${if (key == null) "null" else "***"}")

        // Rebind the self, main and sub stream views
        selfModel?.let { bindPlayModel(it) }
        mainModel?.let { bindPlayModel(it) }
        subModel?.let { bindPlayModel(it) }

        // Rebind the further stream views
        mStreamModelList.forEach { model ->
            model?.let {
                it.livePlayView?.switchSurface(!isLiveTypeOne)
                addPullStream(it.streamId, it.livePlayView?.getCurrentSurfaceView())
            }
        }

        // Join the room, falling back to a default account name
        val userName = UserSession.getUserName()
        // A null or empty user name joins as "Guest".
        val ceAccount = if (userName.isNullOrEmpty()) "Guest" else userName
        joinRoom(roomId, liveUid, ceAccount, key)
    }

    /**
     * Switches the surface of the model's view and attaches it as preview or pulled stream
     */
    fun bindPlayModel(model: LivePlayModel) {
        // The surface must be switched before getCurrentSurfaceView, so the engine receives the
        // surface that matches the current line type.
        model.livePlayView?.switchSurface(!isLiveTypeOne)
        if (model.isPreview) {
            setPreview(model.streamId, model.livePlayView?.getCurrentSurfaceView())
        } else {
            addPullStream(model.streamId, model.livePlayView?.getCurrentSurfaceView())
        }
    }

    override fun stopPullStream() {
        logMessage("finish")
        // Only the first stop after a start resets the flags and stops the core stream. Later
        // calls only log.
        if (mLiveStarted) {
            mLiveStarted = false
            mStreamPushing = false
            super.stopPullStream()
        }
    }

    fun initRtcEngine() {
        // A null check keeps each engine a single instance, so addEngine never receives the same
        // type twice.
        if (mDefaultEngine == null) {
            mDefaultEngine = DefaultRtcEngine(mContext)
            addLive(mDefaultEngine!!)
        }
    }

    fun initStreamEngine() {
        if (mStreamEngine == null) {
            mStreamEngine = StreamRtcEngine(mContext)
            addLive(mStreamEngine!!)
        }
    }

    fun initSdkEngine() {
        if (mSDKEngine == null) {
            mSDKEngine = SdkRtcEngine(mContext)
            addLive(mSDKEngine!!)
        }
    }

    /**
     * Returns the code of the active live type, or -1 if none is active
     */
    open fun getLineTypeCode(): Int {
        // Checks run in order and the first active type wins. These codes differ from the status
        // codes in switchLiveIfNeeded: type two gives 1 and type one gives 2.
        if (isLiveTypeTwo) {
            return 1
        }
        if (isLiveTypeOne) {
            return 2
        }
        return if (isLiveTypeThree) 3 else -1
    }

    /**
     * Stops the live stream core functionality
     */
    abstract fun stopLiveCore()

    /**
     * Restarts the live stream with current settings
     */
    abstract fun restartLive()

    /**
     * Inner class handling live streaming events
     */
    private inner class LogicLiveListener : EmptyEventHandler() {

        override fun onVolumeChanged(userStreamId: String, volume: Float) {
            super.onVolumeChanged(userStreamId, volume)
            // Branches are matched in order. If two models share a stream id, the earlier one
            // (self, then main, then sub) gets the update. Streams in mStreamModelList are not
            // matched here.
            val playView = when (userStreamId) {
                selfModel?.streamId -> selfModel?.livePlayView
                mainModel?.streamId -> mainModel?.livePlayView
                subModel?.streamId -> subModel?.livePlayView
                else -> null
            }
            // Posted so the view is updated from its own message queue rather than the callback's
            // thread.
            playView?.post { playView.setVolumeLevel(volume) }
        }

        override fun onStreamStats(
            userStreamId: String,
            quality: Int,
            downloadLossRate: Int,
            uploadLossRate: Int,
            rtt: Int,
        ) {
            val streamModel = when (userStreamId) {
                selfModel?.streamId -> selfModel
                mainModel?.streamId -> mainModel
                subModel?.streamId -> subModel
                else -> null
            }

            // The signal level is derived from the round-trip time and the upload loss rate;
            // preview and pulled streams are rated differently.
            streamModel?.let { model ->
                val signalLevel = SignalLevelUtil.getSignalLevel(model.isPreview, rtt, uploadLossRate)
                model.livePlayView?.setSignalLevel(signalLevel!!)
            }
        }

        override fun onFinishSuccess() {
            super.onFinishSuccess()
            logMessage("onFinishSuccess")

            // The flag is cleared before restarting, so a second finish callback does not restart
            // again.
            if (mSwitching) {
                mSwitching = false
                val context = MainScope()
                // restartLive runs on the main dispatcher, and the scope is cancelled once it
                // returns.
                context.launch {
                    restartLive()
                    context.cancel()
                }
            }
        }

        override fun onFirstFrame() {
            super.onFirstFrame()
        }

        override fun onUserLeave(streamId: String?) {
            super.onUserLeave(streamId)
            // The surface is cleared only for live type one. Other types leave the view as it is.
            if (isLiveTypeOne) {
                val streamModel = when (streamId) {
                    selfModel?.streamId -> selfModel
                    mainModel?.streamId -> mainModel
                    subModel?.streamId -> subModel
                    else -> null
                }
                streamModel?.let { model ->
                    model.livePlayView?.post {
                        model.livePlayView?.let { playView ->
                            // Clear the last rendered frame from the surface
                            try {
                                val paint = Paint()
                                val canvas = playView.getAgoraView()?.holder?.lockCanvas(null)
                                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                                canvas?.drawPaint(paint)
                                playView.getAgoraView().holder.unlockCanvasAndPost(canvas)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Indicators are reset even when clearing the surface failed.
                            playView.setVolumeLevel(0f)
                            playView.setSignalLevel(0)
                        }
                    }
                }
                val context = MainScope()
                context.launch {
                    context.cancel()
                }
            }
        }

        override fun onFirstRemoteVideoFrame(streamId: String?) {
            logLocal("onFirstRemoteVideoFrame: $streamId")
            super.onFirstRemoteVideoFrame(streamId)

            if (selfModel?.streamId == streamId) {
                selfModel?.livePlayView?.post { selfModel?.livePlayView?.setDefaultIconVisible(false) }
            }

            if (mainModel?.streamId == streamId) {
                mainModel?.livePlayView?.post { mainModel?.livePlayView?.setDefaultIconVisible(false) }
            }

            // Every entry with a matching id is updated. The entry is read again by index inside
            // post, so the view present when the runnable executes is the one changed.
            mStreamModelList.forEachIndexed { index, model ->
                if (model?.streamId == streamId) {
                    mStreamModelList[index]?.livePlayView?.post {
                        mStreamModelList[index]?.livePlayView?.setDefaultIconVisible(false)
                        mStreamModelList[index]?.livePlayView?.setVideoVisible(true)
                    }
                }
            }
        }
    }
}

/**
 * A no-op state handler is passed to observeNetworkState; only the status callback acts.
 */
private object StreamStateHandler : (Int?) -> Unit {
    override fun invoke(streamState: Int?) {
        // State changes need no handling here
    }
}
