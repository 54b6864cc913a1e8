// Stand-in for the renamed ExoPlayer pieces this code builds on (ExoPlayer is not served on Maven Central): where a renderer reads formats and samples from
// (SampleStream). readData returns -5 when it put a format in the holder, -4 when it filled the buffer, -3 when
// nothing is ready.
package app.player;

import app.decoder.ModelBase;

import java.io.IOException;

public interface SampleStream {
    int RESULT_NOTHING_READ = -3;
    int RESULT_BUFFER_READ = -4;
    int RESULT_FORMAT_READ = -5;

    boolean isReady();

    void maybeThrowError() throws IOException;

    int readData(FormatHolder formatHolder, ModelBase buffer, boolean formatRequired);
}
