package ce.download;

import app.download.DownloadTask;

/**
 * Callbacks of a download into a given path (Downloader.download(url, path, listener)); all are
 * posted on the main thread. Exactly one of onCompleted, onFailed or onCanceled ends a download.
 */
public interface DownloadListener {
    void onStarted(DownloadTask task);

    void onCompleted(DownloadTask task);

    void onFailed(DownloadTask task, int errorCode, Throwable error);

    /**
     * Ends the download like the other two; no onCompleted or onFailed follows it.
     */
    void onCanceled(DownloadTask task);
}
