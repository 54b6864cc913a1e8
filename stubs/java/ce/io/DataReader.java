// Stand-in for the renamed ExoPlayer pieces this code builds on (ExoPlayer is not served on Maven Central): a source of bytes read in full (ExtractorInput).
package ce.io;

import java.io.IOException;

public interface DataReader {
    void readFully(byte[] target, int offset, int length) throws IOException, InterruptedException;
}
