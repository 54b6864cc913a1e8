package ce.livelog;

import java.io.File;

import app.info.FileUtils;

/**
 * Where the live engines write their SDK logs: the "live" folder of the cache directory, the one the live log
 * uploader (app.livelog.LogUploader) packs and uploads.
 */
public final class LiveLogUtil {
    private LiveLogUtil() {
    }

    public static String getLogPath() {
        File dir = new File(FileUtils.getCacheDirectory(), "live");
        if (!dir.exists()) {
            // Created on demand, so the engines can write into it as soon as the path is returned.
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
