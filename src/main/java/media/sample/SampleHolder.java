package media.sample;

/**
 * Receiver of the samples a ChunkTrack hands out.
 */
public interface SampleHolder {
}
