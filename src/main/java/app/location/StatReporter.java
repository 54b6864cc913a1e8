/*
 * Declares a static report entry point that takes an upload listener, index, resource id and URL.
 */
package app.location;

public final class StatReporter {
    public static void report(UploadManager.UploadListener listener, int index, final long rid, final String url) {
    }
}
