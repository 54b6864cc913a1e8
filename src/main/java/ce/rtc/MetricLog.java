/*
 * Mutable holder of send and receive quality figures; each BaseRtcEngine keeps one in its final
 * metricLog field.
 */
package ce.rtc;

public class MetricLog {
    public int  sendNetworkQuality;
    public int  recvNetworkQuality;
    public double sendVideoFPS;
    public double recvVideoFPS;
    public double sendAudioRTT;
    public double recvAudioRTT;
    public int sendAudioSampleRate;
    public int recvAudioSampleRate;
    public int audioDelay;
    public double videoBitrate;

    @Override
    public String toString() {
        // The two sample-rate fields are not included in this text.
        return "MetricLog{" +
                "sendNetworkQuality=" + sendNetworkQuality +
                ", recvNetworkQuality=" + recvNetworkQuality +
                ", sendVideoFPS=" + sendVideoFPS +
                ", recvVideoFPS=" + recvVideoFPS +
                ", sendAudioRTT=" + sendAudioRTT +
                ", recvAudioRTT=" + recvAudioRTT +
                ", audioDelay=" + audioDelay +
                ", videoBitrate=" + videoBitrate +
                '}';
    }
}
