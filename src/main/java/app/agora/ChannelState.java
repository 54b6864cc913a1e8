package app.agora;

import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * What the worker thread knows of the current channel: the encoder size it was configured with
 * and the channel joined. reset() forgets both after leaving.
 */
public class ChannelState {
    public VideoEncoderConfiguration.VideoDimensions dimensions;
    public String channelName;

    public void reset() {
        // Both fields stay null until the next channel sets them again.
        channelName = null;
        dimensions = null;
    }
}
