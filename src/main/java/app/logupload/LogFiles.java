package app.logupload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.files.FileManager;

/**
 * The app's log files that a feedback upload sends: the app log (app.log, headed by the device's
 * system info) and the event log (event.log), zipped together into logs.zip; all in the "logs"
 * directory of the app's files.
 */
public final class LogFiles {

    private static final LogFiles INSTANCE = new LogFiles();

    public static LogFiles getInstance() {
        return INSTANCE;
    }

    public File getDirectory() {
        File dir = new File(FileManager.getInstance().getDirectory(), "logs");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public File getLogFile() {
        return new File(getDirectory(), "app.log");
    }

    public File getEventLogFile() {
        return new File(getDirectory(), "event.log");
    }

    public File getZipFile() {
        return new File(getDirectory(), "logs.zip");
    }

    /** Appends the device's system info to the app log. */
    public synchronized void writeSystemInfo(String info) {
        try (FileOutputStream out = new FileOutputStream(getLogFile(), true)) {
            out.write(("---- system info ----\n" + info + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Removes the logs once they were uploaded. */
    public synchronized void deleteLogs() {
        getLogFile().delete();
        getEventLogFile().delete();
        getZipFile().delete();
    }
}
