/*
 * Base for recorders: holds the shared recording state (the recording and discarding flags, the
 * current level and the elapsed ticks), the output file and the listener, and runs the start, stop
 * and discard sequence. startRecord sets the flags, starts a polling thread and timers that push
 * the level and duration to the listener on the main thread, then calls the subclass hook
 * onRecordStart. stopRecord and release clear recording so those loops end. release also sets
 * discarding, so notifyFinished skips onComplete.
 */
package app.recorder.audio;

import android.content.Context;

import app.files.FileManager;
import app.info.ThreadRunner;
import util.log.Logger;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AbsAudioRecorder implements Recorder {

    protected static final String TAG = "AbsAudioRecorder";

    public final Context context;
    /**
     * AacRecorder passes its micResolution here and uses it as the upper bound of the scaled
     * level.
     */
    public final int sampleRate;
    public final File outputFile;

    public RecordListener listener;

    public boolean discarding;
    public boolean recording;
    public int level;
    /**
     * Holds the duration timer's tick count, one tick per second.
     */
    public int millis;

    public Timer levelTimer;
    public Timer durationTimer;

    /**
     * Context用来判断麦克风权限
     *
     * @param context    Context
     */
    public AbsAudioRecorder(Context context, int sampleRate) {
        this.context = context;
        this.sampleRate = sampleRate;
        // Fixed once here, so every recording by this instance goes to the same file;
        // createOutputFile calls the abstract getFileExtension before the subclass constructor
        // body runs.
        this.outputFile = createOutputFile();
    }

    @Override
    public void release() {
        Logger.d(TAG, "discardRecord");
        setLevel(0);
        // discarding is set before recording is cleared so that, when the capture thread ends and
        // calls notifyFinished, onComplete is skipped.
        setDiscarding(true);
        setRecording(false);
        stopLevelTimer();
        stopDurationTimer();
        onRecordDiscard();
    }

    /**
     * Posts the level to the listener's onError callback on the main thread, and does nothing when
     * no listener is set.
     */
    public void dispatchLevel(final int level) {
        ThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onError(level);
                }
            }
        });
    }

    @Override
    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    public void setDiscarding(boolean discarding) {
        this.discarding = discarding;
    }

    public void dispatchDuration(final int time) {
        ThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (getListener() != null) {
                    getListener().onTick(time);
                }
            }
        });
    }

    public final void setRecording(boolean recording) {
        this.recording = recording;
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public int getDuration() {
        return this.millis;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setDuration(int millis) {
        this.millis = millis;
    }

    public File getOutputFile() {
        return outputFile;
    }

    /**
     * 文件扩展名
     */
    public abstract String getFileExtension();

    public RecordListener getListener() {
        return listener;
    }

    public Context getContext() {
        return context;
    }

    public final File createOutputFile() {
        File path = FileManager.getInstance().getDirectory();
        // The name is the current time in milliseconds followed by the subclass extension, such as
        // .aac, inside the FileManager directory.
        String fileName = System.currentTimeMillis() + getFileExtension();
        return new File(path, fileName);
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public boolean isDiscarding() {
        return discarding;
    }

    public void notifyFinished() {
        ThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread when the posted task runs, so a release that happens
                // before then also suppresses onComplete.
                if (isDiscarding()) {
                    return;
                }
                if (getListener() != null) {
                    getListener().onComplete(getOutputFile(), getDuration());
                }
            }
        });
    }

    public void onRecordDiscard() {

    }


    public void onRecordStart() {
    }

    public void onRecordStop() {
    }

    public void showRecordHint() {
        PermissionDialogHelper permissionDialogHelper = new PermissionDialogHelper(getContext());
        permissionDialogHelper.checkPermissionAndPrompt();
    }

    public void startLevelTimer() {
        if (levelTimer != null) {
            levelTimer.cancel();
        }
        levelTimer = new Timer();
        // Pushes the level at once and then every 150 ms; ticks that come while not recording are
        // skipped, but the timer keeps running until it is stopped.
        levelTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isRecording()) {
                    return;
                }

                dispatchLevel(getLevel());
            }
        }, 0, 150);
    }

    public void startDurationTimer() {

        if (durationTimer != null) {
            durationTimer.cancel();
            durationTimer = null;
        }

        durationTimer = new Timer();
        durationTimer.schedule(new TimerTask() {
            // The tick count belongs to this timer task, so each startDurationTimer counts again
            // from 0.
            public int time;

            @Override
            public void run() {
                if (!isRecording()) {
                    return;
                }
                time++;
                setDuration(time);
                dispatchDuration(getDuration());
            }
        }, 1000, 1000);
    }

    public void stopLevelTimer() {
        if (levelTimer != null) {
            levelTimer.cancel();
            levelTimer = null;
        }
    }

    @Override
    public void startRecord() {
        Logger.d(TAG, "startRecord : " + isRecording());
        // Repeat calls are ignored while a recording is running.
        if (isRecording()) {
            return;
        }
        setDiscarding(false);
        setDuration(0);
        setLevel(0);
        // The flags are set before the thread and timers start, so their loops see recording as
        // true on the first check.
        setRecording(true);
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                // Polls the level every 150 ms, alongside any level timer, until recording is
                // cleared; exceptions, interruption included, are logged and the loop goes on.
                while (isRecording()) {
                    try {
                        dispatchLevel(getLevel());
                        Thread.sleep(150);
                    } catch (Exception e) {
                        Logger.d("voice", e.toString());
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
        startLevelTimer();
        startDurationTimer();
        onRecordStart();
    }

    @Override
    public void stopRecord() {
        Logger.d(TAG, "stopRecord");
        setLevel(0);
        // Clearing recording ends the polling thread and the subclass capture loop, which then
        // finishes and calls notifyFinished.
        setRecording(false);
        stopLevelTimer();
        stopDurationTimer();
        onRecordStop();
    }

    public void stopDurationTimer() {
        if (durationTimer != null) {
            durationTimer.cancel();
            durationTimer = null;
        }
    }

}
