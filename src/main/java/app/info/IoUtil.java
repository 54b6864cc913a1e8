package app.info;

import java.io.Closeable;
import java.io.IOException;

/** Stream helpers. */
public final class IoUtil {
    private IoUtil() {
    }

    /** Closes c, ignoring null and any IOException. */
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        // Only IOException is swallowed; a RuntimeException from close still propagates.
        try {
            c.close();
        } catch (IOException ignored) {
            // nothing left to do with a stream that fails to close
        }
    }
}
