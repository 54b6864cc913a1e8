package app.channel;

import java.util.Map;

/**
 * Channel of an APK and the extra key/values written with it.
 */
public class ChannelInfo {
    private final String channel;
    private final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        // The map is kept as passed, not copied, so later changes by the caller show through
        // getExtraInfo.
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }
}
