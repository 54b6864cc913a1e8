/*
 * Adds a layer value to the base cue and orders cues by it, with the highest layer first.
 */
package app.subtitle;

import android.text.Layout;

import androidx.annotation.NonNull;

/**
 * Represents a subtitle to show on the screen.
 */
public final class SubtitleCue extends app.subtitle.base.SubtitleCue implements Comparable<SubtitleCue> {

    public final int layer;

    public SubtitleCue(CharSequence text, Layout.Alignment textAlignment, float line, int lineType,
                       int lineAnchor, float position, int positionAnchor, float size, boolean windowColorSet,
                       int windowColor, int zIndex) {
        super(text, textAlignment, line, lineType, lineAnchor, position, positionAnchor, size, windowColorSet,
                windowColor);
        this.layer = zIndex;
    }

    @Override
    public int compareTo(@NonNull SubtitleCue other) {
        // Example: with this.layer 3 and other.layer 1 the method returns -1, so after an
        // ascending sort the layer-3 cue comes before the layer-1 cue.
        if (other.layer < layer) {
            return -1;
        } else if (other.layer > layer) {
            return 1;
        } else {
            return 0;
        }
    }
}
