// Stand-in for the renamed ExoPlayer pieces this code builds on (ExoPlayer is not served on Maven Central): an error raised by a renderer (ExoPlaybackException).
package app.player;

public final class RenderException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;
    public final int rendererIndex;

    private RenderException(int type, Throwable cause, int rendererIndex) {
        super(cause);
        this.type = type;
        this.rendererIndex = rendererIndex;
    }

    public static RenderException createForRenderer(Exception cause, int rendererIndex) {
        return new RenderException(TYPE_RENDERER, cause, rendererIndex);
    }

    public static RenderException createForSource(Exception cause) {
        return new RenderException(TYPE_SOURCE, cause, -1);
    }
}
