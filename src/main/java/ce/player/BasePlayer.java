/*
 * Wraps one Android MediaPlayer for a MediaSource and relays its events to registered listeners.
 * open releases any earlier player, builds a new one with five MediaPlayer callbacks, prepares it
 * synchronously and starts it. Stop, completion and errors release it again. state tracks
 * progress: 0 with no player, 1 once prepare returns, 2 when onPrepared fires and -1 after an
 * error; isPlayable treats 0, 1 and -1 as not ready. Listener notifications are posted to the main
 * thread through ThreadRunner and run under lock.
 */
package ce.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import app.info.ThreadRunner;
import util.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract  class BasePlayer
{
    public MediaPlayer player;
    public int state = 0;

    /**
     * Returns 0 while the player is missing or not ready, and also if the MediaPlayer call throws.
     */
    public int getPosition() {
        try {
            if (isPlayable()) {
                return player.getCurrentPosition();
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Lists are guarded by lock; callbacks iterate them while holding it, so a listener that adds
     * or removes itself during a callback triggers ConcurrentModificationException, except in
     * completion and stop callbacks, which iterate a copy.
     */
    public List<PlayerListener> playerListeners=new ArrayList<>();
    public List<BufferingListener> bufferingListeners=new ArrayList<>();
    public List<InfoListener> infoListeners=new ArrayList<>();

    public Object lock=new Object();
    public void addPlayerListener(PlayerListener listener)
    {
        synchronized (lock)
        {
            // A listener that is already present (by equals) is not added again, so it gets each
            // event once.
            if(playerListeners.indexOf(listener)<0)
                playerListeners.add(listener);
        }
    }

    public void removePlayerListener(PlayerListener listener)
    {
        synchronized (lock)
        {
            playerListeners.remove(listener);
        }
    }

    public final MediaSource source;

    public MediaPlayer.OnPreparedListener preparedListener=new MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer mediaPlayer) {
            state=2;
            ThreadRunner.runOnMain(new Runnable() {
                public void run() {
                    synchronized (lock) {
                        for(PlayerListener listener:playerListeners)
                            listener.onPrepared();
                    }
                }
            });
        }
    };

    public MediaPlayer.OnInfoListener infoListener=new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mediaPlayer, final int i, final int i1) {
            String msg="onInfo what"+i+" extra"+i1;
            ThreadRunner.runOnMain(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock)
                    {
                        for (InfoListener listener : infoListeners)
                            listener.onInfo(i, i1);
                    }
                }
            });


            // Returning true marks the info event as handled.
            return true;
        }
    };

    public MediaPlayer.OnBufferingUpdateListener bufferingListener=new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, final int i) {
            String msg="onBufferingUpdate "+i;
            ThreadRunner.runOnMain(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock)
                    {
                        for (BufferingListener listener : bufferingListeners)
                            listener.onBufferingUpdate(i);
                    }
                }
            });

        }
    };

    public MediaPlayer.OnErrorListener errorListener=new MediaPlayer.OnErrorListener() {
        public boolean onError(final MediaPlayer mp,final int what, final int extra) {
            Logger.log("MediaController","onError "+what+"  "+extra);
            // The error is delivered as a Throwable whose message is "what extra", for example "1
            // 0" from a failed open. The completion path below then releases the player and sends
            // onCompletion.
            state=-1;
            ThreadRunner.runOnMain(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock)
                    {
                        for (PlayerListener listener : playerListeners)
                            listener.onError(new Throwable(what+" "+extra));
                    }

                }
            });

            completionListener.onCompletion(mp);

            // Returning true tells MediaPlayer the error was handled, so MediaPlayer does not
            // invoke the completion listener itself; completion has already run once above.
            return true;
        }
    };

    public MediaPlayer.OnCompletionListener completionListener=new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // An earlier error keeps state at -1 instead of marking completion with 5.
            if(state!=-1)
                state=5;
            // stopPlayback(false) releases the player and resets state to 0 without sending
            // onStop, because listeners get onCompletion instead.
            BasePlayer.stopPlayer(BasePlayer.this,false);

            ThreadRunner.runOnMain(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock)
                    {
                        for (PlayerListener listener : new ArrayList<>(playerListeners))
                            listener.onCompletion();
                    }
                }
            });


        }
    };


    /**
     * Hook called after the player and its listeners are set up, before the data source is set.
     */
    public void onBeforePrepare() {
    }


    public BasePlayer(Context context, MediaSource source) {
        this.source = source;

        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }



    /**
     * Releases any previous player, then creates, prepares and starts a new one for the source.
     */
    public void open() {
        try {
            // Resets and releases a MediaPlayer left from a previous open before a new one
            // replaces the field.
            releasePlayer();
            ThreadRunner.runOnMain(new Runnable() {
                         @Override
                         public void run() {
                             synchronized (lock) {
                                 for (PlayerListener listener : playerListeners)
                                     listener.onOpening();
                             }
                         }
                     });

            player = new MediaPlayer();

            // The callbacks are attached before prepare, so events raised while preparing reach
            // the listeners.
            player.setOnPreparedListener(preparedListener);
            player.setOnCompletionListener(completionListener);
            player.setOnErrorListener(errorListener);
            player.setOnBufferingUpdateListener(bufferingListener);
            player.setOnInfoListener(infoListener);

            onBeforePrepare();

            player.setDataSource(source.getUrl());


            // prepare is synchronous and blocks the calling thread until the source is ready or an
            // exception is thrown.
            player.prepare();
            state = 1;

            player.start();

        }
        catch(IOException | IllegalArgumentException ex) {
            // Only IOException and IllegalArgumentException are handled here; other exceptions
            // from setDataSource, prepare or start reach the caller. In the handled case, state is
            // marked as an error and the error path runs with what 1 and extra 0.
            Logger.error("MediaController", "Unable to open content: " + source.getUrl(), ex);
            state = -1;
            errorListener.onError(player,1, 0);
        }
    }


    public final void releasePlayer() {
        if (player != null) {
            // reset runs before release. No listener is notified here, unlike stopPlayback with
            // notify set.
            player.reset();
            player.release();
            player = null;
            state = 0;
        }
    }



    public final boolean isPlayable() {
        // Only a non-null player in a state other than 0, 1 or -1 counts as playable, for example
        // state 2 after onPrepared.
        if (player == null || state == -1|| state == 0 || state==1)
            return false;
        else
            return true;
    }

    public static BasePlayer create(Context context,MediaSource source) {
        // Every player made through create is an ExclusivePlayer, so opening it stops the player
        // that was active before.
        return new ExclusivePlayer(context,source);
    }

    public static void stopPlayer(BasePlayer player,boolean notify)
    {
        player.stopPlayback(notify);
    }

    public void stop() {
        stopPlayback(true);
    }

    public final void stopPlayback(final boolean notify)
    {
        // With no player, nothing happens, and no onStop is sent even when notify is true.
        if (null != player) {
            String msg="stop  notify = "+notify;
            try {
                player.stop();
            } catch (IllegalStateException ex) {
                // Not stoppable in error, idle or initialized state; release below still runs.
            }
            player.release();
            player = null;
            state = 0;
            if(notify)
            ThreadRunner.runOnMain(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock)
                    {
                        for (PlayerListener listener : new ArrayList<>(playerListeners))
                            listener.onStop();
                    }
                }
            });
        }
    }

    /**
     * Uses the same guard as getPosition, so it returns 0 unless the player is playable.
     */
    public int getDuration() {
        try {
            if (isPlayable()) {
                return player.getDuration();
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }



}
