// Stand-in for the renamed ExoPlayer pieces this code builds on (ExoPlayer is not served on Maven Central): holds the format read from a stream (FormatHolder).
package app.player;

public final class FormatHolder {
    public RenderFormat format;
}
