package app.download;

import java.io.File;

/**
 * One download: its url, the target file and how far it got (percent, 0-100).
 */
public class DownloadTask {
    public final String url;
    public final File file;
    /**
     * Stays unchanged while the download runs if the server sends no content length.
     */
    public volatile float progress;
    /**
     * The download thread checks this between reads; setting it ends the download with onCancel.
     */
    public volatile boolean canceled;

    public DownloadTask(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public float getProgress() {
        return progress;
    }

    public File getFile() {
        return file;
    }
}
