package app.media2;

import java.io.File;

public class FileNameUtils {

    /**
     * Separator of the running platform; the helpers below also accept both '/' and '\\'.
     */
    public static final char SEPARATOR_CHAR;

    static {
        // Results of these calls are discarded; only the assignment has an effect.
        Character.toString('.');
        SEPARATOR_CHAR = File.separatorChar;
        isWindows();
    }

    /**
     * Determines if Windows file system is in use.
     *
     * @return true if the system is Windows
     */
    public static boolean isWindows() {
        // True only when the platform separator is a backslash.
        return SEPARATOR_CHAR == '\\';
    }

    /**
     * Returns the index of the last directory separator character.
     * <p>
     * This method will handle a file in either Unix or Windows format. The position of the last forward or
     * backslash is returned.
     * <p>
     * The output will be the same irrespective of the machine that the code is running on.
     *
     * @param filename the filename to find the last path separator in, null returns -1
     * @return the index of the last separator character, or -1 if there is no such character
     */
    public static int lastSeparatorIndex(String filename) {
        if (filename == null) {
            return -1;
        }
        int lastUnixPos = filename.lastIndexOf('/');
        int lastWindowsPos = filename.lastIndexOf('\\');
        // Mixed paths work, e.g. "a/b\\c.txt" gives 3, the backslash.
        return Math.max(lastUnixPos, lastWindowsPos);
    }

    /**
     * Returns the name of the file from a full filename path without removing the extension.
     * <p>
     * This method will handle a file in either Unix or Windows format. The text after the last forward or backslash is
     * returned.
     * <p>
     * The output will be the same irrespective of the machine that the code is running on.
     *
     * @param filename the filename to query, null returns null
     * @return the name of the file without the path, or an empty string if none exists
     */
    public static String getName(String filename) {
        if (filename == null) {
            return null;
        }
        int index = lastSeparatorIndex(filename);
        // With no separator the index is -1, so the whole string is returned; a trailing separator
        // gives "".
        return filename.substring(index + 1);
    }

}
