/*
 * Adapts a UIPlayer to the IRtcPlayer interface. Control calls such as play, stop, volume,
 * audio-only pulling, stream id, sinks and snapshots are forwarded to the UIPlayer. Its callbacks
 * are turned into Handler messages and delivered to listeners on the Handler's thread. Every
 * dispatched message overwrites mCurrentState with its code, and play() reads that value to decide
 * whether to stop first. Each listener kind has its own AtomicBoolean as the monitor guarding
 * registration and delivery; for statistics and real-time volume its value also tells the callback
 * thread whether a listener is set.
 */
package com.garrora.mediasdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public class TalRtcPlayer implements IRtcPlayer {
    public final static String TAG = "TalRtcPlayer";
    /**
     * Serves as the monitor for onPlayerStatisticsListener and as a flag that is true only between
     * setStatisticsListener and removeStatisticsListener. onPlayerStatistics reads it without
     * locking so it can skip building a result.
     */
    public final AtomicBoolean statisticsListenerLock = new AtomicBoolean(false);
    /**
     * Plays the same two roles for the real-time volume listener, and
     * onPlayerRealTimeVolumeChanged reads it the same way.
     */
    public final AtomicBoolean realTimeVolumeLevelChangeListenerLock = new AtomicBoolean(false);
    /**
     * This lock and the next two serve only as monitors, for the error listeners, status listeners
     * and side-info listener; their boolean values are never set in this class.
     */
    public final AtomicBoolean errorInfoListenerLock = new AtomicBoolean(false);
    public final AtomicBoolean statusListenerLock = new AtomicBoolean(false);
    public final AtomicBoolean sideInfoListenerLock = new AtomicBoolean(false);
    /**
     * These are the message codes for m_MessageDispatch. handleMessage stores whichever code
     * arrives in mCurrentState, so 6, 7 and 9 (statistics, volume, side info) also become the
     * current state.
     */
    public static final int STATE_IDEL = 0;
    public static final int STATE_START = 1;
    public static final int STATE_STOP = 2;
    public static final int STATE_END_OF_STREAM = 3;
    public static final int STATE_STREAM_READY = 4;
    public static final int STATE_STREAM_NOT_READY = 5;
    public static final int STATE_STATISTICS = 6;
    public static final int STATE_REAL_VOLUME = 7;
    public static final int STATE_ERROR = 8;
    public static final int STATE_SIDE_INFO = 9;
    public static final int STATE_FIRST_REMOTE_AudioFrame = 10;

    public IRtcPlayer.OnPlayerStatisticsListener onPlayerStatisticsListener = null;
    public IRtcPlayer.OnPlayerRealTimeVolumeLevelChangeListener onPlayerRealTimeVolumeLevelChangeListener = null;

    public OnRecvMediaSideInfoListener onRecvMediaSideInfoListener = null;

    public boolean isMuted = false;
    public boolean mAudioOnly  = false;

    /**
     * This is the level restored on unmute and recorded by setVolume; until setVolume is called,
     * unmuting passes 999 to the UIPlayer.
     */
    public int volume = 999;
    /**
     * Counter passed to UIPlayer.snapshot and incremented after each call, so the first snapshot
     * gets 0.
     */
    public int snapshotIndex = 0;

    /**
     * The Handler is created without a Looper, so it binds to the Looper of the thread that
     * constructs TalRtcPlayer; that thread must have one, and all listener callbacks run there.
     */
    public Handler m_MessageDispatch = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Recorded before the switch, for every message code, including codes with no case.
            mCurrentState = msg.what;
            switch (msg.what) {
                case STATE_START:
                    synchronized (statusListenerLock){
                        // Iterates over a copy so a status listener can add or remove listeners
                        // inside onStatus without a ConcurrentModificationException; the monitor
                        // is reentrant, so such calls on this thread do not block.
                        for (OnStatusChangedListener os : new HashSet<>(mOnStatusChangedListeners)) {
                            os.onStatus(TALPlayerStatus.TALPlayerStatusStarted);
                        }
                    }
                    break;
                case STATE_END_OF_STREAM:

                    synchronized (statusListenerLock){
                        for (OnStatusChangedListener os : new HashSet<>(mOnStatusChangedListeners)) {
                            os.onStatus(TALPlayerStatus.TALPlayerStatusEndOfStream);
                        }
                    }
                    break;
                case STATE_STREAM_READY:
                    synchronized (statusListenerLock){
                        for (OnStatusChangedListener os : new HashSet<>(mOnStatusChangedListeners)) {
                            os.onStatus(TALPlayerStatus.TALPlayerStatusStreamReady);
                        }
                    }
                    break;
                case STATE_STREAM_NOT_READY:
                    synchronized (statusListenerLock){
                        for (OnStatusChangedListener os : new HashSet<>(mOnStatusChangedListeners)) {
                            os.onStatus(TALPlayerStatus.TALPlayerStatusStreamNotReady);
                        }
                    }
                    break;
                case STATE_FIRST_REMOTE_AudioFrame:
                    synchronized (statusListenerLock){
                        for (OnStatusChangedListener os : new HashSet<>(mOnStatusChangedListeners)) {
                            os.onStatus(TALPlayerStatus.TALPlayerStatusFirstRemoteAudioFrame);
                        }
                    }
                    break;
                case STATE_STOP:
                    synchronized (statusListenerLock){
                        for (OnStatusChangedListener os : new HashSet<>(mOnStatusChangedListeners)) {
                            os.onStatus(TALPlayerStatus.TALPlayerStatusStopped);
                        }
                    }
                    break;
                case STATE_STATISTICS:
                    // Re-checked under the monitor because removeStatisticsListener may have run
                    // after the message was posted.
                    synchronized (statisticsListenerLock){
                        if (onPlayerStatisticsListener != null) {
                            PlayMediaStatistics pma = (PlayMediaStatistics) msg.obj;
                            onPlayerStatisticsListener.onPlayerStatistics(pma);
                        }
                    }
                    break;
                case STATE_REAL_VOLUME:
                    synchronized (realTimeVolumeLevelChangeListenerLock){
                        if (onPlayerRealTimeVolumeLevelChangeListener != null) {
                            onPlayerRealTimeVolumeLevelChangeListener.onPlayerRealTimeVolumeLevelChange(msg.arg1);
                        }
                    }
                    break;
                case STATE_ERROR:
                    synchronized (errorInfoListenerLock){
                        // Unlike the status listeners, the live set is iterated here, so an error
                        // listener must not add or remove error listeners from within onError.
                        for (TalRtcPlayer.OnErrorListener el : mOnErrorListeners) {
                            el.onError((TALPlayerError)msg.obj);
                        }
                    }
                    break;
                case STATE_SIDE_INFO:
                    // The key must match the one used in onRecvMediaSideInfo; the bytes are
                    // fetched before the monitor is taken.
                    byte[] data = msg.getData().getByteArray("sideoinfo");
                    synchronized (sideInfoListenerLock){
                        if (onRecvMediaSideInfoListener != null) {
                            onRecvMediaSideInfoListener.onRecvMediaSideInfo(data);
                        }
                    }
                    break;
            }
            // Returning false lets Handler.handleMessage run afterwards as well.
            return false;
        }
    });
    /**
     * Each callback only posts or logs and never touches listeners, so callbacks can arrive on any
     * thread.
     */
    public UIPlayer mUiplayer = new UIPlayer(0, new UIPlayer.IPlayerCallback() {

        @Override
        public void onVideoSize(int width, int height) {
            TALLog.debug("onVideoSize(): " + width + " x " + height);
            // A reported video size is treated as the stream-ready signal.
            m_MessageDispatch.sendEmptyMessage(STATE_STREAM_READY);
        }

        @Override
        public void onTsStart() {
            m_MessageDispatch.sendEmptyMessage(STATE_START);

        }

        @Override
        public void onTsStop() {
            m_MessageDispatch.sendEmptyMessage(STATE_STOP);

        }

        @Override
        public void onEndOfSource() {
            m_MessageDispatch.sendEmptyMessage(STATE_END_OF_STREAM);
        }

        @Override
        public void onError(int error) {
            // Maps native codes: 0 means no error, 2 to 5 are network and server errors, and 16 is
            // internal. 1 and any other value, for example 7, become TALMediaErrorUnknown.
            TALPlayerError talPlayerError = TALPlayerError.TALMediaErrorUnknown;
            switch (error) {
                case 0:
                    talPlayerError = TALPlayerError.TALMediaErrorNoError;
                    break;
                case 2:
                    talPlayerError = TALPlayerError.TALMediaErrorBadNetwork;
                    break;
                case 3:
                    talPlayerError = TALPlayerError.TALMediaErrorScheduleServer;
                    break;
                case 4:
                    talPlayerError = TALPlayerError.TALMediaErrorRelayServer;
                    break;
                case 5:
                    talPlayerError = TALPlayerError.TALMediaErrorNoAvailableRelayServer;
                    break;
                case 16:
                    talPlayerError = TALPlayerError.TALMediaErrorInternalError;
                    break;
                case 1:
                default:
                    talPlayerError = TALPlayerError.TALMediaErrorUnknown;
                    break;
            }
            // Set on the callback thread at once, so a play() call made before the message is
            // handled already sees STATE_ERROR and stops the player first.
            mCurrentState = STATE_ERROR;
            Message message = new Message();
            message.what = STATE_ERROR;
            message.obj = talPlayerError;
            m_MessageDispatch.sendMessage(message);
        }

        @Override
        public void onPlayerStatistics(
                UIPlayer.TsStatistics videoStats, UIPlayer.TsStatistics audioStats) {
            // Unsynchronized check of the flag set by setStatisticsListener, which avoids
            // allocating when no listener is registered. If the listener is removed right after
            // this check, the null check in handleMessage covers it.
            if (!statisticsListenerLock.get()) {
                return;
            }
            PlayMediaStatistics result = new PlayMediaStatistics();
            // audio stream result
            PlayMediaStatistics.PlayStreamStatisticsResult audioResult = result.a;
            PlayMediaStatistics.PlayAudioSpecificInfo audioInfo = audioResult.as;
            audioInfo.channel = audioStats.channel;
            audioInfo.samplerate = audioStats.samplerate;
            audioInfo.volume = audioStats.volume;
            audioInfo.realTimeVolume = audioStats.realTimeVolume;
            audioResult.renderFrameRate = audioStats.renderFrameRate;
            audioResult.codecBitRate = audioStats.codecBitRate;
            audioResult.codecFrameRate = audioStats.codecFrameRate;
            audioResult.transBitRate = audioStats.transBitRate;
            audioResult.rxBytes = audioStats.rxBytes;

            PlayMediaStatistics.PlayStreamStatisticsResult videoResult = result.v;
            PlayMediaStatistics.PlayVideoSpecificInfo videoInfo = videoResult.vs;
            videoInfo.width = videoStats.width;
            videoInfo.height = videoStats.height;
            videoResult.renderFrameRate = videoStats.renderFrameRate;
            videoResult.codecBitRate = videoStats.codecBitRate;
            videoResult.codecFrameRate = videoStats.codecFrameRate;
            videoResult.transBitRate = videoStats.transBitRate;
            videoResult.rxBytes = videoStats.rxBytes;

            audioResult.jitter = audioStats.jitter;
            audioResult.pktLostCount = audioStats.pktLostCount;
            audioResult.pktLostRate = audioStats.pktLostRate;
            audioResult.ssrc = audioStats.ssrc;

            videoResult.jitter = videoStats.jitter;
            videoResult.pktLostCount = videoStats.pktLostCount;
            videoResult.pktLostRate = videoStats.pktLostRate;
            videoResult.ssrc = videoStats.ssrc;
            videoResult.streamNetworkQuality = videoStats.streamNetworkQuality;

            // The relay server and CPU figures come from the video stats only.
            result.relaySvr = videoStats.relaySvr;
            result.cpuAppUseage = videoStats.cpuAppUseage;
            result.cpuTotalUseage = videoStats.cpuTotalUseage;

            m_MessageDispatch.sendMessage(
                    m_MessageDispatch.obtainMessage(STATE_STATISTICS, result));
        }

        @Override
        public void onPlayerRealTimeVolumeChanged(int volume) {
            if (!realTimeVolumeLevelChangeListenerLock.get()) {
                return;
            }

            // The volume travels in arg1; arg2 is always 0.
            m_MessageDispatch.sendMessage(
                    m_MessageDispatch.obtainMessage(STATE_REAL_VOLUME, volume, 0));
        }

        @Override
        public void onRecvMediaSideInfo(byte[] data) {
            // Side info is posted whether or not a listener is set, and handleMessage drops it
            // when none is.
            Message message = m_MessageDispatch.obtainMessage(STATE_SIDE_INFO);
            Bundle bb = new Bundle();
            bb.putByteArray("sideoinfo", data);
            message.setData(bb);
            m_MessageDispatch.sendMessage(message);
        }

        @Override
        public void onFirstPacket() {
            // This callback and the buffering and network callbacks below are only logged; no
            // listener hears about them.
            Log.w(TAG, "onFirstPacket()....");
        }

        @Override
        public void onFirstAudioFrame() {
            m_MessageDispatch.sendEmptyMessage(STATE_FIRST_REMOTE_AudioFrame);
        }

        @Override
        public void onStreamNotReady() {
            m_MessageDispatch.sendEmptyMessage(STATE_STREAM_NOT_READY);
        }

        @Override
        public void onStartBuffer() {
            Log.w(TAG, "onStartBuffer()....");
        }

        @Override
        public void onStopBuffer() {
            Log.w(TAG, "onStopBuffer()....");
        }

        @Override
        public void onNetworkConnected() {
            Log.w(TAG, "onNetworkConnected()....");
        }
    });

    /**
     * Guarded by statusListenerLock; adding the same listener twice keeps a single entry.
     */
    public HashSet<OnStatusChangedListener> mOnStatusChangedListeners = new HashSet<>();
    public HashSet<TalRtcPlayer.OnErrorListener> mOnErrorListeners = new HashSet<>();



    /**
     * isMuted is already false from its initializer.
     */
    public TalRtcPlayer() {
        isMuted = false;
    }


    public String mStreamId = null;

    @Override
    public Object getView() {
        return mUiplayer.getView();
    }

    @Override
    public boolean setView(Object view) {
        return mUiplayer.setView(view);
    }

    @Override
    public int GetPlayerViewContentMode() {
        return mUiplayer.getRenderMode();
    }

    @Override
    public void SetPlayerViewContentMode(int aContentMode) {
        mUiplayer.setRenderMode(aContentMode);
    }

    @Override
    public void setClearWindowWhenStop(boolean b) {

        mUiplayer.setClearWindowMode(b);
    }

    public int mCurrentState = STATE_IDEL;

    @Override
    public void play() {
        if (mUiplayer == null) {
            TALLog.error("play(), invalid player.");
            return;
        }
        // If the last message was anything other than stop or idle (for example STATE_START,
        // STATE_ERROR or even a statistics update), the UIPlayer is stopped before playing again.
        if (mCurrentState != STATE_STOP && mCurrentState != STATE_IDEL) {
            TALLog.error("play current state is invalid:" + mCurrentState);
            mUiplayer.stop();
        }

        mUiplayer.play();
    }

    @Override
    public int getRealTimeVolumeLevel() {
        return mUiplayer.getRealTimeVolumeLevel();
    }

    @Override
    public void controlPullAudioOnly(boolean b) {
        // The flag is recorded whatever controlPullAudioOnly returns, unlike in muteStreamVideo.
        mAudioOnly = b;
        mUiplayer.controlPullAudioOnly(b);
    }

    @Override
    public boolean isPullAudioOnly() {
        return mAudioOnly;
    }

    @Override
    public boolean isMuted() {
        return isMuted;
    }

    @Override
    public void mute(boolean b) {
        if (mUiplayer == null) {
            TALLog.error("mute(), invalid player.");
            return;
        }

        // The volume is applied even when b equals the current state, whereas muteAudio skips the
        // call in that case.
        mUiplayer.setVolume(b ? 0 : volume);
        isMuted = b;
    }

    @Override
    public void muteAudio(boolean b) {
        if (mUiplayer == null) {
            TALLog.error("muteAudio(), invalid player.");
            return;
        }
        if (isMuted != b) {
            isMuted = b;
            mUiplayer.setVolume(isMuted ? 0 : volume);
        }
    }

    @Override
    public boolean isMutedAudio() {
        return isMuted;
    }

    @Override
    public boolean isStreamAudioMuted() {
        return isMuted;
    }

    /**
     * Video mute is expressed as audio-only pulling, so both video queries report mAudioOnly.
     */
    @Override
    public boolean isMutedVideo() {
        return mAudioOnly;
    }

    @Override
    public boolean isStreamVideoMuted() {
        return mAudioOnly;
    }

    @Override
    public void muteVideo(boolean isMute) {
        if (mUiplayer == null) {
            TALLog.error("muteVideo(), invalid player.");
            return;
        }
        if (mAudioOnly != isMute) {
            mAudioOnly = isMute;
            mUiplayer.controlPullAudioOnly(mAudioOnly);
        }
    }

    @Override
    public boolean muteStreamVideo(boolean isMute) {
        if (mUiplayer == null) {
            TALLog.error("muteVideo(), invalid player.");
            return false;
        }
        // The flag is updated only when the UIPlayer returns 0; any other return leaves mAudioOnly
        // unchanged and yields false.
        if (mUiplayer.controlPullAudioOnly(isMute) == 0) {
            mAudioOnly = isMute;
            return true;
        }
        return false;
    }

    @Override
    public boolean muteStreamAudio(boolean isMute) {
        if (mUiplayer == null) {
            TALLog.error("muteAudio(), invalid player.");
            return false;
        }
        // Returns true only when the state actually changes and setVolume returns 0. It returns
        // false when already in the requested state, for example muteStreamAudio(true) while
        // muted, and when setVolume returns non-zero.
        if (isMuted != isMute) {
            if (isMute) {
                if (mUiplayer.setVolume(0) == 0) {
                    isMuted = isMute;
                    return true;
                }
                return false;
            }
            if (mUiplayer.setVolume(volume) == 0) {
                isMuted = isMute;
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void stop() {
        if (mUiplayer == null) {
            TALLog.error("stop(), invalid player.");
            return;
        }


        // mCurrentState becomes STATE_STOP only later, when the UIPlayer reports onTsStop.
        mUiplayer.stop();
    }

    public void destroy() {
        if (mUiplayer == null) {
            TALLog.error("destroy(), invalid player.");
            return;
        }

        // Listeners are cleared first, so messages still queued on the Handler find nobody to
        // notify after release.
        removeAllErrorListeners();
        removeAllStatusChangedListeners();
        removeRealTimeVolumeLevelChangeListener();
        removeStatisticsListener();
        setRecvMediaSideInfoListener(null);

        mUiplayer.release();
        // After this, methods without a null check, such as getView, setVolume, snapshot and the
        // sink setters, must not be called.
        mUiplayer = null;
    }


    @Override
    public PlayMediaStatistics[] getStatistics() {
        if (mUiplayer == null) {
            TALLog.error("PlayMediaStatistics(), invalid player.");
            return null;
        }

        return mUiplayer.GetStatistics();
    }

    @Override
    public boolean isPlaying() {
        if (mUiplayer == null) {
            TALLog.error("isPlaying(), invalid player.");
            return false;
        }
        return mUiplayer.IsPlaying();
    }

    @Override
    public void setVolume(int value) {
        // The level is stored even while muted, so it is applied on the next unmute.
        volume = value;
        if (!isMuted) {
            this.mUiplayer.setVolume(volume);
        }
    }


    @Override
    public void addStatusChangedListener(IRtcPlayer.OnStatusChangedListener lsnr) {
        synchronized (statusListenerLock){
            mOnStatusChangedListeners.add(lsnr);
        }

    }

    @Override
    public void removeStatusChangedListener(IRtcPlayer.OnStatusChangedListener lsnr) {
        synchronized (statusListenerLock){
            mOnStatusChangedListeners.remove(lsnr);
        }

    }

    @Override
    public void removeAllStatusChangedListeners() {
        synchronized (statusListenerLock){
            // removeAll with the set itself as argument empties it.
            mOnStatusChangedListeners.removeAll(mOnStatusChangedListeners);
        }

    }

    @Override
    public void addErrorListener(TalRtcPlayer.OnErrorListener lsnr) {
        synchronized (errorInfoListenerLock){
            mOnErrorListeners.add(lsnr);
        }

    }

    @Override
    public void removeErrorListener(TalRtcPlayer.OnErrorListener lsnr) {
        synchronized (errorInfoListenerLock){
            mOnErrorListeners.remove(lsnr);
        }

    }

    @Override
    public void removeAllErrorListeners() {
        synchronized (errorInfoListenerLock){
            mOnErrorListeners.removeAll(mOnErrorListeners);
        }

    }

    @Override
    public void setStatisticsListener(
            IRtcPlayer.OnPlayerStatisticsListener aOnPlayerStatisticsListener) {
        synchronized (statisticsListenerLock){
            onPlayerStatisticsListener = aOnPlayerStatisticsListener;
            // Setting the flag under the monitor lets the callback thread start building
            // statistics.
            statisticsListenerLock.set(true);
        }

    }

    @Override
    public void removeStatisticsListener() {
        synchronized (statisticsListenerLock){
            onPlayerStatisticsListener = null;
            // Clearing the flag makes onPlayerStatistics stop posting messages.
            statisticsListenerLock.set(false);
        }

    }

    @Override
    public void setRealTimeVolumeLevelChangeListener(
            IRtcPlayer.OnPlayerRealTimeVolumeLevelChangeListener
                    aOnPlayerRealTimeVolumeLevelChangeListener) {
        synchronized (realTimeVolumeLevelChangeListenerLock){
            onPlayerRealTimeVolumeLevelChangeListener = aOnPlayerRealTimeVolumeLevelChangeListener;
            realTimeVolumeLevelChangeListenerLock.set(true);
        }
    }

    @Override
    public void removeRealTimeVolumeLevelChangeListener() {
        synchronized (realTimeVolumeLevelChangeListenerLock){
            onPlayerRealTimeVolumeLevelChangeListener = null;
            realTimeVolumeLevelChangeListenerLock.set(false);
        }
    }

    @Override
    public void setRecvMediaSideInfoListener(OnRecvMediaSideInfoListener onRecvMediaSideInfoListener) {
        synchronized (sideInfoListenerLock){
            // No flag is set for side info, so onRecvMediaSideInfo posts regardless of this
            // listener.
            this.onRecvMediaSideInfoListener = onRecvMediaSideInfoListener;
        }
    }

    @Override
    public int setPlaybackAudioFrameParameters(int sampleRate, int channel, int samplesPerCall) {
        // Any non-positive argument returns 0 without reaching the UIPlayer, for example (48000,
        // 0, 480).
        if (sampleRate <= 0 || channel <= 0 || samplesPerCall <= 0) {
            return 0;
        }
        return mUiplayer.setPlaybackAudioFrameParameters(sampleRate, channel, samplesPerCall);
    }

    @Override
    public int setExternalAudioSink(boolean enable) {
        return mUiplayer.setExternalAudioSink(enable);
    }

    @Override
    public void setAudioSink(CaptureCommon.PlayerAudioSinkListener player) {
        mUiplayer.setAudioSink(player);
    }

    @Override
    public void setStreamId(String streamId) {
        if (mUiplayer == null) {
            TALLog.error("setStreamId(), invalid player.");
            return;
        }
        // A null or empty id is logged and ignored, keeping the previous mStreamId.
        if (TextUtils.isEmpty(streamId)) {
            TALLog.error("setStreamId() is empty or null");
        } else {
            mStreamId = streamId;
            mUiplayer.setPullStreamId(mStreamId);
        }
    }

    @Override
    public void setStreamId(String streamId, String confid) {
        setStreamId(streamId);
        // The conference id is applied even when streamId was rejected, as long as the player
        // exists.
        if (mUiplayer != null) {
            mUiplayer.setConfId(confid);
        }
    }

    @Override
    public void setVideoSink(CaptureCommon.PlayerVideoSinkListener player) {
        mUiplayer.setVideoSink(player);
    }

    @Override
    public int snapshot(int index) {
        // The post-increment passes the count before this call, so successive snapshots get 0, 1,
        // 2.
        return mUiplayer.snapshot(index, snapshotIndex++);
    }

    @Override
    public void setSnapshotListener(CaptureCommon.SnapshotListener player) {
        mUiplayer.setSnapshotCallBack(player);
    }

}
