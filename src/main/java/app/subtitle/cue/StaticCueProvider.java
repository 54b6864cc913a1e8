/*
 * Serves subtitle cues from two parallel arrays: times[i] is an event time and cues[i] is the cue
 * shown from that time onward, with a null entry meaning nothing is shown. Lookups binary-search
 * times, so it has to be sorted ascending and be as long as cues.
 */
package app.subtitle.cue;

import app.subtitle.base.CueProvider;
import app.subtitle.SubtitleCue;
import app.util.Assertions;
import app.util.BinarySearch;

import java.util.Collections;
import java.util.List;

public final class StaticCueProvider implements CueProvider {

  public final SubtitleCue[] cues;
  public final long[] times;

  public StaticCueProvider(SubtitleCue[] cues, long[] times) {
    this.cues = cues;
    this.times = times;
  }

  @Override
  public int getEventTimeCount() {
    return times.length;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    int index = BinarySearch.ceilIndex(times, timeUs, false, false);
    // An index equal to times.length means there is no later event, and that is reported as -1.
    return index < times.length ? index : -1;
  }

  @Override
  public long getEventTime(int index) {
    Assertions.checkArgument(index >= 0);
    Assertions.checkArgument(index < times.length);
    return times[index];
  }

  @Override
  public List<SubtitleCue> getCues(long timeUs) {
    int index = BinarySearch.floorIndex(times, timeUs, true, false);
    // A floor of -1 means timeUs comes before the first event time, so no cue applies yet.
    if(index!=-1 && cues[index] != null) {
      return Collections.singletonList(cues[index]);
    }
    return Collections.emptyList();
  }
}
