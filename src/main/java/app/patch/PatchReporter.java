package app.patch;

import util.log.Logger;

/**
 * Reports a step of the hot patch: stage 200 download, 300 install; code 0 success, negative failure.
 * The last report is kept for the crash-repair screen.
 */
public final class PatchReporter {

    private static int lastStage;
    private static int lastCode;
    private static String lastMessage;

    private PatchReporter() {
    }

    public static synchronized void report(int stage, int code, String msg) {
        lastStage = stage;
        lastCode = code;
        lastMessage = msg;
        Logger.log("PatchReporter", "stage=" + stage + " code=" + code + " " + msg);
    }

    public static synchronized int getLastStage() {
        return lastStage;
    }

    public static synchronized int getLastCode() {
        return lastCode;
    }

    public static synchronized String getLastMessage() {
        return lastMessage;
    }
}
