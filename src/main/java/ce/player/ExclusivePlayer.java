/*
 * activePlayer is shared by all instances and guarded by lock2. open stops it, opens this player,
 * then records this player as active.
 */
package ce.player;

import android.content.Context;

/**
 * Player of which only one plays at a time: opening it stops the previously active player.
 */
public class ExclusivePlayer extends BasePlayer {
    /**
     * Stays set after that player stops; a later stop on it does nothing, because its MediaPlayer
     * is already null.
     */
    public static BasePlayer activePlayer = null;
    public static Object lock2 = new Object();

    public ExclusivePlayer(Context context, MediaSource source) {
        super(context, source);
    }

    public static void stopPrevious(BasePlayer player)
    {
        synchronized (lock2)
        {
            // Reopening the active player skips stop here; super.open releases its old MediaPlayer
            // instead.
            if(activePlayer!=null && activePlayer!=player)
                activePlayer.stop();
        }
    }

    public static void setActive(BasePlayer player)
    {
        synchronized (lock2)
        {
            activePlayer = player;
        }
    }

    @Override
    public void onBeforePrepare() {
        super.onBeforePrepare();
    }

    @Override
    public void open() {
        stopPrevious(this);
        super.open();
        // Runs even when super.open hit a handled error, so a player that failed to open still
        // becomes active.
        setActive(this);
    }
}
