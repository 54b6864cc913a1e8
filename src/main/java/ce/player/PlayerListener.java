/*
 * Callbacks that BasePlayer delivers on the main thread as playback opens, prepares, fails,
 * completes or stops.
 */
package ce.player;

public interface PlayerListener
{
    void onPrepared();
    void onError(Throwable e);
    void onCompletion();
    void onOpening();
    void onStop();
}
