/*
 * Wraps a UIPublisher as the IRtcCapture capture-and-publish object. It keeps the current camera,
 * encoder, rotation and mirror settings in fields and resends them to the publisher as UIMediaData
 * whenever one changes. Callbacks from the publisher become Handler messages, which are handed to
 * the registered status, statistics and volume listeners on the handler's thread. Overlay files
 * are wrapped in an inner class that converts their parameters to and from the publisher's matrix
 * and euler property strings. A screen-direction listener, installed only while adaptive rotation
 * is on, swaps the capture and encoder width and height when the orientation turns between groups.
 */
package com.garrora.mediasdk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class TalRtcCapture implements IRtcCapture {

    public static String TAG = "CloudSDK";

    /**
     * Message.what codes for the dispatch Handler; each one selects which listener handleMessage
     * calls and how msg.obj and arg1 are read.
     */
    public static final int STATE_EVENT              = 1;
    public static final int STATISTICS_EVENT         = 2;
    public static final int REAL_VOLUME_EVENT        = 3;

    // default video parameters
    public int m_encodeWidth = 640;
    public int m_encodeHeight = 360;
    public int m_encodeFrameRate = 15;
    public int m_captureWidth = 640;
    public int m_captureHeight = 360;
    public int m_capFrameRate = 15;
    /**
     * Bit rate in the unit that updateEncoderParams and startPush multiply by 1000 before sending,
     * so the default 400 becomes 400000.
     */
    public int m_bitRate = 400;
    /**
     * Multiplied by the encoder frame rate to give the publisher's keyInterval, so the defaults 4
     * and 15 give 60.
     */
    public int m_bGoptime = 4;
    public int m_rotate = 0;
    /**
     * Holds -1 until the first capture configuration stores the value read from APP; the direction
     * listener compares each new orientation against it.
     */
    public int m_orientation = -1;

    public boolean m_bPushAudioOnly = false;
    public String m_StreamId = "";
    /**
     * Post-incremented by snapshot, so the first snapshot gets index 0 and the next gets 1.
     */
    public int snapshotIndex = 0;
    /**
     * Sent as the video encoder's algorithm property when pushing starts.
     */
    public String m_videoAlgo = "SVC1";
    public boolean m_bVideoFilter = false;
    public boolean m_isAdaptiveRotation = false;
    public CaptureCommon.MirrorMode m_mirrorMode = CaptureCommon.MirrorMode.Video_Mirror_None;

    public UIPublisher mUipublisher;

    /**
     * Parameters of overlay id 0, read from the publisher in the constructor. getCameraOverlay
     * wraps this same object on each call, so changes made through any returned wrapper land here.
     */
    public CaptureCommon.OverlayFileParam m_camear_params;

    /**
     * Guarded by synchronizing on statusListenerLock; created in the constructor after the
     * publisher.
     */
    public HashSet<CaptureCommon.OnStatusChangedListener> mOnStatusChangedListeners;
    /**
     * Serves both as the monitor guarding onCaptureStatisticsListener and as a flag: the publisher
     * callback builds statistics only while it is true, which setStatisticsListener sets and
     * removeStatisticsListener clears.
     */
    public final AtomicBoolean statisticsListenerLock = new AtomicBoolean(false);
    public CaptureCommon.OnCaptureStatisticsListener onCaptureStatisticsListener = null;
    /**
     * Monitor for the volume listener field and a flag: onPublishRealTimeVolumeLevelChange posts
     * messages only while it is true.
     */
    public final AtomicBoolean realTimeVolumeLevelChangeListenerLock = new AtomicBoolean(false);

    public CaptureCommon.OnCaptureRealTimeVolumeLevelChangeListener onCaptureRealTimeVolumeLevelChangeListener = null;

    /**
     * Monitor for adding, removing and notifying the status listener set.
     */
    public final AtomicBoolean statusListenerLock = new AtomicBoolean(false);

    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that constructs this object. Every listener below therefore runs on that thread, whichever
     * thread the publisher callbacks arrive on.
     */
    public Handler m_MessageDispatch = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == STATE_EVENT)
            {
                synchronized (statusListenerLock) {
                    if (0 != mOnStatusChangedListeners.size()) {
                        // Iterates over a copy, so a listener that adds or removes status
                        // listeners inside its callback (the monitor is reentrant on this thread)
                        // does not disturb the iteration.
                        Iterator<CaptureCommon.OnStatusChangedListener> it = new HashSet<CaptureCommon.OnStatusChangedListener>(mOnStatusChangedListeners).iterator();
                        while (it.hasNext()) {
                            CaptureCommon.OnStatusChangedListener listener = it.next();
                            // msg.obj is the CaptureEvent matched in the constructor's callback
                            // and arg1 is its value; null events are never posted.
                            listener.OnCaptureEvent((CaptureCommon.CaptureEvent) msg.obj, msg.arg1);
                        }
                    }
                    else
                    {
                        Log.w(TAG, "[TalRtcCapture] the OnStatusChangedListener is not set");
                    }
                }
            }
            else if (msg.what == STATISTICS_EVENT)
            {
                synchronized (statisticsListenerLock) {
                    if (null != onCaptureStatisticsListener) {
                        // If the listener was removed after the message was posted, the field is
                        // null here and the statistics are dropped.
                        onCaptureStatisticsListener.onCaptureStatistics((CaptureMediaStatistics) msg.obj);
                    }
                }
            }
            else if (msg.what == REAL_VOLUME_EVENT)
            {
                synchronized (realTimeVolumeLevelChangeListenerLock) {
                    if (null != onCaptureRealTimeVolumeLevelChangeListener) {
                        // arg1 carries the level passed to onPublishRealTimeVolumeLevelChange.
                        onCaptureRealTimeVolumeLevelChangeListener.onCaptureRealTimeVolumeLevelChange(msg.arg1);
                    }
                }
            }
        }
    };


    /**
     * Handle over one overlay in the publisher, identified by m_id. The setters change only
     * m_params; nothing reaches the publisher until commit or setOverlayFile converts the
     * parameters with from and sends them under the same id.
     */
    class OverlayFile implements CaptureCommon.IOverlayFile {

        public UIPublisher m_owner;
        public CaptureCommon.OverlayFileParam m_params;
        public int m_id;

        /**
         * Wraps an existing overlay without adding one; getCameraOverlay uses it with id 0, the
         * overlay whose parameters the constructor read.
         */
        public OverlayFile(UIPublisher owner, CaptureCommon.OverlayFileParam params) {
            m_owner = owner;
            m_params = params;
            m_id = 0;
        }

        public OverlayFile(UIPublisher owner, String fileName, CaptureCommon.OverlayFileParam params) {
            this.m_owner = owner;
            this.m_params = params;
            UIMediaData mediaData = from(params, "ffsrc://"+fileName);
            m_id = mUipublisher.addOverlayFile(mediaData);
        }

        @Override
        public void commit() {
            // Built with an empty file name, so only the transform, alpha, euler, loop and volume
            // properties are resent for the existing id.
            UIMediaData mediaData = from(m_params, "");
            m_owner.setOverlayFile(m_id, mediaData);
        }

        @Override
        public int destory() {
            return m_owner.removeOverlayFile(m_id);
        }

        @Override
        public CaptureCommon.OverlayFileParam getParameter() {
            return m_params;
        }


        @Override
        public void pause() {
            m_owner.pauseOverlayFileName(m_id);
        }

        @Override
        public void resume() {
            m_owner.resumeOverlayFileName(m_id);
        }

        @Override
        public void setAlpha(float value) {
            m_params.alpha = value;
        }

        @Override
        public void setEuler(float pitch, float roll, float yaw) {
            // yaw is stored in the raw field, which from writes first in the euler string and
            // reads back first.
            m_params.raw = yaw;
            m_params.pitch = pitch;
            m_params.roll = roll;
        }

        @Override
        public int setOverlayFile(CaptureCommon.OverlayFileParam params) {
            // The parameters are converted before m_params is replaced, and the publisher's result
            // for the update is returned.
            UIMediaData data = from(params, "");
            m_params = params;
            return m_owner.setOverlayFile(m_id, data);
        }

        @Override
        public void setVolume(float volume) {
            m_params.volume = volume;
        }
    }

    /**
     * Installed on APP only while adaptive rotation is on.
     */
    public final TALOrientationEventListener.ScreenDirectionChangedListener directionChangedListener = new TALOrientationEventListener.ScreenDirectionChangedListener() {
        @Override
        public void onScreenDirectionChanged(int orientation, int orientationID) {
            // A move between the group {1, 9} and the group {0, 8}, compared with the last stored
            // m_orientation, swaps width and height. Any other value, including the first report
            // while m_orientation is still -1, reapplies the current capture size so that
            // orientation and rotation are refreshed.
            if (((orientation == 1 || orientation == 9) && (m_orientation == 0 || m_orientation == 8))
                    || ((orientation == 0 || orientation == 8) && (m_orientation == 1 || m_orientation == 9))) {
                // swap width and height, taken before the capture configuration changes them
                int width = m_captureHeight;
                // For 640x360 the capture becomes 360x640. Because the aspect ratio differs,
                // setCameraCapturerConfiguration leaves the encoder alone, so the swapped encoder
                // size is set explicitly on the next line.
                int height = m_captureWidth;
                setCameraCapturerConfiguration(width, height, m_capFrameRate);
                // Encoder width and height are passed swapped, and setVideoEncoderConfiguration
                // rounds each up to a multiple of 16 again; 640x368 becomes 368x640 and stays that
                // way.
                setVideoEncoderConfiguration(m_encodeHeight, m_encodeWidth, m_encodeFrameRate, m_bitRate);
            } else {
                // APP's orientation and degrees are read inside this call, so the rotation sent to
                // the camera is refreshed without a size change.
                setCameraCapturerConfiguration(m_captureWidth, m_captureHeight, m_capFrameRate);
            }
        }
    };



    private void updateCameraParams() {
        UIMediaData mediaData = new UIMediaData("device://");
        mediaData.setVideoWidth(m_captureWidth);
        mediaData.setVideoHeight(m_captureHeight);
        mediaData.setVideoFrameRate(m_capFrameRate);
        mediaData.setProperty("rotate", String.valueOf(m_rotate));
        mediaData.setProperty("video_filter", m_bVideoFilter ? "1" : "0");
        mUipublisher.SetCameraParam(mediaData);
    }

    private void updateEncoderParams() {
        // If any size, rate or bit rate is zero or negative, nothing is sent.
        if ((m_bitRate > 0) && (m_encodeFrameRate > 0) && (m_encodeWidth > 0) && (m_encodeHeight > 0) && (m_captureWidth > 0)
            && (m_captureHeight > 0))
        {
            UIMediaData mediaData = new UIMediaData("VideoEncoder");
            mediaData.setVideoBitrate(m_bitRate * 1000);
            mediaData.setVideoFrameRate(m_encodeFrameRate);
            mediaData.setVideoWidth(m_encodeWidth);
            mediaData.setVideoHeight(m_encodeHeight);
            // The key-frame interval in frames is m_bGoptime times the frame rate, e.g. 4 × 15 =
            // 60.
            mediaData.setProperty("keyInterval", String.valueOf(m_bGoptime * m_encodeFrameRate));
            mUipublisher.UpdateEncoderParam(mediaData);
        }
    }


    /**
     * Encodes overlay parameters as publisher properties. The matrix is a 4x4 row string with w, h
     * and t on the diagonal and x, y, z in the last row; for example, w=h=t=1 at the origin gives
     * [1.000000,0,0,0; 0,1.000000,0,0; 0,0,1.000000,0; 0.000000,0.000000,0.000000,1].
     */
    public UIMediaData from(CaptureCommon.OverlayFileParam params, String file) {
        UIMediaData mediaData = new UIMediaData(file);
        // Locale.US keeps the decimal separator a dot, which the parser in from(UIMediaData)
        // relies on when it splits on commas.
        mediaData.setProperty("matrix", String.format(Locale.US, "[%f,0,0,0; 0,%f,0,0; 0,0,%f,0; %f,%f,%f,1]", params.w, params.h, params.t, params.x, params.y, params.z));
        mediaData.setProperty("alpha", String.valueOf(params.alpha));
        mediaData.setProperty("euler", String.format(Locale.US, "%f,%f,%f", params.raw, params.pitch, params.roll));
        mediaData.setProperty("loopStream", "1");
        mediaData.setProperty("volume", String.valueOf(params.volume));
        return mediaData;
    }

    /**
     * Inverse of from(params, file): it splits the matrix on ';' into rows, then takes the
     * diagonal entries and the first three entries of the last row. Any exception, such as a
     * missing property or an unparsable number, is swallowed. Fields parsed before the exception
     * keep their values, and the rest stay at the OverlayFileParam defaults.
     */
    public CaptureCommon.OverlayFileParam from(UIMediaData mediaData) {
        CaptureCommon.OverlayFileParam params = new CaptureCommon.OverlayFileParam();
        try {
            String strMatrix = mediaData.getProperty("matrix");
            String[] levels = strMatrix.split(";");
            if (levels.length >= 4) {
                // Row 0 starts with '[', which substring(1) drops; Float.parseFloat accepts the
                // leading spaces left on later rows.
                params.w = Float.parseFloat(levels[0].substring(1).split(",")[0]);
                params.h = Float.parseFloat(levels[1].split(",")[1]);
                params.t = Float.parseFloat(levels[2].split(",")[2]);
                String[] value = levels[3].split(",");
                params.x = Float.parseFloat(value[0]);
                params.y = Float.parseFloat(value[1]);
                params.z = Float.parseFloat(value[2]);
            }

            strMatrix = mediaData.getProperty("euler");
            String[] value = strMatrix.split(",");
            if (value.length >= 3) {
                // The euler order is raw, pitch, roll, matching the writer.
                params.raw = Float.parseFloat(value[0]);
                params.pitch = Float.parseFloat(value[1]);
                params.roll = Float.parseFloat(value[2]);
            }

            params.volume = Float.parseFloat(mediaData.getProperty("volume"));
            params.alpha = Float.parseFloat(mediaData.getProperty("alpha"));
        } catch (Exception e) {
        }
        return params;
    }

    private void updateOrientationAndDegrees(int orientation, int degrees) {
        TALLog.debug("[OrientationEvent] orientation:" + orientation + " degrees:" + degrees);
        this.m_orientation = orientation;
        if (this.m_rotate != degrees) {
            this.m_rotate = degrees;
        }
    }

    /**
     * The publisher must exist before anything else here, because reading the camera overlay and
     * every setter below call into it.
     */
    public TalRtcCapture() {
        mUipublisher = new UIPublisher(0, new UIPublisher.IPublisherCallback() {
            @Override
            public void onNotifyCallback(int event, int value) {
                CaptureCommon.CaptureEvent notifyEvent = null;

                // Maps the publisher's numeric event to a CaptureEvent by scanning all values; an
                // unknown code leaves notifyEvent null, and the message is then dropped below.
                for (CaptureCommon.CaptureEvent el : CaptureCommon.CaptureEvent.values()) {
                    if (el.getValue() == event) {
                        notifyEvent = el;
                    }
                }

                Message msg = new Message();
                msg.what = STATE_EVENT;
                msg.obj = notifyEvent;
                msg.arg1 = value;
                msg.arg2 = 0;

                if (msg.obj != null)
                    m_MessageDispatch.sendMessage(msg);
            }

            @Override
            public void onCaptureStatistics(UIPublisher.TsStatistics media, UIPublisher.TsStatistics audio) {

                // When no statistics listener is set, the statistics copy is skipped entirely.
                if(!statisticsListenerLock.get()){
                    return;
                }
                // Field-by-field copy: audio fields go to cstat.a and video fields to cstat.v,
                // while the relay server and CPU figures are taken from the video statistics.
                CaptureMediaStatistics cstat = new CaptureMediaStatistics();

                cstat.a.as.channel        = audio.channel;
                cstat.a.as.samplerate     = audio.samplerate;
                cstat.a.as.volume         = audio.volume;
                cstat.a.as.realTimeVolume = audio.realTimeVolume;
                cstat.a.capFrameRate     = audio.capFrameRate;
                cstat.a.codecBitRate     = audio.codecBitRate;
                cstat.a.codecFrameRate   = audio.codecFrameRate;
                cstat.a.transBitRate     = audio.transBitRate;
                cstat.a.txBytes          = audio.txBytes;

                cstat.v.vs.width          = media.width;
                cstat.v.vs.height         = media.height;
                cstat.v.vs.captureWidth   = media.captureWidth;
                cstat.v.vs.captureHeight  = media.captureHeight;
                cstat.v.capFrameRate     = media.capFrameRate;
                cstat.v.codecBitRate     = media.codecBitRate;
                cstat.v.codecFrameRate   = media.codecFrameRate;
                cstat.v.transBitRate     = media.transBitRate;
                cstat.v.txBytes          = media.txBytes;

                cstat.a.jitter = audio.jitter ;
                cstat.a.pktLostCount = audio.pktLostCount;
                cstat.a.pktLostRate = audio.pktLostRate;
                cstat.a.ssrc = audio.ssrc;

                cstat.v.jitter = media.jitter;
                cstat.v.pktLostCount = media.pktLostCount;
                cstat.v.pktLostRate = media.pktLostRate;
                cstat.v.ssrc = media.ssrc;


                cstat.v.streamNetworkQuality = media.streamNetworkQuality;


                cstat.relaySvr = media.relaySvr;
                cstat.cpuTotalUseage = media.cpuTotalUseage;
                cstat.cpuAppUseage = media.cpuAppUseage;

                m_MessageDispatch.sendMessage(m_MessageDispatch.obtainMessage(STATISTICS_EVENT, cstat));
            }


            @Override
            public void onPublishRealTimeVolumeLevelChange(int volume) {
                // Posted only while a volume listener is set; arg1 carries the level.
                if (realTimeVolumeLevelChangeListenerLock.get()) {
                    m_MessageDispatch.sendMessage(m_MessageDispatch.obtainMessage(REAL_VOLUME_EVENT, volume, 0));
                }
            }
        });

        // Reads overlay 0, the one getCameraOverlay later wraps.
        m_camear_params = from(mUipublisher.getOverlayFile(0));

        mOnStatusChangedListeners = new HashSet<CaptureCommon.OnStatusChangedListener>();

        // Pushes every default to the publisher. The capture size comes before the encoder setup,
        // so updateEncoderParams sees both sizes. The first capture call keeps the ratio and so
        // already sends encoder parameters at 640x360; setVideoEncoderConfiguration then rounds
        // the height to 368.
        setMirrorMode(m_mirrorMode);
        setRotate(m_rotate);
        setCameraCapturerConfiguration(m_captureWidth, m_captureHeight, m_capFrameRate);
        setVideoEncoderConfiguration(m_encodeWidth, m_encodeHeight, m_encodeFrameRate, m_bitRate);
        setGop(m_bGoptime);
    }

    public CaptureCommon.IOverlayFile addOverlayFile(String filename, CaptureCommon.OverlayFileParam params) {
        // Each call adds a new overlay to the publisher.
        return new OverlayFile(mUipublisher, filename, params);
    }

    @Override
    public void addStatusChangedListener(CaptureCommon.OnStatusChangedListener listener) {
        synchronized (statusListenerLock){
            // Because the listeners are held in a set, adding the same listener twice notifies it
            // only once.
            mOnStatusChangedListeners.add(listener);
        }
    }

    @Override
    public void controlPushAudioOnly(boolean bAudioOnly) {
        TALLog.debug("[TalRtcCapture] controlPushAudioOnly " + bAudioOnly);
        // Stored so that startPush can resend it together with the stream id.
        m_bPushAudioOnly = bAudioOnly;
        mUipublisher.ControlPushAudioOnly(bAudioOnly);
    }

    @Override
    public void destory() {
        // A second call finds the publisher already released and only logs.
        if (mUipublisher == null) {
            TALLog.error("destroy(), invalid capture.");
            return;
        }

        // Listeners are detached before release. Messages already queued then find null listeners
        // or an empty status set.
        disableDetectDirectionChange();
        removeAllStatusChangedListeners();
        removeStatisticsListener();
        removeRealTimeVolumeLevelChangeListener();

        // 释放资源；
        mUipublisher.release();
        mUipublisher = null;
    }

    @Override
    public void disableDetectDirectionChange() {
        // Shares m_isAdaptiveRotation with enableDetectDirectionChange and
        // setVideoAdaptiveRotation, so repeated calls do nothing.
        if (this.m_isAdaptiveRotation) {
            this.m_isAdaptiveRotation = false;
            APP.getInstance().setScreenDirectionListener(null);
        }
    }


    public void enableBeautiful(boolean enable) {
        m_bVideoFilter = enable;
        updateCameraParams();
    }

    @Override
    public void enableDetectDirectionChange() {
        if (!this.m_isAdaptiveRotation) {
            this.m_isAdaptiveRotation = true;
            APP.getInstance().setScreenDirectionListener(directionChangedListener);
        }
    }

    @Override
    public int GetPlayerViewContentMode() {
        return mUipublisher.getRenderMode();
    }

    @Override
    public void SetPlayerViewContentMode(int mode) {
        mUipublisher.setRenderMode(mode);
    }

    public CaptureCommon.IOverlayFile getCameraOverlay() {
        return new OverlayFile(mUipublisher, m_camear_params);
    }

    @Override
    public Object getPreviewView() {
        return mUipublisher.getPreviewView();
    }

    public UIPublisher getPublisherInternal() {
        return mUipublisher;
    }

    @Override
    public int getRealTimeVolumeLevel() {
        return mUipublisher.getRealTimeVolumeLevel();
    }

    @Override
    public CaptureMediaStatistics[] getStatistics() {
        return mUipublisher.GetStatistics();
    }

    @Override
    public boolean isAudioMuted() {
        return isLocalAudioMuted();
    }

    public boolean isEnableBeautiful() {
        return m_bVideoFilter;
    }

    @Override
    public boolean isLocalAudioMuted() {
        return mUipublisher.isLocalAudioMuted();
    }

    @Override
    public boolean isLocalVideoMuted() {
        return mUipublisher.isLocalVideoMuted();
    }

    @Override
    public boolean isPauseAudioStream() {
        return isStreamAudioMuted();
    }

    @Override
    public boolean isPauseVideoStream() {
        return isStreamVideoMuted();
    }

    @Override
    public boolean isPushAudioOnly() {
        return m_bPushAudioOnly;
    }

    @Override
    public boolean isStreamAudioMuted() {
        return mUipublisher.isStreamAudioMuted();
    }

    @Override
    public boolean isStreamVideoMuted() {
        return mUipublisher.isStreamVideoMuted();
    }

    @Override
    public boolean isVideoAdaptiveRotation() {
        return m_isAdaptiveRotation;
    }

    @Override
    public boolean isVideoMuted() {
        return isLocalVideoMuted();
    }

    @Override
    public void muteAudio(boolean mute) {
        TALLog.debug("[TalRtcCapture] muteAudio " + mute);
        muteLocalAudio(mute);
    }

    @Override
    public boolean muteLocalAudio(boolean mute) {
        return mUipublisher.muteLocalAudio(mute);
    }

    @Override
    public boolean muteLocalVideo(boolean mute) {
        return mUipublisher.muteLocalVideo(mute);
    }

    @Override
    public boolean muteStreamAudio(boolean mute) {
        return mUipublisher.muteStreamAudio(mute);
    }

    @Override
    public boolean muteStreamVideo(boolean mute) {
        return mUipublisher.muteStreamVideo(mute);
    }

    @Override
    public void muteVideo(boolean mute) {
        muteLocalVideo(mute);
    }

    @Override
    public void pauseAudioStream() {
        muteStreamAudio(true);
    }

    @Override
    public void pauseVideoStream() {
        muteStreamVideo(true);
    }

    @Override
    public void pushExternalAudioFrame(byte[] data, long timestamp) {
        mUipublisher.pushExternalAudio(data, timestamp);
    }

    @Override
    public boolean pushExternalVideoFrame(CaptureCommon.VideoFrame frame) {
        // Only NV21 and YUV420 frames are forwarded; other types return false without reaching the
        // publisher.
        if (frame.videoType == CaptureCommon.VideoDataType.VideoDataNV21 || frame.videoType == CaptureCommon.VideoDataType.VideoDataYUV420){
            mUipublisher.pushExternalVideoFrame(frame);
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void removeAllStatusChangedListeners() {
        synchronized (statusListenerLock){
            // Removing the set from itself empties it.
            mOnStatusChangedListeners.removeAll(mOnStatusChangedListeners);
        }
    }

    @Override
    public void removeRealTimeVolumeLevelChangeListener() {
        synchronized (realTimeVolumeLevelChangeListenerLock) {
            onCaptureRealTimeVolumeLevelChangeListener = null;
            // Cleared together with the field, so the publisher callback stops posting volume
            // messages.
            realTimeVolumeLevelChangeListenerLock.set(false);
        }
    }

    @Override
    public void removeStatisticsListener() {
        synchronized (statisticsListenerLock) {
            this.onCaptureStatisticsListener = null;
            statisticsListenerLock.set(false);
        }
    }

    @Override
    public void removeStatusChangedListener(CaptureCommon.OnStatusChangedListener listener) {
        synchronized (statusListenerLock){
            mOnStatusChangedListeners.remove(listener);
        }
    }

    @Override
    public void resumeAudioStream() {
        muteStreamAudio(false);
    }

    @Override
    public void resumeVideoStream() {
        muteStreamVideo(false);
    }

    @Override
    public int sendMediaSideInfo(byte[] info) {
        // Payloads of 1 to 4096 bytes are sent; empty or larger payloads return -1 without calling
        // the publisher.
        return (info.length > 0 && info.length <= 4096) ? mUipublisher.SendMediaSideInfo(info, info.length) : -1;
    }

    @Override
    public boolean setAudioRecordParameters(int sampleRate, int channels, int bitsPerSample, int numberOfFrames) {
        // Returns false without configuring anything unless the sample rate, channels and bits per
        // sample are all positive.
        if ((sampleRate > 0) && (channels > 0) && (bitsPerSample > 0)) {
            mUipublisher.setAudioRecordParameters(sampleRate, channels, bitsPerSample);
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void setAudioSink(CaptureCommon.CaptureAudioSinkListener listener) {
        mUipublisher.setAudioSink(listener);
    }

    @Override
    public boolean setCameraCapturerConfiguration(int width, int height, int frameRate) {

        TALLog.debug("[TalRtcCapture] setCameraResolution " + width + "x" + height);
        // Invalid values return false before any field changes.
        if ((width <= 0) || (height <= 0) || (frameRate <= 0)) return false;

        int oldWidth = m_captureWidth;
        int oldHeight = m_captureHeight;

        m_captureWidth = width;
        m_captureHeight = height;
        m_capFrameRate = frameRate;

        // Reads the current orientation and degrees from APP, so m_rotate is current before
        // updateCameraParams sends it.
        updateOrientationAndDegrees(APP.getInstance().getOrientation(), APP.getInstance().getDegrees());

        // aspect ratio unchanged
        if ((oldWidth * height) == (oldHeight * width)) {
            // Cross-multiplication compares the ratios without division. Going from 640x360 to
            // 1280x720 gives 460800 on both sides and refreshes the encoder, while 640x360 to
            // 360x640 gives 409600 against 129600 and leaves the encoder untouched.
            updateEncoderParams();
        }

        updateCameraParams();

        return true;

    }

    @Override
    public boolean setExternalAudioSource(boolean enable, int sampleRate, int channels) {
        // When disabling, the checks are skipped and any rate and channel count are passed
        // through.
        if (enable && ((sampleRate <= 0) || (channels <= 0))) {
            return false;
        } else {
            mUipublisher.enableExternalAudio(enable, sampleRate, channels);
            return true;
        }
    }

    @Override
    public int setExternalVideoSource(boolean enable) {
        return mUipublisher.SetExternalVideoSource(enable);
    }


    @Override
    public void setGop(int keyInterval) {
        // Only a positive key-frame interval is accepted.
        if (keyInterval > 0) {
            // A new interval resends the encoder parameters; for example, 2 at 15 fps gives a
            // keyInterval of 30.
            m_bGoptime = keyInterval;
            updateEncoderParams();
        }
    }

    @Override
    public void setMirrorMode(CaptureCommon.MirrorMode mode) {
        mUipublisher.SetMirrorMode(mode.getValue());
        m_mirrorMode = mode;
    }

    @Override
    public boolean setPreviewView(Object view) {
        return mUipublisher.setPreviewView(view);
    }

    @Override
    public int setPreviewVolume(float volume) {
        // Scales the float volume by 1000 and truncates, so 0.5 becomes 500.
        return mUipublisher.SetPreviewVolume((int) (volume * 1000));
    }

    @Override
    public void setPushStreamId(String streamId) {
        if (null != streamId)
            mUipublisher.SetPublishStreamId(streamId);
        else
            TALLog.error("[TalRtcCapture] SetPublishStreamId null");
    }


    @Override
    public void setRealTimeVolumeLevelChangeListener(CaptureCommon.OnCaptureRealTimeVolumeLevelChangeListener l) {
        synchronized (realTimeVolumeLevelChangeListenerLock) {
            onCaptureRealTimeVolumeLevelChangeListener = l;
            // Setting the flag lets onPublishRealTimeVolumeLevelChange start posting. A null
            // listener still sets it, and the handler then skips the call.
            realTimeVolumeLevelChangeListenerLock.set(true);
        }
    }

    @Override
    public void setRecordFilePath(String strFile) {
        UIMediaData mediaData = new UIMediaData("Record");
        mediaData.setProperty("filePathName", strFile);
        mUipublisher.SetRecordParam(mediaData);
    }

    @Override
    public void setRecordType(CaptureCommon.RecordType type) {
        UIMediaData mediaData = new UIMediaData("ffsink://tmp." + type.toString());
        mUipublisher.SetRecordType(mediaData);
    }

    @Override
    public void setRotate(int degree) {
        // Stored before updateCameraParams so that the rotate property carries the new value;
        // later capture configuration calls overwrite it with APP's degrees.
        m_rotate = degree;
        TALLog.debug("[TalRtcCapture] setRotate " + degree);
        updateCameraParams();
    }

    @Override
    public void setSnapshotListener(CaptureCommon.SnapshotListener listener) {
        mUipublisher.setSnapshotListener(listener);
    }


    @Override
    public void setStatisticsListener(CaptureCommon.OnCaptureStatisticsListener l) {
        synchronized (statisticsListenerLock) {
            onCaptureStatisticsListener = l;
            statisticsListenerLock.set(true);
        }
    }

    @Override
    public void setVideoAdaptiveRotation(boolean enable) {
        // Uses the same flag as enable/disableDetectDirectionChange; the listener is swapped only
        // when the value actually changes.
        if (m_isAdaptiveRotation != enable) {
            m_isAdaptiveRotation = enable;
            APP.getInstance().setScreenDirectionListener(m_isAdaptiveRotation ? directionChangedListener : null);
        }
    }

    @Override
    public boolean setVideoEncoderConfiguration(int width, int height, int frameRate, int bitRate) {
        if ((width > 0) && (height > 0) && (frameRate > 0) && (bitRate > 0)) {

            // round up to a multiple of 16
            m_encodeWidth = (width + 15) & (~0xF);
            // Adding 15 and clearing the low four bits rounds up: 360 becomes 375 & ~15 = 368,
            // while 640 stays 640.
            m_encodeHeight = (height + 15) & (~0xF);
            m_encodeFrameRate = frameRate;
            m_bitRate = bitRate;

            updateEncoderParams();
            return true;
        } else
            return false;
    }

    @Override
    public void setVideoSink(CaptureCommon.CaptureVideoSinkListener listener) {
        mUipublisher.setVideoSink(listener);
    }

    @Override
    public int snapshot(int quality) {
        return mUipublisher.snapshot(quality, snapshotIndex++);
    }

    @Override
    public void startPreview() {
        mUipublisher.StartPreview();
    }

    @Override
    public void startPush() {
        {
            UIMediaData mediaData = new UIMediaData("VideoEncoder");

            mediaData.setProperty("algorithm", m_videoAlgo);
            mediaData.setProperty("mb_tree", "1");
            mediaData.setProperty("temporalLayerNum", "1");
            mediaData.setProperty("spatialLayerNum", "1");
            // Unlike updateEncoderParams, a zero frame rate falls back to 30 here; with the
            // defaults, 4 × 15 gives 60.
            mediaData.setProperty("keyInterval", String.valueOf(m_bGoptime * (m_encodeFrameRate != 0 ? m_encodeFrameRate : 30)));
            
            // Sent at 1000 times m_bitRate, as in updateEncoderParams.
            mediaData.setVideoBitrate(m_bitRate * 1000);
            mediaData.setVideoFrameRate(m_encodeFrameRate);
            mediaData.setVideoWidth(m_encodeWidth);
            mediaData.setVideoHeight(m_encodeHeight);
            // Integer arithmetic with the multiplication first: the defaults 640 × 368 / 640 give
            // 368, paired with a pixel height of 360. m_encodeWidth is at least 16 after any
            // accepted configuration.
            mediaData.setPixelWidth(m_captureWidth * m_encodeHeight / m_encodeWidth);
            mediaData.setPixelHeight(m_captureHeight);

            mUipublisher.SetVideoCompressAlgo(mediaData);
        }
        {
            UIMediaData mediaData = new UIMediaData("AudioEncoder");
            mediaData.setProperty("algorithm", "OPUS");
            mUipublisher.SetAudioCompressAlgo(mediaData);
        }
        {
            // The stream id and the audio-only flag are resent only when m_StreamId is non-empty.
            if (!m_StreamId.isEmpty()) {
                mUipublisher.SetPublishStreamId(m_StreamId);
                mUipublisher.ControlPushAudioOnly(m_bPushAudioOnly);
            }
        }
        // Publishing starts only after the video and audio encoder descriptions have been sent.
        mUipublisher.StartPublish();
    }

    @Override
    public void startRecord() {
        mUipublisher.StartRecord();
    }

    @Override
    public void stopPreview(boolean completely) {
        mUipublisher.StopPreview(completely);
    }

    @Override
    public void stopPush() {
        mUipublisher.StopPublish();
    }

    @Override
    public void stopRecord() {
        mUipublisher.StopRecord();
    }

    @Override
    public void switchCamera() {
        mUipublisher.switchCamera();
    }

}
