package app.files;

import android.content.Context;

import java.io.File;

import app.info.AppHolder;

/**
 * The app's file places, all under its external files directory when there is one (internal
 * files directory otherwise): a general directory for recordings and other media, a photo
 * directory, a cache directory, and local copies of downloaded files named after their URL.
 * Directories are made on first use.
 */
public class FileManager {
    private static volatile FileManager instance;

    public static FileManager getInstance() {
        if (instance == null) {
            synchronized (FileManager.class) {
                if (instance == null) {
                    instance = new FileManager();
                }
            }
        }
        return instance;
    }

    /**
     * A failed mkdirs is not reported; the File is returned anyway.
     */
    private static File ensure(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private File getRoot() {
        Context context = AppHolder.getContext();
        // getExternalFilesDir returns null when external storage is unavailable, and the internal
        // files directory is used then.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return root;
    }

    /** General directory for the app's own media (recordings, downloads). */
    public File getDirectory() {
        return ensure(new File(getRoot(), "media"));
    }

    public File getPhotoDir() {
        return ensure(new File(getRoot(), "photo"));
    }

    public File getCacheDir() {
        Context context = AppHolder.getContext();
        File cache = context.getExternalCacheDir();
        if (cache == null) {
            cache = context.getCacheDir();
        }
        return ensure(cache);
    }

    /** A file of the general directory. */
    public File getFile(String name) {
        return new File(getDirectory(), name);
    }

    /** The working file of a kind (4: a new one for each picture shared), kept in the cache directory. */
    public File getFile(int kind) {
        // Kind 4 gives a fresh name each call, such as "file_4_123456789.png". Any other kind
        // gives the same file every time, for example "file_3" with no extension.
        return new File(getCacheDir(), "file_" + kind + (kind == 4 ? "_" + System.nanoTime() + ".png" : ""));
    }

    /** Where a copy of the file at url is kept: its last path segment, prefixed by the url's hash. */
    public String getLocalPath(String url) {
        String name = url;
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        int slash = name.lastIndexOf('/');
        if (slash >= 0) {
            name = name.substring(slash + 1);
        }
        return new File(getDirectory(), Integer.toHexString(url.hashCode()) + "_" + name).getAbsolutePath();
    }
}
