/*
 * Packs files into a flat zip archive. zipFileList converts its list to an array for zipFiles.
 * zipFiles deletes any old target, opens the output stream and hands it to writeZipEntries, which
 * copies each readable file in 1 KB chunks and closes the zip stream itself. A failed write
 * deletes the partial archive.
 */
package app.info;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {

    /**
     *
     * @brief 压缩一组文件
     * @param files 压缩文件列表
     * @param zipFile 指定压缩目标文件
     * @return boolean无异常则返回true，否则false
     */
    public static boolean zipFileList(ArrayList<File> files, File zipFile) {
        if (files == null || files.size() == 0) {
            return false;
        }
        if (zipFile.exists()) {
            zipFile.delete();
        }
        File[] array = new File[files.size()];
        files.toArray(array);
        return zipFiles(array, zipFile);
    }

    /**
     *
     * @brief 压缩一组文件
     * @param files 一组文件
     * @param zipFile 指定压缩目标文件
     * @return boolean无异常则返回true，否则false
     */
    public static boolean zipFiles(File[] files, File zipFile) {
        boolean result = false;
        if (files == null || files.length == 0) {
            return result;
        }
        if (zipFile.exists()) {
            zipFile.delete();
        }
        try {
            // A FileNotFoundException, for example when the target's parent directory does not
            // exist, is printed and leaves the result false.
            FileOutputStream outputStream = new FileOutputStream(zipFile);
            ZipOutputStream zipStream = new ZipOutputStream(outputStream);
            result = writeZipEntries(files, zipStream);
            if (!result) {
                zipFile.delete();
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public static boolean writeZipEntries(File[] files, ZipOutputStream zipStream) {
        boolean result = false;
        FileInputStream inputStream = null;
        try {
            // Missing or unreadable files are skipped without failing, so a list of only such
            // files still returns true with an empty archive.
            for (File file : files) {
                if (!file.exists()) {
                    continue;
                }
                if (!file.canRead()) {
                    continue;
                }
                inputStream = new FileInputStream(file);
                // Entries use only the file name, so two files with the same name from different
                // folders make a duplicate entry. That throws, fails the whole archive, and
                // zipFiles then deletes it.
                zipStream.putNextEntry(new ZipEntry(file.getName()));
                byte[] buffer = new byte[1024];
                int readed;
                while ((readed = inputStream.read(buffer)) != -1) {
                    zipStream.write(buffer, 0, readed);
                }

                zipStream.closeEntry();
                IoUtil.closeQuietly(inputStream);
                inputStream = null;
            }
            result = true;
        } catch (Exception e) {
            result = false;
        } finally {
            IoUtil.closeQuietly(inputStream);
            // Closing the zip stream here also closes the file stream that zipFiles opened, so
            // callers must not reuse it.
            IoUtil.closeQuietly(zipStream);
        }
        return result;
    }

}
