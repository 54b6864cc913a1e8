/*
 * Declares the contract for a stream player. A caller names a stream, optionally with a relay
 * server, binds a view, then calls play and stop. Playback state and problems come back through
 * registered listeners rather than return values. Error and status listeners use add/remove lists.
 * Volume, statistics and side-info listeners use a set call paired with a remove that takes no
 * argument. Several mute and audio-only controls are deprecated, alongside newer stream-level mute
 * calls, and sink setters hand CaptureCommon listener objects to the player.
 */
package com.garrora.mediasdk;

public interface IRtcPlayer{
	
    /**
     * Values passed to OnStatusChangedListener.onStatus as playback moves between states.
     */
    public enum TALPlayerStatus{
    	TALPlayerStatusStarted,
    	TALPlayerStatusStopped,
		TALPlayerStatusEndOfStream,
        TALPlayerStatusStreamNotReady,
        TALPlayerStatusStreamReady,
		TALPlayerStatusFirstRemoteAudioFrame
    }
    
    /**
     * Values passed to OnErrorListener.onError. TALMediaErrorUnknown is declared first, so by
     * ordinal it is 0 and TALMediaErrorNoError is 1; code that maps numbers to these constants
     * must not assume NoError is 0.
     */
    public enum TALPlayerError{
    	TALMediaErrorUnknown,
        TALMediaErrorNoError,
        TALMediaErrorInternalError,
        TALMediaErrorBadNetwork,
        TALMediaErrorScheduleServer,
        TALMediaErrorRelayServer,
        TALMediaErrorNoAvailableRelayServer
    }

    public void setStreamId(String streamId);

	/**
	 * Overload of setStreamId that also names the relay server to use for the stream.
	 */
	public void setStreamId(String streamId, String relayServer);

    /***
     * bind player view
     * @param _view
     */

    public boolean setView(Object _view);

    /**
     * The view is typed as Object in both setView and getView, so callers cast it back to their
     * own view type.
     */
    public Object getView();   
    
    public void play();
     
    public void stop();

    public boolean isPlaying();
    
    @Deprecated
    public void mute(boolean mute);

    @Deprecated
    public boolean isMuted();
    
    @Deprecated
    public void muteVideo(boolean mute);

    @Deprecated
    public boolean isMutedVideo();
    
    @Deprecated
    public void muteAudio(boolean mute);

    @Deprecated
    public boolean isMutedAudio();
    
    public void setClearWindowWhenStop(boolean clear);
    
    public int snapshot(int interval);
    
    public void setSnapshotListener(CaptureCommon.SnapshotListener pListener);

    @Deprecated
    public void controlPullAudioOnly(boolean enable);

    /*************************************************************
    @brief is pull audio only flag
    @return true, false
    *************************************************************/
    @Deprecated
    public boolean isPullAudioOnly();
    
    public interface OnErrorListener {
        void onError(TALPlayerError pError);
    }

    public interface OnStatusChangedListener {
        void onStatus(TALPlayerStatus pStatus);
    }

    /*************************************************************
    @brief add player error listener for player view
    @param OnErrorListener, net error, input fail ...
    *************************************************************/
    public void addErrorListener(OnErrorListener pErrorListener);

    public void removeErrorListener(OnErrorListener pErrorListener);

    public void removeAllErrorListeners();

    /*************************************************************
    @brief add status listener for player
    @param OnStatusChangedListener
    *************************************************************/
    public void addStatusChangedListener(OnStatusChangedListener pStatusChangedListener);

    public void removeStatusChangedListener(OnStatusChangedListener pOnStatusChangedListener);

    public void removeAllStatusChangedListeners();

    /*****************************************************
    @brief player main view content mode
    @param fillMode : 0 - KEEP_RATIO_BLACK
                      1 - KEEP_RATIO_CUT
    *****************************************************/
    public static final int PLAYER_RENDER_KEEP_RATIO_BLACK = 0;
    public static final int PLAYER_RENDER_KEEP_RATIO_CUT = 1;
    /**
     * fillMode takes one of the two constants above; both are plain ints, so the type system does
     * not reject other values.
     */
    public void SetPlayerViewContentMode(final int fillMode);
    public int GetPlayerViewContentMode();
    
    /**
     * Stream-level mute calls report success as a boolean, unlike the deprecated void mute,
     * muteVideo and muteAudio; the matching isStream getters below read the state back.
     */
    public boolean muteStreamAudio(boolean mute);
    public boolean muteStreamVideo(boolean mute);

    public boolean isStreamAudioMuted();
    public boolean isStreamVideoMuted();

	/**
	 * Receives side information as a raw byte array; it is registered through
	 * setRecvMediaSideInfoListener.
	 */
	public static interface OnRecvMediaSideInfoListener {
		void onRecvMediaSideInfo(byte[] _data);
	}

	/**
	 * Receives the volume level as an int percentage; it is registered through
	 * setRealTimeVolumeLevelChangeListener.
	 */
	public static interface OnPlayerRealTimeVolumeLevelChangeListener {
		void onPlayerRealTimeVolumeLevelChange(int _percent);
	}

	public static interface OnPlayerStatisticsListener {
		void onPlayerStatistics(PlayMediaStatistics _statistics);
	}

    ///////////音量///////////////////////////////////
    public void setVolume(int percent);

    @Deprecated
    public int getRealTimeVolumeLevel();

    ///////////////////////////////////////////////////
	public void setRealTimeVolumeLevelChangeListener(OnPlayerRealTimeVolumeLevelChangeListener _listener);

	/**
	 * Takes no argument, unlike removeErrorListener, so it removes the volume listener as a whole
	 * rather than a chosen one.
	 */
	public void removeRealTimeVolumeLevelChangeListener();

	public void setStatisticsListener(OnPlayerStatisticsListener statisticsListener);

	public void removeStatisticsListener();

	@Deprecated
	public PlayMediaStatistics[] getStatistics();

	/**
	 * Has no public modifier, but interface methods are public anyway.
	 */
	void setRecvMediaSideInfoListener( OnRecvMediaSideInfoListener _listener);

	public void setVideoSink(final CaptureCommon.PlayerVideoSinkListener videoSink);

	public void setAudioSink(final CaptureCommon.PlayerAudioSinkListener audioSink);
	
	public int setExternalAudioSink(boolean enabled) ;
	
	/**
	 * Describes the playback audio frames by sample rate, channel count and samples per call, and
	 * returns an int status.
	 */
	public int setPlaybackAudioFrameParameters(int sampleRate, int channel, int samplesPerCall);
}
