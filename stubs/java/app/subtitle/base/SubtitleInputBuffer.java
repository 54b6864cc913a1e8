// Stand-in for the renamed ExoPlayer pieces this code builds on (ExoPlayer is not served on Maven Central): a subtitle sample to decode (SubtitleInputBuffer);
// timeUs is its presentation time.
package app.subtitle.base;

import app.decoder.ModelBase;

public class SubtitleInputBuffer extends ModelBase {
    public long timeUs;
    public long subsampleOffsetUs;

    public SubtitleInputBuffer() {
        super(BUFFER_REPLACEMENT_MODE_NORMAL);
    }

    @Override
    public void clear() {
        super.clear();
        timeUs = 0;
        subsampleOffsetUs = 0;
    }
}
