// Stand-in for the renamed ExoPlayer pieces this code builds on (ExoPlayer is not served on Maven Central): DRM init data of a format.
package app.player;

public final class DrmInitData {
    public final String schemeType;
    public final byte[] data;

    public DrmInitData(String schemeType, byte[] data) {
        this.schemeType = schemeType;
        this.data = data;
    }
}
