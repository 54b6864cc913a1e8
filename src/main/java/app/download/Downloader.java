/*
 * Downloads a url on a background thread into a ".part" file, then renames it to the target file
 * on success. Every listener call is posted to the main looper. Progress and the cancel flag are
 * shared with the caller through the returned DownloadTask. Setting canceled stops the loop at its
 * next read. The second download overload adapts its listener to the first form and lets the
 * caller pick the path.
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.info.AppHolder;

/**
 * Downloads a url into the app's external (or internal) files dir under "download", named by the
 * url's hash; a finished file is kept, so a second download of the same url completes at once.
 */
public class Downloader {
    /**
     * Double-checked locking: volatile makes the instance built inside the synchronized block
     * visible to threads that skip the lock.
     */
    private static volatile Downloader instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Downloader getInstance() {
        if (instance == null) {
            synchronized (Downloader.class) {
                if (instance == null) {
                    instance = new Downloader();
                }
            }
        }
        return instance;
    }

    public File getTargetFile(String url) {
        Context context = AppHolder.getContext();
        // getExternalFilesDir can return null when external storage is unavailable; the internal
        // files dir is then used.
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        // String.valueOf turns a null url into "null", so even a null url gets a name. Equal urls
        // map to the same file, which is what lets download() reuse a finished one.
        return new File(dir, Integer.toHexString(String.valueOf(url).hashCode()) + ".apk");
    }

    public boolean isDownloaded(String url) {
        return url != null && getTargetFile(url).isFile();
    }

    public DownloadTask download(final String url, final DownloadListener listener) {
        final DownloadTask task = new DownloadTask(url, getTargetFile(url));
        // An existing target file counts as finished. The listener still gets onComplete
        // asynchronously, matching the timing of a real download.
        if (task.file.isFile()) {
            task.progress = 100;
            mainHandler.post(() -> listener.onComplete(task));
            return task;
        }
        // Each call starts its own thread; nothing limits how many downloads run at once.
        new Thread(() -> run(task, listener), "Downloader").start();
        return task;
    }

    /**
     * Downloads a url into the path given; a file already there is taken as the download. The
     * listener hears onStarted first, then one of onCompleted, onFailed or onCanceled.
     */
    public DownloadTask download(final String url, final String path, final ce.download.DownloadListener listener) {
        final DownloadTask task = new DownloadTask(url, new File(path));
        // Posted before any other callback, so the main thread sees onStarted before onCompleted,
        // onFailed or onCanceled.
        mainHandler.post(() -> listener.onStarted(task));
        if (task.file.isFile()) {
            task.progress = 100;
            mainHandler.post(() -> listener.onCompleted(task));
            return task;
        }
        File dir = task.file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        // Adapts the caller's listener to the internal callback set. Progress updates are dropped
        // because that listener has no progress callback.
        new Thread(() -> run(task, new DownloadListener() {
            @Override
            public void onProgress(DownloadTask t) {
            }

            @Override
            public void onError(DownloadTask t, int errorCode, Throwable error) {
                listener.onFailed(t, errorCode, error);
            }

            @Override
            public void onComplete(DownloadTask t) {
                listener.onCompleted(t);
            }

            @Override
            public void onCancel(DownloadTask t) {
                listener.onCanceled(t);
            }
        }), "Downloader").start();
        return task;
    }

    private void run(final DownloadTask task, final DownloadListener listener) {
        // Data goes to a side file first, so the target file only exists once fully written. This
        // is why isDownloaded can trust it.
        File part = new File(task.file.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(task.url).openConnection();
            int code = connection.getResponseCode();
            // Any status outside 200-299, for example 404, is reported with that code and a null
            // throwable.
            if (code / 100 != 2) {
                final int errorCode = code;
                mainHandler.post(() -> listener.onError(task, errorCode, null));
                return;
            }
            // getContentLength gives -1 when the size is unknown. Progress then stays unchanged
            // until the final 100.
            long total = connection.getContentLength();
            long read = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    // Checked after each read, so cancellation waits for the current read to
                    // return. The try-with-resources still closes both streams.
                    if (task.canceled) {
                        mainHandler.post(() -> listener.onCancel(task));
                        return;
                    }
                    out.write(buffer, 0, n);
                    read += n;
                    if (total > 0) {
                        // Example: 4096 bytes read of 16384 gives 4096 * 100f / 16384 = 25.0.
                        task.progress = read * 100f / total;
                        mainHandler.post(() -> listener.onProgress(task));
                    }
                }
            }
            // Also fails if the target cannot be replaced. The IOException falls into the catch
            // below, so this case becomes an error with code -1.
            if (!part.renameTo(task.file)) {
                throw new java.io.IOException("cannot move " + part + " to " + task.file);
            }
            task.progress = 100;
            mainHandler.post(() -> listener.onComplete(task));
        } catch (final Exception e) {
            // A failed download drops its partial data. The code -1 marks an exception rather than
            // an HTTP status.
            part.delete();
            mainHandler.post(() -> listener.onError(task, -1, e));
        } finally {
            // Runs on every path, including the early returns for a bad status and for cancel.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
