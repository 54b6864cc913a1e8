/*
 * Recorder contract: a listener, recording state, duration, start, stop and release.
 */
package app.recorder.audio;

public interface Recorder {

    void setRecordListener(RecordListener listener);

    boolean isRecording();

    int getDuration();

    void startRecord();

    void stopRecord();

    void release();

}
