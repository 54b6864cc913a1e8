// Stand-in for the renamed ExoPlayer pieces this code builds on (ExoPlayer is not served on Maven Central): a subtitle decoder (SubtitleDecoder): input
// buffers are dequeued, filled and queued; decoded output is dequeued once playback reaches it.
package app.subtitle.base;

public interface SubtitleDecoderBase {
    void setPositionUs(long positionUs);

    SubtitleInputBuffer dequeueInputBuffer();

    void queueInputBuffer(SubtitleInputBuffer inputBuffer);

    SubtitleOutputBuffer dequeueOutputBuffer();

    void flush();

    void release();
}
