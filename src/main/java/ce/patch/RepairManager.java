package ce.patch;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrator.base.BaseApplication;

import java.io.File;

/**
 * State of the crash auto-repair (also read as app.repair.AutoRepair): whether a repair was started and
 * the repair screen is on; the state is kept in preferences so it survives the restart the repair needs.
 */
public final class RepairManager {

    private static final String PREF = "crash_repair";
    private static final String KEY_REPAIRING = "repairing";
    private static final String KEY_REPAIR_MODE = "repair_mode";
    private static RepairManager instance;

    public static synchronized RepairManager getInstance() {
        if (instance == null) {
            instance = new RepairManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        // Read anew on each call from the application context; this object caches nothing, so
        // every call sees the stored value.
        return BaseApplication.getCtx().getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    /** A repair was launched and has not been cleared. */
    public boolean isRepairing() {
        return prefs().getBoolean(KEY_REPAIRING, false);
    }

    public void setRepairing(boolean repairing) {
        // apply writes to disk in the background; the new value is readable at once in this
        // process.
        prefs().edit().putBoolean(KEY_REPAIRING, repairing).apply();
    }

    public void clearRepair() {
        setRepairing(false);
    }

    public boolean isInRepairMode() {
        return prefs().getBoolean(KEY_REPAIR_MODE, false);
    }

    public void setInRepairMode(boolean inRepairMode) {
        prefs().edit().putBoolean(KEY_REPAIR_MODE, inRepairMode).apply();
    }

    /** Removes the installed hot patch (the patch directory) and ends the repair. */
    public void cleanPatch() {
        // Unlike RepairLauncher, nothing is reported and the repair is cleared whether or not
        // deletion succeeded.
        deleteDir(new File(BaseApplication.getCtx().getFilesDir(), "tinker"));
        clearRepair();
    }

    private static void deleteDir(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteDir(c);
            }
        }
        // Children go first, since a directory must be empty to be deleted.
        f.delete();
    }
}
