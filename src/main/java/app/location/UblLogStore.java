package app.location;

import account.DataCache;
import util.log.Logger;

/**
 * Keeps the behaviour log's entries in DataCache's log store, where UblManager's uploads read them: a regular
 * entry (type 0) waits for the next upload, an entry to send at once (type 1) is flushed right away.
 */
public class UblLogStore implements UblManager.LogListener {

    @Override
    public void onStatusChanged(int logEntries, boolean needFlush, boolean success, boolean flush) {
        Logger.debug("UblLogStore", "uploaded " + logEntries + " success=" + success + " flush=" + flush);
    }

    @Override
    public void onLog(String logBody, boolean upload) {
        // Type 1 marks an entry to send at once, 0 one that waits. The time is when it was logged.
        DataCache.getInstance().addLogEntry(logBody, System.currentTimeMillis(), upload ? 1 : 0);
        if (upload) {
            // Flushed only after the entry is stored, so the upload finds it.
            UblManager.getInstance().flushIfEnabled();
        }
    }
}
