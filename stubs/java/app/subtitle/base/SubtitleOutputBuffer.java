// Stand-in for the renamed ExoPlayer pieces this code builds on (ExoPlayer is not served on Maven Central): a decoded subtitle handed out by a decoder
// (SubtitleOutputBuffer): its cue provider with times moved by the subsample offset. release() gives it back.
package app.subtitle.base;

import java.util.List;

public abstract class SubtitleOutputBuffer implements CueProvider {
    public static final int FLAG_END_OF_STREAM = 4;

    public long timeUs;
    private int flags;
    private CueProvider subtitle;
    private long subsampleOffsetUs;

    public void setContent(long timeUs, CueProvider subtitle, long subsampleOffsetUs) {
        this.timeUs = timeUs;
        this.subtitle = subtitle;
        this.subsampleOffsetUs = subsampleOffsetUs == Long.MAX_VALUE ? timeUs : subsampleOffsetUs;
    }

    public void addFlags(int flag) {
        flags |= flag;
    }

    public boolean isEndOfStream() {
        return (flags & FLAG_END_OF_STREAM) != 0;
    }

    @Override
    public int getEventTimeCount() {
        return subtitle.getEventTimeCount();
    }

    @Override
    public long getEventTime(int index) {
        return subtitle.getEventTime(index) + subsampleOffsetUs;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return subtitle.getNextEventTimeIndex(timeUs - subsampleOffsetUs);
    }

    @Override
    public List<? extends SubtitleCue> getCues(long timeUs) {
        return subtitle.getCues(timeUs - subsampleOffsetUs);
    }

    public void clear() {
        flags = 0;
        timeUs = 0;
        subtitle = null;
    }

    public abstract void release();
}
