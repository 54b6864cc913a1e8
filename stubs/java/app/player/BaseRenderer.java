// Stand-in for the renamed ExoPlayer pieces this code builds on (ExoPlayer is not served on Maven Central): the base of a renderer (BaseRenderer): it is
// enabled with formats and a stream, reads from that stream, and is told of position resets and disabling.
package app.player;

import app.decoder.ModelBase;

public abstract class BaseRenderer {
    public static final int STATE_DISABLED = 0;
    public static final int STATE_ENABLED = 1;
    public static final int STATE_STARTED = 2;

    private final int trackType;
    private int index;
    private int state;
    private SampleStream stream;
    private long streamOffsetUs;
    private boolean readEndOfStream = true;
    private boolean streamIsFinal;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
    }

    public final int getTrackType() {
        return trackType;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }

    public final int getState() {
        return state;
    }

    /** 4 handled, 3 exceeds capabilities, 2 unsupported DRM, 1 unsupported subtype, 0 unsupported type. */
    public abstract int supportsFormat(RenderFormat format) throws RenderException;

    /**
     * Unlike ExoPlayer's BaseRenderer, there is no onEnabled hook and no check that the renderer
     * was disabled.
     */
    public final void enable(RenderFormat[] formats, SampleStream stream, long positionUs, boolean joining, long offsetUs)
            throws RenderException {
        state = STATE_ENABLED;
        replaceStream(formats, stream, offsetUs);
        onPositionReset(positionUs, joining);
    }

    public final void start() {
        state = STATE_STARTED;
    }

    public final void stop() {
        state = STATE_ENABLED;
    }

    public final void replaceStream(RenderFormat[] formats, SampleStream stream, long offsetUs) throws RenderException {
        this.stream = stream;
        this.readEndOfStream = false;
        this.streamOffsetUs = offsetUs;
        onStreamChanged(formats, offsetUs);
    }

    public final void resetPosition(long positionUs) throws RenderException {
        streamIsFinal = false;
        readEndOfStream = false;
        onPositionReset(positionUs, false);
    }

    public final void setCurrentStreamFinal() {
        streamIsFinal = true;
    }

    public final boolean hasReadStreamToEnd() {
        return readEndOfStream;
    }

    public final void disable() {
        state = STATE_DISABLED;
        stream = null;
        streamIsFinal = false;
        onDisabled();
    }

    protected void onStreamChanged(RenderFormat[] formats, long offsetUs) throws RenderException {
    }

    protected void onPositionReset(long positionUs, boolean joining) throws RenderException {
    }

    protected void onDisabled() {
    }

    public abstract void render(long positionUs, long elapsedRealtimeUs) throws RenderException;

    public abstract boolean isReady();

    public abstract boolean isEnded();

    /**
     * Reads from the stream; a read buffer's timestamp is moved by the stream offset. An end of
     * stream is reported only once the stream is final.
     */
    protected final int readSource(FormatHolder formatHolder, ModelBase buffer, boolean formatRequired) {
        if (stream == null) {
            return SampleStream.RESULT_NOTHING_READ;
        }
        int result = stream.readData(formatHolder, buffer, formatRequired);
        if (result == SampleStream.RESULT_BUFFER_READ) {
            if (buffer.isEndOfStream()) {
                readEndOfStream = true;
                return streamIsFinal ? SampleStream.RESULT_BUFFER_READ : SampleStream.RESULT_NOTHING_READ;
            }
            buffer.timestampUs += streamOffsetUs;
        }
        return result;
    }

    /** Whether DRM-protected content can be played: without a session manager only clear content can. */
    protected static boolean supportsFormatDrm(Object drmSessionManager, DrmInitData drmInitData) {
        // Any session manager is accepted here. ExoPlayer also asks it whether it can acquire a
        // session for the init data.
        return drmInitData == null || drmSessionManager != null;
    }
}
