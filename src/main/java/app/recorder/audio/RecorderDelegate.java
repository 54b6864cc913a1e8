/*
 * Forwards every Recorder call unchanged to the wrapped recorder. Subclasses such as
 * AutoStopRecorder override only the calls they extend and call super for the rest. The delegate
 * is fixed at construction; a null one makes every forwarded call throw NullPointerException.
 */
package app.recorder.audio;

public class RecorderDelegate implements Recorder {

    public final Recorder delegate;

    public RecorderDelegate(Recorder delegate) {
        this.delegate = delegate;
    }

    public final Recorder getDelegate() {
        return this.delegate;
    }

    @Override
    public void setRecordListener(RecordListener listener) {
        getDelegate().setRecordListener(listener);
    }

    @Override
    public boolean isRecording() {
        return getDelegate().isRecording();
    }

    @Override
    public int getDuration() {
        return getDelegate().getDuration();
    }

    @Override
    public void startRecord() {
        getDelegate().startRecord();
    }

    @Override
    public void stopRecord() {
        getDelegate().stopRecord();
    }

    @Override
    public void release() {
        getDelegate().release();
    }
}
