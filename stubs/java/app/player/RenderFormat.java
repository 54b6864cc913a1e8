// Stand-in for the renamed ExoPlayer pieces this code builds on (ExoPlayer is not served on Maven Central): a media format (Format). -1 means not set.
package app.player;

public class RenderFormat {
    public static final long OFFSET_SAMPLE_RELATIVE = Long.MAX_VALUE;

    /**
     * Settable here; ExoPlayer's Format fields are final.
     */
    public String id;
    public String mimeType;
    public String codecs;
    public String language;
    public int bitrate = -1;
    public int width = -1;
    public int height = -1;
    public int channelCount = -1;
    public int sampleRate = -1;
    public DrmInitData drmInitData;
    public long subsampleOffsetUs = OFFSET_SAMPLE_RELATIVE;

    public RenderFormat() {
    }

    public RenderFormat(String id, String mimeType, String codecs, int bitrate) {
        this.id = id;
        this.mimeType = mimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
    }
}
