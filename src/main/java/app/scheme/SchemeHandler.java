package app.scheme;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Keeps the link (scheme URI) the app was opened with, so the page that can act on it after start takes
 * it with consume().
 */
public final class SchemeHandler {

    private static Uri pending;

    private SchemeHandler() {
    }

    /**
     * A null or empty link is ignored and any pending one kept; a newer link replaces one not yet
     * consumed.
     */
    public static void handle(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            pending = Uri.parse(uri);
        }
    }

    public static boolean hasPending() {
        return pending != null;
    }

    /** The link kept by handle, once; null when there is none. */
    public static Uri consume() {
        Uri uri = pending;
        pending = null;
        return uri;
    }
}
