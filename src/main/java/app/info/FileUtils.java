/*
 * Picks storage directories and reads, writes, creates and deletes files. getCacheDirectory and
 * getExternalRoot fall back to getInternalCacheDir when external storage is unavailable or
 * unusable, and getSubDirectory builds on getExternalRoot. Text is written and read whole as
 * UTF-8. Failures are reported through return values: false, an empty string or a fallback
 * directory.
 */
package app.info;

import android.os.Environment;
import android.text.TextUtils;

import util.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {
    public static File getCacheDirectory() {
        // If the context gives no external cache directory, the per-package path under the storage
        // root is built by hand. If that directory can't be created, the internal cache is used
        // instead.
        if (DeviceInfo.hasExternalStorage()) {
            File externalCacheDir = AppHolder.getContext().getExternalCacheDir();
            if (externalCacheDir == null) {
                externalCacheDir = new File(Environment.getExternalStorageDirectory(), "Android/data/" + AppInfo.getPackageName() + "/cache");
            }
            if (ensureDirectory(externalCacheDir)) {
                return externalCacheDir;
            }
        }
        return getInternalCacheDir();
    }

    /**
     * When the directory can't be found or created, this returns the cache directory rather than
     * the requested one, so the result may not be named name.
     */
    public static File getSubDirectory(String name) {
        File externalRoot = getExternalRoot();
        if (externalRoot != null) {
            File file = new File(externalRoot, name);
            if (file.exists() && file.isDirectory()) {
                return file;
            }
            if (file.mkdirs()) {
                return file;
            }
            return getCacheDirectory();
        }
        return getCacheDirectory();
    }

    /**
     * Writes only when file is not already a regular file, so an existing file is left unchanged.
     * A null file or empty text does nothing. Write errors are printed, and the stream is closed
     * in every case.
     */
    public static void writeText(File file, String text) {
        if (file == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (!file.exists() || !file.isFile()) {
            createFile(file);
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                byte[] bytes = text.getBytes("UTF-8");
                fileOutputStream.write(bytes, 0, bytes.length);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtil.closeQuietly(fileOutputStream);
            }
        }
    }

    public static boolean ensureDirectory(File file) {
        if (file != null) {
            return (file.exists() && file.isDirectory()) ? true : file.mkdirs();
        }
        return false;
    }

    public static File getExternalRoot() {
        if (DeviceInfo.hasExternalStorage()) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            return externalStorageDirectory != null ? externalStorageDirectory : getCacheDirectory();
        }
        return getCacheDirectory();
    }

    /**
     * Empties a directory but keeps the directory itself. Returns false for null, missing or plain
     * files. Otherwise it carries on past failed deletes and returns true only if every nested
     * entry was removed, so an empty directory gives true.
     */
    public static boolean deleteContents(File file) {
        if (file == null || !file.exists() || file.isFile()) {
            return false;
        }
        boolean success = true;
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 0) {
                for (File child : listFiles) {
                    boolean deleted;
                    if (child.isFile()) {
                        deleted = child.delete();
                    } else if (child.isDirectory()) {
                        // Non-empty subdirectories are emptied first because File.delete removes
                        // only empty directories.
                        String[] list = child.list();
                        if (list != null && list.length > 0) {
                            if (!deleteContents(child)) {
                                success = false;
                            }
                        }
                        deleted = child.delete();
                    } else {
                        // Entries that are neither files nor directories are skipped and leave the
                        // result unchanged.
                        continue;
                    }
                    if (!deleted) {
                        success = false;
                    }
                }
            }
        }
        return success;
    }

    public static File getInternalCacheDir() {
        return AppHolder.getContext().getCacheDir();
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return file.delete();
        }
        if (file.isDirectory()) {
            // Contents go first for the same reason. The && skips deleting the directory itself if
            // any child could not be removed.
            return deleteContents(file) && file.delete();
        }
        return false;
    }

    /**
     * Returns true only when a new file was created. It returns false for null, for an existing
     * file, for a parent that can't be made, or for an IOException, which is logged.
     */
    public static boolean createFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists() && file.isFile()) {
            return false;
        }
        File parentFile = file.getParentFile();
        try {
            if ((parentFile.exists() && parentFile.isDirectory()) || parentFile.mkdirs()) {
                return file.createNewFile();
            }
            return false;
        } catch (IOException e) {
            Logger.logThrowable(e);
            return false;
        }
    }

    /**
     * Reads the whole file into one buffer sized from its length and decodes it as UTF-8. A null
     * or missing file, or any error, gives an empty string.
     */
    public static String readText(File file) {
        if (file == null || !file.exists() || !file.exists()) {
            return "";
        }
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            fileInputStream.read(bytes, 0, bytes.length);
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtil.closeQuietly(fileInputStream);
        }
        return "";
    }
}
