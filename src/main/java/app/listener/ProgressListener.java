package app.listener;

/**
 * Playback progress: current position and total duration.
 */
public interface ProgressListener {
    /**
     * Both values are in the same unit, so progress / total gives the played share.
     */
    void onProgress(int progress, int total);
}
