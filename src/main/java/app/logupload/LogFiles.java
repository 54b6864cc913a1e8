package app.logupload;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import app.info.FileUtils;

/**
 * The app's own log files that a log upload sends: the main log (which starts with the device's system
 * information) and the event log, both in the "log" folder of the cache directory, and the zip they are packed
 * into.
 */
public final class LogFiles {
    private static LogFiles instance;

    public static synchronized LogFiles getInstance() {
        if (instance == null) {
            instance = new LogFiles();
        }
        return instance;
    }

    private File dir() {
        File dir = new File(FileUtils.getCacheDirectory(), "log");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public File getLogFile() {
        return new File(dir(), "app.log");
    }

    public File getEventLogFile() {
        return new File(dir(), "event.log");
    }

    public File getZipFile() {
        return new File(FileUtils.getCacheDirectory(), "log_" + System.currentTimeMillis() + ".zip");
    }

    /** Appends the system information to the main log (creating it). */
    public void writeSystemInfo(String info) {
        try (FileWriter writer = new FileWriter(getLogFile(), true)) {
            writer.write(info);
            writer.write('\n');
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Appends a line to the event log (creating it). */
    public void writeEvent(String line) {
        try (FileWriter writer = new FileWriter(getEventLogFile(), true)) {
            writer.write(line);
            writer.write('\n');
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void deleteLogs() {
        getLogFile().delete();
        getEventLogFile().delete();
    }
}
