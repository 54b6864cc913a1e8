package app.media2;

import android.os.Environment;

import java.io.File;

/**
 * Where the picture picker keeps its working copies (sampled and cropped pictures): a directory set
 * by init, made on first use. hasSdCard tells whether shared storage is mounted.
 */
public final class ImageCache {
    private static File cacheDir;

    private ImageCache() {
    }

    /**
     * Stores dir even when null, so getCacheDir then returns null. The directory is made here in
     * init, and an existing one is left as it is.
     */
    public static synchronized void init(File dir) {
        cacheDir = dir;
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    /** The directory init set, or null before it. */
    public static synchronized File getCacheDir() {
        return cacheDir;
    }

    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
