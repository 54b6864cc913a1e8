/*
 * Wraps a native media publisher for Android: it captures camera and microphone, previews them on
 * a SurfaceView or TextureView, publishes and records streams, and accepts external audio and
 * video frames. The constructor creates the native instance first, then selects the default audio
 * device and a camera. The preview view's listeners turn surface lifecycle events into
 * SetPreviewWindow calls, whose returned token m_windowToken gates the later layout and
 * content-mode calls. Capture frames, snapshots and statistics come back from native code through
 * callback objects that forward to whichever listener fields are set at that moment.
 */
package com.garrora.mediasdk;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

public class UIPublisher {
	public static String TAG = "CloudSDK";
	
	/**
	 * Quality levels for streamNetworkQuality; -1 is kept apart from the three graded values for
	 * an unknown state.
	 */
	public static final int NETWORK_QUALITY_SNQ_GOOD=	0;
	public static final int NETWORK_QUALITY_SNQ_GENERAL= 1;
	public static final int NETWORK_QUALITY_SNQ_POOR=	2;
	public static final int NETWORK_QUALITY_SNQ_UNKNOWN=-1;
	
	/**
	 * Camera index, 0 or 1, turned into the device string "0" or "1" whenever a camera is
	 * selected. It starts at 1 and is forced to 0 when only one camera exists.
	 */
	public int					mCameraPosition	= 1;
	public boolean				mVideoLocalMute	= false;
	public boolean				mAudioLocalMute	= false;
	public boolean				mAudioStreamMute = false;
	public boolean				mVideoStreamMute = false;

	public long				mSnapshotCallback;
	public long				mMediaFrameCallback;
	public CaptureCommon.CaptureVideoSinkListener videoSinkListener = null;
	public CaptureCommon.CaptureAudioSinkListener audioSinkListener = null;
	public CaptureCommon.SnapshotListener snapshotListener = null;
	public boolean isAudioSinkSeted = false;
	
	public View mView = null;
	public int m_RenderMode = 0;

	public boolean mIsEnableExternalAudio = false;
	public int mExternalAudioSamplerate = 48000;
	public int mExternalAudioChannels = 2;

	// Handle of the native publisher instance
	public long mInstance = 0;
	
	public boolean isLocalVideoMuted(){
        return mVideoLocalMute;
    }
	
	public boolean isLocalAudioMuted(){
        return mAudioLocalMute;
    }
	
	public boolean isStreamAudioMuted(){
        return mAudioStreamMute;
    }
	
	public boolean isStreamVideoMuted(){
        return mVideoStreamMute;
    }
	
	/**
	 * Muting passes the empty device string rather than a camera index, and unmuting reselects the
	 * device from mCameraPosition. The flag changes only when SetVideoDevice returns 0, so a
	 * failed call leaves isLocalVideoMuted() reporting the old state.
	 */
	public boolean muteLocalVideo(boolean mute){
		String device = null;
		if (mute) {
			device = "";
		} 
		else {
			device = (mCameraPosition == 0) ? "0" : "1";
		}

		if( 0 == SetVideoDevice(device) ){
			mVideoLocalMute = mute;
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Same pattern as muteLocalVideo, except that unmuting always reselects audio device "0".
	 */
	public boolean muteLocalAudio(boolean mute){
		String device = null;
		
		if (mute) {
			device = "";
		} else {
			device = "0";
		}
		
		if( 0 == SetAudioDevice(device) ){
			mAudioLocalMute = mute;
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Keeps capture running and only sets native silence on the published audio. The flag follows
	 * the request only on a zero return.
	 */
	public boolean muteStreamAudio(boolean mute){
		if(0 == SetAudioSilence(mute)){
			mAudioStreamMute = mute;
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Implemented through ControlPushAudioOnly(mute), so muting means pushing audio only. The flag
	 * is updated only when the native call returns 0.
	 */
	public boolean muteStreamVideo(boolean mute){
		if(0 == ControlPushAudioOnly(mute)){
			mVideoStreamMute = mute;
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Plain holder that the native GetStatistics fills in and that onCaptureStatistics receives;
	 * one instance is used per media kind.
	 */
	class TsStatistics{
		public int     jitter				;
	    public int         pktLostCount     ;
	    public int         pktLostRate      ;
	    public int         ssrc             ;
	    public float       txBytes          ;
	    public float codecBitRate     ;
	    public float transBitRate     ;
	    public float capFrameRate     ;
	    public float codecFrameRate   ;
	    public int streamNetworkQuality;
	    public String relaySvr;
	    public float       cpuTotalUseage       ;
	    public float       cpuAppUseage         ;
	    public int height				;
	    public int width            ;
	    public int captureHeight	;
	    public int captureWidth     ;
	    public int channel             ;
	    public int samplerate          ;
	    public int volume;
	    public short realTimeVolume;

	    public TsStatistics() {}
	}
	
	/**
	 * Native code fills one video and one audio TsStatistics, and the fields are copied into a
	 * single CaptureMediaStatistics returned as a one-element array. relaySvr, the CPU usage
	 * values and streamNetworkQuality are read only from the video struct, so those values in the
	 * audio struct are dropped.
	 */
	public CaptureMediaStatistics[] GetStatistics() {
		TsStatistics video = new TsStatistics();
		TsStatistics audio = new TsStatistics();
		GetStatistics(video, audio);

		CaptureMediaStatistics s1 = new CaptureMediaStatistics();
		
		s1.a.as.channel = audio.channel;
		s1.a.as.samplerate = audio.samplerate;
		s1.a.as.volume = audio.volume;
		s1.a.as.realTimeVolume = audio.realTimeVolume;
		s1.a.capFrameRate = audio.capFrameRate;
		s1.a.codecBitRate = audio.codecBitRate;
		s1.a.codecFrameRate = audio.codecFrameRate;
		s1.a.transBitRate = audio.transBitRate;
		s1.v.vs.width = video.width;
		s1.v.vs.height = video.height;
		s1.v.vs.captureWidth = video.captureWidth;
		s1.v.vs.captureHeight = video.captureHeight;
		s1.v.capFrameRate = video.capFrameRate;
		s1.v.codecBitRate = video.codecBitRate;
		s1.v.codecFrameRate = video.codecFrameRate;
		s1.v.transBitRate = video.transBitRate;
		s1.a.jitter = audio.jitter;
		s1.a.pktLostCount = audio.pktLostCount;
		s1.a.pktLostRate = audio.pktLostRate;
		s1.a.ssrc = audio.ssrc;
		s1.a.txBytes = audio.txBytes;
		s1.v.jitter = video.jitter;
		s1.v.pktLostCount = video.pktLostCount;
		s1.v.pktLostRate = video.pktLostRate;
		s1.v.ssrc = video.ssrc;
		s1.v.streamNetworkQuality = video.streamNetworkQuality;
		s1.v.txBytes = video.txBytes;
		s1.relaySvr = video.relaySvr;
		s1.cpuAppUseage = video.cpuAppUseage;
		s1.cpuTotalUseage = video.cpuTotalUseage;
		
		CaptureMediaStatistics[] s = new CaptureMediaStatistics[1];
		s[0] = s1;
		
		return s;
	}
    
	/**
	 * The native instance must exist before the device calls below, so Create comes first. Its
	 * callback is an anonymous wrapper that forwards each of the three events unchanged to the
	 * caller's callback.
	 */
	public UIPublisher(int encoder_type, final IPublisherCallback callback) {
		Create(encoder_type, new IPublisherCallback() {
			@Override
			public void onNotifyCallback(int status, int streamID) {
				callback.onNotifyCallback(status, streamID);
			}

			@Override
			public void onCaptureStatistics(TsStatistics calcStatistics, TsStatistics summaryStatistics) {
				callback.onCaptureStatistics(calcStatistics, summaryStatistics);
			}

			@Override
			public void onPublishRealTimeVolumeLevelChange(int volume){
				callback.onPublishRealTimeVolumeLevelChange(volume);
			}
		});
		
		String audioDevice = "0";		
		SetAudioDevice(audioDevice);
		
		// Example: with one camera, mCameraPosition goes from 1 to 0 and device "0" is selected;
		// with two or more it stays 1 and device "1" is selected.
		if (CloudVideoCapture.getNumberOfCameras() == 1) {
			TALLog.debug("[UIPublisher] camera num:1");
			mCameraPosition = 0;
		}
		
		String videoDevice = (mCameraPosition == 0) ? "0" : "1";
		SetVideoDevice(videoDevice);
    }
	
	/**
	 * Any layout change of the preview view asks native code to redraw through ChangeLayout, which
	 * does nothing until a window token exists.
	 */
	public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener(){
		@Override
		public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
			TALLog.debug("[UIPublisher] onLayoutChange orientation=" + v.getResources().getConfiguration().orientation + " left:" + left + " top:" + top + " right:" + right + " bottom:" + bottom);
			ChangeLayout();
		}
	};	
	
	public SurfaceHolder.Callback surfaceHolderListener = new SurfaceHolder.Callback(){
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			TALLog.debug("[UIPublisher] surfaceCreated()");
			mView.addOnLayoutChangeListener(layoutChangeListener);
			setSurface(holder.getSurface());
			muteLocalVideo(false);
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
			
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			TALLog.debug("[UIPublisher] surfaceDestroyed()");
			mView.removeOnLayoutChangeListener(layoutChangeListener);
			setSurface(null);
			muteLocalVideo(true);
		}
	};
	
	public TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            TALLog.debug("[UIPublisher] onSurfaceTextureAvailable()");
            setSurface(new Surface(surface));
            muteLocalVideo(false);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        	TALLog.debug("[UIPublisher] onSurfaceTextureDestroyed()");
        	setSurface(null);
        	muteLocalVideo(true);
            return true;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        	TALLog.debug("[UIPublisher] onSurfaceTextureSizeChanged() with:" + width + " height:" + height);
            setSurface(null);
            setSurface(new Surface(surface));
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };
    
	public IMediaFrameCallback mediaFrameCallback = new IMediaFrameCallback() {		
		@Override
		public void onVideoFrame(int videoType, int videoWidth, int videoHeight,
								byte[] y_data, byte[] u_data, byte[] v_data, 
								int y_stride, int u_stride, int v_stride) {
			if (videoSinkListener != null) {
				CaptureCommon.VideoFrame frame = new CaptureCommon.VideoFrame();
				frame.videoType = CaptureCommon.VideoDataType.fromInteger(videoType);
				frame.videoWidth = videoWidth;
				frame.videoHeight = videoHeight;
				frame.data = null;
				frame.y_data = y_data;
				frame.u_data = u_data;
				frame.v_data = v_data;
				frame.y_stride = y_stride;
				frame.u_stride = u_stride;
				frame.v_stride = v_stride;
				
				videoSinkListener.onCaptureFrame(frame);
			}
		}
		
		@Override
		public void onAudioFrame(byte[] data, int bitPerSample, int channelNumber, int samplerate, int dataSize, long timeStamp) {
			if (audioSinkListener != null) {
				audioSinkListener.onAudioFrame(data, bitPerSample, channelNumber, samplerate, dataSize, timeStamp);
			}
		}
	};

	
	/**
	 * datanull tells native code whether to read the packed data array or the separate planes.
	 * videoType and rotate are dereferenced, so both must be non-null.
	 */
	public void pushExternalVideoFrame(CaptureCommon.VideoFrame videoframe) {
		boolean datanull = (videoframe.data == null) ? true : false;
		pushExternalVideoFrame(videoframe.videoType.getValue(), videoframe.videoWidth, videoframe.videoHeight, videoframe.timeStamp,
								videoframe.y_stride, videoframe.u_stride, videoframe.v_stride, 
								videoframe.data, videoframe.y_data, videoframe.u_data, videoframe.v_data,
								videoframe.cropLeft, videoframe.cropTop, videoframe.cropRight, videoframe.cropBottom,
								videoframe.rotate.getValue(), datanull);
		
	}
	
	/**
	 * Stores the format before enabling it natively, because pushExternalAudio reads these fields
	 * for every frame.
	 */
	public void enableExternalAudio(boolean enable, int sampleRate, int channel) {
		mIsEnableExternalAudio = enable;
		mExternalAudioSamplerate = sampleRate;
		mExternalAudioChannels = channel;
		
		setExternalAudioSource(enable, sampleRate, channel);
	}
	
	/**
	 * Frames are ignored until enableExternalAudio(true, ...) has run. The size sent is
	 * data.length, so the array must hold exactly one frame.
	 */
	public void pushExternalAudio(byte[] data, long timestamp) {
		if (mIsEnableExternalAudio == false) {
			return;
		}
		
		pushExternalAudioFrame(data, data.length, timestamp, mExternalAudioSamplerate, mExternalAudioChannels);
	}

	/**
	 * Registers mediaFrameCallback with sink type 4 on every call, including when the listener is
	 * null. In that case onVideoFrame just drops frames.
	 */
	public void setVideoSink(CaptureCommon.CaptureVideoSinkListener listener) {
		this.videoSinkListener = listener;
		
		setMediaSink(4, mediaFrameCallback);
	}
	
	/**
	 * isAudioSinkSeted makes sure that sink type 5 is registered once. Replacing one non-null
	 * listener with another only swaps the field that onAudioFrame reads. Passing null clears the
	 * flag and stops audio capture output, so a later listener registers again.
	 */
	public void setAudioSink(CaptureCommon.CaptureAudioSinkListener listener) {
		this.audioSinkListener = listener;

		if (listener != null && !isAudioSinkSeted) {
			isAudioSinkSeted = true;
			setMediaSink(5, mediaFrameCallback);
		} else if (listener == null) {
			isAudioSinkSeted = false;
			StopAudioCaptureOut();
		}
	}
	
	/**
	 * Registers snapshotCallback again on every call; it forwards data only while snapshotListener
	 * is non-null.
	 */
	public void setSnapshotListener(CaptureCommon.SnapshotListener listener) {
		this.snapshotListener = listener;
		
		setSnapshotCallBack(snapshotCallback);
	}
	
	/**
	 * Listeners are detached from the view before the native instance is destroyed, so late
	 * surface or layout events do not reach a destroyed publisher. The token is zeroed first so
	 * ChangeLayout and setCaptureViewContentMode stop calling native code.
	 */
	public void release(){
		if (mView != null) {
			if (mView.getClass().getName().equals("android.view.SurfaceView")) {
				((SurfaceView)mView).getHolder().removeCallback(surfaceHolderListener);
				mView.removeOnLayoutChangeListener(layoutChangeListener);
			} else if (mView.getClass().getName().equals("android.view.TextureView")) {
				((TextureView)mView).setSurfaceTextureListener(null);
			}
		}
		
		m_windowToken = 0;
		destory();
	}
	
	public long getNativeHanle() {
		return mInstance;
	}
	
	public Object getPreviewView() {
		return mView;
	}
	
	/**
	 * Class names are compared exactly, so subclasses of SurfaceView or TextureView are rejected
	 * with false. The listeners of the previous view are removed before the new view is checked,
	 * so a rejected view still leaves the old one detached.
	 */
	public boolean setPreviewView(Object previewView) {
		if(previewView == null){
			Log.e(TAG, "[UIPublisher] setPreviewView invalid SurfaceView");
			return false;
		}
		
		if (mView != null) {
			if (mView.getClass().getName().equals("android.view.SurfaceView")) {
				mView.removeOnLayoutChangeListener(layoutChangeListener);
				((SurfaceView)mView).getHolder().removeCallback(surfaceHolderListener);
			} else if (mView.getClass().getName().equals("android.view.TextureView")) {
				((TextureView)mView).setSurfaceTextureListener(null);
			}
		}
		
		if (previewView.getClass().getName().equals("android.view.SurfaceView")) {
			mView = (View)previewView;
			mView.setVisibility(View.INVISIBLE);
			// The view is hidden while the holder callback and layout listener are attached, then
			// shown again.
			SurfaceHolder holder = ((SurfaceView)previewView).getHolder();
			holder.addCallback(surfaceHolderListener);
			mView.addOnLayoutChangeListener(layoutChangeListener);
			mView.refreshDrawableState();
			mView.setVisibility(View.VISIBLE);
			return true;
		} else if (previewView.getClass().getName().equals("android.view.TextureView")) {
			mView = (View)previewView;
			mView.setVisibility(View.INVISIBLE);
			TextureView textureView = (TextureView)previewView;
			textureView.setSurfaceTextureListener(mSurfaceTextureListener);
			// An existing SurfaceTexture is passed on directly because onSurfaceTextureAvailable
			// has already fired for it. Unlike that callback, this path does not call
			// muteLocalVideo(false).
			if (textureView.getSurfaceTexture() != null) {
				setSurface(new Surface(textureView.getSurfaceTexture()));
			}
			mView.refreshDrawableState();
			mView.setVisibility(View.VISIBLE);
			return true;
		} else { 
			return false;
		}
	}
	
	/**
	 * The mode is stored for windows created later by setSurface and applied at once to the
	 * current window if one exists.
	 */
	public void setRenderMode( int mode ){
		
		m_RenderMode = mode;
		this.setCaptureViewContentMode(m_RenderMode);
		
	}
	
	public int getRenderMode(){
		return m_RenderMode;
	}
	
	/**
	 * Token returned by SetPreviewWindow; 0 is treated as no window by ChangeLayout and
	 * setCaptureViewContentMode. setSurface(null) stores whatever native code returns for a null
	 * surface.
	 */
	public long m_windowToken = 0;
	
	/**
	 * Always uses the stored m_RenderMode, so surface callbacks keep the mode chosen by
	 * setRenderMode.
	 */
	private void setSurface(Surface surface) {
		setPreviewSurface(surface, m_RenderMode);
	}
	
	public void setPreviewSurface(Surface surface, int mode) {
		m_windowToken = SetPreviewWindow(surface, mode);
	}
	
	public void ChangeLayout(){
		if(m_windowToken!=0)
			InvalidWindow(m_windowToken);
	}
	

    public void setCaptureViewContentMode( int mode ){
		if( m_windowToken!=0 )
			SetCaptureViewContentMode( m_windowToken, mode );
	}
    
    /**
     * Toggles between positions 0 and 1 and reselects the camera unless local video is muted.
     * Nothing happens when there is at most one camera.
     */
    public void switchCamera(){
    	if(CloudVideoCapture.getNumberOfCameras() > 1){
    		// While local video is muted only the index flips, and the next muteLocalVideo(false)
    		// selects the new camera from it.
    		mCameraPosition = (mCameraPosition != 0) ? 0 : 1;
    		if (!mVideoLocalMute) {
    			SetVideoDevice((mCameraPosition == 0) ? "0" : "1");
    		}
    	}
    }
    
	/**
	 * Events raised by native code on the callback given to Create. onCaptureStatistics receives
	 * two TsStatistics snapshots, named cur and total.
	 */
	interface IPublisherCallback{
		public void onNotifyCallback(int status, int streamID);
		
		public void onCaptureStatistics(TsStatistics cur, TsStatistics total);
		
		public void onPublishRealTimeVolumeLevelChange(int volume);
	}
	
	/**
	 * Must run before any other native method; the constructor calls it before selecting devices.
	 */
	public native int Create(int encoder_type, IPublisherCallback cb );
	
	private native int destory();
	
	public native int StartPreview();
	
	public native int StartPublish();
	
	public native int StartRecord();
	
	public native int UpdateEncoderParam(UIMediaData param);
	
	public native int StopPreview(boolean attach_view);
	
	public native int ForceIFrame();
	
	public native int StopPublish();
	
	public native int StopRecord();
	
	public native int StopAll();
	
	public native int SetCameraParam(UIMediaData camera);
	
	public native int SetAudioDevice(String device);
	
	public native int SetVideoDevice(String device);
	
	public native void SetCaptureViewContentMode(long token, int mode);
	
	private native int InvalidWindow(long token);
	
	/**
	 * Returns the token stored in m_windowToken, which is then used by InvalidWindow and
	 * SetCaptureViewContentMode.
	 */
	private native long SetPreviewWindow(Surface v, int m_RenderMode);
	
	private native void GetStatistics(TsStatistics a, TsStatistics s);
	
	public native int SetPublishStreamId(String id);
	
	public native int SetPublishUrls(UIMediaData[] url_list);
	
	public native int SetRecordParam(UIMediaData param);
	
	public native int SetRecordType(UIMediaData type);

	public native int ControlPushAudioOnly(boolean bStart);
	
	public native int ControlPushUrlAudioOnly(String id, boolean bStart);

	public native int SendMediaSideInfo(byte[] data, int length);
	
	public native int SetPreviewVolume(int volume);
	
	public native int GetPreviewVolume();
	
	/**
	 * Called by setAudioSink when the listener is cleared, so that the next non-null listener
	 * registers sink type 5 again.
	 */
	public native int StopAudioCaptureOut();
	
	public native int SetVideoCompressAlgo(UIMediaData encoder_mode);
	
	public native int SetAudioCompressAlgo(UIMediaData encoder_mode);
	
	public native int SetAudioSilence(boolean on) ;
	
    public native int SetMirrorMode(int mode);
    
    public native int SetScreenCaptureParam(UIMediaData param);
    	
	public native int SetExternalVideoSource(boolean enable);
	
	public native void setExternalAudioSource(boolean enable, int audioSamplerate, int audioChannels);
	
	public native void pushExternalAudioFrame(byte[] data, int dataSize, long timeStamp, int sampleRate, int channel) ;
	
	public native void pushExternalVideoFrame(int videoType, int videoWidth, int videoHeight, long timeStamp,
								int y_stride, int u_stride, int v_stride,
								byte[] data, byte[] y_data, byte[] u_data, byte[] v_data,
								int cropLeft, int cropTop, int cropRight, int cropBottom,
								int rotate, boolean dataIsNull);
	
	public native int setMediaSink(int type, IMediaFrameCallback cb);
	
	public native int setAudioRecordParameters(int sampleRate, int channles, int bytesPerSample);
	
	public native int setOverlayFile(int index, UIMediaData o);
	public native int addOverlayFile(UIMediaData o);
	public native int removeOverlayFile(int index);
	public native int pauseOverlayFileName(int index);
	public native int resumeOverlayFileName(int index);
	public native int seekOverlayFileName(int index, long time);
	public native UIMediaData getOverlayFile(int index);
	
	public native long getShareSource();
	public native int startShareSourceWith(long windownOrScreen );

	public native int getRealTimeVolumeLevel();
	
	/**
	 * Bridge handed to setSnapshotCallBack; the listener is read at call time, so it can be
	 * changed without registering again.
	 */
	public ISnapshotCallback snapshotCallback = new ISnapshotCallback() {	
		@Override
		public void onSnapshot(byte[] data, int size) {
			if (snapshotListener != null)
				snapshotListener.onSnapshot(data, size);
		}
	};
	
	/**
	 * Implemented by mediaFrameCallback and registered through setMediaSink for both sink types 4
	 * and 5.
	 */
	public interface IMediaFrameCallback {
		public void onVideoFrame(int videoType, int videoWidth, int videoHeight,
								byte[] y_data, byte[] u_data, byte[] v_data,
								int y_stride, int u_stride, int v_stride);

		public void onAudioFrame(byte[] data, int bitPerSample, int channelNumber, int samplerate, int dataSize, long timeStamp);
	}
	
	public interface ISnapshotCallback {
		public void onSnapshot(byte[] data, int size);
	}
	
	public native int setSnapshotCallBack(ISnapshotCallback sc);
	/**
	 * Results arrive through snapshotCallback, which drops them unless setSnapshotListener was
	 * given a non-null listener.
	 */
	public native int snapshot(int width, int height);
}
