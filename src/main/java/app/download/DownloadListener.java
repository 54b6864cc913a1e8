package app.download;

/**
 * Callbacks of a download; all are posted on the main thread.
 */
public interface DownloadListener {
    void onProgress(DownloadTask task);

    /**
     * From Downloader, errorCode is the http status of a non-2xx reply (t is null then), or -1
     * when an exception ended the download.
     */
    void onError(DownloadTask task, int errorCode, Throwable t);

    void onComplete(DownloadTask task);

    void onCancel(DownloadTask task);
}
