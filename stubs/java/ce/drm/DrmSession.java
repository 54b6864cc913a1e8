// Stand-in for the renamed ExoPlayer pieces this code builds on (ExoPlayer is not served on Maven Central):
// an open DRM session; a() reports its key status (queryKeyStatus), e.g. LicenseDurationRemaining.
package ce.drm;

import java.util.Map;

public interface DrmSession<T extends CryptoProvider> {
    int STATE_RELEASED = 0;
    int STATE_ERROR = 1;
    int STATE_OPENING = 2;
    int STATE_OPENED = 3;
    int STATE_OPENED_WITH_KEYS = 4;

    int getState();

    T getMediaCrypto();

    /** Key status of the session as name/value pairs, or null when the session is not open. */
    Map<String, String> a();
}
