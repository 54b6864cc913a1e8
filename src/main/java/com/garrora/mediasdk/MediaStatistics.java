package com.garrora.mediasdk;

/**
 * Process-wide media figures delivered to TalMediaSdk.IMediaStatisticsListener.
 */
public class MediaStatistics {
    /**
     * Plain fields filled in place. relaySvr stays null until it is set.
     */
    public float cpuAppUseage;
    public float cpuTotalUseage;
    public String relaySvr;

    public MediaStatistics() {}
}
