/*
 * Callbacks for a recording: duration ticks, the finished file with its duration, and error codes.
 */
package app.recorder.audio;

import java.io.File;

public interface RecordListener {

    public void onTick(int duration);

    public void onComplete(File outFile, int duration);

    public void onError(int errorCode);

}
