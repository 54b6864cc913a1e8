/*
 * Runs a subtitle decode loop over fixed pools of ten input buffers and two output buffers. A
 * caller takes one input buffer with dequeueInputBuffer, fills it, and hands it back with
 * queueInputBuffer, which stamps a sequence number and queues it by time. setPositionUs advances
 * the playback time, and dequeueOutputBuffer decodes the queued buffers whose time has been
 * reached, using the subclass's decode, isSubtitleReady and getSubtitle. Output buffers return to
 * the pool through their release method. flush empties the queue and returns input buffers to the
 * pool, but output buffers stay with whoever holds them.
 */
package app.subtitle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.subtitle.base.SubtitleDecoderBase;
import app.subtitle.base.SubtitleInputBuffer;
import app.subtitle.base.SubtitleOutputBuffer;
import app.util.Assertions;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

public abstract class SubtitleDecoder implements SubtitleDecoderBase {

    public final ArrayDeque<InputBuffer> availableInputBuffers;
    public final ArrayDeque<SubtitleOutputBuffer> availableOutputBuffers;
    public final PriorityQueue<InputBuffer> queuedInputBuffers;

    /**
     * This is the buffer handed out by dequeueInputBuffer and not yet queued; at most one exists
     * at a time.
     */
    @Nullable
    public InputBuffer currentInputBuffer;
    /**
     * Increases once per queued buffer and breaks ties between buffers with equal times, so they
     * decode in queue order; flush resets it to 0.
     */
    public long nextSequence;
    public long playbackTimeUs;

    public SubtitleDecoder() {
        availableInputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 10; i++) {
            availableInputBuffers.add(new InputBuffer());
        }
        availableOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            availableOutputBuffers.add(new OutputBuffer());
        }
        queuedInputBuffers = new PriorityQueue<>();
    }

    // Abstract methods.

    public abstract void decode(SubtitleInputBuffer inputBuffer);

    public abstract app.subtitle.base.CueProvider getSubtitle();

    public abstract boolean isSubtitleReady();

    // SubtitleDecoderBase implementation.

    @Override
    public void flush() {
        nextSequence = 0;
        playbackTimeUs = 0;
        while (!queuedInputBuffers.isEmpty()) {
            releaseInputBuffer(queuedInputBuffers.poll());
        }
        if (currentInputBuffer != null) {
            releaseInputBuffer(currentInputBuffer);
            currentInputBuffer = null;
        }
    }

    @Override
    public void release() {
        // Do nothing.
    }

    @Override
    public void setPositionUs(long positionUs) {
        playbackTimeUs = positionUs;
    }

    @Override
    @Nullable
    public SubtitleInputBuffer dequeueInputBuffer() {
        // The previous buffer must be queued before another is taken, or checkState fails; the
        // method returns null once all ten pool buffers are out.
        Assertions.checkState(currentInputBuffer == null);
        if (availableInputBuffers.isEmpty()) {
            return null;
        }
        currentInputBuffer = availableInputBuffers.pollFirst();
        return currentInputBuffer;
    }

    @Override
    public void queueInputBuffer(SubtitleInputBuffer inputBuffer) {
        // Only the buffer just handed out may be queued.
        Assertions.checkArgument(inputBuffer == currentInputBuffer);
        if (inputBuffer.isDecodeOnly()) {
            // Decode-only buffers are released without being decoded.
            releaseInputBuffer(currentInputBuffer);
        } else {
            currentInputBuffer.sequence = nextSequence++;
            queuedInputBuffers.add(currentInputBuffer);
        }
        currentInputBuffer = null;
    }

    @Override
    @Nullable
    public SubtitleOutputBuffer dequeueOutputBuffer() {
        // Nothing is decoded while both output buffers are held by the caller, since a result
        // would have nowhere to go.
        if (availableOutputBuffers.isEmpty()) {
            return null;
        }
        // At most one result is produced per call; buffers that yield nothing go back to the pool,
        // and the loop moves on to the next due buffer.
        while (!queuedInputBuffers.isEmpty()) {
            // Only buffers whose time has been reached are decoded.
            if (queuedInputBuffers.peek().timeUs > playbackTimeUs) {
                break;
            }
            InputBuffer inputBuffer = queuedInputBuffers.poll();
            SubtitleOutputBuffer outputBuffer;
            // End-of-stream buffers sort after every data buffer, so one reaches the head of the
            // queue only when no data buffer remains queued.
            if (inputBuffer.isEndOfStream()) {
                outputBuffer = availableOutputBuffers.pollFirst();
                // End-of-stream flag.
                outputBuffer.addFlags(4);
            } else {
                decode((SubtitleInputBuffer) inputBuffer);
                if (isSubtitleReady()) {
                    app.subtitle.base.CueProvider subtitle = getSubtitle();
                    if (!inputBuffer.isDecodeOnly()) {
                        outputBuffer = availableOutputBuffers.pollFirst();
                        outputBuffer.setContent(inputBuffer.timeUs, subtitle, Long.MAX_VALUE);
                    } else {
                        releaseInputBuffer(inputBuffer);
                        continue;
                    }
                } else {
                    // It's not ready but we should release it.
                    releaseInputBuffer(inputBuffer);
                    continue;
                }
            }
            // The input buffer returns to the pool once its result is in the output buffer.
            releaseInputBuffer(inputBuffer);
            return outputBuffer;
        }
        return null;
    }

    public void releaseOutputBuffer(SubtitleOutputBuffer outputBuffer) {
        outputBuffer.clear();
        availableOutputBuffers.add(outputBuffer);
    }

    public final void releaseInputBuffer(InputBuffer inputBuffer) {
        inputBuffer.clear();
        availableInputBuffers.add(inputBuffer);
    }

    /**
     * Orders data buffers before end-of-stream buffers, then by timeUs, then by sequence. Example:
     * two buffers at timeUs 500 with sequences 3 and 4 compare as -1, so sequence 3 decodes first.
     */
    private static final class InputBuffer extends SubtitleInputBuffer implements Comparable<InputBuffer> {

        private long sequence;

        @Override
        public int compareTo(@NonNull InputBuffer other) {
            if (isEndOfStream() != other.isEndOfStream()) {
                return isEndOfStream() ? 1 : -1;
            }
            // Only the sign of the long difference is returned, so the difference is never cast to
            // int.
            long delta = timeUs - other.timeUs;
            if (delta == 0) {
                delta = sequence - other.sequence;
                if (delta == 0) {
                    return 0;
                }
            }
            return delta > 0 ? 1 : -1;
        }
    }

    /**
     * Because this is an inner class, release() returns the buffer to the pool of the decoder that
     * created it.
     */
    private final class OutputBuffer extends SubtitleOutputBuffer {

        @Override
        public final void release() {
            releaseOutputBuffer(this);
        }
    }

}
