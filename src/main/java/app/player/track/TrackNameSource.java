package app.player.track;

import app.player.RenderFormat;

/**
 * Gives a readable name for a track's format.
 */
public interface TrackNameSource {
    /**
     * Returns text for display; the format itself stays the source of truth.
     */
    String describeTrack(RenderFormat format);
}
