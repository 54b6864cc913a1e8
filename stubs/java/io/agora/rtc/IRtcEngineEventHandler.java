// Stand-in for the Agora RTC SDK (io.agora.rtc is not served): the engine's callbacks, all empty by default.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
        public String channelId;
    }

    /**
     * Only four fields here; Agora's RtcStats also carries bitrates, packet loss and CPU usage.
     */
    public static class RtcStats {
        public int totalDuration;
        public int txBytes;
        public int rxBytes;
        public int users;
    }

    /**
     * Agora's LocalVideoStats carries more fields, such as target bitrate and frame rate.
     */
    public static class LocalVideoStats {
        public int sentBitrate;
        public int sentFrameRate;
        public int encodedFrameWidth;
        public int encodedFrameHeight;
    }

    public static class RemoteVideoStats {
        public int uid;
        public int width;
        public int height;
        public int receivedBitrate;
        public int decoderOutputFrameRate;
        public int rendererOutputFrameRate;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onLeaveChannel(RtcStats stats) {}

    public void onUserJoined(int uid, int elapsed) {}

    public void onUserOffline(int uid, int reason) {}

    public void onError(int err) {}

    public void onWarning(int warn) {}

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}

    public void onFirstLocalAudioFrame(int elapsed) {}

    public void onFirstRemoteAudioFrame(int uid, int elapsed) {}

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {}

    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {}

    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {}

    public void onConnectionStateChanged(int state, int reason) {}

    public void onConnectionLost() {}

    public void onLocalVideoStats(LocalVideoStats stats) {}

    public void onRemoteVideoStats(RemoteVideoStats stats) {}

    public void onRtcStats(RtcStats stats) {}
}
