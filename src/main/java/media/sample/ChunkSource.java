package media.sample;

/**
 * Where a ChunkTrack's chunks come from.
 */
public interface ChunkSource {
}
