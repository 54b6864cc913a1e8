package core.listener;

/**
 * What a core.player.VideoPlayer reports: its state (-1 error, 0 idle, 1 preparing, 2 prepared, 3 playing,
 * 4 paused, 5 completed, 6 buffering started, 7 buffering ended) and the download speed while it buffers.
 */
public interface PlayerListener {
    /**
     * Reported while the player buffers.
     */
    void onSpeedUpdate(int mobileSpeed);

    /**
     * status is one of VideoPlayer's STATE_ constants.
     */
    void onStateChanged(int status);
}
