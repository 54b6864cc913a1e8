package app.listener;

/**
 * Buttons of the video controller: share, and back (with the playback position in ms as text).
 */
public interface ControllerButtonListener {
    void onShareClick();

    /**
     * position is the millisecond count as text, so it must be parsed before any arithmetic.
     */
    void onBackClick(String position);
}
