package com.garrora.mediasdk;

/**
 * Statistics of one played stream: an audio record (a) and a video record (v), plus the relay
 * server and CPU usage. Filled by UIPlayer/TalRtcPlayer from the native TsStatistics.
 */
public class PlayMediaStatistics {

    /**
     * Audio side of a record: channel count, sample rate and volumes.
     */
    public static class PlayAudioSpecificInfo {
        public int channel;
        public int samplerate;
        public int volume;
        public short realTimeVolume;
    }

    public static class PlayVideoSpecificInfo {
        public int width;
        public int height;
    }

    public static class PlayStreamStatisticsResult {
        /**
         * Made with the record and final, so they are never null and are filled in place.
         */
        public final PlayAudioSpecificInfo as = new PlayAudioSpecificInfo();
        public final PlayVideoSpecificInfo vs = new PlayVideoSpecificInfo();
        public float renderFrameRate;
        public float codecBitRate;
        public float codecFrameRate;
        public float transBitRate;
        public float rxBytes;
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
    public final PlayStreamStatisticsResult a = new PlayStreamStatisticsResult();
    public final PlayStreamStatisticsResult v = new PlayStreamStatisticsResult();
    public String relaySvr;
    public float cpuAppUseage;
    public float cpuTotalUseage;

    public PlayMediaStatistics() {}
}
