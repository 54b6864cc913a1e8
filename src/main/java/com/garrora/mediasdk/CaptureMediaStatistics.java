package com.garrora.mediasdk;

/**
 * Statistics of one published stream: an audio record (a) and a video record (v), plus the relay
 * server and CPU usage. Filled by UIPublisher/TalRtcCapture from the native TsStatistics.
 */
public class CaptureMediaStatistics {

    /**
     * Audio side of a record: channel count, sample rate and volumes.
     */
    public static class CaptureAudioSpecificInfo {
        public int channel;
        public int samplerate;
        public int volume;
        public short realTimeVolume;
    }

    /**
     * Video side: the sent size next to the captured size.
     */
    public static class CaptureVideoSpecificInfo {
        public int width;
        public int height;
        public int captureWidth;
        public int captureHeight;
    }

    public static class CaptureStreamStatisticsResult {
        /**
         * Made with the record and final, so they are never null and are filled in place.
         */
        public final CaptureAudioSpecificInfo as = new CaptureAudioSpecificInfo();
        public final CaptureVideoSpecificInfo vs = new CaptureVideoSpecificInfo();
        public float capFrameRate;
        public float codecBitRate;
        public float codecFrameRate;
        public float transBitRate;
        public float txBytes;
        public int jitter;
        public int pktLostCount;
        public int pktLostRate;
        public int ssrc;
        public int streamNetworkQuality;
    }

    /**
     * a holds the audio stream's figures and v the video stream's. Both exist from construction
     * on.
     */
    public final CaptureStreamStatisticsResult a = new CaptureStreamStatisticsResult();
    public final CaptureStreamStatisticsResult v = new CaptureStreamStatisticsResult();
    public String relaySvr;
    public float cpuTotalUseage;
    public float cpuAppUseage;

    public CaptureMediaStatistics() {}
}
