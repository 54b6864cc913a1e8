/*
 * Wraps a Recorder so that recording stops by itself once getDuration() reaches maxDuration.
 * startRecord starts the delegate and replaces any running timer with a new one. stopRecord stops
 * the delegate and cancels the timer.
 */
package app.recorder.audio;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Stops the wrapped recorder once the recorded duration reaches the maximum duration.
 */
public class AutoStopRecorder extends RecorderDelegate {

    public Timer timer;
    public final int maxDuration;

    public AutoStopRecorder(Recorder delegate, int maxDuration) {
        super(delegate);

        this.maxDuration = maxDuration;
    }

    public final void cancelTimer() {
        if (getTimer() != null) {
            getTimer().cancel();
        }
    }

    public final Timer getTimer() {
        return this.timer;
    }


    public final int getMaxDuration() {
        return this.maxDuration;
    }

    // checks the duration once a second
    public final void startTimer() {
        this.timer = new Timer();
        // Runs on the Timer's own thread, first at once and then every 1000 ms. It does nothing
        // while not recording. Once duration >= maxDuration, it calls stopRecord, which also
        // cancels this timer.
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isRecording()) {
                    return;
                }
                if (getDuration() >= getMaxDuration()) {
                    stopRecord();
                }
            }
        }, 0, 1000);
    }

    public final void stopTimer() {
        cancelTimer();
    }

    @Override
    public void startRecord() {
        super.startRecord();
        cancelTimer();
        startTimer();
    }

    @Override
    public void stopRecord() {
        super.stopRecord();
        stopTimer();
    }
    
}
