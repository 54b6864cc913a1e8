package app.logupload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.files.FileManager;
import app.info.AppHolder;

/**
 * The app's log files that a feedback upload sends: the app log (app.log, the device's system info
 * written at each upload) and the event log (event.log, the lines util.log.Logger logs), zipped
 * together into logs.zip; all in the "logs" directory of the app's files.
 */
public final class LogFiles {

    private static final LogFiles INSTANCE = new LogFiles();

    public static LogFiles getInstance() {
        return INSTANCE;
    }

    public File getDirectory() {
        // Every file getter goes through here, so the directory is created before a file in it is
        // opened.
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
        // Opened in append mode, so each upload adds one more block. The file grows until
        // deleteLogs.
        try (FileOutputStream out = new FileOutputStream(getLogFile(), true)) {
            out.write(("---- system info ----\n" + info + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write loses only this block and is just printed.
            e.printStackTrace();
        }
    }

    /** Appends a line the app logged to the event log (none before the app has its context). */
    public synchronized void writeLine(String line) {
        // Lines logged before the app has its context are dropped, not queued.
        if (AppHolder.getContext() == null) {
            return;
        }
        // The format is month-day hours:minutes:seconds.millis. This method is synchronized, so
        // the formatter is used by one thread at a time.
        String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileOutputStream out = new FileOutputStream(getEventLogFile(), true)) {
            out.write((time + " " + line + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Removes the logs once they were uploaded. */
    public synchronized void deleteLogs() {
        // All three files go. The next write creates the log file again.
        getLogFile().delete();
        getEventLogFile().delete();
        getZipFile().delete();
    }
}
