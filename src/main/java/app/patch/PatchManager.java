package app.patch;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrator.base.BaseApplication;

import java.io.File;

import util.log.Logger;

/**
 * The app's hot-patch state: the patch directory, whether a patch is being installed (kept over restarts)
 * and the check at start that a patch left half installed by a crash is cleaned away.
 */
public final class PatchManager {

    private static final String PREF = "patch_manager";
    private static PatchManager instance;
    private File patchDir;

    public static synchronized PatchManager getInstance() {
        if (instance == null) {
            instance = new PatchManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getCtx().getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    /** Makes sure the patch directory exists. */
    public void prepare() {
        patchDir = new File(BaseApplication.getCtx().getFilesDir(), "tinker");
        if (!patchDir.exists()) {
            patchDir.mkdirs();
        }
    }

    /** A patch install that never finished (the process died during it) is removed. */
    public void checkPatch() {
        if (isPatching()) {
            Logger.log("PatchManager", "unfinished patch install: cleaned");
            ce.patch.RepairManager.getInstance().cleanPatch();
            setPatching(false);
        }
    }

    public boolean isPatching() {
        return prefs().getBoolean("patching", false);
    }

    public void setPatching(boolean patching) {
        prefs().edit().putBoolean("patching", patching).apply();
    }

    public File getPatchDir() {
        return patchDir;
    }
}
