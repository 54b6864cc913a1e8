/*
 * Wraps a natively implemented stream player for Android. The constructor calls Create with an
 * adapter that forwards each player event to the caller's IPlayerCallback, and native methods
 * handle loading, playback, caching, volume and snapshots. setView attaches a SurfaceView or
 * TextureView by registering listeners that pass each new Surface, or null on teardown, through
 * setSurface to setPreviewSurface. Decoded frames and snapshots come back through
 * mediaFrameCallback and snapshotCallback, which repackage or forward them to the listeners set by
 * setVideoSink, setAudioSink and setSnapshotCallBack. release detaches the view listeners before
 * calling destory.
 */
package com.garrora.mediasdk;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

public class UIPlayer {
    public static final String TAG = "UIPlayer";

    /**
     * Holds only a view that setView accepted, and its exact class name is either SurfaceView or
     * TextureView. setView and release check that class name to detach the matching listener, and
     * getView returns it as is.
     */
    public View mView = null;

    /**
     * The two render mode values are stored in m_RenderMode and sent to the native side through
     * setRenderMode.
     */
    public static final int PLAYER_RENDER_KEEP_RATIO_BLACK = 0;
    public static final int PLAYER_RENDER_KEEP_RATIO_CUT = 1;

    /**
     * Besides being applied through SetPlayerViewContentMode, this value is passed as the second
     * argument of setPreviewSurface each time setSurface runs.
     */
    public int m_RenderMode = PLAYER_RENDER_KEEP_RATIO_BLACK;
    /**
     * Pushed to the native side by setClearWindowMode and again after every non-null surface is
     * set, so a new surface always gets the current setting.
     */
    public boolean m_clearWhenstop = true;

    public CaptureCommon.PlayerVideoSinkListener videoSinkListener = null;
    /**
     * Stores the listener, then registers the shared mediaFrameCallback as sink type 1;
     * setAudioSink registers the same object as type 2. Passing null keeps the native sink
     * registered, but frames are then dropped in the callback.
     */
    public void setVideoSink (CaptureCommon.PlayerVideoSinkListener listener) {
        videoSinkListener = listener;
        setMediaSink(1, mediaFrameCallback);
    }

    public CaptureCommon.PlayerAudioSinkListener audioSinkListener = null;
    public void setAudioSink (CaptureCommon.PlayerAudioSinkListener listener){
        audioSinkListener = listener;
        setMediaSink(2, mediaFrameCallback);
    }

    public CaptureCommon.SnapshotListener snapshotListener = null;
    /**
     * Keeps the listener and registers snapshotCallback through the native overload of the same
     * name, which relays each image to whichever listener is current.
     */
    public void setSnapshotCallBack(CaptureCommon.SnapshotListener listener) {
        snapshotListener = listener;
        setSnapshotCallBack(snapshotCallback);
    }

    public interface IMediaFrameCallback {
        void onVideoFrame(int videoType, int videoWidth, int videoHeight, byte[] y_data, byte[] u_data, byte[] v_data, int y_stride, int u_stride, int v_stride);

        void onAudioFrame(byte[] data, int length, int timestamp);
    }

    /**
     * Single callback object for both sink types. A frame arriving while the matching listener is
     * null is ignored.
     */
    public IMediaFrameCallback mediaFrameCallback = new IMediaFrameCallback() {
        @Override
        public void onVideoFrame(int videoType, int videoWidth, int videoHeight, byte[] y_data, byte[] u_data, byte[] v_data, int y_stride, int u_stride, int v_stride) {
            if (videoSinkListener != null) {
                // A new VideoFrame is built for each call. data stays null because the frame
                // arrives as separate Y, U and V planes with their strides. The plane arrays are
                // assigned by reference, not copied.
                CaptureCommon.VideoFrame mediaFrame=new CaptureCommon.VideoFrame();
                mediaFrame.videoType = CaptureCommon.VideoDataType.fromInteger(videoType);
                mediaFrame.videoWidth = videoWidth;
                mediaFrame.videoHeight = videoHeight;
                mediaFrame.data = null;
                mediaFrame.y_data = y_data;
                mediaFrame.u_data = u_data;
                mediaFrame.v_data = v_data;
                mediaFrame.y_stride = y_stride;
                mediaFrame.u_stride = u_stride;
                mediaFrame.v_stride = v_stride;
                videoSinkListener.onVideoFrame(mediaFrame);
            }
        }

        @Override
        public void onAudioFrame(byte[] data, int length, int timestamp) {
            if (audioSinkListener != null) {
                // Audio is forwarded unchanged, with no wrapper object.
                audioSinkListener.onAudioFrame(data, length, timestamp);
            }
        }
    };

    public interface ISnapshotCallback {
        void onSnapshot(byte[] image, int length);
    }

    public ISnapshotCallback snapshotCallback = new ISnapshotCallback() {
        @Override
        public void onSnapshot(byte[] image, int length) {
            if (snapshotListener != null) {
                snapshotListener.onSnapshot(image, length);
            }
        }
    };

    /**
     * AddPreviewSurface returns a long handle, and RemovePreviewSurface takes that handle back.
     */
    public native long AddPreviewSurface(Object surface);
    public native int RemovePreviewSurface(long nativePreviewSurface);
    public native boolean IsPlaying();
    public native boolean IsLoaded();

    public native int play();
    public native int stop();
    public native int setExternalAudioSink(boolean enabled);
    public native int setConfId(String confId);
    public native int setPullUrl(String url);
    public native int setPullStreamId(String streamId);
    public native int setVolume(int volume);
    public native int controlPullAudioOnly(boolean muteVideo);
    public native void enableChangePlaySpeed(boolean enableChangePlaySpeed);
    public native int setMediaSink(int type, IMediaFrameCallback callback);
    public native int setMaxCacheTime(int maxCacheTime);
    public native int setMinCacheTime(int minCacheTime);
    public native int setPlaybackAudioFrameParameters(int sampleRate, int channel, int mode);
    public native int snapshot(int width, int height);
    public native int setSnapshotCallBack(ISnapshotCallback callback);

    public interface IPlayerCallback {
        void onFirstPacket();
        void onNetworkConnected();
        void onStartBuffer();
        void onStopBuffer();
        void onRecvMediaSideInfo(byte[] sideInfo);
        void onEndOfSource();
        void onStreamNotReady();
        void onVideoSize(int w, int h);
        void onFirstAudioFrame();
        void onError(int errCode);
        void onTsStart();
        void onTsStop();
        void onPlayerStatistics(TsStatistics vTs, TsStatistics aTs);
        void onPlayerRealTimeVolumeChanged(int realTimeVolume);
    }

    /**
     * Called from the constructor with the view type and the forwarding adapter.
     */
    public native int Create(int type, IPlayerCallback callback);
    public native int getCacheTime();
    public native int getRealTimeVolumeLevel();
    public native int destory();

    /**
     * mView starts null, so no rendering target exists until setView succeeds. Each of the
     * fourteen IPlayerCallback methods in the adapter calls the same method on callback. A null
     * callback therefore fails only when the first event arrives, not here.
     */
    public UIPlayer(int viewTyoe, final IPlayerCallback callback) {
        mView = null;

        Create(viewTyoe, new IPlayerCallback() {
            @Override
            public void onFirstPacket() {
                callback.onFirstPacket();
            }

            @Override
            public void onNetworkConnected() {
                callback.onNetworkConnected();
            }

            @Override
            public void onStartBuffer() {
                callback.onStartBuffer();
            }

            @Override
            public void onStopBuffer() {
                callback.onStopBuffer();
            }

            @Override
            public void onRecvMediaSideInfo(byte[] sideInfo) {
                callback.onRecvMediaSideInfo(sideInfo);
            }

            @Override
            public void onEndOfSource() {
                callback.onEndOfSource();
            }

            @Override
            public void onStreamNotReady() {
                callback.onStreamNotReady();
            }

            @Override
            public void onVideoSize(int w, int h) {
                callback.onVideoSize(w, h);
            }

            @Override
            public void onFirstAudioFrame() {
                callback.onFirstAudioFrame();
            }

            @Override
            public void onError(int errCode) {
                callback.onError(errCode);
            }

            @Override
            public void onTsStart() {
                callback.onTsStart();
            }

            @Override
            public void onTsStop() {
                callback.onTsStop();
            }

            @Override
            public void onPlayerRealTimeVolumeChanged(int realTimeVolume) {
                callback.onPlayerRealTimeVolumeChanged(realTimeVolume);
            }

            @Override
            public void onPlayerStatistics(
                    TsStatistics videoStatistics,
                    TsStatistics audioStatistics) {
                callback.onPlayerStatistics(videoStatistics,audioStatistics);
            }
        });
    }

    private native void GetStatistics(TsStatistics videoStatistics, TsStatistics audioStatistics);
    /**
     * Two empty TsStatistics objects are filled by the private native overload, then copied field
     * by field into a single PlayMediaStatistics, returned as a one-element array. Audio format
     * fields go to rs.a.as and video size to rs.v.vs. relaySvr is taken from the video statistics
     * only. streamNetworkQuality is copied for video only. cpuAppUseage, cpuTotalUseage and
     * rxBytes are not copied into the result.
     */
    public PlayMediaStatistics[] GetStatistics() {
        PlayMediaStatistics[] out = new PlayMediaStatistics[1];

        TsStatistics vStatistics = new TsStatistics();
        TsStatistics aStatistics = new TsStatistics();
        GetStatistics(vStatistics, aStatistics);
        PlayMediaStatistics rs = new PlayMediaStatistics();
        out[0] = rs;

        rs.a.as.channel = aStatistics.channel;
        rs.a.as.samplerate = aStatistics.samplerate;
        rs.a.as.volume = aStatistics.volume;
        rs.a.as.realTimeVolume = aStatistics.realTimeVolume;
        rs.a.renderFrameRate = aStatistics.renderFrameRate;
        rs.a.codecBitRate = aStatistics.codecBitRate;
        rs.a.codecFrameRate = aStatistics.codecFrameRate;
        rs.a.transBitRate = aStatistics.transBitRate;

        rs.v.vs.width = vStatistics.width;
        rs.v.vs.height = vStatistics.height;
        rs.v.renderFrameRate = vStatistics.renderFrameRate;
        rs.v.codecBitRate = vStatistics.codecBitRate;
        rs.v.codecFrameRate = vStatistics.codecFrameRate;
        rs.v.transBitRate = vStatistics.transBitRate;

        rs.a.jitter = aStatistics.jitter;
        rs.a.pktLostCount = aStatistics.pktLostCount;
        rs.a.pktLostRate = aStatistics.pktLostRate;
        rs.a.ssrc = aStatistics.ssrc;
        rs.v.jitter = vStatistics.jitter;
        rs.v.pktLostCount = vStatistics.pktLostCount;
        rs.v.pktLostRate = vStatistics.pktLostRate;
        rs.v.ssrc = vStatistics.ssrc;
        rs.v.streamNetworkQuality = vStatistics.streamNetworkQuality;
        rs.relaySvr = vStatistics.relaySvr;
        return out;
    }

    public static final int NETWORK_QUALITY_SNQ_UNKNOWN = -1, NETWORK_QUALITY_SNQ_GOOD = 0, NETWORK_QUALITY_SNQ_GENERAL = 1, NETWORK_QUALITY_SNQ_POOR = 2;

    /**
     * Non-static inner class used both as the output buffer for native GetStatistics and as the
     * argument type of onPlayerStatistics. Audio fields (channel, samplerate, volume) and video
     * fields (width, height) share one type.
     */
    class TsStatistics {
        public int width;
        public int height;
        public int channel;
        public int samplerate;
        public int volume;
        public short realTimeVolume;
        public float renderFrameRate;
        public float codecBitRate;

        public float codecFrameRate;
        public float transBitRate;
        public float cpuAppUseage;
        public float cpuTotalUseage;

        public int jitter;
        public int  pktLostCount;
        public int  pktLostRate;
        public int ssrc;      ///< ssrc，标识生成SR RTP报文的源
        public int streamNetworkQuality;
	public String relaySvr;

        public float rxBytes;

        public TsStatistics() {}
    }

    /**
     * Returns only the cached value; it is not read back from the native side.
     */
    public int getRenderMode() {
        return m_RenderMode;
    }

    /**
     * The mode is cached before it is applied natively, so later setSurface calls use it too.
     */
    public void setRenderMode(int mode) {
        m_RenderMode = mode;
        SetPlayerViewContentMode(mode);
    }
    public native void SetPlayerViewContentMode(int mode);

    // 增加停止播放时是否清除最后一帧画面的设置项，true  为 清除最后一帧（即黑屏）默认为true；false为保持最后一帧；
    public void setClearWindowMode(boolean clearWhenstop) {
        // Takes effect on the native side at once and is stored for reuse whenever a new surface
        // is attached.
        m_clearWhenstop = clearWhenstop;
        SetClearWindowWhenStop(m_clearWhenstop);
    }

    public native void SetClearWindowWhenStop(boolean clearWhenstop);

    public native int setPreviewSurface(Object surface, int viewTyoe);  // 直接设置以自定义view的方式，同时支持suface和textureview

    public Object getView() {
        return mView;
    }
    public long mInstance = 0;
    public long windowToken = 0;

    public long mCallback = 0;
    public long mSnapshotCallback = 0;
    public long mPlayerCallback = 0;


    /**
     * A null surface is passed straight to setPreviewSurface to detach rendering. The
     * clear-on-stop setting is resent only when a real surface is attached.
     */
    private void setSurface(Surface surface) {
        Log.i(TAG,"surfaceCreated()......");
        setPreviewSurface(surface, m_RenderMode);
        if (surface != null) {
            SetClearWindowWhenStop(m_clearWhenstop);
        }
    }

    /**
     * Registered on a SurfaceView's holder by setView. surfaceChanged is ignored, so size changes
     * need no rebinding here.
     */
    public SurfaceHolder.Callback surfaceHolderListener = new SurfaceHolder.Callback() {
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        public void surfaceCreated(SurfaceHolder holder) {
            setSurface(holder.getSurface());
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            setSurface(null);
        }
    };


    /**
     * Registered on a TextureView by setView and cleared by setView or release when the view is
     * replaced.
     */
    public TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
            setSurface(new Surface(surfaceTexture));
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
            Log.i(TAG, "[UIPlayer] onSurfaceTextureSizeChanged() with:" + i + " height:" + i1);
            // A size change detaches first and then attaches a fresh Surface wrapping the same
            // texture, so the native side rebinds rather than keeping the old one.
            setSurface(null);
            setSurface(new Surface(surfaceTexture));
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            setSurface(null);
            // Returning true lets the TextureView release the SurfaceTexture itself after
            // rendering has been detached.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    };

    /**
     * Returns false for null or for any object whose exact class name is not SurfaceView or
     * TextureView, so subclasses of either are rejected.
     */
    public boolean setView(Object view) {
        Log.i(TAG,"setSurfaceView()......");

        if (view == null) {
            Log.e(TAG,"setSurfaceView(), invalid SurfaceView.");
            return false;
        }

        // The previous view's listener is removed first, so an old view can no longer drive
        // setSurface after the switch.
        if (mView != null) {
            String viewClassName = mView.getClass().getName();
            if (viewClassName.equals("android.view.SurfaceView")) {
                ((SurfaceView)mView).getHolder().removeCallback(surfaceHolderListener);
            } else if (viewClassName.equals("android.view.TextureView")) {
                ((TextureView)mView).setSurfaceTextureListener(null);
            }
        }


        String viewName = view.getClass().getName();
        if (viewName.equals("android.view.SurfaceView") || viewName.equals("android.view.TextureView")) {
            mView = (View) view;
            // The view is hidden while its listener is registered and shown again at the end.
            mView.setVisibility(View.INVISIBLE);

            if (viewName.equals("android.view.SurfaceView")) {
                ((SurfaceView)view).getHolder().addCallback(surfaceHolderListener);
            } else {
                ((TextureView)view).setSurfaceTextureListener(mSurfaceTextureListener);
                // A TextureView whose texture already exists will not call
                // onSurfaceTextureAvailable for the new listener, so the surface is attached here
                // directly.
                if (((TextureView)view).getSurfaceTexture() != null) {
                    setSurface(new Surface(((TextureView)view).getSurfaceTexture()));
                }
            }

            mView.refreshDrawableState();
            mView.setVisibility(View.VISIBLE);

        } else {
            return false;
        }
        return true;
    }

    /**
     * Detaches the view listener so no further surface events reach a destroyed player, then calls
     * destory. mView is left set, and no null surface is pushed beforehand.
     */
    public void release() {
        if (mView != null) {
            String viewClassName = mView.getClass().getName();
            if (viewClassName.equals("android.view.SurfaceView")) {
                ((SurfaceView)mView).getHolder().removeCallback(surfaceHolderListener);
            } else if (viewClassName.equals("android.view.TextureView")) {
                ((TextureView)mView).setSurfaceTextureListener(null);
            }
        }

        destory();
    }
}
