/*
 * Creates the default AacRecorder and can wrap a recorder so that it stops automatically.
 */
package app.recorder.audio;

import android.content.Context;

public class RecorderFactory {

    /**
     * 创建一个录音器
     *
     * @return 录音器
     */
    public static Recorder createRecorder(Context context) {
        return new AacRecorder(context, 1);
    }

    /**
     * 增加到定时自动录制功能
     *
     * @param originalRecorder 原始的录制器
     * @param maxDuration      最大录制时长
     */
    public static Recorder wrapWithAutoStop(Recorder originalRecorder, int maxDuration) {

        // A max duration of zero or less means no limit, so the recorder is returned unwrapped.
        if (maxDuration <= 0) {
            return originalRecorder;
        }

        final Recorder autoStopRecorder = new AutoStopRecorder(originalRecorder, maxDuration);
        return autoStopRecorder;
    }

}
