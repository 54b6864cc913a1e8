/*
 * Translates each player status enum constant into a fixed case number from 1 to 6, so a switch
 * can branch on a status through a plain int array lookup indexed by the constant's ordinal.
 */
package app.live;

import com.garrora.mediasdk.IRtcPlayer;

/**
 * Maps player status values to switch case indices.
 */
public final class PlayerStatusMap {
    /**
     * Sized to the enum's full constant count, so any status not assigned in the static block
     * reads as 0 and falls to a switch's default branch.
     */
    public static final int[] $SwitchMap$com$tal$mediasdk$IRtcPlayer$TALPlayerStatus = new int[IRtcPlayer.TALPlayerStatus.values().length];

    static {
        // The static block fills the array once, when the class is loaded; the numbers 1 to 6 are
        // arbitrary case labels rather than status codes.
        $SwitchMap$com$tal$mediasdk$IRtcPlayer$TALPlayerStatus[IRtcPlayer.TALPlayerStatus.TALPlayerStatusStarted.ordinal()] = 1;
        $SwitchMap$com$tal$mediasdk$IRtcPlayer$TALPlayerStatus[IRtcPlayer.TALPlayerStatus.TALPlayerStatusStopped.ordinal()] = 2;
        $SwitchMap$com$tal$mediasdk$IRtcPlayer$TALPlayerStatus[IRtcPlayer.TALPlayerStatus.TALPlayerStatusEndOfStream.ordinal()] = 3;
        $SwitchMap$com$tal$mediasdk$IRtcPlayer$TALPlayerStatus[IRtcPlayer.TALPlayerStatus.TALPlayerStatusStreamNotReady.ordinal()] = 4;
        $SwitchMap$com$tal$mediasdk$IRtcPlayer$TALPlayerStatus[IRtcPlayer.TALPlayerStatus.TALPlayerStatusFirstRemoteAudioFrame.ordinal()] = 5;
        $SwitchMap$com$tal$mediasdk$IRtcPlayer$TALPlayerStatus[IRtcPlayer.TALPlayerStatus.TALPlayerStatusStreamReady.ordinal()] = 6;
    }
}
