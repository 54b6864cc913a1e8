/*
 * Holds one fixed cue list that is active from time 0 onward. It has a single event at time 0, and
 * queries for times before it return no cues.
 */
package app.subtitle;

import app.subtitle.base.CueProvider;
import app.subtitle.base.SubtitleCue;
import app.util.Assertions;

import java.util.Collections;
import java.util.List;

/**
 * A {@link CueProvider} that contains all of the cues for a particular
 * subtitle decoder output.
 */
public final class StaticSubtitle implements app.subtitle.base.CueProvider {

    public final List<SubtitleCue> cues;

    public StaticSubtitle(List<SubtitleCue> cues) {
        this.cues = cues;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Example: timeUs -5 gives index 0, the only event, while any time of 0 or later gives -1,
        // meaning no later event.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public List<SubtitleCue> getCues(long timeUs) {
        return timeUs >= 0 ? cues : Collections.emptyList();
    }
}
