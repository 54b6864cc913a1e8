package app.playback;

/**
 * Listener of a replay player: its state (-1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused,
 * 5 completed) and the number of times playback has stalled to buffer.
 */
public interface PlayerListener {
    /**
     * Receives one of the codes listed above; any other value has no meaning given here.
     */
    void onState(int state);

    /**
     * Receives the number of stalls so far, not a single stall event.
     */
    void onBuffering(int bufferingCount);
}
