/*
 * Receives the what and extra codes of MediaPlayer info events, forwarded on the main thread.
 */
package ce.player;

public interface InfoListener
{
    void onInfo(int mp,int extra);
}
