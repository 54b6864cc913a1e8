package app.auth;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** The Authorization header of the RTC vendor's REST calls: HTTP Basic of key and secret. */
public final class TokenUtil {
    private TokenUtil() {
    }

    public static String buildToken(String key, String secret) {
        // A null key or secret counts as empty; NO_WRAP keeps the header on one line, e.g. "k" and
        // "s" give "Basic azpz".
        String plain = (key == null ? "" : key) + ":" + (secret == null ? "" : secret);
        return "Basic " + Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
