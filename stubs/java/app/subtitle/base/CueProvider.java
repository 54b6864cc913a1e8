// Stand-in for the renamed ExoPlayer pieces this code builds on (ExoPlayer is not served on Maven Central): a decoded subtitle: its event times and the cues
// showing at a time (Subtitle).
package app.subtitle.base;

import java.util.List;

public interface CueProvider {
    int getNextEventTimeIndex(long timeUs);

    int getEventTimeCount();

    long getEventTime(int index);

    List<? extends SubtitleCue> getCues(long timeUs);
}
