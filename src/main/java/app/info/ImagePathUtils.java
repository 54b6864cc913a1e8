package app.info;

import android.text.TextUtils;

import app.endpoint.ApiEndpoint;

/**
 * Image paths: the keys the server gives for images, made into urls on the image host.
 */
public final class ImagePathUtils {

    private ImagePathUtils() {
    }

    private static String imageBase() {
        // The base is read from the endpoint config on every call, so a changed config applies to
        // the next resolve.
        return ApiEndpoint.IMAGE_URL.getUrlConfig().getUrl();
    }

    /** The url of an image key; a full url stays as it is, an empty key gives null. */
    public static String resolvePath(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (key.startsWith("http://") || key.startsWith("https://")) {
            return key;
        }
        String base = imageBase();
        // "/" is added only when neither side has one. For example, base "h/img" and key "a.jpg"
        // give "h/img/a.jpg".
        if (base.endsWith("/") || key.startsWith("/")) {
            return base + key;
        }
        return base + "/" + key;
    }

    /** The local copy of the image when it was downloaded (FileManager), else its url. */
    public static String getLocalPath(String key) {
        String url = resolvePath(key);
        if (url == null) {
            return null;
        }
        String local = app.files.FileManager.getInstance().getLocalPath(url);
        // The url is returned when no local file exists for it.
        return new java.io.File(local).exists() ? local : url;
    }

    /**
     * The webp form of a jpg/png on the image host (same path, .webp); other urls are returned
     * unchanged, null as "".
     */
    public static String transformWebp(String url) {
        if (url == null) {
            return "";
        }
        // Only urls that start with the current image base are rewritten.
        if (!url.startsWith(imageBase())) {
            return url;
        }
        // The extension is matched ignoring case, but the rest of the url keeps its case, so
        // ".../A.JPG" becomes ".../A.webp".
        String lower = url.toLowerCase();
        for (String ext : new String[]{".jpg", ".jpeg", ".png"}) {
            if (lower.endsWith(ext)) {
                return url.substring(0, url.length() - ext.length()) + ".webp";
            }
        }
        return url;
    }

    /** The url of the original (full size) image of a key. */
    public static String getOriginImg(String key) {
        return resolvePath(key);
    }

    /** The url of the image of a key as shown in lists (the host serves the one size). */
    public static String getDefaultCropImg(String key) {
        return resolvePath(key);
    }

    /** Answer of save(path, MediaSaveCallback): 100010 not saved yet (save it), 10086 saved before. */
    public interface MediaSaveCallback {
        void onResultCode(int resultCode);

        void onFinish();
    }

    /** Answer of save(path, MediaSaveResultCallback): the saved copy's path, or null when it failed. */
    public interface MediaSaveResultCallback {
        void onSaved(String targetPath);

        void onRetry();
    }

    /**
     * Maps a source path to its saved copy. It lives in memory only and is guarded by itself,
     * because save writes it on the IO thread while getSavedPath can run on any thread.
     */
    private static final java.util.Map<String, String> SAVED = new java.util.HashMap<>();

    /** The copy saved earlier of the image at path (a url or a file), null when there is none. */
    public static String getSavedPath(String path) {
        synchronized (SAVED) {
            String saved = SAVED.get(path);
            // A recorded copy that has since been deleted counts as not saved.
            return saved != null && new java.io.File(saved).isFile() ? saved : null;
        }
    }

    /** Tells (on the main thread) whether the image at path still has to be saved. */
    public static void save(final String path, final MediaSaveCallback callback) {
        // The code is decided on the calling thread before posting. The callback always gets
        // onResultCode and then onFinish.
        final int code = getSavedPath(path) != null ? 10086 : 100010;
        ThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onResultCode(code);
                callback.onFinish();
            }
        });
    }

    /**
     * Copies the image at path (an http(s) url, a file:// url or a file) into the shared Pictures
     * directory, in the background; the callback hears the copy's path (or null) on the main thread.
     */
    public static void save(final String path, final MediaSaveResultCallback callback) {
        ThreadRunner.runOnIo(new Runnable() {
            @Override
            public void run() {
                String target = null;
                try {
                    java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(
                            android.os.Environment.DIRECTORY_PICTURES);
                    dir.mkdirs();
                    // The file name is the last path segment, or "image.jpg" when there is none.
                    // The current-millis prefix gives each save its own file name.
                    String name = android.net.Uri.parse(path).getLastPathSegment();
                    java.io.File out = new java.io.File(dir, System.currentTimeMillis() + "_"
                            + (TextUtils.isEmpty(name) ? "image.jpg" : name));
                    java.io.InputStream in;
                    if (path.startsWith("http://") || path.startsWith("https://")) {
                        in = new java.net.URL(path).openStream();
                    } else {
                        in = new java.io.FileInputStream(path.startsWith("file://")
                                ? android.net.Uri.parse(path).getPath() : path);
                    }
                    // try-with-resources closes both streams, even when the copy fails partway.
                    try (java.io.InputStream src = in;
                         java.io.OutputStream dst = new java.io.FileOutputStream(out)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = src.read(buffer)) > 0) {
                            dst.write(buffer, 0, n);
                        }
                    }
                    // The path is recorded only after the whole copy has been written.
                    target = out.getAbsolutePath();
                    synchronized (SAVED) {
                        SAVED.put(path, target);
                    }
                } catch (Exception e) {
                    // Any failure, including a failed download or open, reaches the callback as
                    // null.
                    target = null;
                }
                final String saved = target;
                ThreadRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSaved(saved);
                    }
                });
            }
        });
    }
}
