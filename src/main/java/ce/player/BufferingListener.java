/*
 * Receives the buffering percentage that BasePlayer forwards on the main thread.
 */
package ce.player;

public interface BufferingListener
{
    void onBufferingUpdate(int mp);
}
