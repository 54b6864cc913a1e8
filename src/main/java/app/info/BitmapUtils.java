package app.info;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Bitmap helpers: loading by url (http(s) through a disk cache in cacheDir/images, "res://.../id"
 * resources, file paths), EXIF rotation, JPEG compression under a byte limit and saving to files.
 * load and checkDiskCache run on a loader thread and call back there.
 */
public final class BitmapUtils {
    /**
     * Two threads, so at most two loads or cache checks run at once. The rest queue.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

    public interface ImageCallback {
        void onSuccess(Bitmap bitmap);

        /**
         * Does nothing by default, so callers that ignore failures implement only onSuccess.
         */
        default void onFailure() {
        }
    }

    /**
     * Each check calls exactly one of onResult or onCompleted, on the loader thread.
     */
    public interface DiskCheckCallback {
        /** The check finished: whether the image of the url is in the disk cache. */
        void onResult(boolean isInDisk);

        /** The check could not be made. */
        void onCompleted();
    }

    private BitmapUtils() {
    }

    public static boolean isResourceUrl(String url) {
        return url != null && url.startsWith("res://");
    }

    /** The resource id that ends a "res://package/id" url, 0 when there is none. */
    public static int getResourceId(String url) {
        if (!isResourceUrl(url)) {
            return 0;
        }
        // Reads the segment after the last '/'.
        return IntParser.parseInt(Uri.parse(url).getLastPathSegment());
    }

    /**
     * The file name is the 32-character hex MD5 of the url. The same url always maps to the same
     * file, and urls that differ only in their query get separate files.
     */
    private static File cacheFile(String url) throws Exception {
        Context ctx = AppHolder.getContext();
        MessageDigest md = MessageDigest.getInstance("MD5");
        StringBuilder name = new StringBuilder();
        for (byte b : md.digest(url.getBytes("UTF-8"))) {
            name.append(String.format("%02x", b));
        }
        File dir = new File(ctx.getCacheDir(), "images");
        // The result is not checked, because a directory that already exists is fine.
        dir.mkdirs();
        return new File(dir, name.toString());
    }

    public static void checkDiskCache(String url, DiskCheckCallback callback) {
        LOADER.execute(() -> {
            boolean inDisk;
            try {
                // An empty url reports not cached rather than going to onCompleted.
                inDisk = !TextUtils.isEmpty(url) && cacheFile(url).exists();
            } catch (Exception e) {
                callback.onCompleted();
                return;
            }
            callback.onResult(inDisk);
        });
    }

    public static void load(String url, ImageCallback callback) {
        LOADER.execute(() -> {
            Bitmap bitmap = null;
            try {
                // Any exception, including a missing context, ends in onFailure.
                bitmap = loadNow(url);
            } catch (Exception ignored) {
                // reported as a failure below
            }
            if (bitmap != null) {
                callback.onSuccess(bitmap);
            } else {
                callback.onFailure();
            }
        });
    }

    private static Bitmap loadNow(String url) throws Exception {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (isResourceUrl(url)) {
            return BitmapFactory.decodeResource(AppHolder.getContext().getResources(), getResourceId(url));
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return BitmapFactory.decodeFile(url.startsWith("file://") ? Uri.parse(url).getPath() : url);
        }
        File cached = cacheFile(url);
        // A cached file is reused as it is and never fetched again.
        if (!cached.exists()) {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Nothing is written for a status outside 2xx.
                if (conn.getResponseCode() / 100 != 2) {
                    return null;
                }
                // The download goes to a .part file first. An interrupted download therefore never
                // sits under the cache name that checkDiskCache and later loads treat as complete.
                File part = new File(cached.getPath() + ".part");
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
                // The url counts as cached only after this rename.
                if (!part.renameTo(cached)) {
                    return null;
                }
            } finally {
                // Also runs on the early return for a non-2xx status.
                conn.disconnect();
            }
        }
        return BitmapFactory.decodeFile(cached.getPath());
    }

    /** Decodes base64 image data (a "data:image/...;base64," prefix is skipped). */
    public static Bitmap decodeImage(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        // Decodes what follows the first comma. Without a "data:" prefix, or with no comma, comma
        // is -1 and the whole string is decoded.
        int comma = base64.startsWith("data:") ? base64.indexOf(',') : -1;
        try {
            byte[] bytes = Base64.decode(base64.substring(comma + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Degrees the EXIF orientation of the JPEG at path asks to rotate by (0, 90, 180 or 270). */
    public static int readOrientation(String path) {
        try {
            int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (o) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    // Normal orientation, flips and transposes all give 0. Only the three pure
                    // rotations count.
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** bitmap turned by degrees (the same bitmap when degrees is a multiple of 360). */
    public static Bitmap rotate(int degrees, Bitmap bitmap) {
        // In this case the caller gets the same object back. Otherwise a new bitmap is returned
        // and the input is left as it is.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    public static Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        return rotate(degrees, bitmap);
    }

    /** PNG bytes of the bitmap. */
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** JPEG bytes of the bitmap, quality lowered in steps of 10 until they fit maxBytes (or quality 10). */
    public static byte[] compressToBytes(Bitmap bitmap, int maxBytes) {
        int quality = 100;
        byte[] bytes;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            quality -= 10;
        } while (bytes.length > maxBytes && quality >= 10);
        return bytes;
    }

    /** Writes the bitmap as JPEG to path, under maxBytes; true when written. */
    public static boolean saveToFile(String path, Bitmap bitmap, int maxBytes) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        byte[] bytes = compressToBytes(bitmap, maxBytes);
        // Overwrites an existing file. The parent directory has to exist already.
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean saveBitmap(String path, Bitmap bitmap, int maxBytes) {
        return saveToFile(path, bitmap, maxBytes);
    }

    public static boolean saveWithMaxSize(String path, Bitmap bitmap, int maxBytes) {
        return saveToFile(path, bitmap, maxBytes);
    }

    /** Writes the bitmap as a full-quality JPEG into the cache dir; its path, or null. */
    public static String saveToFile(Context context, Bitmap bitmap) {
        // The file stays in the cache dir until deleted, and the system may remove cache files
        // when space runs low.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
